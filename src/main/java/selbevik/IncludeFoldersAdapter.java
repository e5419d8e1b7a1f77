/*
 * ListAdapter that shows Folder2 rows with the list_item_include_folder_row layout. ListAdapter
 * diffs submitted lists off the main thread, matching folders by token and comparing them by
 * serialized content. Every row's binding shares the one IncludeFoldersViewModel passed in.
 */
package selbevik;

import gallenex.ExcludedFolderViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;
import app.databinding.TrendingFolderBinding;
import com.tallatia.tallatia.mystuff.data.Folder2;

public class IncludeFoldersAdapter extends ListAdapter<Folder2,
        ExcludedFolderViewHolder>
{
    public final IncludeFoldersViewModel viewModel;

    public IncludeFoldersAdapter(@NonNull IncludeFoldersViewModel viewModel)
    {
        super(new DiffUtil.ItemCallback<Folder2>()
        {
            @Override
            public boolean areContentsTheSame(@NonNull Folder2 oldItem, @NonNull Folder2 newItem)
            {
                // Contents count as the same only when both folders serialize to equal JSON, so
                // any changed field rebinds the row. This runs only for pairs that areItemsTheSame
                // has already matched.
                return oldItem.toJson().equals(newItem.toJson());
            }

            @Override
            public boolean areItemsTheSame(@NonNull Folder2 oldItem, @NonNull Folder2 newItem)
            {
                // A folder keeps its identity across lists by its token. getToken must not return
                // null here, because equals is called on it.
                return oldItem.getToken().equals(newItem.getToken());
            }
        });
        this.viewModel = viewModel;
    }

    @Override
    @NonNull
    public ExcludedFolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with attachToParent set to false because RecyclerView attaches rows
        // itself. The holder keeps the binding so onBindViewHolder can bind without looking up
        // views.
        TrendingFolderBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_include_folder_row, parent, false);
        ExcludedFolderViewHolder result = new ExcludedFolderViewHolder(binding.getRoot());
        binding.setViewModel(viewModel);
        result.binding = binding;
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull ExcludedFolderViewHolder holder, int position)
    {
        final Folder2 data = getItem(position);
        TrendingFolderBinding binding = holder.binding;
        // The root view is tagged with its folder, so code that holds only the view can find which
        // folder it shows.
        binding.getRoot().setTag(data);
        binding.setItemData(data);
        // executePendingBindings applies the new folder now instead of on the next frame, so a
        // recycled row does not briefly show its previous folder.
        binding.executePendingBindings();
    }
}

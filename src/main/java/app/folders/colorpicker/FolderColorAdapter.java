/*
 * Backs a RecyclerView grid of folder color options. The item count and the binding of each
 * position both come from the ChooserView stored in presenter. Each created cell is forced square
 * at itemSize, and taps on its selection border are reported back to that same chooser. Both
 * public fields must be set before the adapter is attached, because neither is set on
 * construction.
 */
package app.folders.colorpicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;

import app.databinding.FrameImageBinding;
import app.mystuff.folder2.ChooserView;
import app.folders.ItemViewHolder;
import android.view.LayoutInflater;
import obratec.imagegrid.ImageSearchClickListener;

public final class FolderColorAdapter extends RecyclerView.Adapter {

    public ChooserView presenter;

    public int itemSize;

    @Override
    public int getItemCount() {
        return presenter.getSelectedCount();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        presenter.showOption(itemHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Inflating against the parent without attaching it gives the root
        // RecyclerView.LayoutParams, which the cast below relies on.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_folder_color, parent, false);
        FrameLayout layout = (FrameLayout) root;
        ImageView selectionBorder = (ImageView) ViewBindings.findChildViewById(root, R.id.selection_border);
        // A layout without selection_border fails at once, with the resource name in the message.
        if (selectionBorder == null) {
            String resourceName = root.getResources().getResourceName(R.id.selection_border);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameImageBinding binding = new FrameImageBinding(layout, layout, selectionBorder);
        ItemViewHolder holder = new ItemViewHolder(layout);
        holder.frameBinding = binding;
        ChooserView chooser = holder.chooserView = presenter;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Width and height are both set to itemSize, so every cell is square.
        params.height = params.width = itemSize;
        layout.setLayoutParams(params);
        selectionBorder.setOnClickListener(new ImageSearchClickListener(holder, 1, chooser));
        return holder;
    }

}

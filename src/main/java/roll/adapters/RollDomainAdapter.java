/*
 * RecyclerView adapter whose item count and row binding both come from a ContactPickerView
 * presenter. Each row is inflated from roll_domain_list_item with data binding and wrapped in a
 * SwipeDeleteViewHolder that keeps the binding. The presenter is set as the binding's choice
 * variable, so the layout can call back into it.
 */
package roll.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import contacts.ContactPickerListener;
import contacts.ContactPickerView;
import app.databinding.RadioChoiceBaseBinding;
import app.ui.swipe.SwipeDeleteViewHolder;

public final class RollDomainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ContactPickerView presenter;

    public RollDomainAdapter(ContactPickerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getContactCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only swipe-delete holders are bound. The holder is cast to
        // ContactPickerListener.ItemClickListener and passed to the presenter with its position,
        // so a holder type that does not implement it throws ClassCastException here.
        if (viewHolder instanceof SwipeDeleteViewHolder) {
            presenter.showContactMenu((ContactPickerListener.ItemClickListener) viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed with attachToParent false, because RecyclerView attaches the row
        // view itself.
        final RadioChoiceBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.roll_domain_list_item, parent, false, null);
        final SwipeDeleteViewHolder holder = new SwipeDeleteViewHolder(binding.getRoot());
        holder.presenter = binding;
        binding.setChoice(presenter);
        return holder;
    }
}

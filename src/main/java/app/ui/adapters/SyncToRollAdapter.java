/*
 * Renders the viewModel's selectedFolders list, where the class of each entry picks its row: Wrap
 * and ReasonWrap entries share one data-bound row, and Integer entries name the row type directly
 * (2 for a header binding, 3 for a fixed-height layout). getItemViewType drives both
 * onCreateViewHolder and onBindViewHolder. Each holder keeps its binding, so rebinding a recycled
 * row only sets new data.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.shortcuts.ShortcutViewUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReasonWrap;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;

import app.databinding.SyncToRollBinding;
import app.databinding.SyncToRollBinding3;

import app.calbenia.RollItemViewHolder;
import app.calbenia.EllipsizeLayoutListener;
import app.calbenia.ItemViewHolder;
import app.calbenia.FolderViewHolder;
import app.ui.preferences2.BaseViewHolder;

public final class SyncToRollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not set in this class, yet every method reads it, so it must be assigned before the adapter
     * is attached. Its selectedFolders list is read directly, so the adapter must be notified
     * after that list changes.
     */
    public SyncToRollViewModel viewModel;

    @Override
    public int getItemViewType(int position) {
        // Example: a list of [Integer 2, Wrap, ReasonWrap, Integer 3] gives types 2, 0, 1 and 3;
        // an entry of any other class gives -1, which gets the empty-row holder.
        Object item = this.viewModel.selectedFolders.get(position);
        if (item instanceof Wrap) {
            return 0;
        }
        if (item instanceof ReasonWrap) {
            return 1;
        }
        if (item instanceof Integer) {
            // The integer itself is the type, so an Integer 7 also reaches the empty-row fallback
            // and is skipped when binding.
            return ((Integer) item).intValue();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return this.viewModel.selectedFolders.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SyncToRollViewModel syncToRollViewModel = this.viewModel;
        switch (viewType) {
            case 0:
            // Wrap and ReasonWrap rows share the layout and the holder class; only the bind step
            // differs, since type 1 also sets the reason.
            case 1: {
                SyncToRollBinding addToRollBinding = (SyncToRollBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.list_item_sync_to_roll, parent, false, null);

                ItemViewHolder addToRollViewHolder = new ItemViewHolder(addToRollBinding.getRoot());
                // The view model is bound once, at creation; per-position data is set in
                // onBindViewHolder.
                addToRollBinding.setViewModel(syncToRollViewModel);
                addToRollViewHolder.binding = addToRollBinding;
                ViewTreeObserver viewTreeObserver = addToRollViewHolder.itemView.getViewTreeObserver();
                EllipsizeLayoutListener listener = new EllipsizeLayoutListener(addToRollViewHolder, addToRollBinding);
                // The listener receives the holder and the binding and is called by the view tree
                // after layout passes; this adapter never removes it.
                viewTreeObserver.addOnGlobalLayoutListener(listener);

                return addToRollViewHolder;
            }
            case 2: {
                SyncToRollBinding3 bindings = (SyncToRollBinding3) ViewDataBinding.inflateInternal(LayoutInflater.from(parent.getContext()), R.layout.list_item_sync_to_roll_header, parent, false, null);
                RollItemViewHolder rollItemViewHolder = new RollItemViewHolder(bindings.getRoot());
                bindings.setViewModel(syncToRollViewModel);
                rollItemViewHolder.binding = bindings;

                return rollItemViewHolder;
            }
            case 3: {
                // Inflated without a parent, so the layout params from the XML are dropped; the
                // lines below set full width and a height from a dimension resource.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_no_rolls_are_available, null, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                LinearLayout linearLayout = (LinearLayout) view;
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, parent.getResources().getDimensionPixelOffset(R.dimen.list_item_no_rolls_are_available_height)));
                return new FolderViewHolder(linearLayout);
            }
        }
        // Unknown view types get an empty row
        return new BaseViewHolder(ShortcutViewUtils.inflateItem(parent, R.layout.list_item_preference_empty, parent, false));

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The casts below rely on RecyclerView reusing only holders that onCreateViewHolder made
        // for the same view type.
        int viewType = getItemViewType(position);
        SyncToRollViewModel syncToRollViewModel = this.viewModel;
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    // Type 3 and unknown types have no per-position data to bind.
                    return;
                }
                RollItemViewHolder rollItemViewHolder = (RollItemViewHolder) viewHolder;
                // The header binds only the view model, so it just applies its pending bindings at
                // once instead of on the next frame.
                rollItemViewHolder.binding.executePendingBindings();
                return;
            }
            ItemViewHolder addToRollViewHolder = (ItemViewHolder) viewHolder;
            ReasonWrap reasonWrap = (ReasonWrap) syncToRollViewModel.selectedFolders.get(position);
            Wrap wrap = reasonWrap.getWrap();
            String wrapToken = wrap.getToken();
            // The item's token is stored on the row view under the should_highlight_item key, so
            // it can be read back from the view.
            addToRollViewHolder.itemView.setTag(R.id.should_highlight_item, wrapToken);
            SyncToRollBinding addToRollBinding3 = addToRollViewHolder.binding;
            addToRollBinding3.setRoll(wrap);
            // Run once after setting the roll and again after setting the reason, so both reach
            // the views right away.
            addToRollBinding3.executePendingBindings();
            String string = reasonWrap.getReason();

            SyncToRollBinding addToRollBinding2 = addToRollViewHolder.binding;
            addToRollBinding2.setRollId(string);
            addToRollBinding2.executePendingBindings();
            return;
        }
        ItemViewHolder addToRollViewHolder = (ItemViewHolder) viewHolder;
        Wrap wrap = (Wrap) syncToRollViewModel.selectedFolders.get(position);
        String wrapToken = wrap.getToken();
        addToRollViewHolder.itemView.setTag(R.id.should_highlight_item, wrapToken);
        SyncToRollBinding addToRollBinding = addToRollViewHolder.binding;
        addToRollBinding.setRoll(wrap);
        // Applying the bindings now means a recycled row never shows the previous entry's roll for
        // a frame.
        addToRollBinding.executePendingBindings();
    }

}

/*
 * Routes LiveData values by type code. Code 0 redraws one row. Code 1 hands a SuggestedLink either
 * to a drop-aware parent or to a details dialog. Any other code finishes a load: it clears the
 * loading state, stops the spinner, refreshes the list, shows a result-count toast after the first
 * load, and marks the view model as loaded.
 */
package app.suggestions;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import app.carddetails.observers.DetailsNavDialogFragment;
import app.detailview.DropListener;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import app.suggestions2.SuggestionsViewType;

public final class ResultsObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public ResultsObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                Integer scrollPoint = (Integer) obj;
                // The Integer is the adapter position of the row to rebind; other rows are left as
                // they are.
                fragment.getBinding().suggestionsList.getAdapter().notifyItemChanged(scrollPoint);
                break;
            case 1:
                SuggestedLink suggestion = (SuggestedLink) obj;
                if (fragment.getParentFragment() instanceof DropListener) {
                    ((DropListener)fragment.getParentFragment()).onItemDropped(suggestion);
                } else {
                    // Without a DropListener parent, the link, the current folder and a flag go
                    // into the dialog's arguments under string keys. The flag is true only when
                    // the view model's suggestion type is FOLDER.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_parcel_item", suggestion);
                    bundle.putParcelable("key_parcel_folder", fragment.viewModel.currentFolder);
                    bundle.putBoolean("is_discover_more_suggestion", fragment.viewModel.suggestionType == SuggestionsViewType.FOLDER);
                    DetailsNavDialogFragment dialogFragment = new DetailsNavDialogFragment();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(fragment.getChildFragmentManager(), DetailsNavDialogFragment.class.getName());
                }
                break;
            default:
                Integer loadEvent = (Integer) obj;
                fragment.binding.suggestionModel.loading = false;
                fragment.binding.invalidateAll();
                fragment.binding.refreshLayout.setRefreshing(false);
                // The adapter null check lets this branch run even before the list has an adapter.
                if (fragment.binding.suggestionsList.getAdapter() != null) fragment.binding.suggestionsList.getAdapter().notifyDataSetChanged();
                // The result count toast is skipped for the first load.
                if (fragment.viewModel.loaded) {
                    Toast toast = Toast.makeText(fragment.getContext(), fragment.getResources().getQuantityString(R.plurals.content_assistant_toast_found_results, loadEvent, loadEvent), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // loaded is set after the toast check, so the first load event shows no toast and
                // every later one does. For example, an initial load of 12 is silent, and a later
                // load of 5 shows the plural text for 5.
                fragment.viewModel.loaded = true;
                break;

        }
    }
}

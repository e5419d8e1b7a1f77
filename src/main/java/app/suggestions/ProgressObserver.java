/*
 * Routes LiveData values by type code. Code 0 hands a MyStuffItem and the current folder to
 * onFolderActionSelected. Code 1 shows a centred toast with a saved count. Any other code puts the
 * screen into its loading state.
 */
package app.suggestions;

import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class ProgressObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public ProgressObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                MyStuffItem itemForLink = (MyStuffItem) obj;
                fragment.onFolderActionSelected(fragment.viewModel.currentFolder, itemForLink);
                break;
            case 1:
                Integer count = (Integer) obj;
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For example, a count of 3 selects the form for 3 and fills 3 into the
                // text.
                Toast toast = Toast.makeText(fragment.getContext(), fragment.getResources().getQuantityString(R.plurals.suggestions_saved, count, count), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            default:
                Void refresh = (Void) obj;
                // invalidateAll makes the binding re-read the changed loading flag. The refresh
                // spinner is started separately on the refresh layout.
                fragment.binding.suggestionModel.loading = true;
                fragment.binding.invalidateAll();
                fragment.binding.refreshLayout.setRefreshing(true);
                break;

        }
    }
}

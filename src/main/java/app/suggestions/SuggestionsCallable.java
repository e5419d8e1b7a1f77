/*
 * Runs one of two jobs as a Callable, chosen by type. Type 0 builds a paged data source factory
 * from the suggestions view model's sessionToken and returns it. Any other type walks the items of
 * a folder view fragment's view model and returns an empty Completable once done.
 */
package app.suggestions;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ItemList;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.concurrent.Callable;
import io.reactivex.internal.operators.completable.CompletableEmpty;

public final class SuggestionsCallable implements Callable {
    public final int type;
    public final Object source;

    public SuggestionsCallable(int type, Object source) {
        this.type = type;
        this.source = source;
    }
    @Override
    public final Object call() {
        switch (type) {
            case 0: return ((SuggestionsViewModel) source).suggestionsSourceFactory.createDataSourceFactory(
                    ((SuggestionsViewModel) source).sessionToken);
            default: {
                // Clears the selection on every folder and item shown in the folder view.
                for (Object item : ((FolderViewFragment) source).viewModel.getItems()) {
                    // Folders are unselected through setSelected, single items by clearing
                    // legacyFlag, and grouped lists by unselecting each nested folder; items of
                    // other types are left untouched.
                    if (item instanceof Folder2) {
                        ((Folder2) item).setSelected(false);
                    } else if (item instanceof MyStuffItem) {
                        ((MyStuffItem) item).legacyFlag = false;
                    } else if (item instanceof ItemList) {
                        for (Folder2 otherItem : ((ItemList) item).items) {
                            otherItem.setSelected(false);
                        }
                    }
                }
            }
        }
        return CompletableEmpty.INSTANCE;
    }
}

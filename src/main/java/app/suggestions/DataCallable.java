/*
 * Produces on demand one of two results, chosen by type: a paged data source factory for the
 * suggestions view model, or a grouped list of call-outs for a link-creation dialog.
 */
package app.suggestions;

import app.dialogs3.CreateLinkDialog;

import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DataCallable implements Callable {
    public final int type;
    public final Object source;

    public DataCallable(int type, Object source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object call() {
        // Type 0 casts source to SuggestionsViewModel and builds the factory from its
        // sessionToken. Every other value casts it to CreateLinkDialog, so a mismatched type and
        // source throws ClassCastException.
        switch (type) {
            case 0: {
                return ((SuggestionsViewModel) source).suggestionsSourceFactory.createDataSourceFactory(
                        ((SuggestionsViewModel) source).sessionToken);
            }
            default: {
                ArrayList itemList = ((CreateLinkDialog) source).callOutListProvider.getCallOuts(
                        ((CreateLinkDialog) source).requireContext(),
                        12);
                return ItemList.sameGroupItems(itemList);
            }
        }
    }
}

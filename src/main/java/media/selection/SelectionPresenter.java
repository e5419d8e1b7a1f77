/*
 * Presenter contract over SelectionView around a Folder2 selection that can be read, replaced or
 * cleared, plus display calls for progress, empty and error states, toasts, added or removed
 * items, details, previews and the title.
 */
package media.selection;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.ArrayList;

public interface SelectionPresenter extends MvpPresenter<SelectionView> {
    void clearSelection();
    void finish();
    void hideMenu();
    void hideProgress();

    @NonNull
    String[] getSelectedNames();

    Folder2 getSelection();
    void refresh();
    void setSelection(Folder2 selection);
    void showAddedItems(ArrayList addedItems);
    void showDetails(Wrap range);
    void showEmpty();
    void showError(String message);
    void showItem(MyStuffItem range);
    void showPreview(SuggestedLink metadata);
    void showProgress();
    void showRemovedItems(ArrayList removedItems);
    void showToast(@NonNull String message);
    void updateTitle();
}

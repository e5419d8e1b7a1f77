/*
 * Declares the presenter contract paired with ShareOptionsView: lifecycle callbacks, selection
 * events for files, folders, products and collections, plus cancel and refresh.
 */
package app.storage.ui;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.ArrayList;

public interface ShareOptionsContract extends MvpPresenter<ShareOptionsView> {

    void onAttach();

    void onFileSelected(MyStuffItem file);

    void onFilesLoaded(ArrayList<MyStuffItem> files);

    void onFolderSelected(Folder2 folder);

    void onProductSelected(Wrap attic);

    void onCollectionSelected(SuggestedLink collection);

    void onCancel();

    void onStart();

    void onStop();

    void onRefresh();

    void onResume();

    void onDestroy();
}

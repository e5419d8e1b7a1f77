/*
 * Extends MvpView with callbacks for page selection, query text and start and stop; the nested
 * Option declares no members.
 */
package app.mystuff.folder2;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface ChooserPresenter extends MvpView {
    void onPageSelected(int position);
    void onQueryChanged(String query);
    void onStart();
    void onStop();

    public interface Option {
    }
}

/*
 * Presenter contract over ChooserPresenter that reports how many entries are selected and drives
 * select-all, messages, the title and option display.
 */
package app.mystuff.folder2;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface ChooserView extends MvpPresenter<ChooserPresenter> {
    int getSelectedCount();

    void setSelectAllEnabled(boolean enabled);

    void showMessage(String message);

    void showOption(ChooserPresenter.Option label, int action);

    void showTitle(String title);
}

/*
 * Generic presenter base whose type parameter fixes the view it drives; it adds model binding and
 * position setting.
 */
package app.presentation.contracts;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import app.notice.NoticeType;

public interface ScreenPresenterView<V extends BaseScreenView> extends MvpPresenter<V> {

    void bindModel(NoticeType item);

    void setPosition(int position);
}

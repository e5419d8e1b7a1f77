/*
 * Filters the camera stream: each emitted value passes only while the presenter's view reports
 * that it cannot delete, and the value itself is ignored.
 */
package app.telrania.camera;

import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter;

import io.reactivex.functions.Predicate;

public final class CameraRecordingPredicate implements Predicate {

    public final CameraScreenPresenter presenter;

    public CameraRecordingPredicate(CameraScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(Object aLong) throws Exception {
        return !presenter.view.canDelete();
    }

}

package app.paging;

import androidx.annotation.NonNull;

import app.errors.ErrorMapper;

import io.reactivex.observers.DisposableObserver;

import datelabel.DateLabelState;

/**
 * Forwards paging results and errors to the shared state and clears its loading flag.
 */
public final class PageLoadObserver extends DisposableObserver {

    public final FolderAncestor state;

    public PageLoadObserver(FolderAncestor state) {
        super();
        this.state = state;
    }

    @Override
    public final void onNext(@NonNull Object o) {
        DateLabelState dateLabelState = (DateLabelState) o;
        state.results.k(dateLabelState);
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        FolderAncestor state = this.state;
        // Loading is reset on both error and completion, so a failed chain never leaves it set.
        state.loading = false;
        state.errors.k(ErrorMapper.fromException(e));
    }

    @Override
    public final void onComplete() {
        state.loading = false;
    }

}

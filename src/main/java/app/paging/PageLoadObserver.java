/*
 * Feeds the results of a page load into a FolderAncestor. e casts its value to DateLabelState and
 * passes it to state.results through k. c maps the Throwable with ErrorMapper and passes it to
 * state.errors through k. Both c and a clear state.loading.
 */
package app.paging;

import androidx.annotation.NonNull;

import app.errors.ErrorMapper;

import c10.b_2;

import datelabel.DateLabelState;

public final class PageLoadObserver extends b_2 {

    public final FolderAncestor state;

    public PageLoadObserver(FolderAncestor state) {
        super();
        this.state = state;
    }

    @Override
    public final void e(@NonNull Object o) {
        DateLabelState dateLabelState = (DateLabelState) o;
        state.results.k(dateLabelState);
    }

    @Override
    public final void c(@NonNull Throwable e) {
        FolderAncestor state = this.state;
        state.loading = false;
        state.errors.k(ErrorMapper.fromException(e));
    }

    @Override
    public final void a() {
        state.loading = false;
    }

}

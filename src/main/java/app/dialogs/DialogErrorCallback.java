/*
 * Observer for the user profile request that SheetDialogFragment.onResume subscribes; it changes
 * no UI. onNext requires a User, since the cast throws ClassCastException otherwise, and both
 * onNext and onError only null-check the fragment.
 */
package app.dialogs;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;

import app.models.User;

public final class DialogErrorCallback extends ErrorCallback {
    public final SheetDialogFragment fragment;

    public DialogErrorCallback(SheetDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object t) {
        User user = (User) t;
        this.fragment.getClass();
    }

    @Override // app.errors.ErrorCallback
    public final void onError(ErrorResponse errorResponse) {
        this.fragment.getClass();
    }
}

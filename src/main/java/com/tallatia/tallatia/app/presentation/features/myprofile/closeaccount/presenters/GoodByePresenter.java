/*
 * Calls view.onFolderChosen every five seconds after the view starts, beginning five seconds after
 * onStart, by subscribing a DisposableObserver to an interval Observable. Registering the observer
 * with addViewDisposable ties its end to the view's disposables. Errors and completion are
 * ignored.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.presenters;

import io.reactivex.observers.DisposableObserver;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import app.quicksave.contract.FolderOptionsView;
import app.quicksave.contract.FolderOptionsActions;
import io.reactivex.schedulers.Schedulers;

public class GoodByePresenter extends BasePresenter<FolderOptionsActions> implements FolderOptionsView {

    @Override
    public final void onStart() {
        super.onStart();

        DisposableObserver timer = new DisposableObserver() {
            @Override
            public final void onNext(Object value) {
                view.onFolderChosen();
            }

            @Override
            public final void onError(Throwable e) {

            }

            @Override
            public final void onComplete() {

            }
        };
        // The explicit computation scheduler drives the ticks, and observeScheduler delivers them
        // before onFolderChosen is called.
        Observable.interval(5L, 5L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(timer);
        addViewDisposable(timer);
    }
}

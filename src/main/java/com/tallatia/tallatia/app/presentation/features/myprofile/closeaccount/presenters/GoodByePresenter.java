package com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.presenters;

import c10.b_2;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import java.util.concurrent.TimeUnit;

import k00.g_2;

import app.quicksave.contract.FolderOptionsView;
import app.quicksave.contract.FolderOptionsActions;

/**
 * Fires onFolderChosen every 5 seconds, starting 5 seconds after the screen starts, until the
 * view's disposables are cleared.
 */
public class GoodByePresenter extends BasePresenter<FolderOptionsActions> implements FolderOptionsView {

    @Override
    public final void onStart() {
        super.onStart();

        b_2 timer = new b_2() {
            @Override
            public final void e(Object value) {
                view.onFolderChosen();
            }

            @Override
            public final void c(Throwable e) {

            }

            @Override
            public final void a() {

            }
        };
        g_2.g(5L, 5L, TimeUnit.SECONDS, e10.a_2.a)
                .l(subscribeScheduler)
                .i(observeScheduler)
                .a(timer);
        addViewDisposable(timer);
    }
}

/*
 * Tracks an Animator for the folder fragment: starting raises the view model's isAnimating and
 * animationStarted flags, and ending schedules a delayed check that reloads the folder or its
 * items if no reload or load has begun meanwhile.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.animation.Animator;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public final class FolderAnimationListener implements Animator.AnimatorListener {
    public final FolderViewFragment fragment;

    public FolderAnimationListener(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        fragment.viewModel.isAnimating = true;
        fragment.viewModel.animationStarted = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The check waits 8 seconds on the computation scheduler and then runs on the main thread.
        // Its subscription joins fragment.disposables with the fragment's other subscriptions.
        fragment.disposables.add(Completable.timer(8L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    fragment.refreshLoadingState();

                    fragment.shouldHandleTakeover = false;
                    if (!fragment.viewModel.reloaded && !fragment.viewModel.isLoading && !fragment.viewModel.isLoadingItems) {
                        if (fragment.viewModel.isTakeover) {
                            fragment.shouldHandleTakeover = false;
                            fragment.bypassedTakeover = true;
                            fragment.viewModel.isTakeover = false;
                            fragment.reloadFolder();
                        } else {
                            fragment.viewModel.needsRefresh = true;
                            fragment.reloadItems();
                        }
                    }
                }));
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // This only refreshes the loading state. Android follows a cancel with onAnimationEnd, so
        // the delayed check is still scheduled.
        fragment.refreshLoadingState();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}

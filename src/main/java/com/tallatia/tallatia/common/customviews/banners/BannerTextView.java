/*
 * A banner text view whose countdown timers are RxJava subscriptions held in one
 * CompositeDisposable, so detaching the view cancels them.
 */
package com.tallatia.tallatia.common.customviews.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import banner.BannerHideObserver;

import util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BannerTextView extends AppCompatTextView {

    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public BannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes pending timers so the observer never fires for a detached view, while
        // keeping the container usable for a later startCountdown.
        subscriptions.clear();
    }

    @Deprecated
    public final boolean startCountdown(String timestamp) {
        // A null or empty timestamp returns false without showing the banner; text that is not a
        // number makes Long.parseLong throw NumberFormatException.
        if (AppUtils.isNullOrEmpty(timestamp)) {
            return false;
        }

        // The banner stays visible until ten minutes after the given timestamp; a timer for the
        // remaining time is handed to the observer.
        long remaining = (Long.parseLong(timestamp) + 10 * 60 * 1000) - System.currentTimeMillis();
        // Example: a timestamp four minutes old leaves 360000 ms, so the banner shows and the
        // interval first emits after 360000 ms on the computation scheduler, delivered on the main
        // thread. When exactly 0 is left, the banner is shown but false is returned.
        if (remaining >= 0) {
            setVisibility(View.VISIBLE);

            BannerHideObserver disposable = new BannerHideObserver(this);

            Observable.interval(remaining, remaining, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposable);

            subscriptions.add(disposable);
        }
        return remaining > 0;
    }
}

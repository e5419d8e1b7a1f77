/*
 * Shows a date as relative time and refreshes it on a timer. updateTimer sets the formatting flags
 * and then either shows a fixed date-taken label or calls setTextAndTimer. scheduleRefresh
 * subscribes an interval observer that re-formats the same date string on the main thread. The
 * observer is kept in a CompositeDisposable, which is cleared when the view leaves the window.
 */
package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

import com.tallatia.tallatia.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TallatiaTimerTextView extends TallatiaFontTextView {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public DisposableObserver timerObserver;
    public boolean showAsOf;
    public boolean relativeTime;

    public TallatiaTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flags are set before any text, so both the fixed label and the timer formatting use the
     * new values. A blank value with isCardDateTaken stops the timer but keeps the old text.
     */
    public static void updateTimer(final TallatiaTimerTextView timerTextView, final String value, final boolean relativeTime, final boolean showAsOf, boolean isCardDateTaken){
        timerTextView.relativeTime = relativeTime;
        timerTextView.showAsOf = showAsOf;
        if(isCardDateTaken){
            timerTextView.disposeTimer();
            if(AppUtils.isNotBlank(value)){
                timerTextView.setText(timerTextView.getContext().getString(R.string.card_date_taken)+ value);
            }
        } else {
            timerTextView.setTextAndTimer(value);
        }
    }

    /**
     * Shows the relative time of the given date and keeps it refreshed.
     * @param addedDate the date to show
     */
    public void setTextAndTimer(String addedDate) {
        if (AppUtils.isNotBlank(addedDate)) {
            if(showAsOf){
                setText(String.format(getResources().getString(R.string.label_as_of), AppUtils.formatRelativeTime(getResources(), addedDate, relativeTime)));
            } else {
                setText(AppUtils.formatRelativeTime(getResources(), addedDate, relativeTime));
            }

            // The timer is passed the raw date string, so each tick re-formats it against the
            // current time.
            scheduleRefresh(addedDate);
        } else {
            disposeTimer();
            setText("");
        }
    }

    public final void scheduleRefresh(final String text) {
        final String formattedText = AppUtils.formatRelativeTime(getResources(), text, relativeTime);
        // The default period is 600000 ms. A result containing the just-now or minutes-ago label
        // drops it to 60000 ms. The period is chosen once here and is not re-checked on later
        // ticks.
        int elapsedTime = 10 * 60 * 1000;
        //If "Just now" or "minutes ago", update every minute; otherwise, update every 10 min
        if(formattedText.contains(getResources().getString(R.string.label_just_now)) || formattedText.contains(getResources().getString(R.string.label_minutes_ago))){
            elapsedTime = 60 * 1000;
        }

        // Any earlier subscription is removed first, so only one timer updates this view at a
        // time.
        disposeTimer();
        // Updates text field after time
        timerObserver = new DisposableObserver() {

            @Override
            public final void onComplete() {

            }

            @Override
            public final void onError(@NonNull Throwable e) {

            }

            @Override
            public final void onNext(@NonNull Object tick) {
                updateText(text);
            }
        };

        Scheduler scheduler = Schedulers.computation();
        // The first tick comes after one full period, because setTextAndTimer has already set the
        // text. Ticks run on the computation scheduler and are moved to the main thread before
        // setText is called.
        Observable.interval(elapsedTime, elapsedTime, TimeUnit.MILLISECONDS, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timerObserver);

        disposables.add(timerObserver);
    }

    /**
     * CompositeDisposable.remove also disposes the observer, which stops its interval.
     */
    private void disposeTimer() {
        if (timerObserver != null) {
            disposables.remove(timerObserver);
        }
    }

    public void updateText(@NonNull String t) {
        if(showAsOf){
            setText(String.format(getResources().getString(R.string.label_as_of), AppUtils.formatRelativeTime(getResources(), t, relativeTime)));
        } else {
            setText(AppUtils.formatRelativeTime(getResources(), t, relativeTime));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes every timer but keeps the container usable. Nothing restarts a timer on
        // re-attach until the text is set again.
        disposables.clear();
    }

}

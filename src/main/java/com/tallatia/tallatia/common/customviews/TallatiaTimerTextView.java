package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import c10.b_2;

import com.tallatia.tallatia.R;

import java.util.concurrent.TimeUnit;

import k00.g_2;
import k00.l_2;

import n00.a_2;

import util.AppUtils;

/**
 * Shows a relative time and refreshes it periodically until detached from the window.
 */
public class TallatiaTimerTextView extends TallatiaFontTextView {

    public final a_2 disposables = new a_2();
    public b_2 timerObserver;
    public boolean showAsOf;
    public boolean relativeTime;

    public TallatiaTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Card-date mode shows fixed text with no timer; a blank value leaves the old text as is.
     */
    public static void updateTimer(final TallatiaTimerTextView timerTextView, final String value, final boolean relativeTime, final boolean showAsOf, boolean isCardDateTaken){
        timerTextView.relativeTime = relativeTime;
        timerTextView.showAsOf = showAsOf;
        if(isCardDateTaken){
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

            scheduleRefresh(addedDate);
        } else {
            // A blank date clears the text and starts no timer.
            setText("");
        }
    }

    public final void scheduleRefresh(final String text) {
        final String formattedText = AppUtils.formatRelativeTime(getResources(), text, relativeTime);
        // Ten minutes in milliseconds, 600000.
        int elapsedTime = 10 * 60 * 1000;
        //If "Just now" or "minutes ago", update every minute; otherwise, update every 10 min
        if(formattedText.contains(getResources().getString(R.string.label_just_now)) || formattedText.contains(getResources().getString(R.string.label_minutes_ago))){
            elapsedTime = 60 * 1000;
        }

        // Disposes any earlier timer so only one refresh stream runs per view.
        if(timerObserver != null && !timerObserver.d()){
            timerObserver.dispose();
        }
        // Updates text field after time
        timerObserver = new b_2() {

            @Override
            public final void a() {

            }

            @Override
            public final void c(@NonNull Throwable e) {

            }

            @Override
            public final void e(@NonNull Object tick) {
                // Reformats from the original date string, so the relative phrase advances over
                // time.
                updateText(text);
            }
        };

        l_2 scheduler = e10.a_2.a;
        // Interval ticks with the same initial delay and period, observed on the scheduler from
        // m00 before updating text.
        g_2.g(elapsedTime, elapsedTime, TimeUnit.MILLISECONDS, scheduler)
                .l(scheduler)
                .i(m00.a_2.a())
                .a(timerObserver);

        // Kept in the container so detaching disposes it.
        disposables.a(timerObserver);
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
        // Stops all refresh timers; a later setTextAndTimer call starts a new one.
        disposables.d();
    }

}

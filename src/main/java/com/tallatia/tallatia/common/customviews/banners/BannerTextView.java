package com.tallatia.tallatia.common.customviews.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

import k00.g_2;

import n00.a_2;

import banner.BannerHideObserver;

import util.AppUtils;

public class BannerTextView extends AppCompatTextView {

    public final a_2 subscriptions = new a_2();

    public BannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.d();
    }

    @Deprecated
    public final boolean startCountdown(String timestamp) {
        if (AppUtils.isNullOrEmpty(timestamp)) {
            return false;
        }

        // The banner stays visible until ten minutes after the given timestamp; a timer for the
        // remaining time is handed to the observer.
        long remaining = (Long.parseLong(timestamp) + 10 * 60 * 1000) - System.currentTimeMillis();
        if (remaining >= 0) {
            setVisibility(View.VISIBLE);

            BannerHideObserver disposable = new BannerHideObserver(this);

            g_2.g(remaining, remaining, TimeUnit.MILLISECONDS, e10.a_2.a)
                .l(e10.a_2.a)
                .i(m00.a_2.a())
                .a(disposable);

            subscriptions.a(disposable);
        }
        return remaining > 0;
    }
}

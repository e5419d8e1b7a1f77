package com.tallatia.tallatia.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager whose swiping between pages can be switched off, e.g. while a page zooms or drags.
 */
public class SwipeEnabledViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public SwipeEnabledViewPager(Context context) {
        super(context);
    }

    public SwipeEnabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * Implemented by the screen hosting the pager, so its pages can switch swiping off and on.
     */
    public interface PagerListener {
        void enablePaging();

        void disablePaging();
    }
}

package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a scrollable child placed inside a ViewPager2 page: while the child can still scroll in
 * the pager's direction, the pager is kept from taking the gesture.
 */
public class NestedScrollableHost extends FrameLayout {
    private final int touchSlop;
    private float initialX;
    private float initialY;

    public NestedScrollableHost(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The nearest ViewPager2 above this host, or null when there is none. */
    @Nullable
    private ViewPager2 findParentPager() {
        android.view.ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        return parent instanceof ViewPager2 ? (ViewPager2) parent : null;
    }

    @Nullable
    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canChildScroll(int orientation, float delta) {
        View child = getChild();
        if (child == null) {
            return false;
        }
        int direction = -(int) Math.signum(delta);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            return child.canScrollHorizontally(direction);
        }
        return child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        handleInterceptTouchEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    private void handleInterceptTouchEvent(MotionEvent event) {
        ViewPager2 pager = findParentPager();
        if (pager == null) {
            return;
        }
        int orientation = pager.getOrientation();
        // Nothing to arbitrate when the child cannot scroll in the pager's direction at all.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            initialY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - initialX;
            float dy = event.getY() - initialY;
            boolean isPagerHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Scaled so that a gesture is taken as the pager's only when clearly along its axis.
            float scaledDx = Math.abs(dx) * (isPagerHorizontal ? 0.5f : 1f);
            float scaledDy = Math.abs(dy) * (isPagerHorizontal ? 1f : 0.5f);
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isPagerHorizontal == (scaledDy > scaledDx)) {
                    // Gesture across the pager's axis: leave it to the pager's parents.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Gesture along the pager's axis: the child keeps it while it can scroll.
                    getParent().requestDisallowInterceptTouchEvent(
                            canChildScroll(orientation, isPagerHorizontal ? dx : dy));
                }
            }
        }
    }
}

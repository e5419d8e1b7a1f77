/*
 * Coordinator behavior that slides a bottom bar out of view while content is scrolled up and back
 * in while it is scrolled down. Each vertical nested pre-scroll picks hideBar or showBar from the
 * sign of the scroll. Both methods animate the bar through its single per-view property animator.
 * Their listeners keep the isShowing and isHiding flags, which stop a hide from starting over a
 * running show and the reverse. Setting disabled stops new animations without resetting the bar.
 */
package com.tallatia.tallatia.home.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.ref.Reference;

import android.view.animation.Interpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class BottomBarWebBehavior extends CoordinatorLayout.Behavior<View>
{
    public RelativeLayout bottomBar;
    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    public boolean isVisible = true;
    public boolean isHiding = false;
    public boolean isShowing = false;
    public boolean disabled = false;

    public BottomBarWebBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View view, @NonNull View target,
                                  int dx, int scrollDy, @NonNull int[] consumed, int type) {
        // Scrolling the content up (a positive scroll dy) hides the bar, scrolling it down shows it.
        final int dy = -scrollDy;
        // The behavior must be attached to a RelativeLayout, otherwise this cast throws on the
        // first scroll. The field is refreshed on every event.
        bottomBar = (RelativeLayout) view;
        if(!disabled) {
            // Example: scrollDy 12 gives dy -12 and hides the bar unless a show is running.
            // scrollDy -12 shows it unless a hide is running, and scrollDy 0 does nothing.
            if (dy < 0 && !isShowing) {
                hideBar(bottomBar);
            } else if (dy > 0 && !isHiding) {
                showBar(bottomBar);
            }
        }
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only a purely vertical scroll is accepted; a scroll reporting both axes fails the
        // equality test and sends no pre-scroll events here.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    public void showBar(RelativeLayout view) {
        // Set visible before animating, since a bar made GONE or INVISIBLE elsewhere would stay
        // unseen; hideBar itself only translates it.
        view.setVisibility(View.VISIBLE);
        // The compat animator wraps the same ViewPropertyAnimator that each target.animate() call
        // below returns. Translation, scale, alpha, interpolator and hardware layer therefore all
        // go into one animation.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.translationY(0f);
        Reference viewRef = new java.lang.ref.WeakReference<View>(view);
        View target = (View) viewRef.get();
        if (target != null) {
            target.animate().scaleX(1f);
        }
        target = (View) viewRef.get();
        if (target != null) {
            target.animate().scaleY(1f);
        }
        animator.alpha(1f);
        target = (View) viewRef.get();
        if (target != null) {
            target.animate().setInterpolator(INTERPOLATOR);
        }
        target = (View) viewRef.get();
        if (target != null) {
            target.animate().withLayer();
        }
        // Each call replaces the animator's listener, so only the flags of the latest show or hide
        // are updated. A cancelled show still marks the bar as visible.
        animator.setListener(
                new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationCancel(View view) {
                        BottomBarWebBehavior.this.isShowing = false;
                        BottomBarWebBehavior.this.isHiding = false;
                        BottomBarWebBehavior.this.isVisible = true;
                    }
                    @Override
                    public void onAnimationStart(View view) {
                        BottomBarWebBehavior.this.isShowing = true;
                        BottomBarWebBehavior.this.isHiding = false;
                    }
                    @Override
                    public void onAnimationEnd(View view) {
                        BottomBarWebBehavior.this.isShowing = false;
                        BottomBarWebBehavior.this.isHiding = false;
                        BottomBarWebBehavior.this.isVisible = true;
                    }
                }
        );
        target = (View) viewRef.get();
        if (target != null) {
            target.animate().start();
        }
    }

    public void hideBar(RelativeLayout view) {
        TypedValue tv = new TypedValue();
        // Stays -1 if the theme has no actionBarSize, which moves the bar up one pixel instead of
        // hiding it. With a 56dp action bar at density 2, the bar slides down 112 pixels.
        int actionBarHeight = -1;
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,view.getContext().getResources().getDisplayMetrics());
        }
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        // The bar is hidden only by translation; its visibility, scale and alpha are left as they
        // were.
        animator.translationY(actionBarHeight);
        Reference viewRef = new java.lang.ref.WeakReference<View>(view);
        View target = (View) viewRef.get();
        if (target != null) {
            target.animate().setInterpolator(INTERPOLATOR);
        }
        target = (View) viewRef.get();
        if (target != null) {
            target.animate().withLayer();
        }
        animator.setListener(
                new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled hide clears both flags but leaves isVisible unchanged.
                        BottomBarWebBehavior.this.isHiding = false;
                        BottomBarWebBehavior.this.isShowing = false;
                    }
                    @Override
                    public void onAnimationStart(View view) {
                        BottomBarWebBehavior.this.isHiding = true;
                        BottomBarWebBehavior.this.isShowing = false;
                    }
                    @Override
                    public void onAnimationEnd(View view) {
                        BottomBarWebBehavior.this.isHiding = false;
                        BottomBarWebBehavior.this.isShowing = false;
                        BottomBarWebBehavior.this.isVisible = false;
                    }
                }
        );
        target = (View) viewRef.get();
        if (target != null) {
            target.animate().start();
        }
    }
}

package com.tallatia.tallatia.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import com.google.android.material.appbar.AppBarLayout;

import app.callbacks7.MenuItemClickListener;

public class AutoHidingToolbar extends AppBarLayout implements ViewTreeObserver.OnGlobalLayoutListener
{
    /*-------------------------------------------
     *---------------- Listener -----------------
     *-------------------------------------------*/

    public interface VisibilityListener
    {

    }

    /*-------------------------------------------
     *---------------- Variables ----------------
     *-------------------------------------------*/

    public final int keyboardThreshold;
    public AutoHidingToolbar.VisibilityListener visibilityListener;

    public boolean keyboardVisible = false;
    public boolean autoHidingEnabled = false;

    /*-------------------------------------------
     *------------- Life Cycle Methods ------------
     *-------------------------------------------*/

    public AutoHidingToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Calculate the number of pixels representing the keyboard threshold
        keyboardThreshold = Math.round(100f * (getContext().getResources().getDisplayMetrics().densityDpi / 160f));
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Attach as a listener to detect "global layout" events.
        // "Global Layout" events are a workaround method of detecting when the soft keyboard has been
        // brought onto the screen.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // The listener must be removed on detach, or the view tree keeps calling a detached view.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /*-------------------------------------------
     *------------- Public Methods ----------------
     *-------------------------------------------*/

    @Override
    public void onGlobalLayout()
    {
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);

        // The keyboard counts as shown when the visible frame is shorter than the root view by
        // more than the threshold.
        int heightDifference = getRootView().getHeight() - r.height();
        boolean isVisible = (heightDifference > keyboardThreshold);

        // Layout passes that leave the keyboard state unchanged are ignored, so the bars are
        // toggled only on a real change.
        if (isVisible == keyboardVisible)
        {
            return;
        }

        // Keyboard visibility has changed, store current
        // state and adjust other elements on the page
        keyboardVisible = isVisible;

        // If auto hiding of the bottom bar is enabled, show the bar accordingly
        if (autoHidingEnabled)
        {
            setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);

            // Notify listener of visibility change if set
            if (visibilityListener != null)
            {
                // The listener must be a MenuItemClickListener whose fragment is a
                // FolderViewFragment, or these casts throw.
                MenuItemClickListener listener = (MenuItemClickListener) visibilityListener;
                FolderViewFragment fragment = (FolderViewFragment) listener.target;

                // While the bottom view is locked, its visibility is left as it is.
                if (!fragment.viewModel.bottomViewLocked)
                {
                    if (!isVisible && !fragment.shouldHideSuggestions())
                    {
                        fragment.binding2.bottomBar.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        fragment.binding2.bottomBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Set the keyboard visibility listener
     */
    public void setVisibilityListener(AutoHidingToolbar.VisibilityListener visibilityListener)
    {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Enables/disables the bottom bar auto hiding when the keyboard is visible
     */
    public void setAutoHidingEnabled(boolean autoHidingEnabled)
    {
        this.autoHidingEnabled = autoHidingEnabled;
    }
}

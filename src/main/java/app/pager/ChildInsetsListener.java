/*
 * Dispatches window insets to every page of a ViewPager and reports back only the insets that no
 * page uses. The pager's own handling runs first. Each child then receives the same full insets,
 * and the returned insets keep, for each side, the smallest remainder. The Rect is reused across
 * calls as scratch space.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public final class ChildInsetsListener
        implements OnApplyWindowInsetsListener
{
    public final Rect insets;

    public final ViewPager parent;

    public ChildInsetsListener(ViewPager parent)
    {
        this.parent = parent;
        insets = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        WindowInsetsCompat insetsApplied = ViewCompat.onApplyWindowInsets(view, insets);
        // Insets already consumed by the pager itself are returned as they are and reach no child.
        if (insetsApplied.isConsumed())
            return insetsApplied;

        // Starting from the pager's own insets means a pager with no children returns them
        // unchanged.
        this.insets.left = insetsApplied.getSystemWindowInsetLeft();
        this.insets.top = insetsApplied.getSystemWindowInsetTop();
        this.insets.right = insetsApplied.getSystemWindowInsetRight();
        this.insets.bottom = insetsApplied.getSystemWindowInsetBottom();
        ViewGroup pager = parent;
        int length = pager.getChildCount();

        // Shrink each side to the smallest inset any child leaves over.
        for(int index = 0; index < length; index++)
        {
            WindowInsetsCompat _insets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(index), insetsApplied);
            // For example, with top 50 coming in, if one child returns 0 and another returns 50,
            // the result's top is 0.
            this.insets.left = Math.min(_insets.getSystemWindowInsetLeft(), this.insets.left);
            this.insets.top = Math.min(_insets.getSystemWindowInsetTop(), this.insets.top);
            this.insets.right = Math.min(_insets.getSystemWindowInsetRight(), this.insets.right);
            this.insets.bottom = Math.min(_insets.getSystemWindowInsetBottom(), this.insets.bottom);
        }

        return insetsApplied.replaceSystemWindowInsets(this.insets.left, this.insets.top, this.insets.right, this.insets.bottom);
    }
}

/*
 * Layout listener that runs once. After the first layout pass gives the view its width, it makes
 * the view's height equal to that width, plus room for the reactions layout when reserveReactions
 * is set.
 */
package folderview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tallatia.tallatia.R;
import app.ui.common.ResourceUtils;

public class SquareHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final View view;
    public final boolean reserveReactions;

    public SquareHeightLayoutListener(View view, boolean reserveReactions)
    {
        this.view = view;
        this.reserveReactions = reserveReactions;
    }

    @Override
    public void onGlobalLayout()
    {
        View targetView = this.view;
        // The listener is removed first so that it runs only once. Setting layout params below
        // starts another layout pass, which would otherwise call it again.
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // For example, a width of 320 px with a 48 px reactions dimension gives a height of 368
        // px.
        int defaultHeight = targetView.getWidth();
        if(reserveReactions)
            defaultHeight += ResourceUtils.getResources().getDimensionPixelSize(R.dimen.grid_item_reactions_layout);

        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        // The params are set back on the view so the new height is applied.
        params.height = defaultHeight;
        targetView.setLayoutParams(params);
    }
}

package browser;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * Applies the animated side margin (px) to the address bar while it shrinks back after editing (0 to 7 dp).
 */
public final class AddressBarShrinkListener implements ValueAnimator.AnimatorUpdateListener {
    public final WebBrowserFragment web;
    public final RelativeLayout.LayoutParams layoutParams;

    public AddressBarShrinkListener(WebBrowserFragment web, RelativeLayout.LayoutParams layoutParams) {
        this.web = web;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int margin = (int) ((float) animation.getAnimatedValue());
        layoutParams.setMargins(margin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
        web.addressBarEditText.setLayoutParams(layoutParams);
    }
}

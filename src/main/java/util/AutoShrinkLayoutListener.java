/*
 * Waits for an AutoShrinkTextView to get a text layout, then checks once whether its last line is
 * ellipsized, and if it is, replaces the text with the view's fallbackText.
 */
package util;

import android.text.Layout;
import android.view.ViewTreeObserver;

import com.tallatia.tallatia.common.AutoShrinkTextView;

public final class AutoShrinkLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AutoShrinkTextView view;

    public AutoShrinkLayoutListener(AutoShrinkTextView autoShrinkTextView) {
        this.view = autoShrinkTextView;
    }

    @Override
    public final void onGlobalLayout() {
        AutoShrinkTextView autoShrinkTextView = this.view;
        Layout layout = autoShrinkTextView.getLayout();
        // Returning before the removal keeps the listener registered, so the check runs again on
        // the next layout pass until a layout exists.
        if (layout == null) {
            return;
        }
        autoShrinkTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int lineCount = layout.getLineCount();
        if (lineCount <= 0) {
            return;
        }
        if (layout.getEllipsisCount(lineCount - 1) > 0) {
            autoShrinkTextView.setText(autoShrinkTextView.fallbackText);
        }
    }
}

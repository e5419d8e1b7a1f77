/*
 * Window-insets listener for a DrawerLayout that forwards insets to its children, draws a status
 * bar background only when a top inset exists, and consumes the system window insets.
 */
package app.ui.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The cast throws ClassCastException unless this listener is set on a DrawerLayout.
        DrawerLayout drawerLayout = (DrawerLayout) view;

        int topInset = insets.getSystemWindowInsetTop();

        boolean drawStatusBarBackground = topInset > 0;
        drawerLayout.setChildInsets(insets, drawStatusBarBackground);
        // only draw the bg if necessary
        drawerLayout.setWillNotDraw(!drawStatusBarBackground && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();

        return insets.consumeSystemWindowInsets();
    }
}

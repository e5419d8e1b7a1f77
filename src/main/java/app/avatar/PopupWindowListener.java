/*
 * Callback contract that receives a PopupWindow through onPopupDisplayed.
 */
package app.avatar;

import android.widget.PopupWindow;

public interface PopupWindowListener {
    void onPopupDisplayed(PopupWindow popupWindow);
}

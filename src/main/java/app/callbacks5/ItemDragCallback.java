/*
 * Drag callbacks: one reports a moved item as a deep link, one signals the drag ended.
 */
package app.callbacks5;

import androidx.annotation.NonNull;

import deeplink.DeepLink;

public interface ItemDragCallback {
    void onItemMoved(@NonNull DeepLink link);
    void onDragEnd();
}

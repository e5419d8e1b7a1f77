/*
 * A layout target that reports a non-null hit rectangle and holds one item of any type.
 */
package folderview;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface ItemLayoutTarget
{
    @NonNull
    Rect getHitRect();

    void setItem(Object item);

    Object getItem();
}

/*
 * Receives a Rect together with the ItemGroup it belongs to.
 */
package app.ui.callbacks;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;

public interface BoundsListener
{
    void onBoundsChanged(@NonNull Rect rect, @NonNull ItemGroup itemGroup);
}

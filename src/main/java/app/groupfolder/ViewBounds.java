/*
 * Describes something on screen by its rectangle, which is never null, and by whether it is
 * active.
 */
package app.groupfolder;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface ViewBounds
{
	public @NonNull Rect getBounds();
	public boolean isActive();
}

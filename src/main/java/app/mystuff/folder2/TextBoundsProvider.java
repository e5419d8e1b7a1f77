/*
 * Supplies non-null Rect bounds for seven labelled regions (title, subtitle, caption, date, price,
 * tag and icon), plus the title's AppCompatTextView.
 */
package app.mystuff.folder2;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public interface TextBoundsProvider {
    @NonNull
    Rect getCaptionBounds();

    @NonNull
    Rect getDateBounds();

    @NonNull
    Rect getIconBounds();

    @NonNull
    Rect getPriceBounds();

    @NonNull
    Rect getSubtitleBounds();

    @NonNull
    Rect getTagBounds();

    @NonNull
    Rect getTitleBounds();

    @NonNull
    AppCompatTextView getTitleView();
}

/*
 * Gives a preferences row its leading icon. setPreferenceIcon maps a preference key to a drawable
 * resource and a tint color resource and hands both to setLeftDrawableWithTint from the parent
 * font text view. Keys it does not know keep whatever compound drawables the view already has.
 */
package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;

public class PreferenceTextView extends TallatiaFontTextView {
    public PreferenceTextView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * Each matched key replaces the left drawable and sets its tint in one call.
     */
    public void setPreferenceIcon(@NonNull String preferenceKey){
        // A String switch compares with equals, so keys must match exactly, case included; a null
        // key throws NullPointerException before any case is tested.
        switch (preferenceKey) {
            case "preference_items":
                setLeftDrawableWithTint(R.drawable.file_standard, R.color.icon_color);
                break;

            case "preference_image_video":
                setLeftDrawableWithTint(R.drawable.image_standard, R.color.icon_color);
                break;

            // Folders, camera and trending_categories use the primary color; every other listed
            // key uses icon_color.
            case "preference_folders":
                setLeftDrawableWithTint(R.drawable.folders_standard, R.color.primary);
                break;

            case "preference_rolls":
                setLeftDrawableWithTint(R.drawable.rolls_standard, R.color.icon_color);
                break;

            case "preference_notes":
                setLeftDrawableWithTint(R.drawable.memo_pad_standard, R.color.icon_color);
                break;

            case "preference_grid_view":
                setLeftDrawableWithTint(R.drawable.grid_2_standard, R.color.icon_color);
                break;

            case "preference_stacked_view":
                setLeftDrawableWithTint(R.drawable.column_single_standard, R.color.icon_color);
                break;

            case "preference_uploads":
                setLeftDrawableWithTint(R.drawable.upload_standard, R.color.icon_color);
                break;

            case "preference_notifications":
                setLeftDrawableWithTint(R.drawable.bell_big_standard, R.color.icon_color);
                break;

            case "preference_language":
                setLeftDrawableWithTint(R.drawable.language_medium, R.color.icon_color);
                break;

            case "preference_onscreen_help":
                setLeftDrawableWithTint(R.drawable.onscreen_help_standard, R.color.icon_color);
                break;

            case "preference_email":
                setLeftDrawableWithTint(R.drawable.envelope_standard, R.color.icon_color);
                break;

            case "preference_look_and_feel":
                setLeftDrawableWithTint(R.drawable.paintbrush_fine_standard, R.color.icon_color);
                break;

            case "preference_camera":
                setLeftDrawableWithTint(R.drawable.camera_standard, R.color.primary);
                break;

            case "preference_security":
                setLeftDrawableWithTint(R.drawable.lock_keyhole_standard, R.color.icon_color);
                break;

            case "preference_external_apps":
                setLeftDrawableWithTint(R.drawable.square_arrow_up_right_standard, R.color.icon_color);
                break;

            case "preference_trending":
                setLeftDrawableWithTint(R.drawable.arrow_trend_up_standard, R.color.icon_color);
                break;

            // Uses the same arrow icon as preference_trending and differs only in its primary
            // tint; this key has no preference_ prefix.
            case "trending_categories":
                setLeftDrawableWithTint(R.drawable.arrow_trend_up_standard, R.color.primary);
                break;

            case "preference_suggestions":
                setLeftDrawableWithTint(R.drawable.lightbulb_on_standard, R.color.icon_color);
                break;

            // Unknown keys re-apply the current four drawables.
            // setCompoundDrawablesWithIntrinsicBounds resets each drawable's bounds to its
            // intrinsic size, so an icon set earlier stays but is sized to its natural dimensions.
            default:
                // Indices follow getCompoundDrawables order (left, top, right, bottom); null
                // entries stay empty.
                Drawable[] compoundDrawables = getCompoundDrawables();
                setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0],
                    compoundDrawables[1],
                    compoundDrawables[2],
                    compoundDrawables[3]);
        }
    }
}

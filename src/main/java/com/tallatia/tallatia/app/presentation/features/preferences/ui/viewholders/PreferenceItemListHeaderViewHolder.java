/*
 * A clickable header row for a preference list, with a name, details, description and a leading
 * icon. Clicks go through HeaderClickListener to `PreferenceActions.onListClicked`. Each
 * `show...Icon` method makes the ImageView visible and sets a fresh drawable. The trend, ban and
 * folder-plus icons are tinted with `icon_color`; the folder icon is not. `hideIcon` removes the
 * image from the layout.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import preferencelist.PreferenceActions;
import preferencelist.PreferenceListItemTypes;

import resourcecompat.ResourceHelper;

import utils.AppUtils;

public class PreferenceItemListHeaderViewHolder extends RecyclerView.ViewHolder
        implements PreferenceListItemTypes.ListHeaderContract {

    @BindView(R.id.preference_list_icon)
    ImageView preference_icon_image;

    @BindView(R.id.preference_list_name_text_view)
    TallatiaFontTextView preferenceListNameTextView;

    @BindView(R.id.preference_list_details_text_view)
    TallatiaFontTextView preferenceListDetailsTextView;

    @BindView(R.id.preferences_desc_text_view)
    TallatiaFontTextView preferencesDescriptionTextView;

    /**
     * None of the bound fields is null-checked in this class, so the binding must find all four
     * views.
     */
    public PreferenceItemListHeaderViewHolder(View view, PreferenceActions actions) {
        super(view);
        ButterKnife.bind(this, view);

        view.setOnClickListener(new HeaderClickListener(actions));
    }

    public final void setName(String name) {
        preferenceListNameTextView.setText(name);
    }

    public final void setDescription(String description) {
        preferencesDescriptionTextView.setText(description);
    }

    /**
     * `setDescription` and `showDescription` are separate calls, so setting text does not by
     * itself make a hidden description visible again.
     */
    public final void showDescription() {
        preferencesDescriptionTextView.setVisibility(View.VISIBLE);
    }

    public final void hideDescription() {
        preferencesDescriptionTextView.setVisibility(View.GONE);
    }

    /**
     * This class has no method that makes the details view visible, so once hidden it stays hidden
     * on this holder.
     */
    public final void hideDetails() {
        preferenceListDetailsTextView.setVisibility(View.GONE);
    }

    public final void showTrendIcon() {
        // Visibility is set before the drawable, because a recycled holder may have been hidden by
        // `hideIcon`.
        preference_icon_image.setVisibility(View.VISIBLE);
        Object lock = ResourceHelper.lock;
        Drawable drawable = ResourceHelper.Drawables.getDrawable(preference_icon_image.getContext(), R.drawable.arrow_trend_up_standard);
        // The drawable is tinted before it is attached, so it is shown already coloured.
        AppUtils.tint(drawable, ResourceHelper.getColor(preference_icon_image.getContext(), R.color.icon_color));
        preference_icon_image.setImageDrawable(drawable);
    }

    public final void showFolderIcon() {
        // This icon is attached without a tint, so it keeps its own colours.
        preference_icon_image.setVisibility(View.VISIBLE);
        Object lock = ResourceHelper.lock;
        Drawable drawable = ResourceHelper.Drawables.getDrawable(itemView.getContext(), R.drawable.folder_user);
        preference_icon_image.setImageDrawable(drawable);
    }

    public final void showBanIcon() {
        preference_icon_image.setVisibility(View.VISIBLE);
        Object lock = ResourceHelper.lock;
        Drawable drawable = ResourceHelper.Drawables.getDrawable(itemView.getContext(), R.drawable.ban_medium);
        AppUtils.tint(drawable, ResourceHelper.getColor(preference_icon_image.getContext(), R.color.icon_color));
        preference_icon_image.setImageDrawable(drawable);
    }

    public final void hideIcon() {
        // GONE rather than INVISIBLE, so the row lays out as if the icon were absent.
        preference_icon_image.setVisibility(View.GONE);
    }

    public final void showFolderPlusIcon() {
        preference_icon_image.setVisibility(View.VISIBLE);
        Object lock = ResourceHelper.lock;
        Drawable drawable = ResourceHelper.Drawables.getDrawable(itemView.getContext(), R.drawable.folder_plus_standard);
        AppUtils.tint(drawable, ResourceHelper.getColor(preference_icon_image.getContext(), R.color.icon_color));
        preference_icon_image.setImageDrawable(drawable);
    }

}

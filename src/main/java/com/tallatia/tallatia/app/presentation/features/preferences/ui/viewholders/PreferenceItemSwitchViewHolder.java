/*
 * Drives one preference row that shows a name, a description, details text, an info icon and an
 * on/off switch, and implements SwitchItemView so a presenter can set its text, visibility and
 * checked state. The constructor binds the views with ButterKnife, then wires the switch to a
 * CheckedChangeListener and the info icon to an InfoIconClickListener, both built with the
 * presenter. setItem tags both the row and the switch with the current PreferenceItem, so the item
 * can be reached from either view. checkSilently and uncheckSilently change the switch with its
 * listener detached, so updates made by the presenter are not reported back as user toggles.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import eg.PreferenceActions;
import eg.PreferenceListItemTypes;

import g3.ResourceHelper;

import kg.CheckedChangeListener;
import kg.InfoIconClickListener;

import wj.AppUtils;

public class PreferenceItemSwitchViewHolder extends RecyclerView.ViewHolder implements PreferenceListItemTypes.SwitchItemView {

    public final PreferenceActions presenter;
    /**
     * Kept as a field so the silent check methods can detach this same instance and then reattach
     * it.
     */
    public final CheckedChangeListener checkedChangeListener;
    @BindView(R.id.preferences_desc_text_view)
    TallatiaFontTextView descTextView;
    @BindView(R.id.preference_list_name_text_view)
    TallatiaFontTextView preferenceListNameTextView;
    @BindView(R.id.preference_info_icon)
    ImageView infoIcon;
    @BindView(R.id.preference_list_details_text_view)
    TallatiaFontTextView preferenceListDetailsTextView;
    @BindView(R.id.preference_list_switch)
    SwitchCompat switchCompat;
    public boolean isChecked;

    /**
     * Zero padding for the top, right and bottom edges in setIcon.
     */
    public static final int DEFAULT_FLAG = 0;

    public PreferenceItemSwitchViewHolder(final View itemView, @NonNull final PreferenceActions presenter) {

        super(itemView);

        this.presenter = presenter;

        // Binding must come first: switchCompat and infoIcon stay null until ButterKnife fills
        // them, so the listener calls below would fail otherwise.
        ButterKnife.bind(this, itemView);

        checkedChangeListener = new CheckedChangeListener(presenter);
        switchCompat.setOnCheckedChangeListener(checkedChangeListener);

        infoIcon.setOnClickListener(new InfoIconClickListener(this, presenter, itemView));
    }

    @Override
    public final void hideDescription() {
        descTextView.setVisibility(View.GONE);
    }

    @Override
    public final void hideDetails() {
        preferenceListDetailsTextView.setVisibility(View.GONE);
    }

    @Override
    public final void hideInfoIcon() {
        // INVISIBLE keeps the icon's space in the layout, while hideDescription and hideDetails
        // use GONE and collapse theirs.
        infoIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setDescription(String description) {
        descTextView.setText(description);
    }

    @Override
    public final void setItem(@NonNull final PreferenceItem preferenceItem) {

        itemView.setTag(preferenceItem);
        switchCompat.setTag(preferenceItem);
    }

    @Override
    public final void setName(String name) {
        preferenceListNameTextView.setText(name);
    }

    @Override
    public final void showDescription() {
        descTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showInfoIcon() {
        infoIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setIcon() {

        final Drawable clockDrawable = ResourceHelper.DrawableLoader.load(preferenceListNameTextView.getContext(), R.drawable.clock_standard);
        preferenceListNameTextView.setCompoundDrawablesWithIntrinsicBounds(clockDrawable, null, null, null);

        preferenceListNameTextView.setCompoundDrawablePadding(itemView.getResources().getDimensionPixelSize(R.dimen.preference_list_name_drawable_padding));

        final int iconLeftMargin = itemView.getResources().getDimensionPixelSize(R.dimen.preference_list_name_left_margin);
        // Replaces all padding: the left edge gets the margin dimension and the other three edges
        // are zero.
        preferenceListNameTextView.setPadding(iconLeftMargin, DEFAULT_FLAG, DEFAULT_FLAG, DEFAULT_FLAG);

        final int iconColor = ResourceHelper.getColor(itemView.getContext(), R.color.primary);
        // The tint goes onto the same Drawable instance already set on the text view.
        AppUtils.tintDrawable(clockDrawable, iconColor);

    }

    @Override
    public final void uncheckSilently() {
        // Without detaching, setChecked would fire the presenter's listener as if the user had
        // toggled; reattaching keeps real toggles reported.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(false);
        switchCompat.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public final void checkSilently() {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(true);
        switchCompat.setOnCheckedChangeListener(checkedChangeListener);
    }
}

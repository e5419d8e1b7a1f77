/*
 * Drives a preference row that shows a name, a description, details text and a solid-colored
 * folder icon, and implements TextBoxItemView so a presenter controls its text, visibility and
 * icon color. After ButterKnife binds the views, a click anywhere on the row goes to an
 * ItemClickListener, which hands a PreferenceItem to the presenter's onItemClicked.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import eg.PreferenceActions;
import eg.PreferenceListItemTypes;

public class PreferenceItemTextBoxViewHolder extends RecyclerView.ViewHolder implements PreferenceListItemTypes.TextBoxItemView {

    public final PreferenceActions presenter;
    @BindView(R.id.preferences_desc_text_view)
    TallatiaFontTextView preferencesDescriptionTextView;
    @BindView(R.id.preference_list_details_text_view)
    TallatiaFontTextView preferenceListDetailsTextView;
    @BindView(R.id.preference_list_name_text_view)
    TallatiaFontTextView preferenceListNameTextView;
    @BindView(R.id.preference_list_folder_solid_bg_color)
    AppCompatImageView preferencesFolderSolidColorIcon;

    public PreferenceItemTextBoxViewHolder(View itemView, @NonNull final PreferenceActions presenter) {

        super(itemView);

        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new ItemClickListener(presenter));
    }

    @Override
    public final void hideDescription() {
        preferencesDescriptionTextView.setVisibility(View.GONE);
    }

    @Override
    public final void hideDetails() {
        preferenceListDetailsTextView.setVisibility(View.GONE);
    }

    @Override
    public final void hideFolderIcon() {
        preferencesFolderSolidColorIcon.setVisibility(View.GONE);
    }

    @Override
    public final void showDetails(String details) {
        // Unlike setDescription, this also makes the view visible, which undoes an earlier
        // hideDetails.
        preferenceListDetailsTextView.setVisibility(View.VISIBLE);
        preferenceListDetailsTextView.setText(details);
    }

    @Override
    public final void setFolderColor(int[] rgb) {

        // mutate gives this view its own drawable state, so recoloring does not change other views
        // that share the same background resource; the background must be a GradientDrawable, or
        // the cast throws ClassCastException.
        final GradientDrawable gradientDrawable = (GradientDrawable) preferencesFolderSolidColorIcon.getBackground().mutate();
        // rgb is read as red, green and blue from indices 0 to 2, so it needs at least three
        // entries; {255, 0, 0} gives opaque red 0xFFFF0000.
        gradientDrawable.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));

    }

    @Override
    public final void setDescription(String description) {
        preferencesDescriptionTextView.setText(description);
    }

    @Override
    public final void setName(String name) {
        preferenceListNameTextView.setText(name);
    }

    @Override
    public final void showDescription() {
        preferencesDescriptionTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showFolderIcon() {
        preferencesFolderSolidColorIcon.setVisibility(View.VISIBLE);
    }
}

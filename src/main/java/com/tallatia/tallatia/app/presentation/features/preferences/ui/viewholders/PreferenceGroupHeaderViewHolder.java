/*
 * A header row for a preference group, with an upper-cased group name and an optional HTML
 * description. Callers choose between `setDescription`, which fills the description and makes it
 * visible, and `hideDescription`, which removes it from the layout. `applyPadding` adds a bottom
 * gap below the name.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;

import preferencelist.PreferenceListItemTypes;

import dimens.DimensionUtils;

public class PreferenceGroupHeaderViewHolder extends RecyclerView.ViewHolder
        implements PreferenceListItemTypes.HeaderViewHolderContract {

    @BindView(R.id.preference_group_header_text_view)
    AppCompatTextView preferenceGroupNameTextView;

    @BindView(R.id.preference_group_description)
    AppCompatTextView preferenceGroupDescriptionTextView;

    public PreferenceGroupHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public final void applyPadding() {
        // Reads the dimension in pixels and applies it as bottom padding only.
        int pad = DimensionUtils.getPixelSize(itemView, R.dimen.trending_preference_header_padding);
        // Left, top and right padding are set to 0, which overwrites any padding the layout gave
        // those sides.
        preferenceGroupNameTextView.setPadding(0, 0, 0, pad);
    }

    public final void setName(String name) {
        // `toUpperCase()` uses the default locale, and a null name throws NullPointerException.
        preferenceGroupNameTextView.setText(name.toUpperCase());
    }

    public final void setDescription(String description) {
        // The description is parsed as HTML, so markup such as bold tags is rendered instead of
        // shown as text.
        preferenceGroupDescriptionTextView.setText(Html.fromHtml(description));
        // Visibility is set again on every bind, because a recycled holder may have been hidden by
        // `hideDescription`.
        preferenceGroupDescriptionTextView.setVisibility(View.VISIBLE);
    }

    public final void hideDescription() {
        preferenceGroupDescriptionTextView.setVisibility(View.GONE);
    }

}

/*
 * A clickable row for choosing a preference item, with a name, details and description. Clicks go
 * through SelectionClickListener to `PreferenceActions.onSelectionClicked`. Every setter and
 * visibility method checks its view for null first, because the binding may leave any of the three
 * fields unset.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import preferencelist.PreferenceActions;
import preferencelist.PreferenceListItemTypes;

import logging.Logger;

public class PreferenceItemSelectionViewHolder extends RecyclerView.ViewHolder
        implements PreferenceListItemTypes.SelectionViewHolderContract {

    @BindView(R.id.preference_list_name_text_view)
    TallatiaFontTextView preferenceListNameTextView;

    @BindView(R.id.preference_list_details_text_view)
    TallatiaFontTextView preferenceListDetailsTextView;

    @BindView(R.id.preferences_desc_text_view)
    TallatiaFontTextView preferencesDescriptionTextView;

    public PreferenceItemSelectionViewHolder(View view, PreferenceActions actions) {
        super(view);
        ButterKnife.bind(this, view);
        // One listener is attached per holder at construction and reused across binds.
        view.setOnClickListener(new SelectionClickListener(actions));
    }

    public final void setName(String name) {
        // Logs the text view at debug level on every bind, even when it is null.
        Logger.logDebug("preference list text view " + preferenceListNameTextView);
        if (preferenceListNameTextView != null) {
            preferenceListNameTextView.setText(name);
        }
    }

    public final void setDetails(String details) {
        if (preferenceListDetailsTextView != null) {
            preferenceListDetailsTextView.setText(details);
        }
    }

    public final void setDescription(String description) {
        if (preferencesDescriptionTextView != null) {
            preferencesDescriptionTextView.setText(description);
        }
    }

    /**
     * Text and visibility are set separately, so callers must call this after `setDescription`
     * when a recycled row had its description hidden.
     */
    public final void showDescription() {
        if (preferencesDescriptionTextView != null) {
            preferencesDescriptionTextView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideDescription() {
        if (preferencesDescriptionTextView != null) {
            preferencesDescriptionTextView.setVisibility(View.GONE);
        }
    }
}

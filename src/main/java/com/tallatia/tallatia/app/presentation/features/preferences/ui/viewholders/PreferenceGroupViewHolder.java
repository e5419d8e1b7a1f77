/*
 * A clickable row for one preference group, with a name and an icon set on the same
 * PreferenceTextView. Clicks go through GroupClickListener to `PreferenceActions.onGroupClicked`.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.PreferenceTextView;

import preferencelist.PreferenceActions;
import preferencelist.PreferenceListItemTypes;

import logging.Logger;

public class PreferenceGroupViewHolder extends RecyclerView.ViewHolder
        implements PreferenceListItemTypes.GroupViewHolderContract {

    @BindView(R.id.preference_group_name_text_view)
    PreferenceTextView preferenceGroupNameTextView;

    public PreferenceGroupViewHolder(View view, PreferenceActions actions) {
        super(view);
        ButterKnife.bind(this, view);
        // A listener is attached once per holder, not per bind, so the same `actions` instance
        // handles this view for its whole life.
        view.setOnClickListener(new GroupClickListener(actions));
    }

    public final void setName(String name) {
        // Logs the bound view and the name on every bind.
        Logger.log("preference group text view " + preferenceGroupNameTextView + " group name " + name);
        preferenceGroupNameTextView.setText(name);
    }

    public final void setIcon(String iconName) {
        // The icon name is passed straight to the custom view, which handles the lookup.
        preferenceGroupNameTextView.setPreferenceIcon(iconName);
    }
}

/*
 * Copies two resource values into a ReactionsLayout when bound: the tablet flag and the reaction
 * spacing, truncated to whole pixels.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class ReactionsLayout_ViewBinding implements Unbinder {
    @Deprecated
    public ReactionsLayout_ViewBinding(ReactionsLayout target, View source) {
        Context context = source.getContext();
        Resources res = context.getResources();
        target.isTablet = res.getBoolean(R.bool.is_tablet_device);
        target.reactionSpacing = res.getDimensionPixelSize(R.dimen.reaction_layout_reaction_spacing);
    }

    /**
     * Nothing is released here because no views or listeners were bound, only resource values.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
    }
}

/*
 * Fills EnumListItemViewHolder's label and image fields from the row view, and clears them on
 * unbind. Lookups use plain `findViewById`, so a missing view leaves its field null, and the
 * holder's null checks accept that.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class EnumListItemViewHolder_ViewBinding implements Unbinder {

    public EnumListItemViewHolder target;

    public EnumListItemViewHolder_ViewBinding(EnumListItemViewHolder target, View source) {
        this.target = target;
        int lookupMode = ViewBindingUtils.lookupMode;
        target.listItemEnumChooserTextView = ViewBindingUtils.castView(source.findViewById(R.id.list_item_enum_chooser_text_view), R.id.list_item_enum_chooser_text_view, "field 'listItemEnumChooserTextView'", TallatiaFontTextView.class);
        target.listItemEnumChooserImageView = ViewBindingUtils.castView(source.findViewById(R.id.list_item_enum_chooser_image_view), R.id.list_item_enum_chooser_image_view, "field 'listItemEnumChooserImageView'", ImageView.class);
    }

    /**
     * Single use: after the first call `target` is null, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
        EnumListItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // `target` is cleared before the fields are nulled, so a repeated call fails the check
        // above instead of running the clearing again.
        this.target = null;

        target.listItemEnumChooserTextView = null;
        target.listItemEnumChooserImageView = null;
    }
}

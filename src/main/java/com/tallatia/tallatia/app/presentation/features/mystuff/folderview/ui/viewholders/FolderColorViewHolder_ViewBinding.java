/*
 * Connects FolderColorViewHolder to its item layout. The selection-border image is both a field
 * and the click target, wired to ClickListener, and the root frame layout is bound as a field.
 * unbind clears both fields and the listener, and it may run only once.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class FolderColorViewHolder_ViewBinding implements Unbinder {

    public FolderColorViewHolder target;

    public View colorView;

    public FolderColorViewHolder_ViewBinding(FolderColorViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and the description naming the field and
        // method is used in that error.
        View view = Utils.findRequiredView(source, R.id.selection_border,
                "field 'colorImageView' and method 'onClick'");
        target.colorImageView = Utils.castView(view, R.id.selection_border,
                "field 'colorImageView'", ImageView.class);
        // Kept so unbind can remove the listener later.
        colorView = view;
        view.setOnClickListener(new ClickListener(target));
        target.rootLayout = Utils.castView(Utils
                .findRequiredView(source, R.id.color_frame_layout, "field 'rootLayout'"),
                R.id.color_frame_layout, "field 'rootLayout'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        FolderColorViewHolder target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.colorImageView = null;
        target.rootLayout = null;

        colorView.setOnClickListener(null);
        colorView = null;
    }
}

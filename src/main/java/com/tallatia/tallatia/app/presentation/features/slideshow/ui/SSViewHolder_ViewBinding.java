/*
 * Connects SSViewHolder's view fields to the views in the row layout by id, and can clear them
 * again. The constructor looks up each required view in the source view and casts it to the
 * field's type. unbind drops the holder reference and nulls every field, so a holder whose views
 * are used after unbinding meets null fields.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.flaviofaria.kenburnsview.KenBurnsView;

public class SSViewHolder_ViewBinding implements Unbinder {
    public SSViewHolder target;

    /**
     * Each lookup requires the view to exist. The label string names the field being filled in.
     */
    public SSViewHolder_ViewBinding(SSViewHolder target, View source) {
        this.target = target;

        target.imageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_ss_image_view, "field 'imageView'"), R.id.list_item_ss_image_view, "field 'imageView'", ImageDraweeView.class);
        target.kenBurnsImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_ss_ken_burns_image_view, "field 'kenBurnsImageView'"), R.id.list_item_ss_ken_burns_image_view, "field 'kenBurnsImageView'", KenBurnsView.class);
        target.playerView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_player_view, "field 'playerView'"), R.id.list_item_player_view, "field 'playerView'", MediaView.class);
        target.progressBar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.exo_buffering, "field 'progressBar'"), R.id.exo_buffering, "field 'progressBar'", ProgressBar.class);
        target.controlsView =  ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.exo_player_control_view, "field 'controlsView'"), R.id.exo_player_control_view, "field 'controlsView'", ViewGroup.class);
        target.helperImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_ss_temporary_image_view, "field 'helperImageView'"), R.id.list_item_ss_temporary_image_view, "field 'helperImageView'", ImageDraweeView.class);
        target.errorTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_ss_error_text_view, "field 'errorTextView'"), R.id.list_item_ss_error_text_view, "field 'errorTextView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SSViewHolder target = this.target;
        // A second unbind fails immediately instead of silently nulling an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call hits the check
        // above.
        this.target = null;

        target.imageView = null;
        target.kenBurnsImageView = null;
        target.playerView = null;
        target.progressBar = null;
        target.controlsView = null;
        target.helperImageView = null;
        target.errorTextView = null;
    }
}

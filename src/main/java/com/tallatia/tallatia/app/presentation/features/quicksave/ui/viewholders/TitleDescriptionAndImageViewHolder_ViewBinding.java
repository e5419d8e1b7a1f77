/*
 * Wires a TitleDescriptionAndImageViewHolder to its layout: the constructor finds each view by id,
 * stores it in the holder's fields and attaches the choose-image click listener, and unbind later
 * clears those fields and the listener. The holder and the select-image button are the only state
 * kept between the two calls. unbind may run only once per binding.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;

public class TitleDescriptionAndImageViewHolder_ViewBinding implements Unbinder {
    public TitleDescriptionAndImageViewHolder target;
    /**
     * Kept only so unbind can detach the click listener; stays null when the layout has no
     * select-image button.
     */
    public View selectImageButtonView;

    public TitleDescriptionAndImageViewHolder_ViewBinding(final TitleDescriptionAndImageViewHolder titleDescriptionAndImageViewHolder, View view) {
        this.target = titleDescriptionAndImageViewHolder;
        // Views here are looked up with plain findViewById instead of findRequiredView, so an id
        // absent from the layout is handed to castView as null.
        titleDescriptionAndImageViewHolder.titleEditText = ViewBindingUtils.castView(view.findViewById(R.id.quick_save_top_layout_folder_name_edit_text), R.id.quick_save_top_layout_folder_name_edit_text, "field 'titleEditText'", TallatiaFontEditText.class);
        titleDescriptionAndImageViewHolder.descriptionEditText = ViewBindingUtils.castView(view.findViewById(R.id.quick_save_top_layout_folder_annotation_text_view), R.id.quick_save_top_layout_folder_annotation_text_view, "field 'descriptionEditText'", TallatiaFontEditText.class);
        titleDescriptionAndImageViewHolder.tallatiaWillSelectTextView = ViewBindingUtils.castView(view.findViewById(R.id.quick_save_top_layout_will_select_image_message_text), R.id.quick_save_top_layout_will_select_image_message_text, "field 'tallatiaWillSelectTextView'", TallatiaFontTextView.class);
        // Looked up once because the same view both fills chooseImageTextView and receives the
        // click listener.
        View selectImageButton = view.findViewById(R.id.quick_save_images_layout_select_image_button);
        titleDescriptionAndImageViewHolder.chooseImageTextView = ViewBindingUtils.castView(selectImageButton, R.id.quick_save_images_layout_select_image_button, "field 'chooseImageTextView'", TallatiaFontTextView.class);
        // The listener is attached only when the button exists; otherwise selectImageButtonView
        // stays null and unbind skips detaching.
        if (selectImageButton != null) {
            this.selectImageButtonView = selectImageButton;
            selectImageButton.setOnClickListener(new ChooseImageClickListener(titleDescriptionAndImageViewHolder));
        }
        // Assigned as a plain View with no castView call, so no type is checked for this field.
        titleDescriptionAndImageViewHolder.imageLayout = view.findViewById(R.id.quick_save_top_layout_images_layout);
        titleDescriptionAndImageViewHolder.typeIconView = ViewBindingUtils.castView(view.findViewById(R.id.type_icon_view), R.id.type_icon_view, "field 'typeIconView'", ImageView.class);
        titleDescriptionAndImageViewHolder.dateTextView = ViewBindingUtils.castView(view.findViewById(R.id.type_date_text_view), R.id.type_date_text_view, "field 'dateTextView'", TallatiaFontTextView.class);
        titleDescriptionAndImageViewHolder.documentHeaderLayout = ViewBindingUtils.castView(view.findViewById(R.id.activity_edit_item_type_layout), R.id.activity_edit_item_type_layout, "field 'documentHeaderLayout'", RelativeLayout.class);
        titleDescriptionAndImageViewHolder.imageView = ViewBindingUtils.castView(view.findViewById(R.id.quick_save_top_layout_images_view), R.id.quick_save_top_layout_images_view, "field 'imageView'", EditScaleImageView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // unbind works on a local copy of target; once target is null a repeated call throws
        // IllegalStateException.
        TitleDescriptionAndImageViewHolder titleDescriptionAndImageViewHolder = this.target;
        if (titleDescriptionAndImageViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent before the holder's fields are nulled.
        this.target = null;
        titleDescriptionAndImageViewHolder.titleEditText = null;
        titleDescriptionAndImageViewHolder.descriptionEditText = null;
        titleDescriptionAndImageViewHolder.tallatiaWillSelectTextView = null;
        titleDescriptionAndImageViewHolder.chooseImageTextView = null;
        titleDescriptionAndImageViewHolder.imageLayout = null;
        titleDescriptionAndImageViewHolder.typeIconView = null;
        titleDescriptionAndImageViewHolder.dateTextView = null;
        titleDescriptionAndImageViewHolder.documentHeaderLayout = null;
        titleDescriptionAndImageViewHolder.imageView = null;
        // Detaching the listener drops the button's reference to a ChooseImageClickListener, which
        // holds the holder.
        View view = this.selectImageButtonView;
        if (view != null) {
            view.setOnClickListener(null);
            this.selectImageButtonView = null;
        }
    }
}

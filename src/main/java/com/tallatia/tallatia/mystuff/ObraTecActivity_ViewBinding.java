/*
 * Connects an ObraTecActivity to its inflated layout. The constructor finds views by resource id
 * in source, casts each to its field's type, wires the image-selection button to a
 * SelectImageClickListener and reads two boolean resources into the activity. Only the
 * select-image view gets a listener, so it alone is kept in a field for unbind to detach. unbind
 * must follow the constructor exactly once. It clears all seventeen view fields and that listener
 * but leaves the two resource flags set.
 */
package com.tallatia.tallatia.mystuff;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;

/**
 * Binds the views and click handlers of an ObraTecActivity layout onto the activity's fields,
 * and undoes that binding in unbind.
 */
public class ObraTecActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by the first unbind; a second call sees null and throws IllegalStateException.
     */
    public ObraTecActivity target;
    /**
     * Held only so unbind can remove the listener installed on the select-image button.
     */
    public View selectImageView;

    /**
     * All view lookups search source; the last step reads two resource flags through source's
     * context.
     */
    public ObraTecActivity_ViewBinding(ObraTecActivity target, View source) {
        this.target = target;
        target.mTitleEditText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_top_layout_folder_name_edit_text, "field 'mTitleEditText'"), R.id.quick_save_top_layout_folder_name_edit_text, "field 'mTitleEditText'", EditText.class);
        target.mAnnotationEditText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_top_layout_folder_annotation_text_view, "field 'mAnnotationEditText'"), R.id.quick_save_top_layout_folder_annotation_text_view, "field 'mAnnotationEditText'", EditText.class);
        // The button view is fetched once. It is cast into mChangeImageTextView and also kept raw
        // for its listener, so its description names both the field and selectImage.
        View view = ViewBindingUtils.findRequiredView(source, R.id.quick_save_images_layout_select_image_button, "field 'mChangeImageTextView' and method 'selectImage'");
        target.mChangeImageTextView = ViewBindingUtils.castView(view, R.id.quick_save_images_layout_select_image_button, "field 'mChangeImageTextView'", AppCompatTextView.class);
        selectImageView = view;
        // Clicks on this view reach target.selectImage through SelectImageClickListener, which
        // holds target until unbind detaches it.
        view.setOnClickListener(new SelectImageClickListener(target));
        target.mImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_top_layout_images_view, "field 'mImageView'"), R.id.quick_save_top_layout_images_view, "field 'mImageView'", EditScaleImageView.class);
        target.toolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_top_layout_card_view, "field 'toolbar'"), R.id.quick_save_top_layout_card_view, "field 'toolbar'", Toolbar.class);
        target.mImageAreaLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_top_layout_images_layout, "field 'mImageAreaLayout'"), R.id.quick_save_top_layout_images_layout, "field 'mImageAreaLayout'", RelativeLayout.class);
        target.typeIconView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.type_icon_view, "field 'typeIconView'"), R.id.type_icon_view, "field 'typeIconView'", ImageView.class);
        target.typeDateTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.type_date_text_view, "field 'typeDateTextView'"), R.id.type_date_text_view, "field 'typeDateTextView'", TextView.class);
        target.activityEditItemTypeLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_edit_item_type_layout, "field 'activityEditItemTypeLayout'"), R.id.activity_edit_item_type_layout, "field 'activityEditItemTypeLayout'", RelativeLayout.class);
        target.mImageHeaderLabel = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_cover_image_header, "field 'mImageHeaderLabel'"), R.id.quick_save_cover_image_header, "field 'mImageHeaderLabel'", AppCompatTextView.class);
        target.mEditTextFields = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_top_layout_title_and_description_layout, "field 'mEditTextFields'"), R.id.quick_save_top_layout_title_and_description_layout, "field 'mEditTextFields'", ViewGroup.class);
        target.mRollNameEditText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_edit_my_stuff_edit_roll_name, "field 'mRollNameEditText'"), R.id.activity_edit_my_stuff_edit_roll_name, "field 'mRollNameEditText'", AppCompatEditText.class);
        // Uses source.findViewById rather than findRequiredView, so this layout does not have to
        // contain the view. When the id is absent, findViewById yields null.
        target.mTabletPortraitTopLayout = ViewBindingUtils.castView(source.findViewById(R.id.activity_edit_top_half_layout), R.id.activity_edit_top_half_layout, "field 'mTabletPortraitTopLayout'", ViewGroup.class);
        target.mImageLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_images_layout, "field 'mImageLayout'"), R.id.quick_save_images_layout, "field 'mImageLayout'", ViewGroup.class);
        // Assigned without castView, taking the found view as it is.
        target.syncGoogleDocument = ViewBindingUtils.findRequiredView(source, R.id.activity_edit_my_stuff_sync_google_doc, "field 'syncGoogleDocument'");
        target.mSelectRelativeLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.quick_save_images_layout_select_relative_layout, "field 'mSelectRelativeLayout'"), R.id.quick_save_images_layout_select_relative_layout, "field 'mSelectRelativeLayout'", RelativeLayout.class);
        target.editGalveDexTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.edit_folder_cover_helper_textview, "field 'editGalveDexTextView'"), R.id.edit_folder_cover_helper_textview, "field 'editGalveDexTextView'", AppCompatTextView.class);
        // The resources come from the source view's context, so the configuration-specific values
        // of that context apply.
        Context context = source.getContext();
        Resources res = context.getResources();
        // These two flags are plain values, not view references, so unbind leaves them untouched.
        target.mIsTabletDevice = res.getBoolean(R.bool.is_tablet_device);
        target.mIsPortrait = res.getBoolean(R.bool.is_portrait);
    }

    @Override
    public final void unbind() {
        // The target is read into a local and the field nulled before any clearing starts. A
        // repeated call therefore fails at once instead of reaching selectImageView, which is null
        // after the first call.
        ObraTecActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleEditText = null;
        target.mAnnotationEditText = null;
        target.mChangeImageTextView = null;
        target.mImageView = null;
        target.toolbar = null;
        target.mImageAreaLayout = null;
        target.typeIconView = null;
        target.typeDateTextView = null;
        target.activityEditItemTypeLayout = null;
        target.mImageHeaderLabel = null;
        target.mEditTextFields = null;
        target.mRollNameEditText = null;
        // Cleared unconditionally. If the view was absent at bind time the field is already null,
        // and nulling it again changes nothing.
        target.mTabletPortraitTopLayout = null;
        target.mImageLayout = null;
        target.syncGoogleDocument = null;
        target.mSelectRelativeLayout = null;
        target.editGalveDexTextView = null;

        // Only this view had a listener, so it is the only one detached. After this the binding
        // holds no reference to the activity or any of its views.
        selectImageView.setOnClickListener(null);
        selectImageView = null;
    }
}

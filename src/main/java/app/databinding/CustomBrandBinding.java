/*
 * Binds the custom brand screen layout to a CustomBrandViewModel. setViewModel stores the model,
 * sets bit 0x1 and requests a rebind. executeBindings then copies and clears mDirtyFlags, reads
 * brandMode and brand, and applies texts, enabled states, visibilities, the image and a top
 * margin. mDirtyFlags is the shared state and is only touched inside synchronized(this). The
 * constructor must map the views before the super call can receive them, and it ends with
 * invalidateAll to schedule the first full bind. Taps on the save button and the choose-image text
 * come back through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.CustomBrandViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters2;
import callback.ClickListener;
import util.AppUtils;

public final class CustomBrandBinding extends CustomBrandBindingBase implements ClickListener.ClickHandler {

    /**
     * Maps view ids that carry no binding expression to their slot in the array built by
     * mapBindings. Slot 8, for example, becomes the toolbar handed to the super constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_info_toolbar, 8);
        sViewsWithIds.put(R.id.custom_brand_name_input_layout, 9);
    }

    /**
     * -1 sets every bit until invalidateAll() reduces it to the initial-bind bit 0x2.
     */
    public long mDirtyFlags = -1L;

    /** Inflates the custom brand screen; the layout is bound by this class. */
    @NonNull
    public static CustomBrandBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate has a generic return type, so the result is cast to
        // CustomBrandBinding when it is returned. If the layout is bound by another class, that
        // cast throws ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_custom_brand, root,
                attachToRoot);
    }

    public final ClickListener mCallback2;

    public final ClickListener mCallback1;

    public CustomBrandBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private CustomBrandBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each slot is cast to the type the super constructor expects, so a slot holding a
        // different view type throws ClassCastException here.
        super(bindingComponent, root, (AppCompatButton) bindings[7], (TallatiaFontTextView) bindings[2], (ImageDraweeView) bindings[1], (AppCompatEditText) bindings[3], (TextInputLayout) bindings[5], (AppCompatTextView) bindings[4], (AppCompatEditText) bindings[6], (MaterialToolbar) bindings[8]);
        this.saveButton.setTag(null);
        this.chooseImageText.setTag(null);
        this.brandImage.setTag(null);
        this.nameEditText.setTag(null);
        this.descriptionInputLayout.setTag(null);
        this.infoText.setTag(null);
        this.descriptionEditText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source ids 2 and 1 are the values onClick switches on. executeBindings attaches
        // mCallback2 to saveButton and mCallback1 to chooseImageText.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        // Replaces the initial -1 with 0x2, so the first executeBindings does a full bind,
        // including the click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes the
                // 0x3 test in executeBindings, so the model is reread anyway.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Always false, so no field change marks this binding dirty. Changes made inside an
        // unchanged view model reach the views only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void setViewModel(CustomBrandViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 flags a model change; notifyPropertyChanged(56) then notifies anything observing the viewModel
            // property.
            mDirtyFlags |= 0x1L;
        }
        // 56: id of the viewModel variable
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // The model is read at tap time, so a model replaced by setViewModel receives later taps
        // without the listeners being rewired.
        switch (sourceId) {
            // A save button tap asks the model to create the brand, and a choose-image tap (case
            // 1) fires pickImageEvent. In both cases the tap is ignored while the model is null.
            case 2: {
                // localize variables for thread safety
                CustomBrandViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.createBrand("", "");
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                CustomBrandViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pickImageEvent.call();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means flags raised by another thread during this
        // pass are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // localize variables for thread safety
        CustomBrandViewModel viewModel = this.viewModel;
        long viewModelDirtyFlags = dirtyFlags & 0x3L;
        String chooseImageLabel = null;
        boolean fieldsEnabled;
        String imageUrl;
        String brandName;
        String brandDescription;
        int infoTextVisibility;
        float chooseImageMarginTop;
        int brandImageVisibility;
        int chooseImageVisibility;
        int saveButtonVisibility;
        int descriptionLayoutVisibility;
        if (viewModelDirtyFlags != 0L) {
            boolean hideDescriptionLayout;
            boolean hideInfoText;
            boolean hasImage;
            boolean showChooseImage;
            boolean showSaveButton;
            // Worked case: brandMode 1 with a blank description gives info text GONE, save button
            // VISIBLE, choose-image GONE, disabled fields and description layout GONE. brandMode 0
            // gives info VISIBLE, save GONE, choose-image VISIBLE, enabled fields and description
            // VISIBLE. An image counts as present if either the stored URL or the picked URI is
            // non-blank.
            if (viewModel != null) {
                int infoMode = viewModel.brandMode;
                hideInfoText = infoMode == 1;
                hasImage = AppUtils.isNotBlank(viewModel.brand.getImageUrl())
                        || AppUtils.isNotBlank(viewModel.brand.imageUri);
                fieldsEnabled = viewModel.brandMode != 1;
                // a newly selected image takes precedence over the stored one
                imageUrl = AppUtils.isNotBlank(viewModel.brand.imageUri)
                        ? viewModel.brand.imageUri
                        : viewModel.brand.getImageUrl();
                int chooseMode = viewModel.brandMode;
                showChooseImage = chooseMode == 2 || chooseMode == 0;
                brandName = viewModel.brand.getName();
                brandDescription = viewModel.brand.getDescription();
                int saveMode = viewModel.brandMode;
                showSaveButton = saveMode == 1;
                hideDescriptionLayout = saveMode == 1 && AppUtils.isBlank(viewModel.brand.getDescription());
            } else {
                brandDescription = null;
                imageUrl = null;
                brandName = null;
                hideInfoText = false;
                showChooseImage = false;
                hideDescriptionLayout = false;
                hasImage = false;
                fieldsEnabled = false;
                showSaveButton = false;
            }
            if (viewModelDirtyFlags != 0L) {
                // These higher bits only record, in the local copy, which branch each condition
                // took. mDirtyFlags is not changed by them.
                dirtyFlags |= hideInfoText ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hasImage ? 2184L : 1092L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showChooseImage ? 32L : 16L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showSaveButton ? 512L : 256L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= hideDescriptionLayout ? 8192L : 4096L;
            }
            infoTextVisibility = hideInfoText ? View.GONE : View.VISIBLE;
            // The label and the margin both follow hasImage. With an image present, the text
            // offers a new image and takes the with-image top margin.
            chooseImageLabel = this.chooseImageText.getResources()
                    .getString(hasImage ? R.string.label_generic_image_selector_choose_new_image
                    : R.string.label_generic_image_selector_choose_an_image);
            chooseImageMarginTop = hasImage
                    ? this.chooseImageText.getResources().getDimension(R.dimen.fragment_custom_brand_choose_margin_top_with_image)
                    : this.chooseImageText.getResources().getDimension(R.dimen.fragment_custom_brand_choose_margin_top);
            brandImageVisibility = hasImage ? View.VISIBLE : View.GONE;
            chooseImageVisibility = showChooseImage ? View.VISIBLE : View.GONE;
            saveButtonVisibility = showSaveButton ? View.VISIBLE : View.GONE;
            descriptionLayoutVisibility = hideDescriptionLayout ? View.GONE : View.VISIBLE;
        } else {
            // Java needs these locals assigned on every path. The values never reach the views,
            // because every view write below is guarded by a bit test that fails on this path.
            chooseImageMarginTop = 0.0F;
            brandDescription = null;
            imageUrl = null;
            brandName = null;
            infoTextVisibility = 0;
            brandImageVisibility = 0;
            chooseImageVisibility = 0;
            descriptionLayoutVisibility = 0;
            saveButtonVisibility = 0;
            fieldsEnabled = false;
        }
        // Listeners are attached only on a full bind (0x2), not when setViewModel sets 0x1 alone.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.saveButton.setOnClickListener(mCallback2);
            this.chooseImageText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            this.saveButton.setVisibility(saveButtonVisibility);
            BindingAdapters2.setText(this.chooseImageText, chooseImageLabel);
            this.chooseImageText.setVisibility(chooseImageVisibility);
            View chooseImageView = this.chooseImageText;
            Float marginTop = chooseImageMarginTop;
            // The text's layout params must be MarginLayoutParams, or the cast throws
            // ClassCastException. intValue truncates the pixel dimension, so 12.7f becomes a 12 px
            // margin.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) chooseImageView.getLayoutParams();
            layoutParams.topMargin = marginTop.intValue();
            chooseImageView.setLayoutParams(layoutParams);
            this.brandImage.setVisibility(brandImageVisibility);
            ImageDraweeView.setImageWithSize(this.brandImage, imageUrl, 0, 0);
            this.nameEditText.setEnabled(fieldsEnabled);
            BindingAdapters2.setText(this.nameEditText, brandName);
            this.descriptionInputLayout.setVisibility(descriptionLayoutVisibility);
            this.infoText.setVisibility(infoTextVisibility);
            this.descriptionEditText.setEnabled(fieldsEnabled);
            BindingAdapters2.setText(this.descriptionEditText, brandDescription);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Holds the views of the custom brand screen for a data-binding subclass, which passes them to the
 * constructor and implements setViewModel. The constructor stores each view once. It then stores
 * the brand image and the two edit texts a second time under the screen's own names, so each pair
 * of names refers to the same view object. getViewModel returns whatever the subclass last stored
 * in viewModel, or null before anything is stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.CustomBrandViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

/**
 * Abstract binding of the custom brand screen: the brand image with its choose-image text, the
 * name and description inputs, the info text, the save button and the toolbar.
 */
public abstract class CustomBrandBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton saveButton;

    @NonNull
    public final TallatiaFontTextView chooseImageText;

    @NonNull
    public final ImageDraweeView brandImage;

    @NonNull
    public final AppCompatEditText nameEditText;

    @NonNull
    public final TextInputLayout descriptionInputLayout;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatEditText descriptionEditText;

    @NonNull
    public final MaterialToolbar toolbar;

    /** The screen's names for the brand image and the two inputs. */
    @NonNull
    public final ImageDraweeView avatarImage;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText descriptionInput;

    /** Backing value of setViewModel; the subclass reads it on rebind and on clicks. */
    @Nullable
    public CustomBrandViewModel viewModel;

    public CustomBrandBindingBase(Object bindingComponent, View root, AppCompatButton saveButton,
            TallatiaFontTextView chooseImageText, ImageDraweeView brandImage,
            AppCompatEditText nameEditText, TextInputLayout descriptionInputLayout,
            AppCompatTextView infoText, AppCompatEditText descriptionEditText, MaterialToolbar toolbar) {
        super(0, root, bindingComponent);
        this.saveButton = saveButton;
        this.chooseImageText = chooseImageText;
        this.brandImage = brandImage;
        this.nameEditText = nameEditText;
        this.descriptionInputLayout = descriptionInputLayout;
        this.infoText = infoText;
        this.descriptionEditText = descriptionEditText;
        this.toolbar = toolbar;
        // These three assignments reuse the objects passed as brandImage, nameEditText and
        // descriptionEditText, so text or an image set through either name lands on the same view;
        // changing one of a pair without the other would make the names point at different views.
        this.avatarImage = brandImage;
        this.nameInput = nameEditText;
        this.descriptionInput = descriptionEditText;
    }

    /**
     * getViewModel only reads the viewModel field, so an implementation that does not store its
     * argument there leaves getViewModel returning the older value.
     */
    public abstract void setViewModel(@Nullable CustomBrandViewModel viewModel);

    @Nullable
    public CustomBrandViewModel getViewModel() {
        return viewModel;
    }
}

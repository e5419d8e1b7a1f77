/*
 * Binds a branding screen holding a save button, brandingNameText, a toolbar, a switch, a radio
 * group, an image and other views found by ID. Its only bound values are set on a full rebind: the
 * save button's click listener, and brandingNameText parsed from a string resource as HTML. The
 * view model is read only when the save button is clicked, so setting it marks a bit but changes
 * no view.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters2;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.WelvoVanViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;
import callback.ClickListener;

public final class FragmentWelvoVanBinding2 extends FragmentWelvoVanBinding implements ClickListener.ClickHandler {


    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ClickListener mCallback33;

    public FragmentWelvoVanBinding2(@NonNull View root,
                                       androidx.databinding.DataBindingComponent bindingComponent) {
        // 13 slots with no includes: 0–2 are the views whose tags are cleared below, and 3–12 are
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentWelvoVanBinding2(
            androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (MaterialToolbar) bindings[3]
                , (AppCompatButton) bindings[1]
                , (SwitchCompat) bindings[5]
                , (TextView) bindings[2]
                , (ImageDraweeView) bindings[10]
                , (View) bindings[12]
                , (RadioGroup) bindings[7]
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[8]);
        this.saveButton.setTag(null);
        this.brandingNameText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil can find it.
        _root.setTag(R.id.dataBinding, this);
        // Id 1 is the only callback, and onClick() does not check the id.
        mCallback33 = new ClickListener(this, 1);
        invalidateAll();
    }

    static {


        sViewsWithIds = new SparseIntArray();
        // View IDs mapped to slots 3–12.
        sViewsWithIds.put(R.id.brand_folder_toolbar_layout, 3);

        sViewsWithIds.put(R.id.fragment_brand_folder_layout, 4);

        sViewsWithIds.put(R.id.fragment_brand_auto_assigned_switch, 5);

        sViewsWithIds.put(R.id.fragment_select_brand_options_label, 6);

        sViewsWithIds.put(R.id.fragment_brand_options_radio_group_layout, 7);

        sViewsWithIds.put(R.id.fragment_folder_brand_image_layout, 8);

        sViewsWithIds.put(R.id.fragment_preview_my_brand_label, 9);

        sViewsWithIds.put(R.id.fragment_brand_image_view, 10);

        sViewsWithIds.put(R.id.fragment_brand_url_text_view, 11);

        sViewsWithIds.put(R.id.fragment_brand_options_disabled_view, 12);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; 0x1, the view model, starts no work in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setViewModel(WelvoVanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The stored view model is what onClick() reads later.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so a setter running during this pass schedules
            // another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {


            // Runs only on a full rebind, so the text is parsed once per invalidateAll() and not
            // on each view model change.
            this.saveButton.setOnClickListener(mCallback33);
            // The string resource is parsed with legacy HTML rules, so its markup becomes spans
            // before the adapter sets the text.
            BindingAdapters2.setText(this.brandingNameText, Html.fromHtml(brandingNameText.getResources().getString(R.string.fragment_brand_folder_description), Html.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public final void onClick(View callbackArg_0, int handlerId) {
        // viewModel
        WelvoVanViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.selectedBrand == null
        boolean viewModelSelectedBrand = false;

        // A null view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With no brand chosen, the click posts null to brandEvent instead of saving;
            // otherwise saveWelvoVan() runs.
            viewModelSelectedBrand = (viewModel.selectedBrand) == (null);

            if (viewModelSelectedBrand) {

                viewModel.brandEvent.setValue(null);
            } else {

                viewModel.saveWelvoVan();
            }
        }
    }
}

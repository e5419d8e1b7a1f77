package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.changelayout.ChangeLayoutViewModel;

import app.folder2.FolderHolder;

/**
 * Change layout dialog: the tab layout shows whether the user's or the folder's layout applies,
 * following the view model's layout mode ("user" is tab 0, "folder" tab 1).
 */
public final class ChangeLayoutDialogBinding extends ChangeLayoutBinding {

    /** Bit 0x1: tabs; bit 0x2: view model; bit 0x4: full rebind. */
    public long mDirtyFlags = -1L;

    public ChangeLayoutDialogBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ChangeLayoutDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatButton) bindings[5],
                (TabLayout) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.tabLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The two layouts the dialog offers: a tap picks it for the selected tab (whose layout: the user's or the
        // folder's), reports it to the folder (layoutStyleEvent) and closes the dialog (resetEvent).
        this.button1.setOnClickListener(v -> chooseLayout("grid"));
        this.button2.setOnClickListener(v -> chooseLayout("list"));
        invalidateAll();
    }

    private void chooseLayout(String layoutStyle) {
        ChangeLayoutViewModel viewModel = this.mViewModel;
        if (viewModel == null) return;
        viewModel.setLayoutStyle(this.tabLayout.getSelectedTabPosition(), layoutStyle);
        viewModel.layoutStyleEvent.setValue(viewModel.layoutUrl);
        viewModel.resetEvent.setValue(null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void setTabs(FolderHolder tabs) {
        this.mTabs = tabs;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ChangeLayoutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangeLayoutViewModel viewModel = this.mViewModel;
        // A new tabs holder means the view model's layout mode may have changed: select the tab
        // that matches it. Selecting the tab already selected fires no listener.
        if ((dirtyFlags & 0x7L) != 0L && viewModel != null) {
            int position = "folder".equals(viewModel.layoutUrl) ? 1 : 0;
            TabLayout.Tab tab = this.tabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
    }
}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.GoogleDocAccessNoticeViewModel;

/**
 * Google Doc access notice: each of the three texts fires one of the view model's events (sign in
 * again, open the account settings, continue without access).
 */
public final class GoogleDocNoticeBinding2 extends GoogleDocNoticeBinding implements ClickListener.ClickHandler {

    /** Bit 0x1: view model; bit 0x2: full rebind. */
    public long mDirtyFlags = -1L;

    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    private final AppCompatTextView mboundView4;

    public GoogleDocNoticeBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private GoogleDocNoticeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.linkText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setViewModel(GoogleDocAccessNoticeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // The listeners never change, so they are attached on a full rebind only; taps read the
        // current view model.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.titleText.setOnClickListener(mCallback1);
            this.bodyText.setOnClickListener(mCallback2);
            this.linkText.setOnClickListener(mCallback3);
        }
        // The message names the account the notice is about (the view model's accountEmail).
        if ((dirtyFlags & 0x3L) != 0L) {
            GoogleDocAccessNoticeViewModel viewModel = this.viewModel;
            this.mboundView4.setText(this.mboundView4.getResources().getString(R.string.label_google_doc_no_access,
                    viewModel != null ? viewModel.accountEmail : ""));
        }
    }

    /** With no view model set a tap does nothing. */
    @Override
    public void onClick(View view, int sourceId) {
        GoogleDocAccessNoticeViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.dismissEvent.call();
                break;
            case 2:
                viewModel.openSettingsEvent.call();
                break;
            case 3:
                viewModel.continueEvent.call();
                break;
        }
    }
}

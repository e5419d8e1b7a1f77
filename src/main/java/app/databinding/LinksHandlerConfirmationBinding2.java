/*
 * Binds a dialog that asks whether to open a link externally, with a message, two buttons, a
 * tappable remember text and a checkbox. setViewModel() sets bit 1 and invalidateAll() sets bit 2;
 * executeBindings() rebuilds the message from the view model's site name when either bit is set,
 * and attaches the three click listeners only under bit 2. Each click comes back through a
 * ClickCallback to onClick(), which reads the checkbox and forwards its state to the view model at
 * click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.linkshandler.LinksHandlerConfirmationViewModel;

import adapters.BindingAdapters2;
import callback.ClickCallback;

public final class LinksHandlerConfirmationBinding2 extends DialogExternalLinksConfirmationBinding implements ClickCallback.ClickListener {
    public final ClickCallback checkedChangeListener;
    public final ClickCallback confirmClickListener;
    /**
     * Bit 1 marks a new view model, bit 2 a full rebind; the constructor's invalidateAll()
     * replaces the initial -1 with 2.
     */
    public long dirtyFlags = -1L;
    public final ClickCallback openExternalListener;
    /**
     * Lists only slots 5 to 8; the constructor reads slot 0 as the root and slots 1 to 4 as text
     * views, which are not listed here.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static  {
        VIEW_ID_MAP.put(R.id.title, 5);
        VIEW_ID_MAP.put(com.tallatia.tallatia.R.id.title_divider, 6);
        VIEW_ID_MAP.put(com.tallatia.tallatia.R.id.remember_my_choice_checkbox, 7);
        VIEW_ID_MAP.put(com.tallatia.tallatia.R.id.content_divider, 8);
    }

    public LinksHandlerConfirmationBinding2(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // 9 slots, 0 through 8, and no included layouts.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEW_ID_MAP));
    }

    private LinksHandlerConfirmationBinding2(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatCheckBox) bindings[7]);
        this.confirmButton.setTag(null);
        this.messageText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.openExternalButton.setTag(null);
        this.rememberText.setTag(null);
        view.setTag(com.tallatia.tallatia.R.id.dataBinding, this);
        // The ids 3, 2 and 1 are the cases onClick() switches on, so each listener reaches its own
        // branch.
        this.confirmClickListener = new ClickCallback(this, 3);
        this.openExternalListener = new ClickCallback(this, 2);
        this.checkedChangeListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String bindingString;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LinksHandlerConfirmationViewModel viewModel = this.viewModel;
        // Mask 3 is bit 1 or bit 2. After only setViewModel(), flags are 1: 1 & 3 is non-zero, so
        // the message is rebuilt, while 1 & 2 is zero, so the listeners are not set again.
        if ((dirtyFlags & 3L) != 0L) {
            String str;
            if (viewModel != null) {
                str = viewModel.siteName;
            } else {
                // With no view model the message is still formatted, with a null site name as the
                // argument.
                str = null;
            }
            bindingString = this.messageText.getResources().getString(com.tallatia.tallatia.R.string.label_confirmation_open_links_in_external_browser, str);
        } else {
            bindingString = null;
        }
        // The listeners need no view model value when attached, because onClick() reads
        // this.viewModel when a click arrives.
        if ((dirtyFlags & 2L) != 0L) {
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            this.openExternalButton.setOnClickListener(this.openExternalListener);
            this.rememberText.setOnClickListener(this.checkedChangeListener);
        }
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters2.setText(this.messageText, bindingString);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, which does no harm: mask 3 still rebuilds the
            // message from the current view model.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setViewModel(LinksHandlerConfirmationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View v, int which) {
        LinksHandlerConfirmationViewModel viewModel;
        // The checkbox is read at click time; the binding never stores its state.
        CompoundButton compoundButton = this.rememberCheckBox;
        switch (which) {
            case 1:
                viewModel = this.viewModel;
                // Both the view model and the checkbox must exist; otherwise the tap is ignored.
                if (viewModel != null && compoundButton != null) {
                    compoundButton.isChecked();
                    viewModel.applyLinkPreference(compoundButton.isChecked(), false);
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null && compoundButton != null) {
                    compoundButton.isChecked();
                    boolean shouldRememberChoice = compoundButton.isChecked();
                    // The analytics event is logged before the preference is applied, with true as
                    // the second argument where case 1 passes false.
                    viewModel.analytics.logEvent("external_link_open_standard");
                    viewModel.applyLinkPreference(shouldRememberChoice, true);
                    return;
                }
                return;
            case 3:
                LinksHandlerConfirmationViewModel linksHandlerConfirmationViewModel = this.viewModel;
                if (linksHandlerConfirmationViewModel != null) {
                    // Only the view model is needed here: the link opener gets onLinkError()
                    // first, then resultEvent is set to null.
                    linksHandlerConfirmationViewModel.linkOpener.onLinkError();
                    linksHandlerConfirmationViewModel.resultEvent.setValue(null);
                    return;
                }
                return;
            default:
                return;
        }
    }
}

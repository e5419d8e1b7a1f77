/*
 * Binds one row of the biometric lock timer list. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings later takes the bits and clears them under the lock,
 * then sets the row's text and check icon. The label comes from the policy's type. The check shows
 * only when the stored policy has the same class as the row's policy.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.biometrics.ui.BiometricSettingsViewModel;

import app.biometric.settings.ContextHolder;
import app.security.biometriclock.FifteenMinutesLockPolicy;
import app.security.biometriclock.FiveMinutesLockPolicy;
import app.security.biometriclock.ImmediateLockPolicy;
import app.security.biometriclock.LockPolicy;
import app.security.biometriclock.OneHourLockPolicy;
import app.security.biometriclock.OneMinuteLockPolicy;
import app.security.biometriclock.TenMinutesLockPolicy;
import app.security.biometriclock.ThirtyMinutesLockPolicy;

/**
 * Biometric lock timer row: names the row's lock policy and shows the check mark when it is the
 * stored policy.
 */
public final class BiometricDurationItemBinding extends BiometricSettingsBinding {

    /** Bits: 0x1 session, 0x2 policy, 0x4 view model; 0x8 full rebind. */
    public long mDirtyFlags = -1L;

    public BiometricDurationItemBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings collects three views into an array, indices 0 to 2, which the private
        // constructor casts to the root and the two child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private BiometricDurationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This replaces the initial -1 with the full-rebind bit, so the first executeBindings sets
        // both the text and the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are only read or written under this object's lock, so a setter's bit cannot be
        // lost while executeBindings takes and clears them.
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // No observable fields are watched, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void setSession(ContextHolder session) {
        this.session = session;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setBiometricState(LockPolicy biometricState) {
        this.biometricState = biometricState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(BiometricSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter that runs after this
        // point marks its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LockPolicy policy = this.biometricState;
        BiometricSettingsViewModel viewModel = this.viewModel;
        // The 0xF mask covers all four bits, so any setter updates both views. For example, a lone
        // setViewModel (0x4) still resets the title as well as the icon.
        if ((dirtyFlags & 0xFL) != 0L) {
            this.titleText.setText(labelOf(policy));
            // Policies are told apart by type: the row is checked when its policy is the stored one.
            boolean selected = policy != null && viewModel != null
                    && viewModel.getBiometricPreferences().getLockPolicy().getClass() == policy.getClass();
            // INVISIBLE hides the check but keeps its space in the layout.
            this.iconImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Checks run top to bottom by instanceof. A null policy, or a LockPolicy of any other type,
     * falls through to the disabled label.
     */
    private static int labelOf(LockPolicy policy) {
        if (policy instanceof ImmediateLockPolicy) {
            return R.string.label_lock_policy_immediately;
        } else if (policy instanceof OneMinuteLockPolicy) {
            return R.string.label_lock_policy_one_minute;
        } else if (policy instanceof FiveMinutesLockPolicy) {
            return R.string.label_lock_policy_five_minutes;
        } else if (policy instanceof TenMinutesLockPolicy) {
            return R.string.label_lock_policy_ten_minutes;
        } else if (policy instanceof FifteenMinutesLockPolicy) {
            return R.string.label_lock_policy_fifteen_minutes;
        } else if (policy instanceof ThirtyMinutesLockPolicy) {
            return R.string.label_lock_policy_thirty_minutes;
        } else if (policy instanceof OneHourLockPolicy) {
            return R.string.label_lock_policy_one_hour;
        }
        return R.string.label_lock_policy_disabled;
    }
}

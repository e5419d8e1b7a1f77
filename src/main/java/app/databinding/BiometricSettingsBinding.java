/*
 * Abstract data-binding base for a row with an icon and a title. It keeps the two views and three
 * bound variables: a view model, a session holder and a lock policy. Subclasses implement the
 * three setters. The getters return the stored fields as they are, since nothing in this class
 * writes them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.biometrics.ui.BiometricSettingsViewModel;
import app.biometric.settings.ContextHolder;
import app.security.biometriclock.LockPolicy;

public abstract class BiometricSettingsBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    // Not public, so Kotlin's `binding.biometricState = ...` calls setBiometricState, which marks the row for rebinding.
    protected LockPolicy biometricState;
    public BiometricSettingsViewModel viewModel;
    public ContextHolder session;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The title view comes before the icon here, unlike the field order. The three variables start
     * null until a setter or direct assignment fills them.
     */
    public BiometricSettingsBinding(final Object o, final View view, final AppCompatTextView titleText, final AppCompatImageView iconImage) {
        super(0, view, o);
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public abstract void setSession(final ContextHolder p0);

    public abstract void setBiometricState(final LockPolicy p0);

    public abstract void setViewModel(final BiometricSettingsViewModel p0);

    public ContextHolder getSession() {
        return session;
    }

    public LockPolicy getBiometricState() {
        return biometricState;
    }

    public BiometricSettingsViewModel getViewModel() {
        return viewModel;
    }
}

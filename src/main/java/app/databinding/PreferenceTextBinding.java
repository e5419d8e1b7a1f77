/*
 * Binds one choice row of a preference list. The row shows a value's pretty name and icon, shows a
 * check mark when the value's key equals the preference's current value, and saves the key through
 * the listener when tapped. Three setters store the value (mUser), the listener (mTheme) and the
 * preference (mProfile), and each sets its own dirty bit. executeBindings then redoes only the
 * parts whose inputs changed, and bit 0x8 stands for a full rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferencesScreenPresenter;
import com.tallatia.tallatia.common.customviews.PreferenceTextView;
import adapters.BindingAdapters2;
import app.common.callbacks.PreferenceChangeListener;
import callback.ClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public final class PreferenceTextBinding extends PreferenceBinding implements callback.ClickListener.ClickHandler {

    // listeners
    public final ClickListener clickCallback;

    /**
     * Bits: 0x1 is the preference, 0x2 the value, 0x4 the listener and 0x8 a full rebind. Bits
     * 0x10 and 0x20 record the check result only on executeBindings' local copy.
     */
    public long mDirtyFlags = -1L;


    public PreferenceTextBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // A single slot: the root view is itself the PreferenceTextView.
        super(bindingComponent, root, (PreferenceTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.preferenceText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Source id 1; onClick ignores the id because this is the only callback.
        clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setUser(EnumeratedValuesItem User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setTheme(PreferenceChangeListener Theme) {
        // The listener changes no view, so bit 0x4 is in none of executeBindings' masks; clicks
        // read mTheme when they happen.
        this.mTheme = Theme;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void setProfile(PreferenceItem Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // theme
        EnumeratedValuesItem theUser = mUser;
        PreferenceChangeListener themeListener = mTheme;
        PreferenceItem profile = mProfile;
        // theme != null && user != null
        boolean themeJavaLangObjectNull = themeListener != null && theUser != null;
        // Both the listener and the value must be set, but the preference may be null and is
        // passed on as it is. The listener must be a PreferencesScreenPresenter or the cast throws
        // ClassCastException.
        if (themeJavaLangObjectNull) {
            String userKey = theUser.getKey();
            ((PreferencesScreenPresenter) themeListener).saveItemValue(profile, userKey);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIconName = null;
        java.lang.Object profileCurrentValue = null;
        com.tallatia.tallatia.app.data.models.PreferenceItem profile = mProfile;
        java.lang.String userKey = null;
        java.lang.String userPrettyName = null;
        com.tallatia.tallatia.app.data.models.EnumeratedValuesItem user = mUser;
        android.graphics.drawable.Drawable userKeyEqualsProfileCurrentValueCheckStandardAndroidGraphicsDrawableNull = null;
        // Mask 0xb covers the preference, the value or a full rebind, because the check mark
        // depends on both. Example: setProfile alone leaves 0x1, which passes 0xb but not 0xa, so
        // only the check mark is redone while the text and icon stay.
        if ((dirtyFlags & 0xbL) != 0) {
            if (profile != null) {
                // read profile.currentValue
                profileCurrentValue = profile.getCurrentValue();
            }
            if (user != null) {
                // read user.key
                userKey = user.getKey();
            }

            // read profile.currentValue.equals(user.key)
            boolean userKeyEqualsProfileCurrentValue = false;
            // A null current value counts as no match, which means no check mark.
            if (profileCurrentValue != null) {
                userKeyEqualsProfileCurrentValue = (profileCurrentValue.equals(userKey));
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (userKeyEqualsProfileCurrentValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read profile.currentValue.equals(user.key) ? @drawable/check_standard : null
            userKeyEqualsProfileCurrentValueCheckStandardAndroidGraphicsDrawableNull = (userKeyEqualsProfileCurrentValue) ? AppCompatResources.getDrawable(preferenceText.getContext(), R.drawable.check_standard) : null;
        }
        // Mask 0xa covers the value or a full rebind, because the name and icon depend only on the
        // value.
        if ((dirtyFlags & 0xaL) != 0) {



            if (user != null) {
                // read user.prettyName
                userPrettyName = user.getPrettyName();
                // read user.iconName
                userIconName = user.iconName;
            }
        }
        // The listener is attached only on a full rebind; later setter calls need not re-attach
        // it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.preferenceText.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters2.setText(this.preferenceText, userPrettyName);
            this.preferenceText.setPreferenceIcon(userIconName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // the check mark goes in the end (right) slot, the other slots are kept
            PreferenceTextView preferenceText = this.preferenceText;
            // getCompoundDrawables returns left, top, right and bottom in that order, so index 2
            // is replaced; a null there removes an earlier check mark.
            Drawable[] compoundDrawables = preferenceText.getCompoundDrawables();
            preferenceText.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], userKeyEqualsProfileCurrentValueCheckStandardAndroidGraphicsDrawableNull, compoundDrawables[3]);
        }
    }
}

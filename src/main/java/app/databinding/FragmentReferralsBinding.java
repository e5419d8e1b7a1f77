/*
 * Declares the data-binding fields and variable setters for the referrals screen; a subclass
 * implements the setters and writes the texts. inflate goes through DataBindingUtil, which
 * inflates fragment_referrals and returns the binding instance created for that layout. setWrapper
 * and getWrapper give the referral-wrapper variable a second name, passing through to the abstract
 * setter and reading its backing field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.R;

import app.referrals.ui.ReferralWrapper;
import app.sharing.PermissionView;

/**
 * Abstract binding of the referrals screen: the bound texts in slots 1 to 7 (copy, start, no
 * rewards, awarded, pending, storage, awarded-link), the screen message and the toolbar.
 */
public abstract class FragmentReferralsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView mboundView1;

    @NonNull
    public final AppCompatTextView fragmentReferralsMessage;

    @NonNull
    public final AppCompatTextView mboundView2;

    @NonNull
    public final AppCompatTextView mboundView3;

    @NonNull
    public final AppCompatTextView mboundView4;

    @NonNull
    public final AppCompatTextView mboundView5;

    @NonNull
    public final AppCompatTextView mboundView6;

    @NonNull
    public final AppCompatTextView mboundView7;

    @NonNull
    public final MaterialToolbar toolbar;

    /** Backing values of the two variables; the subclass reads them on rebind and on clicks. */
    @Nullable
    public PermissionView mPermissionView;

    @Nullable
    public ReferralWrapper mReferralWrapper;

    public FragmentReferralsBinding(Object bindingComponent, View root, AppCompatTextView mboundView1,
            AppCompatTextView fragmentReferralsMessage, AppCompatTextView mboundView2,
            AppCompatTextView mboundView3, AppCompatTextView mboundView4, AppCompatTextView mboundView5,
            AppCompatTextView mboundView6, AppCompatTextView mboundView7, MaterialToolbar toolbar) {
        super(0, root, bindingComponent);
        this.mboundView1 = mboundView1;
        this.fragmentReferralsMessage = fragmentReferralsMessage;
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.mboundView5 = mboundView5;
        this.mboundView6 = mboundView6;
        this.mboundView7 = mboundView7;
        this.toolbar = toolbar;
    }

    public abstract void setPermissionView(@Nullable PermissionView permissionView);

    public abstract void setReferralWrapper(@Nullable ReferralWrapper referralWrapper);

    /** The referral wrapper under the shorter name the screen sets it by. */
    public void setWrapper(@Nullable ReferralWrapper wrapper) {
        // Delegates to the abstract setter so the subclass's dirty flagging and rebind still
        // happen; writing mReferralWrapper directly would skip them.
        setReferralWrapper(wrapper);
    }

    @Nullable
    public ReferralWrapper getWrapper() {
        // Returns the backing field as it stands, which is null until a wrapper has been set.
        return mReferralWrapper;
    }

    @NonNull
    public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The return type is inferred from the declared result; DataBindingUtil returns the
        // binding for this layout id, and with attachToRoot true the inflated view is also added
        // to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_referrals, root, attachToRoot);
    }
}

/*
 * Concrete data binding for the referrals screen. Its constructor maps 17 view slots, passes nine
 * of them to FragmentReferralsBinding, registers itself on the root, creates three ClickListener
 * callbacks that route back to onClick, and invalidates everything. The PermissionView and
 * ReferralWrapper setters set dirty bits and request a rebind. executeBindings turns the wrapper's
 * reward summary into texts and visibilities for four views and, on a full rebind, attaches the
 * click listeners. onClick reads the PermissionView at click time, so changing it needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReferralStatus;
import com.tallatia.tallatia.app.data.models.RewardSummary;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.referrals.ui.ReferralWrapper;
import app.sharing.PermissionView;

public final class ReferralsFragmentBinding extends FragmentReferralsBinding implements ClickListener.ClickHandler {

  /**
   * Maps layout ids to slots 8 to 16. Slots 1 to 7 are tagged bound views and slot 0 is the root.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  // 0x1: permission view, 0x2: referral wrapper, 0x4: full rebind
  public long mDirtyFlags = -1L;

  /**
   * Each listener carries a source id (copy 1, startToDq 2, awarded 3) that onClick switches on to
   * choose the PermissionView call.
   */
  public final ClickListener startToDqListener;
  public final ClickListener awardedTextViewListener;
  public final ClickListener copyTextViewListener;

  static {
    viewIds.put(R.id.my_info_toolbar, 8);
    viewIds.put(R.id.fragment_referrals_message, 9);
    viewIds.put(R.id.divider_1, 10);
    viewIds.put(R.id.divider_2, 11);
    viewIds.put(R.id.divider_3, 12);
    viewIds.put(R.id.include_rewards_layout, 13);
    viewIds.put(R.id.fragment_referrals_my_rewards, 14);
    viewIds.put(R.id.fragment_referrals_my_rewards_spacer, 15);
    viewIds.put(R.id.fragment_referrals_frame_layout, 16);
  }

  public ReferralsFragmentBinding(@NonNull View rootLayout, DataBindingComponent dcDeprecated) {
    // 17 is the array size: the root, seven tagged views and the nine ids in viewIds.
    this(dcDeprecated, rootLayout, ViewDataBinding.mapBindings(dcDeprecated, rootLayout, 17, null, viewIds));
  }

  private ReferralsFragmentBinding(DataBindingComponent dcDeprecated, View rootLayout, Object[] bindings) {
    super(dcDeprecated, rootLayout,
            (AppCompatTextView) bindings[1],
            (AppCompatTextView) bindings[9],
            (AppCompatTextView) bindings[2],
            (AppCompatTextView) bindings[3],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[5],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[7],
            (MaterialToolbar) bindings[8]);
    // Bound views carry data-binding tags from the inflated layout, and these are cleared once the
    // views are mapped.
    mboundView1.setTag(null);
    mboundView2.setTag(null);
    mboundView3.setTag(null);
    mboundView4.setTag(null);
    mboundView5.setTag(null);
    mboundView6.setTag(null);
    mboundView7.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    rootLayout.setTag(R.id.dataBinding, this);
    // The listeners are created before invalidateAll so that the first full rebind can attach
    // them.
    startToDqListener = new ClickListener(this, 2);
    awardedTextViewListener = new ClickListener(this, 3);
    copyTextViewListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit is set, and executeBindings' 0x6 mask also covers it, so a full
      // rebind redoes both the listeners and the reward views.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Neither variable is observable, so no change is ever reported and rebinds come only from the
    // setters and invalidateAll.
    return false;
  }

  @Override
  public final void setPermissionView(PermissionView permissionView) {
    this.mPermissionView = permissionView;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told the property changed before the rebind is queued.
    notifyPropertyChanged(42);
    requestRebind();
  }

  @Override
  public final void setReferralWrapper(ReferralWrapper referralWrapper) {
    this.mReferralWrapper = referralWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReferralWrapper referralWrapper = mReferralWrapper;
    // 0x6 combines the wrapper bit and the full-rebind bit. setPermissionView alone leaves 0x1,
    // which matches neither this mask nor 0x4, so no view is touched.
    long referralWrapperDirty = dirtyFlags & 0x6L;
    // 0 is View.VISIBLE. If the wrapper is null when its bit is dirty, all four reward views end
    // up visible with null text.
    int noRewardsVisibility = 0;
    String awardedText = null;
    int awardedVisibility = 0;
    String pendingText = null;
    int pendingVisibility = 0;
    String storageText = null;
    int storageVisibility = 0;

    // Example: a summary with only storage set gives noRewards GONE, storage VISIBLE with its
    // text, and awarded and pending as empty strings and therefore GONE.
    if (referralWrapperDirty != 0 && referralWrapper != null) {
      ReferralStatus item = referralWrapper.getItem();
      // Either a missing item or a missing summary leads to every text being empty and the
      // no-rewards view visible.
      RewardSummary summary = item != null ? item.getRewardSummary() : null;
      // the empty-rewards view hides as soon as any reward value is present
      noRewardsVisibility = summary != null
          && (summary.getStorage() != null || summary.getJoined() != null
              || summary.getPending() != null || summary.getAwarded() != null) ? View.GONE : View.VISIBLE;
      // Storage visibility depends only on non-null, so an empty storage string stays visible with
      // empty text, while awarded and pending hide on an empty string.
      storageVisibility = summary != null && summary.getStorage() != null ? View.VISIBLE : View.GONE;
      pendingText = summary != null ? summary.getPending() : null;
      // Null is replaced with an empty string so the length checks below never see null.
      if (pendingText == null) {
        pendingText = "";
      }
      awardedText = summary != null ? summary.getAwarded() : null;
      if (awardedText == null) {
        awardedText = "";
      }
      storageText = summary != null ? summary.getStorage() : null;
      if (storageText == null) {
        storageText = "";
      }
      awardedVisibility = awardedText.length() != 0 ? View.VISIBLE : View.GONE;
      pendingVisibility = pendingText.length() != 0 ? View.VISIBLE : View.GONE;
    }
    // Listeners are attached only on a full rebind, since they are final and never change after
    // construction.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView1.setOnClickListener(this.copyTextViewListener);
      this.mboundView2.setOnClickListener(this.startToDqListener);
      this.mboundView7.setOnClickListener(this.awardedTextViewListener);
    }
    if (referralWrapperDirty != 0) {
      this.mboundView3.setVisibility(noRewardsVisibility);
      TextViewBindingAdapter.setText(this.mboundView4, awardedText);
      this.mboundView4.setVisibility(awardedVisibility);
      TextViewBindingAdapter.setText(this.mboundView5, pendingText);
      this.mboundView5.setVisibility(pendingVisibility);
      TextViewBindingAdapter.setText(this.mboundView6, storageText);
      this.mboundView6.setVisibility(storageVisibility);
    }
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // The current PermissionView is read once per click. A null view makes every click do nothing.
    PermissionView permissionView = mPermissionView;

    switch(sourceId) {
      case 2: {
        // permissionView != null
        boolean permissionViewJavaLangObjectNull = false;
        permissionViewJavaLangObjectNull = (permissionView) != (null);
        if (permissionViewJavaLangObjectNull) {
          permissionView.showNoPermission();
        }
        break;
      }
      case 3: {
        // permissionView != null
        boolean permissionViewJavaLangObjectNull1 = false;
        permissionViewJavaLangObjectNull1 = (permissionView) != (null);
        if (permissionViewJavaLangObjectNull1) {
          permissionView.clearPermissions();
        }
        break;
      }
      case 1: {
        // permissionView != null
        boolean permissionViewJavaLangObjectNull2 = false;
        permissionViewJavaLangObjectNull2 = (permissionView) != (null);
        if (permissionViewJavaLangObjectNull2) {
          permissionView.hideAddMember();
        }
        break;
      }
    }
  }
}

/*
 * Wires a ReferralsFragment to its inflated layout: the constructor looks up two required text
 * views by id, casts them and stores them on the target, then copies a dual-pane boolean from
 * resources. unbind releases the view references and can run only once.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class ReferralsFragment_ViewBinding implements Unbinder {
  public ReferralsFragment target;

  public ReferralsFragment_ViewBinding(ReferralsFragment target, View source) {
    this.target = target;

    target.rewardsToDate = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_referrals_rewards_to_date, "field 'rewardsToDate'"), R.id.fragment_referrals_rewards_to_date, "field 'rewardsToDate'", AppCompatTextView.class);
    target.rewardsDesc = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.fragment_referrals_message, "field 'rewardsDesc'"), R.id.fragment_referrals_message, "field 'rewardsDesc'", AppCompatTextView.class);

    Resources resources = source.getContext().getResources();
    // The flag is a plain boolean read once here, so unbind leaves it in place.
    target.isDualPane = resources.getBoolean(R.bool.is_dual_pane_view);
  }

  @Override
  public void unbind() {
    ReferralsFragment target = this.target;
    // A second unbind finds the target already nulled and fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardsToDate = null;
    target.rewardsDesc = null;

  }
}

/*
 * Fills the holder's referralName and referralDate by finding each id in the item view and casting
 * it to AppCompatTextView, with the field name passed along to each lookup. unbind nulls both
 * fields and refuses to run twice.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class MyReferralsViewHolder_ViewBinding implements Unbinder {
	public MyReferralsViewHolder target;

	public MyReferralsViewHolder_ViewBinding(MyReferralsViewHolder target, View source) {
		this.target = target;

		target.referralName = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
				R.id.list_item_my_referrals_name, "field 'referralName'"),
				R.id.list_item_my_referrals_name, "field 'referralName'",
				AppCompatTextView.class);

		target.referralDate = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
				R.id.list_item_my_referrals_date, "field 'referralDate'"),
				R.id.list_item_my_referrals_date, "field 'referralDate'",
				AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		// Kept in a local so the holder's fields can still be cleared after this.target is set to
		// null.
		MyReferralsViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.referralName = null;
		target.referralDate = null;
	}
}

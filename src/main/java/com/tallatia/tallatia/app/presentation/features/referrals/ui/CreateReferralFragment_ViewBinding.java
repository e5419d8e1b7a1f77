/*
 * The constructor looks up the copy and share buttons in source and gives each a listener that
 * calls onCopyLink or onShareClick on the target fragment. unbind detaches both listeners and
 * drops every reference, so the views no longer call into the fragment.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import android.view.View;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class CreateReferralFragment_ViewBinding implements Unbinder {
	public CreateReferralFragment target;

	public View shareLinkView;
	public View copyLinkView;

	public CreateReferralFragment_ViewBinding(CreateReferralFragment target, View source) {
		this.target = target;

		copyLinkView = ViewBindingUtils.findRequiredView(source,
				R.id.fragment_create_referrals_link_copy, "method 'onCopyLink'");

		copyLinkView.setOnClickListener(new CopyLinkClickListener(target));

		shareLinkView = ViewBindingUtils.findRequiredView(source,
				R.id.fragment_create_referrals_link_share, "method 'onShareClick'");

		shareLinkView.setOnClickListener(new ShareLinkClickListener(target));
	}

	@Override
	public void unbind() {
		// A null target marks bindings already cleared, so a second unbind throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		copyLinkView.setOnClickListener(null);
		copyLinkView = null;

		shareLinkView.setOnClickListener(null);
		shareLinkView = null;
	}
}

/*
 * Click listener that CreateReferralFragment_ViewBinding attaches to the share button; each
 * doClick call goes to the stored fragment's onShareClick.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import android.view.View;

import b6.DebouncingClickListener;

public final class ShareLinkClickListener extends DebouncingClickListener {
	private final CreateReferralFragment fragment;

	public ShareLinkClickListener(CreateReferralFragment target) {
		this.fragment = target;
	}

	@Override
	public void doClick(View p0) {
		fragment.onShareClick();
	}
}

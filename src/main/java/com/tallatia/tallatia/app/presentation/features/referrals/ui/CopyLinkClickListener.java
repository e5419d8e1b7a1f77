/*
 * Click listener that CreateReferralFragment_ViewBinding attaches to the copy button; each doClick
 * call goes to the stored fragment's onCopyLink.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import android.view.View;

import b6.DebouncingClickListener;

public final class CopyLinkClickListener extends DebouncingClickListener {
	private final CreateReferralFragment fragment;

	public CopyLinkClickListener(CreateReferralFragment target) {
		this.fragment = target;
	}

	@Override
	public void doClick(View p0) {
		fragment.onCopyLink();
	}
}

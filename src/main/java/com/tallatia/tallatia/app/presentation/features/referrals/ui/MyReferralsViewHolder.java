/*
 * Holds one referral list row. The constructor binds the name and date text views through
 * ButterKnife, and the ReferralItemViewListener callbacks setName and bindDate write into those
 * views.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;

import vg.ReferralItemViewContract;

import wj.AppUtils;

public class MyReferralsViewHolder extends RecyclerView.ViewHolder
		implements ReferralItemViewContract.ReferralItemViewListener {

	@BindView(R.id.list_item_my_referrals_name)
	AppCompatTextView referralName;

	@BindView(R.id.list_item_my_referrals_date)
	AppCompatTextView referralDate;

	public MyReferralsViewHolder(final View itemView) {
		super(itemView);

		ButterKnife.bind(this, itemView);
	}

	@Override
	public void bindDate(@Nullable final String date) {
		CharSequence formattedDate = AppUtils.formatDate(date, false);
		referralDate.setText(formattedDate);
	}

	@Override
	public void setName(final String name) {
		referralName.setText(name);
	}
}

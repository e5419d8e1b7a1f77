/*
 * Main referrals screen: it shows the rewards summary, opens CreateReferralFragment or
 * RewardsFragment inside fragment_referrals_frame_layout, and runs a guided call out anchored to
 * callOutAnchor. onViewCreated builds a ReferralPresenter from Tallatia.instance's AppComponent
 * and hands it to the data-bound layout. Cancelling a call-out step calls
 * presenter.onCancelTutorialRequested. The confirmation dialog from showCancelTutorialDialog
 * returns through onDialogResult with REQ_CONFIRM_CANCEL_TUT and cancels at the call out's current
 * step.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import a00.SolveDorUtils;

import ak.Analytics;

import android.content.res.Resources.Theme;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import b9.AppComponent;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import c9.BaseFragment;
import c9.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SolveDorInfo;
import com.tallatia.tallatia.app.data.models.ReferralRewards;
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.ReferralPresenter;
import com.tallatia.tallatia.mystuff.data.ConfirmationData;

import h9.ConfirmationDialogFragment;

import nc.ReferralInteractor;

import pb.SolveDor;

import ra.AnchorLinkClickListener;

import sk.ReferralsBinding;

import vg.ReferralsPresenterContract;
import vg.ReferralsViewContract;

import x7.Logger;

import yg.RewardsFragment;

public class ReferralsFragment extends BaseFragment
		implements ReferralsViewContract, ConfirmationDialogFragment.ConfirmationListener {

	public static final int NO_REQUEST_CODE = 0;

	public Analytics analytics;
	@BindBool(R.bool.is_dual_pane_view)
	boolean isDualPane;
	/**
	 * rewardsToDate and rewardsDesc are filled by ButterKnife.bind in onViewCreated and stay null
	 * before it.
	 */
	@BindView(R.id.fragment_referrals_rewards_to_date)
	AppCompatTextView rewardsToDate;
	@BindView(R.id.fragment_referrals_message)
	AppCompatTextView rewardsDesc;

	public ReferralsPresenterContract presenter;

	public ReferralsBinding binding;

	// call outs
	public SolveDor solveDor;

	/**
	 * Sent as "RequestCode" with the cancel tutorial dialog, and matched in onDialogResult to
	 * confirm the cancel.
	 */
	private static final int REQ_CONFIRM_CANCEL_TUT = 36;

	/**
	 * Starts disabled; showFragment and showCallOut enable it. While solveDor is set it absorbs
	 * back presses; otherwise it calls cn().Q() and disables itself, so the next back press takes
	 * the normal path.
	 */
	public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
		@Override
		public void handleOnBackPressed() {
			if (solveDor == null) {
				cn().Q();
				this.setEnabled(false);
			}
		}
	};

	@Override
	public void attachView(final PresenterView view) {
		presenter = (ReferralsPresenterContract) view;
	}

	@Override
	public void onDialogDismissed(final int requestCode) {
		// no-op
	}

	/**
	 * Other codes are ignored. If the call out is already gone when the user confirms, nothing is
	 * cancelled, because there is no current step to report.
	 */
	@Override
	public void onDialogResult(final int requestCode) {
		switch (requestCode) {
			case REQ_CONFIRM_CANCEL_TUT:
				if (solveDor != null) {
					presenter.cancelTutorial(solveDor.sequence.getCurrentStep());
				}
				break;
		}
	}

	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState) {
		// applyStyle with force true lets the dual pane style override the theme's existing
		// attributes; it runs before inflate so the new views resolve against it.
		Theme theme = Rn().getTheme();
		theme.applyStyle(R.style.Theme_App_MyInfo_DualPane, true);
		binding = ReferralsBinding.inflate(inflater, container, false);
		return binding.I;
	}

	/**
	 * Sets e0 and registers backPressedCallback through Pn().G with ln() as its owner.
	 */
	@Override
	public void Hn() {
		e0 = true;
		Pn().G.addCallback(ln(), backPressedCallback);
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ButterKnife.bind(this, view);

		AppComponent dependencies = Tallatia.instance.appComponent;

		ReferralInteractor service = dependencies.referralInteractor();

		presenter = new ReferralPresenter(service, dependencies.userProfileProvider.get(),
				dependencies.referralDataSource());

		this.analytics = dependencies.analyticsProvider.get();
		bindPresenter(this, presenter);

		// Only on first creation, so a restored fragment does not restart the sequence from its
		// arguments.
		if (savedInstanceState == null) {
			Bundle bundle = F;

			if (bundle != null && bundle.getBoolean("key_is_sequence_in_progress", false)) {
				presenter.startSequence();
			}
		}

		if (!analytics.optedOut) {
			analytics.tracker.logEvent(null, "referral_open");
		}

		binding.setPresenter(presenter);
		binding.toolbar.setNavigationOnClickListener(new AnchorLinkClickListener(5, this));
	}

	@Override
	public void An() {
		super.An();
		if (solveDor != null) {
			solveDor.release();
		}
	}

	/**
	 * Reuses a fragment already tagged with the class name; arguments go only to a new instance,
	 * so a reused one keeps the flags it was created with. Example: with a call out up, solveDor
	 * is non-null, so a new CreateReferralFragment gets key_is_sequence_in_progress true and
	 * starts the sequence on its first creation.
	 */
	@Override
	public void showCreateReferral() {
		Fragment fragment = (CreateReferralFragment) cn().findFragmentByTag(CreateReferralFragment.class.getName());
		Bundle bundle = new Bundle();
		boolean isGuideInProgress = solveDor != null;

		// Pass the sequence flag as an argument
		bundle.putBoolean("key_is_sequence_in_progress", isGuideInProgress);

		// Shown inline here, not as a modal dialog
		bundle.putBoolean("key_show_as_modal_dialog", false);
		if (fragment == null) {
			fragment = new CreateReferralFragment();
			fragment.setArguments(bundle);
		}

		showFragment(fragment);
	}

	/**
	 * Found by the tag showFragment assigns, so repeated calls reuse one instance.
	 */
	@Override
	public void showRewardsFragment() {
		Fragment fragment = (RewardsFragment) cn().findFragmentByTag(RewardsFragment.class.getName());
		if (fragment == null) {
			fragment = new RewardsFragment();
		}
		showFragment(fragment);
	}

	/**
	 * Hands rewards to the binding, then edits the description in place to drop the <b> and </b>
	 * tags before styling it line by line.
	 */
	@Override
	public void showRewardsSummary(final ReferralRewards rewards) {
		binding.setRewards(rewards);

		rewards.setDescription(rewards.getDescription().replace("<b>", ""));
		rewards.setDescription(rewards.getDescription().replace("</b>", ""));
		SpannableString spannable = new SpannableString(rewards.getDescription());

		int dynamicTextSize = hn()
				.getDimensionPixelSize(R.dimen.fragment_referrals_summary_first_line_text_size);

		// The first line ends at the newline, or at the end of the text when there is none.
		int firstLineEnd = rewards.getDescription().indexOf("\n");
		// Example: "<b>Earn 5GB</b>\nInvite" becomes "Earn 5GB\nInvite", so firstLineEnd is 8:
		// characters 0 to 8 get the large bold style and 8 to the end get the line size. Without a
		// newline, all the text is large and bold and the last span is empty.
		if (firstLineEnd < 0) {
			firstLineEnd = spannable.length();
		}

		// Set the first line as something larger and bold.
		spannable.setSpan(new AbsoluteSizeSpan(dynamicTextSize), 0, firstLineEnd, Spannable
				.SPAN_INCLUSIVE_INCLUSIVE);
		spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, firstLineEnd, Spannable
				.SPAN_INCLUSIVE_INCLUSIVE);

		dynamicTextSize = hn().getDimensionPixelSize(R.dimen.fragment_referrals_summary_line_size);
		spannable.setSpan(new AbsoluteSizeSpan(dynamicTextSize), firstLineEnd,
				spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		rewardsDesc.setText(spannable);
	}

	@Override
	public void refreshRewards() {
		// The presenter receives source before loadRewards, so the load uses the current value.
		presenter.setSource(source);
		presenter.loadRewards();
	}

	/**
	 * No-op without a call out; otherwise it dismisses and releases the call out and disables
	 * backPressedCallback.
	 */
	@Override
	public void dismissCallOut() {
		if (solveDor != null) {
			solveDor.dismiss();
			solveDor.release();
			backPressedCallback.setEnabled(false);
		}
	}

	/**
	 * Same flag guard and dismiss handling as CreateReferralFragment.showCallOut, but anchored to
	 * callOutAnchor, and a cancelled step calls presenter.onCancelTutorialRequested.
	 */
	@Override
	public void showCallOut(final SolveDorInfo info) {
		// Only show call outs if one is not already being shown
		if (!presenter.isCallOutShowing()) {
			// set the flag
			presenter.setCallOutShowing(true);
			final SolveDor.SolveDorBuilder callOutBuilder =
					new SolveDor.SolveDorBuilder(Rn());

			callOutBuilder.setTarget(binding.callOutAnchor);

			callOutBuilder.title = SolveDorUtils.getTitle(info);
			callOutBuilder.style = SolveDorUtils.getStyle(info);

			callOutBuilder.message = SolveDorUtils.getMessage(info, hn());
			callOutBuilder.buttonText = SolveDorUtils.getButtonText(info, hn());

			callOutBuilder.info = info;

			callOutBuilder.dismissListener = new SolveDor.SolveDorDismissListener() {
				@Override
				public boolean onTargetClicked() {
					presenter.onCallOutClicked(info);
					return true;
				}

				@Override
				public void onDismiss() {
					solveDor = null;
					presenter.setCallOutShowing(false);
				}
			};
			callOutBuilder.stepListener = new SolveDor.SolveDorStepListener() {
				@Override
				public void onNext() {
				}

				@Override
				public void onCancel() {
					presenter.onCancelTutorialRequested();
				}

				@Override
				public void onTargetViewShown(@Nullable final View view) {
				}
			};
			solveDor = callOutBuilder.build();
			solveDor.show();
			Logger.log("Guided CallOuts Logging: Guided CallOut in ReferralsFragment is shown!");
			// Enabled so that back presses are absorbed while solveDor is set.
			backPressedCallback.setEnabled(true);
		} else {
			Logger.log("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in " +
					"ReferralsFragment");
		}
	}

	/**
	 * Builds a transaction on cn() with the same enter and exit animations for the forward and pop
	 * directions. It gives ft.e the frame container plus the class-name tag that
	 * showCreateReferral and showRewardsFragment search for. It then enables backPressedCallback
	 * so the next back press reaches its handler.
	 */
	public void showFragment(@NonNull final Fragment fragment) {
		FragmentManager fm = cn();
		androidx.fragment.app.a_2 ft = n_2.d(fm, fm);
		ft.setCustomAnimations(R.anim.enter_from_right,
				R.anim.exit_to_right,
				R.anim.enter_from_right,
				R.anim.exit_to_right);
		ft.e(R.id.fragment_referrals_frame_layout,
				fragment, fragment.getClass().getName());

		ft.c(null);
		ft.h();
		backPressedCallback.setEnabled(true);
	}

	/**
	 * The cancel label is the positive button and resume is the negative button; the dialog
	 * carries REQ_CONFIRM_CANCEL_TUT so onDialogResult can recognise its result.
	 */
	@Override
	public void showCancelTutorialDialog() {
		String title = hn().getString(R.string.label_guided_call_out_cancel_tutorial);
		String cancelLabel = getString(R.string.label_guided_call_out_cancel);
		String resumeLabel = getString(R.string.label_guided_call_out_resume_tutorial);
		String description = getString(R.string.label_cancel_tutorial_dialog_description);

		// Show the "Cancel Tutorial" confirmation dialog
		ConfirmationData cancel = new ConfirmationData();
		cancel.setTitle(title);
		cancel.setSubtitle("");
		cancel.setMessage(description);
		cancel.setDetail("");
		cancel.setPositiveButtonText(cancelLabel);
		cancel.setNegativeButtonText(resumeLabel);
		cancel.setIconResId(-1);
		cancel.setPositiveButtonTextColor(R.color.guided_call_out_cancel_tutorial_text_color);

		ConfirmationDialogFragment dialogFragment = new ConfirmationDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("ConfirmationData", cancel);
		bundle.putInt("RequestCode", REQ_CONFIRM_CANCEL_TUT);
		dialogFragment.setArguments(bundle);
		dialogFragment.show(cn(), ConfirmationDialogFragment.class.getName());
	}

	@Override
	public void resetSequenceFlag() {
		// Writes false into F, so this key no longer starts the sequence when it is read later.
		Bundle bundle = F;

		if (bundle != null) {
			bundle.putBoolean("key_is_sequence_in_progress", false);
		}
	}
}

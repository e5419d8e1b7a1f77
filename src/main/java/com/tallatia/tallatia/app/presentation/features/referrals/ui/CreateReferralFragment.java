/*
 * Referral link screen, shown inline or as a modal dialog depending on the
 * "key_show_as_modal_dialog" argument, which selects the theme in getThemeResId and the window
 * resize in Hn. onViewCreated builds a CreateReferralPresenter from the application's
 * AppComponent. The copy and share buttons call into that presenter, and view-contract methods
 * such as showLink, copyLinkToClipboard and shareLink update the screen. A guided call out
 * anchored to the link view is held in solveDor and guarded by the presenter's call-out-showing
 * flag, and backPressedCallback absorbs back presses while it is up.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import a00.SolveDorUtils;

import ak.Analytics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b9.AppComponent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import c9.BaseDialogFragment;
import c9.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SolveDorInfo;
import com.tallatia.tallatia.app.presentation.features.referrals.presenters.CreateReferralPresenter;

import g3.ResourceHelper;

import o9.ToolbarNavigationListener;

import oj.DisplayUtils;

import pb.SolveDor;

import sk.CreateReferralBinding;

import vg.CreateReferralPresenterContract;
import vg.CreateReferralViewContract;

import vh.ShareDialogFragment;

import wj.AnalyticsTracker;
import wj.AppUtils;

import x7.Logger;

public class CreateReferralFragment extends BaseDialogFragment
		implements CreateReferralViewContract {

	/**
	 * Created in onViewCreated; the click handlers and call-out listeners all go through it, so
	 * they rely on onViewCreated having run first.
	 */
	public CreateReferralPresenterContract presenter;

	/**
	 * Assigned in onCreateView from the inflated root, so its views exist only after that call.
	 */
	public CreateReferralBinding binding;

	/**
	 * Fetched in onViewCreated; each event below is logged only when optedOut is false.
	 */
	public Analytics analytics;

	// call outs
	public SolveDor solveDor;

	public static final int NO_REQUEST_CODE = 0;

	/**
	 * Enabled by showCallOut and disabled by dismissCallOut, so the handler's empty body takes
	 * back presses only while a call out is up.
	 */
	public final BackPressedCallback backPressedCallback = new BackPressedCallback();

	@Override
	public void onActivityResult(final int resultCode) {
		super.onActivityResult(resultCode);
		// Only a successful result closes this screen through the host's back handling.
		if (resultCode == Activity.RESULT_OK && bn() != null) {
			bn().onBackPressed();
		}
	}

	/**
	 * Copies the url using bn() as the context, then logs "referral_link_copy" unless analytics is
	 * opted out.
	 */
	@Override
	public void copyLinkToClipboard(final String url) {
		AppUtils.copyToClipboard(bn(), url);
		if (!analytics.optedOut) {
			analytics.tracker.logEvent(null, "referral_link_copy");
		}
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view; the binding then wraps that same root.
		final View view = inflater.inflate(R.layout.fragment_create_referrals, container, false);
		binding = CreateReferralBinding.bind(view);

		return view;
	}

	/**
	 * Registers backPressedCallback through Pn().G with ln() as its owner; the modal resize is
	 * skipped when J0 or its window is null.
	 */
	@Override
	public void Hn() {
		super.Hn();
		Pn().G.addCallback(ln(), backPressedCallback);

		Bundle bundle = F;

		// When shown as a modal dialog, resize the dialog's window
		if (null != bundle && bundle.getBoolean("key_show_as_modal_dialog", false)) {
			if (J0 != null && J0.getWindow() != null) {
				DisplayUtils.resizeDialogWindow(Rn(), J0.getWindow());
			}
		}
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		// ButterKnife.bind hooks up the @OnClick handlers; the cast below throws
		// ClassCastException if the application is not a Tallatia.
		ButterKnife.bind(this, view);
		Tallatia tallatia = (Tallatia) Pn().getApplication();

		AppComponent component = tallatia.appComponent;

		appRepository = component.appRepositoryProvider.get();

		AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
		appNavigator = component.appNavigatorProvider.get();

		// The presenter must exist before startSequence and setShownAsModal below, which call it.
		presenter = new CreateReferralPresenter(component.referralRepository(), component.userProfileProvider.get(),
				component.referralDataSource(), component.referralInteractor());

		this.analytics = component.analyticsProvider.get();

		bindPresenter(this, presenter);

		Bundle bundle = F;

		if (bundle != null) {
			// Only on a first creation: after a restore, the sequence is not re-applied from the
			// arguments.
			if (savedInstanceState == null && bundle.getBoolean("key_is_sequence_in_progress", false)) {
				presenter.startSequence();
			}

			// Check for modal
			presenter.setShownAsModal(bundle.getBoolean("key_show_as_modal_dialog", false));
		}

		if (!analytics.optedOut) {
			analytics.tracker.logEvent(null, "referral_link");
		}

		binding.myInfoToolbar.setNavigationOnClickListener(new ToolbarNavigationListener(8, this));

	}

	/**
	 * Releases a live call out; solveDor itself is not cleared here, because only the dismiss
	 * listener sets it to null.
	 */
	@Override
	public void An() {
		super.An();

		if (solveDor != null) {
			solveDor.release();
		}
	}

	@Override
	public void attachView(final PresenterView view) {
		presenter = (CreateReferralPresenterContract) view;
	}

	/**
	 * highlightRow and clearRowHighlight switch contentLayout's background between the table_row
	 * and table_background colours, resolved through dn().
	 */
	@Override
	public void clearRowHighlight() {
		binding.contentLayout.setBackgroundColor(ResourceHelper.getColor(dn(), R.color.table_background));
	}

	/**
	 * Does nothing when no call out is tracked; otherwise it dismisses and releases the call out
	 * and stops absorbing back presses.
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
	 * Example: arguments with key_show_as_modal_dialog true give Theme_App_MyInfo_ReferralReward;
	 * null arguments or a false or missing key give the DualPane sub-screen theme.
	 */
	@Override
	public int getThemeResId() {
		Bundle bundle = F;

		// A modal presentation uses its own theme
		if (null != bundle && bundle.getBoolean("key_show_as_modal_dialog", false)) {
			return R.style.Theme_App_MyInfo_ReferralReward;
		}

		return R.style.Theme_App_MyInfo_DualPane_SubScreen;
	}

	@Override
	public void highlightRow() {
		binding.contentLayout.setBackgroundColor(ResourceHelper.getColor(dn(), R.color.table_row));
	}

	/**
	 * Clears the flag inside F itself, so later reads of that key see false and it no longer
	 * triggers startSequence.
	 */
	@Override
	public void resetSequenceFlag() {
		Bundle bundle = F;

		if (bundle != null) {
			bundle.putBoolean("key_is_sequence_in_progress", false);
		}
	}

	/**
	 * Shows the share dialog on cn(), tagged with its class name, then logs "referral_link_share"
	 * unless opted out.
	 */
	@Override
	public void shareLink(final String url) {
		ShareDialogFragment it = ShareDialogFragment.newInstance(url);
		it.show(cn(), ShareDialogFragment.class.getName());

		if (!analytics.optedOut) {
			analytics.tracker.logEvent(null, "referral_link_share");
		}
	}

	/**
	 * The presenter flag is set before building, so a second request while one is up is only
	 * logged. The dismiss listener clears both solveDor and the flag. Advancing from the step
	 * keyed "referring_friends_done" reports the end of the sequence to the presenter.
	 */
	@Override
	public void showCallOut(final SolveDorInfo info) {
		// Only show call outs if one is not already being shown
		if (!presenter.isCallOutShowing()) {
			// set flag
			presenter.setCallOutShowing(true);

			final SolveDor.SolveDorBuilder callOutBuilder =
					new SolveDor.SolveDorBuilder(Rn());

			callOutBuilder.setTarget(binding.fragmentCreateReferralsLink);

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
					if (info.getKey().equals("referring_friends_done")) {
						presenter.onSequenceDone();
					}
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onTargetViewShown(@Nullable final View view) {
				}
			};
			solveDor = callOutBuilder.build();
			solveDor.show();
			Logger.log("Guided CallOuts Logging: Guided CallOut in ReferralsFragment is shown!");
			// Enabled only after show, so back presses are absorbed until dismissCallOut disables
			// it again.
			backPressedCallback.setEnabled(true);
		} else {
			Logger.log("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in " +
					"ReferralsFragment");
		}
	}

	@Override
	public void showLink(final String url) {
		binding.fragmentCreateReferralsLink.setText(url);
	}

	@Override
	public void showLinkViews() {
		binding.fragmentTallatiaBonusHeaderLabel.setVisibility(View.VISIBLE);
		binding.fragmentTallatiaStorageHeaderLabel.setVisibility(View.VISIBLE);
	}

	/**
	 * Reached from CopyLinkClickListener, which CreateReferralFragment_ViewBinding attaches to the
	 * copy button.
	 */
	@OnClick(R.id.fragment_create_referrals_link_copy)
	public void onCopyLink() {
		presenter.copyLink();
	}

	/**
	 * Reached from ShareLinkClickListener on the share button.
	 */
	@OnClick(R.id.fragment_create_referrals_link_share)
	public void onShareClick() {
		presenter.shareLink();
	}
}

/*
 * Shows a membership screen with the plan type, storage used against the allowance, daily and
 * monthly download usage with progress bars, the trash size, and an empty-trash action that asks
 * for confirmation first. onCreateView takes its dependencies from the application's component,
 * builds a VallaLorPresenter and binds the layout's views, and onViewCreated then attaches that
 * presenter. The BillingView setters here are what the presenter can call to fill the labels and
 * bars. Info-icon taps and dialog results are forwarded to the presenter, and summaries with a
 * bracketed suffix are restyled by styleSuffixText.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import di.AppComponent;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import base.BaseFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.app.presentation.features.alerts.ui.GenericAlertDialogFragment;
import com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.presenters.VallaLorPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import dialogs.DialogCallbacks;

import storage.StorageRepository;
import alerts.AlertType;

import settings.AppSettings;

import analytics.Analytics;

import navigation.NavigationClickListener;

import formatting.FileSizeFormatter;

import utils.AppUtils;

import usage.DataUsageProvider;

import billing.BillingPresenter;
import billing.BillingView;

/**
 * BillingView is the surface the presenter drives; DialogCallbacks delivers dialog results to
 * onDialogResult, onDialogCancel and onDialogConfirm.
 */
public class VallaLorFragment extends BaseFragment implements BillingView, DialogCallbacks {

	public static final int DEFAULT_STATE = 0;

	/**
	 * Each bound field is set by the generated binding from the view with that id and set back to
	 * null on unbind, so using one after unbind throws a NullPointerException.
	 */
	@BindView(R.id.fragment_membership_type) TallatiaFontTextView membershipTypeText;
	@BindView(R.id.fragment_data_usage) TallatiaFontTextView dataUsageText;
	@BindView(R.id.fragment_data_usage_progress_bar) ProgressBar dataStorageProgressBar;
	@BindView(R.id.fragment_membership_billing_promotion_text) AppCompatTextView promotionText;
	@BindView(R.id.fragment_bonus_storage_label) AppCompatTextView bonusLabelTextView;
	@BindView(R.id.fragment_storage_used_header_info_icon) AppCompatImageView storageUsedInfoIcon;
	@BindView(R.id.fragment_daily_downloads_info_icon) AppCompatImageView dailyDownloadsInfoIcon;
	@BindView(R.id.fragment_monthly_downloads_info_icon) AppCompatImageView monthlyDownloadsInfoIcon;
	@BindView(R.id.my_info_toolbar) Toolbar toolbar;
	@BindView(R.id.fragment_daily_downloads_progress_bar) ProgressBar dailyDownloadsProgressBar;
	@BindView(R.id.fragment_daily_downloads_data_usage) AppCompatTextView dailyDownloadsDataUsageTextView;
	@BindView(R.id.fragment_monthly_downloads_progress_bar) ProgressBar monthlyDownloadsProgressBar;
	@BindView(R.id.fragment_monthly_downloads_data_usage) AppCompatTextView monthlyDownloadsDataUsageTextView;
	@BindView(R.id.fragment_membership_trash_storage_progress_text) AppCompatTextView trashStorageProgressText;
	@BindView(R.id.fragment_membership_empty_trash) AppCompatTextView emptyTrashButton;
	@BindView(R.id.empty_trash_progress) ProgressBar emptyTrashProgress;
	@BindBool(R.bool.is_dual_pane_view) boolean isDualPane;


	/**
	 * Built in onCreateView and replaceable through setPresenter; every click handler and dialog
	 * callback goes through it.
	 */
	public BillingPresenter presenter;
	public Analytics analytics;

	/**
	 * Kept from the bind call in onCreateView so An can release the bindings later.
	 */
	public Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All dependencies come from the application's component, so the host activity's
		// application must be a Tallatia instance or this cast throws.
		AppComponent appComponent = ((Tallatia)Pn().getApplication()).appComponent;
		StorageRepository storageRepository = appComponent.storageRepository();
		AppSettings appSettings = appComponent.appSettingsProvider.get();
		DataUsageProvider dataUsageProvider = appComponent.dataUsageProvider();
		FolderKindChecker folderKindChecker = appComponent.folderKindCheckerProvider.get();

		// A new presenter is built on each onCreateView, so a recreated view never reuses the
		// earlier instance.
		presenter = new VallaLorPresenter(storageRepository, appSettings, dataUsageProvider, folderKindChecker);

		analytics = appComponent.analyticsProvider.get();

		// Applied before inflating so the layout below gets the style's attributes; true lets the
		// style override values the theme already sets.
		Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane, true);

		// attachToRoot is false because the fragment adds the returned view to the container
		// itself.
		View view = inflater.inflate(R.layout.fragment_membership_billing, container, false);

		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// Lower-cases the label the layout set, using the device's default locale.
		emptyTrashButton.setText(emptyTrashButton.getText().toString().toLowerCase());
		// Runs after binding, so any setter the presenter calls while attaching finds its view
		// fields already set.
		attachPresenter(this, presenter);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(2, this));
	}

	@Override
	public void setEmptyTrashEnabled(boolean enabled) {
		emptyTrashButton.setEnabled(enabled);
	}

	@Override
	public void setEmptyTrashLoading(boolean isLoading) {
		emptyTrashProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showEmptyingTrash() {
		trashStorageProgressText.setText(R.string.label_emptying_trash);
	}

	@Override
	public void showTrashEmpty() {
		trashStorageProgressText.setText(R.string.label_trash_is_empty);
	}

	@Override
	public void showTrashStorageError() {
		trashStorageProgressText.setText(R.string.label_error_calculating_trash_storage);
	}

	@Override
	public void setTrashStorageUsed(long usedBytes) {
		// The byte count becomes readable size text via FileSizeFormatter.formatSize and goes to
		// kn with the trash label; it replaces whatever status showEmptyingTrash, showTrashEmpty
		// or showTrashStorageError last wrote to this shared view.
		trashStorageProgressText.setText(
				kn(
						R.string.label_my_plans_trash_Storage,
						FileSizeFormatter.formatSize(
								dn(),
								usedBytes
						)
				)
		);
	}

	@Override
	public void setMembershipType(String type) { membershipTypeText.setText(type); }

	@Override
	public void setDataUsage(double dataUsageBytes) {
		// The cast to long drops any fraction, e.g. 1536.9 becomes 1536 bytes; the
		// membership_data_storage text is the format pattern and takes one argument.
		String dataUsage = String.format(jn(R.string.membership_data_storage), FileSizeFormatter.formatSize(dn(), (long)dataUsageBytes));
		dataUsageText.setText(dataUsage);
	}

	@Override
	public void setDataUsageSummary(double dataUsageBytes, double dataUsageAllowed, double percentDataUsage) {
		// A value like 0.4 shows only the allowance in the less-than-1-percent message; 37.5 takes
		// the other branch and shows used size, allowance and percent.
		if(percentDataUsage < 1){
			dataUsageText.setText(kn(R.string.membership_storage_less_than_1_percent, FileSizeFormatter.formatLimit(dn(), (long) dataUsageAllowed)));
		} else {
			// The pattern must take two strings then a number, in that order, and its output must
			// contain '(' for styleSuffixText.
			String dataUsageSummary = String.format(jn(R.string.membership_storage_data_storage), FileSizeFormatter.formatSize(dn(), (long) dataUsageBytes), FileSizeFormatter.formatLimit(dn(), (long) dataUsageAllowed), percentDataUsage);
			styleSuffixText(dataUsageText, dataUsageSummary);
		}
	}

	@Override
	public void setDataStorageProgress(double percent) {
		// Rounded to the nearest whole number, so 49.5 shows as 50 and 49.4 as 49; ProgressBar
		// clamps values outside its range.
		dataStorageProgressBar.setProgress((int)Math.round(percent));
	}

	@Override
	public void setDataStorageProgressTintError() {
		// ColorStateList.valueOf gives the bar one red for every state.
		dataStorageProgressBar.setProgressTintList(ColorStateList.valueOf(g3.b_2.b(dn(), R.color.tallatia_red)));
	}

	@Override
	public void showPromotion(String timeLeft) {
		// Made visible before the text is set; the starting visibility comes from the layout.
		promotionText.setVisibility(View.VISIBLE);
		promotionText.setText(kn(R.string.label_plan_promotion_expiration, timeLeft));
	}

	@Override
	public void showBonusStorage(int bonusStorage) {
		bonusLabelTextView.setVisibility(View.VISIBLE);
		bonusLabelTextView.setText(kn(R.string.fragment_bonus_storage_label_text_with_storage, bonusStorage));
	}

	@OnClick(R.id.fragment_membership_empty_trash)
	public void emptyTrash() {
		// The dialog is a warning with a red positive button; nothing is deleted until it reports
		// back.
		GenericAlertDialogFragment.GenericAlertBuilder builder = new GenericAlertDialogFragment.GenericAlertBuilder();
		builder.message = jn(R.string.label_activity_trash_delete_from_trash);
		builder.setDialogType(AlertType.WARNING);
		builder.positiveButtonText = jn(R.string.label_empty_trash);
		builder.positiveButtonColor = R.color.error_red;
		// Must match the value onDialogResult tests; changing only one side stops the confirmation
		// reaching the presenter.
		builder.requestCode = 1;
		// The dialog class name is the fragment tag.
		builder.build().show(cn(), GenericAlertDialogFragment.class.getName());
	}

	@OnClick(R.id.fragment_storage_used_header_info_icon)
    public void onStorageUsedInfoIconClick() {
        // Each info-icon handler only forwards the tap; the presenter chooses the response.
        presenter.onStorageUsedInfoClicked();
    }

	@OnClick(R.id.fragment_daily_downloads_info_icon)
	public void onDailyDownloadsInfoIconClick() {
		presenter.onDailyDownloadsInfoClicked();
	}

	@OnClick(R.id.fragment_monthly_downloads_info_icon)
	public void onMonthlyDownloadsInfoIconClick() {
		presenter.onMonthlyDownloadsInfoClicked();
	}

    @Override
    public void openStorageLimitHelp() {
        // Opens the fixed storage-limit support page through AppUtils.openUrl.
        AppUtils.openUrl(cn(), "https://www.vendor.example/support/storage-limit/");
    }

	@Override
	public void setDailyDownloadsUsage(long downloadedBytes, long allowedBytes, float usedPercentage) {
    	// E.g. 0.7f shows the less-than-1-percent message with the limit alone; 12.5f builds the
    	// full summary below.
    	if(usedPercentage < 1){
    		dailyDownloadsDataUsageTextView.setText(kn(R.string.membership_storage_less_than_1_percent, FileSizeFormatter.formatLimit(dn(), allowedBytes)));
		} else {
			String downloaded = FileSizeFormatter.formatSize(dn(), downloadedBytes);
			String limit = FileSizeFormatter.formatLimit(dn(), (long) allowedBytes);
			// Same format resource and argument order as the storage summary, so the three usage
			// lines read alike.
			String dataUsageSummary = String.format(jn(R.string.membership_storage_data_storage), downloaded, limit, usedPercentage);
			styleSuffixText(dailyDownloadsDataUsageTextView, dataUsageSummary);
		}
	}

	@Override
	public void setDailyDownloadsProgress(double dailyDownloadsPercentage) {
		// Same rounding as the storage bar: 12.5 becomes 13.
		dailyDownloadsProgressBar.setProgress((int)Math.round(dailyDownloadsPercentage));
	}

	@Override
	public void setDailyDownloadsProgressTintError() {
		dailyDownloadsProgressBar.setProgressTintList(ColorStateList.valueOf(g3.b_2.b(dn(), R.color.logo_red)));
	}

	@Override
	public void setMonthlyDownloadsUsage(long downloadedBytes, long allowedBytes, float usedPercentage) {
    	// Mirrors the daily version but writes to the monthly views.
    	if(usedPercentage < 1){
    		monthlyDownloadsDataUsageTextView.setText(
					kn(
							R.string.membership_storage_less_than_1_percent,
							FileSizeFormatter.formatLimit(
									dn(),
									allowedBytes
							)
					)
			);
		} else {
			String downloaded = FileSizeFormatter.formatSize(dn(), downloadedBytes);
			String limit = FileSizeFormatter.formatLimit(dn(), (long) allowedBytes);
			String dataUsageSummary = String.format(jn(R.string.membership_storage_data_storage), downloaded, limit, usedPercentage);
			styleSuffixText(monthlyDownloadsDataUsageTextView, dataUsageSummary);
		}
	}

	@Override
	public void setMonthlyDownloadsProgress(double monthlyDownloadsPercentage) {
		monthlyDownloadsProgressBar.setProgress((int)Math.round(monthlyDownloadsPercentage));
	}

	@Override
	public void setMonthlyDownloadsProgressTintError() {
		monthlyDownloadsProgressBar.setProgressTintList(ColorStateList.valueOf(g3.b_2.b(dn(), R.color.logo_red)));
	}

	@Override
	public void setDailyDownloadsUsed(long downloadedBytes) {
		String downloaded = FileSizeFormatter.formatSize(dn(), downloadedBytes);
		// Writes to the same text view as setDailyDownloadsUsage, so the last call wins; this
		// shows the size alone, with no limit, percent or suffix styling.
		String dataUsageSummary = String.format(jn(R.string.membership_data_storage), downloaded);
		dailyDownloadsDataUsageTextView.setText(dataUsageSummary);
	}

	@Override
	public void setMonthlyDownloadsUsed(long downloadedBytes) {
		String downloaded = FileSizeFormatter.formatSize(dn(), downloadedBytes);
		String dataUsageSummary = String.format(jn(R.string.membership_data_storage), downloaded);
		monthlyDownloadsDataUsageTextView.setText(dataUsageSummary);
	}

	@Override
	public void setPresenter(PresenterView presenter) {
        // Replaces the presenter built in onCreateView; anything that is not a BillingPresenter
        // throws ClassCastException.
        this.presenter = (BillingPresenter) presenter;
	}

    @Override
    public void Hn() {
        // After setting e0, reports the screen to analytics under "membership_billing" with this
        // class's full name; analytics is assigned in onCreateView, so this must not run first.
        e0 = true;
        analytics.trackScreen(bn(), "membership_billing", "com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.ui.VallaLorFragment");
    }

    @Override
    public void An() {
        // The superclass version runs first, then the bindings are released; unbinding twice
        // throws IllegalStateException.
        super.An();
        unbinder.unbind();
    }

    // Shows the text from the first '(' onward in medium font and grey.
    public final void styleSuffixText(AppCompatTextView textView, String text) {

		// Text with no '(' makes indexOf return -1, and setSpan rejects a negative start, so
		// callers must pass text containing one. For "abc (12%)" both spans run from index 4 to 9.
		SpannableString spannableString = new SpannableString(text);

		spannableString.setSpan(AppUtils.createTypefaceSpan(jn(R.string.roboto_medium)),
								text.indexOf('('),
								text.length(),
								Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		// INCLUSIVE_INCLUSIVE would also style text inserted at the span's edges, which only
		// matters if the text is edited later.
		spannableString.setSpan(new ForegroundColorSpan(g3.b_2.b(dn(), R.color.medium_dark_grey)),
								text.indexOf('('),
								text.length(),
								Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		textView.setText(spannableString);
	}

	@Override
	public void openBandwidthLimitPage() {
		// Both bandwidth methods open the same support page.
		AppUtils.openUrl(cn(), "https://www.vendor.example/support/bandwidth-limit/");
	}

	@Override
	public void openBandwidthLimitHelp() {
		AppUtils.openUrl(cn(), "https://www.vendor.example/support/bandwidth-limit/");
	}

	@Override
	public void onDialogResult(int methodId, Bundle resultData) {
		// 1 is the request code of the empty trash confirmation dialog
		if (methodId == 1) {
			// Any other request code is ignored.
			presenter.onEmptyTrashConfirmed();
		}
	}

	/**
	 * Cancelling does nothing, so the trash stays as it was.
	 */
	@Override
	public void onDialogCancel(int methodId, Bundle resultData){
	}

	@Override
	public void onDialogConfirm() {
		// prepare is called before loadData, the order this method keeps.
		presenter.prepare(p0);
		presenter.loadData();
	}
}

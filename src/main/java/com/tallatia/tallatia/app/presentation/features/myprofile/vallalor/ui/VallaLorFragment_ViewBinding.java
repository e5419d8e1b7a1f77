/*
 * Connects a VallaLorFragment to its inflated layout. The constructor finds each required view by
 * id, checks its class, stores it in the fragment's field, and attaches debounced click listeners
 * that call the fragment's handlers. The four clickable views are also kept here so unbind can
 * detach their listeners after clearing the fragment's fields. A binding can be released only
 * once; a second unbind throws.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * ButterKnife finds this class by the fragment's class name plus "_ViewBinding" and returns it as
 * the Unbinder kept by the fragment.
 */
public class VallaLorFragment_ViewBinding implements Unbinder {

	/**
	 * Non-null from construction until the first unbind, and unbind uses it to tell whether the
	 * binding is still live.
	 */
	public VallaLorFragment target;

	/**
	 * Kept only so unbind can remove click listeners after the fragment's own fields are already
	 * null.
	 */
	public View storageUsedInfoIconView;
	public View dailyDownloadsInfoIconView;
	public View monthlyDownloadsInfoIconView;
	public View emptyTrashButtonView;

	/**
	 * source is the root of the inflated layout; every id lookup below searches within it.
	 */
	public VallaLorFragment_ViewBinding(final VallaLorFragment fragment, View source) {
		this.target = fragment;
		// findRequiredView throws IllegalStateException when the id is missing, and castView does
		// the same when the view is not the declared class; the description strings are used only
		// in those messages.
		fragment.membershipTypeText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_membership_type, "field 'membershipTypeText'"), R.id.fragment_membership_type, "field 'membershipTypeText'", TallatiaFontTextView.class);
		fragment.dataUsageText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_data_usage, "field 'dataUsageText'"), R.id.fragment_data_usage, "field 'dataUsageText'", TallatiaFontTextView.class);
		fragment.dataStorageProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_data_usage_progress_bar, "field 'dataStorageProgressBar'"), R.id.fragment_data_usage_progress_bar, "field 'dataStorageProgressBar'", ProgressBar.class);
		fragment.promotionText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_membership_billing_promotion_text, "field 'promotionText'"), R.id.fragment_membership_billing_promotion_text, "field 'promotionText'", AppCompatTextView.class);
		fragment.bonusLabelTextView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_bonus_storage_label, "field 'bonusLabelTextView'"), R.id.fragment_bonus_storage_label, "field 'bonusLabelTextView'", AppCompatTextView.class);
		// A view that is both a field and a click target is looked up once, with a description
		// naming both.
		View storageUsedInfoIcon = Utils.findRequiredView(source, R.id.fragment_storage_used_header_info_icon, "field 'storageUsedInfoIcon' and method 'onStorageUsedInfoIconClick'");
		fragment.storageUsedInfoIcon = Utils.castView(storageUsedInfoIcon, R.id.fragment_storage_used_header_info_icon, "field 'storageUsedInfoIcon'", AppCompatImageView.class);
		// Saved as a plain View because only setOnClickListener is needed on it during unbind.
		storageUsedInfoIconView = storageUsedInfoIcon;
		// DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call the
		// handler twice.
		storageUsedInfoIcon.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				// Calls the same method the fragment marks with @OnClick; fragment is final so the
				// anonymous listener can capture it.
				fragment.onStorageUsedInfoIconClick();
			}
		});
		// Same pattern as the storage icon: one lookup, a typed field, a saved reference and a
		// listener.
		View dailyDownloadsInfoIcon = Utils.findRequiredView(source, R.id.fragment_daily_downloads_info_icon, "field 'dailyDownloadsInfoIcon' and method 'onDailyDownloadsInfoIconClick'");
		fragment.dailyDownloadsInfoIcon = Utils.castView(dailyDownloadsInfoIcon, R.id.fragment_daily_downloads_info_icon, "field 'dailyDownloadsInfoIcon'", AppCompatImageView.class);
		dailyDownloadsInfoIconView = dailyDownloadsInfoIcon;
		dailyDownloadsInfoIcon.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				fragment.onDailyDownloadsInfoIconClick();
			}
		});
		View monthlyDownloadsInfoIcon = Utils.findRequiredView(source, R.id.fragment_monthly_downloads_info_icon, "field 'monthlyDownloadsInfoIcon' and method 'onMonthlyDownloadsInfoIconClick'");
		fragment.monthlyDownloadsInfoIcon = Utils.castView(monthlyDownloadsInfoIcon, R.id.fragment_monthly_downloads_info_icon, "field 'monthlyDownloadsInfoIcon'", AppCompatImageView.class);
		monthlyDownloadsInfoIconView = monthlyDownloadsInfoIcon;
		monthlyDownloadsInfoIcon.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				fragment.onMonthlyDownloadsInfoIconClick();
			}
		});
		// The toolbar has no click binding here; its navigation listener is set by the fragment in
		// onViewCreated.
		fragment.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.my_info_toolbar, "field 'toolbar'"), R.id.my_info_toolbar, "field 'toolbar'", Toolbar.class);
		fragment.dailyDownloadsProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_daily_downloads_progress_bar, "field 'dailyDownloadsProgressBar'"), R.id.fragment_daily_downloads_progress_bar, "field 'dailyDownloadsProgressBar'", ProgressBar.class);
		fragment.dailyDownloadsDataUsageTextView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_daily_downloads_data_usage, "field 'dailyDownloadsDataUsageTextView'"), R.id.fragment_daily_downloads_data_usage, "field 'dailyDownloadsDataUsageTextView'", AppCompatTextView.class);
		fragment.monthlyDownloadsProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_monthly_downloads_progress_bar, "field 'monthlyDownloadsProgressBar'"), R.id.fragment_monthly_downloads_progress_bar, "field 'monthlyDownloadsProgressBar'", ProgressBar.class);
		fragment.monthlyDownloadsDataUsageTextView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_monthly_downloads_data_usage, "field 'monthlyDownloadsDataUsageTextView'"), R.id.fragment_monthly_downloads_data_usage, "field 'monthlyDownloadsDataUsageTextView'", AppCompatTextView.class);
		fragment.trashStorageProgressText = Utils.castView(Utils.findRequiredView(source, R.id.fragment_membership_trash_storage_progress_text, "field 'trashStorageProgressText'"), R.id.fragment_membership_trash_storage_progress_text, "field 'trashStorageProgressText'", AppCompatTextView.class);
		// The empty-trash button is typed as a text view, so the layout view with this id must be
		// an AppCompatTextView or castView throws.
		View emptyTrashButton = Utils.findRequiredView(source, R.id.fragment_membership_empty_trash, "field 'emptyTrashButton' and method 'emptyTrash'");
		fragment.emptyTrashButton = Utils.castView(emptyTrashButton, R.id.fragment_membership_empty_trash, "field 'emptyTrashButton'", AppCompatTextView.class);
		emptyTrashButtonView = emptyTrashButton;
		// In these two files this listener is the only caller of emptyTrash, so it is the one path
		// to the confirmation dialog.
		emptyTrashButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				fragment.emptyTrash();
			}
		});
		fragment.emptyTrashProgress = Utils.castView(Utils.findRequiredView(source, R.id.empty_trash_progress, "field 'emptyTrashProgress'"), R.id.empty_trash_progress, "field 'emptyTrashProgress'", ProgressBar.class);
		// Read from the source context's resources rather than from a view, so unbind has nothing
		// to clear for it.
		fragment.isDualPane = source.getContext().getResources().getBoolean(R.bool.is_dual_pane_view);
	}

	@Override
	public final void unbind() {
		// Copied locally because target is cleared before the fields are nulled.
		VallaLorFragment fragment = target;
		if (fragment != null) {
			// Cleared first so that any later call finds null and reaches the throw below.
			target = null;
			// Each field set in the constructor is nulled, so the fragment keeps no reference to
			// the old views.
			fragment.membershipTypeText = null;
			fragment.dataUsageText = null;
			fragment.dataStorageProgressBar = null;
			fragment.promotionText = null;
			fragment.bonusLabelTextView = null;
			fragment.storageUsedInfoIcon = null;
			fragment.dailyDownloadsInfoIcon = null;
			fragment.monthlyDownloadsInfoIcon = null;
			fragment.toolbar = null;
			fragment.dailyDownloadsProgressBar = null;
			fragment.dailyDownloadsDataUsageTextView = null;
			fragment.monthlyDownloadsProgressBar = null;
			fragment.monthlyDownloadsDataUsageTextView = null;
			fragment.trashStorageProgressText = null;
			fragment.emptyTrashButton = null;
			fragment.emptyTrashProgress = null;
			// The saved references are the only way left to reach these views, since the fragment
			// fields were just nulled.
			storageUsedInfoIconView.setOnClickListener(null);
			storageUsedInfoIconView = null;
			dailyDownloadsInfoIconView.setOnClickListener(null);
			dailyDownloadsInfoIconView = null;
			monthlyDownloadsInfoIconView.setOnClickListener(null);
			monthlyDownloadsInfoIconView = null;
			emptyTrashButtonView.setOnClickListener(null);
			emptyTrashButtonView = null;
			// Returning here skips the throw on the first, valid unbind.
			return;
		}
		// Reached only when target is already null, which happens on a second unbind.
		throw new IllegalStateException("Bindings already cleared.");
	}
}

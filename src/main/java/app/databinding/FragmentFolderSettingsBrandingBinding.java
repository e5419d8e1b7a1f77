/*
 * Concrete data binding for the folder branding settings screen. The constructor maps the layout's
 * views, clears their tags, creates two ClickListener callbacks and calls invalidateAll().
 * setSettings() and setViewModel() store their values and set dirty bits. executeBindings() then
 * turns the settings' folder into alpha, enabled, visibility and label values for root, content
 * and titleText. Clicks return through onClick(), which reads the view model to choose between
 * opening branding, showing an upgrade or opening interactions. After construction, dirtyFlags is
 * read and written inside synchronized (this).
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.FolderSettingsViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters2;
import callback.ClickListener;
import app.foldersettings.FolderSettingsDependencies;
import app.models.User;
import util.AppUtils;

import java.util.List;

/**
 * Folder Settings Branding.
 */
public final class FragmentFolderSettingsBrandingBinding extends FolderSettingsBinding
	implements ClickListener.ClickHandler {
	/**
	 * Gives each id-only view its slot in the array that mapBindings() fills, covering slots 4 to
	 * 12. Slots 0 to 3 are filled another way and have their tags cleared in the constructor.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.folder_settings_toolbar, 4);
		sViewsWithIds.put(R.id.preference_folder_branding_list_icon, 5);
		sViewsWithIds.put(R.id.preference_folder_branding_layout, 6);
		sViewsWithIds.put(R.id.preference_folder_branding_name_text_view, 7);
		sViewsWithIds.put(R.id.preference_folder_branding_premium_icon, 8);
		sViewsWithIds.put(R.id.preference_folder_branding_admins_only_helper_label, 9);
		sViewsWithIds.put(R.id.preference_interactions_magnet_list_icon, 10);
		sViewsWithIds.put(R.id.preference_interactions_magnet_name_text_view, 11);
		sViewsWithIds.put(R.id.interactions_admins_only, 12);
	}

	/**
	 * Carries source id 1 back into onClick() and is attached to root. toggleClickListener carries
	 * id 2 and is attached to content.
	 */
	public final ClickListener headerClickListener;
	public final ClickListener toggleClickListener;
	/**
	 * Starts with every bit set so the first check sees pending work before the constructor's invalidateAll()
	 * narrows it.
	 */
	public long dirtyFlags = -1L;

	public FragmentFolderSettingsBrandingBinding(@NonNull View _root, androidx.databinding.DataBindingComponent _bindingComponent) {
		// Thirteen slots match indexes 0 through 12, which the casts in the private constructor
		// read.
		this(_root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, _root, 13, null, sViewsWithIds));
	}

	private FragmentFolderSettingsBrandingBinding(View _root, androidx.databinding.DataBindingComponent _bindingComponent, Object[] bindings) {
		// The superclass receives slot 1 as root, 4 as the toolbar, 3 as content and 2 as
		// titleText. If a layout change shifts these slots, the casts fail.
		super(_bindingComponent, _root, (ConstraintLayout) bindings[1], (MaterialToolbar) bindings[4],
				(ConstraintLayout) bindings[3], (TallatiaFontTextView) bindings[2]);
		// Views mapped by id that are not kept as fields
		TallatiaFontTextView interactionsAdminsOnly = (TallatiaFontTextView) bindings[12];
		TallatiaFontTextView adminsOnlyHelperLabel = (TallatiaFontTextView) bindings[9];
		LinearLayout brandingLayout = (LinearLayout) bindings[6];
		AppCompatImageView brandingListIcon = (AppCompatImageView) bindings[5];
		TallatiaFontTextView brandingNameText = (TallatiaFontTextView) bindings[7];
		AppCompatImageView brandingPremiumIcon = (AppCompatImageView) bindings[8];
		AppCompatImageView interactionsListIcon = (AppCompatImageView) bindings[10];
		TallatiaFontTextView interactionsNameText = (TallatiaFontTextView) bindings[11];
		// Clears the tags that mapping relied on, leaving the views' tags free once binding is set
		// up.
		this.root.setTag(null);
		this.content.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		this.titleText.setTag(null);
		// Lets this binding be looked up again from the root view under the R.id.dataBinding key.
		_root.setTag(R.id.dataBinding, this);
		this.toggleClickListener = new ClickListener(this, 2);
		this.headerClickListener = new ClickListener(this, 1);
		// Sets the initial-bind bit, so the first executeBindings() pass attaches the listeners
		// and fills both rows.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 4 marks the initial bind. Bit 1 tracks the view model and bit 2 the settings, as
			// the setters below show.
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
		// No field is registered for observation, so there is never a change to report and no
		// rebind starts here.
		return false;
	}

	/**
	 * Sets Settings for DataBinding.
	 */
	@Override
	public final void setSettings(FolderSettingsDependencies Settings) {

		this.settings = Settings;
		synchronized (this) {
			// Bit 2 falls inside the 6L mask in executeBindings(), so a new settings object
			// recomputes every row value.
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public final void setViewModel(FolderSettingsViewModel ViewModel) {

		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 1 is outside both masks tested in executeBindings(), so a new view model alone
			// updates no view. onClick() reads the view model directly when a click happens.
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public final void onClick(View v, final int sourceId) {

		// Id 1 comes from headerClickListener and id 2 from toggleClickListener, as set in the
		// constructor.
		switch (sourceId) {
			case 1: {
				FolderSettingsViewModel vm = viewModel;
				if (null != vm) {
					// Example: a group folder with a non-empty organization token opens branding.
					// A group folder without one never checks the user and ends at the upgrade log
					// and event. A personal or null folder opens branding only when vm.user is
					// premium.
					Folder2 folder = vm.folder;
					// Branding opens when the group or the user has a premium plan
					if (folder != null && folder.isGroupFolder()) {
						// A group folder of an organization has the organization's plan.
						if (folder.getOrganizationToken() != null && !folder.getOrganizationToken().isEmpty()) {
							vm.openBrandingEvent.call();
							return;
						}
					} else {
						User user = vm.user;
						if (user != null && user.isPremium()) {
							vm.openBrandingEvent.call();
							return;
						}
					}
					// Reached only when neither branding path returned early. It logs the upgrade
					// source before firing the upgrade event.
					vm.sharingService.logEventWithSource("iap_upgrade_from_start", "folder_brand");
					vm.showUpgradeEvent.call();
				}
				break;
			}
			case 2: {
				FolderSettingsViewModel vm = viewModel;
				if (null != vm) {
					vm.openInteractionsEvent.call();
				}
				break;
			}
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Flags are copied and cleared under the lock, so a setter that runs during this pass sets
		// fresh bits and schedules another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		FolderSettingsDependencies settings = this.settings;
		// Keeps bits 2 and 4, meaning a settings change or the initial bind. Example: flags 5
		// (view model plus initial) gives 4, so the rows are recomputed, while flags 1 gives 0 and
		// nothing is recomputed.
		long settingsDirtyFlags = 6L & dirtyFlags;
		float brandingAlpha;
		float interactionsAlpha;
		boolean brandingEnabled;
		String brandingLabel;
		boolean interactionsEnabled;
		int interactionsVisibility;

		if (settingsDirtyFlags != 0L && settings != null) {
			Folder2 folder2 = settings.folder;
			boolean folderIsAdmin = folder2 != null && folder2.hasWritePermission();
			// Alpha starts at half and rises to full only with write permission. The same
			// hasWritePermission() test sets interactionsAlpha and both enabled flags, so a null
			// or read-only folder shows both rows dimmed and disabled.
			brandingAlpha = 0.5f;
			interactionsAlpha = folderIsAdmin ? 1.0f : 0.5f;
			Folder2 folder3 = settings.folder;
			if (folder3 != null && folder3.hasWritePermission()) {
				brandingAlpha = 1.0f;
			}
			Folder2 folder4 = settings.folder;
			// The interactions row is shown only for group folders and is GONE otherwise, so it
			// takes no layout space.
			interactionsVisibility = folder4 != null && folder4.isGroupFolder() ? View.VISIBLE : View.GONE;
			Folder2 folder5 = settings.folder;
			brandingEnabled = folder5 != null && folder5.hasWritePermission();
			Folder2 folder1 = settings.folder;
			if (folder1 != null) {
				// Example: mode "NONE" gives the no-branding label because the match ignores case.
				// Mode null with a non-Tallatia branding whose id is blank also gives it, while a
				// non-blank id goes on to the list lookup.
				String brandingMode = folder1.getBrandingMode();
				Context context = settings.context;
				// Label order matters: an explicit branding mode wins, then a Tallatia branding
				// flag, then a blank id, and only then a lookup by id in the user's branding list.
				if (brandingMode != null && brandingMode.equalsIgnoreCase("none")) {
					brandingLabel = context.getString(R.string.label_no_branding);
				} else if (brandingMode != null && brandingMode.equalsIgnoreCase("tallatia")) {
					brandingLabel = context.getString(R.string.label_landing_page_tallatia);
				} else if (folder1.getBranding() != null && folder1.getBranding().isTallatiaBranding()) {
					brandingLabel = context.getString(R.string.label_landing_page_tallatia);
				} else if (folder1.getBranding() != null && AppUtils.isBlank(folder1.getBranding().getBrandingObjectId())) {
					brandingLabel = context.getString(R.string.label_no_branding);
				} else {
					BrandingContainer bContainer = settings.userSettings;
					// The label is empty when the user's branding container is missing or the
					// folder has no branding object, since neither earlier branch matched in that
					// case.
					if (bContainer != null && folder1.getBranding() != null) {
						List<BrandingObject> brandingObjects = bContainer.getBrandingObjects();
						String brandingID = folder1.getBranding().getBrandingObjectId();
						BrandingObject brandingObj = null;
						if (brandingObjects != null) {

							for (BrandingObject brandingObject : brandingObjects) {
								// Matches ids case-insensitively and takes the first hit; an id
								// with no match falls back to the Tallatia label.
								if (brandingObject.getId().equalsIgnoreCase(brandingID)) {
									brandingObj = brandingObject;
									break;
								}
							}
						}

						if (null != brandingObj) {
							brandingLabel = brandingObj.getLabel();
						} else {
							brandingLabel = context.getString(R.string.label_landing_page_tallatia);
						}
					} else {
						brandingLabel = "";
					}
				}
			} else {
				// With no folder the label is empty, but the alpha and enabled values computed
				// above still apply.
				brandingLabel = "";
			}
			Folder2 folder6 = settings.folder;
			interactionsEnabled = folder6 != null && folder6.hasWritePermission();
		} else {
			// Used when settings are null or only bit 1 is set. With null settings and the initial
			// bit set, these values are still applied below: both rows get alpha 0 and are
			// disabled, and content gets visibility 0, which is View.VISIBLE.
			interactionsAlpha = 0.0f;
			brandingAlpha = 0.0f;
			interactionsEnabled = false;
			interactionsVisibility = 0;
			brandingLabel = null;
			brandingEnabled = false;
		}

		if (settingsDirtyFlags != 0L) {
			// Alpha is applied only when the SDK level held in ViewDataBinding.SDK_INT is at least 11.
			if (ViewDataBinding.SDK_INT >= 11) {
				this.root.setAlpha(brandingAlpha);
				this.content.setAlpha(interactionsAlpha);
			}
			this.root.setEnabled(brandingEnabled);
			this.content.setVisibility(interactionsVisibility);
			this.content.setEnabled(interactionsEnabled);
			BindingAdapters2.setText(titleText, brandingLabel);
		}

		// Listeners are attached only on the initial-bind pass, and later settings passes leave
		// them in place.
		if ((dirtyFlags & 4L) != 0L) {
			this.root.setOnClickListener(this.headerClickListener);
			this.content.setOnClickListener(toggleClickListener);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// True while any bit is set, including the all-ones starting value.
			return dirtyFlags != 0;
		}
	}
}

/*
 * An activity that shows item or roll info and acts as the view for the item-info presenter. In
 * onCreate it builds the presenter by hand, injects the repository, and hands over the parceled
 * item or roll from the intent. After that the presenter drives the screen through the show/hide
 * methods below. Each of those methods only toggles visibility or sets text on the data-binding
 * views. Several methods share the same layout, so the order in which the presenter calls them
 * decides what is finally shown. Back, up and close actions all go through the presenter, which
 * ends the screen by calling close().
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui;

import android.icu.text.MessageFormat;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpActivity;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.presenter.ItemInfoScreenPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.google.android.material.appbar.MaterialToolbar;

import app.items.MyStuffDao;

import app.util.DialogWindowUtils;

import app.databinding.ActivityItemInfoBinding;

import util.AppUtils;

import app.di.AppComponent;

import iteminfo.ItemInfoPresenter;
import iteminfo.ItemInfoView;

import app.share.sheet.ShareFragment;

import app.ui.common.FileSizeFormatter;

import app.offline.sync.OfflineWorkScheduler;

import memberdata.MemberDataHolder;

public class ItemInfoActivity extends MvpActivity implements ItemInfoView {

	public static final int DEFAULT_FLAG = 0;

	/* Properties */
	public ItemInfoPresenter presenter;
	/**
	 * Inflated in onCreate; every view method writes through it, so none may run before inflation.
	 */
	public ActivityItemInfoBinding binding;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityItemInfoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The presenter is created directly rather than injected, and its repository is set before
		// initPresenter and setDataSource.
		final AppComponent.ScreenComponent appComponent = (AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent();
		final AppComponent parentComponent = appComponent.appComponent;

		final MyStuffDao itemRepo = appComponent.myStuffDaoProvider.get();
		final ItemInfoScreenPresenter itemInfoPresenter = new ItemInfoScreenPresenter();
		itemInfoPresenter.itemRepository = itemRepo;
		presenter = itemInfoPresenter;
		initPresenter(this, itemInfoPresenter);
		presenter.setDataSource(appComponent.getRepository());

		final MaterialToolbar toolbar = binding.toolbar;
		setSupportActionBar(toolbar);


		// The extras are applied only on first creation; the item is checked first, so it wins if
		// both extras exist.
		if (savedInstanceState == null) {
			if (getIntent().hasExtra("KeyItemParcelable")) {
				final MyStuffItem item = getIntent().getParcelableExtra("KeyItemParcelable");

				presenter.setItem(item);
			} else if (getIntent().hasExtra("KeyRollParcelable")) {
				final Wrap roll = getIntent().getParcelableExtra("KeyRollParcelable");

				presenter.setRoll(roll);
			}
		}

		// Runs on every creation; on a screen launched with a roll, the missing item extra makes
		// getParcelableExtra return null.
		binding.setViewModel(new MemberDataHolder(this, (MyStuffItem) getIntent().getParcelableExtra("KeyItemParcelable")));

		// Tapping countText copies the roll or item link; tapping footerCount opens the share
		// sheet.
		binding.countText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.onCopyClicked();
			}
		});

		binding.footerCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.onEditClicked();
			}
		});
	}

	@Override
	public final void releasePresenter() {
		// The presenter stops observing the lifecycle before onViewDestroyed.
		presenter.detachFromLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
		presenter.onViewDestroyed();
	}

	@Override
	public final void setPresenter(MvpPresenter presenter) {
		this.presenter = (ItemInfoPresenter) presenter;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reapplied on every resume, so the dialog sizing also holds after returning to the
		// screen.
		DialogWindowUtils.applyTabletDialogSize(this, getWindow());
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home is forwarded to the presenter, which finishes the activity, and the event still
		// reaches super.
		if (item.getItemId() == android.R.id.home) {
			presenter.onNavigateUp();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onBackPressed() {
		// super is not called, so back-press handling rests entirely on the presenter, which
		// currently calls close().
		presenter.onClose();
	}

	@Override
	public final void close() {
		finish();
	}

	@Override
	public final void copyToClipboard(final String url) {
		AppUtils.copyToClipboard(this, url);
	}

	@Override
	public final void showRollDialog(@NonNull final Wrap roll) {
		// Both share dialogs use the same fragment tag.
		ShareFragment.newInstanceForWrap(roll).show(getSupportFragmentManager(),
				ShareFragment.class.getName());
	}

	@Override
	public final void showItemDialog(@NonNull final MyStuffItem item) {
		ShareFragment.newInstanceForItem(item)
				.show(getSupportFragmentManager(), ShareFragment.class.getName());
	}

	@Override
	public final void showDocumentAbout() {
		// Every *About method formats the prefix string with a type label and sets the result as
		// the toolbar title.
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.label_activity_item_info_about_document)));
	}

	@Override
	public final void showPrice(double price) {
		binding.footerText.setVisibility(View.VISIBLE);
		binding.footerSubtext.setVisibility(View.VISIBLE);
		// Shows the footer pair and formats the size after truncating the double to a long.
		binding.footerText.setText(FileSizeFormatter.formatFileSize(this, (long) price));
	}

	@Override
	public final void showAudioAbout() {
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.label_activity_item_info_about_audio)));
	}

	@Override
	public final void showOwner(String owner) {
		binding.tagOne.setText(owner);
	}

	@Override
	public final void showVideoAbout() {
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.label_activity_item_info_about_video)));
	}

	@Override
	public final void showCreatedDate(String date) {
		// showCreatedDate and showAddedDate write the same two views and differ only in their
		// label, so the last call wins.
		binding.locationText.setText(R.string.label_activity_item_info_created);
		binding.descriptionText.setText(AppUtils.formatDateAt(getResources(), date));
	}

	@Override
	public final void showImageAbout() {
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.label_activity_item_info_about_image)));
	}

	@Override
	public final void showOwnerAvatar(String avatarUrl) {
		binding.coverImage.setImageUrl(avatarUrl);
	}

	@Override
	public final void showChecklistAbout() {
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.plus_menu_checklist)));
	}

	@Override
	public final void showStorageInfo(MyStuffItem item, @NonNull String author) {
		binding.offlineLayout.setVisibility(View.VISIBLE);

		// publishedAt is turned into a String before relative-time formatting for the last-sync
		// line.
		binding.statusCount.setText(getResources().getString(R.string.label_last_sync, AppUtils.formatRelativeTime(getResources(), String.valueOf(item.publishedAt), false)));
		// The storage-used text is computed from the item together with the profile token that the
		// presenter passes as author.
		binding.offlineCount.setText(getResources().getString(R.string.label_space_used_with_storage, OfflineWorkScheduler.formatStorageUsed(this, item, author)));
	}

	@Override
	public final void showRollAbout() {
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.plus_menu_roll)));
	}

	@Override
	public final void showNoSize() {
		binding.footerText.setVisibility(View.VISIBLE);
		binding.footerSubtext.setVisibility(View.VISIBLE);
		binding.footerText.setText(R.string.label_activity_item_info_none);
	}

	@Override
	public final void showVideoUrl(String url) {
		// The presenter passes the formatted video duration here; three views are made visible
		// before the text is set.
		binding.emptyText.setVisibility(View.VISIBLE);
		binding.statusText.setVisibility(View.VISIBLE);
		binding.emptyDivider.setVisibility(View.VISIBLE);
		binding.emptyText.setText(url);
	}

	@Override
	public final void showNoteAbout() {
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.note)));
	}

	@Override
	public final void showSubtitle(String subtitle) {
		binding.progressText.setText(subtitle);
	}

	@Override
	public final void showTimestamp(String url) {
		// Shares nameText, sizeText and divider with showDateWithGmt, which wraps the same
		// formatted date in a GMT label.
		binding.nameText.setVisibility(View.VISIBLE);
		binding.sizeText.setVisibility(View.VISIBLE);
		binding.divider.setVisibility(View.VISIBLE);
		binding.nameText.setText(AppUtils.formatDateAndTime(getResources(), url));
	}

	@Override
	public final void hideSubtitle() {
		// showSubtitle only sets text, so after this call the subtitle stays gone for the life of
		// the view.
		binding.progressText.setVisibility(View.GONE);
	}

	@Override
	public final void showLinkAbout() {
		binding.toolbar.setTitle(String.format(getResources().getString(R.string.label_activity_item_info_about_prefix), getResources().getString(R.string.plus_menu_link)));
	}

	@Override
	public final void hideLinkCount() {
		// actionsLayout is toggled only by this method and showLinkSection.
		binding.actionsLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showLinkSection() {
		binding.actionsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showDetails() {
		// offlineLayout is also made visible by showStorageInfo.
		binding.storageTitle.setVisibility(View.VISIBLE);
		binding.offlineLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showModifiedDate(String date) {
		binding.tagTwo.setText(AppUtils.formatDateAt(getResources(), date));
	}

	@Override
	public final void hideSyncSection() {
		// tagsLayout is hidden by the item path and shown by the roll path.
		binding.tagsLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showNotPasswordProtected() {
		// footerLayout is hidden by hideStatusBadge, so both password methods must re-show it
		// before setting their text.
		binding.footerLayout.setVisibility(View.VISIBLE);
		binding.actionText.setText(R.string.label_activity_item_info_password_protected_no);
	}

	@Override
	public final void showFileName(String filename) {
		binding.progressLayout.setVisibility(View.VISIBLE);
		binding.fileNameText.setText(filename);
	}

	@Override
	public final void hideDescription() {
		binding.sharedLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showSaveOrdinal(int num) {
		// ICU ordinal formatting, e.g. 3 becomes "3rd" in an English locale, is inserted into the
		// description string.
		final String formattedNumSaves = MessageFormat.format("{0,ordinal}", num);
		binding.linkSubtitle.setText(getResources().getString(R.string.label_activity_item_info_nth_save_description, formattedNumSaves));
	}

	@Override
	public final void showCaption(String caption) {
		binding.ownerText.setText(caption);
	}

	@Override
	public final void hideCaption() {
		// ownerLayout is shared with hideStatus and showDetailsSection, so it ends in whichever
		// state was set last.
		binding.ownerLayout.setVisibility(View.GONE);
	}

	@Override
	public final void hideMediaViews() {
		// tagTwo also holds the modified date, so this hides that date as well.
		binding.tagTwo.setVisibility(View.GONE);
		binding.linkText.setVisibility(View.GONE);
		binding.separatorOne.setVisibility(View.GONE);
	}

	@Override
	public final void showOfflineError(@NonNull final String offlineError) {
		binding.offlineErrorStatus.setVisibility(View.VISIBLE);
		// A blank message falls back to the generic offline download error string.
		if (AppUtils.isNotBlank(offlineError)) {
			binding.offlineErrorStatus.setText(offlineError);
		} else {
			binding.offlineErrorStatus.setText(R.string.error_offline_item_download);
		}

	}

	@Override
	public final void showSyncSection() {
		binding.tagsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideStatus() {
		binding.ownerLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showLock() {
		binding.lockIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideStatusBadge() {
		binding.footerLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showTitle(String title) {
		binding.toolbarTitle.setText(title);
	}

	@Override
	public final void showDateWithGmt(@NonNull final String date) {
		binding.nameText.setVisibility(View.VISIBLE);
		binding.sizeText.setVisibility(View.VISIBLE);
		binding.divider.setVisibility(View.VISIBLE);
		binding.nameText.setText(getResources().getString(R.string.label_date_with_gmt, AppUtils.formatDateAndTime(getResources(), date)));
	}

	@Override
	public final void showPasswordProtected() {
		binding.footerLayout.setVisibility(View.VISIBLE);
		binding.actionText.setText(R.string.label_activity_item_info_password_protected_yes);
	}

	@Override
	public final void hideLock() {
		binding.lockIcon.setVisibility(View.GONE);
	}

	@Override
	public final void showLink(String avatarUrl) {
		// Loads the given URL into the thumbnail image.
		binding.thumbnail.setImageUrl(avatarUrl);
	}

	@Override
	public final void showAddedDate(String date) {
		binding.locationText.setText(R.string.label_activity_item_info_added);
		binding.descriptionText.setText(AppUtils.formatDateAt(getResources(), date));
	}

	@Override
	public final void hideFileName() {
		binding.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void showDetailsSection() {
		// Re-shows the layout that hideCaption and hideStatus hide.
		binding.ownerLayout.setVisibility(View.VISIBLE);
	}
}

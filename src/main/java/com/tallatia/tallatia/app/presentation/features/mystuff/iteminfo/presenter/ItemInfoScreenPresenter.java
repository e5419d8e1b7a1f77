/*
 * Fills an item-info screen from one of two sources: a roll (`Wrap`) or a stored item
 * (`MyStuffItem`) with its source details. Whenever a roll is set, it takes precedence over the
 * item in every branching method. The screen is rendered on resume and again when the user profile
 * arrives, so parts that depend on the profile can fill in later. The item path also starts a
 * background repository lookup by token, and that lookup fills the storage and offline-error
 * parts. It then picks type-specific sections through a switch on the item type. The roll path is
 * drawn entirely from the roll, with no lookup.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.presenter;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.VideoInfo;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.ContentItem;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.UserProfile;

import app.items.MyStuffDao;

import iteminfo.ItemInfoPresenter;
import iteminfo.ItemInfoView;

import app.models.User;

import logging.Logger2;

import io.reactivex.Single;

import util.AppUtils;

import io.reactivex.internal.operators.single.SingleFromCallable;

import observers.Observer;

public class ItemInfoScreenPresenter extends BasePresenter<ItemInfoView> implements ItemInfoPresenter {

	/**
	 * Assigned by the activity after construction; it is read only inside the background lookup in
	 * renderItemInfo.
	 */
	public MyStuffDao itemRepository;
	public MyStuffItem item;
	public ContentItem itemDetails;
	public Wrap roll;

	@Override
	public final void onViewResumed() {
		// Both this and onProfileReceived redraw everything, because the storage line and the LINK
		// save count read the profile, which may not exist yet on resume.
		super.onViewResumed();
		if (roll != null) {
			renderRollInfo();
		} else if (item != null && itemDetails != null) {
			renderItemInfo();
		}
	}

	@Override
	public final void onProfileReceived(@NonNull final User user) {
		super.onProfileReceived(user);
		if (roll != null) {
			renderRollInfo();
		} else if (item != null && itemDetails != null) {
			renderItemInfo();
		}
	}

	@Override
	public final void setRoll(final Wrap roll) {
		this.roll = roll;
	}

	@Override
	public final void setItem(final MyStuffItem item) {
		this.item = item;
		// itemDetails is derived here, so item and itemDetails change together; the item renders
		// still check both before drawing.
		this.itemDetails = item.getSource();
	}

	@Override
	public final void onEditClicked() {
		if (roll != null) {
			view.showRollDialog(roll);
		} else if (item != null) {
			view.showItemDialog(item);
		}
	}

	@Override
	public final void onCopyClicked() {
		// Stays empty when neither a roll nor an item with details is set, so the view then
		// receives "".
		String rawLink = "";
		if (roll != null) {
			rawLink = roll.getUrl();
		} else if (item != null && itemDetails != null) {
			rawLink = itemDetails.getUrl();
		}

		view.copyToClipboard(rawLink);
	}

	@Override
	public final void onNavigateUp() {
		view.close();
	}

	@Override
	public final void onClose() {
		view.close();
	}

	public final void renderItemInfo() {
		if (item.getDisplayTitle() != null && !item.getDisplayTitle().trim().isEmpty()) {
			view.showSubtitle(item.getDisplayTitle());
		} else {
			view.hideSubtitle();
		}

		view.showAddedDate(item.getCreatedAt());
		view.showModifiedDate(item.getUpdatedAt());

		// Exactly 0 shows the "none" label; any other value, e.g. 1536.7, goes to showPrice, which
		// truncates it to the long 1536 before formatting.
		final double price = item.getDataStorageUsage();
		if (price == 0) {
			view.showNoSize();
		} else {
			view.showPrice(price);
		}

		// hideStatus hides the same layout that showDetailsSection later shows, so these hides
		// must run before the type switch for the ROLL case to re-show it.
		view.hideStatus();
		view.hideSyncSection();
		view.hideStatusBadge();

		// Reloads the stored record for the same token on subscribeScheduler and delivers it on
		// observeScheduler, instead of reusing the item passed in.
		final Single<MyStuffItem> loadItem = new SingleFromCallable<MyStuffItem>(() -> {
			return itemRepository.findByToken(item.getToken());
		}).subscribeOn(subscribeScheduler).observeOn(observeScheduler);

		final Observer<MyStuffItem> observer = new Observer<>() {
			@Override
			public void onNext(final MyStuffItem myStuffItem) {
				// A null lookup result leaves the storage and offline-error views untouched.
				if (myStuffItem != null) {
					view.showDetails();

					if (profile != null) {
						view.showStorageInfo(myStuffItem, profile.getToken());
					}

					// Only the first shown error is logged and displayed.
					if (myStuffItem.getOfflineError() != null && myStuffItem.getOfflineError().hasShownError()) {
						Logger2.logError("ItemInfo - Offline error: " + myStuffItem.getOfflineError().getFirstShownError().toString());
						view.showOfflineError(myStuffItem.getOfflineError().getFirstShownError().getProblem());
					}
				}
			}

			@Override
			public void onError(final Throwable throwable) {
				Logger2.logException(throwable);
			}

			@Override
			public void onComplete() {
			}
		};

		loadItem.subscribe(observer);
		// Registered so the subscription is disposed with the view; since the lookup is
		// asynchronous, its updates may arrive after the switch below has run.
		addViewDisposable(observer);

		switch (item.getItemType()) {
			case ROLL: {
				view.showRollAbout();
				view.hideDescription();
				view.hideMediaViews();
				view.hideFileName();

				if (itemDetails != null) {
					view.showTitle(itemDetails.getUrl());

					if (AppUtils.isNotBlank(itemDetails.getAuthorName())) {
						view.showCaption(itemDetails.getAuthorName());
					}
					if (itemDetails.getAuthorAvatar() != null) {
						view.showLink(itemDetails.getAuthorAvatar().getAvatarThumbUrl());
					}

					if (itemDetails.getAuthorAvatar() != null || AppUtils.isNotBlank(itemDetails.getAuthorName())) {
						view.showDetailsSection();
					}
				}

				break;
			}
			case VIDEO:
			case YOUTUBE_VIDEO: {
				view.showVideoAbout();

				if (item.isLinkItem()) {
					view.showTitle(itemDetails.getUrl());
					view.hideFileName();
					view.hideDescription();

					// hideFileName above runs first, so the file name layout ends up visible only
					// when the content is exactly "video".
					if (itemDetails.getContent().equals("video")) {
						view.showFileName(itemDetails.getContentType());
					}
				} else {
					view.showFileName(itemDetails.getContentType());
					view.hideCaption();
					view.hideDescription();

					if (item.getVideoInfo() != null) {
						final VideoInfo videoInfo = item.getVideoInfo();
						// Duration text appears only for a positive duration whose formatted form
						// is not blank.
						if (videoInfo.getDuration() > 0 && AppUtils.isNotBlank(videoInfo.formatDuration())) {
							view.showVideoUrl(videoInfo.formatDuration());
						}
					}

					final String videoSourceUrl = item.getVideoSourceUrl();
					if (AppUtils.isNotBlank(videoSourceUrl)) {
						view.showDateWithGmt(videoSourceUrl);
					}
				}

				break;
			}
			case PDF:
			case WORD:
			case EXCEL:
			case POWERPOINT:
			case OTHER_DOCUMENT: {
				view.showDocumentAbout();

				if (item.isLinkItem()) {
					view.showTitle(itemDetails.getUrl());
					view.showFileName(itemDetails.getContentType());
					view.hideDescription();
				} else {
					view.showFileName(itemDetails.getContentType());
					view.hideCaption();
					view.hideDescription();
				}

				break;
			}
			case AUDIO: {
				view.showAudioAbout();

				if (item.isLinkItem()) {
					view.showTitle(itemDetails.getUrl());
					view.showFileName(itemDetails.getContentType());
					view.hideDescription();
				} else {
					view.showFileName(itemDetails.getContentType());
					view.hideCaption();
					view.hideDescription();
				}

				break;
			}
			case CHECKLIST: {
				view.showChecklistAbout();
				view.hideDescription();
				view.hideFileName();
				view.hideCaption();
				break;
			}
			case NOTE: {
				view.showNoteAbout();
				view.hideDescription();
				view.hideFileName();
				view.hideCaption();
				break;
			}
			case LINK: {
				view.showLinkAbout();
				view.showTitle(itemDetails.getUrl());
				view.hideDescription();
				view.hideFileName();

				// Example: 3 saves on a link whose creator token equals the profile token shows
				// the section with the ordinal 3; 0 saves, another user's link, or no profile yet
				// hides it, and a later profile triggers a redraw.
				final int numOfSaves = item.getSaveNum();
				if (numOfSaves > 0) {
					if (profile != null && AppUtils.isNotBlank(item.getCreatorToken()) && item.getCreatorToken().equals(profile.getToken())) {
						view.showLinkSection();
						view.showSaveOrdinal(numOfSaves);
					} else {
						view.hideLinkCount();
					}
				} else {
					view.hideLinkCount();
				}

				break;
			}
			case IMAGE: {
				view.showImageAbout();

				if (item.isLinkItem()) {
					view.showTitle(itemDetails.getUrl());
					view.showFileName(itemDetails.getContentType());
					view.hideDescription();
				} else {
					view.showFileName(itemDetails.getContentType());
					view.hideCaption();
					view.hideDescription();

					final String imageSourceUrl = item.getVideoSourceUrl();
					if (AppUtils.isNotBlank(imageSourceUrl)) {
						view.showTimestamp(imageSourceUrl);
					}
				}

				break;
			}
			default:
				break;
		}
	}

	/**
	 * Always shows the details and sync sections, then sets the password and lock states from roll
	 * flags.
	 */
	public final void renderRollInfo() {
		if (roll.getSubtitle() != null && !roll.getSubtitle().trim().isEmpty()) {
			view.showSubtitle(roll.getSubtitle());
		} else {
			view.hideSubtitle();
		}

		view.showCreatedDate(roll.getCreatedAt());
		final double price = roll.getTotalDataStorageUsage();
		if (price == 0) {
			view.showNoSize();
		} else {
			view.showPrice(price);
		}

		view.hideMediaViews();
		view.showRollAbout();
		view.showTitle(roll.getUrl());
		view.hideDescription();
		view.hideFileName();
		view.showDetailsSection();
		view.showLink(roll.getAuthorSafe().getAvatarThumbUrl());
		view.showCaption(roll.getAuthorSafe().getName());

		if (roll.isProtectedWrap()) {
			view.showPasswordProtected();
		} else {
			view.showNotPasswordProtected();
		}

		// When the author has no actual profile, the owner name and avatar fall back to the
		// author's own fields.
		final UserProfile ownerProfile = roll.getAuthorSafe().getActual();
		view.showSyncSection();

		if (ownerProfile == null ) {
			view.showOwner(roll.getAuthorSafe().getName());
			view.showOwnerAvatar(roll.getAuthorSafe().getAvatarThumbUrl());
		} else {
			view.showOwner(ownerProfile.getName());
			view.showOwnerAvatar(ownerProfile.getAvatarThumbUrl());
		}


		if (roll.isCloned()) {
			view.showLock();
		} else {
			view.hideLock();
		}
	}
}

/*
 * Binds the item preview card. Its 31 mapped view slots go to CardDetailsBinding3, and three
 * variables (comment presenter, item model and details view model) drive what the views show. Each
 * setter ORs a bit into dirtyFlags and requests a rebind. executeBindings takes and clears the
 * flags under a lock and works from that copy. When the presenter bit or the setup bit is set, it
 * reads every display value from the presenter and its item and writes them to the views. The
 * setup bit, set by invalidateAll, also installs the click listeners, and taps come back through
 * onClick and onViewLongClicked.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters2;
import callback.ClickCallback;
import callback.LongClickCallback;
import app.cards.ItemTouchListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.ItemPreviewImageDraweeView;
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.luseen.autolinklibrary.AutoLinkTextView;
import app.feed.SuggestionCardItem;
import app.folder.items.ItemDisplayHelper;
import util.AppUtils;
import util.ItemType;
import app.util.ViewHelper;

import java.util.List;

/**
 * Each callback object is built with this binding and a numeric source id, so a tap on any of the
 * views below arrives here with the id that tells the actions apart.
 */
public final class ItemPreviewBinding extends CardDetailsBinding3 implements ClickCallback.ClickListener, LongClickCallback.LongClickListener {
    /** Bound views under the names this class reads them by. */
    public final View spacerView;

	/**
	 * Ids of the views that are located but not bound (the three-dot button, two barriers and a
	 * divider) get slots 27 to 30; slots 0 to 26 hold the root and the bound views.
	 */
	public static final SparseIntArray viewIndices;

	static {
		viewIndices = new SparseIntArray();
		viewIndices.put(R.id.list_item_details_three_dot_button, 27);
		viewIndices.put(R.id.details_top_barrier, 28);
		viewIndices.put(R.id.item_preview_divider, 29);
		viewIndices.put(R.id.tags_barrier, 30);
	}

	/**
	 * Holds -1 only until the constructor's invalidateAll sets it to 0x8.
	 */
	public long dirtyFlags = -1;

	public ItemPreviewBinding(@NonNull View root, DataBindingComponent bindingComponent) {
		// The 31 slots are the root at 0, the bound views at 1 to 26, and the four ids in
		// viewIndices at 27 to 30.
		this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, viewIndices));
	}

	// The views are mapped once and then handed to the base binding.
	private ItemPreviewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
		super(bindingComponent, root,
				((ConstraintLayout) bindings[0]),
				((AppCompatImageView) bindings[13]),
				((View) bindings[7]),
				((ImageDraweeView) bindings[8]),
				((BannerTextView) bindings[22]),
				((AppCompatTextView) bindings[23]),
				((CommentViewGroup) bindings[12]),
				((AppCompatTextView) bindings[9]),
				((AutoLinkTextView) bindings[24]),
				((ImageView) bindings[6]),
				((AppCompatTextView) bindings[20]),
				((View) bindings[1]),
				((ReactionImageView) bindings[11]),
				((AppCompatImageButton) bindings[3]),
				((ConstraintLayout) bindings[5]),
				((ReactionsLayout) bindings[10]),
				((FrameLayout) bindings[19]),
				((NoteRichTextEditor) bindings[25]),
				((FrameLayout) bindings[16]),
				((FrameLayout) bindings[18]),
				((FrameLayout) bindings[17]),
				((FrameLayout) bindings[4]),
				((TallatiaTimerTextView) bindings[21]),
				((AppCompatTextView) bindings[14]),
				((ItemTypeImageDraweeView) bindings[15]),
				null,
				((View) bindings[2]),
				((TagsTextView) bindings[26])
		);
        // This is the same slot-2 view passed to the base constructor, kept under the name
        // executeBindings uses for the spacer visibility.
        this.spacerView = (View) bindings[2];
		// mapBindings finds bound views by the tags set in the layout; once they are mapped, the
		// tags are cleared.
		this.rootLayout.setTag(null);
		this.iconImage.setTag(null);
		this.divider.setTag(null);
		this.imageView.setTag(null);
		this.bannerText.setTag(null);
		this.titleLabel.setTag(null);
		this.commentGroup.setTag(null);
		this.subtitleText.setTag(null);
		this.autoLinkText.setTag(null);
		this.thumbnail.setTag(null);
		this.labelText.setTag(null);
		this.separator.setTag(null);
		this.reactionImage.setTag(null);
		this.moreButton.setTag(null);
		this.contentLayout.setTag(null);
		this.reactionsLayout.setTag(null);
		this.framePanel.setTag(null);
		this.noteEditor.setTag(null);
		this.frameOne.setTag(null);
		this.frameTwo.setTag(null);
		this.frameThree.setTag(null);
		this.frameFour.setTag(null);
		this.timerText.setTag(null);
		this.dateText.setTag(null);
		this.itemTypeImage.setTag(null);
		this.spacerView.setTag(null);
		this.tagsText.setTag(null);
		// The binding is stored on the root under R.id.dataBinding so it can be found from the
		// view.
		root.setTag(R.id.dataBinding, this);
		// Each callback carries the source id that onClick switches on. Id 8 is the only
		// long-click callback, and it goes to onViewLongClicked instead. All of them are created
		// before invalidateAll, so they exist when the first pass installs them.
		clickCallback4 = new ClickCallback(this, 4);
		clickCallback1 = new ClickCallback(this, 1);
		clickCallback5 = new ClickCallback(this, 5);
		clickCallback10 = new ClickCallback(this, 10);
		clickCallback14 = new ClickCallback(this, 14);
		clickCallback2 = new ClickCallback(this, 2);
		clickCallback11 = new ClickCallback(this, 11);
		clickCallback15 = new ClickCallback(this, 15);
		clickCallback3 = new ClickCallback(this, 3);
		longClickCallback8 = new LongClickCallback(this, 8);
		clickCallback12 = new ClickCallback(this, 12);
		clickCallback9 = new ClickCallback(this, 9);
		clickCallback13 = new ClickCallback(this, 13);
		clickCallback6 = new ClickCallback(this, 6);
		clickCallback7 = new ClickCallback(this, 7);
		// Ends construction with the setup bit set, so the first pass installs the listeners and
		// fills every view, even before any variable is set.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x8 is the flag for the one-time listener setup; a full rebind starts with only this
			// bit set, and executeBindings() reads the variables even when their own bits are clear.
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int variableId, int fieldId, Object object) {
		return false;
	}

	@Override
	public final void setCommentPresenter(SuggestionCardItem commentPresenter) {
		// Flag 0x4 is the presenter bit; executeBindings() recomputes all display values when the mask 0xC (0x4
		// or 0x8) is set.
		this.commentPresenter = commentPresenter;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(51);
		requestRebind();
	}

	@Override
	public final void setItemModel(ItemTouchListener itemModel) {
		// Flag 0x1 only marks the model as changed; executeBindings() never tests this bit, because the
		// long-click handler reads the field directly.
		this.itemModel = itemModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(55);
		requestRebind();
	}

	@Override
	public final void setCardDetailsViewModel(CardDetailsViewModel cardDetailsViewModel) {
		this.cardDetailsViewModel = cardDetailsViewModel;
		synchronized (this) {
			// Bit 0x2 is not tested by executeBindings either; onClick reads cardDetailsViewModel
			// at the moment of the tap, so a new view model takes effect without a rebind.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(56);
		requestRebind();
	}

	@Override
	public final void onClick(View view, int sourceId) {
		CardDetailsViewModel localViewModel;
		SuggestionCardItem localCommentPresenter;
		// Every case reads the view model fresh and does nothing when it is null. There is no case
		// 8 because that id belongs to the long-click callback, and any other id is ignored.
		switch(sourceId) {
			case 1: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.onPrimaryAction();
				}
				break;
			}
			case 2: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.onItemTapped();
				}
				break;
			}
			case 3: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.onPrimaryAction();
				}
				break;
			}
			// Both the view model and the presenter are needed, since the action receives the
			// presenter's item; if either is null, the tap is dropped.
			case 4: {
				localViewModel = this.cardDetailsViewModel;
				localCommentPresenter = this.commentPresenter;
				if (localViewModel != null) {
					if (localCommentPresenter != null) {
						localViewModel.onItemOpened(localCommentPresenter.item);
					}
				}
				break;
			}
			case 5: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.editItem();
				}
				break;
			}
			// Cases 6, 7, 9 and 10 first record a tracking event, but only for feed items, and
			// then act on the view model's currentItem instead of the presenter's item.
			case 6: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					if (localViewModel.isFeedItem) {
						localViewModel.itemActionTracker.track("bu_action_item_reaction_summary");
					}
					localViewModel.onItemRestored(localViewModel.currentItem);
				}
				break;
			}
			case 7: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					if (localViewModel.isFeedItem) {
						localViewModel.itemActionTracker.track("bu_action_item_react");
					}
					localViewModel.onItemDeleted(localViewModel.currentItem);
				}
				break;
			}
			case 9: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					if (localViewModel.isFeedItem) {
						localViewModel.itemActionTracker.track("bu_action_item_comment");
					}
					localViewModel.onItemDownloaded(localViewModel.currentItem);
				}
				break;
			}
			case 10: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					if (localViewModel.isFeedItem) {
						localViewModel.itemActionTracker.track("bu_action_item_favorite");
					}
					localViewModel.toggleFavorite(localViewModel.currentItem);
				}
				break;
			}
			case 11: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.onSaveSuggestion();
				}
				break;
			}
			case 12: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.onSaveAction();
				}
				break;
			}
			case 13: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.onAddToReviewLater();
				}
				break;
			}
			case 14: {
				localViewModel = this.cardDetailsViewModel;
				if (localViewModel != null) {
					localViewModel.onShareAction();
				}
				break;
			}
			// Like case 4, this case needs the presenter for its item; it is wired to labelText in
			// executeBindings.
			case 15: {
				localViewModel = this.cardDetailsViewModel;
				localCommentPresenter = this.commentPresenter;
				if (localViewModel != null) {
					if (localCommentPresenter != null) {
						localViewModel.onItemStarred(localCommentPresenter.item);
					}
				}
				break;
			}
		}
	}

	@Override
	public final boolean onViewLongClicked(View view) {
		SuggestionCardItem localCommentPresenter;
		ItemTouchListener localItemModel = this.itemModel;
		localCommentPresenter = this.commentPresenter;

		// Returns false, so the long press is not consumed, when the item model or the presenter
		// is null; otherwise the item model's answer decides.
		boolean localVar = false;
		if (localItemModel != null) {
			if (localCommentPresenter != null) {
				return localItemModel.onItemTouched(view, localCommentPresenter.item);
			}
		}
		return localVar;
	}

	@Override
	public final void executeBindings() {
		// The flags are copied and cleared under the lock, so a setter that runs during this pass
		// sets bits that wait for the next rebind instead of being lost.
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The presenter is read once into a local, so the whole pass works from one reference even
		// if the setter replaces the field meanwhile.
		SuggestionCardItem commentPresenter = this.commentPresenter;
		int moreButtonWidth = 0;
		int titleVisibility = 0;
		int commentCount = 0;
		int reactionImageVisibility = 0;
		ImageInfo imageInfo = null;
		int frameOneVisibility = 0;
		int imageHeight = 0;
		int timerVisibility = 0;
		int dateVisibility = 0;
		String imageViewUrl = null;
		ReactionSummary reactionSummary = null;
		String reactionEmoji = null;
		int noteVisibility = 0;
		String dateValue = null;
		Drawable moreButtonIcon = null;
		int imageWidth = 0;
		int commentVisibility = 0;
		int moreButtonVisibility = 0;
		int frameThreeVisibility = 0;
		String titleValue = null;
		int imageVisibility = 0;
		String labelValue = null;
		String timerValue = null;
		int autoLinkVisibility = 0;
		int previewImageVisibility = 0;
		int spacerVisibility = 0;
		String noteHtml = null;
		int tagsVisibility = 0;
		Drawable moreButtonBackground = null;
		int itemTypeIcon = 0;
		int dividerVisibility = 0;
		int reactionsVisibility = 0;
		int iconVisibility = 0;
		int bannerVisibility = 0;
		boolean iconPreview = false;
		int framePanelVisibility = 0;
		boolean favorite = false;
		int contentVisibility = 0;
		int moreButtonHeight = 0;
		String imageUrl = null;
		int topPadding = 0;
		int frameTwoVisibility = 0;
		String subtitleValue = null;
		List<String> tags = null;
		boolean trending = false;
		// Mask 0xC matches the presenter bit or the setup bit. For example, flags of 0x8 after
		// invalidateAll, or 0x4 after setCommentPresenter, both recompute the values, while 0x1 or
		// 0x2 alone leave every view untouched.
		if ((dirtyFlags & 0xCL) != 0) {
			MyStuffItem item = null;
			// With a null presenter, every local keeps its default: visibilities stay 0, which
			// equals View.VISIBLE, and texts, URLs and tags stay null, so the views are written as
			// visible and empty.
			if (commentPresenter != null) {
				moreButtonWidth = commentPresenter.getMoreButtonWidth();
				titleVisibility = commentPresenter.getTitleVisibility();
				commentCount = commentPresenter.item.getItemCommentCount();
				reactionImageVisibility = commentPresenter.getReactionImageVisibility();
				imageInfo = commentPresenter.item.getImageInfo();
				frameOneVisibility = commentPresenter.getFrameOneVisibility();
				imageHeight = commentPresenter.imageHeight;
				timerVisibility = commentPresenter.getTimerVisibility();
				dateVisibility = commentPresenter.getDateVisibility();
				imageViewUrl = commentPresenter.getImageViewUrl();
				reactionSummary = commentPresenter.item.getReactionSummary();
				reactionEmoji = commentPresenter.getReactionEmoji();
				noteVisibility = commentPresenter.getNoteVisibility();
				dateValue = commentPresenter.getDateText();
				moreButtonIcon = commentPresenter.getMoreButtonIcon();
				item = commentPresenter.item;
				imageWidth = commentPresenter.imageWidth;
				commentVisibility = commentPresenter.getCommentVisibility();
				moreButtonVisibility = commentPresenter.getMoreButtonVisibility();
				frameThreeVisibility = commentPresenter.getFrameThreeVisibility();
				titleValue = commentPresenter.getTitle();
				imageVisibility = commentPresenter.getImageVisibility();
				labelValue = commentPresenter.getLabel();
				timerValue = commentPresenter.getTimerText();
				autoLinkVisibility = commentPresenter.getAutoLinkVisibility();
				previewImageVisibility = commentPresenter.getPreviewImageVisibility();
				spacerVisibility = commentPresenter.getSpacerVisibility();
				noteHtml = commentPresenter.getNoteHtml();
				// The tags row is hidden with GONE when AppUtils.isEmptyList reports the item's
				// tag list empty, and shown otherwise.
				tagsVisibility = AppUtils.isEmptyList(commentPresenter.item.getTags()) ? View.GONE : View.VISIBLE;
				moreButtonBackground = commentPresenter.getMoreButtonBackground();
				itemTypeIcon = commentPresenter.getItemTypeIcon();
				dividerVisibility = commentPresenter.getDividerVisibility();
				reactionsVisibility = commentPresenter.getReactionsVisibility();
				iconVisibility = commentPresenter.getIconVisibility();
				bannerVisibility = commentPresenter.getBannerVisibility();
				// This flag is true when the item has no image; below, it keeps the item
				// background from being applied to an icon-only preview.
				iconPreview = !commentPresenter.item.hasImage();
				framePanelVisibility = commentPresenter.getFramePanelVisibility();
				favorite = commentPresenter.item.isFavorite();
				contentVisibility = commentPresenter.getContentVisibility();
				moreButtonHeight = commentPresenter.getMoreButtonHeight();
				imageUrl = commentPresenter.imageUrl;
				// Items without an image get a top padding of the minimum touch target size. Items
				// with an image keep 0, so each bind resets any earlier padding.
				if (!commentPresenter.item.hasImage()) {
					topPadding = commentPresenter.context.getResources()
							.getDimensionPixelSize(R.dimen.min_touch_target_size);
				}
				frameTwoVisibility = commentPresenter.getFrameTwoVisibility();
				subtitleValue = commentPresenter.getSubtitle();
			}
			ItemType itemType = null;
			if (item != null) {
				itemType = item.getItemType();
				tags = item.getTags();
			}
			// Computed outside the null checks: with no presenter or item, itemType stays null and
			// trending is false.
			trending = itemType == ItemType.TRENDING;
		}

		// Listeners are installed only when the setup bit is set, that is after invalidateAll. The
		// callbacks are final fields, so later passes triggered by the presenter alone do not need
		// to reinstall them.
		if ((dirtyFlags & 0x8L) != 0) {
			this.rootLayout.setOnClickListener(clickCallback1);
			this.iconImage.setOnClickListener(clickCallback10);
			this.commentGroup.setOnClickListener(clickCallback9);
			this.thumbnail.setOnClickListener(clickCallback5);
			this.labelText.setOnClickListener(clickCallback15);
			((ItemPreviewImageDraweeView) this.separator).setOnClickListener(clickCallback2);
			this.reactionImage.setOnClickListener(clickCallback7);
			this.reactionImage.setOnLongClickListener(longClickCallback8);
			this.moreButton.setOnClickListener(clickCallback3);
			this.reactionsLayout.setOnClickListener(clickCallback6);
			this.framePanel.setOnClickListener(clickCallback14);
			NoteRichTextEditor noteEditor = this.noteEditor;
			// Input is turned off once during setup, so the note editor only displays the HTML set
			// below.
			noteEditor.setInputEnabled(Boolean.FALSE);
			this.frameOne.setOnClickListener(clickCallback11);
			this.frameTwo.setOnClickListener(clickCallback13);
			this.frameThree.setOnClickListener(clickCallback12);
			this.frameFour.setOnClickListener(clickCallback4);
		}

		if ((dirtyFlags & 0xCL) != 0) {
			this.iconImage.setVisibility(iconVisibility);
			this.iconImage.setActivated(favorite);

			this.divider.setVisibility(dividerVisibility);
			this.imageView.setVisibility(imageVisibility);
			// The first image is loaded with both size arguments at 0, unlike the preview image
			// below, which gets the presenter's width and height.
			ImageDraweeView.loadImage(this.imageView, imageViewUrl, 0, 0);

			this.bannerText.setVisibility(bannerVisibility);

			BindingAdapters2.setText(this.titleLabel, titleValue);
			this.titleLabel.setVisibility(titleVisibility);

			this.commentGroup.setVisibility(commentVisibility);
			this.commentGroup.setCommentCount(commentCount);

			BindingAdapters2.setText(this.subtitleText, subtitleValue);
			this.subtitleText.setVisibility(imageVisibility);

			this.autoLinkText.setVisibility(autoLinkVisibility);
			this.thumbnail.setVisibility(dividerVisibility);
			BindingAdapters2.setText(this.labelText, labelValue);

			((ItemPreviewImageDraweeView) this.separator).setVisibility(previewImageVisibility);

			View view = (ItemPreviewImageDraweeView) this.separator;
			// Only the top padding changes; the left, right and bottom values are read back so
			// that whatever they held before is kept.
			view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
			ImageDraweeView.loadImage((ItemPreviewImageDraweeView) this.separator, imageUrl, imageWidth, imageHeight);
			ItemPreviewImageDraweeView previewImage = (ItemPreviewImageDraweeView) separator;
			// The background is set only when the item has image info and an image; otherwise this
			// step is skipped and nothing is written to the background in this pass.
			if (imageInfo != null && !iconPreview) {
				AppUtils.setItemBackground(previewImage, imageInfo);
			}

			this.reactionImage.setVisibility(reactionImageVisibility);
			this.reactionImage.setEmoji(reactionEmoji);

			this.moreButton.setBackground(moreButtonBackground);
			this.moreButton.setVisibility(moreButtonVisibility);
			this.moreButton.setImageDrawable(moreButtonIcon);
			ViewHelper.setHeight(this.moreButton, moreButtonHeight);
			// The height goes through ViewHelper.setHeight, while the width is written straight
			// into the button's existing layout params.
			moreButton.getLayoutParams().width = moreButtonWidth;

			this.contentLayout.setVisibility(contentVisibility);
			this.reactionsLayout.setVisibility(reactionsVisibility);
			// ReactionsLayout.setReactionsIfPresent receives the summary even when it is null,
			// such as when there is no presenter.
			ReactionsLayout.setReactionsIfPresent(this.reactionsLayout, reactionSummary);

			this.framePanel.setVisibility(framePanelVisibility);
			this.noteEditor.setVisibility(noteVisibility);
			NoteRichTextEditor noteEditor = this.noteEditor;

			// Links are kept out of editing and no longer open in a new window.
			String linksThatWillOpen = noteHtml == null ? "" : noteHtml.replaceAll("<a href=", "<a contentEditable=\"false\" href=");
			// A null note becomes "", so setHtml always gets a string. As an example, <a href="x"
			// target="_blank"> first becomes <a contentEditable="false" href="x" target="_blank">
			// and then <a contentEditable="false" href="x" >. Only the exact text "<a href=" with
			// a single space is rewritten.
			String replaceAll = linksThatWillOpen.replaceAll("target=\"_blank\"", "");
			noteEditor.setHtml(replaceAll);

			this.frameOne.setVisibility(frameOneVisibility);
			this.frameTwo.setVisibility(frameTwoVisibility);
			this.frameThree.setVisibility(frameThreeVisibility);

			this.timerText.setVisibility(timerVisibility);
			// The timer text and the trending flag both come from this pass, so a non-trending
			// item, or a null presenter, passes false for both flag arguments.
			TallatiaTimerTextView.updateTimer(this.timerText, timerValue, trending, trending, false);

			BindingAdapters2.setText(this.dateText, dateValue);
			this.dateText.setVisibility(dateVisibility);

			ItemTypeImageDraweeView.setItemTypeIcon(this.itemTypeImage, itemTypeIcon);
			this.spacerView.setVisibility(spacerVisibility);
			this.tagsText.setVisibility(tagsVisibility);
			// The tags are passed even when the row is GONE, so tagsText always holds the current
			// item's list, or null.
			this.tagsText.setTags(tags);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// The result is true from construction until the first executeBindings, and again
			// after any setter until the next pass.
			return this.dirtyFlags != 0;
		}
	}

	/**
	 * The callbacks are created once in the constructor and attached to their views only during
	 * the setup-bit pass of executeBindings.
	 */
	public final ClickCallback clickCallback4;
	public final ClickCallback clickCallback1;
	public final ClickCallback clickCallback5;
	public final ClickCallback clickCallback10;
	public final ClickCallback clickCallback14;
	public final ClickCallback clickCallback2;
	public final ClickCallback clickCallback11;
	public final ClickCallback clickCallback15;
	public final ClickCallback clickCallback3;
	public final LongClickCallback longClickCallback8;
	public final ClickCallback clickCallback12;
	public final ClickCallback clickCallback9;
	public final ClickCallback clickCallback13;
	public final ClickCallback clickCallback6;
	public final ClickCallback clickCallback7;
}

/*
 * Binds one item card's views to a SuggestionCardItem presenter and routes taps to a
 * CardDetailsViewModel and long presses to an ItemTouchListener. Each setter stores its model, ORs
 * a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those
 * bits. When the presenter bit or the full-invalidate bit is set, it reads every display value
 * from the presenter and writes it into the views. Click listeners are attached only on a
 * full-invalidate pass, and each carries an integer id that onClick switches on, reading the
 * current view model and presenter at tap time, so replacing a model needs no listener rewiring.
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

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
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

import adapters.BindingAdapters2;
import callback.ClickListener;
import callback.LongClickCallback;
import app.cards.ItemTouchListener;
import app.folder.items.ItemDisplayHelper;
import app.feed.SuggestionCardItem;
import app.util.ViewHelper;
import util.AppUtils;
import util.ItemType;

import java.util.List;

/**
 * The model fields it writes (commentPresenter, itemModel, cardDetailsViewModel) and four views
 * (reactionImage, reactionsLayout, noteEditor, tagsText) come from CardDetailsBinding3, not from
 * declarations here.
 */
public final class CardDetailsBinding4 extends CardDetailsBinding3 implements ClickListener.Listener,
    LongClickCallback.Listener {
    /** Bound views under the names this class reads them by. */
    public final ConstraintLayout constraintLayout;
    public final AppCompatImageView favoriteImage;
    public final ImageDraweeView authorImage;
    public final BannerTextView bannerView;
    public final AppCompatTextView secondaryTextView;
    public final CommentViewGroup commentView;
    public final AppCompatTextView authorNameView;
    public final AutoLinkTextView descriptionView;
    public final ImageView editIcon;
    public final AppCompatTextView attachmentView;
    /**
     * Declared as View, but executeBindings casts it to ImageDraweeView, so the view in binding
     * slot 1 must be an ImageDraweeView or the first full pass throws ClassCastException.
     */
    public final View previewImage;
    public final AppCompatImageButton primaryActionButton;
    public final ConstraintLayout headerLayout;
    public final FrameLayout shareContainer;
    public final FrameLayout saveSuggestionContainer;
    public final FrameLayout reviewLaterContainer;
    public final FrameLayout saveContainer;
    public final FrameLayout authorContainer;
    public final TallatiaTimerTextView timerView;
    public final AppCompatTextView titleView;
    public final ItemTypeImageDraweeView itemTypeIcon;
    public final View editDivider;
    public final View headerDivider;


  /**
   * Maps four layout ids to binding slots 27 to 30 so mapBindings can place views that have an id
   * but no binding tag; this class keeps no field for those slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.list_item_details_three_dot_button, 27);
    sViewsWithIds.put(R.id.details_top_barrier, 28);
    sViewsWithIds.put(R.id.list_item_details_divider, 29);
    sViewsWithIds.put(R.id.tags_barrier, 30);
  }

  public final ClickListener mCallback10;

  public final ClickListener mCallback11;

  public final ClickListener mCallback12;

  public final ClickListener mCallback13;

  public final ClickListener mCallback14;

  public final ClickListener mCallback15;

  public final LongClickCallback mCallback8;

  public final ClickListener mCallback9;

  public final ClickListener favoriteListener;

  public final ClickListener mCallback2;

  public final ClickListener mCallback3;

  public final ClickListener mCallback4;

  public final ClickListener mCallback5;

  public final ClickListener mCallback6;

  public final ClickListener mCallback7;

  /**
   * Bit 1 marks a new itemModel, bit 2 a new cardDetailsViewModel, bit 4 a new commentPresenter
   * and bit 8 a full invalidate; the starting -1 is replaced by 8 when the constructor calls
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root's hierarchy into a 31-slot array, filling slots 0 to 26 from the
   * layout's binding tags and 27 to 30 from sViewsWithIds, then hands the array to the private
   * constructor.
   */
  public CardDetailsBinding4(@NonNull View _root, DataBindingComponent bindingComponent) {
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 31, null, sViewsWithIds));
  }

  private CardDetailsBinding4(DataBindingComponent bindingComponent, View _root,
      Object[] bindings) {
    // Each slot is cast to the type its layout position holds, so moving views between indices in
    // the layout breaks these casts at construction time; slot 0 is the root ConstraintLayout.
    super(bindingComponent, _root, (ConstraintLayout) bindings[0],
        (AppCompatImageView) bindings[13], null, (ImageDraweeView) bindings[8],
        (BannerTextView) bindings[22], (AppCompatTextView) bindings[23],
        (CommentViewGroup) bindings[12], (AppCompatTextView) bindings[9],
        (AutoLinkTextView) bindings[24], (ImageView) bindings[6],
        (AppCompatTextView) bindings[16], (View) bindings[1],
        (ReactionImageView) bindings[11], (AppCompatImageButton) bindings[3],
        (ConstraintLayout) bindings[5], (ReactionsLayout) bindings[10],
        (FrameLayout) bindings[20], (NoteRichTextEditor) bindings[25],
        (FrameLayout) bindings[17], (FrameLayout) bindings[19],
        (FrameLayout) bindings[18], (FrameLayout) bindings[4],
        (TallatiaTimerTextView) bindings[21], (AppCompatTextView) bindings[14],
        (ItemTypeImageDraweeView) bindings[15], (View) bindings[7],
        (View) bindings[2], (TagsTextView) bindings[26]);
        // executeBindings reads these fields, while the reaction, note and tag views are reached
        // through inherited fields.
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.favoriteImage = (AppCompatImageView) bindings[13];
        this.authorImage = (ImageDraweeView) bindings[8];
        this.bannerView = (BannerTextView) bindings[22];
        this.secondaryTextView = (AppCompatTextView) bindings[23];
        this.commentView = (CommentViewGroup) bindings[12];
        this.authorNameView = (AppCompatTextView) bindings[9];
        this.descriptionView = (AutoLinkTextView) bindings[24];
        this.editIcon = (ImageView) bindings[6];
        this.attachmentView = (AppCompatTextView) bindings[16];
        this.previewImage = (View) bindings[1];
        this.primaryActionButton = (AppCompatImageButton) bindings[3];
        this.headerLayout = (ConstraintLayout) bindings[5];
        this.shareContainer = (FrameLayout) bindings[20];
        this.saveSuggestionContainer = (FrameLayout) bindings[17];
        this.reviewLaterContainer = (FrameLayout) bindings[19];
        this.saveContainer = (FrameLayout) bindings[18];
        this.authorContainer = (FrameLayout) bindings[4];
        this.timerView = (TallatiaTimerTextView) bindings[21];
        this.titleView = (AppCompatTextView) bindings[14];
        this.itemTypeIcon = (ItemTypeImageDraweeView) bindings[15];
        this.editDivider = (View) bindings[7];
        this.headerDivider = (View) bindings[2];
    // Clearing the tags removes the binding markers that mapBindings used, so the views' tags are
    // free again.
    this.constraintLayout.setTag(null);
    this.favoriteImage.setTag(null);
    this.authorImage.setTag(null);
    this.bannerView.setTag(null);
    this.secondaryTextView.setTag(null);
    this.commentView.setTag(null);
    this.authorNameView.setTag(null);
    this.descriptionView.setTag(null);
    this.editIcon.setTag(null);
    this.attachmentView.setTag(null);
    this.previewImage.setTag(null);
    this.reactionImage.setTag(null);
    this.primaryActionButton.setTag(null);
    this.headerLayout.setTag(null);
    this.reactionsLayout.setTag(null);
    this.shareContainer.setTag(null);
    this.noteEditor.setTag(null);
    this.saveSuggestionContainer.setTag(null);
    this.reviewLaterContainer.setTag(null);
    this.saveContainer.setTag(null);
    this.authorContainer.setTag(null);
    this.timerView.setTag(null);
    this.titleView.setTag(null);
    this.itemTypeIcon.setTag(null);
    this.editDivider.setTag(null);
    this.headerDivider.setTag(null);
    this.tagsText.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil look this binding up from
    // the root view later.
    _root.setTag(R.id.dataBinding, this);
    // The second argument is the id handed back to onClick or onLongClick, and it does not follow
    // the field name. For example, mCallback15 has id 10 and is attached to favoriteImage, so a
    // tap there runs case 10 and toggles the favorite. Full routing: root 1, preview image 2,
    // primary button 3, author container 4, edit icon 5, reactions layout 6, reaction image 7
    // (long press 8), comment view 9, favorite 10, attachment 11, save suggestion 12, save 13,
    // review later 14, share 15.
    this.mCallback15 = new ClickListener(this, 10);
    this.mCallback9 = new ClickListener(this, 14);
    this.mCallback2 = new ClickListener(this, 3);
    this.mCallback10 = new ClickListener(this, 15);
    this.mCallback7 = new ClickListener(this, 11);
    this.mCallback8 = new LongClickCallback(this, 8);
    this.mCallback3 = new ClickListener(this, 9);
    this.mCallback13 = new ClickListener(this, 13);
    this.mCallback4 = new ClickListener(this, 6);
    this.favoriteListener = new ClickListener(this, 2);
    this.mCallback5 = new ClickListener(this, 7);
    this.mCallback6 = new ClickListener(this, 4);
    this.mCallback12 = new ClickListener(this, 12);
    this.mCallback11 = new ClickListener(this, 5);
    this.mCallback14 = new ClickListener(this, 1);
    // Leaves only the full-invalidate bit set, so the first pass both attaches listeners and fills
    // every view.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so bits pending from setters are dropped. Nothing is lost,
      // because bit 8 alone passes both checks in executeBindings.
      this.mDirtyFlags = 8L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it immediately.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int i, int i2, Object obj) {
    // Returning false means no observed field ever marks this binding dirty; only the setters and
    // invalidateAll do.
    return false;
  }

  @Override
  public final void setCommentPresenter(SuggestionCardItem commentPresenter) {
    this.commentPresenter = commentPresenter;
    // Bit 4 is the only setter bit inside the 0xC mask that executeBindings checks, so a new
    // presenter is the only setter change that refreshes view content.
    final int i = 4;
    synchronized (this) {
      this.mDirtyFlags = this.mDirtyFlags | i;
    }
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public final void setItemModel(ItemTouchListener itemTouchListener) {
    this.itemModel = itemTouchListener;
    // Bit 1 lies outside every mask in executeBindings, so this triggers a pass that changes no
    // view; onLongClick reads the field directly at press time.
    final int i = 1;
    synchronized (this) {
      this.mDirtyFlags = this.mDirtyFlags | i;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void setCardDetailsViewModel(CardDetailsViewModel cardDetailsViewModel) {
    this.cardDetailsViewModel = cardDetailsViewModel;
    // Bit 2 likewise changes no view; onClick reads cardDetailsViewModel when a tap arrives, so a
    // model set after binding still receives clicks.
    final int i = 2;
    synchronized (this) {
      this.mDirtyFlags = this.mDirtyFlags | i;
    }
    notifyPropertyChanged(56);
    requestRebind();
  }

  @Override
  public final void onClick(View view, int i) {
    switch (i) {
      case 1: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.onPrimaryAction();
        }
        break;
      }
      case 2: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.onItemTapped();
        }
        break;
      }
      case 3: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.onPrimaryAction();
        }
        break;
      }
      case 4: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        final SuggestionCardItem presenter = this.commentPresenter;
        if (viewModel != null && presenter != null) {
          viewModel.onSubtitleClick(presenter.item);
        }
        break;
      }
      case 5: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.editItem();
        }
        break;
      }
      case 6: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          // Cases 6, 7, 9 and 10 log an analytics event only when the view model has analytics
          // enabled, then act on the view model's currentItem rather than on the presenter's item.
          if (viewModel.analyticsEnabled) {
            viewModel.analyticsTracker.logEvent("bu_action_item_reaction_summary");
          }
          viewModel.showReactionSummary(viewModel.currentItem);
        }
        break;
      }
      case 7: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          if (viewModel.analyticsEnabled) {
            viewModel.analyticsTracker.logEvent("bu_action_item_react");
          }
          viewModel.onReactTapped(viewModel.currentItem);
        }
        break;
      }
      case 9: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          if (viewModel.analyticsEnabled) {
            viewModel.analyticsTracker.logEvent("bu_action_item_comment");
          }
          viewModel.openComments(viewModel.currentItem);
        }
        break;
      }
      case 10: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          if (viewModel.analyticsEnabled) {
            viewModel.analyticsTracker.logEvent("bu_action_item_favorite");
          }
          viewModel.toggleFavorite(viewModel.currentItem);
        }
        break;
      }
      case 11: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        final SuggestionCardItem presenter = this.commentPresenter;
        if (viewModel != null && presenter != null) {
          viewModel.openAttachment(presenter.item);
        }
        break;
      }
      case 12: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.onSaveSuggestion();
        }
        break;
      }
      case 13: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.onSaveAction();
        }
        break;
      }
      case 14: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.onAddToReviewLater();
        }
        break;
      }
      case 15: {
        final CardDetailsViewModel viewModel = this.cardDetailsViewModel;
        if (viewModel != null) {
          viewModel.onShareAction();
        }
        break;
      }
      // Unknown ids do nothing; id 8 belongs to the long-click callback and arrives through
      // onLongClick instead.
      default:
        break;
    }
  }

  @Override
  public final boolean onLongClick(View view) {
    // Returns true only when both listener and presenter exist and onItemTouched returns true;
    // otherwise it returns false and the long press is not consumed.
    final ItemTouchListener listener = this.itemModel;
    final SuggestionCardItem presenter = this.commentPresenter;
    return listener != null && presenter != null ? listener.onItemTouched(view, presenter.item) : false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The snapshot and clear use the same lock as the setters. A setter that runs during this pass
    // therefore sets a fresh bit and schedules another pass rather than being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final SuggestionCardItem presenter = this.commentPresenter;
    // 0xC covers bits 4 and 8, so this is nonzero after a presenter change or a full invalidate.
    // For example, if only setCardDetailsViewModel ran since the last pass, flags are 2, 2 & 0xC
    // is 0, and no view is touched.
    final long presenterChanged = 0xCL & dirtyFlags;
    // These defaults are what the views receive when the presenter is null: visibilities of 0
    // equal View.VISIBLE, and texts, URLs, drawables and tags are null.
    int buttonWidth = 0;
    int secondaryTextVisibility = 0;
    int commentCount = 0;
    int reactionVisibility = 0;
    ImageInfo imageInfo = null;
    int saveSuggestionVisibility = 0;
    int timerVisibility = 0;
    int titleVisibility = 0;
    String authorImageUrl = null;
    ReactionSummary reactions = null;
    String emoji = null;
    int noteVisibility = 0;
    String title = null;
    Drawable primaryActionIcon = null;
    int commentVisibility = 0;
    int primaryActionVisibility = 0;
    int saveVisibility = 0;
    String secondaryText = null;
    int authorVisibility = 0;
    String attachmentName = null;
    String timerText = null;
    String imageUrl = null;
    int descriptionVisibility = 0;
    int imageVisibility = 0;
    int headerDividerVisibility = 0;
    String noteHtml = null;
    int tagsVisibility = 0;
    Drawable primaryActionBackground = null;
    int itemTypeIcon = 0;
    int editVisibility = 0;
    int reactionsVisibility = 0;
    int favoriteVisibility = 0;
    int bannerVisibility = 0;
    boolean topPadded = false;
    int shareVisibility = 0;
    boolean favorite = false;
    int headerVisibility = 0;
    int primaryActionTint = 0;
    int previewTopPadding = 0;
    int reviewLaterVisibility = 0;
    String authorName = null;
    List<String> tags = null;
    boolean trending = false;
    if (presenterChanged != 0L) {
      MyStuffItem item = null;
      if (presenter != null) {
        buttonWidth = presenter.getButtonWidth();
        secondaryTextVisibility = presenter.getSecondaryTextVisibility();
        commentCount = presenter.item.getRecursiveCommentCount();
        reactionVisibility = presenter.getReactionVisibility();
        imageInfo = presenter.item.getImageInfo();
        saveSuggestionVisibility = presenter.getSaveSuggestionVisibility();
        timerVisibility = presenter.getTimerVisibility();
        titleVisibility = presenter.getTitleVisibility();
        authorImageUrl = presenter.getAuthorImage();
        reactions = presenter.item.getReactions();
        emoji = presenter.getEmoji();
        noteVisibility = presenter.getNoteVisibility();
        title = presenter.getTitleText();
        primaryActionIcon = presenter.getPrimaryActionIcon();
        item = presenter.item;
        commentVisibility = presenter.getCommentVisibility();
        primaryActionVisibility = presenter.getPrimaryActionVisibility();
        saveVisibility = presenter.getSaveVisibility();
        secondaryText = presenter.getSecondaryText();
        authorVisibility = presenter.getAuthorVisibility();
        attachmentName = presenter.getAttachmentName();
        timerText = presenter.getTimerText();
        imageUrl = presenter.imageUrl;
        descriptionVisibility = presenter.getDescriptionVisibility();
        imageVisibility = presenter.getImageVisibility();
        headerDividerVisibility = presenter.getHeaderDividerVisibility();
        noteHtml = presenter.getNoteHtml();
        // 8 is View.GONE, so the tag row hides when the item's tag list is null or empty and shows
        // otherwise.
        tagsVisibility = AppUtils.isNullOrEmpty(presenter.item.getTags()) ? 8 : 0;
        primaryActionBackground = presenter.getPrimaryActionBackground();
        itemTypeIcon = presenter.getItemTypeIcon();
        editVisibility = presenter.getEditVisibility();
        reactionsVisibility = presenter.getReactionsVisibility();
        favoriteVisibility = presenter.getFavoriteVisibility();
        bannerVisibility = presenter.getBannerVisibility();
        topPadded = presenter.item.needsTopPadding();
        shareVisibility = presenter.getShareVisibility();
        favorite = presenter.item.isFavorite();
        headerVisibility = presenter.getHeaderVisibility();
        primaryActionTint = presenter.getPrimaryActionTint();
        // The top padding becomes the minimum touch target size in pixels only when the item needs
        // it and otherwise stays 0; the same flag later stops the item background from being
        // applied.
        if (presenter.item.needsTopPadding()) {
          previewTopPadding = presenter.context.getResources()
              .getDimensionPixelSize(R.dimen.min_touch_target_size);
        }
        reviewLaterVisibility = presenter.getReviewLaterVisibility();
        authorName = presenter.getAuthorName();
      }
      ItemType itemType = null;
      if (item != null) {
        itemType = item.getItemType();
        tags = item.getTags();
      }
      // itemType stays null when there is no item, so trending is false and the timer receives
      // false for both trending arguments.
      trending = itemType == ItemType.TRENDING;
    }
    // Bit 8 is set only by invalidateAll, so listeners are attached on the first pass and after
    // each full invalidate, not on a presenter change alone.
    if ((dirtyFlags & 8L) != 0L) {
      this.constraintLayout.setOnClickListener(mCallback14);
      this.favoriteImage.setOnClickListener(mCallback15);
      this.commentView.setOnClickListener(mCallback3);
      this.editIcon.setOnClickListener(mCallback11);
      this.attachmentView.setOnClickListener(mCallback7);
      ((ImageDraweeView) this.previewImage).setOnClickListener(favoriteListener);
      this.reactionImage.setOnClickListener(mCallback5);
      this.reactionImage.setOnLongClickListener(mCallback8);
      this.primaryActionButton.setOnClickListener(mCallback2);
      this.reactionsLayout.setOnClickListener(mCallback4);
      this.shareContainer.setOnClickListener(mCallback10);
      // The note editor is made read-only on the same full-invalidate pass.
      this.noteEditor.setInputEnabled(Boolean.FALSE);
      this.saveSuggestionContainer.setOnClickListener(mCallback12);
      this.reviewLaterContainer.setOnClickListener(mCallback9);
      this.saveContainer.setOnClickListener(mCallback13);
      this.authorContainer.setOnClickListener(mCallback6);
    }
    // This is the same condition as the read above, so every value written below was computed in
    // this pass.
    if (presenterChanged != 0L) {
      this.favoriteImage.setVisibility(favoriteVisibility);
      this.favoriteImage.setActivated(favorite);
      this.authorImage.setVisibility(authorVisibility);
      ImageDraweeView.loadImage(this.authorImage, authorImageUrl, 0, 0);
      this.bannerView.setVisibility(bannerVisibility);
      BindingAdapters2.setText(this.secondaryTextView, secondaryText);
      this.secondaryTextView.setVisibility(secondaryTextVisibility);
      this.commentView.setVisibility(commentVisibility);
      this.commentView.setCommentCount(commentCount);
      BindingAdapters2.setText(this.authorNameView, authorName);
      this.authorNameView.setVisibility(authorVisibility);
      this.descriptionView.setVisibility(descriptionVisibility);
      this.editIcon.setVisibility(editVisibility);
      BindingAdapters2.setText(this.attachmentView, attachmentName);
      final View preview = (ImageDraweeView) this.previewImage;
      // Only the top padding is replaced; left, right and bottom padding keep their current
      // values.
      preview.setPadding(preview.getPaddingLeft(), previewTopPadding, preview.getPaddingRight(),
          preview.getPaddingBottom());
      ((ImageDraweeView) this.previewImage).setVisibility(imageVisibility);
      final ImageDraweeView previewDrawee = (ImageDraweeView) this.previewImage;
      // The background from imageInfo is applied only when the item has image info and no top
      // padding; otherwise the view keeps whatever background it already had.
      if (imageInfo != null && !topPadded) {
        AppUtils.setItemBackground(previewDrawee, imageInfo);
      }
      ImageDraweeView.loadImage((ImageDraweeView) this.previewImage, imageUrl, 0, 0);
      this.reactionImage.setVisibility(reactionVisibility);
      this.reactionImage.setEmoji(emoji);
      this.primaryActionButton.setBackground(primaryActionBackground);
      this.primaryActionButton.setVisibility(primaryActionVisibility);
      this.primaryActionButton.setImageDrawable(primaryActionIcon);
      ViewHelper.applyTint(this.primaryActionButton, primaryActionTint);
      // The width is written straight into the existing layout params, so the button must already
      // have params when this runs.
      this.primaryActionButton.getLayoutParams().width = buttonWidth;
      this.headerLayout.setVisibility(headerVisibility);
      this.reactionsLayout.setVisibility(reactionsVisibility);
      ReactionsLayout.setReactionsIfPresent(this.reactionsLayout, reactions);
      this.shareContainer.setVisibility(shareVisibility);
      this.noteEditor.setVisibility(noteVisibility);
      // Links in the note are kept out of editing and lose their target attribute.
      this.noteEditor.setHtml(noteHtml == null ? "" : noteHtml.replaceAll("<a href=", "<a contentEditable=\"false\" href=")
          .replaceAll("target=\"_blank\"", ""));
      this.saveSuggestionContainer.setVisibility(saveSuggestionVisibility);
      this.reviewLaterContainer.setVisibility(reviewLaterVisibility);
      this.saveContainer.setVisibility(saveVisibility);
      this.timerView.setVisibility(timerVisibility);
      // trending is passed for both of the timer's trending-related arguments.
      TallatiaTimerTextView.updateTimer(this.timerView, timerText, trending, trending, false);
      BindingAdapters2.setText(this.titleView, title);
      this.titleView.setVisibility(titleVisibility);
      ItemTypeImageDraweeView.bindItemType(this.itemTypeIcon, itemTypeIcon);
      this.editDivider.setVisibility(editVisibility);
      this.headerDivider.setVisibility(headerDividerVisibility);
      this.tagsText.setVisibility(tagsVisibility);
      // The tags are bound from the item even when tagsVisibility hides the row.
      this.tagsText.setTags(tags);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Stays true while any dirty bit remains, whether it came from a setter or from invalidateAll.
    synchronized (this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
}

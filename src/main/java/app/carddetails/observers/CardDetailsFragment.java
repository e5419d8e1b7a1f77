package app.carddetails.observers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.FolderMember;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.RollItem;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.app.presentation.features.dialogs.models.ShareMethod;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsNavViewModel;
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.common.SwipeEnabledViewPager;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.ItemTokenList;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.TokenList;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;

import actions.ActionsRefreshListener;
import actions.ItemActions;
import com.tallatia.tallatia.mystuff.data.ActionType;
import analytics.AnalyticsTracker;
import calendar.CalendarHelper;
import app.callbacks7.CommentRepository;
import config.ConfigTask;
import config.FeatureFlags;
import app.content2.DataListener;
import databinding.FragmentCardDetailsBinding;
import deeplink.DeepLink;
import deeplink.SettingsDeepLink;
import app.detailview.BoundsProvider;
import app.detailview.CloseListener;
import app.detailview.DetailActionListener;
import app.detailview.DragListener;
import app.detailview.TextChangeListener;
import app.di.AppComponent;
import app.presentation.contracts.DualBundleListener;
import app.presentation.contracts.ResultListener;
import downloads.DownloadHelper;
import downloads.DownloadListener;
import email.EmailComposer;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import app.feed.SuggestionCardItem;
import folderpicker.FolderPicker;
import folders.FolderRepository;
import folderview2.FolderActionListener;
import app.dialogs2.GoogleDocCreationListener;
import googledocs.GoogleDocsTracker;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import itemactions.ItemActionListener;
import app.items.ItemRepository;
import items.ItemStore;
import links.LinkClickListener;
import logging.Logger;
import navigation.DeepLinkHandler;
import network.NetworkMonitor;
import app.notice.NoticeType;
import offline.OfflineManager;
import profile.ProfileRepository;
import purchases.PurchaseManager;
import app.reactions.ReactionsPopup;
import reactions.ReactionRepository;
import app.parcel.ActionRequest;
import savedlinks.SavedLinkListener;
import app.savelink.SaveLinkPopup;
import app.checklist.ui2.ItemSelectionListener;
import session.SessionStore;
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui.ShareOptionsDialogFragment;
import app.ralveto.RalveToCallback;
import storage.FileStorage;
import ui.contracts.MyStuffListener;
import suggestionactions.SuggestionActionsMenu;
import suggestionactions.SuggestionCallbacks;
import app.cards.SuggestionsState;
import suggestionfeed.SuggestionsViewType;
import suggestions.SuggestionRepository;
import suggestionsview.SuggestionsBarListener;
import suggestionsview.SuggestionsListener;
import sync.RollSyncer;
import tags.TagRepository;
import tasks.ItemTask;
import app.cards.ItemTouchListener;
import tracking.AttributionTracker;
import tracking.MarketingTracker;
import app.trash.TrashRepository;
import trending.TrendingListener;
import updates.ItemUpdateDialogFragment;
import util.AppUtils;
import util.StyledTypefaceSpan;
import viewutil.DisplayUtils;
import viewutil.ImageLoader;
import app.util.ViewBounds;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import androidx.core.content.ContextCompat;

/**
 * Detail page for a single item inside the details pager. It owns one CardDetailsViewModel and one
 * SuggestionsViewModel, both scoped to this fragment. It also reads DetailsNavViewModel from the
 * grandparent fragment, so it must be nested two levels deep or onCreate throws.
 */
public class CardDetailsFragment extends BaseFragment implements ItemTouchListener, ReactionsPopup.Listener,
      SuggestionActionsMenu.Listener, MyStuffListener, AutoLinkOnClickListener, ItemActionListener, TrendingListener,
      FolderActionListener, ItemSelectionListener, BoundsProvider, SuggestionsListener, CloseListener,
      DetailActionListener, DownloadListener, DataListener, FolderPicker.Listener, ResultListener, DualBundleListener,
      GoogleDocCreationListener, RalveToCallback, DetailsPager.Listener, SavedLinkListener {
   public static final int defaultValue;
   public FeatureFlags featureFlags;
   public ProfileRepository profileRepository;
   public SuggestionRepository suggestionRepository;
   public AnalyticsTracker analyticsTracker;
   public MarketingTracker marketingTracker;
   public AttributionTracker attributionTracker;
   public CommentRepository commentRepository;
   public ItemRepository itemRepository;
   public ItemStore itemStore;
   public TrashRepository trashRepository;
   public FolderRepository folderRepository;
   public SessionStore sessionStore;
   public NetworkMonitor networkMonitor;
   public ItemActions itemActions;
   public TagRepository tagRepository;
   public ReactionRepository reactionRepository;
   public CalendarHelper calendarHelper;
   public DownloadHelper downloadHelper;
   public ImageLoader imageLoader;
   public OfflineManager offlineManager;
   public SuggestionsState suggestionsState;
   public FileStorage fileStorage;
   public RollSyncer rollSyncer;
   public SpecialFoldersInfo specialFoldersInfo;
   public GoogleDocsTracker googleDocsTracker;
   public EmailComposer emailComposer;
   public PurchaseManager purchaseManager;
   public DetailsNavViewModel detailsNavViewModel;

   /**
    * The binding object for item's layout.
    */
   public FragmentCardDetailsBinding s;
   public CardDetailsViewModel mViewModel;
   public SuggestionsViewModel suggestionsViewModel;
   public SaveLinkPopup popup;
   public ReactionsPopup reactionsPopup;

   static {
      defaultValue = 0;
   }

   @NonNull
   @Override
   public final Rect getBounds() {
      // Anchor rectangle for popups, taken from the three-dot button in window coordinates. It is
      // valid only while the binding's view exists.
      return ViewBounds.getBoundsInWindow(s.getRoot().findViewById(R.id.list_item_details_three_dot_button));
   }

   @Override
   public final boolean isVisibleOnScreen() {
      // Only shared-feed items count as visible here. Any other item type, including a plain
      // FeedItem, returns false.
      MyStuffItem currentItem = mViewModel.currentItem;
      return currentItem instanceof FeedItem && ((FeedItem) currentItem).isSharedFeed();
   }

   @Override
   public final void onOpenSource() {
      // The open is logged before the link opens, so analytics records it even if opening fails.
      // The same order is used by onOpenImage and onOpenThumbnail.
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.logItemOpen(viewModel.currentItem.getToken(), null);
      MyStuffItem item = viewModel.currentItem;
      viewModel.openLink(item, item.getSource().getUrl());
   }

   @Override
   public final void onOpenImage() {
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.logItemOpen(viewModel.currentItem.getToken(), null);
      MyStuffItem item = viewModel.currentItem;
      viewModel.openLink(item, item.getImageInfo().getUrl());
   }

   /**
    * Notifies listeners that the given item has changed.
    *
    * @param item the changed item
    */
   public final void broadcastItemUpdate(@NonNull MyStuffItem item) {
      mViewModel.clearEvent();
      Intent intent = new Intent("DetailViewChange::ActionUpdateItem");
      intent.putExtra("key_parcel_item", item);
      LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
   }

   @Override
   public final void onOpenThumbnail() {
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.logItemOpen(viewModel.currentItem.getToken(), null);
      MyStuffItem item = viewModel.currentItem;
      viewModel.openLink(item, item.getImageInfo().getThumbnailUrl());
   }

   /**
    * Handle when the user confirms a deep link from the autoLinkTextView.
    *
    * @param deepLink the deep link from the result
    */
   public final void handleDeepLink(DeepLink deepLink) {
      // A settings deep link is not forwarded; it shows an in-place notice instead. A null link,
      // or a host activity that is not a DeepLinkHandler, is silently ignored.
      if (deepLink instanceof SettingsDeepLink) {
         showMessage(AppUtils.createLinkItem(getString(R.string.label_my_info_link_notice_dialog)), NoticeType.NOTICE, 0);
      } else if (deepLink != null && getActivity() instanceof DeepLinkHandler) {
         ((DeepLinkHandler) getActivity()).handleDeepLink(deepLink);
      }
   }

   /**
    * Sets up link handling for the description and repositions the play button when needed.
    */
   public final void setupDescriptionLinks() {
      AutoLinkTextView textView = (AutoLinkTextView) this.s.getRoot().findViewById(R.id.list_item_details_description);
      textView.setAutoLinkOnClickListener(this);
      textView.addAutoLinkMode(AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);

      Context context = requireContext();
      textView.setPhoneModeColor(ContextCompat.getColor(context, R.color.link));
      textView.setEmailModeColor(ContextCompat.getColor(requireContext(), R.color.link));

      // only activate the custom text view behaviour when viewing suggestion cards or suggestion threads
      MyStuffItem currentItem = mViewModel.currentItem;
      // currentItem is re-read and re-cast on each check. The cast stays safe only because the
      // first instanceof guard covers all three calls.
      if (currentItem instanceof FeedItem && (((FeedItem) currentItem).isSuggestionCard()
            || ((FeedItem) mViewModel.currentItem).isSuggestionThread()
            || ((FeedItem) mViewModel.currentItem).isSuggestionReply())) {
         SuggestionCardItem cardItem = this.s.cardItem;
         MyStuffItem item = cardItem.item;
         String description = item.getDescription();
         SuggestedLink suggestedLink;
         SpannableStringBuilder text;
         // Any FeedItem is cast to SuggestedLink here. This relies on FeedItem being a
         // SuggestedLink subtype; otherwise the cast throws for feed items.
         if ((item instanceof FeedItem || item instanceof SuggestedLink)
               && (suggestedLink = (SuggestedLink) item).getPublishedAt() > 0L) {
            String publishedDate = AppUtils.formatDate(Long.toString(suggestedLink.getPublishedAtMillis()), false);
            String descriptionHeader = cardItem.context.getString(R.string.published_on_text_with_period, publishedDate);
            StringBuilder fullDescriptionText = new StringBuilder(descriptionHeader);
            if (description != null) {
               fullDescriptionText.append(description);
            }
            text = new SpannableStringBuilder(fullDescriptionText.toString());
            // The header span covers [0, headerLength). For example, a 20-char header followed by
            // a 50-char description gives a header span of 0..20 and a body span of 20..70.
            // EXCLUSIVE_INCLUSIVE lets text appended at the end pick up the span.
            text.setSpan(new StyledTypefaceSpan(cardItem.headerStyle), 0, descriptionHeader.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (description != null) {
               StyledTypefaceSpan styledDescription = new StyledTypefaceSpan(cardItem.bodyStyle);
               int start = descriptionHeader.length();
               int headerLength = descriptionHeader.length();
               text.setSpan(styledDescription, start, description.length() + headerLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
         } else {
            // A blank description becomes an empty string, so setText never receives null.
            String plainDescription = AppUtils.isBlank(description) ? "" : description;
            text = new SpannableStringBuilder(plainDescription);
         }
         textView.setText(text);
      } else {
         textView.setAutoLinkText(this.s.cardItem.getSubtitle());
      }

      // The listener is added on every call and is never removed in the code shown here. Calling
      // this method again stacks another listener.
      this.s.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));

      // A visibility of 0 is View.VISIBLE. The constraints change only when both the play button
      // and the image are shown.
      if (this.s.cardItem.getPlayButtonVisibility() == 0 && this.s.cardItem.getImageVisibility() == 0) {
         View playButton = this.s.getRoot().findViewById(R.id.list_item_details_play_button);
         ConstraintLayout parentView = (ConstraintLayout) this.s.getRoot().findViewById(R.id.card_detailed_view);
         ConstraintSet set = new ConstraintSet();
         set.clone(parentView);
         if (getResources().getBoolean(R.bool.is_tablet_device)) {
            int playButtonId = playButton.getId();
            set.clear(playButtonId);
            // ConstraintSet side constants: 6 is START, 3 is TOP, 7 is END and 4 is BOTTOM. On
            // tablets the button is centered over the image on all four sides. On phones only its
            // bottom is re-anchored.
            set.connect(playButton.getId(), 6, R.id.list_item_details_image, 6);
            set.connect(playButton.getId(), 3, R.id.list_item_details_image, 3);
            set.connect(playButton.getId(), 7, R.id.list_item_details_image, 7);
         } else {
            set.clear(playButton.getId(), 4);
         }
         set.connect(playButton.getId(), 4, R.id.list_item_details_image, 4);
         set.applyTo(parentView);
      }
   }

   /**
    * Positions the suggestions sheet according to whether it is expanded.
    */
   public final void updateSheetTranslation() {
      if (this.mViewModel.sheetExpanded) {
         s.suggestionsSheet.setTranslationY(0.0F);
      } else {
         int height = DisplayUtils.getDisplayHeight(requireActivity().getWindowManager().getDefaultDisplay());
         s.suggestionsSheet.setTranslationY(height);
      }
   }

   @Override
   public final void onSuggestionsShown() {
   }

   @Override
   public final void onImageUrlSelected(String url) {
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.saveFolderImages(viewModel.folder);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 2 && data != null) {
         Folder folder = (Folder) data.getParcelableExtra("key_selected_folder");
         if (folder != null) {
            CardDetailsViewModel viewModel = mViewModel;
            TokenList tokens = new TokenList();
            // The copy uses copyItemToken, which was stored when the copy option was chosen,
            // rather than the current item.
            tokens.getTokens().add(viewModel.copyItemToken);
            Observable copyTask = viewModel.itemActions.copyCollection(tokens, folder.getFolderToken(), AppUtils.generateRandomOpId(), "Copy Collection")
                  .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
            CopyCollectionObserver observer = new CopyCollectionObserver(viewModel);
            copyTask.subscribe(observer);
            viewModel.addDisposable(observer);
         }
      } else if (requestCode == 112) {
         // Result codes 196 and 195 are checked independently. Each updates one field of the
         // current item and then fires itemUpdatedEvent so the UI rebinds.
         if (resultCode == 196 && data != null) {
            int commentCount = data.getIntExtra("parcelCommentCount", 0);
            CardDetailsViewModel viewModel = mViewModel;
            viewModel.currentItem.setCommentCount(commentCount);
            viewModel.itemUpdatedEvent.setValue(null);
         }
         if (resultCode == 195 && data != null) {
            ReactionSummary reactions = (ReactionSummary) data.getParcelableExtra("parcelReactions");
            CardDetailsViewModel viewModel = mViewModel;
            viewModel.currentItem.setReactions(reactions);
            viewModel.itemUpdatedEvent.setValue(null);
         }
      } else if (resultCode == 2 && data != null) {
         handleDeepLink((DeepLink) data.getParcelableExtra("parcelDeepLink"));
      } else if (requestCode == 4 && data != null) {
         Folder folder = (Folder) data.getParcelableExtra("key_selected_folder");
         if (folder != null) {
            CardDetailsViewModel viewModel = mViewModel;
            viewModel.loading.setValue(Boolean.FALSE);
            TokenList tokens = new TokenList();
            tokens.getTokens().add(viewModel.currentItem.getToken());
            Observable moveTask = viewModel.itemActions.moveCollection(tokens, folder.getFolderToken(), AppUtils.generateRandomOpId(), "Move folder collection")
                  .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
            MoveCollectionObserver observer = new MoveCollectionObserver(viewModel);
            moveTask.subscribe(observer);
            viewModel.addDisposable(observer);
         }
      } else if (requestCode == 1 && data != null) {
         MyStuffItem item = (MyStuffItem) data.getParcelableExtra("key_parcel_item");
         if (item != null) {
            broadcastItemUpdate(item);
         }
      } else if (requestCode == 5 && data != null) {
         Folder folder = (Folder) data.getParcelableExtra("key_selected_folder");
         // The folder may be null if the extra is missing. It is passed on unchecked.
         this.mViewModel.saveFolderImages(folder);
      }
   }

   @Override
   public final void onUrlClicked(@NotNull String url) {
      AppUtils.showWebDialog(getParentFragmentManager(), url);
   }

   @Override
   public final void collapseSheet() {
      // Skipped when the fragment is detached, because the display height needs an activity.
      if (getActivity() != null) {
         int height = DisplayUtils.getDisplayHeight(getActivity().getWindowManager().getDefaultDisplay());
         s.suggestionsSheet.animate()
               .translationY(height)
               .setDuration(300L)
               .setInterpolator(new AccelerateDecelerateInterpolator())
               .setListener(new AnimatorListenerAdapter() {
                  @Override
                  public final void onAnimationEnd(Animator animation) {
                     super.onAnimationEnd(animation);
                     Fragment fragment = CardDetailsFragment.this;
                     if (fragment.isAdded()) {
                        Fragment suggestionListFragment = fragment.getParentFragmentManager()
                              .findFragmentById(R.id.fragment_item_details_frame_layout);
                        if (suggestionListFragment != null) {
                           FragmentManager fragmentManager = fragment.getParentFragmentManager();
                           FragmentTransaction transaction = fragmentManager.beginTransaction();
                           transaction.remove(suggestionListFragment);
                           transaction.commit();
                        }
                     }
                  }

                  @Override
                  public final void onAnimationStart(Animator animation) {
                     super.onAnimationStart(animation);
                     CardDetailsFragment fragment = CardDetailsFragment.this;
                     fragment.onSheetHidden();
                     fragment.mViewModel.sheetExpanded = false;
                     Fragment parentFragment = fragment.getParentFragment();
                     if (parentFragment instanceof SwipeEnabledViewPager.PagerListener) {
                        ((SwipeEnabledViewPager.PagerListener) parentFragment).enablePaging();
                     }
                     Fragment parent = fragment.getParentFragment();
                     if (parent instanceof TextChangeListener) {
                        ((TextChangeListener) parent).setTitle(fragment.getString(R.string.label_activity_item_card_preview));
                     }
                  }
               })
               .start();
      }
   }

   @Override
   public final void showShareOptions() {
      new ShareOptionsDialogFragment().show(getParentFragmentManager(), ShareOptionsDialogFragment.class.getName());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Dependencies are pulled from the application's component by hand and then copied onto each
      // view model. Every field must be assigned before configureViewModel runs, because that call
      // may use them.
      AppComponent.ScreenComponent screenComponent =
            (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
      AppComponent appComponent = screenComponent.appComponent;
      appSettings = appComponent.appSettingsProvider.get();
      featureFlags = screenComponent.featureFlagsProvider.get();
      profileRepository = screenComponent.profileRepositoryProvider.get();
      suggestionRepository = screenComponent.suggestionRepositoryProvider.get();
      analyticsTracker = appComponent.analyticsTrackerProvider.get();
      marketingTracker = appComponent.marketingTrackerProvider.get();
      attributionTracker = appComponent.attributionTrackerProvider.get();
      commentRepository = screenComponent.commentRepositoryProvider.get();
      itemRepository = screenComponent.itemRepositoryProvider.get();
      itemStore = screenComponent.itemStoreProvider.get();
      trashRepository = screenComponent.trashRepositoryProvider.get();
      folderRepository = screenComponent.folderRepositoryProvider.get();
      sessionStore = appComponent.sessionStoreProvider.get();
      networkMonitor = appComponent.networkMonitorProvider.get();
      itemActions = screenComponent.itemActionsProvider.get();
      tagRepository = screenComponent.tagRepositoryProvider.get();
      reactionRepository = screenComponent.reactionRepositoryProvider.get();
      calendarHelper = screenComponent.calendarHelperProvider.get();
      downloadHelper = appComponent.downloadHelperProvider.get();
      imageLoader = appComponent.imageLoaderProvider.get();
      offlineManager = screenComponent.offlineManagerProvider.get();
      suggestionsState = screenComponent.suggestionsState();
      fileStorage = appComponent.fileStorageProvider.get();
      rollSyncer = screenComponent.rollSyncerProvider.get();
      specialFoldersInfo = screenComponent.specialFoldersInfoProvider.get();
      googleDocsTracker = screenComponent.googleDocsTrackerProvider.get();
      emailComposer = screenComponent.emailComposer();
      purchaseManager = screenComponent.purchaseManagerProvider.get();

      CardDetailsViewModel viewModel = new ViewModelProvider(this).get(CardDetailsViewModel.class);
      mViewModel = viewModel;
      viewModel.suggestionRepository = suggestionRepository;
      viewModel.featureFlags = featureFlags;
      viewModel.profileRepository = profileRepository;
      viewModel.analyticsTracker = analyticsTracker;
      viewModel.marketingTracker = marketingTracker;
      viewModel.attributionTracker = attributionTracker;
      viewModel.commentRepository = commentRepository;
      viewModel.itemRepository = itemRepository;
      viewModel.itemStore = itemStore;
      viewModel.trashRepository = trashRepository;
      viewModel.folderRepository = folderRepository;
      viewModel.sessionStore = sessionStore;
      viewModel.networkMonitor = networkMonitor;
      viewModel.itemActions = itemActions;
      viewModel.tagRepository = tagRepository;
      viewModel.reactionRepository = reactionRepository;
      viewModel.calendarHelper = calendarHelper;
      viewModel.offlineManager = offlineManager;
      viewModel.downloadHelper = downloadHelper;
      viewModel.fileStorage = fileStorage;
      viewModel.rollSyncer = rollSyncer;
      viewModel.specialFoldersInfo = specialFoldersInfo;
      viewModel.googleDocsTracker = googleDocsTracker;
      viewModel.appSettings = appSettings;
      viewModel.emailComposer = emailComposer;
      // Document downloads go under <filesDir>/Documents.
      viewModel.documentsPath = requireContext().getFilesDir().getAbsolutePath() + File.separator + "Documents";

      configureViewModel(mViewModel);
      attachToLifecycle(mViewModel);

      SuggestionsViewModel suggestionsModel = new ViewModelProvider(this).get(SuggestionsViewModel.class);
      suggestionsViewModel = suggestionsModel;
      suggestionsModel.suggestionRepository = suggestionRepository;
      suggestionsModel.itemActions = itemActions;
      suggestionsModel.purchaseManager = purchaseManager;
      suggestionsModel.itemRepository = itemRepository;
      suggestionsModel.sessionStore = sessionStore;
      suggestionsModel.featureFlags = featureFlags;
      suggestionsModel.analyticsTracker = analyticsTracker;
      suggestionsModel.folderRepository = folderRepository;
      suggestionsModel.specialFoldersInfo = specialFoldersInfo;
      // The existing suggestionsState is kept after a configuration change, because the view model
      // outlives the fragment.
      if (suggestionsModel.suggestionsState == null) {
         suggestionsModel.suggestionsState = this.suggestionsState;
      }

      // This view model is attached to the lifecycle before it is configured, which is the reverse
      // of the order used for mViewModel above.
      attachToLifecycle(suggestionsModel);
      configureViewModel(suggestionsViewModel);

      // Shares the folder from the navigation view model owned by the grandparent, so every page
      // in the pager sees the same folder.
      DetailsNavViewModel navViewModel = detailsNavViewModel =
            new ViewModelProvider(requireParentFragment().requireParentFragment()).get(DetailsNavViewModel.class);
      mViewModel.folder = navViewModel.folder;
   }

   @Override
   public final void onSuggestionsDismissed() {
   }

   @Override
   public final void onSuggestionDismissed(@NonNull MyStuffItem suggestion, boolean dismissNow, boolean fromFeed) {
      // Only SuggestedLink instances are handled. With dismissNow the dismissal runs immediately.
      // Otherwise the current item is dismissed through the feed or the repository, and any other
      // link goes through ItemTask as fire-and-forget, with no observer kept.
      CardDetailsViewModel viewModel = mViewModel;
      if (suggestion instanceof SuggestedLink) {
         MyStuffItem link = (SuggestedLink) suggestion;
         if (dismissNow) {
            viewModel.loading.setValue(Boolean.FALSE);
            DismissSuggestionAction dismissAction = new DismissSuggestionAction(viewModel, link, 0);
            Completable dismissTask = new CompletableFromCallable(dismissAction).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
            Completable safeTask = dismissTask.onErrorComplete();
            SuggestionDismissedAction onDismissed = new SuggestionDismissedAction(viewModel, 0, link);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onDismissed);
            safeTask.subscribe(observer);
            viewModel.addDisposable(observer);
         } else if (viewModel.currentItem.equals(link)) {
            MyStuffItem currentItem = viewModel.currentItem;
            if (currentItem instanceof FeedItem) {
               viewModel.dismissFeedItem((FeedItem) currentItem);
            } else {
               Completable dismissTask = viewModel.suggestionRepository.dismissSuggestion(link.getToken())
                     .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
               Completable safeTask = dismissTask.onErrorComplete();
               SuggestionCallbacks onDismissed = new SuggestionCallbacks(5, viewModel);
               CallbackCompletableObserver observer = new CallbackCompletableObserver(onDismissed);
               safeTask.subscribe(observer);
               viewModel.addDisposable(observer);
            }
         } else {
            ItemTask task = new ItemTask(viewModel, 2, link);
            Completable itemTask = new CompletableFromCallable(task).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
            itemTask.onErrorComplete().subscribe();
         }
      }
   }

   @Override
   public final void onFolderPicked(String folderToken) {
      // getContext() is checked because a folder pick can arrive after detach. Request code 5 is
      // handled in onActivityResult.
      if (getContext() != null) {
         startActivityForResult(SelectFolderActivity.newIntent(requireContext()), 5);
      }
   }

   @Override
   public final void onFirstBundle(int requestCode, Bundle data) {
   }

   @Override
   public final void onReactionSelected(Object item, @NonNull String reaction) {
      mViewModel.onReactionSelected((MyStuffItem) item, reaction);
   }

   @Override
   public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      // The binding is created here and is read by nearly every other method. Those methods must
      // not run before onCreateView or after the view is destroyed.
      s = FragmentCardDetailsBinding.inflate(inflater, container, false);

      // The rich text editor may be absent from some layouts, hence the null check.
      NoteRichTextEditor descriptionText = (NoteRichTextEditor) s.getRoot().findViewById(R.id.list_item_details_rich_text_description);
      if (descriptionText != null) {
         descriptionText.setEditorBackgroundColor(Color.TRANSPARENT);
         Context context = requireContext();
         @ColorInt int textColor = ContextCompat.getColor(context, R.color.text);
         descriptionText.setEditorFontColor(textColor);
         descriptionText.setOnLinkClickListener(new LinkClickListener(6, this));
      }

      return s.getRoot();
   }

   @Override
   public final void onItemDropped(@NonNull SuggestedLink link) {
      Fragment parent = getParentFragment();
      if (parent instanceof DragListener) {
         ((DragListener) parent).onItemDropped(link);
      }
   }

   @Override
   public final void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
      // The URL, phone and email branches each catch ActivityNotFoundException and show a
      // stay-in-app error. Every path ends in break, so there is no fall-through into the next
      // case.
      switch (autoLinkMode) {
         case MODE_URL: {
            String link = matchedText.trim();
            AppUtils.showWebDialog(getParentFragmentManager(), link);
            break;
         }
         case MODE_PHONE:
            try {
               Intent intent = new Intent(Intent.ACTION_DIAL);
               intent.setData(Uri.parse("tel:" + matchedText.trim()));
               startActivity(intent);
               break;
            } catch (ActivityNotFoundException e) {
               // don't crash the app, just show this to the user
               ErrorResponse response = new ErrorResponse();
               ErrorItem errorItem = new ErrorItem();
               errorItem.markShown();
               errorItem.setProblem(getString(R.string.label_launch_phone_problem));
               errorItem.setResolution(getString(R.string.label_launch_phone_resolution));
               response.addErrorItem(errorItem);
               showError(response);
               break;
            }
         case MODE_EMAIL:
            try {
               Intent emailIntent = new Intent(Intent.ACTION_SEND);
               // The MIME type is set to "plain/text" as written.
               emailIntent.setType("plain/text");
               emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{matchedText.trim()});
               startActivity(emailIntent);
               break;
            } catch (ActivityNotFoundException e) {
               // don't crash the app, just show this to the user
               ErrorResponse response = new ErrorResponse();
               ErrorItem errorItem = new ErrorItem();
               errorItem.markShown();
               errorItem.setProblem(getString(R.string.label_launch_email_problem));
               errorItem.setResolution(getString(R.string.label_launch_email_resolution));
               response.addErrorItem(errorItem);
               showError(response);
               break;
            }
         default:
            break;
      }
   }

   @Override
   public final void onEntryClicked(int commentCount, @NonNull MyStuffItem item) {
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.currentItem.setCommentCount(commentCount);
      // The count is updated locally first. The server update then runs fire-and-forget on the io
      // scheduler, and its errors are not observed here.
      Completable updateTask = viewModel.commentRepository.updateCommentCount(commentCount, item.getToken());
      updateTask.onErrorComplete().subscribeOn(viewModel.ioScheduler).subscribe();
      viewModel.itemUpdatedEvent.setValue(null);
   }

   @Override
   public final void onDestroyView() {
      // Both popups are dismissed before the view goes away, so no window keeps a reference to a
      // destroyed view.
      SaveLinkPopup popup = this.popup;
      if (popup != null) {
         popup.window.dismiss();
         SaveLinkPopup.cancelPendingDismiss();
      }
      PopupWindow reactionsPopup = this.reactionsPopup;
      if (reactionsPopup != null) {
         reactionsPopup.dismiss();
      }
      super.onDestroyView();
   }

   @Override
   public final void onEmptyStateShown() {
   }

   @Override
   public final void onPause() {
      // The latest item is saved into the arguments, so the page can rebuild with it after process
      // death or recreation.
      requireArguments().putParcelable("key_parcel_item", mViewModel.currentItem);
      super.onPause();
   }

   @Override
   public final void onPageScrolled(int position) {
   }

   @Override
   public final void onItemSelected(@NonNull MyStuffItem item) {
      mViewModel.clearEvent();
      broadcastItemUpdate(item);
   }

   @Override
   public final void onSortChanged(int sortType) {
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Restores the sheet position and the pager swipe state to match sheetExpanded. While the
      // sheet is open, swipe is off.
      updateSheetTranslation();
      Fragment parent = getParentFragment();
      if (parent instanceof SwipeEnabledViewPager.PagerListener) {
         if (mViewModel.sheetExpanded) {
            ((SwipeEnabledViewPager.PagerListener) parent).disablePaging();
         } else {
            ((SwipeEnabledViewPager.PagerListener) parent).enablePaging();
         }
      }
   }

   @Override
   public final void onSelectionCountChanged(int count) {
   }

   @Override
   public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The binding setup runs first. setupDescriptionLinks depends on cardItem, which is set a
      // few lines below, so the order must stay.
      s.I();
      s.setViewModel(this.mViewModel);
      CardDetailsViewModel viewModel;
      s.setItem(new SuggestionCardItem(requireContext(), (viewModel = this.mViewModel).currentItem, viewModel.folder));
      s.setListener(this);
      s.suggestionsHeader.headerBar.setVisibility(View.GONE);
      s.suggestionsHeader.suggestionsView.setSuggestionsViewType(SuggestionsViewType.TRENDING);
      s.setSuggestionsListener(new SuggestionsBarListener() {
         @Override
         public final void onItemClicked() {
            CardDetailsFragment fragment = CardDetailsFragment.this;
            SuggestionsViewModel suggestionsModel = fragment.suggestionsViewModel;
            // The sheet opens only if suggestions are not hidden and at least one suggestion
            // exists.
            if (!suggestionsModel.suggestionsHidden && suggestionsModel.suggestionsState.count > 0) {
               fragment.s.suggestionsSheet.animate()
                     .translationY(0.0F)
                     .setDuration(300L)
                     .setInterpolator(new AccelerateDecelerateInterpolator())
                     .setListener(new DetailsTransitionListener(fragment)).start();
            }
         }

         @Override
         public final void onItemRemoved() {
            CardDetailsViewModel viewModel = CardDetailsFragment.this.mViewModel;
            // Hiding suggestions needs a folder token. Without a folder, the request is logged and
            // dropped.
            if (viewModel.folder == null) {
               Logger.error("unable to hide the suggestions tab");
            } else {
               viewModel.hideSuggestionsLoading.setValue(Boolean.TRUE);
               Observable hideTask = viewModel.itemActions.hideSuggestions(viewModel.folder.getFolderToken(), true, AppUtils.generateRandomOpId())
                     .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
               HideSuggestionsObserver observer = new HideSuggestionsObserver(viewModel);
               hideTask.subscribe(observer);
               viewModel.addDisposable(observer);
            }
         }
      });
      s.refreshLayout.setOnRefreshListener(new ActionsRefreshListener(4, this));
      // Pull-to-refresh is disabled for read-only items.
      if (this.mViewModel.currentItem.isReadOnly()) {
         s.refreshLayout.setEnabled(false);
      }
      setupDescriptionLinks();
      updateSheetTranslation();

      // All observers are bound to the view lifecycle, so they detach in onDestroyView. Each
      // observer class shares one implementation and is selected by its integer case, so a number
      // must match the event it handles.
      this.mViewModel.loading.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 0));
      this.mViewModel.errorEvent.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 1));
      this.mViewModel.copyRequestEvent.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 2));
      this.mViewModel.shareableLinkEvent.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 3));
      this.mViewModel.pagerSwipeEvent.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 4));
      this.mViewModel.closeEvent.observe(getViewLifecycleOwner(), new LoadingStateObserver(this, 5));
      this.mViewModel.moveRequestEvent.observe(getViewLifecycleOwner(), new ItemEventObserver(this, 6));
      this.mViewModel.premiumPromptEvent.observe(getViewLifecycleOwner(), new ActionEventObserver(this, 6));
      this.mViewModel.shareOptionsEvent.observe(getViewLifecycleOwner(), new DialogEventObserver(this, 6));
      this.mViewModel.openFolderEvent.observe(getViewLifecycleOwner(), new SuggestionStateObserver(this, 0));
      this.mViewModel.shareResponseEvent.observe(getViewLifecycleOwner(), new SuggestionCountObserver(this, 0));
      this.mViewModel.sharePopupEvent.observe(getViewLifecycleOwner(), new SuggestionListObserver(this, 0));
      this.mViewModel.postShareEvent.observe(getViewLifecycleOwner(), new ItemEventObserver(this, 0));
      this.mViewModel.junkDrawerEvent.observe(getViewLifecycleOwner(), new ActionEventObserver(this, 0));
      this.mViewModel.userNameEvent.observe(getViewLifecycleOwner(), new DialogEventObserver(this, 0));
      this.mViewModel.shareOptionEvent.observe(getViewLifecycleOwner(), new MenuEventObserver(this, 0));
      this.mViewModel.fullNameEvent.observe(getViewLifecycleOwner(), new MessageEventObserver(this, 0));
      this.mViewModel.tagsOptionEvent.observe(getViewLifecycleOwner(), new NavigationEventObserver(this, 0));
      this.mViewModel.imageUrlEvent.observe(getViewLifecycleOwner(), new ResultEventObserver(this, 0));
      this.mViewModel.itemInfoEvent.observe(getViewLifecycleOwner(), new SuggestionStateObserver(this, 1));
      this.mViewModel.shareEvent.observe(getViewLifecycleOwner(), new SuggestionCountObserver(this, 1));
      this.mViewModel.inputResetEvent.observe(getViewLifecycleOwner(), new SuggestionListObserver(this, 1));
      this.mViewModel.linkErrorEvent.observe(getViewLifecycleOwner(), new ItemEventObserver(this, 1));
      this.mViewModel.validationMessageEvent.observe(getViewLifecycleOwner(), new ActionEventObserver(this, 1));
      this.mViewModel.saveSuccessEvent.observe(getViewLifecycleOwner(), new DialogEventObserver(this, 1));
      this.mViewModel.itemSavedEvent.observe(getViewLifecycleOwner(), new MenuEventObserver(this, 1));
      this.mViewModel.suggestionsOpenEvent.observe(getViewLifecycleOwner(), new MessageEventObserver(this, 1));
      this.mViewModel.personalCopyEvent.observe(getViewLifecycleOwner(), new NavigationEventObserver(this, 1));
      this.mViewModel.reloadEvent.observe(getViewLifecycleOwner(), new ResultEventObserver(this, 1));
      suggestionsViewModel.suggestionsState.items.observe(getViewLifecycleOwner(), new SuggestionStateObserver(this, 2));
      suggestionsViewModel.suggestionsState.status.observe(getViewLifecycleOwner(), new SuggestionCountObserver(this, 2));
      suggestionsViewModel.suggestionsEvent.observe(getViewLifecycleOwner(), new SuggestionListObserver(this, 2));
      CardDetailsViewModel detailsViewModel = this.mViewModel;
      MyStuffItem currentItem = detailsViewModel.currentItem;
      // A shared feed item loads through its own path. Other feed items show a loading state and
      // run ConfigTask case 2. Items that are not feed items skip loading.
      if (currentItem instanceof FeedItem && ((FeedItem) currentItem).isSharedFeed()) {
         detailsViewModel.loadSharedFeedItem();
      } else if (detailsViewModel.currentItem instanceof FeedItem) {
         detailsViewModel.feedItemLoading.setValue(Boolean.TRUE);
         ConfigTask loadTask = new ConfigTask(2, detailsViewModel);
         Observable feedTask = new ObservableFromCallable<>(loadTask).subscribeOn(detailsViewModel.ioScheduler).observeOn(detailsViewModel.uiScheduler);
         LoadFeedItemObserver observer = new LoadFeedItemObserver(detailsViewModel);
         feedTask.subscribe(observer);
         detailsViewModel.addDisposable(observer);
      }
      this.mViewModel.offlineModeEvent.observe(getViewLifecycleOwner(), new ItemEventObserver(this, 2));
      this.mViewModel.suggestionCountEvent.observe(getViewLifecycleOwner(), new ActionEventObserver(this, 2));
      this.mViewModel.pageRemovedEvent.observe(getViewLifecycleOwner(), new DialogEventObserver(this, 2));
      this.mViewModel.initialSuggestionEvent.observe(getViewLifecycleOwner(), new MenuEventObserver(this, 2));
      this.mViewModel.folderAloneEvent.observe(getViewLifecycleOwner(), new MessageEventObserver(this, 2));
      this.mViewModel.refreshTrendingEvent.observe(getViewLifecycleOwner(), new NavigationEventObserver(this, 2));
      this.mViewModel.itemUpdatedEvent.observe(getViewLifecycleOwner(), new ResultEventObserver(this, 2));
      this.mViewModel.suggestionShareEvent.observe(getViewLifecycleOwner(), new SuggestionStateObserver(this, 3));
      this.mViewModel.storeOptionEvent.observe(getViewLifecycleOwner(), new SuggestionCountObserver(this, 3));
      this.mViewModel.closeMenuEvent.observe(getViewLifecycleOwner(), new SuggestionListObserver(this, 3));
      this.mViewModel.downloadEvent.observe(getViewLifecycleOwner(), new ItemEventObserver(this, 3));
      this.mViewModel.syncToRollEvent.observe(getViewLifecycleOwner(), new ActionEventObserver(this, 3));
      this.mViewModel.rssItemEvent.observe(getViewLifecycleOwner(), new DialogEventObserver(this, 3));
      this.mViewModel.suggestionStoreEvent.observe(getViewLifecycleOwner(), new MenuEventObserver(this, 3));
      this.mViewModel.sendSuggestionEvent.observe(getViewLifecycleOwner(), new MessageEventObserver(this, 3));
      this.mViewModel.feedItemLoading.observe(getViewLifecycleOwner(), new NavigationEventObserver(this, 3));
      this.mViewModel.subscriptionEvent.observe(getViewLifecycleOwner(), new ResultEventObserver(this, 3));
      this.mViewModel.folderImageEvent.observe(getViewLifecycleOwner(), new SuggestionStateObserver(this, 4));
      this.mViewModel.wrapUserEvent.observe(getViewLifecycleOwner(), new SuggestionCountObserver(this, 4));
      this.mViewModel.wrapShareEvent.observe(getViewLifecycleOwner(), new SuggestionListObserver(this, 4));
      this.mViewModel.deleteConfirmEvent.observe(getViewLifecycleOwner(), new ItemEventObserver(this, 4));
      this.mViewModel.googleSyncEvent.observe(getViewLifecycleOwner(), new ActionEventObserver(this, 4));
      this.mViewModel.googleReconnectEvent.observe(getViewLifecycleOwner(), new DialogEventObserver(this, 4));
      this.mViewModel.addToCalendarEvent.observe(getViewLifecycleOwner(), new MenuEventObserver(this, 4));
      this.mViewModel.wrapSubscriptionEvent.observe(getViewLifecycleOwner(), new MessageEventObserver(this, 4));
      this.mViewModel.tagsEvent.observe(getViewLifecycleOwner(), new NavigationEventObserver(this, 4));
      this.mViewModel.feedUserEvent.observe(getViewLifecycleOwner(), new ResultEventObserver(this, 4));
      this.mViewModel.feedShareEvent.observe(getViewLifecycleOwner(), new SuggestionStateObserver(this, 5));
      this.mViewModel.feedStoreEvent.observe(getViewLifecycleOwner(), new SuggestionCountObserver(this, 5));
      this.mViewModel.feedSendEvent.observe(getViewLifecycleOwner(), new SuggestionListObserver(this, 5));
      this.mViewModel.feedContactEvent.observe(getViewLifecycleOwner(), new ItemEventObserver(this, 5));
      this.mViewModel.feedItemEvent.observe(getViewLifecycleOwner(), new ActionEventObserver(this, 5));
      this.mViewModel.offlineEvent.observe(getViewLifecycleOwner(), new DialogEventObserver(this, 5));
      this.mViewModel.clipboardEvent.observe(getViewLifecycleOwner(), new MenuEventObserver(this, 5));
      this.mViewModel.undoHideEvent.observe(getViewLifecycleOwner(), new MessageEventObserver(this, 5));
      this.mViewModel.reactionPopupEvent.observe(getViewLifecycleOwner(), new NavigationEventObserver(this, 5));
      this.mViewModel.tagPopupEvent.observe(getViewLifecycleOwner(), new ResultEventObserver(this, 5));
      this.mViewModel.reactionsUpdatedEvent.observe(getViewLifecycleOwner(), new SuggestionStateObserver(this, 6));
      this.mViewModel.toastEvent.observe(getViewLifecycleOwner(), new SuggestionCountObserver(this, 6));
      this.mViewModel.purchaseEvent.observe(getViewLifecycleOwner(), new SuggestionListObserver(this, 6));
   }

   @Override
   public final void onItemsChanged() {
      mViewModel.clearEvent();
   }

   @Override
   public final void onMyStuffItemClicked(@NonNull RollItem item, int position) {
   }

   @Override
   public final void openInternalUrl(@NotNull String url) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
   }

   @Override
   public final void onFolderClicked(@NonNull Folder folder, int position) {
   }

   @Override
   public final void onResultWithData(int requestCode, Bundle data) {
      if (requestCode == 6) {
         // A null bundle still notifies the view model, with a null folder.
         Folder folder = data != null ? (Folder) data.getParcelable("key_parcel_folder") : null;
         mViewModel.onFolderSelected(folder);
      } else if (requestCode == 8 && data != null) {
         MyStuffItem item = (MyStuffItem) data.getParcelable("key_parcel_item");
         if (item != null) {
            RefreshGoogleDocDialogFragment.newInstance(item).show(getParentFragmentManager(),
                  RefreshGoogleDocDialogFragment.class.getName());
         }
      }
   }

   @Override
   public final void onDocUrl(@NonNull String url) {
      AppUtils.showWebDialog(getParentFragmentManager(), url);
   }

   @Override
   public final void onDocReady(MyStuffItem item, @NonNull String title, String description) {
      CardDetailsViewModel viewModel = mViewModel;
      // A blank title becomes an empty string. The description argument is parsed as the image
      // URI. The -1 values and the empty string are passed to editItem as given.
      if (item != null) {
         String itemTitle = AppUtils.isBlank(title) ? "" : title;
         Uri imageUri = AppUtils.isNotBlank(description) ? Uri.parse(description) : null;
         viewModel.loading.setValue(Boolean.TRUE);
         Observable editItemTask = viewModel.itemActions.editItem(item.getParentToken(), item.getToken(), itemTitle,
               item.getDescription(), imageUri, -1, -1, "", null, item.getNote(), AppUtils.generateRandomOpId(),
               "Edit Item").subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
         EditItemObserver observer = new EditItemObserver(viewModel);
         editItemTask.subscribe(observer);
         viewModel.addDisposable(observer);
      }
   }

   @Override
   public final void onPageChanged(int position) {
      // Page 1 means the item was swiped away. Removal is broadcast and the parent is told to drop
      // the page.
      if (position == 1) {
         MyStuffItem item = mViewModel.currentItem;
         Intent intent = new Intent("DetailViewChange::ActionRemovedItem");
         intent.putExtra("key_parcel_item", item);
         LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
         Fragment parent = getParentFragment();
         if (parent instanceof DragListener) {
            ((DragListener) parent).onItemRemoved();
         }
      }
   }

   @Override
   public final void onSecondBundle(int requestCode, Bundle data) {
      if (requestCode == 7) {
         mViewModel.moveToTrash();
      } else if (requestCode == 9) {
         new ShareOptionsDialogFragment().show(getParentFragmentManager(), ShareOptionsDialogFragment.class.getName());
      }
   }

   @Override
   public final boolean onItemTouched(@NonNull View view, @NonNull MyStuffItem item) {
      // Reactions need the network. When offline, a toast is shown and false is returned, which
      // means the touch was not consumed.
      boolean offline = mViewModel.isOffline();
      int defaultY = 0;
      if (offline) {
         Toast.makeText(requireContext(), R.string.label_offline_comments_unsupported, Toast.LENGTH_LONG).show();
         return false;
      }

      int x = view.getContext().getResources()
            .getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_x_offset);
      int statusBarHeight = AppUtils.getStatusBarHeight();
      int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
      int popupHeight = getResources().getDimensionPixelSize(R.dimen.reactions_popup_window_height);

      int[] viewLocation = new int[2];
      view.getLocationOnScreen(viewLocation);
      // If the view's top is within popupHeight below the toolbar and status bar, the y offset is
      // 0. For example, a view at y=300 with an 80 toolbar, a 24 status bar and a 200 popup gives
      // 196 <= 200, so the offset is 0.
      boolean isViewTooCloseToTop = (viewLocation[1] - toolbarHeight - statusBarHeight) <= popupHeight;
      int y = isViewTooCloseToTop ? defaultY :
            view.getContext().getResources()
                  .getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_y_offset);

      reactionsPopup = ReactionsPopup.show(item, view, this, x, y, false);
      return true;
   }

   @Override
   public final void onItemDeleted(int currentPage) {
      // Only page 3 opens the update dialog.
      if (currentPage == 3) {
         ItemUpdateDialogFragment.newInstance(mViewModel.currentItem).show(getParentFragmentManager(),
               ItemUpdateDialogFragment.class.getName());
      }
   }

   @Override
   public final void onItemClicked(@NonNull MyStuffItem myStuffItem) {
      broadcastItemUpdate(myStuffItem);
   }

   @Override
   public final void onChange(int id, Object parcelableExtra) {
      // Most branches also post closeMenuEvent. Favorite, mark or remove offline, folder image,
      // tags and view image do not.
      switch (id) {
         case R.id.item_option_action_add_to_calendar: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            if (!item.isSampleItem()) {
               viewModel.analyticsTracker.logCategoryEvent("calendar_event_create", AnalyticsTracker.itemTypeName(item.getItemType()), null);
               viewModel.marketingTracker.logEvent("calendar_event_create");
               viewModel.attributionTracker.logEvent("calendar_event_create");
            }
            viewModel.addToCalendarEvent.setValue(item);
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_copy: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            // A shared collection is copied on the server using the current item's token. Any
            // other item stores its token and, when a folder exists, asks for a destination.
            if (item.isSharedCollection()) {
               viewModel.loading.setValue(Boolean.FALSE);
               Observable copyTask = viewModel.itemActions.copySharedItem(AppUtils.generateRandomOpId(), viewModel.currentItem.getToken())
                     .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
               CopyItemObserver observer = new CopyItemObserver(viewModel);
               copyTask.subscribe(observer);
               viewModel.addDisposable(observer);
            } else {
               viewModel.copyItemToken = item.getToken();
               if (viewModel.folder != null) {
                  ActionRequest request = new ActionRequest();
                  Folder folder = viewModel.folder;
                  String token = item.getToken();
                  request.action = "copy";
                  request.folder = folder;
                  request.requestType = ActionType.COPY_ITEM.ordinal();
                  request.targetFolder = null;
                  request.tokens.add(token);
                  request.itemCount = 1;
                  viewModel.copyRequestEvent.setValue(request);
               }
            }
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_copy_shareable_link: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            if (item.equals(viewModel.currentItem)) {
               viewModel.trackCurrentItemShare("copy_shareable_link");
            } else {
               viewModel.trackItemShare(item, "copy_shareable_link");
            }
            String link;
            if (item instanceof FeedItem) {
               FeedItem feedItem = (FeedItem) item;
               // Shared feeds use the item URL. Other feed items use the share URL. Rolls use the
               // roll URL.
               link = feedItem.isSharedFeed() ? feedItem.getUrl() : feedItem.getShareUrl();
            } else {
               link = item instanceof SuggestedLink ? ((SuggestedLink) item).getShareUrl()
                     : item instanceof RollItem
                     ? ((RollItem) item).getRollUrl() : item.getUrl();
            }
            viewModel.shareableLinkEvent.setValue(link);
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_download: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.downloadEvent.setValue(null);
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_email: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            if (item.equals(viewModel.currentItem)) {
               viewModel.trackCurrentItemShare("email");
            } else {
               viewModel.trackItemShare(item, "email");
            }
            if (item instanceof FeedItem) {
               FeedItem feedItem = (FeedItem) item;
               if (!feedItem.isSuggestionCard() && !feedItem.isSuggestionThread() && !feedItem.isSuggestionReply()) {
                  viewModel.emailItem(item);
               } else {
                  viewModel.emailSuggestion((SuggestedLink) item);
               }
            } else if (item instanceof RollItem) {
               MyStuffItem rollItem = (RollItem) item;
               Folder folder = viewModel.folder;
               if (folder != null) {
                  String rollToken = folder.getRollToken();
                  // A roll item can only be shared through the folder's roll token. If the token
                  // is blank, the action is only logged.
                  if (AppUtils.isBlank(rollToken)) {
                     Logger.error("error fetching folder token from RFTF folder");
                  } else {
                     ItemTokenList tokens = new ItemTokenList();
                     tokens.getTokens().add(rollItem.getToken());
                     Observable shareTask = viewModel.itemActions.preShareRoll(rollToken, tokens,
                           ShareMethod.EMAIL.toString(),
                           AppUtils.generateRandomOpId(), "Roll Pre Share").subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
                     RollPreShareObserver observer = new RollPreShareObserver(viewModel, rollToken, tokens);
                     shareTask.subscribe(observer);
                     viewModel.addDisposable(observer);
                  }
               }
            } else if (item instanceof SuggestedLink) {
               viewModel.emailSuggestion((SuggestedLink) item);
            } else {
               viewModel.emailItem(item);
            }
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_favorite:
            this.mViewModel.toggleFavorite((MyStuffItem) parcelableExtra);
            break;
         case R.id.item_option_action_item_info: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.itemInfoEvent.setValue(item);
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_mark_offline: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem currentItem = viewModel.currentItem;
            if (currentItem != null && !currentItem.isSampleItem()) {
               viewModel.analyticsTracker.logSimpleEvent("offline_add_item");
            }
            Logger.info("UpdateUserProfile: fetchUser while adding item to offline in details view");
            Observable profileTask = viewModel.profileRepository.fetchProfile(AppUtils.generateRandomOpId(), "Get Profile")
                  .f(new OfflineProfileMapper(viewModel), false).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
            MarkOfflineObserver observer = new MarkOfflineObserver(viewModel);
            profileTask.subscribe(observer);
            viewModel.addDisposable(observer);
            break;
         }
         case R.id.item_option_action_move: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            if (viewModel.folder != null) {
               ActionRequest request = new ActionRequest();
               Folder folder = viewModel.folder;
               String token = item.getToken();
               new ActionRequest();
               request.action = "move";
               request.folder = folder;
               request.requestType = ActionType.MOVING_ITEM.ordinal();
               request.parentToken = folder.getParentFolderToken();
               request.tokens.add(token);
               request.itemCount = 1;
               viewModel.moveRequestEvent.setValue(request);
            }
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_remove_offline: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem currentItem = viewModel.currentItem;
            if (currentItem != null && !currentItem.isSampleItem()) {
               viewModel.analyticsTracker.logSimpleEvent("offline_remove_item");
            }
            RemoveOfflineCallable removeCallable = new RemoveOfflineCallable(viewModel);
            Observable removeTask = new ObservableFromCallable<>(removeCallable).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
            RemoveOfflineObserver observer = new RemoveOfflineObserver(viewModel);
            removeTask.subscribe(observer);
            viewModel.addDisposable(observer);
            break;
         }
         case R.id.item_option_action_set_as_folder_image: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            FolderMember member = new FolderMember(viewModel.folder, item);
            viewModel.folderImageEvent.setValue(member);
            break;
         }
         case R.id.item_option_action_share: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            if (item.equals(viewModel.currentItem)) {
               viewModel.trackCurrentItemShare("share");
            } else {
               viewModel.trackItemShare(item, "share");
            }
            viewModel.shareEvent.setValue(item);
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_sync_from_google: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.googleDocsTracker.analyticsTracker.logSimpleEvent("gd_sync_from_item_menu");
            if (viewModel.featureFlags.isEnabled("dsma_google_sync")) {
               viewModel.googleSyncEvent.setValue(item);
            } else {
               viewModel.googleReconnectEvent.setValue(item);
            }
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_sync_item_to_roll: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.syncToRollEvent.setValue(item);
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_action_tags: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.tagsEvent.setValue(item);
            break;
         }
         case R.id.item_option_action_trash: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            // Trash acts only on the current item. Shared collections are trashed on the server,
            // shared-with-me items ask for confirmation first, and everything else is moved to
            // trash locally.
            if (item.equals(viewModel.currentItem)) {
               if (item.isSharedCollection()) {
                  viewModel.loading.setValue(Boolean.FALSE);
                  Observable trashTask = viewModel.trashRepository.trashSharedItem(viewModel.currentItem.getToken(), AppUtils.generateRandomOpId())
                        .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.uiScheduler);
                  TrashSharedItemObserver observer = new TrashSharedItemObserver(viewModel);
                  trashTask.subscribe(observer);
                  viewModel.addDisposable(observer);
               } else if (item.isSharedWithMe()) {
                  viewModel.deleteConfirmEvent.setValue(null);
               } else {
                  viewModel.moveToTrash();
               }
            }
            viewModel.closeMenuEvent.setValue(null);
            break;
         }
         case R.id.item_option_view_image:
            this.mViewModel.viewImage((MyStuffItem) parcelableExtra);
            break;
         default:
            break;
      }
   }

   @Override
   public final void onTabSelected() {
   }

   @Override
   public final void onMenuClosed() {
   }

   @Override
   public final void onCleared() {
      mViewModel.clearEvent();
   }

   @Override
   public final void onRefresh() {
      CardDetailsViewModel viewModel = this.mViewModel;
      if (viewModel.isOffline()) {
         // When offline, the refresh is answered with the offline event instead of a reload.
         viewModel.offlineEvent.i(null);
      } else {
         MyStuffItem currentItem = viewModel.currentItem;
         boolean isFeedItem = currentItem instanceof FeedItem;
         SingleLiveEvent<String> openEvent = viewModel.suggestionsOpenEvent;
         if (isFeedItem) {
            openEvent.setValue("trending_item_detail");
         } else if (currentItem instanceof SuggestedLink) {
            openEvent.setValue("suggestion_item_detail");
         } else {
            viewModel.analyticsTracker.logScreenEvent("folder", "detail");
            openEvent.setValue("my_stuff_item_detail");
         }
      }
   }

   @Override
   public final void onFolderActionSelected(@NonNull Folder folder, @NonNull MyStuffItem item) {
      if (getActivity() != null) {
         // Replaces the reference to any earlier popup without dismissing it. Only the latest
         // popup is closed in onDestroyView.
         popup = new DetailsPopup(getActivity(), folder.getDisplayName(), item);
      }
   }
}

/*
 * Shows one item as a page of a details pager and turns the view model's events into screens,
 * dialogs, toasts and local broadcasts. onCreate fills a CardDetailsViewModel and a
 * SuggestionsViewModel with their dependencies, and takes the shared folder from the
 * DetailsNavViewModel of the grandparent fragment. onViewCreated binds the layout and subscribes
 * to the view model's LiveData. User choices come back through onChange (item menu),
 * onResultWithData, onSecondBundle and onCode (dialogs) and onActivityResult (activities), and
 * each one calls into the view model. Changes to the item leave the page as "DetailViewChange::"
 * local broadcasts. The suggestions sheet is a container slid by translation, and handlesBackPress
 * records whether it is open and so whether the pager may swipe.
 */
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
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.app.presentation.features.dialogs.models.ShareAction;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.DetailsNavViewModel;
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;
import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.common.SwipeEnabledViewPager;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;

import folderactions.FolderActionType;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import analytics.AnalyticsTracker;
import app.databinding.CardDetailsBinding2;
import app.feed.SuggestionCardItem;
import ii.ReactionUsersDialogFragment;
import deeplink.DeepLink;
import deeplink.SettingsDeepLink;
import app.detailview.BoundsProvider;
import app.detailview.DragListener;
import app.detailview.TextChangeListener;
import app.di.AppComponent;
import app.presentation.contracts.DualBundleListener;
import app.presentation.contracts.ResultListener;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import folderview2.FolderActionListener;
import app.dialogs2.GoogleDocCreationListener;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import logging.Logger;
import app.notice.NoticeType;
import app.reactions.ReactionsPopup;
import app.parcel.ActionRequest;
import app.savelink.SaveLinkPopup;
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui.ShareOptionsDialogFragment;
import app.ralveto.RalveToCallback;
import app.ralveto.RalveToFragment;
import ui.contracts.MyStuffListener;
import app.cards.ItemTouchListener;
import util.AppUtils;
import util.StyledTypefaceSpan;
import app.util.DialogWindowUtils;
import app.util.ErrorInfo;
import app.util.ViewBounds;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;

import android.provider.CalendarContract;
import com.tallatia.tallatia.mystuff.data.ItemAction;
import app.alerts2.GenericAlertDialogFragment;
import app.calendar.CalendarEventHelper;
import app.checklist.ui2.TaskFragmentFactory;
import app.folderview.DownloadRequest;
import app.folderview.offline.AppException;
import app.folderview.offline.UnsupportedException;
import app.invitation.ui.SuccessToast;
import app.note.ui.NoteViewerFragment;
import app.tags.edit.EditTagsDialogFactory;
import app.ui.listeners.CommentsFragment;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui.ItemInfoActivity;
import com.tallatia.tallatia.mystuff.EmailActivity;
import com.tallatia.tallatia.mystuff.ObraTecActivity;
import itemmenu.ItemMenu;
import tracker.BubblingUpTracker;
import share.EmailShareRequest;

/**
 * The interfaces let menus, popups, dialogs and the parent pager call back into this page. Most of
 * the no-op overrides below exist only to satisfy those contracts.
 */
public class CardDetailsFragment extends BaseFragment implements ItemTouchListener, ReactionsPopup.ReactionListener,
      AutoLinkOnClickListener, FolderActionListener, BoundsProvider, DualBundleListener, ResultListener,
      GoogleDocCreationListener, RalveToCallback, DetailsFragment.DetailsPage, MyStuffListener {
   /**
    * Always 0; it is assigned once, in the static initializer below.
    */
   public static final int defaultValue;
   /**
    * Injected in onCreate from the application's component and also handed to both view models, so
    * all three log through the same tracker.
    */
   public AnalyticsTracker analyticsTracker;
   public SpecialFoldersInfo specialFoldersInfo;
   public DetailsNavViewModel detailsNavViewModel;

   /**
    * The binding object for item's layout.
    */
   public CardDetailsBinding2 binding;
   /**
    * Scoped to this fragment by ViewModelProvider in onCreate, so it outlives view recreation. Its
    * dependency fields are reassigned on every onCreate.
    */
   public CardDetailsViewModel mViewModel;
   public SuggestionsViewModel suggestionsViewModel;
   /**
    * The latest save confirmation popup. onFolderActionSelected replaces it and onDestroyView
    * dismisses it.
    */
   public SaveLinkPopup popup;
   /**
    * Set each time onItemTouched shows the reactions popup, so that onDestroyView can dismiss it
    * along with the view.
    */
   public ReactionsPopup reactionsPopup;
   /** The folder waiting for the user to confirm that it takes the current item's image (dialog code 6). */
   public Folder2 pendingImageFolder;
   /** Set while the suggestion count for the suggestions tab is still being looked up. */
   public boolean suggestionsLoading = true;
   /** Adds calendar events for dates found in the item. */
   public final CalendarEventHelper calendarEventHelper = new CalendarEventHelper();

   static {
      defaultValue = 0;
   }

   @NonNull
   @Override
   public final Rect getBounds() {
      // Anchors on the three-dot menu button, measured in window coordinates rather than relative
      // to this fragment's root.
      return ViewBounds.getBoundsInWindow(binding.getRoot().findViewById(R.id.list_item_details_three_dot_button));
   }

   @Override
   public final boolean isVisibleOnScreen() {
      // True only when the current item is a FeedItem whose isItem() holds. Any other item type
      // reports false.
      MyStuffItem currentItem = mViewModel.currentItem;
      return currentItem instanceof FeedItem && ((FeedItem) currentItem).isItem();
   }

   public final void onOpenSource() {
      CardDetailsViewModel viewModel = mViewModel;
      // The open is logged before the URL is posted. The urlToOpen observer set in onViewCreated
      // then shows the URL in the in-app web dialog.
      viewModel.logItemOpen(viewModel.currentItem.getToken(), null);
      MyStuffItem item = viewModel.currentItem;
      // Opens the item's source URL. onOpenImage and onOpenThumbnail differ only in which URL of
      // the item they post.
      viewModel.urlToOpen.setValue(item.getSource().getUrl());
   }

   public final void onOpenImage() {
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.logItemOpen(viewModel.currentItem.getToken(), null);
      MyStuffItem item = viewModel.currentItem;
      viewModel.urlToOpen.setValue(item.getImageInfo().getUrl());
   }

   /**
    * Notifies listeners that the given item has changed.
    *
    * @param item the changed item
    */
   public final void broadcastItemUpdate(@NonNull MyStuffItem item) {
      // State is saved before the broadcast goes out, so anything that reloads on receiving it
      // sees the saved state.
      mViewModel.saveState();
      Intent intent = new Intent("DetailViewChange::ActionUpdateItem");
      intent.putExtra("key_parcel_item", item);
      // A LocalBroadcastManager broadcast stays inside the app process. Receivers match on the
      // "DetailViewChange::ActionUpdateItem" action and read the item under "key_parcel_item".
      LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
   }

   public final void onOpenThumbnail() {
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.logItemOpen(viewModel.currentItem.getToken(), null);
      MyStuffItem item = viewModel.currentItem;
      viewModel.urlToOpen.setValue(item.getImageInfo().getThumbnailUrl());
   }

   /**
    * Handle when the user confirms a deep link from the autoLinkTextView.
    *
    * @param deepLink the deep link from the result
    */
   public final void handleDeepLink(DeepLink deepLink) {
      // A settings link is not followed from here; the user gets a notice instead. Other links are
      // opened only when the host activity is a HomeActivity, and a null link does nothing.
      if (deepLink instanceof SettingsDeepLink) {
         showMessage(AppUtils.createLinkItem(getString(R.string.label_my_info_link_notice_dialog)), NoticeType.NOTICE, 0);
      } else if (deepLink != null && getActivity() instanceof HomeActivity) {
         ((HomeActivity) getActivity()).openDeepLink(deepLink);
      }
   }

   /**
    * Sets up link handling for the description and repositions the play button when needed.
    */
   public final void setupDescriptionLinks() {
      AutoLinkTextView textView = (AutoLinkTextView) this.binding.getRoot().findViewById(R.id.list_item_details_description);
      textView.setAutoLinkOnClickListener(this);
      // Only phone and email matches are made clickable here. Their taps arrive in
      // onAutoLinkTextClick.
      textView.addAutoLinkMode(AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);

      Context context = requireContext();
      textView.setPhoneModeColor(ContextCompat.getColor(context, R.color.link));
      textView.setEmailModeColor(ContextCompat.getColor(requireContext(), R.color.link));

      // only activate the custom text view behaviour when viewing suggestion cards or suggestion threads
      MyStuffItem currentItem = mViewModel.currentItem;
      if (currentItem instanceof FeedItem && (((FeedItem) currentItem).isSuggestion()
            || ((FeedItem) mViewModel.currentItem).isSuggestionTrending())) {
         MyStuffItem item = currentItem;
         String description = item.getDescription();
         SuggestedLink suggestedLink;
         SpannableStringBuilder text;
         if ((item instanceof FeedItem || item instanceof SuggestedLink)
               && (suggestedLink = (SuggestedLink) item).getPublishedAt() > 0L) {
            String publishedDate = AppUtils.formatDate(Long.toString(suggestedLink.getPublishedAtMillis()), false);
            String descriptionHeader = context.getString(R.string.published_on_text_with_period, publishedDate);
            StringBuilder fullDescriptionText = new StringBuilder(descriptionHeader);
            if (description != null) {
               fullDescriptionText.append(description);
            }
            text = new SpannableStringBuilder(fullDescriptionText.toString());
            // The header span covers [0, headerLength). With a 20-character header and a
            // 30-character description, the bold span is 0..20 and the regular span below is
            // 20..50, which is the end of the combined text.
            text.setSpan(new StyledTypefaceSpan(android.graphics.Typeface.DEFAULT_BOLD), 0, descriptionHeader.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if (description != null) {
               StyledTypefaceSpan styledDescription = new StyledTypefaceSpan(android.graphics.Typeface.DEFAULT);
               int start = descriptionHeader.length();
               int headerLength = descriptionHeader.length();
               // start and headerLength hold the same value, so the end index is headerLength +
               // description.length(), the length of the whole builder.
               text.setSpan(styledDescription, start, description.length() + headerLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
         } else {
            String plainDescription = AppUtils.isBlank(description) ? "" : description;
            text = new SpannableStringBuilder(plainDescription);
         }
         // Suggestion text is set through setText with its own spans. Every other item goes
         // through setAutoLinkText, which scans for the phone and email modes added above.
         textView.setText(text);
      } else {
         textView.setAutoLinkText(currentItem.getDescription());
      }

      this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));

      // The constraints change only when both the play button and the image are shown.
      View playButton = this.binding.getRoot().findViewById(R.id.list_item_details_play_button);
      View imageView = this.binding.getRoot().findViewById(R.id.list_item_details_image);
      // The layout is left as inflated unless both the play button and the image exist and are
      // visible.
      if (playButton != null && imageView != null && playButton.getVisibility() == View.VISIBLE && imageView.getVisibility() == View.VISIBLE) {
         ConstraintLayout parentView = (ConstraintLayout) this.binding.getRoot().findViewById(R.id.card_detailed_view);
         ConstraintSet set = new ConstraintSet();
         // The ConstraintSet starts as a copy of the parent's current constraints, so only the
         // connections changed below differ when it is applied.
         set.clone(parentView);
         if (getResources().getBoolean(R.bool.is_tablet_device)) {
            int playButtonId = playButton.getId();
            // clear(id) with no side removes every constraint of the button. The three connects
            // here plus the bottom connect after the if then center it over the image.
            set.clear(playButtonId);
            // On tablets the button is centered over the image on all four sides. On phones only its
            // bottom is re-anchored.
            set.connect(playButton.getId(), ConstraintSet.START, R.id.list_item_details_image, ConstraintSet.START);
            set.connect(playButton.getId(), ConstraintSet.TOP, R.id.list_item_details_image, ConstraintSet.TOP);
            set.connect(playButton.getId(), ConstraintSet.END, R.id.list_item_details_image, ConstraintSet.END);
         } else {
            // On phones only the bottom constraint is replaced, so the button keeps its other
            // constraints from the layout.
            set.clear(playButton.getId(), ConstraintSet.BOTTOM);
         }
         // Runs for both device types. It pins the button's bottom to the image's bottom.
         set.connect(playButton.getId(), ConstraintSet.BOTTOM, R.id.list_item_details_image, ConstraintSet.BOTTOM);
         set.applyTo(parentView);
      }
   }

   /**
    * Positions the suggestions sheet according to whether it is expanded.
    */
   public final void updateSheetTranslation() {
      // handlesBackPress is true while the sheet is open. The sheet then sits at translation 0;
      // otherwise it is pushed down by the full display height, off screen.
      if (this.mViewModel.handlesBackPress) {
         binding.container.setTranslationY(0.0F);
      } else {
         int height = DialogWindowUtils.INSTANCE.getDisplayHeight(requireActivity().getWindowManager().getDefaultDisplay());
         binding.container.setTranslationY(height);
      }
   }

   public final void onSuggestionsShown() {
   }

   public final void onImageUrlSelected(String url) {
      CardDetailsViewModel viewModel = mViewModel;
      viewModel.saveFolderImages(viewModel.folder);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request codes 2, 4 and 1 come from openFolderPicker (copy and move) and editItem, and 5
      // comes from onFolderPicked.
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 2 && data != null) {
         Folder2 folder = (Folder2) data.getParcelableExtra("key_selected_folder");
         if (folder != null) {
            // The copy itself is done by the folder picker from the move_config request; the page
            // only reloads the item it shows.
            mViewModel.refreshItemIfNeeded();
         }
      } else if (requestCode == 112) {
         // Result codes 196 and 195 are both checked, independently, for request 112. The first
         // carries a comment count, the second a ReactionSummary. Each updates the current item
         // and fires itemStateChanged, which rebinds the page.
         if (resultCode == 196 && data != null) {
            int commentCount = data.getIntExtra("parcelCommentCount", 0);
            CardDetailsViewModel viewModel = mViewModel;
            viewModel.currentItem.setCommentCount(commentCount);
            viewModel.itemStateChanged.setValue(null);
         }
         if (resultCode == 195 && data != null) {
            ReactionSummary reactions = (ReactionSummary) data.getParcelableExtra("parcelReactions");
            CardDetailsViewModel viewModel = mViewModel;
            viewModel.currentItem.setReactionSummary(reactions);
            viewModel.itemStateChanged.setValue(null);
         }
      } else if (resultCode == 2 && data != null) {
         handleDeepLink((DeepLink) data.getParcelableExtra("parcelDeepLink"));
      } else if (requestCode == 4 && data != null) {
         Folder2 folder = (Folder2) data.getParcelableExtra("key_selected_folder");
         if (folder != null) {
            CardDetailsViewModel viewModel = mViewModel;
            viewModel.loading.setValue(Boolean.FALSE);
            com.tallatia.tallatia.mystuff.data.RollTokens tokens = new com.tallatia.tallatia.mystuff.data.RollTokens();
            tokens.getItemTokens().add(viewModel.currentItem.getToken());
            // The item's token is sent to the chosen folder through shareItem. The work runs on
            // the I/O scheduler and delivers on the main scheduler, so the LiveData setValue calls
            // in the callbacks run on the main thread.
            io.reactivex.Observable moveTask = viewModel.itemApi.shareItem(tokens, folder.getToken(), AppUtils.generateRandomOpId(), "Move folder collection")
                  .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.mainScheduler);
            app.errors.ErrorCallback observer = new app.errors.ErrorCallback() {
               @Override
               public final void onNext(@NonNull Object done) {
                  // The item now lives in another folder: the page is removed from the list it came from.
                  viewModel.itemMoved.setValue(viewModel.currentItem);
               }

               @Override
               public final void onError(ErrorResponse error) {
                  viewModel.errors.setValue(error);
               }
            };
            moveTask.subscribe(observer);
            // Registering the observer with the view model lets the view model dispose of the
            // request together with its own subscriptions.
            viewModel.addDisposable(observer);
         }
      } else if (requestCode == 1 && data != null) {
         // The edited item from editItem is broadcast so the lists that show it refresh.
         MyStuffItem item = (MyStuffItem) data.getParcelableExtra("key_parcel_item");
         if (item != null) {
            broadcastItemUpdate(item);
         }
      } else if (requestCode == 5 && data != null) {
         Folder2 folder = (Folder2) data.getParcelableExtra("key_selected_folder");
         this.mViewModel.saveFolderImages(folder);
      }
   }

   public final void onUrlClicked(@NotNull String url) {
      AppUtils.showWebDialog(getParentFragmentManager(), url);
   }

   /** Slides the suggestions sheet up over the card. */
   public final void expandSheet() {
      // View.animate() returns the same animator on every call for a view, and setListener
      // replaces any listener left there by collapseSheet. The expand animation therefore runs
      // only the DetailsTransitionListener.
      binding.container.animate()
            .translationY(0.0F)
            .setDuration(300L)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .setListener(new DetailsTransitionListener(this)).start();
   }

   public final void collapseSheet() {
      // Without an activity there is no display height to slide by, so the call does nothing.
      if (getActivity() != null) {
         int height = DialogWindowUtils.INSTANCE.getDisplayHeight(getActivity().getWindowManager().getDefaultDisplay());
         binding.container.animate()
               .translationY(height)
               .setDuration(300L)
               .setInterpolator(new AccelerateDecelerateInterpolator())
               .setListener(new AnimatorListenerAdapter() {
                  @Override
                  public final void onAnimationEnd(Animator animation) {
                     super.onAnimationEnd(animation);
                     Fragment fragment = CardDetailsFragment.this;
                     // The animation can end after the fragment has been detached, and
                     // getChildFragmentManager throws when it is not attached. The check skips the
                     // removal in that case.
                     if (fragment.isAdded()) {
                        Fragment suggestionListFragment = fragment.getChildFragmentManager()
                              .findFragmentById(R.id.fragment_item_details_frame_layout);
                        if (suggestionListFragment != null) {
                           FragmentManager fragmentManager = fragment.getChildFragmentManager();
                           FragmentTransaction transaction = fragmentManager.beginTransaction();
                           // Removing the list fragment that was in the sheet's frame layout
                           // leaves the sheet empty once it is off screen.
                           transaction.remove(suggestionListFragment);
                           transaction.commit();
                        }
                     }
                  }

                  @Override
                  public final void onAnimationStart(Animator animation) {
                     super.onAnimationStart(animation);
                     CardDetailsFragment fragment = CardDetailsFragment.this;
                     // The flag is cleared when the slide starts, not when it ends. Back presses
                     // and swipes go back to the pager during the animation.
                     fragment.mViewModel.handlesBackPress = false;
                     Fragment parentFragment = fragment.getParentFragment();
                     if (parentFragment instanceof SwipeEnabledViewPager.PagerListener) {
                        ((SwipeEnabledViewPager.PagerListener) parentFragment).enablePaging();
                     }
                     Fragment parent = fragment.getParentFragment();
                     if (parent instanceof TextChangeListener) {
                        ((TextChangeListener) parent).onTextChanged(fragment.getString(R.string.label_activity_item_card_preview));
                     }
                  }
               })
               .start();
      }
   }

   public final void showShareOptions() {
      new ShareOptionsDialogFragment().show(getParentFragmentManager(), ShareOptionsDialogFragment.class.getName());
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppComponent.ScreenComponent screenComponent =
            (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
      AppComponent appComponent = screenComponent.appComponent;
      analyticsTracker = appComponent.analyticsTrackerProvider.get();
      specialFoldersInfo = screenComponent.specialFoldersInfoProvider.get();

      // Dependencies are set on the fields below on every onCreate, including after a
      // configuration change, when ViewModelProvider returns the existing instance.
      CardDetailsViewModel viewModel = new ViewModelProvider(this).get(CardDetailsViewModel.class);
      mViewModel = viewModel;
      viewModel.analyticsTracker = analyticsTracker;
      viewModel.facebookTracker = appComponent.facebookTrackerProvider.get();
      viewModel.appsFlyerTracker = appComponent.appsFlyerTrackerProvider.get();
      viewModel.uiStyle = appSettings;
      viewModel.updateRepository = appComponent.updateRepositoryProvider.get();
      viewModel.userSessionSource = appComponent.userSessionSourceProvider.get();
      viewModel.eventService = appComponent.eventServiceProvider.get();
      viewModel.urlLinkHandler = appComponent.urlLinkHandlerProvider.get();
      viewModel.profileService = screenComponent.profileServiceProvider.get();
      viewModel.profileRepository = screenComponent.userDataSourceProvider.get();
      viewModel.featureFlags = screenComponent.settingsStore();
      viewModel.googleDocTracker = screenComponent.googleDocTrackerProvider.get();
      viewModel.itemService = screenComponent.itemServiceProvider.get();
      viewModel.folderApiClient = screenComponent.rollRepositoryProvider.get();
      viewModel.emailSharer = screenComponent.emailSharerProvider.get();
      viewModel.itemApi = screenComponent.itemApiProvider.get();
      viewModel.trashService = screenComponent.trashServiceProvider.get();
      viewModel.favoritesRepository = screenComponent.favoritesRepoProvider.get();
      viewModel.recentRepository = screenComponent.recentRepoProvider.get();
      viewModel.downloadApi = screenComponent.downloadApiProvider.get();
      viewModel.myStuffDao = screenComponent.myStuffDaoProvider.get();
      viewModel.suggestionStore = screenComponent.suggestionStoreProvider.get();
      viewModel.offlineLimitChecker = screenComponent.widgetUpdater();
      viewModel.itemActionTracker = new BubblingUpTracker(analyticsTracker);
      viewModel.specialFoldersInfo = specialFoldersInfo;
      // Downloads go under a "Documents" folder inside the app's internal files directory.
      viewModel.downloadDirectory = requireContext().getFilesDir().getAbsolutePath() + File.separator + "Documents";

      configureViewModel(mViewModel);
      attachToLifecycle(mViewModel);

      SuggestionsViewModel suggestionsModel = new ViewModelProvider(this).get(SuggestionsViewModel.class);
      suggestionsViewModel = suggestionsModel;
      suggestionsModel.suggestionRepository = screenComponent.itemServiceProvider.get();
      suggestionsModel.sessionStore = appComponent.sessionStoreProvider.get();
      suggestionsModel.analyticsTracker = analyticsTracker;
      suggestionsModel.folderSelection = specialFoldersInfo;
      suggestionsModel.userRepository = screenComponent.settingsStoreProvider.get(); // the user the sheet loads as it opens
      // suggestionsState is filled only when empty, so a view model that survives recreation keeps
      // the state it already has.
      if (suggestionsModel.suggestionsState == null) {
         suggestionsModel.suggestionsState = screenComponent.dialogHost();
      }

      attachToLifecycle(suggestionsModel);
      configureViewModel(suggestionsViewModel);

      DetailsNavViewModel navViewModel = detailsNavViewModel =
            new ViewModelProvider(requireParentFragment().requireParentFragment()).get(DetailsNavViewModel.class);
      // The pager's folder overrides the page's folder only when the pager has one.
      if (navViewModel.folder != null) {
         mViewModel.folder = navViewModel.folder;
      }
   }

   public final void onSuggestionsDismissed() {
   }

   public final void onFolderPicked(String folderToken) {
      if (getContext() != null) {
         // The picked folder comes back as request 5 in onActivityResult, which passes it to
         // saveFolderImages. The folderToken argument is not used.
         startActivityForResult(SelectFolderActivity.newIntent(requireContext()), 5);
      }
   }

   @Override
   public final void onFirstBundle(int requestCode, Bundle data) {
   }

   @Override
   public final void onReactionSelected(Object item, @NonNull String reaction) {
      // The reaction chosen in the reactions popup is applied as an action on the touched item.
      mViewModel.performItemAction((MyStuffItem) item, reaction);
   }

   @Override
   public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_card_details, container, false);

      NoteRichTextEditor descriptionText = (NoteRichTextEditor) binding.getRoot().findViewById(R.id.list_item_details_rich_text_description);
      // The rich text editor is only looked up by id, so a layout without it skips this setup.
      if (descriptionText != null) {
         descriptionText.setEditorBackgroundColor(Color.TRANSPARENT);
         Context context = requireContext();
         @ColorInt int textColor = ContextCompat.getColor(context, R.color.text);
         descriptionText.setEditorFontColor(textColor);
         // Links tapped in the rich description go to the view model's URL handler rather than to
         // onAutoLinkTextClick.
         descriptionText.setOnLinkClickListener(url -> mViewModel.urlLinkHandler.handleUrl(url, mViewModel));
      }

      return binding.getRoot();
   }

   public final void onItemDropped(@NonNull SuggestedLink link) {
      Fragment parent = getParentFragment();
      if (parent instanceof DragListener) {
         ((DragListener) parent).onItemDropped(link);
      }
   }

   @Override
   public final void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText) {
      // Each case breaks inside both its try and its catch, so no case falls through to the next
      // one.
      switch (autoLinkMode) {
         case MODE_URL: {
            String link = matchedText.trim();
            AppUtils.showWebDialog(getParentFragmentManager(), link);
            break;
         }
         case MODE_PHONE:
            try {
               // ACTION_DIAL only fills in the dialer and places no call. If no dialer app exists,
               // the catch shows an error dialog instead.
               Intent intent = new Intent(Intent.ACTION_DIAL);
               intent.setData(Uri.parse("tel:" + matchedText.trim()));
               startActivity(intent);
               break;
            } catch (ActivityNotFoundException e) {
               // don't crash the app, just show this to the user
               ErrorResponse response = new ErrorResponse();
               ErrorItem errorItem = new ErrorItem();
               errorItem.showItem();
               errorItem.setProblem(getString(R.string.label_launch_phone_problem));
               errorItem.setResolution(getString(R.string.label_launch_phone_resolution));
               response.addErrorItem(errorItem);
               showError(response);
               break;
            }
         case MODE_EMAIL:
            try {
               Intent emailIntent = new Intent(Intent.ACTION_SEND);
               // EXTRA_EMAIL takes an array of recipient addresses; here it holds only the trimmed
               // matched address.
               emailIntent.setType("plain/text");
               emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{matchedText.trim()});
               startActivity(emailIntent);
               break;
            } catch (ActivityNotFoundException e) {
               // don't crash the app, just show this to the user
               ErrorResponse response = new ErrorResponse();
               ErrorItem errorItem = new ErrorItem();
               errorItem.showItem();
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

   public final void onEntryClicked(int commentCount, @NonNull MyStuffItem item) {
      CardDetailsViewModel viewModel = mViewModel;
      // The count is written onto the page's current item, not onto the item argument.
      viewModel.currentItem.setCommentCount(commentCount);
      // The count is updated locally first; the page then rebinds and the lists that show the item
      // are told through the update broadcast.
      broadcastItemUpdate(viewModel.currentItem);
      viewModel.itemStateChanged.setValue(null);
   }

   /** A comment posted on the item's comments screen (CommentsPresenter's count listener): the count above. */
   @Override
   public final void onItemCommentsChanged(int commentCount, @NonNull MyStuffItem item) {
      // Comment counts from the comments screen take the same path as onEntryClicked.
      onEntryClicked(commentCount, item);
   }

   @Override
   public final void onDestroyView() {
      SaveLinkPopup popup = this.popup;
      if (popup != null) {
         // Both popups are dismissed before super.onDestroyView, while their anchor views still
         // exist. The static cancelPendingDismiss clears any timed dismiss still pending.
         popup.dialog.dismiss();
         SaveLinkPopup.cancelPendingDismiss();
      }
      PopupWindow reactionsPopup = this.reactionsPopup;
      if (reactionsPopup != null) {
         reactionsPopup.dismiss();
      }
      super.onDestroyView();
   }

   public final void onEmptyStateShown() {
   }

   @Override
   public final void onPause() {
      // Writing the current item back into the arguments means a recreated fragment starts from
      // the latest item. requireArguments throws if the fragment was created without arguments.
      requireArguments().putParcelable("key_parcel_item", mViewModel.currentItem);
      super.onPause();
   }

   public final void onPageScrolled(int position) {
   }

   public final void onItemSelected(@NonNull MyStuffItem item) {
      // The state is saved before the broadcast; broadcastItemUpdate saves it once more.
      mViewModel.saveState();
      broadcastItemUpdate(item);
   }

   public final void onSortChanged(int sortType) {
   }

   @Override
   public final void onResume() {
      super.onResume();
      // onResume re-applies the sheet position and paging, because the flag may have changed while
      // the page was not resumed. An open sheet blocks swiping to the next page.
      updateSheetTranslation();
      Fragment parent = getParentFragment();
      if (parent instanceof SwipeEnabledViewPager.PagerListener) {
         if (mViewModel.handlesBackPress) {
            ((SwipeEnabledViewPager.PagerListener) parent).disablePaging();
         } else {
            ((SwipeEnabledViewPager.PagerListener) parent).enablePaging();
         }
      }
   }

   public final void onSelectionCountChanged(int count) {
   }

   @Override
   public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      binding.setViewModel(this.mViewModel);
      // SuggestionCardItem is built from the current item and folder. The itemStateChanged
      // observer rebuilds it whenever the item changes.
      binding.setCardAttachments(new SuggestionCardItem(requireContext(), mViewModel.currentItem, mViewModel.folder));
      binding.setCardPreview(this);
      binding.executePendingBindings();
      // The suggestions tab opens the suggestions sheet over the card.
      binding.contentLayout.getRoot().setOnClickListener(v -> {
         expandSheet();
      });
      View menuButton = binding.getRoot().findViewById(R.id.list_item_details_three_dot_button);
      if (menuButton != null) {
         menuButton.setOnClickListener(v -> showItemMenu(mViewModel.currentItem));
      }
      binding.refreshLayout.setOnRefreshListener(this::onRefresh);
      // A read-only item cannot be pulled to refresh.
      if (this.mViewModel.currentItem.isReadOnly()) {
         binding.refreshLayout.setEnabled(false);
      }
      // Reads view visibilities, so it runs after executePendingBindings has applied the bound
      // values.
      setupDescriptionLinks();
      updateSheetTranslation();

      // All observers are bound to the view lifecycle, so they detach in onDestroyView.
      CardDetailsViewModel viewModel = this.mViewModel;
      viewModel.errors.observe(getViewLifecycleOwner(), error -> showError((ErrorResponse) error));
      viewModel.flagStates.observe(getViewLifecycleOwner(), busy -> showLoading((Boolean) busy));
      viewModel.loading.observe(getViewLifecycleOwner(), busy -> showLoading((Boolean) busy));
      // Most URL events open the in-app web dialog. externalLink and youtubeUrlOpened go through
      // openInternalUrl, which leaves the app with ACTION_VIEW.
      viewModel.urlToOpen.observe(getViewLifecycleOwner(), url -> AppUtils.showWebDialog(getParentFragmentManager(), (String) url));
      viewModel.linkToOpen.observe(getViewLifecycleOwner(), url -> AppUtils.showWebDialog(getParentFragmentManager(), (String) url));
      viewModel.linkUrlRequested.observe(getViewLifecycleOwner(), url -> AppUtils.showWebDialog(getParentFragmentManager(), (String) url));
      viewModel.internalLink.observe(getViewLifecycleOwner(), url -> AppUtils.showWebDialog(getParentFragmentManager(), (String) url));
      viewModel.externalLink.observe(getViewLifecycleOwner(), url -> openInternalUrl((String) url));
      viewModel.youtubeUrlOpened.observe(getViewLifecycleOwner(), url -> openInternalUrl((String) url));
      viewModel.deepLinkOpened.observe(getViewLifecycleOwner(), link -> handleDeepLink((DeepLink) link));
      viewModel.downloadRequested.observe(getViewLifecycleOwner(), request -> openDownload((DownloadRequest) request));
      viewModel.suggestionFolderOpened.observe(getViewLifecycleOwner(), link -> AppUtils.showWebDialog(getParentFragmentManager(), ((SuggestedLink) link).getUrl()));
      viewModel.folderItemOpened.observe(getViewLifecycleOwner(), member -> openInFolder((FolderMember) member));
      viewModel.folderEditRequested.observe(getViewLifecycleOwner(), member -> openNote((FolderMember) member));
      viewModel.folderSelection.observe(getViewLifecycleOwner(), member -> editItem((FolderMember) member));
      viewModel.folderSelected.observe(getViewLifecycleOwner(), member -> openComments((FolderMember) member));
      viewModel.articleOpened.observe(getViewLifecycleOwner(), item -> TaskFragmentFactory.newInstance((MyStuffItem) item, false, null, null)
            .show(getParentFragmentManager(), TaskFragmentFactory.class.getName()));
      viewModel.youtubeOpened.observe(getViewLifecycleOwner(), none -> showMessage(AppUtils.createLinkItem(getString(R.string.label_youtube_edit_notice)), NoticeType.NOTICE, 0));
      // Any change to the current item rebuilds the attachments model, rebinds every expression
      // and tells other screens of the update.
      viewModel.itemStateChanged.observe(getViewLifecycleOwner(), none -> {
         binding.setCardAttachments(new SuggestionCardItem(requireContext(), mViewModel.currentItem, mViewModel.folder));
         binding.invalidateAll();
         broadcastItemUpdate(mViewModel.currentItem);
      });
      viewModel.reactionSummaryRequested.observe(getViewLifecycleOwner(), item -> showReactionUsers((MyStuffItem) item));
      viewModel.itemOpened.observe(getViewLifecycleOwner(), item -> broadcastItemUpdate((MyStuffItem) item));
      viewModel.itemRestored.observe(getViewLifecycleOwner(), item -> ShareOptionsDialogFragment.newInstance((MyStuffItem) item)
            .show(getParentFragmentManager(), ShareOptionsDialogFragment.class.getName()));
      // A saved item shows the save popup for the page's folder through onFolderActionSelected.
      viewModel.savedItem.observe(getViewLifecycleOwner(), item -> onFolderActionSelected(mViewModel.folder, (MyStuffItem) item));
      viewModel.trashedItem.observe(getViewLifecycleOwner(), item -> onItemRemovedFromList((MyStuffItem) item));
      // Trashing and moving both remove the page's item from the lists that show it.
      viewModel.itemMoved.observe(getViewLifecycleOwner(), item -> onItemRemovedFromList((MyStuffItem) item));
      viewModel.folderMoved.observe(getViewLifecycleOwner(), none -> Toast.makeText(requireContext(),
            getString(R.string.label_fragment_folder_image_set_successfully), Toast.LENGTH_SHORT).show());
      viewModel.folderForImageSave.observe(getViewLifecycleOwner(), folder -> confirmFolderImage((Folder2) folder));
      viewModel.emailResult.observe(getViewLifecycleOwner(), this::openEmail);
      viewModel.errorInfoShown.observe(getViewLifecycleOwner(), info -> showMessage(((ErrorInfo) info).getError(), NoticeType.NOTICE, ((ErrorInfo) info).getErrorCode()));
      viewModel.unsupportedErrors.observe(getViewLifecycleOwner(), error -> showUpgrade((UnsupportedException) error));
      viewModel.offlineLimitError.observe(getViewLifecycleOwner(), error -> showNotice(((AppException) error).getMessage()));
      viewModel.lockedActionBlocked.observe(getViewLifecycleOwner(), none -> toast(R.string.label_offline_reactions_unsupported));
      viewModel.favoriteBlocked.observe(getViewLifecycleOwner(), none -> toast(R.string.label_offline_favoriting_unsupported));
      viewModel.downloadBlocked.observe(getViewLifecycleOwner(), none -> toast(R.string.label_offline_comments_unsupported));
      viewModel.openBlockedEvent.observe(getViewLifecycleOwner(), none -> toast(R.string.error_offline_link_in_progress));
      viewModel.rollActionRequested.observe(getViewLifecycleOwner(), none -> toast(R.string.error_offline_roll_open));
      viewModel.linkActionBlocked.observe(getViewLifecycleOwner(), none -> toast(R.string.label_link_blocked));
      viewModel.genericActionBlocked.observe(getViewLifecycleOwner(), none -> toast(R.string.label_link_unavailable));
      // These four events are handled by separate observer classes, each given this fragment and
      // an integer code.
      this.mViewModel.favoriteAdded.observe(getViewLifecycleOwner(), new CardDetailsEventObserver(this, 2));
      this.mViewModel.syncToRollEvent.observe(getViewLifecycleOwner(), new CardDetailsEventObserver(this, 3));
      this.mViewModel.itemDownloadRequested.observe(getViewLifecycleOwner(), new FolderEventObserver(this, 5));
      this.mViewModel.itemStateUpdated.observe(getViewLifecycleOwner(), new NavigationObserver(this, 5));
   }

   public final void onItemsChanged() {
      mViewModel.saveState();
   }

   public final void openInternalUrl(@NotNull String url) {
      // No ActivityNotFoundException is caught here, unlike the phone and email launches.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
   }

   public final void onFolderClicked(@NonNull Folder2 folder, int position) {
   }

   public final void onRollClicked(@NonNull Wrap roll, int position) {
   }

   public final void onEmptyClick() {
   }

   @Override
   public final void onResultWithData(int requestCode, Bundle data) {
      if (requestCode == 6) {
         // Dialog code 6 comes from confirmFolderImage. If the dialog returns no bundle, the
         // folder stored when it was shown is used.
         Folder2 folder = data != null ? (Folder2) data.getParcelable("key_parcel_folder") : pendingImageFolder;
         mViewModel.moveItemToFolder(folder);
      } else if (requestCode == 8 && data != null) {
         // Code 8 asks for the Google Doc refresh dialog for the item in the bundle. A missing
         // bundle or item shows nothing.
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
      // The created document is a new item of the folder: the page reloads the item it shows so
      // its attachments and title are current.
      if (item != null) {
         // A null item leaves the page as it is.
         viewModel.refreshItemIfNeeded();
      }
   }

   @Override
   public final void onPageChanged(int position) {
      // Reaching page position 1 removes the current item from its lists.
      if (position == 1) {
         onItemRemovedFromList(mViewModel.currentItem);
      }
   }

   @Override
   public final void onSecondBundle(int requestCode, Bundle data) {
      // Codes 7, 9 and 6 are the requestCodes of the trash confirmation, the upgrade dialog and
      // the folder-image confirmation shown from this page.
      if (requestCode == 7) {
         mViewModel.deleteOrTrashItem();
      } else if (requestCode == 9) {
         new ShareOptionsDialogFragment().show(getParentFragmentManager(), ShareOptionsDialogFragment.class.getName());
      } else if (requestCode == 6) {
         onCode(6);
      }
   }

   @Override
   public final boolean onItemTouched(@NonNull View view, @NonNull MyStuffItem item) {
      // Returning false leaves the touch unconsumed and shows only a toast.
      boolean offline = mViewModel.isItemDeleted();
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
      // If the space between the view's top and the bars is not more than the popup's height, y
      // falls back to 0. For example, a view top at 400 with a 56 toolbar and a 24 status bar
      // leaves 320. A 350-tall popup then gets y = 0.
      boolean isViewTooCloseToTop = (viewLocation[1] - toolbarHeight - statusBarHeight) <= popupHeight;
      int y = isViewTooCloseToTop ? defaultY :
            view.getContext().getResources()
                  .getDimensionPixelSize(R.dimen.list_item_reactions_pop_up_y_offset);

      // Keeping the reference lets onDestroyView dismiss the popup with the view.
      reactionsPopup = ReactionsPopup.show(item, view, this, x, y, false);
      return true;
   }

   public final void onItemDeleted(int currentPage) {
      if (currentPage == 3) {
         ShareOptionsDialogFragment.newInstance(mViewModel.currentItem).show(getParentFragmentManager(),
               ShareOptionsDialogFragment.class.getName());
      }
   }

   public final void onItemClicked(@NonNull MyStuffItem myStuffItem) {
      broadcastItemUpdate(myStuffItem);
   }

   @Override
   public final void onChange(int id, Object parcelableExtra) {
      // Each option acts on the item the menu was opened for.
      switch (id) {
         case R.id.item_option_action_add_to_calendar: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            // Sample items skip all three trackers, but the calendar is still opened.
            if (!item.isSampleItem()) {
               viewModel.analyticsTracker.logCategoryEvent("calendar_event_create", AnalyticsTracker.itemTypeName(item.getItemType()), null);
               viewModel.facebookTracker.logEvent("calendar_event_create");
               viewModel.appsFlyerTracker.logEvent("calendar_event_create");
            }
            addToCalendar(item);
            break;
         }
         case R.id.item_option_action_copy: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            // Any item asks for a destination when a folder exists.
            if (viewModel.folder != null) {
               ActionRequest request = new ActionRequest();
               Folder2 folder = viewModel.folder;
               String token = item.getToken();
               request.action = "copy";
               request.folder = folder;
               request.movingType = FolderActionType.COPY_ITEM.ordinal();
               request.itemIds.add(token);
               // The request travels as "move_config" to the folder picker. Code 2 brings the
               // picker's result back to onActivityResult, which reloads the item.
               openFolderPicker(request, 2);
            }
            break;
         }
         case R.id.item_option_action_copy_shareable_link: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.analyticsTracker.logEventWithAction("detail", "copy_shareable_link");
            String link;
            // The copied link is a suggestion's URL, a Wrap's source URL, or else the item's
            // landing-page URL. The item's title is the clip label.
            if (item instanceof SuggestedLink) {
               link = ((SuggestedLink) item).getUrl();
            } else {
               link = item instanceof Wrap
                     ? ((Wrap) item).getSourceUrl() : item.getLandingPageUrl();
            }
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText(item.getTitle(), link));
            SuccessToast.makeWithText(requireContext(), getString(R.string.label_clipboard_toast_message)).show();
            break;
         }
         case R.id.item_option_action_download: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            // A download starts only when the item has a file with a non-empty URL; otherwise the
            // option does nothing.
            if (item.getFile() != null && AppUtils.isNotEmpty(item.getFile().getUrl())) {
               viewModel.downloadAttachment(item, item.getFile().getUrl());
            }
            break;
         }
         case R.id.item_option_action_email: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.analyticsTracker.logEventWithAction("detail", "email");
            // Suggested links only record a suggestion view here. Other items go through
            // prepareEmailShare, whose result reaches openEmail through the emailResult observer.
            if (item instanceof SuggestedLink) {
               viewModel.trackSuggestionView((SuggestedLink) item);
            } else {
               viewModel.prepareEmailShare(item);
            }
            break;
         }
         case R.id.item_option_action_favorite:
            this.mViewModel.toggleFavorite((MyStuffItem) parcelableExtra);
            break;
         case R.id.item_option_action_item_info: {
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            Intent infoIntent = new Intent(requireContext(), ItemInfoActivity.class);
            // ItemInfoActivity gets the item under a different extra key for authored rolls than
            // for other items.
            infoIntent.putExtra(item.isAuthoredRoll() ? "KeyRollParcelable" : "KeyItemParcelable", item);
            startActivity(infoIntent);
            break;
         }
         case R.id.item_option_action_mark_offline: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem currentItem = viewModel.currentItem;
            if (currentItem != null && !currentItem.isSampleItem()) {
               viewModel.analyticsTracker.logSimpleEvent("offline_add_item");
            }
            Logger.info("UpdateUserProfile: fetchUser while adding item to offline in details view");
            // The profile is fetched first, and OfflineProfileMapper maps it to the next step. The
            // outcome goes to MarkOfflineObserver on the main scheduler.
            io.reactivex.Observable profileTask = viewModel.profileService.observeProfile(AppUtils.generateRandomOpId(), "Get Profile")
                  .flatMap(new OfflineProfileMapper(viewModel), false).subscribeOn(viewModel.ioScheduler).observeOn(viewModel.mainScheduler);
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
               Folder2 folder = viewModel.folder;
               String token = item.getToken();
               request.action = "move";
               request.folder = folder;
               request.movingType = FolderActionType.MOVING_ITEM.ordinal();
               request.itemIds.add(token);
               // Code 4 routes the picked folder to the shareItem call in onActivityResult, after
               // which the item is removed from its list.
               openFolderPicker(request, 4);
            }
            break;
         }
         case R.id.item_option_action_remove_offline: {
            CardDetailsViewModel viewModel = this.mViewModel;
            // Acts on the page's current item, not on the item passed in by the menu.
            MyStuffItem currentItem = viewModel.currentItem;
            if (currentItem != null && !currentItem.isSampleItem()) {
               viewModel.analyticsTracker.logSimpleEvent("offline_remove_item");
            }
            viewModel.removeFromOffline(currentItem, currentItem.getTitle());
            break;
         }
         case R.id.item_option_action_set_as_folder_image: {
            CardDetailsViewModel viewModel = this.mViewModel;
            viewModel.saveFolderImages(viewModel.folder);
            break;
         }
         case R.id.item_option_action_share: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            viewModel.analyticsTracker.logEventWithAction("detail", "share");
            new FolderEventObserver(this, 1).onChanged(item);
            break;
         }
         case R.id.item_option_action_sync_from_google: {
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            RefreshGoogleDocDialogFragment.newInstance(item).show(getParentFragmentManager(),
                  RefreshGoogleDocDialogFragment.class.getName());
            break;
         }
         case R.id.item_option_action_sync_item_to_roll: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            // Posting to syncToRollEvent hands the item to the CardDetailsEventObserver registered
            // for it in onViewCreated.
            viewModel.syncToRollEvent.setValue(item);
            break;
         }
         case R.id.item_option_action_tags: {
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            EditTagsDialogFactory.INSTANCE.newInstance(item).show(getParentFragmentManager(), EditTagsDialogFactory.class.getName());
            break;
         }
         case R.id.item_option_action_trash: {
            CardDetailsViewModel viewModel = this.mViewModel;
            MyStuffItem item = (MyStuffItem) parcelableExtra;
            // Trash acts only on the current item. An item already in the trash is deleted for
            // good, so that asks for confirmation first (dialog code 7).
            if (item.equals(viewModel.currentItem)) {
               if (item.isInTrash()) {
                  GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
                  builder.setNoticeType(NoticeType.WARNING.ordinal());
                  builder.setBody(getString(R.string.label_delete_item_permanently));
                  builder.setPositiveText(getString(R.string.menu_delete));
                  builder.requestCode = 7;
                  builder.build().show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
               } else {
                  viewModel.deleteOrTrashItem();
               }
            }
            break;
         }
         case R.id.item_option_view_image:
            // Shows the item's full image URL in the web dialog through urlToOpen.
            this.mViewModel.urlToOpen.setValue(((MyStuffItem) parcelableExtra).getImageInfo().getUrl());
            break;
         default:
            break;
      }
   }

   public final void onTabSelected() {
   }

   public final void onMenuClosed() {
   }

   public final void onCleared() {
      mViewModel.saveState();
   }

   public final void onRefresh() {
      CardDetailsViewModel viewModel = this.mViewModel;
      // Pulling to refresh an item for which isItemDeleted holds only stops the spinner.
      if (viewModel.isItemDeleted()) {
         // A locked or trashed item is not reloaded; the spinner just stops.
         binding.refreshLayout.setRefreshing(false);
      } else {
         viewModel.analyticsTracker.logEventWithAction("folder", "detail");
         viewModel.refreshItemIfNeeded();
      }
   }

   @Override
   public final void onFolderActionSelected(@NonNull Folder2 folder, @NonNull MyStuffItem item) {
      if (getActivity() != null) {
         // Dismisses any earlier popup before replacing the reference, without its dismiss
         // listener, whose later static cancel would drop the new popup's timeout. The latest
         // popup is closed in onDestroyView.
         if (popup != null) {
            popup.dialog.setOnDismissListener(null);
            popup.dialog.dismiss();
         }
         popup = new DetailsPopup(getActivity(), folder.getName(), item);
      }
   }

   @Override
   public final void onCode(int code) {
      // The folder is applied at most once; it is cleared right after use, and onCancelled clears
      // it too.
      if (code == 6 && pendingImageFolder != null) {
         mViewModel.moveItemToFolder(pendingImageFolder);
         pendingImageFolder = null;
      }
   }

   @Override
   public final void onCancelled() {
      pendingImageFolder = null;
   }

   /** Shows the item's option menu; the chosen option comes back through onChange. */
   public final void showItemMenu(MyStuffItem item) {
      CardDetailsViewModel viewModel = mViewModel;
      // The menu needs the signed-in user. Until the view model has one, taps on the menu button
      // do nothing.
      if (item == null || viewModel.user == null) {
         return;
      }
      ItemMenu menu = new ItemMenu(false, item, viewModel.folder, viewModel.user, appSettings, specialFoldersInfo, viewModel.availableOffline);
      // Shown in the child fragment manager, so the picked option comes back to this fragment.
      RalveToFragment.RalveToFragmentFactory.newInstance(menu.buildMenu(false, true), item, null)
            .show(getChildFragmentManager(), RalveToFragment.class.getName());
   }

   /** Turns the pull-to-refresh spinner and the progress dialog on or off. */
   public final void showLoading(Boolean busy) {
      // A null value counts as not busy. The pull-to-refresh spinner is stopped only when not busy
      // and only while a binding exists.
      boolean isBusy = busy != null && busy;
      setLoading(isBusy);
      if (!isBusy && binding != null) {
         binding.refreshLayout.setRefreshing(false);
      }
   }

   /** Tells the lists that show the item that it is gone from them, and the pager host to drop the page. */
   public final void onItemRemovedFromList(MyStuffItem item) {
      // Receivers match on the "DetailViewChange::ActionRemovedItem" action and read the item
      // under "key_parcel_item".
      Intent intent = new Intent("DetailViewChange::ActionRemovedItem");
      intent.putExtra("key_parcel_item", item);
      LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
      Fragment parent = getParentFragment();
      if (parent instanceof DragListener) {
         ((DragListener) parent).onDragEnd();
      }
   }

   public final void openFolderPicker(ActionRequest request, int requestCode) {
      if (getActivity() != null) {
         Intent intent = new Intent(getActivity(), SelectFolderActivity.class);
         intent.putExtra("move_config", request);
         startActivityForResult(intent, requestCode);
         // overridePendingTransition runs right after startActivityForResult, so the picker slides
         // in from the right while this screen stays put.
         getActivity().overridePendingTransition(R.anim.select_folder_fragment_animate_from_right, R.anim.stay);
      }
   }

   /** Opens a downloaded file with an app the user picks. */
   public final void openDownload(DownloadRequest request) {
      // A missing request or a blank URL does nothing.
      if (request == null || AppUtils.isBlank(request.getDownloadUrl())) {
         return;
      }
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getDownloadUrl()));
      // The read grant lets the chosen app open the URI even when it is a content URI owned by
      // this app.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      try {
         startActivity(Intent.createChooser(intent, request.getItem().getTitle()));
      } catch (ActivityNotFoundException e) {
         showMessage(AppUtils.createLinkItem(getString(R.string.error_generic_message_from_server)), NoticeType.NOTICE, 0);
      }
   }

   /** Opens an item of a folder: notes in the note viewer, everything else as its link. */
   public final void openInFolder(FolderMember member) {
      MyStuffItem item = member.getItem();
      // Text items are checked first, so a text item opens as a note whatever its other flags.
      if (item.isTextItem()) {
         openNote(member);
      } else if (item.isImage() || item.isVideo() || item.isAudio()) {
         // Photos, videos and audio open in the media viewer.
         new CardDetailsPermissionObserver(this, 0).onChanged(member);
      } else {
         mViewModel.urlToOpen.setValue(CardDetailsViewModel.getItemSourceId(item));
      }
   }

   public final void openNote(FolderMember member) {
      // Skipped while the fragment is detached.
      if (getContext() != null && member.getUser() != null) {
         // A copy of the member's user is passed to the viewer, not the user object itself.
         NoteViewerFragment.newInstance(member.getItem(), member.getUser().copy(), false)
               .show(getParentFragmentManager(), NoteViewerFragment.class.getName());
      }
   }

   public final void editItem(FolderMember member) {
      if (getContext() != null) {
         Intent intent = new Intent(getContext(), ObraTecActivity.class);
         intent.putExtra("key_edit_actionr", ItemAction.EDIT_ITEM);
         intent.putExtra("key_parcel_item", member.getItem());
         intent.putExtra("key_parcel_folder", member.getUser());
         // Code 1 brings the edited item back to onActivityResult, which broadcasts it as an
         // update.
         startActivityForResult(intent, 1);
      }
   }

   public final void openComments(FolderMember member) {
      Bundle bundle = new Bundle();
      bundle.putParcelable("key_parcel_folder", member.getUser());
      // A Wrap goes under "key_parcel_wrap" and any other item under "key_parcel_item".
      if (member.getItem() instanceof Wrap) {
         bundle.putParcelable("key_parcel_wrap", member.getItem());
      } else {
         bundle.putParcelable("key_parcel_item", member.getItem());
      }
      CommentsFragment commentsFragment = new CommentsFragment();
      commentsFragment.setArguments(bundle);
      // A child, so the comments screen tells this page of each comment posted (onItemCommentsChanged).
      commentsFragment.show(getChildFragmentManager(), CommentsFragment.class.getName());
   }

   /** Asks before the folder takes the current item's image; onCode(6) applies it. */
   public final void confirmFolderImage(Folder2 folder) {
      // The folder is kept until the dialog answers. OK runs onCode(6) or onResultWithData(6), and
      // cancel runs onCancelled, which clears it.
      pendingImageFolder = folder;
      GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
      builder.setNoticeType(NoticeType.NOTICE.ordinal());
      builder.setHeader(getString(R.string.label_dsma_change_folder_image_title));
      builder.setBody(getString(R.string.label_dsma_change_folder_image));
      builder.setPositiveText(getString(R.string.label_ok));
      builder.requestCode = 6;
      builder.build().show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
   }

   /**
    * The email result is either a share preview of the item, a suggestion's preview, or, when
    * the preview could not be fetched, the suggestion's token.
    */
   public final void openEmail(Object result) {
      Context context = getContext();
      if (context == null) {
         return;
      }
      if (result instanceof EmailShareRequest) {
         EmailShareRequest request = (EmailShareRequest) result;
         // All email flows use request 170. The share form passes the number of item tokens in the
         // request as its item count.
         startActivityForResult(EmailActivity.newIntent(context, request.folderToken, request.preview, 0,
               request.itemTokens.size(), 0), 170);
      } else if (result instanceof EmailPreview) {
         startActivityForResult(EmailActivity.newSuggestionIntent(context, (EmailPreview) result), 170);
      } else if (result instanceof String) {
         startActivityForResult(EmailActivity.newSuggestionTokenIntent(context, (String) result), 170);
      }
   }

   public final void addToCalendar(MyStuffItem item) {
      // A null intent means no calendar intent could be built for the item. That case and a
      // missing calendar app each show their own message.
      Intent calendarIntent = app.calendar.CalendarIntents.createItemIntent(getContext(), item);
      try {
         if (calendarIntent != null) {
            startActivity(calendarIntent);
         } else {
            showMessage(AppUtils.createLinkItem(getString(R.string.error_generic_message_from_server)), NoticeType.NOTICE, 0);
         }
      } catch (ActivityNotFoundException e) {
         showMessage(AppUtils.createLinkItem(getString(R.string.label_calendar_app_error_description)), NoticeType.NOTICE, 0);
      }
   }

   public final void showUpgrade(UnsupportedException error) {
      GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
      builder.setNoticeType(NoticeType.UPGRADE.ordinal());
      builder.setHeader(getString(R.string.label_premium_feature));
      builder.setBody(error.getMessage());
      builder.setPositiveText(getString(R.string.label_upgrade));
      // Accepting the upgrade dialog comes back as code 9 to onSecondBundle, which opens the share
      // options.
      builder.requestCode = 9;
      builder.build().show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
   }

   public final void showNotice(String message) {
      GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
      builder.setNoticeType(NoticeType.NOTICE.ordinal());
      builder.setBody(message);
      builder.setPositiveText(getString(R.string.label_ok));
      // A single OK button and no requestCode, so the answer comes back to no handler here.
      builder.setHideNegativeButton(true);
      builder.build().show(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
   }

   /** Lists who reacted to the item; a roll lists the reactions of the roll. */
   public final void showReactionUsers(MyStuffItem item) {
      ReactionUsersDialogFragment dialog = item instanceof Wrap
            ? ReactionUsersDialogFragment.newInstanceWithWrap((Wrap) item)
            : ReactionUsersDialogFragment.newInstanceWithItem(item);
      dialog.show(getParentFragmentManager(), ReactionUsersDialogFragment.class.getName());
   }

   /** The item was queued for offline use: the page shows it as available offline. */
   public final void onOfflineLinkAdded(MyStuffItem item) {
      // Only an event for the current item changes the page. The flag feeds ItemMenu in
      // showItemMenu, and itemStateChanged rebinds.
      if (item.equals(mViewModel.currentItem)) {
         mViewModel.availableOffline = true;
         mViewModel.itemStateChanged.setValue(null);
      }
   }

   public final void toast(int messageId) {
      // Always a long toast, for the offline and blocked-action messages posted by the view model.
      Toast.makeText(requireContext(), messageId, Toast.LENGTH_LONG).show();
   }
}

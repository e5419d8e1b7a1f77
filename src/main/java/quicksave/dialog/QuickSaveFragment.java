/*
 * Shows a quick-save dialog that takes shared text, URIs, a suggested link or a folder from its
 * arguments, hands them to a FolderView presenter, and shows the presenter's list in a
 * RecyclerView under a toolbar. onCreate builds the presenter from the application's dependency
 * component, computes grid metrics from the display or dialog width, and pushes the arguments into
 * the presenter. onCreateView then binds the layout, attaches the view, resolves host listeners
 * and reads four JavaScript assets. A NestedScrollingWebView lives from onCreate to onDestroy; it
 * loads the presenter's browsing URL, and after each page event it receives those scripts through
 * DelayedLoadRunnable and JsEvaluateRunnable. Confirmation dialogs, the folder selector activity
 * and error notices report back by request code, and those results are routed to the presenter.
 */
package quicksave.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.about.ViewActionClickListener;

import app.alerts2.DsmaDialogFragment;
import app.contracts.MediaPickerBottomSheet;
import app.content.EditPermission;
import app.di.AppComponent;
import app.folder.dialog.CreateFolderDialog;
import app.folder.dialog.FolderCreateListener;
import app.folderview.FolderDimensions;
import app.folderview.GridDimensions;
import app.highlight.DebouncedMenuItemClickListener;
import app.invalidation.ipc.CallbackRunnable;
import app.links2.FolderHelper;
import app.mystuff.files.PickerCallbacks;
import app.notice.NoticeType;
import app.parcel.ActionRequest;
import app.parcel.MediaDraft;
import app.picker.PickImageDialogFragment;
import app.presentation.contracts.ErrorUtils;
import app.presentation.contracts.ResultListener;
import app.quicksave.adapter.QuickSaveAdapter;
import app.ui.common.FileSizeFormatter;
import app.util.DialogWindowUtils;
import app.util.NetworkUtils;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import app.browser.js.JsScriptKey;
import app.browser.js.PageData;
import attachment.Attachment;
import androidx.lifecycle.LifecycleRegistry;
import app.databinding.RecyclerToolbarBinding3;
import folderview2.ConfirmListener;
import folderview2.FolderActionListener;
import folderview2.FolderBrowserView;
import app.uploads.pending.FolderListener;
import folderview2.FolderView;
import folderview2.RetryListener;
import media.picker.MediaPickerOptions;
import uploadprogress.UploadDetailsNavigator;
import android.view.MenuItem;
import app.models.User;
import util.ActionListener;
import util.AppUtils;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.bublupweb.NestedScrollingWebView;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class QuickSaveFragment extends MvpDialogFragment implements FolderBrowserView, DialogInterface.OnKeyListener, ResultListener, PickerCallbacks, PickerCallbacks.DoneListener, FolderCreateListener, NestedScrollingWebView.WebViewCallbacks, FolderDimensions, PickImageDialogFragment.ImagePickListener {

    public static final int NO_FLAGS = 0;
    /**
     * Created in onCreate rather than onCreateView, so it survives view recreation until onDestroy
     * stops and destroys it.
     */
    public NestedScrollingWebView webView;
    public RecyclerToolbarBinding3 binding;
    /**
     * Built once in onCreate. The folder tile getters further down read their sizes from it.
     */
    public GridDimensions gridMetrics;
    /**
     * This field and linkStore are handed to QuickSaveAdapter in onCreateView.
     */
    public SpecialFoldersInfo itemStore;
    public UiStyle linkStore;
    /**
     * Assigned in onCreate and replaceable through setPresenter. Most callbacks in this class
     * forward to whichever presenter is current.
     */
    public FolderView presenter;
    /**
     * The three listeners are resolved in onCreateView, preferring the parent fragment over the
     * activity, and stay null when neither implements the interface.
     */
    public FolderListener folderListener;
    public FolderActionListener suggestionListener;
    public RetryListener doneListener;
    /**
     * Script text read from assets in onCreateView. JsEvaluateRunnable injects these four in this
     * field order.
     */
    public String jsFileQ = "";
    public String jsFileEventQueue = "";
    public String jsFilePageData = "";
    public String jsFileUrlFetcher = "";
    /**
     * Read from a boolean resource in onCreate. It picks the dialog width used for grid metrics
     * and decides whether onStart calls onBrowserOpened.
     */
    public boolean isTablet;

    /**
     * The feedback strings go into keys whose names differ from the parameters. onCreate passes
     * key_source_id to showLabel, key_source_type to setExtraTitle, key_feedback_type to
     * setSourceUrl and key_feedback_value to showWarning.
     */
    public static QuickSaveFragment newFeedbackInstance(@NonNull EditPermission editPermission, @NonNull SuggestedLink data, Folder2 folder, @NonNull String feedbackId, @NonNull String feedbackType, @NonNull String feedbackAction, String feedbackShortcut, JSONObject metadata) {
        QuickSaveFragment fragment = new QuickSaveFragment();
        Bundle args = new Bundle();
        args.putSerializable(EditPermission.class.getName(), editPermission);
        args.putParcelable("key_suggested_item_link", data);
        args.putBoolean("key_on_complete_finish_activity", false);
        args.putParcelable("key_parcel_folder", folder);
        args.putString("key_source_id", feedbackId);
        args.putString("key_source_type", feedbackType);
        args.putString("key_feedback_type", feedbackAction);
        args.putString("key_feedback_value", feedbackShortcut);
        // The metadata is optional. When it is null the key is absent, and onCreate hands
        // showTitleError an empty string instead.
        if (metadata != null) {
            args.putString("key_feedback_details", metadata.toString());
        }
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * setLoading is stored under the finish-activity key and later reaches presenter.setLoading.
     * The share boolean becomes the argument of setEmptyState.
     */
    public static QuickSaveFragment newShareTextInstance(@NonNull EditPermission mEditPermission, @NonNull String shareTitle, @NonNull String shareText, boolean isTallatia, boolean setLoading) {
        QuickSaveFragment fragment = new QuickSaveFragment();
        Bundle args = new Bundle();
        args.putSerializable(EditPermission.class.getName(), mEditPermission);
        args.putString("key_title", shareTitle);
        args.putString("key_share_text", shareText);
        args.putBoolean("key_share_to_tallatia", isTallatia);
        args.putBoolean("key_on_complete_finish_activity", setLoading);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate converts the URI list to strings before passing it to presenter.showItems.
     */
    public static QuickSaveFragment newUriListInstance(@NonNull EditPermission mEditPermission, @NonNull ArrayList<Uri> uriList, String mimeType, boolean isTallatia, boolean setLoading) {
        QuickSaveFragment fragment = new QuickSaveFragment();
        Bundle args = new Bundle();
        args.putSerializable(EditPermission.class.getName(), mEditPermission);
        args.putParcelableArrayList("key_uri_list", uriList);
        args.putString("key_mime_type", mimeType);
        args.putBoolean("key_share_to_tallatia", isTallatia);
        args.putBoolean("key_on_complete_finish_activity", setLoading);
        fragment.setArguments(args);
        return fragment;
    }

    public static QuickSaveFragment newUriListFolderInstance(@NonNull EditPermission mEditPermission, @NonNull List<Uri> uriList, Folder2 folder, String fileNameAsTitle) {
        QuickSaveFragment fragment = new QuickSaveFragment();
        Bundle args = new Bundle();
        args.putSerializable(EditPermission.class.getName(), mEditPermission);
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList("key_uri_list", (ArrayList<Uri>) uriList);
        args.putParcelable("key_parcel_folder", folder);
        args.putBoolean("key_on_complete_finish_activity", false);
        args.putString("key_mime_type", null);
        // Always stored, possibly as null. getString with a default returns automatic_prefix both
        // for a missing key and for an explicit null.
        args.putString("key_assign_title_from_file_name", fileNameAsTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the text as HTML and keeps only the characters, so tags disappear and entities are
     * decoded; "a &amp; b" becomes "a & b".
     */
    @Override
    @NonNull
    public String escapeText(@NonNull String text) {
        return Html.fromHtml(text).toString();
    }

    @Override
    public String trimText(@NonNull String url) {
        // Returns the file name that AppUtils derives from the parsed URI.
        return AppUtils.getFileName(Uri.parse(url));
    }

    @Override
    @NonNull
    public Matcher matchPattern(@NonNull String input) {
        // Only builds a Matcher against the platform WEB_URL pattern; the caller must still call
        // find or matches on it.
        return Patterns.WEB_URL.matcher(input);
    }

    @Override
    @NonNull
    public String buildLabel(@NonNull String url) {
        // Returns the MIME type AppUtils resolves for the parsed URI.
        return AppUtils.getMimeType(Uri.parse(url));
    }

    @Override
    public boolean canEdit() {
        // True only while a context exists and the active network is metered; a detached fragment
        // always gets false.
        return getContext() != null && NetworkUtils.isActiveNetworkMetered(getContext());
    }

    @Override
    public void onCancel() {
        // The parent fragment wins when it is a ConfirmListener, so at most one of the two hosts
        // is notified.
        if (getParentFragment() instanceof ConfirmListener) {
            ((ConfirmListener) getParentFragment()).onConfirm();
        } else if (getActivity() instanceof ConfirmListener) {
            ((ConfirmListener) getActivity()).onConfirm();
        }
    }

    @Override
    public void onHttpAuthRequest(WebView view, HttpAuthHandler handler) {

    }

    @Override
    public int getTheme() {
        return R.style.Theme_App_QuickSave;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A Dialog hands key events to its key listener before its own handling, which lets onKey
        // intercept the back key.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application component is cast to ScreenComponent; both the screen-level providers
        // and the app-level ones reached through appComponent come from it.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = component.appComponent;
        // These three fields are not declared in this class, so they are inherited from
        // MvpDialogFragment.
        viewModelFactory = appComponent.uiStyleProvider.get();
        sessionManager = appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();

        // The presenter is built by hand from nine provider values, passed in the order the
        // QuickSaveScreenPresenter constructor takes them.
        FolderView detailsScreenPresenter = new QuickSaveScreenPresenter(component.bookmarkRepositoryProvider.get(), component.itemServiceProvider.get(), appComponent.analyticsTrackerProvider.get(), component.uploadRequestDaoProvider.get(), appComponent.eventServiceProvider.get(),
                component.imageUploaderProvider.get(), component.specialFoldersProvider.get(), component.organizationAccessCheckerProvider.get(), component.settingsStoreProvider.get());

        presenter = detailsScreenPresenter;
        itemStore = component.specialFoldersProvider.get();

        linkStore = appComponent.uiStyleProvider.get();

        // initPresenter receives the presenter assigned just above, so that assignment must come
        // first.
        initPresenter(this, presenter, ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());
        isTablet = this.getResources().getBoolean(R.bool.is_tablet_device);
        // The web view needs only a context, not a layout, so it can be created before any view
        // exists.
        webView = new NestedScrollingWebView(requireContext());
        webView.setWebViewCallbacksListener(this);
        presenter.setFilterMode(getResources().getInteger(R.integer.quick_save_folder_column_count));
        Point portraitSize = new Point();
        // getSize reports the current display size, whatever the orientation.
        requireActivity().getWindowManager().getDefaultDisplay().getSize(portraitSize);

        int quickSaveDialogWidth;
        // Tablets use the fixed dialog width dimension, and phones use the full display width.
        if (isTablet) {
            quickSaveDialogWidth = getResources().getDimensionPixelOffset(R.dimen.quick_save_dialog_width);
        } else {
            quickSaveDialogWidth = portraitSize.x;
        }

        int folderColumnLayoutWidth = presenter.getSelectedCount();
        int horizontalFolderMarginsSum = getResources().getDimensionPixelOffset(R.dimen.my_stuff_view_folder_margin);
        int horizontalConstrainedContent = getResources().getDimensionPixelOffset(R.dimen.list_item_card_type_image_view_width);
        int layoutContentPadding = getResources().getDimensionPixelOffset(R.dimen.fragment_quick_drop_recycler_view_padding);
        int normalColumnSpacing = getResources().getDimensionPixelOffset(R.dimen.folder_items_column_spacing);
        // The width reserved for reactions is maxVisibleReactions icons side by side; for example,
        // 3 icons of 24 px reserve 72 px.
        int iconPadding = ReactionsLayout.maxVisibleReactions * (getResources().getDimensionPixelOffset(R.dimen.reactions_icon_size));
        int diagonalCardWidth = getResources().getDimensionPixelOffset(R.dimen.list_item_card_type_image_view_width);
        // Two arguments are fixed at 0, and the order must match the GridDimensions constructor.
        gridMetrics = new GridDimensions(quickSaveDialogWidth, layoutContentPadding, folderColumnLayoutWidth, horizontalFolderMarginsSum, 0, normalColumnSpacing, iconPadding, horizontalConstrainedContent, diagonalCardWidth, 0);
        Bundle args = getArguments();
        // Without arguments the presenter receives none of these values and keeps its own
        // defaults.
        if (args != null) {
            presenter.showChooser((EditPermission) args.getSerializable(EditPermission.class.getName()));
            presenter.showFolderContent((SuggestedLink) args.getParcelable("key_suggested_item_link"));
            // The factories in this class never set key_feed_item, key_web_title,
            // key_web_view_extracted_data or key_screenshot_path, so for their instances these
            // reads return null or the given default.
            presenter.showFolderDetails((FeedItem) args.getParcelable("key_feed_item"));
            presenter.setLoading(args.getBoolean("key_on_complete_finish_activity"));
            String shareText = args.getString("key_share_text", "");
            String shareTitle = args.getString("key_title", "");
            // Missing title or text becomes an empty string. The third argument tells the
            // presenter whether the shared text is itself a valid URL.
            presenter.showConfirmation(shareTitle, shareText, AppUtils.isValidUrl(shareText));
            presenter.showFolderName(args.getString("key_web_title", ""));
            presenter.setRootFolder((Folder2) args.getParcelable("key_parcel_folder"));
            presenter.showActionSheet((PageData) args.getParcelable("key_web_view_extracted_data"));
            presenter.setEmptyState(args.getBoolean("key_share_to_tallatia"));
            presenter.setNamingPrefix(args.getString("key_assign_title_from_file_name", "automatic_prefix"));
            Uri screenshotUri = args.getParcelable("key_screenshot_path");
            // The screenshot is optional, and showHint is called only when one was given.
            if (screenshotUri != null) {
                presenter.showHint(screenshotUri.toString());
            }
            List<Uri> uriList = args.getParcelableArrayList("key_uri_list");
            final ArrayList<String> array = new ArrayList<>();
            // showItems always gets a fresh list, empty when isNotEmpty rejects the list,
            // otherwise holding each Uri in its toString form.
            if (AppUtils.isNotEmpty(uriList)) {
                for (Uri uri : uriList) {
                    array.add(uri.toString());
                }
            }
            presenter.showItems(array);
            // These are read back with empty-string defaults, so instances from the share
            // factories, which set none of them, pass empty strings.
            presenter.showLabel(args.getString("key_source_id", ""));
            presenter.setExtraTitle(args.getString("key_source_type", ""));
            presenter.setSourceUrl(args.getString("key_feedback_type", ""));
            presenter.showWarning(args.getString("key_feedback_value", ""));
            presenter.showTitleError(args.getString("key_feedback_details", ""));
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void closeScreen() {
        // The dialog is dismissed first; only then is an ActionListener activity asked to update
        // its window state.
        dismiss();
        if (getActivity() instanceof ActionListener) {
            ((ActionListener) getActivity()).updateWindowState();
        }
    }

    @Override
    public void onUrlChanged(String url) {

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Each listener lookup prefers the parent fragment over the activity.
        if (getParentFragment() instanceof FolderActionListener) {
            suggestionListener = (FolderActionListener) getParentFragment();
        } else if (getActivity() instanceof FolderActionListener) {
            suggestionListener = (FolderActionListener) getActivity();
        }
        if (getParentFragment() instanceof FolderListener) {
            folderListener = (FolderListener) getParentFragment();
        } else if (getActivity() instanceof FolderListener) {
            folderListener = (FolderListener) getActivity();
        }
        if (getParentFragment() instanceof RetryListener) {
            doneListener = (RetryListener) getParentFragment();
        } else if (getActivity() instanceof RetryListener) {
            doneListener = (RetryListener) getActivity();
        }
        // Inflated without a parent container; the returned root becomes the dialog's content.
        binding = RecyclerToolbarBinding3.inflate(inflater);
        // The binding gets the presenter as its list model before attachView, and the presenter's
        // lifecycle is the view lifecycle, cast to LifecycleRegistry.
        binding.setListModel(presenter);
        presenter.attachView(this);
        presenter.setLifecycleOwner((LifecycleRegistry) getViewLifecycleOwner().getLifecycle());
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter shares the presenter with the binding, so presenter changes show up through
        // refreshLayout and setViewMode.
        QuickSaveAdapter adapter = new QuickSaveAdapter(presenter, itemStore, this, linkStore);
        binding.recyclerView.setAdapter(adapter);
        // Navigation clicks go to ViewActionClickListener with code 12, the same code
        // onResultWithData maps to notifyDataChanged.
        binding.toolbar.setNavigationOnClickListener(new ViewActionClickListener(12, this));
        binding.toolbar.setOnMenuItemClickListener(new DebouncedMenuItemClickListener() {
            @Override
            public boolean onMenuItemClicked(@NonNull MenuItem item) {
                // The save action stores the shared content in the selected folder.
                if (item.getItemId() == R.id.quick_save) {
                    presenter.dismissDialog();
                    // Returning true marks the click as consumed; any other item returns false and
                    // falls through.
                    return true;
                }
                return false;
            }
        });
        // The assets are read again on every view creation. JsEvaluateRunnable reads these fields
        // only after a page event.
        jsFileQ = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_Q.getTag());
        jsFileEventQueue = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_EVENT_QUEUE.getTag());
        jsFilePageData = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_PAGE_DATA.getTag());
        jsFileUrlFetcher = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_URL_FETCHER.getTag());
        // Runs after the first layout pass, when the list has its size, then unregisters itself so
        // later layouts do not call onPreDraw again.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                presenter.onPreDraw();
                binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResultWithData(int requestCode, Bundle data) {
        // 18 and 13 are the request codes set on the dialogs built in onRefresh and
        // showCellularWarning, and 12 is the code given to the toolbar navigation listener. Other
        // codes are ignored.
        switch (requestCode) {
            case 18:
                presenter.onUploadConfirmed();
                break;

            case 12:
                presenter.notifyDataChanged();
                break;

            case 13:
                presenter.completeUploads();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Skipped during a configuration change, so rotating does not call onRetry. The activity
        // check also covers a detached fragment.
        if (getActivity() != null && !getActivity().isChangingConfigurations() && doneListener != null) {
            doneListener.onRetry();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The web view lives for the whole fragment, so it is stopped and destroyed here rather
        // than in onDestroyView.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is applied on every start, using the dialog width and height dimensions.
        DialogWindowUtils.setTabletLayout(requireContext(), getDialog().getWindow(), getResources().getDimensionPixelOffset(R.dimen.quick_save_dialog_width), getResources().getDimensionPixelOffset(R.dimen.quick_save_dialog_height));
        if (getActivity() instanceof ActionListener) {
            // Phones also get onBrowserOpened before onRefresh; tablets get only onRefresh.
            if (!isTablet) {
                ((ActionListener) getActivity()).onBrowserOpened();
            }
            ((ActionListener) getActivity()).onRefresh();
        }
    }

    @Override
    public User getPageState() {
        // Forwards to presenter.getUser.
        return presenter.getUser();
    }

    @Override
    public String resolveUri(@NonNull Uri uri, @NonNull String displayName) {
        String finalFileName;
        // Picks the image, video or file title by URI type and appends that type's current
        // counter, then increments the counter in the map. For example, displayName "Trip" with
        // image counter 4 formats the image title with "Trip-4". A missing counter key gives null,
        // so the suffix reads "-null".
        HashMap<String, Integer> seqNumMap = AppUtils.loadSequenceNumbers(getContext());
        if (AppUtils.isImageUri(uri)) {
            finalFileName = getResources().getString(R.string.label_upload_image_title,
                    displayName + "-" + seqNumMap.get("image_sequence_number"));
            AppUtils.incrementCount("image_sequence_number", seqNumMap);
        } else if (AppUtils.isVideoUri(uri)) {
            finalFileName = getResources().getString(R.string.label_upload_video_title,
                    displayName + "-" + seqNumMap.get("video_sequence_number"));
            AppUtils.incrementCount("video_sequence_number", seqNumMap);
        } else {
            finalFileName = getResources().getString(R.string.label_upload_file_title,
                    displayName + "-" + seqNumMap.get("file_sequence_number"));
            AppUtils.incrementCount("file_sequence_number", seqNumMap);
        }
        return finalFileName;
    }

    @Override
    public int getFolderTileHeight() {
        // The tile getters all delegate to the metrics built in onCreate.
        return gridMetrics.getFolderTileHeight();
    }

    @Override
    public int getFolderTileWidth() {
        return gridMetrics.getFolderTileWidth();
    }

    @Override
    public int getFolderDescriptionWidth() {
        return gridMetrics.getFolderDescriptionWidth();
    }

    @Override
    public int getNoOfFolderColumns() {
        return gridMetrics.getTileFolderColumnCount();
    }

    @Override
    public int getTileItemWidth() {
        return 0;
    }

    @Override
    @NonNull
    public String formatRange(int errorCount, int uploadCount) {
        // The format receives uploadCount first, then errorCount. errorCount 2 and uploadCount 5
        // become format(template, 5, 2).
        return String.format(getString(R.string.label_unable_to_upload_few_items), uploadCount, errorCount);
    }

    @Override
    @NonNull
    public String getLabelFor(int errorCount) {
        return String.format(getString(R.string.label_unable_to_upload_all_items), errorCount);
    }

    @Override
    public int getColumnCount() {
        // Returns the view height minus the toolbar height in pixels, for example 1200 − 168 =
        // 1032. getView must not be null, so call this only while the view exists.
        return getView().getHeight() - getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
    }

    @Override
    @NonNull
    public String getHeaderText() {
        return getString(R.string.label_fragment_suggested_folders_fragment_select_or_create_folder);
    }

    @Override
    public String getDefaultName() {
        // Always formats the fixed 5,000,000,000 bytes, whatever the user.
        long fileSpaceAvailable = 5_000_000_000L;
        return FileSizeFormatter.formatFileSize(getContext(), fileSpaceAvailable);
    }

    @Override
    public String getFormattedName(@NonNull User user) {
        // The limit comes from the user's limits together with the presenter's access checker and
        // target folder, and is then formatted as a size.
        long gallerySize = FolderHelper.resolveUserLimit(user.getLimits(), presenter.getAccessChecker(), presenter.getTargetFolder());
        return FileSizeFormatter.formatFileSize(getContext(), gallerySize);
    }

    @Override
    public void onCreateMenu() {
        // onCreateMenu shows the root layout and restoreState hides it with GONE, so it takes no
        // space.
        binding.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void restoreState() {
        binding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public ErrorItem getSortOrder() {
        ErrorItem fileRef=null;
        // getString needs a context, so a detached fragment returns null instead of the
        // device-full error.
        if (getContext() != null) {
            fileRef = ErrorUtils.createError(getString(R.string.label_device_full_error_reason),
                    getString(R.string.label_device_full_error_resolution));
        }
        return fileRef;
    }

    @Override
    public void onCancelled() {

    }

    public void onTitleChanged(String title) {

    }

    @Override
    public void onPageStarted(String url) {

    }

    /**
     * The quick save page keeps the typed or shared address; the address the page reports is not
     * shown anywhere here.
     */
    @Override
    public void onAddressChanged(String url) {
    }

    /**
     * The quick save dialog has no bars to hide, so a page asking for full screen changes nothing.
     */
    @Override
    public void onFullScreenToggle(boolean isFullscreen) {
    }

    @Override
    public void onItemLoaded(MyStuffItem myStuffItem) {

    }

    @Override
    public void onResourceEvent(String taskKey, String answId) {
        // The callback may arrive off the main thread. Posting through runOnUiThread makes
        // DelayedLoadRunnable create its Handler on the main looper, and nothing happens once the
        // activity is gone.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new DelayedLoadRunnable(this));
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void onReset() {

    }

    public void runJsOnUi(String jsCodeToRun) {
        if (getActivity() != null) {
            // The result callback is null, so any value the script returns is discarded. When
            // called on the main thread, runOnUiThread runs this at once.
            getActivity().runOnUiThread(() -> webView.evaluateJavascript(jsCodeToRun, null));
        }
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onPageFinished(String url) {
        if (getActivity() != null) {
            // Every page finish schedules a fresh injection, so each load gets the scripts again
            // after a one-second delay.
            getActivity().runOnUiThread(new DelayedLoadRunnable(this));
        }
    }

    @Override
    public void onPageReset() {
        // Reads the shared PageData instance. When it is missing the method logs and stops;
        // otherwise it posts a CallbackRunnable with 1 and that data to the main thread.
        final PageData pageData = PageData.getInstance();
        if (pageData == null) {
            Log.e("di.a", "WebViewExtractedData is null");
            return;
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CallbackRunnable(this, 1, pageData));
        }
    }

    public void onRetry() {
        // Forwards to presenter.finishLoading.
        presenter.finishLoading();
    }

    @Override
    public void onCode(int newProgress) {

    }

    @Override
    public void onPageLoaded(String url, String title) {


    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key is consumed: it clears the presenter's selection, and
        // the dialog never reaches its own back handling, so it stays open. The press and every
        // other key return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            presenter.clearSelection();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String normalizeName(String title) {
        // title must not be null. Only the first filter string found is removed, though every
        // occurrence of it goes; with filters "- Video" and " | Site", "Clip - Video | Site"
        // becomes "Clip  | Site".
        for (String s : getResources().getStringArray(R.array.label_filtered_string)) {
            if (title.contains(s)) {
                title = title.replace(s, "");
                break;
            }
        }
        return title;
    }

    @Override
    public void onFirstBundle(int requestCode, Bundle data) {

    }

    @Override
    public void onSecondBundle(int requestCode, Bundle data) {

    }

    @Override
    public void showCellularWarning() {
        // Shown on the parent fragment manager with request code 13, the code onResultWithData
        // maps to completeUploads.
        DsmaDialogFragment.DsmaDialogBuilder builder = new DsmaDialogFragment.DsmaDialogBuilder();
        builder.message = getString(R.string.label_dsma_allow_uploads_on_metered);
        builder.preferenceKey = "dsma_cellular_uploads";
        builder.requestCode = 13;
        builder.build().show(getParentFragmentManager(), DsmaDialogFragment.class.getName());
    }

    @Override
    public void dismissKeyboard() {
        if (getContext() != null) {
            AppUtils.hideKeyboard(getContext());
        }
    }


    @Override
    public void onRefresh() {
        // Unlike showCellularWarning, this dialog hides its cancel button. Its code 18 is the one
        // onResultWithData maps to onUploadConfirmed.
        DsmaDialogFragment.DsmaDialogBuilder builder = new DsmaDialogFragment.DsmaDialogBuilder();
        builder.preferenceKey = "dsma_mobile_upload_via_cellular";
        builder.message = getString(R.string.label_dsma_uploading_on_metered);
        builder.hideCancel = true;
        builder.requestCode = 18;
        builder.build().show(getParentFragmentManager(), DsmaDialogFragment.class.getName());
    }

    public void showImagePicker() {
        // Opens the image picker for the presenter's file source, with false as the second
        // argument.
        PickImageDialogFragment.newInstance(presenter.getFileSource(), false).show(getParentFragmentManager(), PickImageDialogFragment.class.getName());
    }

    @Override
    public void setPresenter(MvpPresenter p) {
        // Any presenter that is not a FolderView throws ClassCastException here.
        presenter = (FolderView) p;
    }

    @Override
    public void onUriPicked(@NonNull Uri url, Folder2 folder) {
        // Only the URI's string form reaches showSubtitle.
        presenter.showSubtitle(String.valueOf(url));
    }


    @Override
    public int getSpanCount() {
        // Returns a dimension in pixels.
        return getResources().getDimensionPixelOffset(R.dimen.quick_save_folder_options_min_height);
    }

    @Override
    public void setItems(int items, ArrayList<ErrorItem> itemTitles) {
        String titleText;
        // The all-failed text is used when the error list size equals items. With 3 items and 3
        // errors the text gets 3; with 3 items and 1 error the "some" text gets 1, then 3.
        if (itemTitles.size() == items) {
            titleText = String.format(getResources().getString(R.string.label_pending_uploads_failed_all), items);
        } else {
            titleText = String.format(getResources().getString(R.string.label_pending_uploads_failed_some), itemTitles.size(), items);
        }
        ErrorResponse detail = new ErrorResponse();
        // The summary line is added before the individual errors. The notice uses code 176, which
        // onPageChanged maps to updateToolbar.
        detail.addErrorItem(AppUtils.createSimpleItem(titleText));
        detail.addAllErrors(itemTitles);
        showMessage(detail, NoticeType.ERROR, 176);
    }

    @Override
    public void onItemsPicked(Folder2 folder, @NonNull ArrayList items) {

    }

    @Override
    public void onImagePicked(String imageUriString) {
        // Forwards the picked image's string to presenter.showImage.
        presenter.showImage(imageUriString);
    }

    @Override
    public void setItem(UploadRequest task, boolean isTransfer) {
        // Hands the request to the upload scheduler, with false as the third argument.
        UploadDetailsNavigator.scheduleUpload(task, isTransfer, false);
    }

    @Override
    public void setSubtitle(@NonNull String title) {
        // Opens the create-folder dialog with code 11, prefilled with a folder titled by the
        // argument.
        CreateFolderDialog.newInstance(Folder2.create("", title), getString(R.string.label_dialog_create_new_folder_quick_save), false, 11).show(getParentFragmentManager(), CreateFolderDialog.class.getName());

    }

    @Override
    public void onFolderCreated(@NotNull Folder2 newFolder, boolean itemShared, boolean isUpdateMessage) {
        // A newly created folder starts the presenter's uploads into it.
        presenter.finishUploadsStart(newFolder);
    }

    @Override
    public void refreshLayout() {
        // Refreshes the whole list, then shows the save item only in selection mode. binding must
        // exist, so call this after onCreateView.
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        binding.toolbar.getMenu().findItem(R.id.quick_save).setVisible(presenter.isSelectionMode());
    }

    @Override
    public void notifyFolderChanged() {
        binding.toolbar.setTitle(R.string.app_name);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {

    }

    @Override
    public void onFinished() {
        // Forwards to presenter.resetState.
        presenter.resetState();
    }

    @Override
    public void openShareDialog(ActionRequest bundle, @NonNull MediaDraft result, SuggestionSaveMetaData saveMetaData, Folder2 createdFolder, Attachment sharingInfo, @NonNull List<String> fileUriList) {
        // The file URIs are attached only when sharing info exists and the list is non-empty;
        // otherwise the sharing info goes into the intent unchanged.
        if (sharingInfo != null) {
            if (AppUtils.isNotEmpty(fileUriList)) {
                List<Uri> uris = new ArrayList<>();
                for (String s : fileUriList) {
                    uris.add(Uri.parse(s));
                }
                // The list was created as an ArrayList just above, so the cast holds.
                sharingInfo.uris = (ArrayList<Uri>) uris;
            }
        }

        Intent selectFolderIntent = new Intent(getContext(), SelectFolderActivity.class);
        selectFolderIntent.putExtra("move_config", bundle);
        selectFolderIntent.putExtra("save_link", result);
        selectFolderIntent.putExtra("key_save_meta_data", saveMetaData);
        selectFolderIntent.putExtra("key_sharing_info", sharingInfo);
        selectFolderIntent.putExtra("Save_selected_folder", createdFolder);


        // Request code 5428 is the one onActivityResult checks for.
        startActivityForResult(selectFolderIntent, 5428);

        if (getActivity() != null) {
            // overridePendingTransition applies to the activity start just made, so it must come
            // right after it.
            getActivity().overridePendingTransition(R.anim.select_folder_fragment_animate_from_right, R.anim.stay);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 5428 result with data is used.
        if (requestCode == 5428 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            MyStuffItem link = data.getParcelableExtra("saved_link_result");
            String message = data.getStringExtra("link_saved_to_folder");
            Folder2 selectedFolder = data.getParcelableExtra("key_selected_folder");
            // A saved link goes to the presenter together with the chosen folder, which may be
            // null. A folder without a link just closes the dialog.
            if (link != null) {
                presenter.onFolderSelected(selectedFolder, link);
            } else if (selectedFolder != null) {
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View root, Bundle savedInstanceState) {
        String title = presenter.getBrowsingUrl();
        // The web view loads only a non-blank browsing URL, and only then is the list refreshed.
        // Its page events later trigger script injection.
        if (AppUtils.isNotBlank(title)) {
            webView.loadUrl(title);
            presenter.refreshList();
        }
    }

    public void onSavingChanged(boolean isLoading) {

    }

    @Override
    public void onFolderMoved(@NonNull Folder2 folder, @NonNull MyStuffItem link) {
        // Nothing happens when no host implements FolderActionListener.
        if (suggestionListener != null) {
            suggestionListener.onFolderActionSelected(folder, link);
        }
    }

    @Override
    public void setViewMode(int viewMode) {
        if (binding.recyclerView.getAdapter() != null) {
            // The value is treated as an adapter position, and only that item is redrawn.
            binding.recyclerView.getAdapter().notifyItemChanged(viewMode);
        }
    }

    @Override
    public void showBottomSheet() {
        // Finishes the host activity, which closes this dialog with it.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public long parseSize(@NonNull String id) {
        // Returns the size AppUtils reads for the parsed URI.
        return AppUtils.getFileSize(Uri.parse(id));
    }

    @Override
    public boolean isValidName(String text) {
        // True when AppUtils accepts the text as a URL.
        return AppUtils.isValidUrl(text);
    }

    @Override
    public boolean isLoading() {
        // True only while a context exists and a mobile connection is active.
        return getContext() != null && NetworkUtils.isMobileConnected(getContext());
    }

    @Override
    public void showDetails(@NonNull MediaPickerOptions imageOptions) {
        // Only the image options are set. Title and folder are null, all six flags are false and
        // the workflow is -1.
        Bundle args = new Bundle();
        args.putParcelable("key_image_options", imageOptions);
        args.putString("key_title", null);
        args.putParcelable("key_parcel_folder", null);
        args.putBoolean("key_is_upload", false);
        args.putBoolean("key_can_select_videos", false);
        args.putBoolean("key_can_select_multiple_items", false);
        args.putBoolean("key_open_front_camera", false);
        args.putBoolean("key_change_folder_bg", false);
        args.putBoolean("key_bypass_ui", false);
        args.putInt("key_workflow", -1);
        MediaPickerBottomSheet bottomSheet = new MediaPickerBottomSheet();
        bottomSheet.setArguments(args);
        bottomSheet.show(getParentFragmentManager(), MediaPickerBottomSheet.class.getName());
    }

    @Override
    public void onPageChanged(int requestCode) {
        super.onPageChanged(requestCode);
        // 176 is the code setItems passes to showMessage, so that notice's result refreshes the
        // toolbar. Other codes get only the superclass handling.
        switch (requestCode) {
            case 176:
                presenter.updateToolbar();
                break;

        }

    }
}

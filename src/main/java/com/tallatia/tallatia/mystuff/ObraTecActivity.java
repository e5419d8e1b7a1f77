/*
 * Runs a form screen for creating or editing a stuff item, a folder or a wrapped entry, with two
 * text inputs, an optional image area and a Save menu item. onCreate takes the edit action, item
 * type and parcels from the launching Intent or from saved state, fills the inputs, sizes the
 * layout and starts background loads whose callbacks are handed this activity. Image choices come
 * in through the picker callbacks and pass through showCurrentImage, adjustLayout and canSave,
 * which together keep the image area, its label and the Save item in step. submitEdit starts an
 * upload or a field update, and onSaveSucceeded or handleSaveError then close the progress dialog;
 * the success paths end in finishWithResult. Each Rx subscription's observer is added to the
 * inherited disposables collection.
 */
package com.tallatia.tallatia.mystuff;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;

import app.errors.ErrorCallback;

import app.about.DispatchClickListener;

import app.about.SecondaryClickRouter;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.data.models.UploadItem;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseActivity;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.ItemAction;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.di.AppComponent;

import app.alerts2.DsmaDialogFragment;

import app.ui.callbacks.ItemDropListener;

import app.alnovia.DescriptionWatcher;
import app.alnovia.ObraTecCallback;
import app.alnovia.ItemLoadCallback;
import app.alnovia.NamingCallback;
import app.alnovia.TitleWatcher;

import api.errors.ErrorResponse;

import app.data.folder.ItemApi;
import app.ui.callbacks.BoundsListener;

import app.dialogs2.GoogleDocCreationListener;
import app.dialogs2.GoogleDocTracker;


import app.util.DialogWindowUtils;
import app.util.ImageLoader;
import app.util.ImageTypeUtils;
import app.util.NetworkUtils;

import app.picker.PickImageDialogFragment;

import app.items.ItemService2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import media.MediaApiClient;

import media.picker.MediaPickerOptions;

import app.notice.NoticeType;

import app.mystuff.files.PickerCallbacks;

import app.profile.ProfileService;

import app.presentation.contracts.ResultListener;

import app.callbacks3.SettingsStore;

import app.parcel.ShareTarget;

import app.roll.FileStore;

import wallpaper.CallOutHolder;

import app.dispatch.CallOutShowAction;

import app.upload.UploadRequestDao;

import uploadprogress.UploadDetailsNavigator;

import app.models.User;
import app.network.session.UserSessionRepository;

import util.AppUtils;
import util.ItemType;

import app.databinding.FormLayoutBinding;
import androidx.core.content.ContextCompat;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import app.account.ui2.ClickHandler;

/**
 * Serves as the callback target for result codes, picker results, document events and drop checks;
 * several of these hooks have empty bodies, and only the ones with bodies change this screen's
 * state.
 */
public class ObraTecActivity extends BaseActivity implements ResultListener, PickerCallbacks, GoogleDocCreationListener, ItemDropListener, PickImageDialogFragment.ImagePickListener {

    /**
     * Sentinel for cropX and cropY meaning no crop coordinate has been set; onReset writes it back
     * into both fields.
     */
    public static final int NO_VALUE = 0;
    public ItemType itemType = ItemType.LINK;
    public Folder2 currentFolder;
    public MyStuffItem item;
    public Uri docUri;
    public int cropX = NO_VALUE;
    public int cropY = NO_VALUE;
    public boolean notFoundError = false;
    public String parentFolderToken;
    public String newFolderParentToken;
    /**
     * Built by submitEdit only for CREATE_ITEM when draftTitle is not blank, and null otherwise;
     * uploadNewItem passes it as-is to createUploadFlow.
     */
    public UploadItem itemDraft = null;
    /**
     * Chosen in submitEdit as selectedImageUri for IMAGE items and docUri for all other types;
     * uploadNewItem calls toString on it, so it must be non-null by the time an upload starts.
     */
    public Uri uploadUri = null;

    public String currentFolderToken;
    /**
     * operationId and operationName are made once on a fresh start and carried through saved
     * state, so a recreated screen sends the same pair with its update calls.
     */
    public String operationId;
    public String operationName;
    /**
     * True only when onCreate restored from a Bundle; onResume uses it to skip the document sync
     * after recreation.
     */
    public boolean isRestoredState = false;

    /**
     * Written to saved state, and when it reads back as true onCreate shows the progress dialog
     * again; dismissProgress resets it to false.
     */
    public boolean isSaving;

    public UserSessionRepository userSession;

    /**
     * Read from the is_tablet_device resource, so it follows the resource qualifier for the
     * current configuration.
     */
    public boolean isTablet2 = false;
    public FormLayoutBinding binding;
    public UploadRequestDao uploadService;
    public MediaApiClient folderRepository;
    public FileStore fileStore;
    public OrganizationAccessChecker itemStore;
    public AnalyticsTracker screenTracker;
    public GoogleDocTracker sessionManager;
    public UploadRequest uploadQueue;
    public UiStyle themeChecker;
    public SettingsStore remoteConfig;
    public ItemService2 downloadManager;
    public ProfileService googleDocsApi;
    public ItemApi myStuffApi;
    public CallOutHolder syncPreferences;

    // Next actions
    public ItemAction editAction = ItemAction.EDIT_ITEM;

    // Image upload options
    public MediaPickerOptions imageOptions = new MediaPickerOptions();

    // Does the item exist already?
    public boolean isEditing;

    // ----- Image properties ------
    public String draftTitle = null;
    /**
     * Remote image path for the image area; showCurrentImage and onReset set it to an empty string
     * to clear it, while any non-blank value makes the image load from the network.
     */
    public String imageUrl = null;
    /**
     * Set to null once a newly chosen image is applied and to "yes" by onReset; it is sent only
     * with the uploadItem call for non-image edits.
     */
    public String imageUploadFlag = null;
    public String selectedFileName = "";
    /**
     * Local image choice; showCurrentImage gives it priority over imageUrl whenever it is
     * non-null.
     */
    public Uri selectedImageUri;

    /**
     * Looks up the Save item on every call, so the toolbar menu must already contain
     * R.id.action_save; the found item is used without a null check.
     */
    public final void setSaveEnabled(boolean isEnabled) {
        MenuItem itemSave = binding.statusView.toolbar.getMenu().findItem(R.id.action_save);
        itemSave.setEnabled(isEnabled);
    }

    /**
     * Filled once in onCreate by AppUtils.loadSequenceNumbers and not read anywhere else in this
     * class.
     */
    public HashMap<String, Integer> screenOptions;
    public boolean isPortrait;
    /**
     * Image area height in pixels, set by the phone branch of adjustLayout; onCreate reads it
     * after showCurrentImage runs, and it stays 0 if that branch never ran.
     */
    public int imageMaxHeight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageInfo imageInfo = null;
        // Must run before setContentView, because the platform rejects window feature requests
        // once the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = FormLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // All collaborators come from the application-wide component; the cast requires
        // Tallatia.instance to already hold a ScreenComponent.
        AppComponent.ScreenComponent sc = ((AppComponent.ScreenComponent) Tallatia.instance.getComponent());
        AppComponent appComponent = sc.appComponent;
        this.userSession = appComponent.userSessionSourceProvider.get();
        this.uiStyle = appComponent.uiStyleProvider.get();
        this.appPrefs = appComponent.appPrefsProvider.get();
        this.lppRepository = appComponent.lppRepositoryProvider.get();
        this.screenTracker = appComponent.analyticsTrackerProvider.get();
        TallatiaDatabase database = sc.databaseProvider.get();
        this.folderRepository = sc.mediaApiClientProvider.get();
        this.fileStore = sc.fileStoreProvider.get();
        this.uploadService = sc.uploadRequestDaoProvider.get();
        this.downloadManager = sc.itemServiceProvider.get();
        this.myStuffApi = sc.itemApiProvider.get();
        this.syncPreferences = sc.callOutHolderProvider.get();
        this.sessionManager = sc.googleDocTrackerProvider.get();
        this.itemStore = sc.organizationAccessCheckerProvider.get();
        this.themeChecker = appComponent.uiStyleProvider.get();
        this.remoteConfig = sc.settingsStoreProvider.get();
        this.googleDocsApi = sc.profileServiceProvider.get();
        isPortrait = getResources().getBoolean(R.bool.is_portrait);
        this.isTablet2 = getResources().getBoolean(R.bool.is_tablet_device);

        // ----- Track the screen ------
        screenTracker.logScreenView(this, "edit_dialog", ObraTecActivity.class.getName());
        // Created before the saved-state branch, because a restore with isSaving true shows this
        // dialog straight away.
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setCancelable(false);

        Intent intent = getIntent();
        currentFolder = intent.getParcelableExtra("key_parcel_folder");
        currentFolderToken = intent.getStringExtra("key_current_folder_token");
        newFolderParentToken = intent.getStringExtra("key_new_folder_parent_token");
        item = intent.getParcelableExtra("key_parcel_item");
        docUri = intent.getParcelableExtra("key_doc_uri");
        selectedImageUri = intent.getParcelableExtra("key_selected_image_uri");
        selectedFileName = intent.getStringExtra("key_selected_uri_file_name");
        wrappedItem = intent.getParcelableExtra("key_parcel_wrap");

        // ----- Get the action ------
        ItemAction editAction = ItemAction.EDIT_ROLL;
        // itemType keeps its LINK default unless the Intent supplies a type.
        if (intent.getSerializableExtra("key_item_type") != null) {
            itemType = (ItemType) intent.getSerializableExtra("key_item_type");
        }
        if (intent.getSerializableExtra("key_edit_actionr") != null) {
            editAction = (ItemAction) intent.getSerializableExtra("key_edit_actionr");
        }

        // A roll edit shows only the single input field: the error/description container is hidden
        // on phones and on landscape tablets, and containerLayout is hidden on portrait tablets,
        // where it is null-checked because that layout variant may lack it. This branch needs
        // wrappedItem to be non-null.
        if (editAction == ItemAction.EDIT_ROLL) {
            if(isTablet2) {
                if(isPortrait) {
                    if (binding.containerLayout != null) {
                        binding.containerLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.errorView.container.setVisibility(View.GONE);
                }
            } else {
                binding.errorView.container.setVisibility(View.GONE);
            }

            binding.inputField.setVisibility(View.VISIBLE);
            binding.inputField.setText(wrappedItem.getTitle());
            binding.actionsView.titleView.setVisibility(View.VISIBLE);
        }

        // Publishes the resolved action so that canSave, submitEdit and the other methods see the
        // same value.
        this.editAction = editAction;

        // All three edit actions set isEditing and take the existing image only when no image URI
        // was passed in. Create actions fall to the default, which disables Save; the
        // setSaveEnabled(canSave()) call further down then recomputes it.
        switch (editAction) {
            case EDIT_ITEM:
                isEditing = true;
                if (selectedImageUri == null && item != null) {
                    imageInfo = item.getImageInfo();
                }
                break;
            case EDIT_FOLDER:
                isEditing = true;
                if (selectedImageUri == null && currentFolder != null) {
                    imageInfo = currentFolder.getImageInfo();
                }
                break;
            case EDIT_ROLL:
                isEditing = true;
                if (selectedImageUri == null && wrappedItem != null) {
                    imageInfo = wrappedItem.getImageInfo();
                }
                break;
            default:
                binding.statusView.toolbar.getMenu().findItem(R.id.action_save).setEnabled(false);
                break;
        }
        // A blank full URL is ignored, so imageUrl stays null and the image area later takes its
        // reset layout.
        if (imageInfo != null &&
                AppUtils.isNotBlank(imageInfo.getFullUrl())) {
            imageUrl = imageInfo.getFullUrl();
        }

        if (itemType == null) {
            // Infer the item type from the action
            switch (editAction) {
                case EDIT_ITEM:
                    itemType = item.getItemType();
                    break;
                case CREATE_FOLDER:
                case EDIT_FOLDER:
                    itemType = ItemType.FOLDER;
                    break;
            }
        }

        // ----- Get the current Folder ------
        if (currentFolder == null) {
            if (AppUtils.isNotBlank(currentFolderToken)) {
                Observable single = myStuffApi.createCollection(currentFolderToken, "", AppUtils.generateUniqueFileName(), "Retrieve Folder")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ItemLoadCallback itemLoadCallback = new ItemLoadCallback(this);
                single.subscribe(itemLoadCallback);
                disposables.add(itemLoadCallback);
            }
        }

        // ----- Is this for a Google doc ------
        if (item!=null && item.hasGoogleDoc()) {
            binding.hintText.setVisibility(View.VISIBLE);
        } else {
            binding.hintText.setVisibility(View.GONE);
        }

        this.screenOptions = AppUtils.loadSequenceNumbers(this);

        if (savedInstanceState == null) {

            // An item takes precedence over a folder when both are present, and itemType is read
            // again from the item here, replacing any type from the Intent.
            if (isEditing && item != null) {
                itemType = item.getItemType();
                binding.errorView.descriptionInput.setText(item.getDisplayTitle());
                binding.errorView.titleInput.setText(item.getDescription());

                binding.header.typeDateText.setText(AppUtils.formatDate(item.getCreatedAt(), false));
            } else if (isEditing && currentFolder != null) {
                binding.errorView.descriptionInput.setText(currentFolder.getName());
                binding.errorView.titleInput.setText(currentFolder.getDescription());
            }

            // resolveDocumentType can rewrite itemType, docUri and selectedImageUri for
            // CREATE_ITEM, so it has to run before the header, the icon and the operation name
            // read them.
            boolean isDocument = resolveDocumentType();

            // The labelled block lets the catch below leave early; break documentHeader skips the
            // rest of the block, including the icon setup, not just the date.
            documentHeader:
            {
                if (this.editAction == ItemAction.CREATE_ITEM) {
                    if (isDocument) {
                        binding.header.rootLayout.setVisibility(View.VISIBLE);
                        // Content URIs have no usable file path, so only non-content URIs get a
                        // date. File.lastModified returns 0 for a missing file, which gives the
                        // epoch date rather than an error.
                        if (!AppUtils.isContentUri(docUri)) {
                            File sourceFile;
                            try {
                                // A null docUri makes docUri.getPath() throw, and a null path
                                // makes the File constructor throw; the catch below handles both.
                                sourceFile = new File(docUri.getPath());
                            } catch (NullPointerException e) {
                                Log.e(ObraTecActivity.class.getName(),"Cannot find the document " + e.getMessage());
                                break documentHeader;
                            }
                            Date lastModDate = new Date(sourceFile.lastModified());
                            String fileDate = lastModDate.toString();
                            fileDate = AppUtils.formatDate(fileDate, false);

                            binding.header.typeDateText.setText(fileDate);
                        }
                    }
                }

                // Paints the type icon's background with the per-type colour and tints the type
                // glyph white.
                if (isDocument) {
                    binding.header.rootLayout.setVisibility(View.VISIBLE);

                    binding.header.typeIcon.setBackgroundColor(MyStuffItem.getIconColor(itemType));
                    AppUtils.setImageWithTint(binding.header.typeIcon,
                            MyStuffItem.getIconResource(itemType),
                            ContextCompat.getColor(this, R.color.white));
                }
            }

            // A fresh start always gets a new id; a restore reuses the saved one in the else
            // branch.
            this.operationId = AppUtils.generateUniqueFileName();
            // ----- Name the item ------
            switch (editAction) {
                case CREATE_FOLDER:
                    operationName = "Create Folder";
                    break;
                case CREATE_ITEM:
                    operationName = "Create Item";
                    if (itemType != null) {
                        switch (itemType) {
                            case IMAGE:
                                operationName = "Create image";
                                break;
                            case PDF:
                            case EXCEL:
                            case POWERPOINT:
                            case WORD:
                            case AUDIO:
                            case OTHER_DOCUMENT:
                                operationName = "Create doc";
                                break;
                            case NOTE:
                                operationName = "Create note";
                                break;
                        }
                    }
                    break;
                case EDIT_ITEM:
                    operationName = "Edit Item";
                    if (itemType == null && item != null) {
                        itemType = item.getItemType();
                    }
                    if (itemType != null) {
                        switch (itemType) {
                            case IMAGE:
                                operationName = "Edit image";
                                break;
                            case PDF:
                            case EXCEL:
                            case POWERPOINT:
                            case WORD:
                            case AUDIO:
                            case OTHER_DOCUMENT:
                                operationName = "Edit doc";
                                break;
                            case NOTE:
                                operationName = "Edit note";
                                break;
                        }
                    }
                    break;
                case EDIT_FOLDER:
                    operationName = "Edit Folder";
                    break;
            }

            isRestoredState = false;
        } else { // Restoring the state
            // Only part of the saved keys is read back here; docUri, the parent token and the
            // action come from the relaunching Intent as above.
            selectedImageUri = savedInstanceState.getParcelable("key_selected_image_uri");
            imageUrl = savedInstanceState.getString("key_selected_image_url");
            isSaving = savedInstanceState.getBoolean("key_is_saving", false);
            currentFolder = savedInstanceState.getParcelable("CurrentFolder");
            if (savedInstanceState.getSerializable("key_item_type") != null) {
                itemType = (ItemType) savedInstanceState.getSerializable("key_item_type");
            }

            // A save that was in progress when the screen was recreated shows its progress dialog
            // again.
            if (isSaving) {
                progressDialog2.setMessage(getResources().getString(R.string.label_activity_on_edit_saving));
                progressDialog2.show();
            }

            // On restore the header date comes from saved state instead of the file, so the file
            // is not read again.
            String dateText = savedInstanceState.getString("Key_Date_Text", "");
            boolean isDocument = resolveDocumentType();
            if (isDocument) {
                binding.header.rootLayout.setVisibility(View.VISIBLE);
                binding.header.typeDateText.setText(dateText);
                binding.header.typeIcon.setBackgroundColor(MyStuffItem.getIconColor(itemType));
                AppUtils.setImageWithTint(binding.header.typeIcon,
                        MyStuffItem.getIconResource(itemType),
                        ContextCompat.getColor(this, R.color.white));
            }

            // These overwrite the values saved by onSaveInstanceState; imageOptions is replaced as
            // a whole object.
            this.operationId = savedInstanceState.getString("key_op_id");
            this.operationName = savedInstanceState.getString("key_op_name");
            this.imageOptions = savedInstanceState.getParcelable("key_image_options");

            isRestoredState = true;
        }

        // ----- Is this a folder? ------
        if (itemType == ItemType.FOLDER) {
            binding.actionsView.titleView.setVisibility(View.VISIBLE);
        }

        // ----- Get the parent folder token ------
        if (AppUtils.isNotBlank(newFolderParentToken)) {
            parentFolderToken = newFolderParentToken;
        } else if (currentFolder != null) {
            parentFolderToken = currentFolder.getToken();
        }

        // Both watchers are given this activity so that edits to the text can reach it.
        binding.errorView.descriptionInput.addTextChangedListener(
                new TitleWatcher(this)
        );

        binding.errorView.titleInput.addTextChangedListener(
                new DescriptionWatcher(this)
        );

        // Must run before the image height block below, because the phone branch of
        // adjustLayout(false) sets imageMaxHeight, which that block reads.
        showCurrentImage();

        // For image items the choose-image text is hidden and the content area is sized to the
        // image height plus the text height; itemType must be non-null here, because ordinal() is
        // called on it.
        if ((editAction == ItemAction.EDIT_ITEM || editAction == ItemAction.CREATE_ITEM) && itemType.ordinal() == ItemType.IMAGE.ordinal()) {

            binding.actionsView.bodyText.setVisibility(View.GONE);
                if(isTablet2) {
                    binding.actionsView.contentLayout.getLayoutParams().height = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.activity_edit_image_max_height) +
                            Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.activity_edit_image_area_text_height);
                } else {
                    binding.actionsView.contentLayout.getLayoutParams().height = imageMaxHeight +
                            Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.activity_edit_image_area_text_height);
                }

        }

        // ----- Choose-image label ------
        if (isEditing) {
            updateChooseImageText(imageUrl == null);
        } else {
            updateChooseImageText(true);
        }

        // ----- Move the cursor to the end of the text ------
        binding.errorView.descriptionInput.setSelection(binding.errorView.descriptionInput.getText().length());
        binding.errorView.titleInput.setSelection(binding.errorView.titleInput.getText().length());

        // ----- Screen title ------
        String screenTitle = getString(R.string.label_new).trim();
        if (isEditing) {
            if (editAction == ItemAction.EDIT_FOLDER) {
                screenTitle = getString(R.string.label_activity_edit_edit_folder);
            } else if (editAction == ItemAction.EDIT_ITEM) {
                screenTitle = getString(R.string.label_activity_edit_edit_item);
            } else {
                screenTitle = getString(R.string.label_edit);
            }
        }

        binding.statusView.toolbar.setTitle(screenTitle);
        // ----- Sets the action to take when the icon at the start of the toolbar is clicked ------
        binding.statusView.toolbar.setNavigationOnClickListener(new ClickHandler(22, this));
        binding.statusView.toolbar.setOnMenuItemClickListener(new ObraTecMenuItemClickListener(this));

        // Runs after the inputs are filled, so Save reflects the prefilled title, description and
        // image.
        setSaveEnabled(canSave());

        binding.hintText.setOnClickListener(new SecondaryClickRouter(13, this));

        // ----- Show hide additional elements based on the environment and context ------
        if (editAction == ItemAction.EDIT_FOLDER) {
            binding.actionsView.imageSelectorLayout.setVisibility(View.GONE);
            binding.labelText.setVisibility(View.VISIBLE);

            if (themeChecker.isLessColorful()) {
                binding.labelText.setText(Html.fromHtml(getResources().getString(R.string.label_edit_folder_cover_helper_less_colorful)));
            } else {
                binding.labelText.setText(Html.fromHtml(getResources().getString(R.string.label_edit_folder_cover_helper)));
            }
        }

        binding.actionsView.bodyText.setOnClickListener(new DispatchClickListener(16, this));

        // ----- [Async] Get the profile  ------
        NamingCallback namingCallback = new NamingCallback(this);
        Observable single = googleDocsApi.observeProfile(AppUtils.generateUniqueFileName(), "Get Profile")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        single.subscribe(namingCallback);
        disposables.add(namingCallback);
    }

    /**
     * Handles result code 1: it schedules the queued upload with the cellular permission read from
     * user preferences, then shows a success notice. currentFolder must be non-null here, because
     * its name is formatted into the message.
     */
    public final void onUploadSuccess() {
        boolean isCellularEnabled = AppUtils.isCellularUploadAllowed(getUserPrefs());
        UploadDetailsNavigator.scheduleUpload(uploadQueue, isCellularEnabled, false);
        dismissProgress();

        // ----- Create a success message ------
        String message = getResources().getString(R.string.label_pending_uploads_success_single);
        message = String.format(message, currentFolder.getName());

        ErrorResponse linkItem = AppUtils.createLinkItem(message);
        // 177 is the code that onPageChanged handles by dismissing progress and finishing with a
        // result.
        showMessage(linkItem, NoticeType.SUCCESS, 177);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sync a linked Google doc unless the state was restored
        if (item != null && item.hasGoogleDoc() && !isRestoredState)   {
            ItemGroup googleDocGroup = syncPreferences.getCallOutHelper().find("sync_google_doc_to_tallatia");
            if (googleDocGroup != null) {
                syncGoogleDoc(googleDocGroup);
            }
        }
    }

    @Override
    public final void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("CurrentFolder", currentFolder);
        outState.putParcelable("key_selected_image_uri", selectedImageUri);
        outState.putString("key_selected_image_url", imageUrl);
        outState.putParcelable("key_doc_uri", docUri);
        outState.putString("key_new_folder_parent_token", newFolderParentToken);
        outState.putInt("key_edit_actionr", editAction.ordinal());
        outState.putBoolean("key_is_saving", isSaving);
        outState.putSerializable("key_item_type", itemType);
        outState.putString("Key_Date_Text", binding.header.typeDateText.getText().toString());
        outState.putParcelable("key_image_options", imageOptions);
        outState.putString("key_op_id", operationId);
        outState.putString("key_op_name", operationName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onPageChanged(int resultNo) {
        switch (resultNo) {
            case 2:
            case 176:
                finish();
                break;
            case 177:
                dismissProgress();
                finishWithResult();
                break;
            case 187:
                if (notFoundError) {
                    setResult(113);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCode(int resultNo) {
        setSaveEnabled(true);
        binding.statusView.toolbar.requestFocus();
    }

    @Override
    public final void onResultWithData(int resultNo, Bundle resultData) {

        switch (resultNo) {
            case 1:
                onUploadSuccess();
                break;

            case 3:
                applyImageChange();
                break;

            case 5:
                uploadNewItem();
                break;

            default:
        }
    }

    /**
     * Process the parameters and start the upload of a new item
     */
    public final void uploadNewItem() {
        // Uploads the single URI together with both input texts and the optional draft; the work
        // runs on io and ObraTecCallback receives the result on the main thread.
        Observable single = uploadService.createUploadFlow(
                currentFolder,
                Collections.singletonList(uploadUri.toString()),
                binding.errorView.descriptionInput.getText().toString(),
                binding.errorView.titleInput.getText().toString(),
                itemDraft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ObraTecCallback obraTecCallback = new ObraTecCallback(this);
        single.subscribe(obraTecCallback);
        disposables.add(obraTecCallback);
    }

    /**
     * Returns the image URL, the image URI, the current item and the document URI as a string,
     * with key_update_folder set to true. When the screen is embedded, the parent also gets
     * RESULT_OK before this activity sets its own result and finishes.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("key_update_folder", true);
        intent.putExtra("key_selected_image_url", imageUrl);
        intent.putExtra("key_selected_image_uri", selectedImageUri);
        intent.putExtra("key_parcel_item", item);

        if (docUri != null) {
            intent.putExtra("key_doc_uri", docUri.toString());
        }
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            getParent().setResult(Activity.RESULT_OK, intent);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCancelled() {
    }

    /** The media picker's "From this website" (PickerCallbacks.onDismiss): the item's images to pick from. */
    @Override
    public final void onDismiss() {
        // Opens the item-based image picker through showDialog.
        showDialog();
    }

    @Override
    public final void onUriPicked(@NonNull Uri uri, Folder2 uriCurrentFolder) {
        selectedImageUri = uri;

        if (!ImageTypeUtils.isSupportedImageUri(uri)) {
            showError(AppUtils.createLinkItemWithTitle(getString(R.string.label_unsupported_image_format_problem_text), getString(R.string.label_unsupported_image_format_resolution)));
            return;
        }

        PreferenceItem mystuffTheme = remoteConfig.findSettingByKey("mystuff_theme");
        // By De Morgan, the dialog appears only when the theme is not "less_colorful", the action
        // is EDIT_FOLDER and the user flag is on. For example, a folder edit in the default theme
        // with the flag on shows the dialog, and any item edit skips it.
        if(!((mystuffTheme != null && mystuffTheme.getCurrentValue().equals("less_colorful")) || editAction != ItemAction.EDIT_FOLDER || !isUserFlagEnabled("dsma_saving_folder_images"))) {
            String dsmaDialogTitle = getString(R.string.label_dsma_change_folder_image_title);
            DsmaDialogFragment.createDialogWithKeys(dsmaDialogTitle, 3, getString(R.string.label_dsma_change_folder_image), "dsma_saving_folder_images").showDialogFragment(getSupportFragmentManager(), DsmaDialogFragment.class.getName());
            return;
        }

        applyImageChange();
    }

    /**
     * Shared final step for a newly chosen image: it clears imageUploadFlag, redraws the image,
     * switches the label to the new-image text and recomputes Save. It runs directly or after the
     * confirmation dialog returns code 3.
     */
    public final void applyImageChange() {
        imageUploadFlag = null;
        MenuItem itemSave = binding.statusView.toolbar.getMenu().findItem(R.id.action_save);
        showCurrentImage();
        updateChooseImageText(false);
        itemSave.setEnabled(canSave());
    }

    @Override
    public final void onItemsPicked(Folder2 selectedFolder, @NonNull ArrayList items) {
    }

    /**
     * true selects the "choose an image" text and false the "choose new image" text; the second
     * text is set first and then overwritten when value is true.
     */
    public final void updateChooseImageText(boolean value) {

        binding.actionsView.bodyText.setText(Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_generic_image_selector_choose_new_image));
        if (value) {
            binding.actionsView.bodyText.setText(Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_generic_image_selector_choose_an_image));
        }
    }

    /**
     * reset false lays the screen out for an image that is present, and true for no image.
     * Portrait and landscape are told apart by the is_portrait resource, and in portrait the
     * tablet and phone sizes follow different formulas.
     */
    public final void adjustLayout(boolean reset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.actionsView.footerLayout.getLayoutParams();
        if (!reset) {
            if (getResources().getBoolean(R.bool.is_portrait)) {

                // Places the footer below the images layout; an addRule anchor of 0 turns
                // CENTER_IN_PARENT off.
                params.addRule(RelativeLayout.BELOW, R.id.quick_save_top_layout_images_layout);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

                if(isTablet2) {
                    DialogWindowUtils.applyTabletDialogSize(this, getWindow());

                    // The description input is set to MATCH_PARENT first; the portrait tablet case
                    // below replaces this with a fixed expanded height.
                    binding.errorView.titleInput.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                    if(isPortrait) {
                        binding.errorView.titleInput.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.fragment_edit_description_view_expanded_height);

                        // Window size - toolbar height - image text height - top half height - image and text margins
                        binding.actionsView.contentLayout.getLayoutParams().height = DialogWindowUtils.getDialogMaxHeight(this) - getResources().getDimensionPixelOffset(R.dimen.standard_dialog_window_toolbar_height) -
                                Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.quick_save_image_area_text_height) -
                                Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.activity_edit_top_half_height) -
                                Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.quick_save_image_choose_image_margin_top) * 2 -
                                Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.activity_edit_top_half_text_layout_margin) * 3;

                        binding.actionsView.avatarImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        binding.actionsView.avatarImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        binding.actionsView.avatarImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        binding.actionsView.avatarImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                        // Size the content area from the window when there is no wrapped item
                        if (wrappedItem == null) {
                            // Window size - toolbar height (twice) - image text height - text margin
                            binding.actionsView.contentLayout.getLayoutParams().height = DialogWindowUtils.getDialogMaxHeight(this) -
                                            getResources().getDimensionPixelOffset(R.dimen.standard_dialog_window_toolbar_height) * 2 -
                                            getResources().getDimensionPixelOffset(R.dimen.quick_save_image_area_text_height) -
                                            getResources().getDimensionPixelOffset(R.dimen.activity_edit_top_half_text_layout_margin);
                        } else {
                            binding.actionsView.imageSelectorLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            binding.actionsView.imageSelectorLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }
                } else {
                    // On phones the window fills the screen, and the heights below are worked out
                    // from the display metrics.
                    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    int windowHeight;
                    // The type header's height counts only while the header is visible, which is
                    // the case for documents.
                    int typeTextHeight = binding.header.rootLayout.getVisibility() == View.VISIBLE ? Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.activity_edit_type_image_height) : 0;
                    int statusBarHeight = AppUtils.dpToPx(60.0F);
                    int appBarHeight = binding.statusView.toolbar.getLayoutParams().height;
                    int newTextHeight = binding.actionsView.bodyText.getLayoutParams().height;
                    int bottomBorderHeight = AppUtils.dpToPx(36.0F);

                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    int height = displaymetrics.heightPixels;
                    int width = displaymetrics.widthPixels;

                    // getIdentifier returns 0 when the platform has no navigation_bar_height
                    // dimension, and then nothing is subtracted.
                    int navigationBarResourceId = Tallatia.instance.getApplicationContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    if (navigationBarResourceId > 0) {
                        height -= Tallatia.instance.getApplicationContext().getApplicationContext().getResources().getDimensionPixelOffset(navigationBarResourceId);
                    }
                    windowHeight = height;

                    // The image takes the screen width minus 44dp at a 3:2 ratio; for example, a
                    // 1080 px width at density 3 gives 1080-132 = 948, and 948*2/3 = 632 px.
                    int imageControlWidth = width - AppUtils.dpToPx(44.0F);
                    int imageHeight = imageControlWidth * 2 / 3;
                    binding.actionsView.contentLayout.getLayoutParams().height = imageHeight;
                    imageMaxHeight = imageHeight;
                    // The description input gets whatever height is left after the header, the
                    // status and app bars, the image text, the image and the bottom border.
                    binding.errorView.titleInput.getLayoutParams().height = windowHeight - typeTextHeight - statusBarHeight - appBarHeight - newTextHeight - imageMaxHeight - bottomBorderHeight;
                    binding.actionsView.avatarImage.setImageMaxHeight(imageMaxHeight);
                    binding.actionsView.avatarImage.setImageMaxWidth(width - AppUtils.dpToPx(24.0F));
                }
            } else {
                binding.actionsView.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The reset case centres the footer and, in portrait, adds the footer's layout height
            // to the content area; in landscape the content area is hidden.
            if (getResources().getBoolean(R.bool.is_portrait)) {
                params.addRule(RelativeLayout.BELOW, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                binding.actionsView.contentLayout.getLayoutParams().height += params.height;
            } else {
                binding.actionsView.contentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Folders need a non-blank title. CREATE_ITEM is allowed for notes or when any text, image
     * URI, image URL or document URI is present, so a LINK with empty inputs and nothing attached
     * gives false. Every edit action returns isEditing.
     */
    public final boolean canSave() {
        String description = binding.errorView.descriptionInput.getText().toString();

        boolean saveEnabled = true;
        switch (editAction) {
            case EDIT_FOLDER:
            case CREATE_FOLDER:
                saveEnabled = AppUtils.isNotBlank(description);
                break;
            case CREATE_ITEM:
                saveEnabled = (itemType == ItemType.NOTE) || (AppUtils.isNotBlank(description) ||
                        AppUtils.isNotBlank(binding.errorView.titleInput.getText().toString())
                        || selectedImageUri != null
                        || AppUtils.isNotBlank(imageUrl)
                        || docUri != null);
                break;
            case EDIT_ROLL:
            case EDIT_ITEM:
            default:
                saveEnabled = isEditing;
                break;
        }
        return saveEnabled;
    }

    public final void showCurrentImage() {
        // A local URI takes priority: imageUrl is set to an empty string so that the remote path
        // is not used alongside it. The image is shown with a destination under DCIM when the
        // save_to_camera_roll preference is true, and under the app files directory otherwise, in
        // a subfolder named after the app.
        if (selectedImageUri != null) {
            imageUrl = "";

            ImageDraweeView imageView = binding.actionsView.avatarImage;
            PreferencesResponse prefResponse = getUserPrefs();
            boolean saveToCameraRoll = false;
            if (prefResponse != null) {
                PreferenceItem saveToCameraRollPrefItem = AppUtils.findSettingByKey("save_to_camera_roll", prefResponse.getGroups());
                if(saveToCameraRollPrefItem != null && saveToCameraRollPrefItem.getCurrentValue() != null) {
                    // The preference value has to be a Boolean; any other type makes this cast
                    // throw.
                    saveToCameraRoll = (Boolean)saveToCameraRollPrefItem.getCurrentValue();
                }
            }
            File cacheDir = getFilesDir().getAbsoluteFile();
            File appDir = saveToCameraRoll ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) : cacheDir;
            File destFile = new File(appDir, getString(R.string.app_name));
            imageView.setImageUri(selectedImageUri, destFile);

            // Item screens record the "6_no_image" option when an image is shown; folder screens
            // never record it.
            if (editAction != ItemAction.CREATE_FOLDER && editAction != ItemAction.EDIT_FOLDER) {
                imageOptions.addOption("6_no_image");
            }
            adjustLayout(false);
        } else {
            if (AppUtils.isNotBlank(imageUrl)) {
                selectedImageUri = null;

                Tallatia tallatia = Tallatia.instance;
                tallatia.getApplicationContext();

                String imageUrl2 = imageUrl;
                // A path that does not match the web URL pattern is turned into a full address by
                // adding the fixed base prefix.
                if (imageUrl2 == null || !Patterns.WEB_URL.matcher(imageUrl2).matches()) {
                    imageUrl2 = "https://mystuff.example/" + imageUrl2;
                }
                ImageLoader.loadImage(binding.actionsView.avatarImage, imageUrl2, false);

                if (editAction != ItemAction.CREATE_FOLDER && editAction != ItemAction.EDIT_FOLDER) {
                    imageOptions.addOption("6_no_image");
                }

                adjustLayout(false);
            } else {
                ((RelativeLayout.LayoutParams) binding.actionsView.avatarImage.getLayoutParams()).width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                adjustLayout(true);
            }
        }
    }

    @Override
    public final boolean canDropItem(@NonNull ItemGroup targetFolder, @NonNull BoundsListener viewHolder) {
        return false;
    }

    @Override
    public final void onItemRemoved(@NonNull ItemGroup item) {
        // A removed group starts the same delayed sync that onResume uses.
        syncGoogleDoc(item);
    }

    /**
     * Waits 500 ms on the computation scheduler, then runs CallOutShowAction on the main thread
     * with the root view and the group; the observer is kept in disposables.
     */
    public final void syncGoogleDoc(@NonNull ItemGroup item) {
        // Wait briefly, then dispatch the sync on the main thread
        Completable observable = Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        CallbackCompletableObserver consumer = new CallbackCompletableObserver(new CallOutShowAction(this, binding.getRoot(), item));
        observable.subscribe(consumer);
        disposables.add(consumer);
    }

    @Override
    public final void onFirstBundle(int code, Bundle data) {

    }

    @Override
    public final void onSecondBundle(int code, Bundle data) {

    }

    /**
     * Static, so callbacks can pass the activity in. A 404 sets notFoundError, which onPageChanged
     * turns into result 113. For folders the server errors are replaced with a folder message; for
     * other items they are replaced only when no entry is enabled. Save is re-enabled and progress
     * dismissed even when the error is null.
     */
    public static void handleSaveError(ObraTecActivity activity, ErrorResponse error) {
        if (error != null) {
            if (error.getStatusCode() == 404) {
                activity.notFoundError = true;
                if (activity.itemType == ItemType.FOLDER) {
                    error.getErrorList().clear();
                    error.getErrorList().add(AppUtils.createSimpleItem(Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_activity_edit_my_stuff_problem_saving_folder)));
                } else if (!AppUtils.hasEnabledEntry(error)) {
                    error.getErrorList().clear();
                    error.getErrorList().add(AppUtils.createSimpleItem(Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_activity_edit_my_stuff_problem_saving_item)));
                }
            }
            activity.showMessage(error, NoticeType.ERROR, 187);
        }
        activity.setSaveEnabled(true);
        activity.dismissProgress();
    }

    /**
     * Uses the folder message for folders. For items, a non-null updated item replaces the current
     * one, so finishWithResult returns the saved version. Then a toast is shown and the screen
     * finishes.
     */
    public static void onSaveSucceeded(ObraTecActivity activity, boolean isFolder, MyStuffItem updatedItem) {
        String message = activity.getResources().getString(R.string.label_activity_on_edit_item_updated);
        if (isFolder) {
            message = activity.getResources().getString(R.string.label_activity_on_edit_folder_updated);
        } else {
            if (updatedItem != null) {
                activity.item = updatedItem;
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
        activity.finishWithResult();
    }

    /**
     * Starts saving for the current action. Folder actions do nothing here, and EDIT_ITEM requires
     * item to be non-null, because its tokens and updatedAt are read directly.
     */
    public final void submitEdit() {

        switch (editAction) {
            case CREATE_ITEM:
                itemDraft = null;
                // The draft carries the title, the crop coordinates and the remote image URL; crop
                // values are still NO_VALUE when nothing set them.
                if (AppUtils.isNotBlank(draftTitle)) {
                    itemDraft = new UploadItem();
                    itemDraft.setTitle(draftTitle);
                    itemDraft.setCropX(cropX);
                    itemDraft.setCropY(cropY);
                    itemDraft.setImageUrl(imageUrl);
                }

                uploadUri = null;
                if (itemType == ItemType.IMAGE) {
                    uploadUri = selectedImageUri;
                } else {
                    uploadUri = docUri;
                }

                // The metered-network dialog appears only when the network is metered, the user
                // flag is on and cellular uploads are allowed. The break then skips the upload,
                // which resumes through result code 5. When cellular is not allowed, the upload
                // starts straight away.
                if (NetworkUtils.isActiveNetworkMetered(this) && isUserFlagEnabled("dsma_mobile_upload_via_cellular")) {
                    if(AppUtils.isCellularUploadAllowed(getUserPrefs())) {
                        DsmaDialogFragment.DsmaDialogBuilder builder = new DsmaDialogFragment.DsmaDialogBuilder();
                        builder.preferenceKey = "dsma_mobile_upload_via_cellular";
                        builder.message = getString(R.string.label_dsma_uploading_on_metered);
                        builder.hideCancel = true;
                        builder.requestCode = 5;
                        DsmaDialogFragment dialogFragment = builder.build();
                        dialogFragment.showDialogFragment(getSupportFragmentManager(), DsmaDialogFragment.class.getName());
                        break;
                    }
                }

                uploadNewItem();
                break;
            case EDIT_FOLDER:
            case CREATE_FOLDER:
                break;
            case EDIT_ITEM:
                // Sends success to onSaveSucceeded with the value cast to MyStuffItem, and sends
                // failures to handleSaveError; completion does nothing.
                ErrorCallback errorCallback = new ErrorCallback() {
                    @Override
                    public final void onSuccess(Object value) {
                        MyStuffItem myStuffItem = (MyStuffItem) value;
                        onSaveSucceeded(ObraTecActivity.this, false, myStuffItem);
                    }

                    @Override
                    public final void onError(ErrorResponse value) {
                        handleSaveError(ObraTecActivity.this, value);
                    }

                    @Override
                    public final void onComplete() {

                    }
                };
                // Image items send only the two texts, updatedAt and the operation pair; every
                // other type also sends the image URI, crop, URL and upload flag through
                // uploadItem.
                if (itemType == ItemType.IMAGE) {
                    myStuffApi.updateItemFields(item.getFolderToken(), item.getToken(), binding.errorView.descriptionInput.getText().toString(), binding.errorView.titleInput.getText().toString(), item.getUpdatedAt(), operationId, operationName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(errorCallback);
                    disposables.add(errorCallback);
                } else {
                    myStuffApi.uploadItem(item.getFolderToken(),
                            item.getToken(),
                            binding.errorView.descriptionInput.getText().toString(),
                            binding.errorView.titleInput.getText().toString(),
                            selectedImageUri,
                            cropX,
                            cropY,
                            imageUrl,
                            imageUploadFlag,
                            item.getUpdatedAt(),
                            operationId,
                            operationName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(errorCallback);
                    disposables.add(errorCallback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for the listed document types, including VIDEO. For CREATE_ITEM the type is
     * worked out again from docUri's MIME type: an IMAGE result moves docUri into selectedImageUri
     * and returns false, and a LINK result also returns false. Types not listed, such as IMAGE and
     * NOTE, return false.
     */
    public final boolean resolveDocumentType() {
        if (itemType == null) {
            Log.e(ObraTecActivity.class.getName(), "ItemType is null");
            return false;
        }


        switch (itemType) {
            case OTHER_DOCUMENT:
            case PDF:
            case EXCEL:
            case POWERPOINT:
            case WORD:
            case AUDIO:
            case VIDEO:
                if (editAction == ItemAction.CREATE_ITEM) {
                    String type = AppUtils.getMimeType(docUri);
                    itemType = MyStuffItem.typeForMimeType(type);

                    if (itemType == ItemType.IMAGE) {
                        selectedImageUri = docUri;
                        docUri = null;

                        return false;
                    }
                    return itemType != ItemType.LINK;
                }

                return true;
        }
        return false;
    }

    @Override
    public final void onReset() {
        binding.actionsView.avatarImage.setImageDrawable(null);
        cropX = NO_VALUE;
        cropY = NO_VALUE;
        draftTitle = "";
        selectedImageUri = null;
        imageUrl = "";
        imageUploadFlag = "yes";
        imageOptions.options.remove("6_no_image");

        adjustLayout(true);
        updateChooseImageText(true);

        // Save button
        MenuItem itemSave = binding.statusView.toolbar.getMenu().findItem(R.id.action_save);
        itemSave.setEnabled(canSave());
    }

    /**
     * Parcel taken from the key_parcel_wrap extra; the EDIT_ROLL setup and the landscape tablet
     * layout read it.
     */
    public Wrap wrappedItem;

    public final void openPicker() {
        // Opens the image picker aimed at the current folder rather than at an item.
        ShareTarget shareTarget = new ShareTarget();
        shareTarget.folder = currentFolder;
        PickImageDialogFragment pickImageDialogFragment = PickImageDialogFragment.newInstance(shareTarget, false);
        pickImageDialogFragment.showDialogFragment(getSupportFragmentManager(), PickImageDialogFragment.class.getName());
    }

    /**
     * The choose-image button: an edited item picks its image through showDialog, a folder picks
     * its cover through openPicker.
     */
    public final void selectImage() {
        if (item != null) {
            showDialog();
        } else {
            openPicker();
        }
    }

    public User pendingTask;

    public final void showDialog() {
        // Opens the same picker aimed at the current item.
        ShareTarget collection = new ShareTarget();
        collection.item = item;
        PickImageDialogFragment pickImageFragment = PickImageDialogFragment.newInstance(collection, false);
        pickImageFragment.showDialogFragment(getSupportFragmentManager(), PickImageDialogFragment.class.getName());
    }

    public ProgressDialog progressDialog2;

    /**
     * The null check covers calls made before onCreate creates the dialog; resetting isSaving
     * keeps a later saved state from showing the dialog again.
     */
    public final void dismissProgress() {
        isSaving = false;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    @Override
    public final void onDocUrl(@NonNull String url) {
        // Shows the given URL in a web dialog on this activity's fragment manager.
        AppUtils.showWebDialog(getSupportFragmentManager(), url);
    }

    @Override
    public final void onDocReady(MyStuffItem myStuffItem, @NonNull String items, String imageUrl) {
        binding.errorView.descriptionInput.setText(items);
        if (AppUtils.isNotBlank(imageUrl)) {
            onUriPicked(Uri.parse(imageUrl), currentFolder);
        }
    }

    public final void onCancel7() {
    }

    @Override
    public final void onImagePicked(String imageUrl) {
        this.imageUrl = imageUrl;
        selectedImageUri = null;

        PreferenceItem mystuffTheme = remoteConfig.findSettingByKey("mystuff_theme");
        if(!((mystuffTheme != null && mystuffTheme.getCurrentValue().equals("less_colorful")) || editAction != ItemAction.EDIT_FOLDER || !isUserFlagEnabled("dsma_saving_folder_images"))) {
            String dsmaDialogTitle = getString(R.string.label_dsma_change_folder_image_title);
            DsmaDialogFragment.createDialogWithKeys(dsmaDialogTitle, 3, getString(R.string.label_dsma_change_folder_image), "dsma_saving_folder_images").showDialogFragment(getSupportFragmentManager(), DsmaDialogFragment.class.getName());
            return;
        }

        applyImageChange();
    }
}

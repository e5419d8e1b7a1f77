/*
 * A transparent, dialog-sized activity that takes content shared into the app and passes it to a
 * QuickSharePresenter built from the application component's providers. A clipboard callback
 * starts the login check through presenter.showAddDialog, at most once per validation. If the user
 * is not logged in, dismissPicker puts an AuthenticationFragment on the back stack. After login,
 * onAttached and showFab lead to showSearch, which pops that fragment, and to clearResults, which
 * injects repositories and starts the version check. refreshFolders copies the share intent into
 * the presenter, which picks one of the QuickSaveFragment dialogs, each reused by tag. On tablets
 * the window fills the screen while a fragment is on the back stack, and otherwise uses the dialog
 * dimensions.
 */
package com.tallatia.tallatia.app.presentation.features.quicksave.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.account2.AccountRepository;

import analytics.AnalyticsTracker;

import app.callbacks5.Attachable;

import app.authentication.AuthenticationFragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpActivity;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import folderview2.FolderActionListener;
import folderview2.FolderDetailView;
import folderview2.FolderPickerView;
import folderview2.RetryListener;

import deeplink.DeepLink;

import app.di.AppComponent;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.content.EditPermission;

import quicksave.dialog.QuickSaveFragment;
import quicksave.QuickShareForegroundReceiver;

import app.network.session.UserSessionSource;

import app.network.redirect.UpdateRepository;

import util.AppUtils;

import app.util.DialogWindowUtils;

public class QuickShareActivity extends MvpActivity implements FolderDetailView,
        RetryListener, FolderActionListener, Attachable {

    /**
     * Starts as the presenter built in onCreate; setPresenter can replace it through a cast.
     */
    public FolderPickerView presenter;

    /**
     * Makes onClipboardReceived start the login check only once. It is saved in
     * onSaveInstanceState and restored in onCreate, so recreating the activity does not start the
     * check again.
     */
    public boolean accountValidated = false;
    public final QuickShareForegroundReceiver movedToForegroundReceiver = new QuickShareForegroundReceiver(this);
    /**
     * Timestamp of the last accepted clipboard event, passed to checkBiometricLock by hideLoader;
     * it stays 0 if no event has arrived.
     */
    public long lastTimestamp = 0L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent component = ((Tallatia) getApplication()).appComponent;
        // uiStyle, appPrefs, lppRepository and isTablet are not declared here, so they come from
        // MvpActivity.
        uiStyle = component.uiStyleProvider.get();
        appPrefs = component.sessionManagerProvider.get();

        lppRepository = component.updateRepositoryProvider.get();

        UserSessionSource uploader = component.userSessionSourceProvider.get();
        AnalyticsTracker localStore = component.analyticsTrackerProvider.get();
        UpdateRepository appInfoRepository = component.updateRepositoryProvider.get();
        AccountRepository sessionManager = component.accountStoreProvider.get();
        presenter = new QuickSharePresenter(uploader, localStore, appInfoRepository, sessionManager);
        // Transparent background, so only the content of the layout is drawn over whatever is
        // behind the activity.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.quick_share_activity);
        initPresenter(this, presenter);

        if (savedInstanceState != null) {
            accountValidated = savedInstanceState.getBoolean("parcel_is_account_validated");
            // In this class only dismissPicker adds to the back stack. A non-empty stack after
            // recreation therefore means the sign-in fragment was showing, and tablets go full
            // screen again.
            int childCount = getSupportFragmentManager().getBackStackEntryCount();
            if (childCount > 0 && isTablet) {
                resizeToScreen();
            }
        }

        IntentFilter movedToForegroundFilter = new IntentFilter();
        movedToForegroundFilter.addAction("Tallatia::QuickShareMovedToForeground");
        // Registered in onCreate but unregistered in onStop. After a stop, onRestart registers the
        // receiver again.
        LocalBroadcastManager.getInstance(this).registerReceiver(movedToForegroundReceiver, movedToForegroundFilter);
    }

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        this.presenter = (FolderPickerView) presenter;
    }

    @Override
    public final void onAttached() {
        // A login from the quick share screen succeeded (Attachable): validation can go on. The user is stored where
        // quick save's load reads it (the app's signed-in start stores it), and the sign-in screen is left for the load.
        presenter.finishSelection();
        Tallatia app = (Tallatia) getApplication();
        app.getComponent().getRepository().saveUser(app.appComponent.accountStoreProvider.get().getUser());
        presenter.showFab();
    }

    @Override
    public final void refreshFolders() {
        Intent intent = getIntent();
        String mimeType = intent.getType();
        if (AppUtils.isNotBlank(mimeType)) {
            if (mimeType.contains("image")) {
                presenter.showRename("image");
            } else if (mimeType.contains("application")) {
                presenter.showRename("application");
            } else if (mimeType.contains("video")) {
                presenter.showRename("video");
            } else if (mimeType.contains("audio")) {
                presenter.showRename("audio");
            } else if (mimeType.contains("*/*")) {
                presenter.showRename("application");
            }
        }

        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // getStringExtra returns null for a missing extra, and that null is stored as it is.
        presenter.setHeaderTitle(text);
        String placeholderText = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        presenter.setPlaceholder(placeholderText);

        // Both reads use the same EXTRA_STREAM key. A share normally carries either one stream or
        // a list; if both were non-null, addItems below would replace the single URI.
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        ArrayList<Uri> uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            presenter.setSubtitleText(uri.toString());
        }

        if (AppUtils.isNotEmpty(uriList)) {
            List<String> uriStringList = new ArrayList<>();
            for (Uri uri2 : uriList) {
                uriStringList.add(uri2.toString());
            }
            presenter.addItems((ArrayList<String>) uriStringList);
        }
        // Runs only after every field is set, because hideFab routes on the type, the text and the
        // URI list together.
        presenter.hideFab();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Resources resources = getResources();
        int WIDTH = resources.getDimensionPixelOffset(R.dimen.quick_save_dialog_width);
        int HEIGHT = resources.getDimensionPixelOffset(R.dimen.quick_save_dialog_height);
        // A tablet showing the sign-in fragment fills the screen; in every other case the window
        // takes the dialog dimensions.
        if (isTablet && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            resizeToScreen();
        } else {
            DialogWindowUtils.setTabletLayout(this, getWindow(), WIDTH, HEIGHT);
        }
    }

    @Override
    public final void showNamedItem(@NonNull String filePath, @NonNull String label, @NonNull String fileName) {
        String TAG = QuickSaveFragment.class.getName();
        // Looking the fragment up by tag means a repeated call shows the existing dialog again
        // instead of creating a second one.
        BaseDialogFragment saveDialogFragment = (QuickSaveFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (saveDialogFragment == null) {
            EditPermission editPermission = EditPermission.DONT_EDIT;
            Uri sdCardUri = Uri.parse(fileName);
            ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(sdCardUri);
            QuickSaveFragment quickSaveFragment = new QuickSaveFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable(EditPermission.class.getName(), editPermission);
            arguments.putString("key_title", filePath);
            arguments.putString("key_share_text", label);
            arguments.putBoolean("key_share_to_tallatia", true);
            arguments.putParcelableArrayList("key_uri_list", uriList);
            arguments.putBoolean("key_on_complete_finish_activity", true);
            arguments.putString("key_mime_type", "text/*");
            quickSaveFragment.setArguments(arguments);
            saveDialogFragment = quickSaveFragment;
        }
        saveDialogFragment.showDialogFragment(getSupportFragmentManager(), TAG);
    }

    @Override
    public final void showSearch() {
        if (isTablet) {
            DialogWindowUtils.applyTabletDialogSize(this, getWindow());
        }
        FragmentManager fm = getSupportFragmentManager();
        // popBackStackImmediate removes the sign-in fragment synchronously, before the frame's
        // remaining views are cleared.
        fm.popBackStackImmediate();
        FrameLayout layout = findViewById(R.id.quick_share_frame_layout);
        layout.removeAllViews();
    }

    @Override
    public final void addAttachment(DeepLink deepLink) {
    }

    @Override
    public final void onRetry() {
        presenter.showFab();
    }

    @Override
    public final void clearResults() {
        // Every dependency is set on the presenter before dismissMenu starts the version check.
        // Later calls such as loadBublups read those fields.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent();
        presenter.setPickerHandler(component.profileServiceProvider.get());
        presenter.setListener(component.itemApiProvider.get());
        presenter.setSearchResult(component.getRepository());
        presenter.setDataSource(component.getRepository());
        presenter.showMoveTarget(component.specialFoldersInfoProvider.get());
        presenter.setAdapter(component.organizationRepositoryProvider.get());
        presenter.showInfo(component.organizationAccessCheckerProvider.get());
        presenter.dismissMenu();
    }

    @Override
    public final void shareWithMembers(@NonNull String mimeType, @NonNull List<String> uriList) {
        ArrayList<Uri> actualUriList = new ArrayList<>();
        for (String eachUri : uriList) {
            actualUriList.add(Uri.parse(eachUri));
        }
        String TAG = QuickSaveFragment.class.getName();
        BaseDialogFragment saveDialogFragment = (QuickSaveFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (saveDialogFragment == null) {
            EditPermission editPermission;
            // A single URI allows editing and several do not; sharing three photos, for example,
            // gives DONT_EDIT.
            if (actualUriList.size() == 1) {
               editPermission = EditPermission.ALLOW_EDIT;
               saveDialogFragment = QuickSaveFragment.newUriListInstance(editPermission, actualUriList, mimeType, true, true);
            } else {
                editPermission = EditPermission.DONT_EDIT;
                saveDialogFragment = QuickSaveFragment.newUriListInstance(editPermission, actualUriList, mimeType, true, true);
            }
        }
        saveDialogFragment.showDialogFragment(getSupportFragmentManager(), TAG);
    }

    @Override
    public final void openFile(@NonNull String result, @NonNull String mimeType) {
        String TAG = QuickSaveFragment.class.getName();
        BaseDialogFragment saveDialogFragment = (QuickSaveFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (saveDialogFragment == null) {
            // Text-only share: the presenter passes the title and the share text here, and editing
            // is not allowed.
            saveDialogFragment = QuickSaveFragment.newShareTextInstance(EditPermission.DONT_EDIT, result, mimeType, true, true);
        }
        saveDialogFragment.showDialogFragment(getSupportFragmentManager(), TAG);
    }

    @Override
    public final void onFolderActionSelected(@NonNull Folder2 folder, @NonNull MyStuffItem folderItem) {
        String message = getString(R.string.label_activity_sharing_data_saved_to, folder.getName());
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void hideLoader() {
        // Uses the last clipboard timestamp, which is 0 if no clipboard event has been accepted.
        checkBiometricLock(lastTimestamp);
    }

    @NonNull
    @Override
    public final String getFolderName() {
        return getString(R.string.label_error_message_mandatory_update);
    }

    @Override
    public final boolean isFolderInfoScreen() {
        return true;
    }

    @Override
    public final void onPageChanged(int position) {
        super.onPageChanged(position);
        // Position 178 starts the login check again; onIndexChanged with the same value closes the
        // activity instead.
        if (position == 178) {
            presenter.showAddDialog();
        }
    }

    @Override
    public final void onFirstBundle(int i, Bundle bundle) {
        // Index 18 reloads through presenter.clearFilters, which calls loadBublups.
        if (i == 18) {
            presenter.clearFilters();
        }
    }

    @Override
    public final void onSecondBundle(int i, Bundle bundle) {
        super.onSecondBundle(i, bundle);
        if (i == 18) {
            try {
                // The store app's market URI is tried first and the store web page second; if
                // neither can be opened, nothing happens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tallatia.tallatia")));
            } catch (ActivityNotFoundException ex) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.tallatia.tallatia")));
                } catch (ActivityNotFoundException ex2) {
                }
            }
        }
    }

    @Override
    public final void onIndexChanged(int i) {
        if (i == 178) {
            finish();
        }
    }

    public final void resizeToScreen() {
        Point size = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        // The window's layout parameters are set to the size of the default display.
        display.getSize(size);
        int height = size.y;
        int width = size.x;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = height;
        params.width = width;
        getWindow().setAttributes(params);
    }

    @Override
    public final void onClipboardReceived(String query, long timestamp) {
        // Once the presenter records a completed login, later clipboard events are ignored.
        if (presenter.hasSelection()) {
            return;
        }
        lastTimestamp = timestamp;
        // A tablet, or a phone in portrait, starts the check on the first event. A phone in
        // landscape sets only the timestamp and waits for a later event. Setting the flag
        // afterwards keeps a second event from starting the check again.
        if ((isTablet || !isLandscape()) && !accountValidated) {
            setProgressVisible(true);
            presenter.showAddDialog();
            accountValidated = true;
        }
    }

    @Override
    public final void dismissPicker() {
        if (isTablet) {
            resizeToScreen();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace plus addToBackStack makes the back stack count non-zero, which changes the
        // behaviour of onResume, onCreate and onToggled; showSearch pops this entry again.
        transaction.replace(R.id.quick_share_frame_layout, new AuthenticationFragment(), AuthenticationFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onToggled(boolean isEnabled) {
        // While the sign-in fragment is on the back stack, the toggle is not passed to the base
        // class.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Block default behaviour
        } else {
            super.onToggled(isEnabled);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        IntentFilter movedToForegroundFilter = new IntentFilter();
        movedToForegroundFilter.addAction("Tallatia::QuickShareMovedToForeground");
        LocalBroadcastManager.getInstance(this).registerReceiver(movedToForegroundReceiver, movedToForegroundFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(movedToForegroundReceiver);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the login check is not started again after recreation.
        outState.putBoolean("parcel_is_account_validated", accountValidated);
    }

    @Override
    public final void releasePresenter() {
        // Detaches the presenter from this activity's lifecycle before telling it that the view is
        // destroyed.
        presenter.detachFromLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
        presenter.onViewDestroyed();
    }
}

/*
 * Screen that shows a PickFolderFragment in its one frame, styled as a floating window on tablets.
 * Its inputs travel as five parcelable intent extras. onCreate reads them into the public fields
 * and copies them unchanged, under the same keys, into the fragment's arguments. The view, window
 * styling and provider-supplied stores are set up before the fragment is added, and onResume
 * reapplies the tablet window size.
 */
package com.tallatia.tallatia.common.quicksave.folderselector;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData;
import com.tallatia.tallatia.app.presentation.base.BaseActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;

import attachment.Attachment;
import app.folderselect.PickFolderFragment;
import app.di.AppComponent;
import app.parcel.ActionRequest;
import app.parcel.MediaDraft;
import compat.ResourceUtils;
import app.util.DialogWindowUtils;

public class SelectFolderActivity extends BaseActivity
{
    public static final int DEFAULT_VALUE = 0;

    public Folder2 selectedFolder;
    public ActionRequest moveConfig;
    public Attachment sharingInfo;
    public MediaDraft saveLink;
    public SuggestionSaveMetaData saveMetaData;

    /**
     * Builds an intent that carries only a move config whose action is "set_as_folder_image". The
     * folder, link, sharing and metadata extras are left out, so onCreate reads them as null.
     */
    public static Intent newIntent(@NonNull Context context)
    {
        Intent intent = new Intent(context, SelectFolderActivity.class);
        ActionRequest moveConfig = new ActionRequest();
        moveConfig.action = "set_as_folder_image";
        intent.putExtra("move_config", moveConfig);

        return intent;
    }

    //region Activity methods
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_folder);

        // On tablets the window background is made transparent, so only the layout itself is
        // drawn.
        if (getResources().getBoolean(R.bool.is_tablet_device)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getWindow().setStatusBarColor(ResourceUtils.ColorCompat.getColor(this, R.color.black));

        // Assumes the application's component is a ScreenComponent, otherwise this cast throws.
        // The settings store comes from it, and the other three dependencies come from the
        // AppComponent it wraps.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ((Tallatia) getApplicationContext()).getComponent();
        AppComponent component = screenComponent.appComponent;
        this.settingsStore = screenComponent.settingsStoreProvider.get();
        this.uiStyle = component.uiStyleProvider.get();
        this.appPrefs = component.appPrefsProvider.get();
        this.lppRepository = component.lppRepositoryProvider.get();

        // Extras absent from the intent come back as null and are handed to the fragment as null.
        moveConfig = getIntent().getParcelableExtra("move_config");
        selectedFolder = getIntent().getParcelableExtra("Save_selected_folder");
        saveLink = getIntent().getParcelableExtra("save_link");
        sharingInfo = getIntent().getParcelableExtra("key_sharing_info");
        saveMetaData = getIntent().getParcelableExtra("key_save_meta_data");

        // Registered disabled, so until something enables it the dispatcher skips it and back
        // presses fall through to other handlers or the default behaviour.
        OnBackPressedCallback callback = new BackPressCallback(false);
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The fragment is created only on first launch. After recreation the fragment manager
        // restores it with its arguments, and replacing it again would discard that restored
        // instance.
        if (savedInstanceState == null) {
            Fragment pickFolderFragment = new PickFolderFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("Save_selected_folder", selectedFolder);
            bundle.putParcelable("move_config", moveConfig);
            bundle.putParcelable("key_sharing_info", sharingInfo);
            bundle.putParcelable("save_link", saveLink);
            bundle.putParcelable("key_save_meta_data", saveMetaData);

            pickFolderFragment.setArguments(bundle);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activity_select_folder_change_folder_frame_layout, pickFolderFragment, PickFolderFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        DialogWindowUtils.setTabletLayout(this, getWindow(), getResources().getDimensionPixelOffset(R.dimen.quick_save_dialog_width), getResources().getDimensionPixelOffset(R.dimen.quick_save_dialog_height));
    }
    //endregion
}

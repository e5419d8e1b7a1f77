package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui;

import static app.dialogs3.ChangeLayoutDialogTest.openFolder;
import static app.folderview.FolderAccessorsKt.copyForInfo;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FolderRoutes;

/** Folder info: the shown folder's name, location, owner and item count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class FolderInfoTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Test
    public void folderInfoShowsTheFoldersNameAndItemCount() throws Exception {
        String email = "folder-info@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        folders.addItem(recipes, "Bread", "https://example.com/bread");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        Folder2 home = shownFolder(activity, folders.root(email), "Recipes").viewModel.getCurrentFolder();
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Recipes", recipes, "Soup");

        // Started as the offline folder view's "Folder info" row starts it (OfflineFolderFragment); the online
        // folder view has no options menu in this version.
        Folder2 folder = opened.viewModel.getCurrentFolder();
        Intent intent = new Intent(activity, FolderInfoActivity.class)
                .putExtra("key_parcel_folder", copyForInfo(folder))
                .putExtra("key_sub_folder_count", 0)
                .putExtra("key_item_count", folder.getSortedItems().size());
        FolderInfoActivity info = Robolectric.buildActivity(FolderInfoActivity.class, intent).setup().visible().get();
        assertEquals("Recipes", info.binding.typeText.getText().toString()); // the header's title row
        assertEquals("My Stuff ", info.binding.dateText.getText().toString()); // the location row: its ancestors' names
        assertTrue(info.findViewById(com.tallatia.tallatia.R.id.activity_folder_info_scroll_view).getHeight() > 0); // the rows scroll
        assertEquals("Ana", info.binding.subtitleText.getText().toString()); // the creator row: the owner, not a former member
        assertEquals("2", info.binding.sizeText.getText().toString()); // the item count row
        assertEquals("Folders", info.binding.labelText.getText().toString()); // the sub-folder count's header
        assertEquals("Folder info", info.binding.toolbar.getTitle().toString()); // the screen names itself and its parts
        assertEquals("Storage", ((android.widget.TextView) info.findViewById(com.tallatia.tallatia.R.id.activity_folder_info_storage_header)).getText().toString());
        intent.putExtra("key_parcel_folder", home.copy()); // My Stuff's root, the home folder
        info = Robolectric.buildActivity(FolderInfoActivity.class, intent).setup().visible().get();
        assertEquals("My Stuff", info.binding.typeText.getText().toString());
        assertEquals("Home", info.binding.dateText.getText().toString()); // the location row
    }
}

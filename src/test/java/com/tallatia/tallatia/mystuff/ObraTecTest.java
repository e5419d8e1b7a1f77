/*
 * Robolectric tests of the item form activity, all sharing one test server that the class rule
 * starts. Each test stores a session for its own user, opens the home screen and builds the form
 * from an intent that carries the edit action and the current folder; that intent is either built
 * by hand or taken from the one that card details' Edit started. The tests then drive the form's
 * views directly and check the toolbar menu, the fields, the image area and what reaches the
 * server or the package manager. Asynchronous steps are waited for through CardDetailsTest.await,
 * whose lambdas return null until their condition holds.
 */
package com.tallatia.tallatia.mystuff;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.contracts.MediaPickerBottomSheet;
import app.galvedex.GalveDexDialogTest;
import app.picker.PickImageDialogFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.ItemAction;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.FolderRoutes;
import server.ItemRoutes;

/** The item form (ObraTecActivity): a new item needs a title, a description, an image or a file before it can be saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ObraTecTest {
    /**
     * The rule is static, so all three tests share one server; each test uses its own email so
     * their folders and items stay apart.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Test
    public void newItemWithoutTitleDescriptionOrFileCannotBeSaved() throws Exception {
        String email = "empty-form@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        // The folder fragment is needed only for its view model's current folder, which the intent
        // below hands to the form as the folder to create the item in.
        FolderViewFragment folder = shownFolder(home, root, null);

        // Started as the plus menu's "add" would start it (the plus button's handler is a held-out merged class).
        Intent intent = new Intent(home, ObraTecActivity.class)
                .putExtra("key_edit_actionr", ItemAction.CREATE_ITEM)
                .putExtra("key_parcel_folder", folder.viewModel.getCurrentFolder());
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window, so clicks, menus and layout behave as on a device.
        ObraTecActivity form = Robolectric.buildActivity(ObraTecActivity.class, intent).setup().visible().get();
        Menu menu = form.binding.statusView.toolbar.getMenu();
        assertTrue(form.binding.statusView.toolbar.getNavigationIcon() != null); // the close its click serves
        // With every field empty, save is disabled, so performIdentifierAction reports the action
        // as unhandled, the form stays open and the root folder gets no item.
        assertFalse(menu.findItem(R.id.action_save).isEnabled());
        assertFalse(menu.performIdentifierAction(R.id.action_save, 0));
        assertFalse(form.isFinishing());
        assertEquals(0, ItemRoutes.of(StartTest.server).titles(root).size());
        assertEquals("Choose an image", form.binding.actionsView.bodyText.getText().toString());

        // The description input is the title's field (see the edit test below), so a title alone
        // is enough to turn save on without any click.
        form.binding.errorView.descriptionInput.setText("Soup");
        assertTrue(menu.findItem(R.id.action_save).isEnabled());
    }

    /**
     * Card details' Edit opens the item form; its image's "From this website" (the media picker's onDismiss) lists the
     * images of the item's page; the one tapped is the item's image once saved.
     */
    @Test
    public void anImageOfTheItemsPageChosenInTheFormIsSavedAsTheItemImage() throws Exception {
        String email = "form-image@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        folders.addItem(root, "Soup", "https://example.com/soup");
        String bowl = "https://example.com/bowl.png";
        // The server reports this one image for the item's page, so the "From this website" picker
        // below should list exactly one row.
        ItemRoutes.of(StartTest.server).pageImages.put("https://example.com/soup", List.of(bowl));
        folders.layout(root, "list");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        CardDetailsFragment card = CardDetailsTest.openDetails(shownFolder(home, root, "Soup"), "Soup");

        card.getView().findViewById(R.id.list_item_details_edit).performClick();
        // Edit starts the form for a result from the home activity; the test takes that recorded
        // intent and builds the form from it, so the form gets exactly the extras card details put
        // on it.
        Intent edit = EmailTest.startedForResult(home, ObraTecActivity.class.getName()).intent;
        ObraTecActivity form = Robolectric.buildActivity(ObraTecActivity.class, edit).setup().visible().get();
        assertEquals("Edit item", form.binding.statusView.toolbar.getTitle().toString());
        assertEquals("Soup", form.binding.errorView.descriptionInput.getText().toString()); // the title's field
        form.binding.actionsView.bodyText.performClick();
        // The sheet is found by its class-name tag and waited for, because the click only
        // schedules its display.
        MediaPickerBottomSheet sheet = CardDetailsTest.await(() -> (MediaPickerBottomSheet)
                form.getSupportFragmentManager().findFragmentByTag(MediaPickerBottomSheet.class.getName()));
        TextView fromWebPage = (TextView) sheet.viewBinding.fragmentMediaPickerFromWebPage;
        assertTrue(fromWebPage.isShown());
        assertEquals("From this website", fromWebPage.getText().toString());
        // On the item form the sheet offers image sources only, so video capture stays gone.
        assertEquals(View.GONE, sheet.viewBinding.fragmentMediaPickerTakeVideo.getVisibility());
        fromWebPage.performClick();
        PickImageDialogFragment pick = CardDetailsTest.await(() -> (PickImageDialogFragment)
                form.getSupportFragmentManager().findFragmentByTag(PickImageDialogFragment.class.getName()));
        // Waits until the picker's list has laid out one child, matching the single page image set
        // up on the server.
        assertTrue(CardDetailsTest.await(() -> pick.binding != null && pick.binding.itemList.getChildCount() == 1 ? true : null));
        // The picker's toolbar, whose close icon dismisses it, sits above the images.
        assertTrue(pick.binding.footer.toolbar.getNavigationIcon() != null && pick.binding.footer.getRoot().getBottom() <= pick.binding.itemList.getTop());
        pick.binding.itemList.getChildAt(0).findViewById(R.id.pick_an_image_list_item_image_view).performClick();
        // Tapping the row stores the page image's URL on the form itself, before anything is
        // saved.
        assertEquals(bowl, form.imageUrl);
        // "Choose a new image" (in the row adjustLayout puts under the image area) lies below the image, not over it.
        View words = form.binding.actionsView.bodyText, image = form.binding.actionsView.contentLayout;
        // getLocationInWindow fills [x, y]; index 1 is the top edge, so with the image at y = 200
        // and 300 high, the words must start at y ≥ 500.
        int[] wordsAt = new int[2], imageAt = new int[2];
        form.binding.actionsView.getRoot().requestLayout(); // as the image's load does (Robolectric decodes none)
        assertTrue(CardDetailsTest.await(() -> {
            words.getLocationInWindow(wordsAt);
            image.getLocationInWindow(imageAt);
            return image.getHeight() > 0 && wordsAt[1] >= imageAt[1] + image.getHeight() ? true : null;
        }));

        form.binding.statusView.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        // Saving goes through the server, so the form only finishes later; the saved item then
        // carries the chosen URL as its image's full URL.
        assertTrue(CardDetailsTest.await(() -> form.isFinishing() ? true : null));
        assertEquals(bowl, form.item.getImageInfo().getFullUrl());
    }

    /** A new user's "Take a picture" on the form's image asks for the camera; once it is granted the camera app is asked for a photo. */
    @Test
    public void takeAPictureGrantedTheCameraAsksTheCameraAppForAPhoto() throws Exception {
        String email = "form-camera@example.com";
        StartTest.storeSession(email);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        Intent intent = new Intent(home, ObraTecActivity.class).putExtra("key_edit_actionr", ItemAction.CREATE_ITEM).putExtra("key_parcel_folder",
                shownFolder(home, FolderRoutes.of(StartTest.server).root(email), null).viewModel.getCurrentFolder());
        ObraTecActivity form = Robolectric.buildActivity(ObraTecActivity.class, intent).setup().visible().get();
        // A fake camera activity is registered so the package manager can resolve the capture
        // intent; the filter carries CATEGORY_DEFAULT, which Android requires for an activity to
        // match an implicit intent.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(form.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(form.getPackageManager()).addIntentFilterForActivity(camera, capture);

        form.binding.actionsView.bodyText.performClick();
        MediaPickerBottomSheet sheet = CardDetailsTest.await(() -> (MediaPickerBottomSheet)
                form.getSupportFragmentManager().findFragmentByTag(MediaPickerBottomSheet.class.getName()));
        sheet.viewBinding.fragmentMediaPickerTakePicture.performClick();
        // The shadow records the last permission request, which only appears after the sheet's
        // click has been handled, hence the wait.
        ShadowActivity.PermissionsRequest asked = CardDetailsTest.await(() -> shadowOf(form).getLastRequestedPermission());
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no permission dialog, so the grant is applied to the application and
        // the result callback is called by hand with the same request code and permissions.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult photo = GalveDexDialogTest.startedFor(form, MediaStore.ACTION_IMAGE_CAPTURE);
        AppLifecycleTracker.lifecycleSuspended = false; // the launch set it; the next test's start must not find it set
        // EXTRA_OUTPUT tells the camera app where to write the photo, so its presence shows the
        // form asked for a full photo at a location of its own.
        assertTrue(photo != null && photo.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
    }
}

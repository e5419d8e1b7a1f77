package app.galvedex;

import static app.carddetails.observers.CardDetailsTest.await;
import static app.dialogs3.ChangeLayoutDialogTest.openFolder;
import static app.dialogs3.ChangeLayoutDialogTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import app.alerts2.ActionClickListener;
import app.alerts2.GenericAlertDialogFragment;
import app.contracts.MediaPickerBottomSheet;
import app.permissions2.PermissionsFragment;
import app.picker.PickImageDialogFragment;
import app.purchase.ui.PurchaseFragment;
import app.ralveto.RalveToFragment;

import imagepreview.PreviewFolderImageDialog;
import menu.MenuListItem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.FolderRoutes;
import server.ImageRoutes;
import server.OfflineRoutes;

/**
 * The folder cover picker: it opens on the image search, and a query shows the server's matching images; an image
 * picked there is previewed and saved as the folder's cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class GalveDexDialogTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * A launch of Android's picker from the media picker sheet sets AppLifecycleTracker.lifecycleSuspended, which
     * nothing clears on return; the static outlives the test here, so the next test's start must not find it set.
     */
    @After
    public void clearLifecycleSuspended() {
        AppLifecycleTracker.lifecycleSuspended = false;
    }

    @Test
    public void coverPickerOpensOnTheImageSearchWhichShowsTheMatchingImages() throws Exception {
        String email = "cover@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String trips = folders.addFolder(email, null, "Trips");
        folders.addItem(trips, "Alps", "https://example.com/alps");
        ImageRoutes images = ImageRoutes.of(StartTest.server);
        String lake = images.addImage("Mountain lake", "Ana", false, png());
        String peak = images.addImage("Snowy mountain peak", "Rui", false, png());
        images.addImage("Beach at dawn", "Eva", false, png());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Trips", trips, "Alps");

        GalveDexDialog picker = showPicker(opened);
        ImageSearchDialogFragment search = (ImageSearchDialogFragment)
                picker.getChildFragmentManager().findFragmentByTag("ImageSearchDialogFragment");
        assertNotNull("the cover picker opens on the image search", search);
        assertEquals("Image search", picker.binding.titleText.getText().toString());
        // The close icon its navigation click serves, and the title on the bar, not in a line under it.
        assertNotNull(picker.binding.toolbar.getNavigationIcon());
        android.graphics.Rect bar = new android.graphics.Rect();
        android.graphics.Rect title = new android.graphics.Rect();
        picker.binding.toolbar.getGlobalVisibleRect(bar);
        picker.binding.titleText.getGlobalVisibleRect(title);
        assertTrue(bar.toShortString() + " " + title.toShortString(), bar.contains(title));

        // A query is typed and sent with the keyboard's search action.
        RecyclerView grid = search.binding.getFragmentImageSearchRecyclerView();
        search.binding.getFragmentImageSearchEditText().setText("mountain");
        search.binding.getFragmentImageSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        List<String> shown = search.viewModel.getSuggestions().stream().map(SuggestedLink::getUrl).collect(Collectors.toList());
        assertEquals(List.of(lake, peak), shown);
        assertEquals(2, grid.getChildCount());
        // The grid is on the screen, each image filling its cell.
        assertTrue(grid.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(grid.getChildAt(0).getHeight(), ((obratec.imagegrid.ImageGridViewHolder) grid.getChildViewHolder(grid.getChildAt(0))).getBinding().photo.getHeight());
    }

    @Test
    public void anImageChosenInTheSearchIsPreviewedAndSavedAsTheFolderCover() throws Exception {
        String email = "coverset@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String trips = folders.addFolder(email, null, "Trips");
        folders.addItem(trips, "Alps", "https://example.com/alps");
        String harbour = ImageRoutes.of(StartTest.server).addImage("Harbour at night", "Ana", false, png());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Trips", trips, "Alps");
        GalveDexDialog picker = showPicker(opened);
        ImageSearchDialogFragment search = (ImageSearchDialogFragment)
                picker.getChildFragmentManager().findFragmentByTag("ImageSearchDialogFragment");
        RecyclerView grid = search.binding.getFragmentImageSearchRecyclerView();
        search.binding.getFragmentImageSearchEditText().setText("harbour");
        search.binding.getFragmentImageSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);

        // A tap on the image's cell picks it (a free image): the picker previews it; Save sets it as the cover.
        grid.getChildAt(0).performClick();
        until(() -> picker.getChildFragmentManager().findFragmentByTag("PreviewFolderImageDialog") != null);
        PreviewFolderImageDialog preview = (PreviewFolderImageDialog)
                picker.getChildFragmentManager().findFragmentByTag("PreviewFolderImageDialog");
        until(() -> preview.isAdded() && preview.binding.saveButton.isShown());
        assertEquals(harbour, preview.viewModel.getSelectedSuggestion().getUrl());
        preview.binding.saveButton.performClick();
        until(() -> !picker.isAdded());
        assertFalse("the picker closes once the cover is saved", picker.isAdded());

        // The folder, opened again, has the chosen image as its cover.
        activity.getOnBackPressedDispatcher().onBackPressed();
        FolderViewFragment reopened = openFolder(activity, folders.root(email), "Trips", trips, "Alps");
        until(() -> reopened.viewModel.getCurrentFolder().getImageInfo() != null
                && harbour.equals(reopened.viewModel.getCurrentFolder().getImageInfo().getFullUrl()));
        assertEquals("image", reopened.viewModel.getCurrentFolder().getDisplayMode());
        assertEquals(harbour, reopened.viewModel.getCurrentFolder().getImageInfo().getFullUrl());
    }

    /** A pick restored further down the results (the position the restored search posts, pageEvent) is scrolled to. */
    @Test
    @Config(qualifiers = "w411dp-h320dp") // the twelve images' three rows overrun the grid
    public void theImageSearchScrollsToARestoredPickFurtherDown() throws Exception {
        FolderViewFragment opened = startOnTrips("coverscroll@example.com");
        for (int i = 1; i <= 12; i++) ImageRoutes.of(StartTest.server).addImage("Fjord " + i, "Ana", false, png());
        GalveDexDialog picker = showPicker(opened);
        ImageSearchDialogFragment search = (ImageSearchDialogFragment)
                picker.getChildFragmentManager().findFragmentByTag("ImageSearchDialogFragment");
        RecyclerView grid = search.binding.getFragmentImageSearchRecyclerView();
        search.binding.getFragmentImageSearchEditText().setText("fjord");
        search.binding.getFragmentImageSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> grid.getAdapter().getItemCount() == 12 && grid.getChildCount() > 0);
        assertNull("the last image is below the screen", grid.findViewHolderForAdapterPosition(11));
        search.viewModel.getPageEvent().setValue(11);
        until(() -> grid.findViewHolderForAdapterPosition(11) != null);
        assertNotNull(grid.findViewHolderForAdapterPosition(11));
    }

    @Test
    public void aPremiumImageTappedWithoutPremiumSearchOffersTheUpgradeWhichOpensThePlans() throws Exception {
        FolderViewFragment opened = startOnTrips("coverpremium@example.com");
        ImageRoutes.of(StartTest.server).addImage("Glacier at noon", "Ana", true, png());
        GalveDexDialog picker = showPicker(opened);
        ImageSearchDialogFragment search = (ImageSearchDialogFragment)
                picker.getChildFragmentManager().findFragmentByTag("ImageSearchDialogFragment");
        RecyclerView grid = search.binding.getFragmentImageSearchRecyclerView();
        search.binding.getFragmentImageSearchEditText().setText("glacier");
        search.binding.getFragmentImageSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);

        // A tap on the premium image's tile (the free plan has no premium search) shows a popup with the upgrade button;
        // a tap on it opens the plans over the search (the free plan was bought on no other platform) and the popup closes.
        grid.getChildAt(0).performClick();
        until(() -> search.getInfoBalloon() != null && search.getInfoBalloon().isShowing());
        Balloon popup = search.getInfoBalloon();
        android.view.View upgrade = popup.getContentView().findViewById(R.id.popup_image_info_upgrade_button);
        assertTrue(upgrade.isShown());
        assertEquals("Upgrade", ((android.widget.TextView) upgrade).getText().toString());
        upgrade.performClick();
        until(() -> search.getChildFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()) != null);
        assertTrue(search.getChildFragmentManager().findFragmentByTag(PurchaseFragment.class.getName()) instanceof PurchaseFragment);
        assertFalse("the popup closes", popup.isShowing());
    }

    @Test
    public void anImageOfTheFolderContentPickedInThePickerIsSavedAsTheFolderCover() throws Exception {
        String email = "coverfolder@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String trips = folders.addFolder(email, null, "Trips");
        String alps = folders.addItem(trips, "Alps", "https://example.com/alps");
        String image = StartTest.server.url() + "offline/images/" + OfflineRoutes.of(StartTest.server).addImage(alps, png()) + "/full";
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Trips", trips, "Alps");
        GalveDexDialog picker = showPicker(opened);

        // The source menu (ActionClickListener 5, which no control posts in this version) lists the sources; its
        // "from folder content" row is tapped, and the folder's images show in the picker.
        new ActionClickListener(5, picker).onClick(picker.binding.getRoot());
        RalveToFragment menu = await(() -> (RalveToFragment) picker.getChildFragmentManager().findFragmentByTag("RalveToFragment"));
        for (Object row : menu.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.menu_image_from_folder_content) menu.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        PickImageDialogFragment content = await(() -> (PickImageDialogFragment)
                picker.getChildFragmentManager().findFragmentByTag("PickImageDialogFragment"));
        until(() -> content.binding != null && content.binding.itemList.getChildCount() == 1);
        assertEquals(image, content.images.get(0).title);
        // Added over the image search, it hides it: its page is opaque.
        assertEquals(255, ((android.graphics.drawable.ColorDrawable) content.binding.getRoot().getBackground()).getAlpha());

        // A tap on the image previews it; Save sets it as the folder's cover.
        content.binding.itemList.getChildAt(0).findViewById(R.id.pick_an_image_list_item_image_view).performClick();
        PreviewFolderImageDialog preview = await(() -> (PreviewFolderImageDialog)
                picker.getChildFragmentManager().findFragmentByTag("PreviewFolderImageDialog"));
        until(() -> preview.isAdded() && preview.binding.saveButton.isShown());
        // The tapped image, its row bound again, keeps the picked border.
        assertSame(activity.getDrawable(R.drawable.selected_image_border_pick_an_image).getConstantState(), content.binding.itemList
                .getChildAt(0).findViewById(R.id.pick_an_image_list_item_image_view).getBackground().getConstantState());
        preview.binding.saveButton.performClick();
        until(() -> !picker.isAdded());
        activity.getOnBackPressedDispatcher().onBackPressed();
        FolderViewFragment reopened = openFolder(activity, folders.root(email), "Trips", trips, "Alps");
        until(() -> reopened.viewModel.getCurrentFolder().getImageInfo() != null
                && image.equals(reopened.viewModel.getCurrentFolder().getImageInfo().getFullUrl()));
        assertEquals("image", reopened.viewModel.getCurrentFolder().getDisplayMode());
    }

    @Test
    public void aPictureTakenWithTheCameraDeniedShowsThePermissionsRationale() throws Exception {
        FolderViewFragment opened = startOnTrips("covercamera@example.com");
        HomeActivity activity = (HomeActivity) opened.requireActivity();
        GalveDexDialog picker = showPicker(opened);

        // "Take a picture" opens the media picker sheet, whose permissions sheet asks Android for the camera.
        MediaPickerBottomSheet sheet = chooseSource(picker, R.id.menu_take_picture);
        PermissionsFragment permissions = await(() -> (PermissionsFragment)
                sheet.getChildFragmentManager().findFragmentByTag(PermissionsFragment.class.getName()));
        ShadowActivity.PermissionsRequest asked = await(() -> {
            ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
            return last != null && List.of(last.requestedPermissions).contains(Manifest.permission.CAMERA) ? last : null;
        });

        // The user denies it (not for good: Android then says a rationale should be shown); the sheet shows its rationale.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        GenericAlertDialogFragment rationale = await(() -> (GenericAlertDialogFragment)
                permissions.getChildFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName()));
        until(() -> rationale.binding != null && rationale.binding.message.isShown());
        assertEquals(activity.getString(R.string.label_permissions_rationale_header), rationale.binding.title.getText().toString());
        assertEquals(activity.getString(R.string.label_permissions_rationale_camera), rationale.binding.message.getText().toString());
    }

    @Test
    public void anImagePickedFromTheDeviceGalleryIsPreviewedForTheCover() throws Exception {
        FolderViewFragment opened = startOnTrips("covergallery@example.com");
        HomeActivity activity = (HomeActivity) opened.requireActivity();
        GalveDexDialog picker = showPicker(opened);

        // "Select from gallery": the media picker sheet asks Android for an image; the test answers as the gallery would.
        chooseSource(picker, R.id.menu_image_select_from_gallery);
        ShadowActivity.IntentForResult asked = startedFor(activity, Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) asked.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/external/images/media/42");
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(photo));

        // The picked image reaches the cover picker (onUriPicked), which previews it for Save; the sheet closes.
        PreviewFolderImageDialog preview = await(() -> (PreviewFolderImageDialog)
                picker.getChildFragmentManager().findFragmentByTag("PreviewFolderImageDialog"));
        until(() -> preview.isAdded() && preview.binding.saveButton.isShown());
        assertEquals(photo.toString(), preview.viewModel.getSelectedImageUri());
        until(() -> picker.getChildFragmentManager().findFragmentByTag(MediaPickerBottomSheet.class.getName()) == null);
        assertNull(picker.getChildFragmentManager().findFragmentByTag(MediaPickerBottomSheet.class.getName()));
    }

    @Test
    public void aPictureTakenWithTheCameraGrantedIsPreviewedForTheCover() throws Exception {
        FolderViewFragment opened = startOnTrips("covershot@example.com");
        HomeActivity activity = (HomeActivity) opened.requireActivity();
        GalveDexDialog picker = showPicker(opened);

        // The camera is granted and the device has a camera app; "Take a picture" asks it for a photo.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
        chooseSource(picker, R.id.menu_take_picture);
        ShadowActivity.IntentForResult asked = startedFor(activity, MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app writes the photo where the app told it to (the file behind the FileProvider address: a stream
        // the provider opens can't be closed under Robolectric on Java 17) and answers OK; the picker previews it.
        Uri photo = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(activity.getFilesDir(), "Tallatia/" + photo.getLastPathSegment()).toPath(), png());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        PreviewFolderImageDialog preview = await(() -> (PreviewFolderImageDialog)
                picker.getChildFragmentManager().findFragmentByTag("PreviewFolderImageDialog"));
        until(() -> preview.isAdded() && preview.binding.saveButton.isShown());
        assertEquals(photo.toString(), preview.viewModel.getSelectedImageUri());
    }

    /** The next activity the app started for a result with the given action (the test answers it as that app would). */
    public static ShadowActivity.IntentForResult startedFor(Activity activity, String action) throws InterruptedException {
        return await(() -> {
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (action.equals(started.intent.getAction())) return started;
            }
            return null;
        });
    }

    /** Signs in, starts, and opens the folder Trips (one item) from My Stuff. */
    private static FolderViewFragment startOnTrips(String email) throws Exception {
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String trips = folders.addFolder(email, null, "Trips");
        folders.addItem(trips, "Alps", "https://example.com/alps");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        return openFolder(activity, folders.root(email), "Trips", trips, "Alps");
    }

    /**
     * The source menu (ActionClickListener 5, which no control posts in this version) is opened and the row with the
     * given id chosen; returns the media picker sheet that the row opens.
     */
    private static MediaPickerBottomSheet chooseSource(GalveDexDialog picker, int id) throws InterruptedException {
        new ActionClickListener(5, picker).onClick(picker.binding.getRoot());
        RalveToFragment menu = await(() -> (RalveToFragment) picker.getChildFragmentManager().findFragmentByTag("RalveToFragment"));
        for (Object row : menu.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == id) menu.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        return await(() -> (MediaPickerBottomSheet)
                picker.getChildFragmentManager().findFragmentByTag(MediaPickerBottomSheet.class.getName()));
    }

    /**
     * Nothing in this version opens the cover picker; it is shown over the folder view with the folder, as its opener
     * would. It opens on the image search, whose first searches (the folder's name, then what the field holds) settle.
     */
    private static GalveDexDialog showPicker(FolderViewFragment opened) throws InterruptedException {
        Folder2 folder = opened.viewModel.getCurrentFolder();
        GalveDexDialog picker = new GalveDexDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("key_parcel_folder", folder.copy());
        picker.setArguments(args);
        picker.show(opened.getChildFragmentManager(), GalveDexDialog.class.getName());
        until(() -> picker.isAdded() && picker.getChildFragmentManager().findFragmentByTag("ImageSearchDialogFragment") != null);
        ImageSearchDialogFragment search = (ImageSearchDialogFragment)
                picker.getChildFragmentManager().findFragmentByTag("ImageSearchDialogFragment");
        if (search == null) return picker;
        RecyclerView grid = search.binding.getFragmentImageSearchRecyclerView();
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return picker;
    }

    /** A small PNG's bytes. */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}

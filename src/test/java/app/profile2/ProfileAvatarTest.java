/*
 * Drives the profile screen under Robolectric against the test server. openProfile signs in, goes
 * from the menu tab to My info, taps the row that shows the user's name and returns once the
 * screen's view model holds a profile state. The avatar test answers the library picker's started
 * activity with a content URI. The nested MediaStore provider serves that URI from a JPEG file in
 * the directory held in its static dir field, which the test sets before delivering the result.
 * find, waitFor and drawee search fragment trees, poll while idling, and search view trees. The
 * parcel test round-trips a User through a Parcel apart from any screen.
 */
package app.profile2;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onAllNodesWithText;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.contracts.MediaPickerBottomSheet;
import avatar.ImageCropperFragment;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import menutab.HomeShellTest;

/** My info's profile screen: its avatar picked, cropped, uploaded and shown. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAvatarTest {
    /**
     * As a class rule, its setup and teardown run once around all the tests of this class, not
     * around each test.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * createEmptyComposeRule launches no activity; the tests build HomeActivity themselves, and
     * the rule's finders search the Compose content it shows.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The first fragment of a type shown under a fragment manager, at any depth, or null. */
    public static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
        // Depth-first, each fragment before its children, in the manager's list order; that order
        // decides which match counts as first.
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            // Only added fragments have their child manager searched, since asking a fragment that
            // is not attached for its child manager throws.
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Idles the main looper, with the server's and the app's threads running, until the condition holds (at most 5 s). */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The condition is checked before each round, so one that already holds costs no sleep.
        // The 100 rounds of 50 ms make the 5 s bound; for example, true on the third check means
        // two rounds.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            HomeShellTest.idle();
        }
        // Checked once more after the loop, so a condition that came true during the last idle
        // still passes.
        org.junit.Assert.assertTrue("condition not met in 5 s", condition.call());
    }

    /** Signed in, from the start: the menu tab, My info, the profile row (the user's name); the profile screen. */
    public static ProfileAvatarFragment openProfile(ComposeTestRule compose, String email) throws Exception {
        HomeActivity activity = HomeShellTest.signedInHome(email);
        activity.binding.bottomBar.feedTab.performClick();
        HomeShellTest.idle();
        performClick(onNodeWithText(compose, activity.getString(R.string.title_my_info), false, false, false));
        HomeShellTest.idle();
        // The row with the user's name shows only after the profile loads; tapping earlier would
        // find no node.
        waitFor(() -> !onAllNodesWithText(compose, "Ana Lima", false, false, false).fetchSemanticsNodes(true, "").isEmpty());
        performClick(onNodeWithText(compose, "Ana Lima", false, false, false));
        HomeShellTest.idle();
        // The profile screen can sit under another fragment's child manager, so the search runs at
        // any depth.
        ProfileAvatarFragment profile = find(activity.getSupportFragmentManager(), ProfileAvatarFragment.class);
        assertNotNull(profile);
        // Returns only once a profile state is set, so callers can read it at once.
        waitFor(() -> profile.viewModel.getProfileState().getValue() != null);
        return profile;
    }

    /** Change image, pick from the library (the test hands back the photo as the picker would), crop, use. */
    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        ProfileAvatarFragment profile = openProfile(compose, "avatar@example.com");
        // The toolbar names the screen as My info does, not by its first row's label ("Name").
        assertEquals(profile.getString(R.string.title_my_info), profile.binding.toolbar.getTitle().toString());
        performClick(onNodeWithText(compose, profile.getString(R.string.label_my_profile_change_image), false, false, false));
        HomeShellTest.idle();
        MediaPickerBottomSheet picker = find(profile.getChildFragmentManager(), MediaPickerBottomSheet.class);
        picker.requireView().findViewById(R.id.fragment_media_picker_select_from_library).performClick();
        HomeShellTest.idle();

        // The picker started an activity for a result; its intent is kept so the test can answer
        // that same request.
        Intent chooser = shadowOf(profile.requireActivity()).getNextStartedActivityForResult().intent;
        // Registers the provider under the authority "media", so the returned content URI resolves
        // to it. dir is set next but before the result arrives, because the provider reads files
        // only when it is queried.
        Robolectric.setupContentProvider(MediaStore.class, "media");
        MediaStore.dir = new File(profile.requireContext().getCacheDir(), "media");
        MediaStore.dir.mkdirs();
        // A 40x30 JPEG named "1.jpg" matches the URI's last segment "1" through file().
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(MediaStore.dir, "1.jpg"));
        shadowOf(profile.requireActivity()).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        HomeShellTest.idle();
        ImageCropperFragment cropper = find(profile.getChildFragmentManager(), ImageCropperFragment.class);
        assertEquals(profile.getString(R.string.label_cancel), cropper.binding.titleText.getText().toString()); // its buttons' words
        assertEquals(profile.getString(R.string.label_image_cropper_use), cropper.binding.actionText.getText().toString());
        // Use starts the crop and then the upload the wait below depends on.
        cropper.binding.actionText.performClick();

        // The profile is reloaded after the upload: its state is null until the answer comes.
        waitFor(() -> profile.viewModel.getProfileState().getValue() != null
                && profile.viewModel.getProfileState().getValue().getAvatarUrl() != null);
        String url = profile.viewModel.getProfileState().getValue().getAvatarUrl();
        // Fetches the avatar from the URL the server returned; ImageIO.read gives null when no
        // decodable image comes back.
        BufferedImage uploaded = ImageIO.read(new URL(url));
        assertNotNull("the server has the cropped image", uploaded);
        HomeShellTest.idle();
        // The avatar is a classic view inside the Compose view, so it is found by walking the
        // Android view tree.
        ImageDraweeView avatar = drawee(profile.binding.composeView);
        assertNotNull(avatar);
    }

    /** A profile handed on as a Parcelable (as the avatar options get it) keeps its phone number, location and deleted organization. */
    @Test
    public void parcelledProfileKeepsPhoneAndLocation() {
        app.models.User sent = new com.google.gson.Gson().fromJson("{\"token\":\"u1\",\"phone_number\":\"+351 210 000 000\","
                + "\"location\":\"Lisbon\",\"sub_location\":\"Alfama\",\"organization_deleted\":true}", app.models.User.class);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing leaves the position at the end, so it is reset to 0 before createFromParcel
        // reads; otherwise the read would start past the data.
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        app.models.User got = (app.models.User) app.models.User.CREATOR.createFromParcel(parcel);
        // Recycled only after the copy is made, since recycling returns the parcel to the pool.
        parcel.recycle();
        assertEquals("+351 210 000 000", got.getPhoneNumber());
        assertEquals("Lisbon", got.getLocation());
        assertEquals("Alfama", got.getSubLocation());
        assertEquals(true, got.isOrganizationDeleted());
    }


    static ImageDraweeView drawee(View view) {
        // Depth-first in child order; any view that is neither a match nor a group ends its branch
        // with null.
        if (view instanceof ImageDraweeView) return (ImageDraweeView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ImageDraweeView found = drawee(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The device's media store (authority "media"): the photos on the device, and those apps add to it. */
    public static class MediaStore extends android.content.ContentProvider {
        /**
         * Set by the test before the picker result is delivered; every method resolves its files
         * under it, so queries made before it is set have no directory.
         */
        static java.io.File dir;
        @Override public boolean onCreate() { return true; }
        static java.io.File file(android.net.Uri uri) { return new java.io.File(dir, uri.getLastPathSegment() + ".jpg"); }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with the display name and the size, whatever projection or selection is
            // asked; a missing file reports size 0.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file(uri).getName(), file(uri).length()});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // parseMode turns the mode string, such as "r" or "w", into the flags that open()
            // takes.
            return android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.parseMode(mode));
        }
        /** A new photo; what is written to it goes to its file (Robolectric's resolver can't close a provider's file). */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The new id is the number of files in dir plus one: with only 1.jpg present, the new
            // URI ends in /2 and its writes go to 2.jpg.
            android.net.Uri added = android.content.ContentUris.withAppendedId(uri, dir.list().length + 1);
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(added, () -> {
                try {
                    return new java.io.FileOutputStream(file(added));
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return added;
        }
        /**
         * Reports one row deleted when the file was removed, none otherwise.
         */
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return file(uri).delete() ? 1 : 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 1; }
    }
}

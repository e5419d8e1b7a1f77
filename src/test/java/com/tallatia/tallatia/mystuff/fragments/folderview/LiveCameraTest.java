/*
 * A Robolectric test of a folder's camera shortcut. It launches the home screen with the intent
 * the shortcut carries and checks that the target folder is shown. It then checks that the live
 * camera fragment sits in that folder's camera placeholder, bound to the folder, with a permission
 * fragment already asking for the camera. A click on the camera's close button then removes it
 * from the placeholder.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.LiveCameraFragment;
import com.tallatia.tallatia.app.presentation.features.permissions.presenters.PermissionsPresenter;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.permissions2.PermissionsFragment;
import app.shortcuts.ShortcutType;
import server.FolderRoutes;

/** A folder's camera shortcut ("Tallatia camera in <folder>") opens the folder, then the live camera for it, which asks a new user for the camera; its close button leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class LiveCameraTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    @Test
    public void cameraShortcutOpensTheFolderThenItsCamera() throws Exception {
        String email = "camera@example.com";
        StartTest.storeSession(email);
        // The new folder's token serves as the shortcut's destination and as the key for finding
        // the shown folder.
        String trips = FolderRoutes.of(StartTest.server).addFolder(email, null, "Trips");
        Application app = ApplicationProvider.getApplicationContext();
        // The shortcut type travels as the enum's ordinal, so the extra depends on ShortcutType's
        // declaration order.
        Intent shortcut = new Intent(app, HomeActivity.class).setAction(Intent.ACTION_VIEW) // as AppShortcutManager publishes it
                .putExtra("parcel_tallatia_app_shortcuts", ShortcutType.TALLATIA_CAMERA.ordinal())
                .putExtra("parcel_shortcut_destination_folder_token", trips)
                .putExtra("parcel_shortcut_destination_folder_name", "Trips");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shortcut).setup().visible().get();
        FolderViewFragment folder = shownFolder(activity, trips, null);
        // The camera is a child of the folder fragment, held in its placeholder container rather
        // than under a tag.
        LiveCameraFragment camera = (LiveCameraFragment) folder.getChildFragmentManager().findFragmentById(R.id.camera_placeholder_layout);
        assertEquals(trips, camera.presenter.getFolder().getToken());
        assertTrue(camera.binding.getCaptureButton().isShown());
        // The permission fragment is found by its class-name tag among the camera's children; its
        // presenter records whether it started and which permissions it asks for.
        PermissionsPresenter asking = (PermissionsPresenter) ((PermissionsFragment) camera.getChildFragmentManager().findFragmentByTag(PermissionsFragment.class.getName())).presenter;
        assertTrue(asking.started); // a new user is asked for the camera
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asking.permissions);
        camera.binding.closeButton.performClick(); // closes the camera, back to the folder
        shadowOf(Looper.getMainLooper()).idle();
        // After the close and an idle looper, the placeholder holds no fragment, so the camera was
        // removed, not just hidden.
        assertNull(folder.getChildFragmentManager().findFragmentById(R.id.camera_placeholder_layout));
    }
}

package app.alerts.ui;

import static app.dialogs3.ChangeLayoutDialogTest.openFolder;
import static app.dialogs3.ChangeLayoutDialogTest.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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

import callbacks2.ItemCallback;
import server.FolderRoutes;

/**
 * Folder notification settings (NotificationSettingsDialogFragment). Nothing in this version opens the dialog: its
 * parent must implement ItemCallback, which no screen does (the folder settings screen is in no file). So the test
 * shows it as that screen would: as the child of a host that takes the saved folder back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class NotificationSettingsDialogTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** The folder settings screen's part: the dialog's parent, told of the folder as saved. */
    public static class SettingsHost extends Fragment implements ItemCallback {
        Folder2 saved;

        @Override
        public void onItem(@NonNull Folder2 folder) {
            saved = folder;
        }
    }

    @Test
    public void mutedFolderWithMentionsIsSavedAndLoadedAgain() throws Exception {
        String email = "mute@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Recipes", recipes, "Soup");
        assertFalse(opened.viewModel.getCurrentFolder().isNotificationsMuted());

        SettingsHost host = new SettingsHost();
        host.setArguments(new Bundle()); // the dialog hands its result back in them
        activity.getSupportFragmentManager().beginTransaction().add(host, "settings").commitNow();
        NotificationSettingsDialogFragment dialog = new NotificationSettingsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_folder", opened.viewModel.getCurrentFolder().copy());
        dialog.setArguments(args);
        dialog.show(host.getChildFragmentManager(), NotificationSettingsDialogFragment.class.getName());
        until(() -> dialog.binding != null && dialog.binding.muteSwitch.isShown() && dialog.binding.muteSwitch.isChecked());
        assertFalse(dialog.binding.mentionsCheckBox.isEnabled());

        dialog.binding.muteSwitch.performClick(); // notifications off: muted
        until(() -> dialog.binding.mentionsCheckBox.isEnabled());
        dialog.binding.mentionsCheckBox.performClick(); // mentions still notify
        dialog.binding.saveText.performClick();
        until(() -> host.saved != null && dialog.getDialog() == null);
        assertTrue(host.saved.isNotificationsMuted());

        activity.getOnBackPressedDispatcher().onBackPressed();
        FolderViewFragment reopened = openFolder(activity, folders.root(email), "Recipes", recipes, "Soup");
        assertTrue(reopened.viewModel.getCurrentFolder().isNotificationsMuted());
        assertTrue(reopened.viewModel.getCurrentFolder().isAllowMentionNotification());
    }
}

package app.slideshow;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import app.folder.model.ViewSettings;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import menutab.HomeShellTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FolderRoutes;

/**
 * The slideshow. Nothing in this version opens it (its opener, SlideShowStartObserver, is constructed by nothing and
 * held out), so the test shows it over the folder view as that opener does; the play/pause button
 * (SecondaryActionClickListener case 21) opens the settings panel and closes it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SlideShowTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Test
    public void playPauseOpensAndClosesTheSettingsPanel() throws Exception {
        String email = "slides@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String photos = folders.addFolder(email, null, "Photos");
        folders.addItem(photos, "Beach", "https://example.com/beach");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment root = shownFolder(activity, folders.root(email), "Photos");

        ViewSettings settings = new ViewSettings();
        for (Folder2 child : root.viewModel.getCurrentFolder().getChildren()) {
            if ("Photos".equals(child.getName())) settings.folder = child;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_slide_show_settings", settings);
        bundle.putInt("key_start_ss_from", 0);
        SlideShowFragment slides = new SlideShowFragment();
        slides.setArguments(bundle);
        slides.show(root.getParentFragmentManager(), SlideShowFragment.class.getName());
        HomeShellTest.idle();

        View playPause = slides.binding.activitySlideShowToggleSlideShow;
        playPause.performClick();
        HomeShellTest.idle();
        assertTrue(playPause.isActivated());
        playPause.performClick();
        HomeShellTest.idle();
        assertFalse(playPause.isActivated());
    }
}

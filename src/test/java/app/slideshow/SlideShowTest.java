package app.slideshow;

import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.folder.model.ViewSettings;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;
import com.tallatia.tallatia.app.presentation.features.slideshow.presenters.SSPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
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
import server.MediaRoutes;
import server.OfflineRoutes;

/**
 * The slideshow. Nothing in this version opens it (its opener, SlideShowStartObserver, is constructed by nothing and
 * held out), so the test shows it over the folder view as that opener does; the play/pause button
 * (SecondaryActionClickListener case 21) opens the settings panel and closes it again, the shuffle button (ClickActionListener
 * case 13) turns on the shuffled order (looping, the folder's sized images are read shuffled from the server, and again
 * by the shuffle's reload from the store that fills); its settings button opens the
 * slideshow settings, whose saved timer and transition the slideshow takes up and the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SlideShowTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** Shows the slideshow of the folder Photos (one item) over the folder view, as its opener does. */
    static SlideShowFragment showSlides(String email) throws Exception {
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
        return showSlides(root.getParentFragmentManager(), bundle);
    }

    /** Shows a slideshow with these arguments, as its opener does. */
    static SlideShowFragment showSlides(FragmentManager manager, Bundle arguments) {
        SlideShowFragment slides = new SlideShowFragment();
        slides.setArguments(arguments);
        slides.show(manager, SlideShowFragment.class.getName());
        HomeShellTest.idle();
        return slides;
    }

    @Test
    public void playPauseTogglesTheSettingsPanelAndShuffleTheOrder() throws Exception {
        SlideShowFragment slides = showSlides("slides@example.com");
        View playPause = slides.binding.activitySlideShowToggleSlideShow;
        playPause.performClick();
        HomeShellTest.idle();
        assertTrue(playPause.isActivated());
        playPause.performClick();
        HomeShellTest.idle();
        assertFalse(playPause.isActivated());
        // Looping on, the slideshow reads its folder from the server (the store its loads read is empty until then)
        SSPresenter presenter = (SSPresenter) slides.presenter;
        for (String name : List.of("Hill", "Lake", "Sea")) {
            OfflineRoutes.of(StartTest.server).addImage(FolderRoutes.of(StartTest.server).addItem(presenter.currentFolder.getToken(), name, "https://example.com/" + name), new byte[1]);
        }
        slides.binding.activitySlideShowContinuous.performClick();
        View shuffle = slides.binding.activitySlideShowShuffle;
        shuffle.performClick();
        HomeShellTest.idle();
        assertTrue(shuffle.isActivated() && presenter.byCategory);
        // The slides are its sized images (not the link Beach), each once, read shuffled: each given a place 0-2
        List<Set<?>> shuffled = List.of(Set.of("Hill", "Lake", "Sea"), Set.of(0, 1, 2));
        assertTrue(await(() -> shuffled.equals(lastRead(presenter)) ? true : null));
        // Looping off, shuffle off and on again reloads them (ViewModelTask 1) from that store: in order, then shuffled
        slides.binding.activitySlideShowContinuous.performClick();
        shuffle.performClick();
        assertTrue(await(() -> lastRead(presenter).get(1).equals(Set.of(0)) ? true : null));
        shuffle.performClick();
        assertTrue(await(() -> shuffled.equals(lastRead(presenter)) ? true : null));
    }

    /** A looping slideshow of 101 slides: moving onto the last one shows it, and drops no slide before it. */
    @Test
    public void theHundredAndFirstSlideIsShownAndNoSlideIsDropped() throws Exception {
        SlideShowFragment slides = showSlides("slides101@example.com");
        SSPresenter presenter = (SSPresenter) slides.presenter;
        for (int i = 0; i < 101; i++) {
            OfflineRoutes.of(StartTest.server).addImage(FolderRoutes.of(StartTest.server).addItem(presenter.currentFolder.getToken(), "Slide " + i, "https://example.com/slide" + i), new byte[1]);
        }
        slides.binding.activitySlideShowContinuous.performClick();
        slides.binding.activitySlideShowShuffle.performClick();
        HomeShellTest.idle();
        assertTrue(await(() -> presenter.preloadList.size() >= 101 ? true : null));
        List<MyStuffItem> before = List.copyOf(presenter.preloadList.subList(0, 101));
        presenter.currentIndex = 99;
        presenter.advanceToNext();
        HomeShellTest.idle();
        assertEquals(before, presenter.preloadList.subList(0, 101));
        assertEquals(before.get(100), presenter.preloadList.get(presenter.currentIndex));
    }

    /**
     * Job: a video not yet ready (its size has no address to play). Once the looping slideshow has read its folder into
     * the store, the slideshow opened again starts on the video: it resolves the video's share address (a HEAD that
     * follows the redirect) and hands the player the final address.
     */
    @Test
    public void unreadyVideoPlaysFromItsShareAddressesFinalOne() throws Exception {
        SlideShowFragment slides = showSlides("slidevideo@example.com");
        SSPresenter presenter = (SSPresenter) slides.presenter;
        MediaRoutes.of(StartTest.server).addSharedVideo(presenter.currentFolder.getToken(), "Reel", new byte[1]);
        slides.binding.activitySlideShowContinuous.performClick();
        slides.binding.activitySlideShowShuffle.performClick();
        await(() -> presenter.preloadList.isEmpty() ? null : true);
        FragmentManager manager = slides.getParentFragmentManager();
        slides.binding.activitySlideShowCloseButton.performClick();
        SlideShowFragment again = showSlides(manager, slides.requireArguments());
        assertEquals(StartTest.server.url() + "media/Reel", await(() -> {
            SlideViewHolder page = (SlideViewHolder) again.binding.fragmentSsRecyclerView.findViewHolderForAdapterPosition(0);
            return page == null || page.player == null || page.player.getCurrentMediaItem() == null ? null : page.player.getCurrentMediaItem().localConfiguration.uri.toString();
        }));
        // The slide fills the slideshow's page.
        assertEquals(again.binding.fragmentSsRecyclerView.getHeight(), again.binding.fragmentSsRecyclerView.getChildAt(0).getHeight());
        // Its one spinner is the player view's, which the slide shows and hides (a second one beside it never hid).
        android.view.ViewGroup slide = (android.view.ViewGroup) again.binding.fragmentSsRecyclerView.getChildAt(0);
        for (int i = 0; i < slide.getChildCount(); i++) assertFalse(slide.getChildAt(i) instanceof android.widget.ProgressBar);
    }

    /** The names and the places (sort orders) of the slideshow's last three slides. */
    static List<Set<?>> lastRead(SSPresenter presenter) {
        List<MyStuffItem> last = presenter.preloadList.subList(Math.max(0, presenter.preloadList.size() - 3), presenter.preloadList.size());
        return List.of(last.stream().map(MyStuffItem::getName).collect(Collectors.toSet()), last.stream().map(slide -> slide.sortOrder).collect(Collectors.toSet()));
    }

    /** The settings screen this intent starts, once it shows the server's time a slide. */
    static SlideShowSettingsActivity settings(Intent started, String time) throws Exception {
        SlideShowSettingsActivity settings = Robolectric.buildActivity(SlideShowSettingsActivity.class, started).setup().visible().get();
        assertTrue(await(() -> time.equals(settings.binding.secondaryLabel.getText().toString()) ? true : null));
        return settings;
    }

    /** The slideshow's settings button opens its settings; 8 seconds a slide and the Fade transition are saved. */
    static SlideShowSettingsActivity saveSettings(SlideShowFragment slides) throws Exception {
        slides.binding.activitySlideShowSettings.performClick();
        SlideShowSettingsActivity settings = settings(shadowOf(slides.requireActivity()).getNextStartedActivity(), "5 seconds");
        // Its controls are on the screen (a bare view of its layout had filled it, the controls below it out of sight).
        assertTrue(settings.binding.volumeSeekBar.getGlobalVisibleRect(new android.graphics.Rect())
                && settings.binding.primaryLabel.getGlobalVisibleRect(new android.graphics.Rect()));
        // The toolbar shows the screen's title and holds Save.
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        settings.binding.toolbar.findViewsWithText(title, "Slideshow settings", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertTrue(title.get(0).isShown() && settings.binding.primaryLabel.getParent() == settings.binding.toolbar);
        settings.binding.volumeSeekBar.setProgress(7);
        settings.binding.primarySpinner.setSelection(2);
        HomeShellTest.idle();
        assertEquals("8 seconds", settings.binding.secondaryLabel.getText().toString());
        settings.binding.primaryLabel.performClick();
        assertTrue(await(() -> settings.isFinishing() ? true : null));
        return settings;
    }

    /** The saved settings go back to the slideshow (as Android hands back the result), which plays with them. */
    @Test
    public void savedSettingsSetTheSlideshowsTimerAndTransition() throws Exception {
        SlideShowFragment slides = showSlides("slidesettings@example.com");
        SlideShowSettingsActivity settings = saveSettings(slides);
        shadowOf(slides.requireActivity()).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        HomeShellTest.idle();
        SSPresenter presenter = (SSPresenter) slides.presenter;
        assertEquals(8, presenter.getViewSettings().columnCount);
        assertEquals("FADE_IN_OUT", presenter.transitionMode);
    }

    /**
     * The server keeps the saved settings: opened again over a slideshow's first settings (as after a restart), the
     * settings show the saved 8 seconds and Fade.
     */
    @Test
    public void savedSettingsComeBackFromTheServer() throws Exception {
        Intent again = saveSettings(showSlides("slidesaved@example.com")).getIntent();
        again.putExtra("key_slide_show_settings", new ViewSettings());
        assertEquals("Fade", settings(again, "8 seconds").binding.primarySpinner.getSelectedItem());
    }
}

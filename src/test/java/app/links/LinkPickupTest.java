package app.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.util.Collections;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import deeplink.MyStuffDeepLink;
import mystuff.observers.MyStuffFragment;

/** A link the user copied elsewhere, picked up when the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class LinkPickupTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** Copies a URL as the system does (classified as a URL); returns the clipboard. */
    static ClipboardManager copy(String url) {
        ClipboardManager clipboard = (ClipboardManager) ApplicationProvider.<Context>getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", url);
        clip.getDescription().setConfidenceScores(Collections.singletonMap("url", 0.9f));
        clipboard.setPrimaryClip(clip);
        return clipboard;
    }

    /** My Stuff once HomeActivity shows it (the splash may still cover a link being opened). */
    static Fragment myStuff(HomeActivity activity) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 200 && !(shown instanceof MyStuffFragment); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout);
        }
        assertEquals(MyStuffFragment.class, shown.getClass());
        return shown;
    }

    /**
     * An outside link on the clipboard is left alone; a copied Tallatia folder link is taken (the clipboard
     * emptied) on the next entry to the foreground and opened in My Stuff.
     */
    @Test
    public void copiedTallatiaLinkOpensInMyStuff() throws Exception {
        StartTest.storeSession("li@example.com");
        ClipboardManager clipboard = copy("https://example.com/recipes/42");
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(myStuff(first.get()).getArguments());
        assertEquals("https://example.com/recipes/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        first.pause().stop();

        copy("https://app.tallatia.com/mybublup/#/mystuff/folders/folderToken/abc-f-123");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyStuffDeepLink opened = (MyStuffDeepLink) myStuff(activity).requireArguments().getParcelable("DeepLink");
        assertEquals("abc-f-123", opened.folder.getToken());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

package app.telnolia;

import static androidx.compose.ui.test.FindersKt.onNodeWithText;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewDialogObserver;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.welvovan.ui.MyBrandsTest;
import mystuff.observers.MyStuffRootTest;
import server.FolderRoutes;

/**
 * Stay free or upgrade: its only way in is the folder view's merged observer (FolderViewDialogObserver, kind 0), whose
 * event nothing in this version posts, so that case is run here over My Stuff's folder view.
 */
@RunWith(RobolectricTestRunner.class)
public class TelnoLiaTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** A free account (no paid time) sees the app's change-in-service notice with both choices. */
    @Test
    public void freeAccountSeesTheChangeInService() throws Exception {
        StartTest.storeSession("lapsed@example.com");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = MyStuffRootTest.shownFolder(activity, FolderRoutes.of(StartTest.server).root("lapsed@example.com"), null);

        compose.getMainClock().setAutoAdvance(false); // the home screen's spinner never idles
        new FolderViewDialogObserver(folder, 0).onChanged(kotlin.Unit.INSTANCE);
        MyBrandsTest.shownText(compose, activity.getString(R.string.label_change_in_service));
        onNodeWithText(compose, activity.getString(R.string.label_change_in_service), false, false, false).assertExists(null);
        onNodeWithText(compose, activity.getString(R.string.label_stay_free_action_button_description), false, false, false).assertExists(null);
        onNodeWithText(compose, activity.getString(R.string.label_show_plan_options), false, false, false).assertExists(null);
    }
}

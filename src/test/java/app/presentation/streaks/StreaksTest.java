package app.presentation.streaks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.test.SemanticsMatcher;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.myinfo.ui.MyInfoScreenFragment;
import app.myinfo.ui.MyInfoScreenTest;
import server.StreakRoutes;

/** My info's day-streak row, from the menu tab: the streak the server keeps for the account; it opens the streak details,
 *  whose partial week's seven dots fit the row on a 360dp phone. */
@RunWith(RobolectricTestRunner.class)
public class StreaksTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dots drawn
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void myInfoShowsTheServersStreak() throws Exception {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // Active the three days before today (and today, signing in), and six days in a row before a day off.
        StreakRoutes.of(StartTest.server).addActiveDays("streak@example.com", today.minusDays(3), today.minusDays(2),
                today.minusDays(1), today.minusDays(10), today.minusDays(9), today.minusDays(8), today.minusDays(7),
                today.minusDays(6), today.minusDays(5));
        MyInfoScreenFragment myInfo = MyInfoScreenTest.openMyInfo(compose, "streak@example.com");

        MyInfoScreenTest.tap(compose, myInfo.getString(R.string.label_day_streak_with_count, 4));
        StreaksDialog streaks = (StreaksDialog) myInfo.getChildFragmentManager().findFragmentByTag(StreaksDialog.class.getName());
        assertNotNull(streaks);
        assertEquals(4, streaks.viewModel.getStreakInfo().getCurrentSize());
        assertEquals(6, streaks.viewModel.getStreakInfo().getLongestSize());
        // The seventh (unfilled, white) dot sits at the right end of the calendar's bottom row, once its width sized the dots.
        compose.waitForIdle();
        Rect calendar = compose.onNode(new SemanticsMatcher("the calendar", node -> {
            ScrollAxisRange range = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
            return range != null && range.getReverseScrolling();
        }), false).fetchSemanticsNode("").getBoundsInWindow();
        View screen = streaks.requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int inset = Math.round(calendar.getWidth() / 14);
        assertEquals(Color.WHITE, shot.getPixel(Math.round(calendar.getRight()) - inset, Math.round(calendar.getBottom()) - inset));
    }
}

/*
 * Opens the account's export panel for a user with no archive and checks the no-archive text and
 * the visible button. It then asks for an archive, waits for its details to show, and checks that
 * they replace the button.
 */
package velleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.ui2.AccountFragment;
import app.account.ui2.AccountFragmentTest;
import app.authentication.LoginTest;

/** Account, Export account: none made yet offers the button; asked for, the archive's details show once it is made. */
@RunWith(RobolectricTestRunner.class)
public class VelleNoFragmentTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Test
    public void askedForArchiveShowsItsDetails() throws Exception {
        AccountFragment account = AccountFragmentTest.openAccountRow(compose, "archive@example.com",
                R.string.fragment_my_profile_export_account_title);
        // The panel shown for the export row is expected to be a VelleNoFragment; any other
        // fragment fails this cast.
        VelleNoFragment archive = (VelleNoFragment) AccountFragmentTest.panel(account);
        assertEquals(archive.getString(R.string.label_archive_my_account_no_archives), archive.binding.archivesStatus.getText().toString());
        assertEquals(View.VISIBLE, archive.binding.button.getVisibility());

        // Asks for an archive to be made, which the details below depend on.
        archive.binding.button.performClick();
        // Polls at most six idle rounds and stops as soon as the details layout is visible. If the
        // archive has not come by then, the assertion below fails.
        for (int i = 0; i < 6 && archive.binding.detailsLayout.getVisibility() != View.VISIBLE; i++) LoginTest.idle();
        assertEquals(View.VISIBLE, archive.binding.detailsLayout.getVisibility());
        // Once an archive exists the button is hidden as GONE, so it no longer takes space.
        assertEquals(View.GONE, archive.binding.button.getVisibility());
        // A loose check: the shown size only has to contain the digit 2 somewhere in its text.
        assertTrue(archive.binding.fileSize.getText().toString().contains("2"));
    }
}

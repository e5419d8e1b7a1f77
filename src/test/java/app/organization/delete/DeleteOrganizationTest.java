package app.organization.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.UpdateFolderListener;
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.errors.ErrorResponse;
import app.alerts2.TallatiaErrorDialog;
import app.teams2.TeamsTest;
import menutab.HomeShellTest;
import server.FolderRoutes;
import server.TeamRoutes;

/**
 * Deleting an organization (DeleteOrganizationDialog). Its opener is the organization members screen's delete
 * (VelnoNorViewModel.onDeleteClicked: an organization's root goes to navigator.openDeleteOrganization), which no
 * control of that screen calls and whose event nothing shows; and nothing implements the dialog's listener,
 * UpdateFolderListener. So the test runs that view model's delete, then shows the dialog as the child of a host that
 * is its listener, with the organization's token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class DeleteOrganizationTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    static String org;

    /** The dialog's parent, told when the organization is deleted. */
    public static class Host extends Fragment implements UpdateFolderListener {
        boolean confirmed;

        @Override
        public void onChange() {
        }

        @Override
        public void onConfirm() {
            confirmed = true;
        }
    }

    /** Signed in as the owner of organization "Acme": its delete dialog, opened for the organization's root folder. */
    private static DeleteOrganizationDialog openDelete(String owner, Host host) throws Exception {
        HomeActivity activity = HomeShellTest.signedInHome(owner);
        String folder = FolderRoutes.of(StartTest.server).addFolder(owner, null, "Acme");
        org = TeamRoutes.of(StartTest.server).addOrganization(folder, owner, "Acme");
        VelnoNorViewModel members = new VelnoNorViewModel(new SavedStateHandle());
        members.setFolder(new Gson().fromJson("{\"token\":\"" + folder + "\",\"name\":\"Acme\",\"organization_token\":\""
                + org + "\",\"is_root_of_organization\":true,\"is_managed_by_organization\":true}", Folder2.class));
        members.onDeleteClicked();

        activity.getSupportFragmentManager().beginTransaction().add(host, "members").commitNow();
        DeleteOrganizationDialog dialog = new DeleteOrganizationDialog();
        Bundle args = new Bundle();
        args.putString("parcelOrganizationToken", members.getDeleteOrganizationEvent().getValue().getOrganizationToken());
        dialog.setArguments(args);
        dialog.show(host.getChildFragmentManager(), DeleteOrganizationDialog.class.getName());
        HomeShellTest.idle();
        return dialog;
    }

    /** Job: Delete waits for the password; with the owner's password the organization is deleted and the parent told. */
    @Test
    public void ownerDeletesTheOrganizationWithThePassword() throws Exception {
        Host host = new Host();
        DeleteOrganizationDialog dialog = openDelete("founder@example.com", host);
        assertFalse(dialog.binding.deleteButton.isEnabled());

        dialog.binding.nameEditText.setText("pass-word-1");
        HomeShellTest.idle();
        assertTrue(dialog.binding.deleteButton.isEnabled());
        dialog.binding.deleteButton.performClick();
        TeamsTest.await(() -> host.confirmed);

        assertTrue(host.confirmed);
        assertFalse(TeamRoutes.of(StartTest.server).exists(org));
    }

    /** A wrong password gets the server's refusal in the app's error dialog; the organization stays. */
    @Test
    public void wrongPasswordIsRefusedAndKeepsTheOrganization() throws Exception {
        Host host = new Host();
        DeleteOrganizationDialog dialog = openDelete("chair@example.com", host);
        dialog.binding.nameEditText.setText("not-my-password");
        HomeShellTest.idle();
        dialog.binding.deleteButton.performClick();
        String tag = TallatiaErrorDialog.class.getName();
        TeamsTest.await(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);

        Fragment error = host.getChildFragmentManager().findFragmentByTag(tag);
        assertEquals("invalid_password",
                ((ErrorResponse) error.requireArguments().getParcelable("key_tallatia_error")).getErrorCode());
        assertFalse(host.confirmed);
        assertTrue(TeamRoutes.of(StartTest.server).exists(org));
    }
}

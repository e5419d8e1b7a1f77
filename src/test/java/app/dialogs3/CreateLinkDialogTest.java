package app.dialogs3;

import static app.dialogs3.ChangeLayoutDialogTest.until;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import app.alerts2.ActionObserver;

import menutab.HomeShellTest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.FolderRoutes;

/** Create link: a typed web address is saved as a link in the folder; one that is no address gets the app's message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CreateLinkDialogTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title measured as drawn
    public void typedAddressIsSavedAsALinkInTheFolder() throws Exception {
        String email = "create-link@example.com";
        String session = StartTest.storeSession(email).getToken();
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, root, null);

        // Opened as the plus menu's "Link" would open it over the folder (the plus menu itself opens from the plus
        // button, see PlusMenuTest).
        CreateLinkDialog dialog = new CreateLinkDialog();
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_folder", folder.viewModel.getCurrentFolder());
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), CreateLinkDialog.class.getName());
        until(() -> dialog.binding != null);
        Thread.sleep(700); // the dialog's delayed start-up work (keyboard, call-outs) runs before the user types
        HomeShellTest.idle();
        Menu menu = dialog.binding.toolbar.getMenu();
        TextView title = null; // the toolbar's only direct text child; the whole title shows (the dialog was a window as narrow as its field)
        for (int i = 0; i < dialog.binding.toolbar.getChildCount(); i++) {
            View child = dialog.binding.toolbar.getChildAt(i);
            if (child instanceof TextView) title = (TextView) child;
        }
        assertEquals(0, title.getLayout().getEllipsisCount(0));

        dialog.binding.editText.setText("not an address");
        menu.performIdentifierAction(R.id.action_save, 0);
        assertEquals(activity.getString(R.string.label_dialog_create_link_error), String.valueOf(dialog.binding.textInputLayout.getError()));

        dialog.binding.editText.setText("example.com/soup");
        menu.performIdentifierAction(R.id.action_save, 0);
        until(() -> !dialog.isAdded());
        Request read = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/folders/" + root)
                .header("Authorization", "Token " + session).build();
        try (Response response = new OkHttpClient().newCall(read).execute()) {
            JsonObject item = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
            assertEquals("https://example.com/soup", item.getAsJsonObject("source").get("url").getAsString());
        }
    }

    /** The dialog's cancel event, opened over a folder and with no call-out up, tells the folder and closes the dialog. */
    @Test
    public void cancelWithoutCallOutClosesTheDialog() throws Exception {
        String email = "cancel-link@example.com";
        StartTest.storeSession(email);
        String root = FolderRoutes.of(StartTest.server).root(email);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, root, null);
        CreateLinkDialog dialog = new CreateLinkDialog();
        dialog.show(folder.getChildFragmentManager(), CreateLinkDialog.class.getName());
        until(() -> dialog.binding != null);
        assertEquals(folder, dialog.listener);
        assertNull(dialog.progressDialog11);

        new ActionObserver(10, dialog).onChanged(null);
        until(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
    }
}

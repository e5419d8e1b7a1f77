package com.tallatia.tallatia.app.presentation.features.quicksave.ui;

import static app.carddetails.observers.CardDetailsTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;


import app.alerts2.DsmaDialogFragment;
import app.authentication.AuthenticationFragment;
import app.authentication.LoginTest;
import app.folder.dialog.CreateFolderDialog;
import app.folder.dialog.CreateFolderTest;
import app.folderselect.SelectFolderFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.uploads.UploadTest;
import com.tallatia.tallatia.app.presentation.features.uploads.UploadWorker;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import quicksave.dialog.QuickSaveFragment;
import server.FolderRoutes;
import server.ItemRoutes;
import server.UploadRoutes;

/** Quick share: another app shares a web address (Android's share sheet starts QuickShareActivity), signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class QuickShareTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    /** Quick save opens on the shared address; a folder tile asks the folder picker, where a new folder is made and
     *  chosen: the link is saved in it, and quick save says so. */
    @Test
    public void sharedAddressIsSavedInTheChosenFolder() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Apple pie")
                .putExtra(Intent.EXTRA_TEXT, "Apple pie recipes https://example.com/apple-pie");
        QuickShareActivity[] activity = new QuickShareActivity[1];
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SelectFolderFragment list = shareIntoNewFolder("quickshare@example.com", share, activity, asked);
        View card = activity[0].getSupportFragmentManager().findFragmentByTag(QuickSaveFragment.class.getName()).requireView();
        assertTrue(card.findViewById(R.id.fragment_sharing_data_saving_content_type_text).getTop() >= card.findViewById(R.id.fragment_sharing_data_saving_content_type_icon).getBottom()); // the address under its icon
        assertEquals("You are saving", ((TextView) card.findViewById(R.id.fragment_sharing_data_you_are_saving_text_view)).getText().toString());
        SelectFolderActivity picker = (SelectFolderActivity) list.requireActivity();
        assertTrue(await(() -> picker.isFinishing() ? true : null));
        String holidays = list.viewModel.getCurrentFolder().getToken();
        assertEquals("Holidays", list.viewModel.getCurrentFolder().getName());
        assertEquals(List.of("Apple pie"), ItemRoutes.of(StartTest.server).titles(holidays));

        // The picker's result back in quick save: it tells where the link was saved.
        shadowOf(activity[0]).receiveResult(asked[0].intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        String saved = activity[0].getString(R.string.label_activity_sharing_data_saved_to, "");
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(saved) ? true : null));
    }

    /** A shared PDF (the sharing app's content:// file): quick save opens on it; a folder tile asks the folder picker,
     *  where a new folder is made and chosen (the card's header shows the file's type): on the metered network it asks first, and once allowed the file uploads into it, and the server holds its bytes. */
    @Test
    public void sharedFileIsUploadedIntoTheChosenFolder() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // The sharing app hands out its file through its content provider.
        byte[] pdf = "%PDF-1.4 pie recipes".getBytes();
        sharedByDevice("pies.pdf", "application/pdf", pdf);
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://device.files/shared/pies.pdf"));
        QuickShareActivity[] shown = new QuickShareActivity[1];
        SelectFolderFragment list = shareIntoNewFolder("quickfile@example.com", share, shown, new ShadowActivity.IntentForResult[1]);
        // The card's header (the document's type icon and date) shows for the file; the note that an image will be
        // chosen (a web page's without one) doesn't, beside the file's "Choose an image".
        View card = shown[0].getSupportFragmentManager().findFragmentByTag(QuickSaveFragment.class.getName()).requireView();
        assertTrue(card.findViewById(R.id.document_type_header_layout).isShown());
        assertFalse(card.findViewById(R.id.quick_save_top_layout_will_select_image_message_text).isShown());
        // On the device's metered network the picker first asks whether uploads may use it; the user allows them.
        DsmaDialogFragment notice = await(() -> (DsmaDialogFragment) list.getChildFragmentManager().findFragmentByTag(DsmaDialogFragment.class.getName()));
        // The notice's title is the plain "Notice"; the question is its body.
        assertEquals(card.getContext().getString(R.string.dialog_tallatia_error_title_notice), await(() -> notice.isResumed() ? notice.binding : null).title.getText().toString());
        assertEquals(card.getContext().getString(R.string.label_dsma_allow_uploads_on_metered), notice.binding.message.getText().toString());
        notice.binding.positiveButton.performClick();
        // The picker schedules the file's upload into the new folder; WorkManager runs it once its network is there.
        WorkInfo upload = await(() -> {
            try {
                return WorkManager.getInstance(app).getWorkInfosByTag(UploadWorker.class.getName()).get().stream().findFirst().orElse(null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(upload.getId());
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(upload.getId()).get().getState());
        assertArrayEquals(pdf, UploadRoutes.of(StartTest.server).uploads.values().iterator().next().bytes);
        assertEquals("Holidays", list.viewModel.getCurrentFolder().getName());
        assertEquals(1, ItemRoutes.of(StartTest.server).titles(list.viewModel.getCurrentFolder().getToken()).size());
    }

    /** Several photos at once (ACTION_SEND_MULTIPLE, the sharing app's content:// images): quick save opens on them;
     *  in the folder the picker makes and chooses, once allowed on the metered network, each uploads and the server
     *  holds both. */
    @Test
    public void sharedImagesAreAllUploadedIntoTheChosenFolder() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        sharedByDevice("tart.png", "image/png", png.toByteArray());
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                new ArrayList<>(List.of(Uri.parse("content://device.files/1/tart.png"), Uri.parse("content://device.files/2/tart.png"))));
        SelectFolderFragment list = shareIntoNewFolder("quickphotos@example.com", share, new QuickShareActivity[1], new ShadowActivity.IntentForResult[1]);
        DsmaDialogFragment notice = await(() -> (DsmaDialogFragment) list.getChildFragmentManager().findFragmentByTag(DsmaDialogFragment.class.getName()));
        await(() -> notice.binding).positiveButton.performClick();
        List<WorkInfo> uploads = await(() -> {
            try {
                List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag(UploadWorker.class.getName()).get();
                return works.size() == 2 ? works : null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        for (WorkInfo upload : uploads) WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(upload.getId());
        assertEquals(2, UploadRoutes.of(StartTest.server).uploads.values().stream().filter(u -> Arrays.equals(png.toByteArray(), u.bytes)).count());
        assertEquals(2, ItemRoutes.of(StartTest.server).titles(list.viewModel.getCurrentFolder().getToken()).size());
    }

    /** Signed out (the app's start shows sign-in), a shared address asks to sign in: quick share shows the sign-in screen.
     *  Signed in there, quick save opens on the address and saves it in the folder the picker makes. */
    @Test
    public void sharingSignedOutAsksToSignInThenSaves() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(AuthenticationFragment.class, StartTest.shownScreen(home.get()));
        home.pause().stop();
        StartTest.server.addAccount("quicksignin@example.com", "pass-word-5", "Qi", "Sun");
        FolderRoutes.of(StartTest.server).addFolder("quicksignin@example.com", null, "Desserts");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "Apple pie")
                .putExtra(Intent.EXTRA_TEXT, "Apple pie recipes https://example.com/apple-pie");
        QuickShareActivity activity = Robolectric.buildActivity(QuickShareActivity.class, share).setup().visible().get();
        Fragment signIn = await(() -> activity.getSupportFragmentManager().findFragmentByTag(AuthenticationFragment.class.getName()));
        await(() -> signIn.requireView().findViewById(R.id.fragment_login_sign_in_button));
        assertEquals((Integer) activity.findViewById(android.R.id.content).getHeight(), await(() -> signIn.requireView().getHeight() > 0 ? signIn.requireView().getHeight() : null)); // it covers the screen
        LoginTest.submit(signIn.requireView(), "quicksignin@example.com", "pass-word-5");
        SelectFolderFragment list = saveIntoNewFolder(activity, new ShadowActivity.IntentForResult[1]);
        assertTrue(await(() -> list.requireActivity().isFinishing() ? true : null));
        assertEquals(List.of("Apple pie"), ItemRoutes.of(StartTest.server).titles(list.viewModel.getCurrentFolder().getToken()));
    }

    /** The sharing app's file, handed out by its content provider for any of its addresses. */
    static void sharedByDevice(String name, String type, byte[] bytes) throws Exception {
        UploadTest.DeviceFiles.file = File.createTempFile("shared", name);
        Files.write(UploadTest.DeviceFiles.file.toPath(), bytes);
        UploadTest.DeviceFiles.name = name;
        UploadTest.DeviceFiles.type = type;
        Robolectric.setupContentProvider(UploadTest.DeviceFiles.class, "device.files");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(name.substring(name.indexOf('.') + 1), type);
    }

    /**
     * The app was used signed in (its start stores the user), then left for the app that shares: quick share opens quick
     * save on `share`; its Desserts tile's tap (SecondaryActionClickListener 27) asks the folder picker, which the test
     * starts, and the picker's new folder (its footer), named Holidays and created, is the folder chosen. The picker's
     * list; `shown` gets quick share's activity, `asked` its request for the picker.
     */
    static SelectFolderFragment shareIntoNewFolder(String email, Intent share, QuickShareActivity[] shown,
            ShadowActivity.IntentForResult[] asked) throws Exception {
        StartTest.storeSession(email);
        FolderRoutes.of(StartTest.server).addFolder(email, null, "Desserts");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        StartTest.shownScreen(home.get());
        home.pause().stop();
        shown[0] = Robolectric.buildActivity(QuickShareActivity.class, share).setup().visible().get();
        return saveIntoNewFolder(shown[0], asked);
    }

    /** Quick share's quick save (`activity`): its Desserts tile asks the picker, whose new folder Holidays is chosen. */
    static SelectFolderFragment saveIntoNewFolder(QuickShareActivity activity, ShadowActivity.IntentForResult[] asked) throws Exception {
        QuickSaveFragment quickSave = await(() -> (QuickSaveFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(QuickSaveFragment.class.getName()));
        View desserts = await(() -> quickSave.binding == null ? null : folderTile(quickSave.binding.recyclerView, "Desserts"));
        View select = folderTile(quickSave.binding.recyclerView, activity.getString(R.string.label_fragment_suggested_folders_fragment_select_or_create_folder));
        assertTrue(select.findViewById(R.id.browse_folders_button).isShown()); // the "select a folder" tile shows its buttons
        desserts.performClick();
        asked[0] = await(() -> shadowOf(activity).getNextStartedActivityForResult());
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, asked[0].intent).setup().visible().get();
        SelectFolderFragment list = CreateFolderTest.shownList(picker);
        list.binding.footerText.performClick();
        CreateFolderDialog dialog = await(() -> (CreateFolderDialog) list.getParentFragmentManager().findFragmentByTag(CreateFolderDialog.class.getName()));
        dialog.getBinding().nameEditText.setText("Holidays");
        dialog.getBinding().submitButton.performClick();
        return list;
    }

    /** The folder tile (its view tagged with the folder) of the folder named. */
    public static View folderTile(View view, String name) {
        Object folder = view.getTag(R.id.key_folder_tag);
        if (folder instanceof Folder2 && name.equals(((Folder2) folder).getName())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = folderTile(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}

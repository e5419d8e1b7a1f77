package app.folder.dialog;

import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.folderselect.PickFolderFragment;
import app.folderselect.SelectFolderFragment;
import app.ralveto.RalveToFragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.List;

import menu.MenuListItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.FolderRoutes;
import server.ItemRoutes;

/** Create folder, from the move picker's new-folder footer: its close (the toolbar's X) and its create button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class CreateFolderTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** The folder picker's list, once it shows. */
    public static SelectFolderFragment shownList(SelectFolderActivity picker) throws Exception {
        return await(() -> {
            PickFolderFragment pick = (PickFolderFragment) picker.getSupportFragmentManager().findFragmentByTag(PickFolderFragment.class.getName());
            if (pick == null) return null;
            for (Fragment shown : pick.getChildFragmentManager().getFragments()) {
                if (shown instanceof SelectFolderFragment && shown.getView() != null) return (SelectFolderFragment) shown;
            }
            return null;
        });
    }

    @Test
    public void newFolderIsMadeInThePickedFolderAndChosen() throws Exception {
        String email = "newfolder@example.com";
        StartTest.storeSession(email);
        String root = FolderRoutes.of(StartTest.server).root(email);
        FolderRoutes.of(StartTest.server).addItem(root, "Soup", "https://example.com/soup");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        FolderViewFragment folder = shownFolder(home, root, "Soup");
        for (MyStuffItem item : folder.viewModel.getCurrentFolder().getItems()) {
            if ("Soup".equals(item.getTitle())) { folder.onItemClick(item); break; }
        }
        // Card details' three dots, Move (as MoveItemsTest): the folder picker is asked for.
        CardDetailsFragment card = CardDetailsTest.shownDetails(folder, "Soup");
        card.getView().findViewById(R.id.list_item_details_three_dot_button).performClick();
        RalveToFragment sheet = await(() -> (RalveToFragment) card.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        assertTrue(((ViewGroup) sheet.requireView()).getChildAt(1).getPaddingStart() > 0); // the menu's title clear of the edge
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.item_option_action_move) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        ShadowActivity.IntentForResult asked = await(() -> shadowOf(home).getNextStartedActivityForResult());
        // Robolectric starts no activity itself: the test starts the picker asked for.
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, asked.intent).setup().visible().get();
        SelectFolderFragment list = shownList(picker);

        // The footer's new folder (shown for the move request) opens the dialog; its X (ClickHandler 8) closes it.
        assertTrue(list.binding.footerText.isShown());
        list.binding.footerText.performClick();
        CreateFolderDialog closed = await(() -> (CreateFolderDialog) list.getParentFragmentManager().findFragmentByTag(CreateFolderDialog.class.getName()));
        navigationButton(closed.getBinding().toolbar).performClick();
        assertTrue(await(() -> list.getParentFragmentManager().findFragmentByTag(CreateFolderDialog.class.getName()) == null ? true : null));

        // Opened again, a name and Create (SwitchClickListener 3): the server makes the folder, the picker takes it.
        list.binding.footerText.performClick();
        CreateFolderDialog dialog = await(() -> (CreateFolderDialog) list.getParentFragmentManager().findFragmentByTag(CreateFolderDialog.class.getName()));
        assertTrue(((MaterialShapeDrawable) dialog.getBinding().toolbar.getBackground()).getFillColor().getDefaultColor() != Color.TRANSPARENT); // the white X on the toolbar's colour
        assertEquals("New folder", String.valueOf(dialog.getBinding().toolbar.getTitle())); // its title and the name field's hint
        assertEquals("Folder name", String.valueOf(dialog.getBinding().nameEditText.getHint()));
        // Create shows, off (grey) without a name or with an emptied one (the dialog's text watcher), blue once on.
        assertTrue(dialog.getBinding().submitButton.isShown());
        assertFalse(dialog.getBinding().submitButton.isEnabled());
        dialog.getBinding().nameEditText.setText("H");
        dialog.getBinding().nameEditText.setText("");
        assertFalse(dialog.getBinding().submitButton.isEnabled());
        dialog.getBinding().nameEditText.setText("Holidays");
        assertTrue(dialog.getBinding().submitButton.isEnabled());
        assertEquals(dialog.getResources().getColor(R.color.primary, null), dialog.getBinding().submitButton.getCurrentTextColor());
        dialog.getBinding().submitButton.performClick();
        assertTrue(await(() -> picker.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Holidays", list.viewModel.getCurrentFolder().getName());
        assertTrue(FolderRoutes.of(StartTest.server).children(root).contains("Holidays"));

        // The picker's result goes back to the details, which move Soup into Holidays; with the details closed, My
        // Stuff shows the new folder's tile and no longer Soup, with no pull to refresh.
        shadowOf(home).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(await(() -> ItemRoutes.of(StartTest.server).titles(root).isEmpty() ? true : null));
        // The details tell My Stuff of the move once its answer comes, and the list reloads; only then do they close.
        assertTrue(await(() -> texts(folder.binding2.folderList).contains("Holidays") ? true : null));
        ((DialogFragment) card.getParentFragment().getParentFragment()).dismiss();
        List<String> shown = texts(shownFolder(home, root, "Holidays").binding2.folderList);
        assertTrue(shown.toString(), shown.contains("Holidays") && !shown.contains("Soup"));
    }

    /** The toolbar's navigation button (the dialog's X). */
    static View navigationButton(Toolbar toolbar) throws ReflectiveOperationException {
        java.lang.reflect.Field button = Toolbar.class.getDeclaredField("mNavButtonView");
        button.setAccessible(true);
        return (View) button.get(toolbar);
    }
}

package com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui;

import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.ralveto.RalveToFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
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

import server.FolderRoutes;
import util.AppUtils;

/** Item info: card details' three dots, "Item info", show what the item is, where it links to and when it was added. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ItemInfoTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** Taps the row of the card's three-dots menu, as the slide-up sheet has it. */
    public static void tapMenuRow(CardDetailsFragment card, int rowId) throws InterruptedException {
        card.getView().findViewById(R.id.list_item_details_three_dot_button).performClick();
        RalveToFragment sheet = await(() -> (RalveToFragment) card.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == rowId) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
    }

    /** Signed in, from the start: the list-layout card's details icon, three dots, "Item info"; the info screen. */
    public static ItemInfoActivity openInfo(String email, String title, String url) throws Exception {
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        folders.addItem(root, title, url);
        folders.layout(root, "list");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        FolderViewFragment folder = shownFolder(home, root, title);
        CardDetailsFragment card = CardDetailsTest.openDetails(folder, title);

        tapMenuRow(card, R.id.item_option_action_item_info);
        Intent started = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(ItemInfoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ItemInfoActivity.class, started).setup().visible().get();
    }

    /** The info screen shows the link and the item's title, the title in the bold face its layout asks for; a link has no editor row (a roll's); one line under Added,
     *  no empty banner there and no empty offline status over the toolbar (it shows in the offline section). */
    @Test
    public void itemInfoFromCardDetailsShowsTheLinkAndItsTitle() throws Exception {
        ItemInfoActivity info = openInfo("info@example.com", "Soup", "https://example.com/soup");
        TextView url = info.findViewById(R.id.activity_item_info_url_content_text_view);
        assertTrue(await(() -> "https://example.com/soup".equals(url.getText().toString()) ? true : null));
        TextView name = info.findViewById(R.id.activity_item_info_tile_text_view);
        assertEquals("Soup", name.getText().toString());
        assertEquals(AppUtils.getTypeface(info.getString(R.string.roboto_bold)), name.getTypeface());
        List<String> shown = texts(info.binding.getRoot());
        assertTrue(shown.toString(), shown.contains("Added"));
        assertFalse(shown.toString(), shown.contains("Editor"));
        ViewGroup rows = (ViewGroup) name.getParent();
        int lines = 0;
        for (int i = rows.indexOfChild(info.findViewById(R.id.activity_item_info_created_content_text_view)); rows.getChildAt(i).getId() != R.id.activity_item_info_modified_heading_text_view; i++) {
            if (rows.getChildAt(i).getClass() == View.class && rows.getChildAt(i).getVisibility() == View.VISIBLE) lines++;
        }
        assertEquals(1, lines);
        assertFalse(info.binding.bannerText.isShown());
        assertFalse(info.binding.offlineStatusTextView.isShown());
        // The toolbar's back arrow (the only way out: back does nothing here) closes the screen.
        ViewGroup toolbar = info.findViewById(R.id.activity_item_info_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(info.isFinishing());
    }
}

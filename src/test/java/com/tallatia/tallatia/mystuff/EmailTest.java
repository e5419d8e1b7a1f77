package com.tallatia.tallatia.mystuff;

import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.ralveto.RalveToFragment;

import com.google.gson.JsonArray;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import menu.MenuListItem;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.EmailRoutes;
import server.FolderRoutes;

/** E-mail an item from its details: the e-mail screen opens with the server's subject, and sends to the recipient. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class EmailTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * Signed in with a plan that has the features, the start shows My Stuff (list layout) holding the item, whose
     * details are opened from its card's details icon.
     */
    public static CardDetailsFragment details(String email, String title, String url, String... features) throws Exception {
        StartTest.storeSession(email);
        JsonArray plan = new JsonArray();
        for (String feature : features) plan.add(feature);
        StartTest.server.plan(email).add("features", plan);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        folders.addItem(folders.root(email), title, url);
        folders.layout(folders.root(email), "list");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        return CardDetailsTest.openDetails(shownFolder(home, folders.root(email), title), title);
    }

    /** The card's three dots open its slide-up menu; the row is tapped (the row's click, as the sheet has it). */
    public static void tapMenuRow(CardDetailsFragment card, int id) throws InterruptedException {
        card.getView().findViewById(R.id.list_item_details_three_dot_button).performClick();
        RalveToFragment sheet = await(() -> (RalveToFragment) card.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == id) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
    }

    /** The activity the app started for a result, of the class (others started meanwhile, as onboarding, are passed over). */
    public static ShadowActivity.IntentForResult startedForResult(Activity activity, String className) throws InterruptedException {
        return await(() -> {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && className.equals(next.intent.getComponent().getClassName())) return next;
            }
            return null;
        });
    }

    @Test
    public void itemEmailedFromItsDetailsIsSentToTheRecipient() throws Exception {
        CardDetailsFragment card = details("mail@example.com", "Soup", "https://example.com/soup", "email_to_tallatia");
        tapMenuRow(card, R.id.item_option_action_email);
        ShadowActivity.IntentForResult started = startedForResult(card.requireActivity(), EmailActivity.class.getName());

        EmailActivity mail = Robolectric.buildActivity(EmailActivity.class, started.intent).setup().visible().get();
        await(() -> mail.sender);
        assertEquals("Ana shared \"Soup\" with you", mail.binding.content.subjectInput.getText().toString());
        assertEquals("Cc/Bcc", mail.binding.content.ccLabel.getText().toString());
        // The Bcc row and "Send me a copy" show only once the Cc row is tapped (its label then reads Cc).
        assertFalse(mail.binding.content.bccField.getRoot().isShown() || mail.binding.content.bccSelfLayout.isShown());
        mail.binding.content.ccField.getRoot().performClick();
        assertTrue(mail.binding.content.bccField.getRoot().isShown() && mail.binding.content.bccSelfLayout.isShown());
        assertEquals("Cc", mail.binding.content.ccLabel.getText().toString());
        // No recipient: Send is off, and a tap on it sends nothing.
        Menu menu = mail.binding.toolbarLayout.toolbar.getMenu();
        assertFalse(menu.findItem(R.id.send_email).isEnabled());
        menu.performIdentifierAction(R.id.send_email, 0);
        app.authentication.LoginTest.idle();
        assertTrue(EmailRoutes.of(StartTest.server).sent.isEmpty());

        mail.binding.content.toField.contactView.inputEditText.setText("dee@example.com");
        mail.binding.content.messageInput.setText("Try this one");
        assertTrue(menu.findItem(R.id.send_email).isEnabled());
        menu.performIdentifierAction(R.id.send_email, 0);
        EmailRoutes.Email sent = await(() -> EmailRoutes.of(StartTest.server).sent.isEmpty() ? null : EmailRoutes.of(StartTest.server).sent.get(0));
        assertEquals("dee@example.com", sent.to);
        assertEquals("Ana shared \"Soup\" with you", sent.subject);
        assertEquals("Try this one", sent.message);
        assertEquals(mail.getString(R.string.label_activity_email_email_sent), await(ShadowToast::getTextOfLatestToast));
    }
}

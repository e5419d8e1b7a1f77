package app.suggestions;

import static browser.WebBrowserTest.enter;
import static browser.WebBrowserTest.openBrowser;
import static browser.WebBrowserTest.signedIn;
import static browser.WebBrowserTest.waitFor;
import static app.carddetails.observers.CardDetailsTest.await;
import static app.zentavo.members.GroupFolderMembersTest.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.dialogs.ui.SuggestionDismissDialog;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.layout.SuggestionsAdapter;
import app.ralveto.RalveToFragment;
import menu.MenuListItem;
import browser.WebBrowserFragment;
import server.FolderRoutes;
import server.SuggestionRoutes;

import java.util.ArrayList;
import java.util.List;

/** The suggestions for the page the in-app browser shows (menu tab → Web browser → the bulb); the test plays the page's part. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The shown suggestions' addresses. */
    static List<String> urls(SuggestionsFragment suggestions) {
        List<String> urls = new ArrayList<>();
        SuggestionsAdapter adapter = (SuggestionsAdapter) suggestions.getBinding().suggestionsList.getAdapter();
        if (adapter.getCurrentList() != null) for (SuggestedLink link : adapter.getCurrentList()) urls.add(link.getUrl());
        return urls;
    }

    /** The address loaded; once the page finished loading, as the WebView reports it, the browser asks for its
     *  suggestions and lights the bulb, whose tap opens the suggestions screen. */
    static SuggestionsFragment bulb(WebBrowserFragment web, String address) throws Exception {
        enter(web, address);
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, "https://" + address);
        waitFor(() -> web.bubbledUpTabButton.isEnabled());
        web.bubbledUpTabButton.performClick();
        String tag = SuggestionsFragment.class.getName();
        waitFor(() -> web.getChildFragmentManager().findFragmentByTag(tag) != null && web.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return (SuggestionsFragment) web.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** A loaded page's bulb opens its suggestions (pages saved from the same site); a tap on one's card opens its page,
     *  its menu's Copy link copies its address; Remove, then Dismiss in the dismiss dialog, tells the server and the
     *  suggestion leaves the list; so does one dismissed with "report offensive" ticked, reported as such. */
    @Test
    public void bulbShowsPageSuggestionsWhichOpenAndDismissRemovesOne() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String baking = folders.addFolder("suggest@example.com", null, "Baking");
        folders.addItem(baking, "Pie crust", "https://example.com/pie-crust");
        folders.addItem(baking, "Apple tart", "https://example.com/apple-tart");
        folders.addItem(baking, "Train times", "https://trains.example.org/times");
        WebBrowserFragment web = openBrowser(compose, signedIn("suggest@example.com"));
        SuggestionsFragment suggestions = bulb(web, "example.com/apple-pie");
        waitFor(() -> urls(suggestions).size() == 2);
        assertTrue(urls(suggestions).contains("https://example.com/pie-crust"));
        assertTrue(urls(suggestions).contains("https://example.com/apple-tart"));
        // The cards not pushed off the screen, on the screen's own background (not over the browser's toolbar).
        assertTrue(suggestions.getBinding().suggestionsList.getHeight() > 0 && suggestions.getView().getBackground() != null);

        // A tap on a card opens the suggested page (onItemSelected) in a browser over the suggestions.
        List<SuggestedLink> shown = ((SuggestionsAdapter) suggestions.getBinding().suggestionsList.getAdapter()).getCurrentList();
        SuggestedLink crust = shown.stream().filter(link -> link.getUrl().endsWith("pie-crust")).findFirst().get();
        RecyclerView list = suggestions.getBinding().suggestionsList;
        ((SuggestionsListAdapter) list.findViewHolderForAdapterPosition(1 - shown.indexOf(crust))).host.emptyState.cardLayout.performClick();
        WebBrowserFragment page = await(() -> (WebBrowserFragment) suggestions.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.class.getName()));
        assertEquals("https://example.com/apple-tart", page.requireArguments().getString("INTENT_URL"));

        // A tap on the tile shows its item menu, whose choice reaches the suggestions screen: Copy link.
        list.findViewHolderForAdapterPosition(shown.indexOf(crust)).itemView.performClick();
        RalveToFragment menu = await(() -> (RalveToFragment) suggestions.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : menu.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.item_option_action_copy_shareable_link) menu.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) web.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/pie-crust", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Remove (the list layout's menu offers it; this staggered one leaves it out, ItemMenu), then Dismiss.
        suggestions.onChange(R.id.item_option_action_remove, crust);
        shadowOf(Looper.getMainLooper()).idle();
        SuggestionDismissDialog dismiss = (SuggestionDismissDialog) suggestions.getChildFragmentManager()
                .findFragmentByTag(SuggestionDismissDialog.class.getName());
        dismiss.getView().findViewById(R.id.dialog_dismiss_suggestion_ok).performClick();
        String token = crust.getToken();
        waitFor(() -> SuggestionRoutes.of(StartTest.server).dismissed.getOrDefault("suggest@example.com", java.util.Set.of()).contains(token));
        waitFor(() -> urls(suggestions).size() == 1);
        assertTrue(urls(suggestions).contains("https://example.com/apple-tart"));

        // The other, with "report offensive" ticked: reported as such ("redflag"), it leaves the list too.
        SuggestedLink other = shown.get(1 - shown.indexOf(crust));
        suggestions.onChange(R.id.item_option_action_remove, other);
        shadowOf(Looper.getMainLooper()).idle();
        View report = suggestions.getChildFragmentManager().findFragmentByTag(SuggestionDismissDialog.class.getName()).getView();
        report.findViewById(R.id.dialog_dismiss_report_as_offensive).performClick();
        report.findViewById(R.id.dialog_dismiss_suggestion_ok).performClick();
        waitFor(() -> "redflag".equals(SuggestionRoutes.of(StartTest.server).dismissals.get(other.getToken())));
        waitFor(() -> urls(suggestions).isEmpty());
    }

    /** Pull-to-refresh (GroupedListener 13 → refreshTrending) asks the server again: a page saved since then shows,
     *  the spinner stops and the load's count is told (ResultsObserver 2; the browser's bulb takes another event).
     *  The close icon closes the screen (NavigationObserver 1: the browser hides it), the page's bulb still lit. */
    @Test
    public void pullToRefreshShowsTheServersSuggestionsAgainAndCloseHidesThem() throws Exception {
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String bread = folders.addFolder("refresh@example.com", null, "Bread");
        folders.addItem(bread, "Rye", "https://bread.example.net/rye");
        WebBrowserFragment web = openBrowser(compose, signedIn("refresh@example.com"));
        SuggestionsFragment suggestions = bulb(web, "bread.example.net/spelt");
        waitFor(() -> urls(suggestions).equals(List.of("https://bread.example.net/rye")));

        folders.addItem(bread, "Sourdough", "https://bread.example.net/sourdough");
        SwipeRefreshLayout layout = suggestions.getBinding().refreshLayout;
        layout.setRefreshing(true);
        pullToRefresh(layout);
        waitFor(() -> urls(suggestions).size() == 2 && urls(suggestions).contains("https://bread.example.net/sourdough"));
        assertFalse(layout.isRefreshing());
        waitFor(() -> "2 new suggestions".equals(ShadowToast.getTextOfLatestToast()));

        suggestions.getBinding().closeIcon.performClick();
        waitFor(() -> web.getChildFragmentManager().findFragmentByTag(SuggestionsFragment.class.getName()) == null);
        assertFalse(web.webViewModel.suggestionsShown);
        assertTrue(web.bubbledUpTabButton.isEnabled());
    }
}

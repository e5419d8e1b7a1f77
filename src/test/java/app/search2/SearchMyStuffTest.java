package app.search2;

import static app.dialogs3.ChangeLayoutDialogTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;
import androidx.paging.PagingSource;
import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import advancedsearch.AdvancedSearchFragment;
import app.imageload.MyStuffViewHolder;
import app.presentation.callout.CallOutTest;
import app.search.FolderSearchPagingSource;
import app.di.AppComponent;
import auth.AuthTokenStore;
import app.search.ItemSearchPagingSource;
import app.shortcuts.AppShortcutsTest;
import mystuff.observers.MyStuffFragment;
import mystuff.observers.MyStuffRootTest;
import server.FolderRoutes;
import server.RollRoutes;

/**
 * Search My Stuff (SearchFragment), opened by the "Search My Stuff" launcher shortcut; the rules go through the view
 * model's paging sources that the fragment's collectors read, with the app's own SearchService (AppComponent) calling
 * SearchApiV2 on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMyStuffTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    /** A signed-in user's search model with the app's search service, holding the query. */
    private static SearchViewModel search(String email, String query) throws Exception {
        AuthTokenStore.setAuthToken(StartTest.storeSession(email).getToken());
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        String travel = folders.addFolder(email, null, "Travel");
        folders.addItem(recipes, "Pasta recipe", "https://example.com/pasta");
        folders.addItem(travel, "Beach guide", "https://example.com/beach");
        Tallatia app = ApplicationProvider.getApplicationContext();
        SearchViewModel model = new SearchViewModel(new SavedStateHandle());
        model.setSearchRepo(((AppComponent.ScreenComponent) app.getComponent()).tasksRepositoryProvider.get());
        model.setSearchQuery(query);
        return model;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> load(PagingSource<Integer, T> source) throws InterruptedException {
        PagingSource.LoadResult<Integer, T> result = (PagingSource.LoadResult<Integer, T>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.load(new PagingSource.LoadParams.Refresh<>(null, 20, false), continuation));
        return ((PagingSource.LoadResult.Page<Integer, T>) result).getData();
    }

    /** Job: a query finds the folders and items the server holds whose names hold it, and only those. */
    @Test
    public void queryFindsMatchingFoldersAndItems() throws Exception {
        SearchViewModel model = search("ana@example.com", "recipe");

        List<Folder2> folders = load(new FolderSearchPagingSource(model, model.getSearchRepo()));
        List<MyStuffItem> items = load(new ItemSearchPagingSource(model, model.getSearchRepo()));

        assertEquals(1, folders.size());
        assertEquals("Recipes", folders.get(0).getName());
        assertEquals(1, items.size());
        assertEquals("Pasta recipe", items.get(0).getTitle());
    }

    /** The search screen as the "Search My Stuff" shortcut the start publishes opens it, with the query typed. */
    private static SearchFragment openSearch(String email, String query) throws Exception {
        search(email, "");
        ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(start.get()));
        // The shortcuts are published once the sign-in's sync has come, which can be after My Stuff shows
        until(() -> AppShortcutsTest.shortcuts().stream().anyMatch(s -> s.getId().equals("tallatia_search_my_stuff")));
        Intent tap = AppShortcutsTest.shortcuts().stream().filter(s -> s.getId().equals("tallatia_search_my_stuff")).findFirst().get().getIntent();
        start.pause().stop().destroy();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().visible().get();
        StartTest.shownScreen(home);
        AppShortcutsTest.idle();
        SearchFragment screen = (SearchFragment) AppShortcutsTest.find(home.getSupportFragmentManager(), SearchFragment.class);
        screen.binding.userSearch.getEditText().setText(query);
        AppShortcutsTest.idle();
        return screen;
    }

    /** Job: the shortcut opens My Stuff's search; a typed query lists the server's match under its kind's header, a tap on it doesn't throw; "#" starts a tag. */
    @Test
    public void shortcutOpensSearchShowingResults() throws Exception {
        SearchFragment screen = openSearch("cy@example.com", "recipe");
        until(() -> screen.itemsAdapter.snapshot().size() > 0 && screen.foldersAdapter.snapshot().size() > 0);
        assertTrue(screen.binding.resultsList.isShown());
        assertFalse(screen.binding.emptyText.isShown()); // no empty state over the results
        assertNotNull(screen.binding.buttonTwo.getDrawable()); // the clear button shows its icon, not an empty bar
        assertEquals("Pasta recipe", screen.itemsAdapter.snapshot().get(1).getTitle()); // after the Items header
        List<String> rows = MyStuffRootTest.texts(screen.binding.resultsList); // a drawn row shows the name, each kind under its header
        assertEquals(List.of("Folders", "Recipes", "Items", "Pasta recipe"), rows.stream().filter(List.of("Folders", "Recipes", "Items", "Pasta recipe")::contains).collect(Collectors.toList()));
        ((MyStuffViewHolder) screen.binding.resultsList.findViewHolderForAdapterPosition(3)).getBinding().rowContainer.performClick(); // openResult
        until(() -> screen.viewModel.getLinkToOpen().getValue() != null); // posted for a web page; nothing observes it
        assertEquals("https://example.com/pasta", screen.viewModel.getLinkToOpen().getValue());
        String pasta = screen.itemsAdapter.snapshot().get(1).getToken();
        until(() -> FolderRoutes.of(StartTest.server).recents("cy@example.com").contains(pasta)); // the search is recorded
        assertTrue(FolderRoutes.of(StartTest.server).recents("cy@example.com").contains(pasta));
        assertEquals("Search my stuff", String.valueOf(screen.binding.toolbar.getTitle())); // the toolbar names the screen
        assertTrue(screen.binding.buttonOne.getWidth() > 0 && screen.binding.buttonOne.getDrawable() != null); // "#" shows, not 0 px
        screen.binding.buttonOne.performClick();
        assertTrue(screen.binding.userSearch.getEditText().getText().toString().contains("#"));
    }

    /** Job: "#" with the text selected backwards (start after end) puts the tag mark over the selection, not a crash. */
    @Test
    public void hashOverBackwardSelectionReplacesIt() throws Exception {
        SearchFragment screen = openSearch("ivy@example.com", "recipe");
        screen.binding.userSearch.getEditText().setSelection(4, 1);
        screen.binding.buttonOne.performClick();
        assertEquals("r#pe", screen.binding.userSearch.getEditText().getText().toString());
    }

    /** Job: the screen's advanced-search button opens the advanced search with the typed query; its Search lists its query's match. */
    @Test
    public void advancedSearchOpensFromTheScreen() throws Exception {
        SearchFragment screen = openSearch("dee@example.com", "recipe");
        until(() -> screen.viewModel.getSearchQuery().equals("recipe"));
        TextView title = screen.binding.titleText; // the words at the toolbar's end, tapped where they show (not under the toolbar)
        assertEquals("Advanced search", title.getText().toString());
        CallOutTest.tapOnWindow(title);
        until(() -> screen.getChildFragmentManager().findFragmentByTag(AdvancedSearchFragment.class.getName()) != null);
        AdvancedSearchFragment advanced = (AdvancedSearchFragment) screen.getChildFragmentManager().findFragmentByTag(AdvancedSearchFragment.class.getName());
        until(advanced::isResumed);
        assertEquals("recipe", advanced.getSearchInput().getText().toString());
        advanced.getSearchInput().setText("beach");
        advanced.getBinding().searchButton.performClick();
        until(() -> screen.itemsAdapter.snapshot().getItems().stream().anyMatch(i -> i.getTitle().equals("Beach guide")));
        AppShortcutsTest.idle();
        assertEquals("Beach guide", screen.itemsAdapter.snapshot().get(1).getTitle());
    }

    /** Job: a query with no match shows the empty state's words under the field, which shows its hint. */
    @Test
    public void noMatchShowsEmptyState() throws Exception {
        SearchFragment screen = openSearch("hal@example.com", "walrus");
        until(() -> screen.binding.emptyText.isShown());
        assertEquals("No results found", screen.binding.emptyText.getText().toString());
        assertEquals("Search Tallatia", String.valueOf(screen.binding.userSearch.getEditText().getHint()));
    }

    /** Job: the clear button at the field's end empties the field, and the empty query empties the lists. */
    @Test
    public void clearButtonEmptiesFieldAndResults() throws Exception {
        SearchFragment screen = openSearch("gus@example.com", "recipe");
        until(() -> screen.itemsAdapter.snapshot().size() > 0);
        assertEquals("Clear", String.valueOf(screen.binding.buttonTwo.getContentDescription()));
        screen.binding.buttonTwo.performClick();
        assertEquals("", screen.binding.userSearch.getEditText().getText().toString());
        until(() -> screen.itemsAdapter.snapshot().isEmpty() && screen.foldersAdapter.snapshot().isEmpty());
        assertTrue(screen.itemsAdapter.snapshot().isEmpty() && screen.foldersAdapter.snapshot().isEmpty());
    }

    /** Job: a roll result's tap posts its address with a login token to open in the browser; with the token refused, the plain address to the mobile roll view. */
    @Test
    public void rollTapPostsItsAddressToOpen() throws Exception {
        RollRoutes.Roll roll = RollRoutes.of(StartTest.server).rolls.get(RollRoutes.of(StartTest.server).addRoll("fay@example.com", "Recipe roll"));
        SearchFragment screen = openSearch("fay@example.com", "recipe");
        for (int i = 0; i < 3; i++) until(() -> screen.foldersAdapter.getItemCount() > 0 && screen.rollsAdapter.getItemCount() > 0); // up to 30 s
        assertEquals("Recipe roll", screen.rollsAdapter.snapshot().get(1).getName()); // after the Rolls header
        ((MyStuffViewHolder) screen.binding.resultsList.findViewHolderForAdapterPosition(3)).getBinding().rowContainer.performClick();
        until(() -> screen.viewModel.getExternalBrowserUrl().getValue() != null); // nothing observes it
        assertTrue(screen.viewModel.getExternalBrowserUrl().getValue().startsWith(roll.url + "?login_token="));
        StartTest.server.maintenance = true;
        try {
            ((MyStuffViewHolder) screen.binding.resultsList.findViewHolderForAdapterPosition(3)).getBinding().rowContainer.performClick();
            until(() -> screen.viewModel.getMobileRollUrl().getValue() != null); // the user's unset flag counts as on: the mobile roll view
            assertEquals(roll.url, screen.viewModel.getMobileRollUrl().getValue());
        } finally {
            StartTest.server.maintenance = false;
        }
    }

    /** Rule: an empty query finds nothing, so the lists stay empty (the screen's empty state). */
    @Test
    public void emptyQueryFindsNothing() throws Exception {
        SearchViewModel model = search("bea@example.com", "");

        assertTrue(load(new FolderSearchPagingSource(model, model.getSearchRepo())).isEmpty());
        assertTrue(load(new ItemSearchPagingSource(model, model.getSearchRepo())).isEmpty());
    }
}

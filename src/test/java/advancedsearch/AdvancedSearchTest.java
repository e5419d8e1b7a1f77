package advancedsearch;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static app.dialogs3.ChangeLayoutDialogTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.paging.PagingSource;

import com.google.gson.Gson;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.search.advancedsearch.ui.OrgSelectionFragment;
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.mystuff.data.Folder;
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
import org.robolectric.annotation.Config;

import app.carddetails.observers.CardDetailsFragment;
import app.carddetails.observers.CardDetailsTest;
import app.di.AppComponent;
import app.folder.dialog.CreateFolderTest;
import app.presentation.callout.CallOutTest;
import app.ralveto.RalveToFragment;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import menu.MenuListItem;
import mystuff.observers.MyStuffRootTest;
import app.search2.SearchFragment;
import app.shortcuts.AppShortcutsTest;
import mystuff.observers.MyStuffFragment;
import app.search.ItemSearchPagingSource;
import app.search3.SearchQueryBuilder;
import search.SearchCriteria;
import server.FolderRoutes;
import server.TeamRoutes;

/**
 * Advanced search (AdvancedSearchFragment). My Stuff's search screen opens it (SearchMyStuffTest); these tests show it
 * over a host that plays that screen and, as it, is the query builder's listener (the current folder): it takes the
 * criteria back and searches with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AdvancedSearchTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();
    /** The organization tests' search screen part. */
    private SearchHost host;

    /** The search screen's part: it gets the advanced search's criteria and is the query builder's folder. */
    public static class SearchHost extends Fragment
            implements AdvancedSearchFragment.SearchResultListener, SearchQueryBuilder.Listener {
        AppComponent.ScreenComponent component;
        SearchViewModel model;
        Folder folder;
        boolean searched;

        @Override
        public void onSearchDataChanged(SearchCriteria filter) {
            model.setSearchQuery(filter.query);
            model.setAdvancedSearchParams(filter);
            searched = true;
        }

        @Override
        public void onDismissSearch() {
        }

        @Override
        public void onFilterAdded(String label, String key, SearchCriteria selectedFilter) {
        }

        @Override
        public Folder getFolder() {
            return folder;
        }
    }

    /** Job: a query typed with "search in this folder" on finds only what that folder holds. */
    @Test
    public void withinFolderSwitchKeepsTheResultsToTheFolder() throws Exception {
        String email = "advanced@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        String travel = folders.addFolder(email, null, "Travel");
        folders.addItem(recipes, "Pasta recipe", "https://example.com/pasta");
        folders.addItem(travel, "Pasta places in Rome", "https://example.com/rome");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        SearchHost host = searchHost(activity);
        host.folder = new Gson().fromJson("{\"token\":\"" + recipes + "\",\"name\":\"Recipes\"}", Folder.class);

        // The criteria as the search screen's advanced-search button makes them, from inside the folder.
        SearchCriteria criteria = new SearchCriteria();
        criteria.folderToken = recipes;
        AdvancedSearchFragment advanced = show(host, criteria);

        advanced.getSearchInput().setText("pasta");
        advanced.getBinding().fragmentAdvancedSearchWithinFolderLabel.performClick();
        assertEquals(List.of("Pasta recipe"), search(host, advanced));
    }

    /**
     * Job: for a user with an organization, the criteria's organization filter shows the organization tab; with it
     * chosen, the search finds only what the organization's folders hold.
     */
    @Test
    public void organizationTabKeepsTheResultsToTheOrganization() throws Exception {
        AdvancedSearchFragment advanced = organizationSearch("advanced.acme@example.com", "Acme");
        assertEquals("Acme", advanced.getBinding().organizationName.getText().toString());

        advanced.getBinding().tabLayout.getTabAt(1).view.performClick();
        advanced.getSearchInput().setText("pasta");
        assertEquals(List.of("Pasta for the Acme lunch"), search(host, advanced));
    }

    /**
     * Job: with two organizations, a tap on the organization row opens their list (OrgSelectionFragment); the one
     * picked there is searched.
     */
    @Test
    public void pickedOrganizationKeepsTheResultsToIt() throws Exception {
        AdvancedSearchFragment advanced = organizationSearch("advanced.two@example.com", "Acme", "Globex");
        advanced.getBinding().tabLayout.getTabAt(1).view.performClick();
        advanced.getBinding().organizationName.performClick();
        until(() -> advanced.getChildFragmentManager().findFragmentByTag(OrgSelectionFragment.class.getName()) != null);
        performClick(onNodeWithText(compose, "Globex", false, false, false));
        until(() -> "Globex".equals(advanced.getBinding().organizationName.getText().toString()));
        advanced.getSearchInput().setText("pasta");
        assertEquals(List.of("Pasta for the Globex lunch"), search(host, advanced));
    }

    /**
     * Signs in a user who owns an organization of each name (its folder holding "Pasta for the NAME lunch") and a
     * folder of their own, and opens the advanced search with the organization filter, as the search screen's
     * advanced-search button makes it for a user with organizations.
     */
    private AdvancedSearchFragment organizationSearch(String email, String... organizations) throws Exception {
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        for (String name : organizations) {
            String folder = folders.addFolder(email, null, name + " files");
            TeamRoutes.of(StartTest.server).addOrganization(folder, email, name);
            folders.addItem(folder, "Pasta for the " + name + " lunch", "https://example.com/" + name);
        }
        folders.addItem(folders.addFolder(email, null, "Home"), "Pasta recipe", "https://example.com/pasta");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        host = searchHost(activity);
        until(() -> host.component.organizationAccessCheckerProvider.get().organizations != null);
        SearchCriteria criteria = new SearchCriteria();
        criteria.organizationFilter = true;
        AdvancedSearchFragment advanced = show(host, criteria);
        until(() -> advanced.getBinding().tabLayout.getVisibility() == View.VISIBLE);
        return advanced;
    }

    /** The search screen's part over My Stuff, with the search's view model as the app's graph makes it. */
    private static SearchHost searchHost(HomeActivity activity) {
        SearchHost host = new SearchHost();
        host.component = (AppComponent.ScreenComponent) ((Tallatia) activity.getApplication()).getComponent();
        host.model = new SearchViewModel(new SavedStateHandle());
        host.model.setSearchRepo(host.component.tasksRepositoryProvider.get());
        host.model.setAdvancedSearchHelper(host.component.searchQueryBuilderProvider.get());
        host.model.getAdvancedSearchHelper().listener = host;
        activity.getSupportFragmentManager().beginTransaction().add(host, "search").commitNow();
        return host;
    }

    /** Opens the advanced search with the criteria, as the search screen's advanced-search button does. */
    private static AdvancedSearchFragment show(SearchHost host, SearchCriteria criteria) throws InterruptedException {
        AdvancedSearchFragment advanced = new AdvancedSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_search_data", criteria);
        advanced.setArguments(args);
        advanced.show(host.getChildFragmentManager(), AdvancedSearchFragment.class.getName());
        until(advanced::isResumed);
        return advanced;
    }

    /** Taps Search and gives the titles of the items the host's search then finds. */
    private static List<String> search(SearchHost host, AdvancedSearchFragment advanced) throws InterruptedException {
        advanced.getBinding().searchButton.performClick();
        until(() -> host.searched);
        return load(new ItemSearchPagingSource(host.model, host.model.getSearchRepo())).stream()
                .map(MyStuffItem::getTitle).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> load(PagingSource<Integer, T> source) throws InterruptedException {
        PagingSource.LoadResult<Integer, T> result = (PagingSource.LoadResult<Integer, T>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.load(new PagingSource.LoadParams.Refresh<>(null, 20, false), continuation));
        return ((PagingSource.LoadResult.Page<Integer, T>) result).getData();
    }

    /**
     * Job: Search My Stuff opened in a folder (the host's showMoveFragment, as the folder picker's magnifier opens it)
     * is the query builder's folder: its advanced search with "search in this folder" on finds only that folder's items.
     */
    @Test
    public void searchOpenedInAFolderKeepsTheResultsToIt() throws Exception {
        String email = "advanced.infolder@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Pasta recipe", "https://example.com/pasta");
        folders.addItem(folders.addFolder(email, null, "Travel"), "Pasta places in Rome", "https://example.com/rome");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        ((MyStuffFragment) AppShortcutsTest.find(activity.getSupportFragmentManager(), MyStuffFragment.class))
                .showMoveFragment(null, Folder2.create("Recipes", recipes));
        AppShortcutsTest.idle();
        SearchFragment screen = (SearchFragment) AppShortcutsTest.find(activity.getSupportFragmentManager(), SearchFragment.class);
        screen.binding.titleText.performClick();
        until(() -> screen.getChildFragmentManager().findFragmentByTag(AdvancedSearchFragment.class.getName()) != null);
        AdvancedSearchFragment advanced = (AdvancedSearchFragment) screen.getChildFragmentManager().findFragmentByTag(AdvancedSearchFragment.class.getName());
        until(advanced::isResumed);
        assertEquals(View.VISIBLE, advanced.getBinding().fragmentAdvancedSearchWithinFolderLabel.getVisibility());
        advanced.getSearchInput().setText("pasta");
        advanced.getBinding().fragmentAdvancedSearchWithinFolderLabel.performClick();
        advanced.getBinding().searchButton.performClick();
        until(() -> screen.itemsAdapter.snapshot().getItems().stream().anyMatch(i -> i.getTitle().equals("Pasta recipe")));
        AppShortcutsTest.idle();
        assertEquals(List.of("Pasta recipe"), screen.itemsAdapter.snapshot().getItems().stream().skip(1) // after the Items header
                .map(MyStuffItem::getTitle).collect(Collectors.toList()));
    }

    /**
     * Job: the move picker's magnifier, at its top level, opens Search My Stuff in no folder: its advanced search shows no
     * "Search in this folder" (the search screen set inAllFolders while the presenter read showAll).
     */
    @Test
    public void searchFromThePickersTopLevelHasNoWithinFolderSwitch() throws Exception {
        String email = "advanced.picker@example.com";
        StartTest.storeSession(email);
        String root = FolderRoutes.of(StartTest.server).root(email);
        FolderRoutes.of(StartTest.server).addItem(root, "Soup", "https://example.com/soup");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        FolderViewFragment folder = MyStuffRootTest.shownFolder(home, root, "Soup");
        for (MyStuffItem item : folder.viewModel.getCurrentFolder().getItems()) {
            if ("Soup".equals(item.getTitle())) folder.onItemClick(item);
        }
        // Card details' three dots, Move (as CreateFolderTest): the test starts the picker asked for.
        CardDetailsFragment card = CardDetailsTest.shownDetails(folder, "Soup");
        card.getView().findViewById(R.id.list_item_details_three_dot_button).performClick();
        RalveToFragment sheet = CardDetailsTest.await(() -> (RalveToFragment) card.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName()));
        for (Object row : sheet.viewModel.getMenuList().getMenuList()) {
            if (row instanceof MenuListItem && ((MenuListItem) row).getId() == R.id.item_option_action_move) sheet.viewModel.handleMenuItemClick((MenuListItem) row);
        }
        Intent asked = CardDetailsTest.await(() -> shadowOf(home).getNextStartedActivityForResult()).intent;
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, asked).setup().visible().get();
        CreateFolderTest.shownList(picker);
        shadowOf(picker).clickMenuItem(R.id.search_mystuff);
        SearchFragment screen = CardDetailsTest.await(() -> (SearchFragment) AppShortcutsTest.find(picker.getSupportFragmentManager(), SearchFragment.class));
        until(() -> screen.binding != null && screen.binding.titleText.isShown());
        CallOutTest.tapOnWindow(screen.binding.titleText);
        AdvancedSearchFragment advanced = CardDetailsTest.await(() -> (AdvancedSearchFragment) screen.getChildFragmentManager().findFragmentByTag(AdvancedSearchFragment.class.getName()));
        until(advanced::isResumed);
        assertEquals(View.GONE, advanced.getBinding().fragmentAdvancedSearchWithinFolderLabel.getVisibility());
    }
}

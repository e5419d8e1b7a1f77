package advancedsearch;

import static app.dialogs3.ChangeLayoutDialogTest.until;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.paging.PagingSource;

import com.google.gson.Gson;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.di.AppComponent;
import app.search.ItemSearchPagingSource;
import app.search3.SearchQueryBuilder;
import search.SearchCriteria;
import server.FolderRoutes;

/**
 * Advanced search (AdvancedSearchFragment). Nothing in this version opens it: its opener, the My Stuff search screen,
 * is a shell with no view (its binding's advanced-search button posts advancedSearchEvent, observed by nothing), and
 * nothing implements its SearchResultListener. So the test shows it as that screen would: from a host that holds the
 * search's view model and current folder, takes the criteria back and searches with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AdvancedSearchTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** The search screen's part: it gets the advanced search's criteria and is the query builder's folder. */
    public static class SearchHost extends Fragment
            implements AdvancedSearchFragment.SearchResultListener, SearchQueryBuilder.Listener {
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

        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) activity.getApplication()).getComponent();
        SearchHost host = new SearchHost();
        host.model = new SearchViewModel(new SavedStateHandle());
        host.model.setSearchRepo(component.tasksRepositoryProvider.get());
        host.model.setAdvancedSearchHelper(component.themeManagerProvider.get());
        host.model.getAdvancedSearchHelper().listener = host;
        host.folder = new Gson().fromJson("{\"token\":\"" + recipes + "\",\"name\":\"Recipes\"}", Folder.class);
        activity.getSupportFragmentManager().beginTransaction().add(host, "search").commitNow();

        // The criteria as the search screen's advanced-search button makes them, from inside the folder.
        SearchCriteria criteria = new SearchCriteria();
        criteria.folderToken = recipes;
        AdvancedSearchFragment advanced = new AdvancedSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_search_data", criteria);
        advanced.setArguments(args);
        advanced.show(host.getChildFragmentManager(), AdvancedSearchFragment.class.getName());
        until(advanced::isResumed);

        advanced.getSearchInput().setText("pasta");
        advanced.getBinding().fragmentAdvancedSearchWithinFolderLabel.performClick();
        advanced.getBinding().searchButton.performClick();
        until(() -> host.searched);

        List<String> found = load(new ItemSearchPagingSource(host.model, host.model.getSearchRepo())).stream()
                .map(MyStuffItem::getTitle).collect(Collectors.toList());
        assertEquals(List.of("Pasta recipe"), found);
    }

    /** Job: for a user with an organization, the criteria's organization filter shows the organization tab. */
    @Test
    public void organizationFilterShowsTheOrganizationTab() throws Exception {
        String token = StartTest.storeSession("advanced.org@example.com").getToken();
        Request create = new Request.Builder().url(System.getProperty(Tallatia.SERVER_URL_SETTING) + "api/v1/organizations")
                .header("Authorization", "Token " + token)
                .post(new FormBody.Builder().add("organization_name", "Acme").build()).build();
        new OkHttpClient().newCall(create).execute().close(); // an organization made on the web beforehand
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) activity.getApplication()).getComponent();
        until(() -> component.organizationAccessCheckerProvider.get().organizations != null);

        SearchHost host = new SearchHost();
        activity.getSupportFragmentManager().beginTransaction().add(host, "search").commitNow();
        // The criteria as the search screen's advanced-search button makes them when the user has organizations.
        SearchCriteria criteria = new SearchCriteria();
        criteria.organizationFilter = true;
        AdvancedSearchFragment advanced = new AdvancedSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_search_data", criteria);
        advanced.setArguments(args);
        advanced.show(host.getChildFragmentManager(), AdvancedSearchFragment.class.getName());
        until(advanced::isResumed);
        until(() -> advanced.getBinding().tabLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, advanced.getBinding().tabLayout.getVisibility());
        assertEquals("Acme", advanced.getBinding().organizationName.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> load(PagingSource<Integer, T> source) throws InterruptedException {
        PagingSource.LoadResult<Integer, T> result = (PagingSource.LoadResult<Integer, T>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.load(new PagingSource.LoadParams.Refresh<>(null, 20, false), continuation));
        return ((PagingSource.LoadResult.Page<Integer, T>) result).getData();
    }
}

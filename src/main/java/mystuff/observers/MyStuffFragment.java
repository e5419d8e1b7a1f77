/*
 * Hosts the My Stuff folder navigation. It wires injected repositories into a MyStuffViewModel,
 * subscribes this package's observers to the view model's events, and turns callbacks from child
 * screens, dialogs and notices into changes of the view model's pending deep link. A link arrives
 * in the arguments from newInstance and is stored as the pending link in onCreate only on first
 * creation. It is processed once a folder is shown through showFolder, or when a dialog with
 * request code 3 or 4 returns through onSecondBundle. Child screens live in the
 * my_stuff_navigation_frame_layout container, which the back-stack and current-fragment logic rely
 * on.
 */
package mystuff.observers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.features.folderview.BaseMyStuffViewModel;
import com.tallatia.tallatia.home.MyStuffViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewCallbacks;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import app.folder.api.FolderApi;
import app.presentation.callout.CallOutFragment;
import app.di.AppComponent;
import app.invitation.InvitationVerifier;
import folderview2.FolderActionListener;
import app.data.folder.ItemApi;
import app.folderview.MyStuffFolderHostFragment;
import app.items.ItemRepositoryImpl;
import app.invitation.ui.GroupFolderInvitationDialog;
import app.callbacks5.Dismissible;
import app.callbacks5.Expandable;
import app.callbacks5.Refreshable2;
import app.callbacks5.Resettable;
import app.shortcut.decor.ViewActionObserver;
import app.shortcut.decor.ResultObserver;
import app.zentavo.ZentaVoRepo;
import app.shortcut.decor.UiEventObserver;
import app.discovery.SuggestionStore;
import app.search2.SearchFragment;
import app.callbacks3.SettingsStore;
import tags.TagRepository;
import app.shortcuts.AppShortcutManager;

import deeplink.DeepLink;
import deeplink.DeepLinkParser;
import deeplink.MyStuffDeepLink;

import util.AppDataStore;

public class MyStuffFragment extends MyStuffFolderHostFragment implements FolderViewCallbacks,
        GroupFolderInvitationDialog.GroupFolderInvitationListener, Refreshable2, Dismissible, Resettable,
        Expandable, FolderActionListener
{
    /**
     * Passed as observer id 0, which selects the first branch of each observer's switch.
     */
    public static final int NO_REQUEST = 0;
    /**
     * Created in onCreate before super.onCreate, and shared with the observers, which read and
     * clear its deepLink.
     */
    public MyStuffViewModel viewModel;
    public ZentaVoRepo myStuffRepository;
    public SettingsStore settingsStore;
    public ItemApi folderStore;
    /**
     * Shadows a field of the same name on the superclass; onCreate fills both from the same
     * provider.
     */
    public SpecialFoldersInfo specialFoldersInfo;
    public ItemRepositoryImpl folderService;
    public FolderApi bookmarkRepository;
    public SuggestionStore rollRepository;
    public InvitationVerifier fileRepository;
    public TagRepository tagRepository;
    /** Takes launcher shortcuts whose items are gone off the launcher (itemsEvent). */
    public AppShortcutManager storageHelper;

    /**
     * Builds the fragment with the deep link to open and a TabNavigation flag in its arguments.
     * onCreate reads the link back under the same DeepLink key.
     */
    public static MyStuffFragment newInstance( DeepLink deepLink )
    {
        MyStuffFragment myStuffFragment = new MyStuffFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable( "DeepLink", deepLink );
        bundle.putBoolean( "TabNavigation", true );
        myStuffFragment.setArguments( bundle );
        return myStuffFragment;
    }

    // Pops the back stack until the search screen is on top, or pops past the trash folder
    @Override
    public final void showLoading7()
    {
        // Counts down from count-1 to 1, so the loop pops at most count-1 entries. For example,
        // with 3 entries it runs twice, and a trash hit can pop one more on top of that. With one
        // entry or none, nothing is popped.
        int backStackCount = getChildFragmentManager().getBackStackEntryCount();
        for( int i = backStackCount - 1; i > 0; i-- )
        {
            // popBackStackImmediate applies the pop synchronously, so the lookup that follows sees
            // the new top fragment.
            getChildFragmentManager().popBackStackImmediate();
            Fragment top =
                    getChildFragmentManager().findFragmentById( R.id.my_stuff_navigation_frame_layout );
            if( top != null )
            {
                String tag = top.getTag();
                if( tag != null )
                {
                    if( tag.equals( SearchFragment.class.getName() ) )
                    {
                        return;
                    }
                }
            }
            Fragment current =
                    getChildFragmentManager().findFragmentById( R.id.my_stuff_navigation_frame_layout );
            if( current != null )
            {
                String tag = current.getTag();
                if( tag != null )
                {
                    // A screen tagged with the trash folder token is popped as well, leaving the
                    // screen beneath it on top.
                    if( tag.equals( specialFoldersInfo.getTrashFolderToken() ) )
                    {
                        getChildFragmentManager().popBackStackImmediate();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void hideLoading6()
    {
        // progressEvent carries no value. onCreateView observes it with a UiEventObserver with id
        // 11, as it does for onDismissed and showFolderNotFound.
        viewModel.progressEvent.setValue( null );
    }

    @Override
    public final void onDismissed()
    {
        viewModel.progressEvent.setValue( null );
    }

    @Override
    public final void reset()
    {
        // Only a folder view is reset. Its open dialog is dismissed if present, and its folder
        // subscription is restarted only when the view model reports it inactive.
        if( getCurrentFragment() instanceof FolderViewFragment )
        {
            FolderViewFragment folderViewFragment = (FolderViewFragment) getCurrentFragment();
            DialogFragment dialog = folderViewFragment.dialogFragment;
            if( dialog != null )
            {
                dialog.dismiss();
            }
            if( !folderViewFragment.viewModel.subscriptionActive )
            {
                folderViewFragment.resetFolderSubscription();
            }
        }
    }

    @Override
    public final void showFolderNotFound()
    {
        viewModel.progressEvent.setValue( null );
    }

    @Override
    public final void showFolder( @NonNull Folder2 folder2 )
    {
        // Records the folder as the search folder and pushes the top folder token, not the shown
        // folder's token, onto the view model's stack. Only then is any pending deep link
        // processed, so it runs with a stack entry in place.
        MyStuffViewModel myStuffViewModel = viewModel;
        myStuffViewModel.searchFolder = folder2;
        myStuffViewModel.pushToStack( myStuffViewModel._systemFolderNames.getTopFolderToken() );
        myStuffViewModel.processPendingDeepLink();
    }

    /**
     * The root folder, once shown, is reported as a shown folder (showFolder): its token heads the stack, and a link
     * this screen was opened with is handled (onResume replays one only over a stacked folder).
     */
    @Override
    public void openRootFolder()
    {
        super.openRootFolder();
        // The home folder from specialFoldersInfo is the folder reported as shown.
        showFolder( specialFoldersInfo.getHomeFolder() );
        // the home folder is known: the launcher shortcuts are published with its special folders' tokens (Review later's)
        storageHelper.publishShortcuts();
    }

    @Override
    public final void onCreate( Bundle bundle )
    {
        // The view model is fetched before super.onCreate, so it is already set if the
        // superclass's onCreate reaches getViewModel.
        viewModel = new ViewModelProvider( this ).get(
                MyStuffViewModel.class
        );
        super.onCreate( bundle );
        // The application's component is cast to ScreenComponent; the app-level graph comes from
        // its appComponent field.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = screenComponent.appComponent;
        this.viewModelFactory = appComponent.userProvider.get();
        AppDataStore sessionManager = appComponent.sessionManagerProvider.get();
        this.analyticsTracker = appComponent.accountRepositoryProvider.get();
        super.specialFoldersInfo = screenComponent.specialFoldersInfoProvider.get();
        this.folderRepo = screenComponent.itemApiProvider.get();
        this.userRepository = screenComponent.settingsStoreProvider.get();
        this.myStuffRepository = screenComponent.zentaVoRepoProvider.get();
        this.settingsStore = screenComponent.settingsStoreProvider.get();
        this.folderStore = screenComponent.itemApiProvider.get();
        this.specialFoldersInfo = screenComponent.specialFoldersInfoProvider.get();
        this.folderService = screenComponent.folderServiceProvider.get();
        this.bookmarkRepository = screenComponent.bookmarkRepositoryProvider.get();
        this.rollRepository = screenComponent.suggestionStoreProvider.get();
        this.fileRepository = screenComponent.invitationVerifierProvider.get();
        this.tagRepository = screenComponent.tagRepositoryProvider.get();
        this.storageHelper = screenComponent.shortcutsControllerProvider.get();
        DeepLinkParser deepLinkParser = appComponent.deepLinkParserProvider.get();
        MyStuffViewModel myStuffViewModel = viewModel;
        // The view model gets its repositories by field assignment here. A view model kept by
        // ViewModelProvider across recreation is simply handed the new instances.
        myStuffViewModel._mystuffRepository = myStuffRepository;
        myStuffViewModel.settingsRepo = settingsStore;
        myStuffViewModel._folderRepository = folderStore;
        myStuffViewModel._bookmarkRepository = bookmarkRepository;
        myStuffViewModel._favoritesRepository = screenComponent.favoritesRepoProvider.get();

        myStuffViewModel._systemFolderNames = specialFoldersInfo;
        myStuffViewModel._rollRepository = rollRepository;
        myStuffViewModel._fileRepository = fileRepository;
        myStuffViewModel._tagRepository = tagRepository;
        myStuffViewModel._navigationManager = deepLinkParser;
        setSchedulers( myStuffViewModel );
        Bundle arguments = getArguments();
        // The saved-state bundle is null only on first creation. A recreated fragment therefore
        // does not copy the link from its arguments again; the view model keeps whatever pending
        // link it already has.
        if( arguments != null && bundle == null )
        {
            DeepLink deepLink = (DeepLink) arguments.getParcelable( "DeepLink" );
            viewModel.deepLink = deepLink;
        }
    }

    @Override
    public final void onFirstBundle( int i, Bundle bundle )
    {
        // For request codes 3 and 4, set by the shortcut dialogs in FolderNotFoundObserver and
        // InvitationDialogObserver, the pending link is dropped, navigatedToFolder is reset and
        // progressEvent fires.
        if( i == 3 || i == 4 )
        {
            MyStuffViewModel myStuffViewModel = viewModel;
            myStuffViewModel.deepLink = null;
            myStuffViewModel.navigatedToFolder = false;
            myStuffViewModel.progressEvent.setValue( null );
        }
    }

    @Override
    public final View onCreateView( @NonNull LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle )
    {
        super.onCreateView( layoutInflater, viewGroup, bundle );
        View inflate = layoutInflater.inflate(
                R.layout.fragment_folder_container, viewGroup, false
        );
        // Each event gets an observer class plus an id that picks its branch. Ids 0 and 1 select
        // the two cases in this package's observers, while 11 and 12 go to observer classes from
        // app.shortcut.decor. Binding to getViewLifecycleOwner ties each subscription to the
        // current view, so a new set is added each time the view is created.
        viewModel.closeEvent.observe( getViewLifecycleOwner(), new NavigationObserver( this, NO_REQUEST ) );
        viewModel.folderNameEvent.observe( getViewLifecycleOwner(), new ResultObserver( 11, this ) );
        viewModel.progressEvent.observe( getViewLifecycleOwner(), new UiEventObserver( 11, this ) );
        viewModel.resetEvent.observe( getViewLifecycleOwner(), new NavigationObserver( this, 1 ) );
        MyStuffViewModel myStuffViewModel = viewModel;
        myStuffViewModel.errorEvent.observe( getViewLifecycleOwner(), new ProgressObserver(
                this,
                1
        ) );
        MyStuffViewModel myStuffViewModel2 = viewModel;
        myStuffViewModel2.searchResultEvent.observe( getViewLifecycleOwner(), new InvitationObserver(
                this,
                1
        ) );
        MyStuffViewModel myStuffViewModel3 = viewModel;
        myStuffViewModel3.openFolderEvent.observe( getViewLifecycleOwner(), new FolderLinkObserver(
                this,
                1
        ) );
        MyStuffViewModel myStuffViewModel4 = viewModel;
        myStuffViewModel4.itemEvent.observe( getViewLifecycleOwner(), new InvitationDialogObserver(
                this,
                1
        ) );
        MyStuffViewModel myStuffViewModel5 = viewModel;
        myStuffViewModel5.errors.observe( getViewLifecycleOwner(), new FolderNotFoundObserver(
                this,
                1
        ) );
        MyStuffViewModel myStuffViewModel6 = viewModel;
        myStuffViewModel6.specialErrors.observe( getViewLifecycleOwner(), new OpenFolderErrorObserver(
                this,
                1
        ) );
        MyStuffViewModel myStuffViewModel7 = viewModel;
        myStuffViewModel7.flagStates.observe( getViewLifecycleOwner(), new ProgressObserver( this, NO_REQUEST ) );
        MyStuffViewModel myStuffViewModel8 = viewModel;
        myStuffViewModel8.openSearchEvent.observe( getViewLifecycleOwner(), new InvitationObserver(
                this,
                NO_REQUEST
        ) );
        MyStuffViewModel myStuffViewModel9 = viewModel;
        myStuffViewModel9.notFoundEvent.observe( getViewLifecycleOwner(), new FolderLinkObserver(
                this,
                NO_REQUEST
        ) );
        MyStuffViewModel myStuffViewModel10 = viewModel;
        myStuffViewModel10.emptyFolderEvent.observe( getViewLifecycleOwner(), new InvitationDialogObserver(
                this,
                NO_REQUEST
        ) );
        MyStuffViewModel myStuffViewModel11 = viewModel;
        myStuffViewModel11.notFoundInFolderEvent.observe( getViewLifecycleOwner(), new FolderNotFoundObserver(
                this,
                NO_REQUEST
        ) );
        MyStuffViewModel myStuffViewModel12 = viewModel;
        myStuffViewModel12.notFoundInDeepLinkEvent.observe( getViewLifecycleOwner(), new OpenFolderErrorObserver(
                this,
                NO_REQUEST
        ) );
        MyStuffViewModel myStuffViewModel13 = viewModel;
        myStuffViewModel13.itemsEvent.observe( getViewLifecycleOwner(), new app.shortcut.decor.FragmentActionObserver( 11, this ) );
        MyStuffViewModel myStuffViewModel14 = viewModel;
        myStuffViewModel14.itemDetailEvent.observe( getViewLifecycleOwner(), new ViewActionObserver( 12, this ) );
        return inflate;
    }

    /**
     * Selecting the My Stuff tab again: the folder stack goes back to the root folder, or the
     * root's list scrolls to the top when it is already showing.
     */
    @Override
    public final void refresh()
    {
        resetNavigation();
    }

    @Override
    public final boolean canDismiss()
    {
        // Returns true only when a folder view shows a call-out that passes the isAdded() check.
        boolean isFolderView = getCurrentFragment() instanceof FolderViewFragment;
        boolean callOutShown = false;
        if( isFolderView )
        {
            // The call-out is looked up by its class name as tag in the folder view's child
            // fragment manager. This is the same lookup NavigationObserver id 1 uses to remove it.
            Fragment callOut =
                    ((FolderViewFragment) getCurrentFragment()).getChildFragmentManager().findFragmentByTag( CallOutFragment.class.getName() );
            if( callOut != null && callOut.isAdded() )
            {
                callOutShown = true;
            }
        }
        return callOutShown;
    }

    @Override
    public final boolean isExpanded()
    {
        // Delegates to the current child when it implements Expandable; any other child, or none,
        // counts as not expanded.
        if( getCurrentFragment() instanceof Expandable )
        {
            return ((Expandable) getCurrentFragment()).isExpanded();
        }
        return false;
    }

    @Override
    public final int getContainerId()
    {
        return R.id.my_stuff_navigation_frame_layout;
    }

    @Override
    public final void onFolderChanged( Folder2 folder2 )
    {
        MyStuffViewModel myStuffViewModel = viewModel;
        // Replaces the pending link with a folder request built from the folder's name and token.
        // It then fires openFolderEvent with that request, which FolderLinkObserver id 1 handles.
        myStuffViewModel.deepLink = null;
        MyStuffDeepLink folderRequest = MyStuffViewModel.createFolderRequest(
                folder2.getName(), folder2.getToken()
        );
        myStuffViewModel.deepLink = folderRequest;
        myStuffViewModel.openFolderEvent.setValue( folderRequest );
    }

    @Override
    @NonNull
    public final BaseMyStuffViewModel getViewModel()
    {
        return viewModel;
    }

    @Override
    public final void onPageChanged( int i )
    {
        // Code 1 only fires progressEvent. Code 2 also clears the pending link and
        // navigatedToFolder, as onFirstBundle does for 3 and 4. Code 122, passed by
        // InvitationObserver with its success notice, fires closeEvent and then clears the link.
        // Any other code does nothing.
        if( i != 1 )
        {
            if( i != 2 )
            {
                if( i == 122 )
                {
                    MyStuffViewModel myStuffViewModel = viewModel;
                    // closeEvent fires before the link is cleared; its NavigationObserver id 0
                    // builds a folder from _lastSearchQuery.
                    myStuffViewModel.closeEvent.setValue( null );
                    myStuffViewModel.deepLink = null;
                }
            }
            else
            {
                MyStuffViewModel myStuffViewModel2 = viewModel;
                myStuffViewModel2.deepLink = null;
                myStuffViewModel2.navigatedToFolder = false;
                myStuffViewModel2.progressEvent.setValue( null );
            }
        }
        else
        {
            viewModel.progressEvent.setValue( null );
        }
    }

    @Override
    public final void onSecondBundle( int i, Bundle bundle )
    {
        super.onSecondBundle( i, bundle );
        // For codes 3 and 4, a pending MyStuffDeepLink with a folder is retargeted to the top
        // folder token and processed again. A pending link of another type, or one without a
        // folder, is left untouched.
        if( i == 3 || i == 4 )
        {
            MyStuffViewModel myStuffViewModel = viewModel;
            myStuffViewModel.navigatedToFolder = false;
            DeepLink deepLink = myStuffViewModel.deepLink;
            if( deepLink instanceof MyStuffDeepLink )
            {
                Folder2 folder2 = ((MyStuffDeepLink) deepLink).folder;
                if( folder2 != null )
                {
                    // setToken changes the folder object held by the link itself, so the
                    // processing that follows sees the new token.
                    folder2.setToken( myStuffViewModel._systemFolderNames.getTopFolderToken() );
                    myStuffViewModel.processPendingDeepLink();
                }
            }
        }
    }

    @Override
    public final void onFolderActionSelected( @NonNull Folder2 folder2, @NonNull MyStuffItem myStuffItem )
    {
        new FolderLoadTask( getActivity(), folder2.getName(), myStuffItem );
    }
}

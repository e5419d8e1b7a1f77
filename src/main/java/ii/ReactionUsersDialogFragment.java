/*
 * Shows, in a dialog, the list of users who reacted to an item or a wrap. A factory method stores
 * the source object in the arguments. onCreate resolves repositories from the application
 * component and builds a ReactionsSummaryPresenter. onCreateView inflates the layout and checks
 * it. onViewCreated initialises the presenter, starts loading from whichever argument is present
 * and wires the toolbar and the list. The presenter then drives the view through onRefresh,
 * showProgress, hideProgress and showError, and the list adapter reads its rows from the same
 * presenter.
 */
package ii;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.reactions.summary.presenters.ReactionsSummaryPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import androidx.viewbinding.ViewBindings;

import app.items.ItemService2;
import media.list.MediaListPresenter;
import media.list.MediaListView;
import app.reactions.userlist.ReactionUserListAdapter;
import api.errors.ErrorResponse;
import app.util.DialogWindowUtils;
import app.callbacks7.CommentServiceImpl;
import app.callbacks7.CommentRepository;
import app.callbacks7.CommentApi;
import app.databinding.ToolbarListBinding;
import util.AppDataStore;
import app.di.AppComponent;
import app.account.ui2.ClickHandler;
import app.roll.FileStore;
import app.notice.NoticeType;

public class ReactionUsersDialogFragment extends MvpDialogFragment implements MediaListView
{
    /**
     * Set only by onCreateView, so every method that touches it depends on the view having been
     * created.
     */
    public ToolbarListBinding binding;

    public static final int DEFAULT_POSITION = 0;
    /**
     * Built in onCreate and replaced if setPresenter is called. The list adapter is given this
     * same instance in onViewCreated.
     */
    public MediaListPresenter presenter;

    /** Style and preferences read from the app graph when the dialog is created. */
    public UiStyle uiStyle;
    public AppDataStore preferences;

    /**
     * Stores the wrap under "key_parcel_wrap". onViewCreated reads that key and passes the wrap to
     * showItem.
     */
    public static ReactionUsersDialogFragment newInstanceWithWrap( @NonNull Wrap wrap )
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "key_parcel_wrap", wrap );
        ReactionUsersDialogFragment fragment = new ReactionUsersDialogFragment();
        fragment.setArguments( bundle );

        return fragment;
    }

    /**
     * Stores the item under "key_parcel_item". onViewCreated checks that key first and passes the
     * item to showMedia.
     */
    public static ReactionUsersDialogFragment newInstanceWithItem( @NonNull MyStuffItem item )
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "key_parcel_item", item );
        ReactionUsersDialogFragment fragment = new ReactionUsersDialogFragment();
        fragment.setArguments( bundle );

        return fragment;
    }

    @Override
    public int getTheme()
    {
        return R.style.Theme_App_FullScreenOnPhoneDialogOnTablet;
    }

    @Override
    public void showError( @NonNull ErrorResponse errorResponse )
    {
        // Every error goes through showMessage as an ERROR notice.
        showMessage( errorResponse, NoticeType.ERROR, -1 );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Fails with ClassCastException unless the application is Tallatia with a SubcomponentImpl.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ( (Tallatia) requireActivity().getApplication() ).getComponent();
        // ScreenComponent supplies the item, file, database and settings dependencies, and its
        // appComponent supplies style, preferences and the REST client.
        AppComponent appComponent = component.appComponent;
        uiStyle = appComponent.uiStyleProvider.get();
        AppDataStore appDataStore = appComponent.appDataStoreProvider.get();
        preferences = appComponent.preferencesProvider.get();
        UiStyle style = appComponent.uiStyleProvider.get();
        ItemService2 reactionsRepository = component.itemServiceProvider.get();
        FileStore languageLookupRepository = component.fileStoreProvider.get();
        // The comment service wraps a CommentApi created by the REST client in a
        // CommentRepository, and pairs it with the user DAO from the database.
        CommentServiceImpl emojiRepository = new CommentServiceImpl( new CommentRepository( appComponent.restClientProvider.get().create( CommentApi.class ) ), component.databaseProvider.get().userDao() );
        // Each onCreate builds a new presenter, so nothing loaded by an earlier instance carries
        // over.
        presenter = new ReactionsSummaryPresenter( reactionsRepository, languageLookupRepository, emojiRepository );
    }

    @NonNull
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The result of the superclass call is ignored, and the view inflated below is returned
        // instead.
        super.onCreateView( inflater, container, savedInstanceState );

        View view = inflater.inflate( R.layout.reactions_users_dialog, container, false );

        // missingId always holds the ID of the view currently being looked up, so the exception
        // below names the first required view that was not found.
        int missingId = R.id.reactions_user_dialog_toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById( view, R.id.reactions_user_dialog_toolbar );
        if ( toolbar != null )
        {
            missingId = R.id.reactions_users_dialog_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById( view, R.id.reactions_users_dialog_progress );
            if ( progressBar != null )
            {
                missingId = R.id.reactions_users_dialog_recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById( view, R.id.reactions_users_dialog_recycler_view );
                if ( recyclerView != null )
                {
                    // The cast assumes the layout's root view is a ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ToolbarListBinding( root, toolbar, progressBar, recyclerView );

                    return root;
                }
            }
        }

        // The three lookups are nested, so this point is reached only when one of them returns
        // null.
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The window size is reapplied on every resume, and only when both the dialog and its
        // window exist.
        Dialog dialog = getDialog();
        if ( dialog != null && dialog.getWindow() != null )
        {
            DialogWindowUtils.applyTabletDialogSize( requireContext(), getDialog().getWindow() );
        }
    }

    @Override
    public void setPresenter( MvpPresenter presenter )
    {
        // Any presenter that is not a MediaListPresenter makes this cast throw ClassCastException.
        this.presenter = (MediaListPresenter) presenter;
    }

    @Override
    public void onViewCreated( @NonNull View view, Bundle savedInstanceState )
    {
        // initPresenter runs before any load below, so the presenter already has this view and the
        // settings store when showMedia, showItem or showFolder is called.
        initPresenter( this, presenter, ( (AppComponent.ScreenComponent) ( (Tallatia) requireActivity().getApplication() ).getComponent() ).settingsStore() );
        // Loads on every view creation, since onCreate builds a fresh presenter that holds no
        // reactions.
        if ( getArguments() != null )
        {
            // The keys are checked in a fixed order: item, then wrap, then "key_comment". Only the
            // first non-null one starts a load. With no arguments at all, nothing loads.
            if ( getArguments().getParcelable( "key_parcel_item" ) != null )
            {
                presenter.showMedia( getArguments().getParcelable( "key_parcel_item" ) );

            }
            else if ( getArguments().getParcelable( "key_parcel_wrap" ) != null )
            {
                presenter.showItem( getArguments().getParcelable( "key_parcel_wrap" ) );
            }
            else if ( getArguments().getParcelable( "key_comment" ) != null )
            {
                presenter.showFolder( getArguments().getParcelable( "key_comment" ) );
            }
        }

        binding.toolbar.setNavigationOnClickListener( new ClickHandler( 15, this ) );
        getActivity();
        // In LinearLayoutManager, 1 is the vertical orientation, and false keeps the layout
        // unreversed.
        binding.recyclerView.setLayoutManager( new LinearLayoutManager( getActivity(), 1, false ) );
        // The adapter takes its rows from the presenter, so onRefresh only needs to redraw.
        binding.recyclerView.setAdapter( new ReactionUserListAdapter( presenter ) );
        binding.recyclerView.setItemAnimator( new DefaultItemAnimator() );
    }

    @Override
    public void onRefresh()
    {
        // The null check covers an onRefresh that arrives before onViewCreated has set the
        // adapter.
        if ( binding.recyclerView.getAdapter() != null )
        {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress()
    {
        // Shows the spinner while loading; hideProgress hides it again.
        binding.progressBar.setVisibility( View.VISIBLE );
    }

    @Override
    public void hideProgress()
    {
        // GONE removes the spinner from the layout as well as hiding it.
        binding.progressBar.setVisibility( View.GONE );
    }
}

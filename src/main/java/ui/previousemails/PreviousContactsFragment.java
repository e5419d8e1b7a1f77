/*
 * Shows a list of previously used email recipients under a toolbar, with swipe handling and
 * dividers. onCreateView applies a subscreen theme, inflates the layout and checks its two
 * required views. onViewCreated builds a PreviousContactsPresenter from repositories in the
 * application component and initialises it. It then attaches swipe handling, a DividerDecoration
 * and an adapter that reads from that same presenter. The presenter reports changes through the
 * SuggestionsActions callbacks, which become RecyclerView notifications, and onViewHidden detaches
 * it from the lifecycle.
 */
package ui.previousemails;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.presenters.PreviousContactsPresenter;
import androidx.viewbinding.ViewBindings;
import android.widget.RelativeLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.HashSet;

import app.suggestions.view.SuggestionsActions;
import app.suggestions.view.SuggestionsView;
import app.emailrecipients.PreviousEmailRecipientsAdapter;
import app.swipeactions.SwipeActionCallback;
import email.data.EmailRepository;
import daltevio.DalteVioRepository;
import app.databinding.RecyclerToolbarBinding;
import app.di.AppComponent;
import app.about.SecondaryClickRouter;

public class PreviousContactsFragment extends MvpFragment implements SuggestionsActions
{
    /**
     * Set in onViewCreated, where a new presenter is built each time the view is created, and also
     * through setPresenter.
     */
    public SuggestionsView presenter;
    /**
     * Set only in onCreateView. Every callback below that reads it needs the view to exist.
     */
    public RecyclerToolbarBinding binding;

    @Override
    public void setPresenter( @NonNull MvpPresenter presenter )
    {
        this.presenter = (SuggestionsView) presenter;
    }

    @Override
    public void onRefresh()
    {
        // Instead of reloading, this leaves the screen through the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onLoadMore()
    {
        // Unlike onRetry, this has no null check, so it relies on the adapter set at the end of
        // onViewCreated.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved( int position )
    {
        // Removes exactly one row at the given position.
        binding.recyclerView.getAdapter().notifyItemRangeRemoved( position, 1 );
    }

    @Override
    public void onItemMoved( int position )
    {
        // Only redraws the row at that position and does not move it.
        binding.recyclerView.getAdapter().notifyItemChanged( position );
    }

    @Override
    public void onSectionChanged( int position )
    {
        // Removes two rows starting at position. A position of 4 removes rows 4 and 5.
        binding.recyclerView.getAdapter().notifyItemRangeRemoved( position, 2 );
    }

    @Override
    public void onClear()
    {
        // Hides the list but leaves its contents in place.
        binding.recyclerView.setVisibility( View.GONE );
    }

    @Override
    public void onRetry()
    {
        if ( binding.recyclerView.getAdapter() != null )
        {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewHidden()
    {
        // The presenter stops observing the lifecycle before onViewDestroyed is called on it.
        presenter.detachFromLifecycle( (androidx.lifecycle.LifecycleRegistry) getLifecycle() );
        // Runs after the detach, so the presenter no longer observes this fragment's lifecycle
        // while it tears down.
        presenter.onViewDestroyed();
    }

    @Override
    public void onCreateOptionsMenu( @NonNull Menu menu, @NonNull MenuInflater inflater )
    {
        // Clears every item in the menu, so this screen shows no options menu entries.
        menu.clear();
    }

    @NonNull
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The style is applied, with force set to true, to the hosting context's theme before
        // inflation, so the layout resolves the subscreen's attributes.
        requireContext().getTheme().applyStyle( R.style.Theme_App_MyInfo_DualPane_SubScreen, true );

        View view = inflater.inflate( R.layout.fragment_previous_email_recipients, container, false );

        // missingId names the view currently being looked up, so the exception below reports the
        // first one not found.
        int missingId = R.id.fragment_previous_email_recipients_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById( view, R.id.fragment_previous_email_recipients_recycler_view );
        if ( recyclerView != null )
        {
            missingId = R.id.my_info_toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById( view, R.id.my_info_toolbar );
            if ( toolbar != null )
            {
                // The cast assumes the layout's root view is a RelativeLayout.
                RelativeLayout root = (RelativeLayout) view;
                binding = new RecyclerToolbarBinding( root, recyclerView, toolbar );

                return root;
            }
        }

        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Assumes the application is Tallatia and its component is a SubcomponentImpl; otherwise the
        // casts throw.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ( (Tallatia) requireActivity().getApplication() ).getComponent();
        // Both repositories come from the same ScreenComponent and are set directly on the
        // presenter's fields.
        EmailRepository emailRepository = component.emailRepositoryProvider.get();
        DalteVioRepository dalteVioRepository = component.dalteVioRepositoryProvider.get();

        PreviousContactsPresenter contactsPresenter = new PreviousContactsPresenter();
        // The presenter's row list and email-address set start empty before initialisation.
        contactsPresenter.rows = new ArrayList<>();
        contactsPresenter.emailAddresses = new HashSet<>();
        contactsPresenter.emailRepository = emailRepository;
        contactsPresenter.contactApi = dalteVioRepository;
        presenter = contactsPresenter;

        // Initialisation comes after every field is assigned, so the presenter never starts with a
        // null repository or collection.
        initPresenter( this, contactsPresenter );

        binding.toolbar.setNavigationOnClickListener( new SecondaryClickRouter( 5, this ) );
        binding.recyclerView.setItemAnimator( new DefaultItemAnimator() );

        SwipeActionCallback swipeActionCallback = new SwipeActionCallback( requireContext(), null );
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper( swipeActionCallback );
        // Swipe gestures on the list go to swipeActionCallback.
        itemTouchHelper.attachToRecyclerView( binding.recyclerView );

        getContext();
        // In LinearLayoutManager, 1 is the vertical orientation, and false keeps the layout
        // unreversed.
        binding.recyclerView.setLayoutManager( new LinearLayoutManager( getContext(), 1, false ) );

        Context context = requireContext();
        DividerDecoration dividerDecoration = new DividerDecoration();
        // bounds must exist before the first draw, because onDrawOver passes it to
        // getDecoratedBoundsWithMargins for each child.
        dividerDecoration.bounds = new Rect();
        TypedArray styledAttributes = context.obtainStyledAttributes( DividerDecoration.ATTRS );
        // Index 0 matches the single entry in ATTRS. recycle then releases the TypedArray after
        // the drawable has been read.
        dividerDecoration.divider = styledAttributes.getDrawable( 0 );
        styledAttributes.recycle();
        binding.recyclerView.addItemDecoration( dividerDecoration );

        PreviousEmailRecipientsAdapter recipientsAdapter = new PreviousEmailRecipientsAdapter();
        // The adapter gets the presenter assigned above, so the list and the SuggestionsActions
        // callbacks share one source of rows.
        recipientsAdapter.presenter = presenter;
        binding.recyclerView.setAdapter( recipientsAdapter );
    }
}

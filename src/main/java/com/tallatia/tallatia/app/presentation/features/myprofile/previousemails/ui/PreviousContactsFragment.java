/*
 * Shows the list of previously used email recipients in a RecyclerView. onViewCreated builds a
 * PreviousContactsPresenter from the repositories in AppComponent, attaches it, and gives the same
 * presenter to the RecipientsAdapter. Rows can be swiped through an ItemTouchHelper driven by
 * SwipeActionCallback. The presenter reports changes back through refreshList, onItemsInserted,
 * onItemsChanged, onItemRemoved and hideList, which map to adapter notifications or to hiding the
 * list.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import base.BaseFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.myprofile.previousemails.presenters.PreviousContactsPresenter;

import decoration.RecipientDividerDecoration;

import adapter.RecipientsAdapter;

import email.EmailRepository;

import recipient.RecipientRepository;

import swipe.SwipeActionCallback;

import contacts.PreviousContactsPresenterContract;
import contacts.PreviousContactsView;

public class PreviousContactsFragment extends BaseFragment implements PreviousContactsView {
  public PreviousContactsPresenterContract presenter;

  /**
   * Kept from the bind in onCreateView and used in onDestroyView to release the bound views.
   */
  public Unbinder unbinder;
  @BindView(R.id.my_info_toolbar) Toolbar myInfoToolbar;
  @BindView(R.id.fragment_previous_email_recipients_recycler_view) RecyclerView mRecyclerView;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Apply the dual pane sub screen theme to the context
    requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
    final View view = inflater.inflate(R.layout.fragment_previous_email_recipients, container, false);
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binds fields to the view.
    ButterKnife.bind(this, view);

    // Attach the view to the presenter
    final Tallatia tallatia = (Tallatia) requireActivity().getApplication();
    final AppComponent appComponent = tallatia.appComponent;

    final RecipientRepository recipientsRepository = appComponent.recipientRepository();
    final EmailRepository emailRepository = appComponent.emailRepository();

    // The presenter is null until this runs, so presenter calls such as those in loadRecipients
    // depend on onViewCreated having run first.
    this.presenter = new PreviousContactsPresenter(recipientsRepository, emailRepository);

    attachPresenter(this, presenter);

    myInfoToolbar.setNavigationOnClickListener(v -> navigateBack());

    // Setting up the recycler view
    final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
    mRecyclerView.setItemAnimator(itemAnimator);

    final ItemTouchHelper.Callback callback = new SwipeActionCallback(requireContext(), null);
    // The helper attaches the callback to this RecyclerView, so swipe gestures on its rows go to
    // SwipeActionCallback.
    final ItemTouchHelper helper = new ItemTouchHelper(callback);
    helper.attachToRecyclerView(mRecyclerView);

    final RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(recyclerViewLayoutManager);
    mRecyclerView.addItemDecoration(new RecipientDividerDecoration(requireContext()));

    // The adapter is given the same presenter that row holders such as KnownEmailViewHolder call
    // on click and swipe.
    final RecipientsAdapter recipientsAdapter = new RecipientsAdapter(presenter);
    mRecyclerView.setAdapter(recipientsAdapter);
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    // Must pair with the bind in onCreateView; a second unbind throws IllegalStateException from
    // the binding.
    unbinder.unbind();
  }

  /**
   * Assumes the adapter is already set; refreshListIfReady is the variant that tolerates a call
   * before onViewCreated.
   */
  @Override public final void refreshList() {
    mRecyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override public final void navigateBack() {
    getActivity().onBackPressed();
  }

  @Override public final void onItemsInserted(int index) {
    // Marks two positions starting at index as changed, so index 4 refreshes rows 4 and 5.
    mRecyclerView.getAdapter().notifyItemRangeChanged(index, 2);
  }

  @Override public final void hideList() {
    mRecyclerView.setVisibility(View.GONE);
  }

  @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // No menu items are shown on this screen.
    menu.clear();
  }


  @Override public final void onItemRemoved(int deletePosition) {
    mRecyclerView.getAdapter().notifyItemRemoved(deletePosition);
  }

  @Override public final void loadRecipients() {
    // The current user from the base class is given to the presenter before the fetch, so the
    // fetch runs with that user.
    presenter.setCurrentUser(currentUser);
    presenter.fetchRecipients();
  }

  @Override public final void onItemsChanged(int knownEmailPosition) {
    // Refreshes exactly one row, the one at knownEmailPosition.
    mRecyclerView.getAdapter().notifyItemRangeChanged(knownEmailPosition, 1);
  }

  @Override public final void setPresenter(PresenterView basePresenter) {
    // A presenter that is not a PreviousContactsPresenterContract makes this cast throw
    // ClassCastException.
    presenter = (PreviousContactsPresenterContract) basePresenter;
  }

  @Override public final void refreshListIfReady() {
    // The adapter is null until onViewCreated sets it, so an early call does nothing instead of
    // throwing.
    if (mRecyclerView.getAdapter() != null) {
      mRecyclerView.getAdapter().notifyDataSetChanged();
    }
  }
}

package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.DomainListAdapter;

import analytics.AnalyticsTracker;

import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferenceDomainListScreenPresenter;

import contracts.DomainItemListener;
import contracts.DomainListItem;
import contracts.PreferenceChangeListener;
import contracts.ReloadListener;

import decorations.ListItemDecoration;

import di.AppComponent;

import dialogs.ProgressDialog;

import storage.PreferenceStore;

import touch.SwipeCallback;
import androidx.fragment.app.FragmentTransaction;

/**
 * Lists the domain entries of one preference, opens the add screen as a child fragment and reloads
 * once that screen closes.
 */
public class PreferenceDomainListScreenFragment extends BaseFragment implements
		DomainListItem,
		ReloadListener
{
	@BindView(R.id.fragment_account_settings_toolbar)
	Toolbar toolbar;
	@BindView(R.id.fragment_preferences_multi_string_recycler_view)
	RecyclerView stringListRecyclerView;
	public DomainItemListener presenter;


	public static final int DEFAULT_VALUE = 0;
	public ProgressDialog progressDialog;
	public PreferenceStore preferences;
	public AnalyticsTracker analytics;
	public boolean trending = false;
	public PreferenceItem preferenceItem = null;


	@Override
	public void clearBottomMargin()
	{

		((ConstraintLayout.LayoutParams) stringListRecyclerView.getLayoutParams()).bottomMargin = 0;
	}


	@Override
	public void reloadPresenter()
	{
		// Called by the child add screen from closeSelf, so the list shows the newly saved entry.
		presenter.reload();
	}


	@Override
	public void onResume()
	{
		super.onResume();

		ComponentActivity fragmentActivity = requireActivity();
		// The callback is tied to the view lifecycle owner, so it is removed with the view.
		fragmentActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);

		// Back handling is enabled only while child entries exist, e.g. after a rotation with the
		// add screen still open.
		backPressCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
	}


	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Saved under the same keys as the arguments, so vn can restore from either source.
		outState.putParcelable("Parcel_Preference_Item", presenter.getPreferenceItem());
		outState.putBoolean("Parcel_Trending", trending);
	}


	/**
	 * Pops the child back stack while it has entries and disables itself once it is empty.
	 */
	class BackPressCallback extends OnBackPressedCallback
	{
		BackPressCallback()
		{
			super(false);
		}


		@Override
		public void handleOnBackPressed()
		{
			// When the stack is empty the callback disables itself, so the next back press goes to
			// the activity.
			if (getChildFragmentManager().getBackStackEntryCount() > 0)
			{
				if (getChildFragmentManager().getBackStackEntryCount() != 0)
				{
					getChildFragmentManager().popBackStackImmediate();
					// After the last pop the callback turns itself off so a further back press
					// leaves this screen.
					if (getChildFragmentManager().getBackStackEntryCount() == 0)
					{
						setEnabled(false);
					}
				}
			}
			else
			{
				setEnabled(false);
			}
		}
	}

	public final BackPressCallback backPressCallback = new BackPressCallback();


	@Override
	public void onDetach()
	{
		Fragment parentFragment = getParentFragment();

		if (parentFragment instanceof PreferenceChangeListener)
		{
			// The parent is told about changes only when there are some; it is never reset to
			// false here.
			if (presenter.hasChanges())
			{
				((PreferenceChangeListener) parentFragment).setPreferencesChanged(true);
			}
		}

		super.onDetach();
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		stringListRecyclerView.setItemAnimator(new DefaultItemAnimator());


		stringListRecyclerView.setLayoutManager(new LinearLayoutManager(1));

		// The swipe handler gets no listener, so swiping has no effect beyond what SwipeCallback
		// does alone.
		SwipeCallback callback =
				new SwipeCallback(requireContext(),
						null);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.i(stringListRecyclerView);

		stringListRecyclerView.g(
				new ListItemDecoration(getActivity())
		);

		DomainListAdapter adapter = new DomainListAdapter(presenter);

		stringListRecyclerView.setAdapter(adapter);


		toolbar.setNavigationOnClickListener(v ->
		{
			if (getActivity() != null)
			{
				getActivity().onBackPressed();
			}
		});


		MenuItem addMenuItem = toolbar.getMenu().findItem(R.id.action_save);
		if (addMenuItem != null)
		{
			// The save item is reused as an add button: its title is cleared and an icon is shown
			// instead.
			addMenuItem.setTitle("");
			addMenuItem.setIcon(R.drawable.plus_standard);
		}

		toolbar.setOnMenuItemClickListener(item ->
		{
			boolean result = false;
			if (item.getItemId() == R.id.action_save)
			{
				openAddBlockedSite(trending);
				result = true;
			}
			return result;
		});
	}


	@Override
	public void notifyItemChanged(int index)
	{
		if (stringListRecyclerView.getAdapter() != null)
		{
			stringListRecyclerView.getAdapter().m(index);
		}
	}


	@Override
	public void openAddBlockedSite(boolean trending)
	{

		PreferenceItem preferenceItem = presenter.getPreferenceItem();

		Fragment addBlockedSiteFragment = new AddBlockedSiteFragment();
		Bundle arguments = new Bundle();

		arguments.putParcelable("Parcel_Preference_Item", preferenceItem);
		arguments.putBoolean("Parcel_Trending", trending);
		addBlockedSiteFragment.setArguments(arguments);

		FragmentManager fragmentManager = getChildFragmentManager();

		// The add screen goes into this fragment's child manager, so back presses are routed
		// through BackPressCallback.
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		transaction.setCustomAnimations(
				R.anim.enter_from_right, R.anim.exit_to_right,
				R.anim.enter_from_right, R.anim.exit_to_right);

		transaction.replace(
				R.id.fragment_preferences_multi_string_screen_frame_layout,
				addBlockedSiteFragment,
				AddBlockedSiteFragment.class.getName());

		// Adding to the back stack lets back or closeSelf pop the add screen and return to the
		// list.
		transaction.addToBackStack(null);
		transaction.commit();

		// Enabled after committing, so the next back press pops the add screen instead of leaving
		// the list.
		backPressCallback.setEnabled(true);

	}


	@Override
	public void setTitle(String title)
	{
		toolbar.setTitle(title);
	}


	@Override
	public void refreshAdapter()
	{
		if (stringListRecyclerView.getAdapter() != null)
		{
			stringListRecyclerView.getAdapter().g();
		}
	}


	@Override
	public boolean isDualPane()
	{
		return getResources().getBoolean(R.bool.is_dual_pane_view);
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Tallatia tallatia = (Tallatia) requireActivity().getApplication();
		AppComponent appComponent = tallatia.appComponent;

		presenter = new PreferenceDomainListScreenPresenter();

		preferences = appComponent.preferencesProvider.get();
		analytics = appComponent.analyticsProvider.get();

		appComponent.folderViewSettingsProvider.get();

		attachPresenter(this, presenter);

		// Arguments take precedence; saved state is used only when the arguments lack the item.
		// With neither, the item stays null and trending stays false.
		if (getArguments() != null && getArguments().containsKey("Parcel_Preference_Item"))
		{
			preferenceItem = getArguments().getParcelable("Parcel_Preference_Item");
			trending = getArguments().getBoolean("Parcel_Trending");
		}
		else if (savedInstanceState != null)
		{
			preferenceItem = savedInstanceState.getParcelable("Parcel_Preference_Item");
			trending = savedInstanceState.getBoolean("Parcel_Trending");
		}

		presenter.setPreferenceItem(preferenceItem);
		presenter.setPreferences(preferences);
		presenter.setTrending(trending);
		presenter.setAnalytics(analytics);
	}


	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	)
	{

		if (trending)
		{

			requireContext().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
		}
		else
		{

			requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
		}

		final View view = inflater.inflate(R.layout.fragment_preferences_multi_string_screen, container, false);

		// Bind butterknife
		ButterKnife.bind(this, view);

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setIndeterminate(true);

		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		if (progressDialog.getWindow() != null)
		{
			progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		if (trending)
		{
			// The trending layout drops the list's bottom margin.
			clearBottomMargin();
		}

		presenter.setView(this);

		presenter.attachLifecycle(getLifecycle());

		return view;
	}


	@Override
	public void showProgress()
	{
		progressDialog.show();
	}


	@Override
	public void hideProgress()
	{
		progressDialog.dismiss();
	}


	@Override
	public void setPresenter(MvpPresenter presenter)
	{
		this.presenter = (DomainItemListener) presenter;
	}


	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		if (progressDialog != null)
		{
			// Released on every view teardown, whether or not the dialog is showing.
			progressDialog.release();
		}

	}


	@Override
	public void onPresenterAttached()
	{

	}


	@Override
	public void onPresenterStarted()
	{
		//no op
	}


	@Override
	public void onPresenterResumed()
	{
		//no op
	}


	@Override
	public void onResumeView()
	{
		presenter.resumeLifecycle(getLifecycle());
		// Domains are reloaded on every resume, so returning from the add screen refreshes the
		// list.
		presenter.loadDomains();
	}


	@Override
	public void onPresenterPaused()
	{
		//no op
	}


	@Override
	public void onPresenterStopped()
	{
		//no op
	}


	@Override
	public void onPresenterDetached()
	{
		//no op
	}
}

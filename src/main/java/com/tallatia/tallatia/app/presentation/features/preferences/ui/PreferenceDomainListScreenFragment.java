/*
 * Screen that lists the domains of one preference, with swipe handling, an add button, and a
 * back-press callback. vn creates a PreferenceDomainListScreenPresenter and gives it the
 * PreferenceItem and trending flag, taken from F or else from the state In saved. onCreateView
 * applies the theme, binds the views and connects the presenter; onViewCreated then builds the
 * list and the toolbar. The add button places an AddBlockedSiteFragment in the frame layout
 * through cn()'s FragmentManager and enables backPressCallback. That callback stays enabled only
 * while cn().A() is positive, and reloadPresenter lets another screen ask the presenter to reload.
 */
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

import analytics.Analytics;

import base.BaseFragment;
import base.PresenterView;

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

public class PreferenceDomainListScreenFragment extends BaseFragment implements
		DomainListItem,
		ReloadListener
{
	@BindView(R.id.fragment_account_settings_toolbar)
	Toolbar toolbar;
	@BindView(R.id.fragment_preferences_multi_string_recycler_view)
	RecyclerView stringListRecyclerView;
	/**
	 * DomainListAdapter receives this reference in onViewCreated, so a presenter set later through
	 * setPresenter is not seen by an adapter that already exists.
	 */
	public DomainItemListener presenter;


	public static final int DEFAULT_VALUE = 0;
	public ProgressDialog progressDialog;
	public PreferenceStore preferences;
	public Analytics analytics;
	/**
	 * trending and preferenceItem keep these defaults when neither F nor the saved state supplies
	 * them.
	 */
	public boolean trending = false;
	public PreferenceItem preferenceItem = null;


	/**
	 * Called from onCreateView only when trending is set. The cast requires the list's layout
	 * params to be ConstraintLayout.LayoutParams.
	 */
	@Override
	public void clearBottomMargin()
	{

		((ConstraintLayout.LayoutParams) stringListRecyclerView.getLayoutParams()).bottomMargin = 0;
	}


	@Override
	public void reloadPresenter()
	{
		// AddBlockedSiteFragment.closeSelf reaches this when this fragment is its U or bn().
		presenter.reload();
	}


	@Override
	public void Hn()
	{
		e0 = true;

		ComponentActivity fragmentActivity = Pn();
		// The callback is registered on each Hn call, and its enabled state is then synced to
		// whether cn().A() is above zero.
		fragmentActivity.G.a(ln(), backPressCallback);

		backPressCallback.b(cn().A() > 0);
	}


	@Override
	public void In(Bundle outState)
	{
		// Saved under the same keys vn reads, so vn can fall back on them when F lacks
		// Parcel_Preference_Item.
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
			// Starts disabled; only openAddBlockedSite and Hn turn it on.
			super(false);
		}


		@Override
		public void a()
		{
			// When the stack is empty the callback disables itself and passes this back press on to
			// the activity.
			if (cn().A() > 0)
			{
				if (cn().A() != 0)
				{
					cn().Q();
					if (cn().A() == 0)
					{
						// After Q(), if A() has fallen to zero, the callback is disabled so the
						// next back press passes over it.
						b(false);
					}
				}
			}
			else
			{
				b(false);
				if (bn() != null)
				{
					bn().onBackPressed();
				}
			}
		}
	}

	/**
	 * A single instance shared by Hn, openAddBlockedSite and the callback's own calls to b.
	 */
	public final BackPressCallback backPressCallback = new BackPressCallback();


	@Override
	public void Bn()
	{
		Fragment parentFragment = U;

		if (parentFragment instanceof PreferenceChangeListener)
		{
			// The parent flag is only ever set to true here, and only when U is a
			// PreferenceChangeListener and the presenter reports changes.
			if (presenter.hasChanges())
			{
				((PreferenceChangeListener) parentFragment).setPreferencesChanged(true);
			}
		}

		e0 = true;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		stringListRecyclerView.setItemAnimator(new DefaultItemAnimator());


		stringListRecyclerView.setLayoutManager(new LinearLayoutManager(1));

		SwipeCallback callback =
				new SwipeCallback(Rn(),
						null);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
		// The swipe callback is built with a null second argument and attached to the list through
		// i.
		itemTouchHelper.i(stringListRecyclerView);

		stringListRecyclerView.g(
				new ListItemDecoration(bn())
		);

		// The presenter comes from vn, which must have run before onViewCreated.
		DomainListAdapter adapter = new DomainListAdapter(presenter);

		stringListRecyclerView.setAdapter(adapter);


		toolbar.setNavigationOnClickListener(v ->
		{
			if (bn() != null)
			{
				bn().onBackPressed();
			}
		});


		// The action_save item is reused as an add button: its title is blanked and a plus icon is
		// shown instead.
		MenuItem addMenuItem = toolbar.getMenu().findItem(R.id.action_save);
		if (addMenuItem != null)
		{
			addMenuItem.setTitle("");
			addMenuItem.setIcon(R.drawable.plus_standard);
		}

		toolbar.setOnMenuItemClickListener(item ->
		{
			boolean result = false;
			if (item.getItemId() == R.id.action_save)
			{
				// The fragment's own trending field is passed on, so the add screen uses the same
				// theme choice.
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
			// Only the row at index is refreshed; nothing happens when no adapter is set.
			stringListRecyclerView.getAdapter().m(index);
		}
	}


	@Override
	public void openAddBlockedSite(boolean trending)
	{

		PreferenceItem preferenceItem = presenter.getPreferenceItem();

		Fragment addBlockedSiteFragment = new AddBlockedSiteFragment();
		Bundle arguments = new Bundle();

		// These two keys are the ones AddBlockedSiteFragment.onCreateView reads from F.
		arguments.putParcelable("Parcel_Preference_Item", preferenceItem);
		arguments.putBoolean("Parcel_Trending", trending);
		addBlockedSiteFragment.Vn(arguments);

		FragmentManager fragmentManager = cn();

		androidx.fragment.app.a_2 transaction = androidx.fragment.app.n_2.d(fragmentManager, fragmentManager);

		transaction.f(
				R.anim.enter_from_right, R.anim.exit_to_right,
				R.anim.enter_from_right, R.anim.exit_to_right);

		// The new fragment goes into the frame layout inside this screen, tagged with its class
		// name.
		transaction.e(
				R.id.fragment_preferences_multi_string_screen_frame_layout,
				addBlockedSiteFragment,
				AddBlockedSiteFragment.class.getName());

		transaction.c(null);
		transaction.h();

		// Enabled right after h(), so the next back press is handled by this callback and not by
		// the host.
		backPressCallback.b(true);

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
		return hn().getBoolean(R.bool.is_dual_pane_view);
	}


	@Override
	public void vn(Bundle savedInstanceState)
	{
		super.vn(savedInstanceState);

		Tallatia tallatia = (Tallatia) Pn().getApplication();
		AppComponent appComponent = tallatia.appComponent;

		presenter = new PreferenceDomainListScreenPresenter();

		preferences = appComponent.preferencesProvider.get();
		analytics = appComponent.analyticsProvider.get();

		appComponent.folderViewSettingsProvider.get();

		attachPresenter(this, presenter);

		// F wins whenever it holds Parcel_Preference_Item; saved state is read only otherwise. If
		// neither applies, preferenceItem stays null and trending stays false.
		if (F != null && F.containsKey("Parcel_Preference_Item"))
		{
			preferenceItem = F.getParcelable("Parcel_Preference_Item");
			trending = F.getBoolean("Parcel_Trending");
		}
		else if (savedInstanceState != null)
		{
			preferenceItem = savedInstanceState.getParcelable("Parcel_Preference_Item");
			trending = savedInstanceState.getBoolean("Parcel_Trending");
		}

		// The item may be null here if neither source supplied one.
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

			Rn().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
		}
		else
		{

			Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
		}

		final View view = inflater.inflate(R.layout.fragment_preferences_multi_string_screen, container, false);

		// Bind butterknife
		ButterKnife.bind(this, view);

		progressDialog = new ProgressDialog(bn());
		progressDialog.setIndeterminate(true);

		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		if (progressDialog.getWindow() != null)
		{
			progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		// In trending mode, the list also loses its bottom margin.
		if (trending)
		{
			clearBottomMargin();
		}

		presenter.setView(this);

		presenter.attachLifecycle(p0);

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
	public void setPresenter(PresenterView presenter)
	{
		this.presenter = (DomainItemListener) presenter;
	}


	@Override
	public void An()
	{
		super.An();

		if (progressDialog != null)
		{
			// Released whenever it exists, whereas EnumChooserFragment releases its dialog only
			// while it is showing.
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
		// The lifecycle is resumed before loadDomains is asked to fill the list.
		presenter.resumeLifecycle(p0);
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

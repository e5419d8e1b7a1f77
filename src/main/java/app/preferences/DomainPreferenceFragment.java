/*
 * Shows the domain entries of one preference item and lets the user add a blocked site in a child
 * screen. onCreate builds a PreferenceDomainListScreenPresenter and gives it the item, the
 * trending flag, the settings store and the analytics tracker. onCreateView then attaches this
 * fragment as the presenter's view, and onViewCreated sets up the RecyclerView, swipe handling,
 * the DomainAdapter and the toolbar listeners. When the presenter calls setNotificationsEnabled,
 * an AddBlockedSiteFragment is pushed onto the child back stack and backPressCallback is enabled
 * so the back button pops it. The item and flag come from the arguments first, else from saved
 * state, and onSaveInstanceState writes them back under the same keys.
 */
package app.preferences;

import androidx.lifecycle.LifecycleRegistry;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferenceDomainListScreenPresenter;

import app.about.SecondaryClickRouter;
import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import callbacks.CallbackHandler;
import app.common.callbacks.ListView;
import app.common.callbacks.OnActionCallback;
import app.common.callbacks.SettingsView;
import app.common.callbacks.VisibilityListener;
import app.databinding.PreferencesMultiStringScreenBinding;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import app.swipeactions.SwipeActionCallback;
import app.ui.preferences.DomainAdapter;
import util.AppUtils;
import util.DividerItemDecoration;
import androidx.core.content.ContextCompat;

public class DomainPreferenceFragment extends MvpFragment implements SettingsView, OnActionCallback {

	/**
	 * Assigned in onCreateView, so setScreenTitle, notifyDataSetChanged, setPosition and
	 * resetBottomMargin only work once the view has been created.
	 */
	public PreferencesMultiStringScreenBinding binding;

	// for presenter communication
	public ListView presenter;

	/**
	 * Settings store from the screen component, handed to the presenter through setApiService in
	 * onCreate.
	 */
	@SuppressWarnings("FieldCanBeLocal")
	public SettingsStore tracker;
	/**
	 * Holds the analytics tracker from the app component and is passed to the presenter through
	 * setListener.
	 */
	public AnalyticsTracker resourceProvider;

	public static final int DEFAULT_MODE;

	static {
		DEFAULT_MODE = 0;
	}

    /**
     * Created in onCreateView, so showLoading8 and dismissLoading depend on the view having been
     * created first.
     */
    public DelayedProgressDialog progressDialog8;
	/**
	 * Picks the theme and the list's bottom margin, and is forwarded to presenter.setEnabled; it
	 * is stored under "Parcel_Trending".
	 */
	public boolean isTrending = false; // defaults no
	/**
	 * Filled in onCreate; onSaveInstanceState saves the presenter's selected item rather than this
	 * field.
	 */
	@Nullable public PreferenceItem preferenceItem = null;

    /**
     * Read from a boolean resource, so the answer can change with configuration qualifiers such as
     * screen width.
     */
    @Override
	public boolean isDualPane() {
		return getResources().getBoolean (R.bool.is_dual_pane_view);
	}

	/**
	 * A parent VisibilityListener is told true only when the presenter reports an empty list;
	 * otherwise the parent gets no call.
	 */
	@Override
	public void onDetach() {

		// update the visibility listener if one is present
		if ((getParentFragment() instanceof VisibilityListener) &&
			(presenter.isEmpty())) {

			final VisibilityListener listener =
				(VisibilityListener) getParentFragment();

			listener.onVisibilityChanged(true);
		}

		super.onDetach();
	}

	@Override
	public void setScreenTitle(final String title) {

		binding.toolbar.setTitle(title);
	}

	@Override
	public void showLoading8() {
		progressDialog8.show();
	}

	@Override
	public void dismissLoading() {
		progressDialog8.dismiss();
	}

	@Override
	public void showToggleLoading() {
		// no operation
	}

	/**
	 * The presenter's selected item and the given flag become the arguments of a new
	 * AddBlockedSiteFragment, placed in this fragment's own frame layout.
	 */
	@Override
	public void setNotificationsEnabled(
		final boolean bUpdatePreference) {

		// selected preference item from presenter
		final PreferenceItem preferenceItem =
			presenter.getSelectedItem();

		// It receives the same argument keys this fragment reads in onCreate, so it can read the
		// item and flag the same way.
		final Fragment fragment =
			new AddBlockedSiteFragment();

		// configure initialization parameters
		final Bundle arguments = new Bundle();

		arguments.putParcelable(
			"Parcel_Preference_Item",
			preferenceItem);

		arguments.putBoolean(
			"Parcel_Trending",
			bUpdatePreference);

		// set said arguments
		fragment.setArguments (arguments);

		// obtain a reference to a FragmentManager object
		final FragmentManager fragmentManager = getChildFragmentManager();

		// obtain a reference to a FragmentTransaction object
		final FragmentTransaction fragmentTransaction =
			fragmentManager.beginTransaction();

		// set desired transition
		fragmentTransaction.setCustomAnimations(
			R.anim.enter_from_right, R.anim.exit_to_right,
			R.anim.enter_from_right, R.anim.exit_to_right);

		// place the fragment in the frame layout
		fragmentTransaction.replace(
			R.id.fragment_preferences_multi_string_screen_frame_layout,
			fragment, AddBlockedSiteFragment.class.getName());

		// The unnamed back stack entry is what backPressCallback later pops to return to the list.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();

		// Enabling the callback after the commit routes the next back press to the child stack
		// instead of leaving this screen.
		backPressCallback.setEnabled(true);
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// obtain dependencies from the application's component
		final Activity activity = requireActivity();

		// Both casts throw ClassCastException if the application or its component is of another
		// type.
		final Tallatia application = (Tallatia) activity.getApplication();
		final AppComponent.ScreenComponent screenComponent =
			(AppComponent.ScreenComponent) application.getComponent();

		// A new presenter is made on every onCreate; setPresenter can later replace it with
		// another ListView.
		presenter = new PreferenceDomainListScreenPresenter();

		tracker = screenComponent.settingsStoreProvider.get();

		final AppComponent appComponent = screenComponent.appComponent;

		resourceProvider = appComponent.analyticsTrackerProvider.get();

		final UiStyle appStyle = appComponent.uiStyleProvider.get();

		// The presenter is initialised before the setters below configure it.
		initPresenter(this, presenter);

		// Arguments win over saved state: after recreation both exist, and if the arguments hold
		// "Parcel_Preference_Item" the saved selection is ignored.
		if ((getArguments() != null) && getArguments().containsKey ("Parcel_Preference_Item")) {
			preferenceItem = getArguments().getParcelable ("Parcel_Preference_Item");
			isTrending = getArguments().getBoolean("Parcel_Trending");
		} else if (savedInstanceState != null) {
			preferenceItem = savedInstanceState.getParcelable ("Parcel_Preference_Item");
			isTrending = savedInstanceState.getBoolean("Parcel_Trending");
		}

		// The setters run even when neither source was present, in which case the item is null and
		// the flag false.
		presenter.setPreference(preferenceItem);
		presenter.setApiService(tracker);
		presenter.setEnabled(isTrending);
		presenter.setListener(resourceProvider);
	}

	@Override
	public View onCreateView(
		@NonNull final LayoutInflater inflater, final ViewGroup container,
		final Bundle savedInstanceState) {

		// apply the theme for this mode
		if (isTrending) {
			// Applying the style with force set to true before inflation lets the inflated views
			// resolve attributes from it.
			requireContext().getTheme().applyStyle(
				R.style.Theme_App_GalleNex_Preferences, true);
		} else {
			requireContext().getTheme().applyStyle(
				R.style.Theme_App_MyInfo_DualPane_SubScreen,
				true);
		}
		binding = PreferencesMultiStringScreenBinding.inflate(inflater, container);

        // create and initialize the progress dialog
        progressDialog8 = new DelayedProgressDialog(getActivity());

        // Indeterminate and not cancelable, so the user cannot dismiss it; only dismissLoading
        // closes it.
        progressDialog8.setIndeterminate(true);
        progressDialog8.setCancelable(false);
        progressDialog8.setCanceledOnTouchOutside(false);

		if (progressDialog8.getWindow() != null) {
			// Clearing the dim flag keeps the screen behind the progress dialog from being
			// darkened.
			progressDialog8.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

        // trending screens need no extra bottom margin under the list
		if (isTrending) {
			// Trending screens get a zero bottom margin on the list, the same change that
			// resetBottomMargin makes.
			ConstraintLayout.LayoutParams layoutParams =
				(ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
			layoutParams.bottomMargin = 0;
		}

		// attach this view to screen presenter at view creation time
		presenter.attachView(this);

		// tell the presenter about the current view lifecycle owner
		presenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());

		return binding.rootView;
	}

	@Override
	public void onViewHidden() {
		// The presenter is detached from the lifecycle before it is told its view is gone.
		presenter.detachFromLifecycle ((LifecycleRegistry) getLifecycle());
		presenter.onViewDetached();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (progressDialog8 != null) {
			// Cancels a show still waiting on its delay, so the dialog does not appear after the
			// view is destroyed.
			progressDialog8.cancelDelayedShow();
		}
	}

	@Override
	public void onItemsCleared() {

	}
	@Override
	public void onSelectionChanged() {
		// not implemented for this subscreen
	}

	@Override
	public void setPresenter(final MvpPresenter presenter) {

		// Throws ClassCastException if the presenter is not a ListView.
		this.presenter = (ListView) presenter;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		binding.recyclerView.setItemAnimator (new DefaultItemAnimator());

		getActivity();
		final LinearLayoutManager layoutManager =
			new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

		binding.recyclerView.setLayoutManager(layoutManager);
		// The ItemTouchHelper below uses this callback for swipe gestures on the list rows.
		final SwipeActionCallback callback =
			new SwipeActionCallback(requireContext(), null);

		new ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView);

		// separator between list items
		binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

		// The adapter reads its rows from the presenter, so notifyDataSetChanged and setPosition
		// reflect the presenter's data.
		final DomainAdapter adapter =
			new DomainAdapter (presenter);

		binding.recyclerView.setAdapter (adapter);

		// Navigation clicks go to a SecondaryClickRouter built with code 9 and this fragment.
		binding.toolbar.setNavigationOnClickListener(new SecondaryClickRouter(9, this));

		@SuppressWarnings("ConstantConditions")
		final MenuItem plusButton = binding.toolbar.getMenu().findItem(R.id.action_save);

		// findItem returns null when the menu has no action_save entry, so the icon step is
		// skipped.
		if (plusButton != null) {
			final Context context = binding.toolbar.getContext();

			// load the plus icon

			Drawable drawable = ContextCompat.getDrawable(
				context, R.drawable.plus_standard);

			// getDrawable can return null, in which case the menu item keeps its title.
			if (drawable != null) {
				// tint it with the icon color
				AppUtils.tintDrawable(drawable,
					ContextCompat.getColor(
						binding.toolbar.getContext(),
						R.color.icon_color));

				// show the icon instead of a title
				plusButton.setTitle("");
				// The title was emptied first, so the item shows only the tinted plus icon.
				plusButton.setIcon(drawable);
			}
		}

		// Menu item clicks go to a CallbackHandler built with code 12 and this fragment.
		binding.toolbar.setOnMenuItemClickListener(new CallbackHandler(12, this));
	}
	/**
	 * Starts disabled and is enabled only while the fragment manager from getChildFragmentManager() has back stack
	 * entries; leaving it enabled with an empty stack would swallow back presses the activity
	 * should handle.
	 */
	public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {

		@Override
		public void handleOnBackPressed() {
			// popBackStackImmediate runs synchronously, so the count read afterwards already
			// reflects the pop: with one AddBlockedSiteFragment entry the count goes from 1 to 0
			// and the callback turns itself off.
			if (getChildFragmentManager().getBackStackEntryCount() > 0) {
				if (getChildFragmentManager().getBackStackEntryCount() != 0) {
					getChildFragmentManager().popBackStackImmediate();
					// Call set enabled to false if the stack count is 0
					if (getChildFragmentManager().getBackStackEntryCount() == 0) {
						// Disable this listener
						setEnabled(false);
					}
				}
			} else {
				// nothing left to pop; disable this callback
				setEnabled(false);
			}
		}
	};

	@Override
	public void onAction() {
		// The action is handed to the presenter as a request to show its list.
		presenter.showList();
	}

	@Override
	public void notifyDataSetChanged() {
		// The null check covers calls made before onViewCreated has set an adapter.
		if (binding.recyclerView.getAdapter() != null) {
			binding.recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void setPosition(int position) {
		if (binding.recyclerView.getAdapter() != null){
			// Reports a removal at that position, so the item animator can animate the row out
			// instead of redrawing the whole list.
			binding.recyclerView.getAdapter().notifyItemRemoved(position);
		}
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void onNoData() {
		// not implemented for this subscreen
	}

	@Override
	public void onDataLoaded() {
		// not implemented for this subscreen
	}

	@Override
	public void onResume() {
		super.onResume();
		// Removing first keeps the callback from being registered twice across repeated resumes;
		// tying it to the view lifecycle owner drops it when the view is destroyed.
		backPressCallback.remove();
		requireActivity().getOnBackPressedDispatcher()
			.addCallback(this.getViewLifecycleOwner(), backPressCallback);
		// The enabled state is re-synced with the child back stack, for example when entries were
		// restored after recreation.
		backPressCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
	}

	@Override
	public void onSaveInstanceState(
		@NonNull final Bundle outState) {

		// save the state needed to restore the screen
		if (presenter != null) {
			// The presenter's current selection is saved, so a restore picks up the item last
			// chosen on this screen.
			outState.putParcelable("Parcel_Preference_Item",
				presenter.getSelectedItem());
		}

		outState.putBoolean(
			"Parcel_Trending",
			isTrending);

	}

	@Override
	public void resetBottomMargin() {
		// Changes the list's layout params in place to remove its bottom margin.
		ConstraintLayout.LayoutParams layoutParams =
			(ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
		layoutParams.bottomMargin = 0;
	}
}

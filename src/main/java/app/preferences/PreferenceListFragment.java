/*
 * Shows the permissions of one preference item in a dialog fragment, entered through newInstance,
 * which packs the item and trending flag into arguments. onCreate pulls dependencies from the app
 * component, builds a PreferenceListScreenPresenter and configures it with the item and flag.
 * onCreateView applies the theme, shapes the dialog window in trending mode and attaches this
 * fragment as the view. The presenter then calls back: setPermissions builds the list and its
 * adapter, and showPermissionError sets the toolbar title. On tablets onResume sizes the dialog
 * window.
 */
package app.preferences;

import androidx.lifecycle.LifecycleRegistry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferenceListScreenPresenter;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import app.common.callbacks.PermissionView;
import app.common.callbacks.RollView;
import app.common.callbacks.VisibilityListener;
import app.databinding.PreferencesMultiStringScreenBinding;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import app.presentation.subscribers.PreferenceDomainState;
import app.ui.listeners.SwitchClickListener;

import app.ui.preferences.PreferenceAdapter;
import app.util.DialogWindowUtils;
import util.AppDataStore;
import androidx.core.content.ContextCompat;

public class PreferenceListFragment extends MvpDialogFragment
	implements PermissionView, PreferenceAdapter.PreferenceListener {

	/**
	 * Assigned in onCreateView; setPermissions, setScreenTitle, showPermissionError and
	 * resetBottomMargin all need it.
	 */
	public PreferencesMultiStringScreenBinding binding;

	// for presenter communication
	public RollView presenter;

	/**
	 * Settings store passed to the presenter through setApiService.
	 */
	@SuppressWarnings("FieldCanBeLocal")
	public SettingsStore tracker;
	/** The app's colour style, read from the app component when the list is set up. */
	public UiStyle uiStyle;
	/**
	 * Analytics tracker handed to the presenter through setListener.
	 */
	public AnalyticsTracker resourceProvider;

	public static final int DEFAULT_MODE;

	static {
		DEFAULT_MODE = 0;
	}

    /**
     * Created in onCreateView, so dismissLoading depends on the view existing.
     */
    public DelayedProgressDialog progressDialog9;

	/**
	 * Saved directly by onSaveInstanceState.
	 */
	@Nullable public PreferenceItem preferenceItem;
	/**
	 * Decides the theme, the dialog window styling and whether the toolbar menu is cleared, and
	 * goes to presenter.setLocked.
	 */
	public boolean isTrending = false; // defaults no

	/**
	 * The keys written here are the ones onCreate reads back when there is no saved state.
	 */
	public static PreferenceListFragment newInstance(
			PreferenceItem preferenceItem,
			boolean isTrending) {

		final PreferenceListFragment fragment =
			new PreferenceListFragment();

		// connect fragment with its presentation data
		final Bundle arguments = new Bundle();

		arguments.putParcelable(
			"Parcel_Preference_Item",
			preferenceItem);

		arguments.putBoolean(
			"Parcel_Trending",
			isTrending);

		// set arguments
		fragment.setArguments (arguments);

		return fragment;
	}

	@Override
	public boolean isDualPane() {
		// Read from a boolean resource, so it can change with configuration qualifiers.
		return getResources().getBoolean (R.bool.is_dual_pane_view);
	}

	@Override
	public void showToggleLoading() {
		// no operation
	}

	@Override
	public void showPermissionPicker() {

	}

	@Override
	public void onDetach() {

		// The activity is preferred: when it is a VisibilityListener the parent fragment is not
		// notified, and whichever listener is called always gets false.
		if (getActivity() instanceof VisibilityListener) {
			((VisibilityListener) getActivity()).onVisibilityChanged(false);

		} else if ((getParentFragment() instanceof VisibilityListener)) {
			((VisibilityListener)getParentFragment()).onVisibilityChanged(false);
		}
		super.onDetach();
	}

	@Override
	public void onPageChanged(
			int position) {
		// not implemented for dialog fragment
	}

	@Override
	public void showPermissionError(
		int count,
		@NonNull
		final String title) {
		// The item title and the count fill the string's format arguments, for example "Ads" and
		// 3.
		binding.toolbar.setTitle(getString(R.string.label_trending_categories_title, title, Integer.valueOf(count)));
	}

	@Override
	public void setPermissions(PreferenceDomainState permissions) {
		// Each call builds a new layout manager and adapter, replacing any list already shown.
		binding.recyclerView.setItemAnimator (new DefaultItemAnimator());

		getActivity();
		final LinearLayoutManager layoutManager =
			new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

		binding.recyclerView.setLayoutManager(layoutManager);

		// instantiate recycler view adapter with initially gathered data
		final PreferenceAdapter adapter =
			new PreferenceAdapter (permissions);

		// Makes this fragment the adapter's PreferenceListener, so row events come back here.
		adapter.listener = this;

		binding.recyclerView.setAdapter (adapter);

	}

	@Override
	public void setScreenTitle(String title) {
		binding.toolbar.setTitle(title);
	}

	@Override
	public void onItemsCleared() {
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// obtain dependencies from the application's component
		final Activity activity = requireActivity();

		final Tallatia application = (Tallatia) activity.getApplication();
		final AppComponent.ScreenComponent screenComponent =
			(AppComponent.ScreenComponent) application.getComponent();
		final AppComponent appComponent = screenComponent.appComponent;

		// Style read from the app component when the fragment is created.
		uiStyle = appComponent.uiStyleProvider.get();

		final AppDataStore dataStore = appComponent.dataStoreProvider.get();

		analyticsTracker = appComponent.analyticsTrackerProvider.get();

		// A new presenter per onCreate; setPresenter can replace it.
		presenter = new PreferenceListScreenPresenter();

		tracker = screenComponent.settingsStoreProvider.get();

		resourceProvider = appComponent.analyticsTrackerProvider.get();

		final UiStyle appStyle = appComponent.uiStyleProvider.get();

		// The repository comes from the screen component, looked up again from the application.
		initPresenter(this, presenter,
			((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent())
				.getRepository());

		// Saved state wins here: arguments are read only on a fresh start, so after recreation the
		// saved item replaces the one passed to newInstance.
		if ((getArguments() != null) && (savedInstanceState == null)) {
			preferenceItem = getArguments().getParcelable("Parcel_Preference_Item");
			isTrending = getArguments().getBoolean("Parcel_Trending");
		} else if (savedInstanceState != null) {
			preferenceItem = savedInstanceState.getParcelable("Parcel_Preference_Item");
			isTrending = savedInstanceState.getBoolean("Parcel_Trending");
		}

		// Runs even when neither source was present, giving a null item and a false flag.
		presenter.setPreference(preferenceItem);
		presenter.setApiService(tracker);
		presenter.setLocked(isTrending);
		presenter.setListener(resourceProvider);
	}

	@Override
	public View onCreateView(
		@NonNull final LayoutInflater inflater, final ViewGroup container,
		final Bundle savedInstanceState) {

		// Inflate the layout for this fragment
        binding = PreferencesMultiStringScreenBinding.inflate (inflater, container);

		// apply the theme for this mode
		if (isTrending) {
			requireContext().getTheme().applyStyle(
				R.style.Theme_App_GalleNex_Preferences, true);
		} else {
			requireContext().getTheme().applyStyle(
				R.style.Theme_App_MyInfo_DualPane_SubScreen,
				true);
		}

		// getDialog returns null when the fragment is not shown as a dialog, which skips the
		// window styling.
		Dialog dialog = getDialog();

		if (dialog != null
			&& dialog.getWindow() != null){
            // no title bar for trending dialogs
			if(isTrending) {
				// The title feature is requested here, before the dialog's content is set.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(false);
				// Phones get a full-screen window without rounded corners; tablets keep rounded
				// corners and are sized in onResume.
				if (!getResources().getBoolean(R.bool.is_tablet_device)) {
					final ViewGroup modalContainer = new RelativeLayout(getActivity());

					modalContainer.setLayoutParams
						(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));

					// The match-parent RelativeLayout becomes the dialog's content so the window
					// can fill the screen.
					dialog.setContentView(modalContainer);
					dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

					dialog.getWindow().setBackgroundDrawable(
						ContextCompat.getDrawable(requireContext(),R.drawable.modal_window_background_without_rounded_corners));
				} else {
					dialog.getWindow().setBackgroundDrawable(
						ContextCompat.getDrawable(requireContext(),
							R.drawable.modal_window_background_with_rounded_corners));
				}
			}
		}

		// Indeterminate and not cancelable; only dismissLoading closes it, and the dim behind it
		// is cleared below.
		progressDialog9 = new DelayedProgressDialog(getActivity());
		progressDialog9.setIndeterminate(true);
		progressDialog9.setCancelable(false);
		progressDialog9.setCanceledOnTouchOutside(false);

		if (progressDialog9.getWindow() != null) {
			progressDialog9.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		// attach this view to screen presenter at view creation time
		presenter.attachView (this);

		// tell the presenter about the current view lifecycle owner
		presenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());

		return binding.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (progressDialog9 != null) {
			// Cancels a delayed show still pending, so the dialog does not appear after the view
			// is destroyed.
			progressDialog9.cancelDelayedShow();
		}
	}

	@Override
	public void setPresenter(final MvpPresenter presenter) {

		// Throws ClassCastException if the presenter is not a RollView.
		this.presenter = (RollView) presenter;
	}

	@Override
	public void onSaveInstanceState(
		@NonNull final Bundle state) {

		// The base state is saved first, and the item and flag are added under the keys onCreate
		// reads.
		super.onSaveInstanceState(state);

		// save the state needed to restore the screen
		state.putParcelable("Parcel_Preference_Item",
			preferenceItem);

		state.putBoolean(
			"Parcel_Trending",
			isTrending);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onViewCreated(
		@NonNull final View view,
		final Bundle savedInstanceState) {
		// Trending dialogs show no toolbar menu actions.
		if (isTrending) {
			binding.toolbar.getMenu().clear();
		}

		// Navigation clicks go to a SwitchClickListener built with code 11 and this fragment.
		binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(
			11, this
		));

	}

	@Override
	public void onResume() {
		super.onResume();

		// Tablet sizing is applied on every resume, so the window is resized again after
		// configuration changes.
		if (getResources().getBoolean (R.bool.is_tablet_device)) {
			Dialog dialog = getDialog();
			if (dialog != null && dialog.getWindow() != null){
				DialogWindowUtils.applyTabletDialogSize(
					requireContext(),
					dialog.getWindow());
			}
		}
	}

	@Override
	public void dismissLoading() {
		// Dismisses the progress dialog created in onCreateView.
		progressDialog9.dismiss();
	}

	@Override
	public void resetBottomMargin() {
		// Changes the list's layout params in place to remove its bottom margin.
		ConstraintLayout.LayoutParams layoutParams =
			(ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
		layoutParams.bottomMargin = 0;
	}
}

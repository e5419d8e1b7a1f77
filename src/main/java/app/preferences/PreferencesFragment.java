/*
 * Hosts the preferences screen as a dialog fragment: a RecyclerView of preference rows driven by a
 * presenter, plus a frame layout into which child screens are pushed. onCreate builds the
 * presenter from the app's dependency graph and restores mode flags and the current group, either
 * from arguments or from saved state. onCreateView picks a theme, binds the views, wires the
 * adapter and only then attaches the presenter. The presenter calls back through the view methods
 * to open sub-screens in the child fragment manager, show progress or refresh rows. A local
 * broadcast receiver, registered in onResume and unregistered in onPause, feeds preference-key
 * updates and locale changes back to the presenter.
 */
package app.preferences;

import androidx.lifecycle.LifecycleRegistry;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferencesScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import app.alerts2.SecondaryActionClickListener;

import app.ui.preferences.PreferencesAdapter;
import bundles.BundleBuilder;
import app.folder.colorpicker.ColorPickerFragment;
import app.common.callbacks.CollectionView;
import app.common.callbacks.InboxView;
import app.common.callbacks.RollListener;
import app.common.callbacks.VisibilityListener;
import app.databinding.RecyclerToolbarBinding;
import app.dialogs3.DelayedProgressDialog;
import app.util.DialogWindowUtils;
import app.bratedor.BrateDorFragment;
import gallenex.IncludeFoldersFragment;
import app.di.AppComponent;
import uploadprogress.UploadDetailsNavigator;
import util.AppUtils;

/**
 * Serves as the presenter's view and also receives roll changes, color picks and visibility
 * changes from child screens, forwarding most of them to the presenter.
 */
public class PreferencesFragment extends MvpDialogFragment implements CollectionView, RollListener, ColorPickerFragment.ColorSelectionListener, VisibilityListener {

    /**
     * Used as the animation resource id for "no animation": in dual-pane layouts every transition
     * passes 0 to setCustomAnimations.
     */
    public static final int NO_FLAGS = 0;
    public RecyclerToolbarBinding binding;
    public PreferencesAdapter adapter;
    public InboxView presenter;
    /**
     * Read from resources in onCreateView; every navigation method reads it to choose between
     * slide animations and none.
     */
    public boolean isDualPane;
    /**
     * Advanced mode: chooses the preferences theme, removes the list's bottom margin and is
     * forwarded to the presenter as advanced mode.
     */
    public boolean showTrending = false;
    public boolean trendingDeepLink = false;
    public PreferenceGroup initialItem;
    public DelayedProgressDialog progressDialog10;
    /**
     * Created once with the fragment, so onResume and onPause register and unregister the same
     * instance.
     */
    public final PreferenceUpdateReceiver updateReceiver = new PreferenceUpdateReceiver();

    /**
     * Packs the group and both flags under the same keys onCreate and onSaveInstanceState use, so
     * a fresh start and a recreation read identical keys.
     */
    public static PreferencesFragment newInstance(@NonNull PreferenceGroup initialItem,
                                                  boolean isAdvanced, boolean fromDeepLink) {
        PreferencesFragment fragment = new PreferencesFragment();

        Bundle args = new Bundle();
        args.putParcelable(PreferenceGroup.class.getName(), initialItem);
        args.putBoolean("key_trending", isAdvanced);
        args.putBoolean("key_trending_deeplink", fromDeepLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application's component is cast to ScreenComponent; its appComponent field supplies
        // the shared providers, while screen-level providers come from the ScreenComponent itself.
        AppComponent.ScreenComponent appComponent = (AppComponent.ScreenComponent) ((Tallatia) requireActivity()
                .getApplication()).getComponent();
        AppComponent graph = appComponent.appComponent;

        // Members injected into the base class
        viewModelFactory = graph.uiStyleProvider.get();
        graph.dataStoreProvider.get();
        analyticsTracker = graph.accountRepositoryProvider.get();

        // The presenter is built before initPresenter so the base class receives this instance;
        // setPresenter may later replace it.
        presenter = new PreferencesScreenPresenter(
                appComponent.uploadRequestDaoProvider.get(),
                graph.accountRepositoryProvider.get(),
                appComponent.organizationAccessCheckerProvider.get(),
                appComponent.profileServiceProvider.get()
        );
        graph.uiStyleProvider.get();
        initPresenter(this, presenter, appComponent.settingsStore());

        // Arguments are read only on a fresh start; on recreation the saved state wins, even
        // though arguments are still present.
        if (getArguments() != null && savedInstanceState == null) {
            showTrending = getArguments().getBoolean("key_trending", false);
            trendingDeepLink = getArguments().getBoolean("key_trending_deeplink", false);
            initialItem = getArguments().getParcelable(PreferenceGroup.class.getName());

            // Set deep link
            presenter.setCurrentPath(getArguments().getString("key_deep_link"));
        } else if (savedInstanceState != null) {
            initialItem = savedInstanceState.getParcelable(PreferenceGroup.class.getName());

            // The mode and deep-link flags are read from saved state, where onSaveInstanceState
            // writes them.
            showTrending = savedInstanceState.getBoolean("key_trending", false);
            trendingDeepLink = savedInstanceState.getBoolean("key_trending_deeplink", false);
        }

        // These run on every path, so when neither arguments nor saved state exist the presenter
        // gets false, false and a null group.
        presenter.setAdvancedMode(showTrending);
        presenter.setHiddenMode(trendingDeepLink);
        presenter.setCurrentGroup(initialItem);
    }

    @Override
    public void onConnectionLost() {
        // Losing the connection marks the presenter's view as detached; onConnectionRestored sets
        // it back to attached.
        presenter.setViewAttached(false);
    }

    @Override
    public void onConnectionRestored() {
        presenter.setViewAttached(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back first pops the child back stack, so a pushed sub-screen closes before the whole
        // dialog; only with an empty stack does the dialog's default back handling run.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (hasBackStackEntries()) {
                    popFragmentBackStack();
                } else {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // Both flags default to false when no arguments exist, which leads to the sub-screen theme
        // unless advanced mode is on.
        boolean isRootMyInformation = false;
        boolean isLookAndFeel = false;
        if (getArguments() != null) {
            isRootMyInformation = getArguments().getBoolean("key_is_root_my_info", false);
            isLookAndFeel = getArguments().getBoolean("key_look_and_feel", false);
        }
        isDualPane = getResources().getBoolean(R.bool.is_dual_pane_view);

        // Order matters: advanced mode wins over look-and-feel, and the root my-info theme applies
        // only when the presenter has no current path; for example isRootMyInformation true with a
        // current path set falls through to the sub-screen theme.
        if (showTrending) {
            requireContext().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
        } else if (isLookAndFeel) {
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane, true);
        } else if (!presenter.hasCurrentPath() && isRootMyInformation) {
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane, true);
        } else {
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        }

        View rootView = inflater.inflate(R.layout.fragment_preferences_list, container, false);

        // Looks up the layout's views and fails on the first one that is missing
        int missingId = R.id.fragment_preferences_frame_layout;
        // missingId always names the view being looked up, so if the frame layout exists but the
        // recycler view does not, toolbar stays null and the exception reports the recycler view's
        // id.
        RecyclerView recyclerView = null;
        MaterialToolbar toolbar = null;
        if (ViewBindings.findChildViewById(rootView, R.id.fragment_preferences_frame_layout) != null) {
            missingId = R.id.fragment_preferences_recycler_view;
            recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.fragment_preferences_recycler_view);
            if (recyclerView != null) {
                missingId = R.id.my_info_toolbar;
                toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.my_info_toolbar);
            }
        }
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        // The frame layout is only checked for presence and is not kept in the binding; child
        // screens find it by id instead.
        binding = new RecyclerToolbarBinding((RelativeLayout) rootView, recyclerView, toolbar);

        binding.toolbar.setTitle(R.string.label_preferences);

        // Created per view; showProgress and hideProgress use it, so both require onCreateView to
        // have run first.
        progressDialog10 = new DelayedProgressDialog(getActivity());

        progressDialog10.setIndeterminate(true);
        progressDialog10.setCancelable(false);
        progressDialog10.setCanceledOnTouchOutside(false);
        // Clearing the dim flag keeps the preferences list behind the progress dialog at full
        // brightness.
        if (progressDialog10.getWindow() != null) {
            progressDialog10.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter receives the presenter, so row clicks reach the presenter, which then calls
        // the navigation methods below.
        adapter = new PreferencesAdapter(presenter);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new util.DividerItemDecoration(requireContext()));

        // In advanced mode the list is laid out without a bottom margin; clearBottomMargin does
        // the same on request.
        if (showTrending && isViewAlive()) {
            ((RelativeLayout.LayoutParams) binding.recyclerView.getLayoutParams()).bottomMargin = 0;
        }
        // Attaching only after the adapter and binding exist means presenter callbacks such as
        // scrollTo or setTitle always find them.
        presenter.attachView(this);
        presenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());
        return binding.rootView;
    }

    @Override
    public void scrollTo(int indexViewAll) {
        // Any exception from the adapter, such as an index outside the list, is printed and
        // dropped instead of ending the screen.
        try {
            adapter.scrollTo(indexViewAll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        // A parent listener gets the presenter's read-only state; a listener activity always gets
        // false, and a parent listener takes precedence over the activity.
        if (getParentFragment() instanceof VisibilityListener) {
            ((VisibilityListener) getParentFragment()).onVisibilityChanged(presenter.isReadOnly());
        } else {
            if (getActivity() instanceof VisibilityListener) {
                ((VisibilityListener) getActivity()).onVisibilityChanged(false);
            }
        }
        super.onDetach();
    }

    @Override
    public void onVisibilityChanged(boolean isInEditMode) {
        // The received flag is stored as the presenter's read-only state.
        presenter.setReadOnly(isInEditMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (updateReceiver != null) {
            // Listens for the app's preference-updated action and locale changes; since
            // unregistration happens in onPause, updates arrive only while the screen is resumed.
            IntentFilter filter = new IntentFilter();
            filter.addAction("tallatia_preference_updated");
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(updateReceiver, filter);
        }
        // Inside PendingUploadsActivity both the activity's action bar and this fragment's own
        // toolbar are hidden.
        if (getActivity() instanceof PendingUploadsActivity) {
            if (((PendingUploadsActivity) getActivity()).getSupportActionBar() != null) {
                ((PendingUploadsActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
                ((PendingUploadsActivity) getActivity()).getSupportActionBar().hide();
            }
            binding.toolbar.setVisibility(View.GONE);
        }

        // Tablet sizing runs only when shown as a dialog with a window; embedded use has no dialog
        // and skips it.
        if (isViewAlive() && getDialog() != null && getDialog().getWindow() != null) {
            DialogWindowUtils.applyTabletDialogSize(requireContext(),
                    getDialog().getWindow());
        }

        // Runs on each resume, after receiver registration and sizing.
        registerBackCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext())
                    .unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public void setPresenter(MvpPresenter pre) {
        // Whatever presenter the base class passes in becomes the one every callback uses; a
        // presenter that is not an InboxView throws ClassCastException.
        this.presenter = ((InboxView) pre);
    }

    @Override
    public void showProgress() {
        progressDialog10.showDelayed();
    }

    @Override
    public void hideProgress() {
        progressDialog10.dismiss();
    }

    @Override
    public void setTitle(String mTitle) {
        binding.toolbar.setTitle(mTitle);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                   Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        // The toolbar's navigation icon is routed through SecondaryActionClickListener with this
        // fragment as its target.
        binding.toolbar.setNavigationOnClickListener(new SecondaryActionClickListener(17, this));
    }

    @Override
    public void clearSelection() {
        // Each push below follows one pattern: slide animations on single-pane and none on
        // dual-pane, replace the frame layout's content, add to the back stack so the dialog's
        // back handler can pop it, then enable the back-press callback.
        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
        transaction.replace(R.id.fragment_preferences_frame_layout,
                new IncludeFoldersFragment(), IncludeFoldersFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackPressCallback();
    }

    @Override
    public void openItemScreen(@NonNull PreferenceItem item, boolean isAdvanced) {
        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;

        // On tablets the item screen is shown as its own dialog, tagged with the item key; looking
        // up that tag first and checking isAdded stops a second tap from showing a duplicate.
        if (getContext() != null
                && getResources().getBoolean(R.bool.is_tablet_device)) {
            PreferenceListFragment fragment = (PreferenceListFragment)
                    getChildFragmentManager().findFragmentByTag(item.getKey());
            if (fragment == null) {
                fragment = PreferenceListFragment.newInstance(item, isAdvanced);
            }
            if (!fragment.isAdded()) {
                fragment.show(getChildFragmentManager(), item.getKey());
            }
        } else {
            // On phones a new instance is always created and pushed into the frame layout, tagged
            // by class name rather than item key.
            PreferenceListFragment fragment = PreferenceListFragment.newInstance(item, isAdvanced);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
            transaction.replace(R.id.fragment_preferences_frame_layout, fragment,
                    PreferenceListFragment.class.getName());
            transaction.addToBackStack(null);
            transaction.commit();
            enableBackPressCallback();
        }
    }

    @Override
    public void openDomainScreen(PreferenceGroup initialItem, boolean isAdvanced, boolean fromDeepLink) {
        // Opens a nested instance of this same fragment for another group, tagged with the group's
        // key; it then runs its own onCreate path from the new arguments.
        PreferencesFragment fragment =
                newInstance(initialItem, isAdvanced, fromDeepLink);
        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
        transaction.replace(R.id.fragment_preferences_frame_layout, fragment, initialItem.getKey());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackPressCallback();
    }

    @Override
    public void openPreferenceItem(@NonNull PreferenceItem item, boolean isAdvanced) {
        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;

        DomainPreferenceFragment fragment = new DomainPreferenceFragment();

        Bundle args = new Bundle();
        // These argument keys differ from the ones used for this fragment and EnumChooserFragment.
        args.putParcelable("Parcel_Preference_Item", item);
        args.putBoolean("Parcel_Trending", isAdvanced);

        fragment.setArguments(args);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
        transaction.replace(R.id.fragment_preferences_frame_layout, fragment, DomainPreferenceFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackPressCallback();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the advanced and deep-link flags and the presenter's current group are saved; when
        // the presenter is null, no group is stored and recreation restores null.
        super.onSaveInstanceState(outState);
        outState.putBoolean("key_trending", showTrending);
        outState.putBoolean("key_trending_deeplink", trendingDeepLink);
        if (presenter != null) {
            outState.putParcelable(PreferenceGroup.class.getName(),
                    presenter.getCurrentGroup());
        }
    }

    /**
     * Hands the upload straight to UploadDetailsNavigator; the final false is passed unchanged on
     * every call.
     */
    public void onItemSelected(UploadRequest uploadRequest, boolean isRefreshNeeded) {
        UploadDetailsNavigator.scheduleUpload(uploadRequest, isRefreshNeeded, false);
    }

    @Override
    public void showSortMenu() {
        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;

        // BrateDorFragment is pushed inline, with its create-as-dialog flag false and no
        // organization info parcel.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_launch_create_domain_as_dialog", false);
        bundle.putParcelable("parcel_org_info", null);
        BrateDorFragment fragment = new BrateDorFragment();
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
        transaction.replace(R.id.fragment_preferences_frame_layout, fragment,
                BrateDorFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackPressCallback();
    }

    @Override
    public void showFilterMenu() {
        // Only asks the adapter to rebuild its rows; nothing is pushed onto the back stack.
        adapter.refreshItems();
    }

    @Override
    public void showEmptyCollection() {
        // The bundle carries an event action that goes to showUpgradeDialog along with the
        // subscription state and the title and message strings.
        Bundle bundle = BundleBuilder.of("BundleEventAction",
                "emails_to_tallatia");

        showUpgradeDialog(
                presenter.hasActiveSubscription(),
                getResources().getString(R.string.label_upgrade_title),
                getResources().getString(R.string.label_upgrade_message_save_emails_to_tallatia),
                -2,
                bundle);
    }

    @Override
    public void onRollChanged(PreferenceItem item) {
        // Forwards the changed item to the presenter, which updates that row;
        // onPreferenceTextUpdated reuses this path.
        presenter.notifyItemChanged(item);
    }

    /** The edit screen saved or left its preference: the row is refreshed and the screen closed. */
    @Override
    public void onPreferenceTextUpdated(PreferenceItem item) {
        // A null item skips the refresh but still pops the edit screen.
        if (item != null) {
            onRollChanged(item);
        }
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onModeratedFlagSelected(Boolean inProgress) {
        // Boolean.TRUE.equals treats null the same as false, so a null flag hides progress instead
        // of throwing.
        if (Boolean.TRUE.equals(inProgress)) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void showColorPicker(@NonNull ArrayList<Double> colors) {
        // An empty list leaves the current color as an empty string; otherwise the first three
        // values are truncated to ints and formatted with the hex_digits_format string.
        String currentHexColor = "";
        if (colors.size() > 0) {
            int currentColor = colors.get(0).intValue();
            int currentRed = colors.get(1).intValue();
            int currentGreen = colors.get(2).intValue();
            currentHexColor = String.format(getString(R.string.hex_digits_format),
                    currentColor, currentRed, currentGreen);
        }

        ColorPickerFragment colorPickerDialog = new ColorPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SetFolderColorScreenCurrentColor", currentHexColor);
        bundle.putBoolean("SetIsGalveDex", false);
        colorPickerDialog.setArguments(bundle);
        // Shown as a dialog in the child fragment manager; the chosen color comes back through
        // onColorSelected.
        colorPickerDialog.show(getChildFragmentManager(), ColorPickerFragment.class.getName());
    }

    @Override
    public void openListScreen(ArrayList notes, PreferenceItem item) {
        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
        // The list and item go unchanged to MyOrganizationsListFragment.newInstance, which is
        // pushed like the other sub-screens.
        transaction.replace(R.id.fragment_preferences_frame_layout,
                MyOrganizationsListFragment.newInstance(notes, item),
                MyOrganizationsListFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackPressCallback();
    }

    @Override
    public void openDetailScreen(@NonNull PreferenceItem item) {
        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;

        // The edit screen is created with a null second argument; when it finishes,
        // onPreferenceTextUpdated pops it from the back stack.
        PreferenceTextEditFragment fragment = PreferenceTextEditFragment.newInstance(item, null);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
        transaction.replace(R.id.fragment_preferences_frame_layout, fragment,
                PreferenceTextEditFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackPressCallback();
    }

    @Override
    public void openTrendingScreen(PreferenceItem preferenceItem, boolean isAdvanced) {
        EnumChooserFragment fragment = new EnumChooserFragment();

        Bundle bundle = new Bundle();
        // The item is stored under PreferenceItem's class name and the mode under key_trending,
        // the same mode key this fragment uses.
        bundle.putParcelable(PreferenceItem.class.getName(), preferenceItem);
        bundle.putBoolean("key_trending", isAdvanced);
        fragment.setArguments(bundle);

        int enterResId = !isDualPane ? R.anim.enter_from_right : NO_FLAGS;
        int popExitResId = !isDualPane ? R.anim.exit_to_right : NO_FLAGS;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterResId, popExitResId, enterResId, popExitResId);
        transaction.replace(R.id.fragment_preferences_frame_layout, fragment, EnumChooserFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();
        enableBackPressCallback();
    }

    @Override
    public void clearBottomMargin() {
        ((ViewGroup.MarginLayoutParams) binding.recyclerView
                .getLayoutParams()).bottomMargin = 0;
    }

    // Receives a color from the picker and applies it to the appropriate preference item
    @Override
    public void onColorSelected(int[] colors) {
        // Nothing happens if the preferences response or the setting with this key is missing;
        // otherwise the full color array is saved as that setting's value.
        PreferencesResponse prefsResponse = getUser();

        if (prefsResponse != null) {
            PreferenceItem pref = AppUtils.findSettingByKey("new_folder_solid_color", prefsResponse.getGroups());
            if (pref != null) {
                presenter.saveItemValue(pref, colors);
            }
        }
    }

    /**
     * Declared as an inner class so it can reach the presenter; intents with no action are
     * ignored.
     */
    private class PreferenceUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && intent.getAction() != null) {
                if (intent.getAction().equals("tallatia_preference_updated")) {

                    // A missing or blank key is dropped; a valid key is passed to
                    // presenter.showSearch.
                    String upDatedKey = intent.getStringExtra("tallatia_preference_key");
                    if (AppUtils.isNotBlank(upDatedKey)) {
                        presenter.showSearch(upDatedKey);
                    }

                } else if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                    // A locale change reloads the whole list instead of a single row.
                    presenter.refreshList();
                }
            }
        }
    }
}

/*
 * Lists a group's preference items in a fragment that can also run as a dialog, and opens each
 * sub-screen in its own child frame. onCreate builds a PreferencesScreenPresenter from the
 * application component and gives it the trending flags and group, taken from the arguments or
 * from saved state. onCreateView then themes the context, inflates and binds the views, and
 * attaches the adapter before the presenter loads. The presenter drives this fragment through the
 * navigation and progress methods. A local broadcast receiver, registered between onResume and
 * onPause, passes preference-key updates and locale changes to the presenter.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui;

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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.TransactionFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.AppComponent;
import core.ListScreenFragmentFactory;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseDialogFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.data.models.GroupModel;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferenceSettings;
import com.tallatia.tallatia.app.data.models.ReferralModel;
import com.tallatia.tallatia.app.data.models.UploadRecord;
import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.ui.BrateDorFragment;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferencesScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity;

import settings.SettingsScreenFragment;

import contracts.PreferenceActions;
import contracts.PreferenceListItemTypes;
import contracts.PreferenceNavigation;
import contracts.SubScreenListener;

import adapters.PreferencesAdapter;

import colorpicker.ColorPickerDialogFragment;

import java.util.ArrayList;

import detail.PreferenceDetailDialogFragment;
import detail.PreferenceDetailFragment;

import selection.UploadSelectionHelper;

import listeners.NavigationClickListener;

import display.DisplayUtils;

import utils.AppUtils;
import utils.AnalyticsTracker;

import analytics.Analytics;

import dialogs.ProgressDialog;

import repository.PreferenceRepository;

public class PreferencesScreenFragment extends BaseDialogFragment
        implements PreferenceListItemTypes, PreferenceNavigation, ColorPickerDialogFragment.ColorPickedListener,
        SubScreenListener {
    /**
     * Passed to the presenter in onCreate. When true, it also picks the trending theme in
     * onCreateView and removes the list's bottom margin on tablet layouts.
     */
    public boolean isTrending;
    /**
     * Only stored, saved and passed to the presenter; nothing in this class's own layout depends
     * on it.
     */
    public boolean isTrendingDeeplink;

    /**
     * The group whose preferences are listed. It comes from the arguments on first creation or
     * from saved state on recreation, and is then given to the presenter.
     */
    public GroupModel preferenceItem;
    /**
     * Created in onCreate. attachView replaces it by casting its argument, so anything passed
     * there must implement PreferenceActions or the cast throws.
     */
    public PreferenceActions presenter;
    public PreferencesAdapter adapter;

    /**
     * Created in onCreateView, so showProgress and dismissProgress only work once the view exists.
     */
    public ProgressDialog progressDialog;

    @BindView(R.id.fragment_preferences_recycler_view)
    RecyclerView preferencesRecyclerView;
    /**
     * Filled from resources by the generated binding. When true, every sub-screen transaction
     * below runs without animation.
     */
    @BindBool(R.bool.is_dual_pane_view)
    boolean isDualPane;

    @BindView(R.id.my_info_toolbar)
    Toolbar toolbar;

    /**
     * Passing zero as an animation resource to setCustomAnimations means no animation is played.
     */
    public static final int NO_ANIMATION = 0;

    /**
     * Stores the group and flags under the same keys onCreate reads. For example, newInstance(g,
     * true, false) leads a freshly created fragment to hold isTrending true, isTrendingDeeplink
     * false and group g.
     */
    public static PreferencesScreenFragment newInstance(GroupModel group, boolean isTrending, boolean isTrendingDeeplink) {
        PreferencesScreenFragment fragment = new PreferencesScreenFragment();
        Bundle args = new Bundle();
        args.putParcelable(GroupModel.class.getName(), group);
        args.putBoolean("key_trending", isTrending);
        args.putBoolean("key_trending_deeplink", isTrendingDeeplink);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both flags keep false when neither the arguments nor the saved state supply them.
     */
    public PreferencesScreenFragment() {
        this.isTrending = false;
        this.isTrendingDeeplink = false;
    }

    /**
     * The parent fragment is checked before the activity. A nested instance pushed by
     * openPreferencesScreen has this class as its parent, so it reports its presenter's sub-screen
     * state upward. A top-level instance inside a listening activity reports false instead.
     */
    @Override
    public final void onStart() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SubScreenListener) {
            ((SubScreenListener) parentFragment).setSubScreenEnabled(presenter.isSubScreenEnabled());
        } else if (getActivity() instanceof SubScreenListener) {
            ((SubScreenListener) getActivity()).setSubScreenEnabled(false);
        }
        super.onStart();
    }

    /**
     * Replaces the presenter that every later call uses.
     */
    @Override
    public final void attachView(PresenterView presenterView) {
        this.presenter = (PreferenceActions) presenterView;
    }

    @Override
    public final void resetBottomMargin() {
        ((ViewGroup.MarginLayoutParams) preferencesRecyclerView.getLayoutParams()).bottomMargin = 0;
    }

    /**
     * Repaints a single row. Any exception from the adapter is printed and not rethrown.
     */
    @Override
    public final void onPositionChanged(int position) {
        try {
            adapter.notifyItemChanged(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refreshList() {
        adapter.notifyDataChanged();
    }

    /**
     * The back key first pops this fragment's own back stack of sub-screens. Only when
     * canPopBackStack is false does it fall back to the dialog's default back handling.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public final void onBackPressed() {
                if (canPopBackStack()) {
                    popBackStack();
                } else {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The trending flag, deeplink flag and group are saved so they survive recreation.
        outState.putBoolean("key_trending", isTrending);
        outState.putBoolean("key_trending_deeplink", isTrendingDeeplink);
        // The group is read from the presenter rather than from the field, so the group the
        // presenter holds at save time is the one onCreate restores.
        outState.putParcelable(GroupModel.class.getName(), presenter.getGroup());
    }

    /**
     * Ignores intents that have no action. A preference-update intent is forwarded only when
     * AppUtils.isValid accepts its key; a locale change is passed straight to the presenter.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals("tallatia_preference_updated")) {
                String key = intent.getStringExtra("tallatia_preference_key");
                if (AppUtils.isValid(key)) {
                    presenter.onPreferenceKeyUpdated(key);
                }
            } else if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                presenter.onLocaleChanged();
            }
        }
    };

    /**
     * Touches outside the dialog do not dismiss it. The toolbar's navigation click goes to a
     * NavigationClickListener bound to this fragment.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        toolbar.setNavigationOnClickListener(new NavigationClickListener(7, this));
    }

    /**
     * Called from a nested instance's onStart, because that instance finds this fragment as its
     * parent SubScreenListener.
     */
    @Override
    public final void setSubScreenEnabled(boolean enabled) {
        presenter.setSubScreenActive(enabled);
    }

    @Override
    public final void setTitle(String title) {
        this.toolbar.setTitle(title);
    }

    /**
     * The presenter has to exist before onCreateView runs, since that method reads
     * presenter.isSubScreen and passes the presenter to the adapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies come from the application's component, so the activity's application must
        // be a Tallatia instance or the cast throws.
        AppComponent appComponent = ((Tallatia) requireActivity().getApplication()).appComponent;
        folderViewSettings = appComponent.folderViewSettingsProvider.get();
        AnalyticsTracker analyticsTracker = appComponent.analyticsTrackerProvider.get();
        injectedService = appComponent.injectedServiceProvider.get();
        PreferenceRepository preferenceRepository = appComponent.preferenceRepository();
        Analytics analytics = appComponent.analyticsProvider.get();
        PreferenceSettings preferenceSettings = appComponent.preferenceSettingsProvider.get();
        this.presenter = new PreferencesScreenPresenter(preferenceRepository, analytics, preferenceSettings);

        FolderViewSettings folderSettings = appComponent.folderViewSettingsProvider.get();
        bindPresenter(this, presenter);

        // Arguments are read only on first creation; after recreation the saved bundle is used, so
        // the deep link is set only on first creation.
        Bundle args = getArguments();
        if (args != null && savedInstanceState == null) {
            isTrending = args.getBoolean("key_trending", false);
            isTrendingDeeplink = getArguments().getBoolean("key_trending_deeplink", false);
            preferenceItem = getArguments().getParcelable(GroupModel.class.getName());
            presenter.setDeepLink(getArguments().getString("key_deep_link"));
        } else if (savedInstanceState != null) {
            preferenceItem = savedInstanceState.getParcelable(GroupModel.class.getName());
            isTrending = savedInstanceState.getBoolean("key_trending", false);
            isTrendingDeeplink = savedInstanceState.getBoolean("key_trending_deeplink", false);
        }

        // Runs on every path. With neither arguments nor saved state, the presenter gets both
        // flags false and a null group.
        presenter.setTrending(isTrending);
        presenter.setTrendingDeeplink(isTrendingDeeplink);
        presenter.setGroup(preferenceItem);
    }

    /**
     * The theme is applied before inflation so the inflated views use it. A trending screen gets
     * the trending style, a root screen that is not a sub-screen gets the dual-pane style, and any
     * other screen gets the sub-screen variant. applyStyle with force true overrides attributes
     * already set on the theme.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A fragment with no arguments counts as not being the root.
        boolean isRootMyInfo = args != null ? args.getBoolean("key_is_root_my_info", false) : false;
        if (isTrending) {
            requireContext().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
        } else if (!presenter.isSubScreen() && isRootMyInfo) {
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane, true);
        } else {
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        }

        View view = inflater.inflate(R.layout.fragment_preferences_list, container, false);
        
        // Binding has to happen before the toolbar and recycler view are used below.
        ButterKnife.bind(this, view);

        toolbar.setTitle(R.string.label_preferences);

        FragmentActivity activity = getActivity();

        this.progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Clearing FLAG_DIM_BEHIND keeps the progress dialog from darkening the screen behind it.
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        preferencesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        preferencesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new PreferencesAdapter(presenter);
        preferencesRecyclerView.setAdapter(adapter);

        // The cast requires the recycler view's parent to be a RelativeLayout.
        if (isTrending && isTabletLayout()) {
            ((RelativeLayout.LayoutParams) preferencesRecyclerView.getLayoutParams()).bottomMargin = 0;
        }

        // The view and adapter are attached before loading, so results delivered during
        // loadPreferences can reach the list.
        presenter.bindView(this);
        presenter.loadPreferences(savedInstanceState);

        return view;
    }

    /**
     * Pushes a detail fragment into the child frame and adds it to the back stack, so the dialog's
     * back key can pop it, then calls notifyTransactionCommitted. The other open methods follow
     * the same steps.
     */
    @Override
    public final void showDomainScreen(PreferenceItem item) {
        // In dual pane both values are zero, so the new screen appears without sliding. Otherwise
        // it enters from the right and leaves to the right, and the same pair is reused for the
        // pop direction.
        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;

        PreferenceDetailFragment newFragment = PreferenceDetailFragment.newInstance(item, null);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = TransactionFactory.begin(fm, fm);

        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        transaction.replace(R.id.fragment_preferences_frame_layout, newFragment, PreferenceDetailFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();

        notifyTransactionCommitted();
    }

    /**
     * Replaces the frame's content with a new settings screen, keeping the same animation and
     * back-stack behaviour.
     */
    @Override
    public final void openSettingsScreen() {
        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = TransactionFactory.begin(fm, fm);

        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        transaction.replace(R.id.fragment_preferences_frame_layout, new SettingsScreenFragment(), SettingsScreenFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();

        notifyTransactionCommitted();
    }

    /**
     * The child fragment is told not to launch as a dialog and receives a null organisation
     * parcel.
     */
    @Override
    public final void openBrateDor() {
        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;

        Bundle args = new Bundle();
        args.putBoolean("key_launch_create_domain_as_dialog", false);
        args.putParcelable("parcel_org_info", null);

        Fragment newFragment = new BrateDorFragment();
        newFragment.setArguments(args);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = TransactionFactory.begin(fm, fm);

        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        transaction.replace(R.id.fragment_preferences_frame_layout, newFragment, BrateDorFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();

        notifyTransactionCommitted();
    }

    /**
     * Branches on the is_tablet_device resource, not on isDualPane: on tablets the detail is shown
     * as a dialog, on other devices it is pushed into the frame.
     */
    @Override
    public final void openPreferenceDetail(PreferenceItem item, boolean isEditing) {
        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;

        // On tablets the detail is shown as a dialog instead of a pushed screen
        if (getContext() != null && getResources().getBoolean(R.bool.is_tablet_device)) {
            // A dialog already registered under the item's key is reused, otherwise a new one is
            // built. Either way it is shown under that key.
            PreferenceDetailDialogFragment dialogFragment = (PreferenceDetailDialogFragment) getChildFragmentManager().findFragmentByTag(item.getKey());

            if (dialogFragment == null) {
                dialogFragment = PreferenceDetailDialogFragment.newInstance(item, isEditing);
            }

            dialogFragment.show(getChildFragmentManager(), item.getKey());
        } else {
            // On non-tablet devices the same dialog fragment class is embedded as an ordinary
            // pushed screen in the frame.
            final PreferenceDetailDialogFragment newFragment = PreferenceDetailDialogFragment.newInstance(item, isEditing);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = TransactionFactory.begin(fm, fm);

            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
            transaction.replace(R.id.fragment_preferences_frame_layout, newFragment, PreferenceDetailDialogFragment.class.getName());
            transaction.addToBackStack(null);
            transaction.commit();

            notifyTransactionCommitted();
        }
    }

    /**
     * Opens the domain list for one item; that screen's views are connected by the generated
     * domain-list binding.
     */
    @Override
    public final void openDomainList(PreferenceItem item, boolean isEditing) {
        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;
        PreferenceDomainListScreenFragment newFragment = new PreferenceDomainListScreenFragment();

        // The editing flag is passed under the "Parcel_Trending" key.
        Bundle args = new Bundle();
        args.putParcelable("Parcel_Preference_Item", item);
        args.putBoolean("Parcel_Trending", isEditing);
        newFragment.setArguments(args);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = TransactionFactory.begin(fm, fm);
        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        transaction.replace(R.id.fragment_preferences_frame_layout, newFragment, PreferenceDomainListScreenFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();

        notifyTransactionCommitted();
    }

    /**
     * The item is stored under its class name and the editing flag under "key_trending".
     */
    @Override
    public final void openEnumChooser(PreferenceItem item, boolean isEditing) {
        EnumChooserFragment newFragment = new EnumChooserFragment();

        Bundle args = new Bundle();
        args.putParcelable(PreferenceItem.class.getName(), item);
        args.putBoolean("key_trending", isEditing);
        newFragment.setArguments(args);

        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = TransactionFactory.begin(fm, fm);

        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        transaction.replace(R.id.fragment_preferences_frame_layout, newFragment, EnumChooserFragment.class.getName());
        transaction.addToBackStack(null);
        transaction.commit();

        notifyTransactionCommitted();
    }

    @Override
    public final void showProgress() {
        progressDialog.showLoading();
    }

    @Override
    public final void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Nests another instance of this class, passing isEditing as the new screen's trending flag.
     * That instance's onStart then reports its sub-screen state back through this fragment's
     * setSubScreenEnabled.
     */
    @Override
    public final void openPreferencesScreen(GroupModel preferenceItem, boolean isEditing, boolean isTrendingDeeplink) {
        PreferencesScreenFragment newFragment = PreferencesScreenFragment.newInstance(preferenceItem, isEditing, isTrendingDeeplink);

        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = TransactionFactory.begin(fm, fm);

        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        // Tagged with the group's key rather than a class name, so each nested group has its own
        // tag.
        transaction.replace(R.id.fragment_preferences_frame_layout, newFragment, preferenceItem.getKey());
        transaction.addToBackStack(null);
        transaction.commit();

        notifyTransactionCommitted();
    }

    /**
     * The pushed fragment is built by ListScreenFragmentFactory from the raw item list and the
     * selected item.
     */
    @Override
    public final void openListScreen(ArrayList items, PreferenceItem selectedItem) {
        int enterAnim = isDualPane ? NO_ANIMATION : R.anim.enter_from_right;
        int exitAnim = isDualPane ? NO_ANIMATION : R.anim.exit_to_right;

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = TransactionFactory.begin(fm, fm);

        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        transaction.replace(R.id.fragment_preferences_frame_layout, ListScreenFragmentFactory.create(items, selectedItem), ListScreenFragmentFactory.class.getName());

        transaction.addToBackStack(null);
        transaction.commit();

        notifyTransactionCommitted();
    }

    /**
     * For a non-empty list, the first three entries are truncated to ints and formatted with
     * hex_digits_format. For example, 12.9 becomes 12 before formatting.
     */
    @Override
    public final void showColorPicker(ArrayList<Double> colorInt) {
        String selectedColor = "";

        if (colorInt.size() > 0) {
            selectedColor = String.format(getString(R.string.hex_digits_format), colorInt.get(0).intValue(), colorInt.get(1).intValue(), colorInt.get(2).intValue());
        }

        ColorPickerDialogFragment dialogFragment = new ColorPickerDialogFragment();

        Bundle args = new Bundle();

        // The chosen colour comes back through onFolderColorPicked.
        args.putString("SetFolderColorScreenCurrentColor", selectedColor);
        args.putBoolean("SetIsGalveDex", false);

        dialogFragment.setArguments(args);

        dialogFragment.show(getChildFragmentManager(), ColorPickerDialogFragment.class.getName());
    }

    /**
     * Registration here is paired with unregistration in onPause, so the receiver is registered
     * once while the fragment is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("tallatia_preference_updated");
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, intentFilter);
        }

        // Inside PendingUploadsActivity, that activity's uploads toolbar is refreshed when it
        // exists. This fragment's own toolbar is hidden in either case.
        if(getActivity() instanceof PendingUploadsActivity) {
            if (((PendingUploadsActivity) getActivity()).getUploadsToolbar() != null) {
                ((PendingUploadsActivity) getActivity()).getUploadsToolbar().updateNavigation();
                ((PendingUploadsActivity) getActivity()).getUploadsToolbar().updateMenu();
            }
            this.toolbar.setVisibility(View.GONE);
        }

        // The dialog window is configured only on tablet layouts, and only when the fragment is
        // showing as a dialog with a window.
        if (isTabletLayout() && getDialog() != null && getDialog().getWindow() != null) {
            DisplayUtils.configureWindow(requireContext(), getDialog().getWindow());
        }
        updateToolbar();
    }

    /**
     * Undoes the registration from onResume, so no broadcasts reach the presenter while the
     * fragment is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        }
    }

    /**
     * The tapped item goes to the presenter, which chooses which open method to call.
     */
    @Override
    public final void onPreferenceSelected(PreferenceItem item) {
        presenter.selectPreference(item);
    }

    /**
     * Passes false as the third argument to the selection helper.
     */
    @Override
    public final void applyItemSelection(UploadRecord record, boolean isSelected) {
        UploadSelectionHelper.setSelected(record, isSelected, false);
    }

    /**
     * Does nothing if there is no referral model or if no "new_folder_solid_color" item is found
     * for its referral code; otherwise the picked colour is applied to that item.
     */
    @Override
    public final void onFolderColorPicked(int[] color) {
        ReferralModel referralModel = getReferralModel();

        if (referralModel != null) {
            PreferenceItem colorItem = AppUtils.findPreferenceItem("new_folder_solid_color", referralModel.getReferralCode());
            if (colorItem != null) {
                presenter.applyFolderColor(colorItem, color);
            }
        }
    }

    /**
     * Changes in item count are ignored by this screen.
     */
    @Override
    public final void onItemCountChanged(int itemCount) {

    }
}

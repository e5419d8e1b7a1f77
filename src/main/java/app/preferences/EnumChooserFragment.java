/*
 * Screen that lists the choices for one preference and reports the chosen option to the rest of
 * the app. onCreate creates the presenter, binds it, gives it the settings store and reads the
 * PreferenceItem and theme flag from the arguments. onCreateView applies the theme, inflates the
 * layout, attaches the view and lifecycle to the presenter and titles the toolbar with the
 * preference's pretty name. The presenter then calls showDetails to build the list, showSaved to
 * redraw it and showTitleError to broadcast a choice within the app. onDestroyView stops the
 * progress dialog so it cannot outlive the view.
 */
package app.preferences;

import androidx.lifecycle.LifecycleRegistry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.EnumChooserScreenPresenter;

import app.callbacks3.SettingsStore;
import app.common.callbacks.DetailView;
import app.common.callbacks.ShareView;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import app.presentation.subscribers.BlockedSitesState;
import app.ui.preferences.EnumChooserAdapter;
import app.databinding.RelativeRecyclerBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EnumChooserFragment extends MvpFragment implements DetailView,
        EnumChooserAdapter.EnumChooserListener {

    public static final int REQUEST_CODE_DEFAULT = 0;

    public RelativeRecyclerBinding binding;
    public ShareView presenter;
    public DelayedProgressDialog progressDialog;
    /**
     * Read from the arguments in onCreate and used in onCreateView to pick the theme; stays false
     * when there are no arguments.
     */
    public boolean trending;
    public SettingsStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication())
                .getComponent();
        presenter = new EnumChooserScreenPresenter();

        preferences = component.settingsStoreProvider.get();
        UiStyle uiStyle = component.appComponent.uiStyleProvider.get();

        // The presenter is bound here, before any view exists; the view itself is attached later
        // in onCreateView.
        initPresenter(this, presenter);

        presenter.setApiService(preferences);

        if (getArguments() != null) {
            // The arguments key the item by PreferenceItem's class name; getParcelable yields null
            // for a missing key, and that null is passed on as is.
            PreferenceItem preferenceItem = getArguments().getParcelable(
                    PreferenceItem.class.getName());
            presenter.setPreference(preferenceItem);
            trending = getArguments().getBoolean("key_trending", false);
        }
    }

    @Override
    public final void onViewHidden() {
        presenter.detachFromLifecycle((LifecycleRegistry) getLifecycle());
        presenter.onViewDestroyed();
    }

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        this.presenter = (ShareView) presenter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The style must be applied before inflate so the views below are created with it.
        if (trending) {
            requireContext().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
        } else {
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        }
        View view = inflater.inflate(R.layout.fragment_enum_chooser, container, false);
        binding = RelativeRecyclerBinding.bind(view);

        // Attached only after binding is set, since the presenter's callbacks reach into binding.
        presenter.attachView(this);
        presenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());

        if (getArguments() != null) {
            PreferenceItem preference = getArguments().getParcelable(PreferenceItem.class.getName());
            // Without a preference item the toolbar keeps the title from the layout.
            if (preference != null) {
                binding.toolbar.setTitle(preference.getPrettyName());
            }
        }

        progressDialog = new DelayedProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // cancelDelayedShow stops a show that is still pending and dismiss closes one already
        // visible, so neither survives the view; the null check covers a view that was never
        // created.
        if (progressDialog != null) {
            progressDialog.cancelDelayedShow();
            progressDialog.dismiss();
        }
    }

    @Override
    public final boolean isDualPane() {
        // Uses the application context instead of the fragment's, so the value can be read even
        // while the fragment is not attached.
        return Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_dual_pane_view);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back navigation goes through the activity and is skipped if the fragment is no longer
        // attached.
        binding.toolbar.setNavigationOnClickListener(v -> { if (getActivity() != null) getActivity().onBackPressed(); });
    }

    @Override
    public final void onPageChanged(int position) {

    }

    @Override
    public final void showTitleError(String option) {
        // Nothing is sent while the fragment is detached, since LocalBroadcastManager needs a
        // context.
        if (getContext() != null) {
            // Listeners match this action string and read the option under the
            // "tallatia_preference_key" extra.
            Intent intent = new Intent("tallatia_preference_updated");
            intent.putExtra("tallatia_preference_key", option);
            Context context = getContext();
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public final void showProgress() {
        progressDialog.show();
    }

    @Override
    public final void showToggleLoading() {
        // no operation: the chooser shows its choices at once, as DomainPreferenceFragment does
    }


    @Override
    public final void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public final void showSaved() {
        // Relies on showDetails having installed the adapter; before that getAdapter returns null.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void showDetails(BlockedSitesState state) {
        // Each call builds a new layout manager and adapter over the given state, replacing any
        // earlier list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        EnumChooserAdapter adapter = new EnumChooserAdapter(state);
        // The fragment registers as the adapter's EnumChooserListener so that events from the rows
        // come back to it.
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);
    }
}

/*
 * Screen for entering one blocked site or, in email mode, one authorized email, as an MVP view
 * whose presenter decides what to show. onCreate builds the presenter and gives it the settings
 * store and analytics tracker. onCreateView applies the theme, inflates and binds the layout,
 * attaches the presenter and starts feeding debounced input text to it. The presenter then calls
 * back through the HomeView methods to switch hints and titles, set the field error, enable or
 * disable the save action, show progress and close the screen. Callbacks that touch binding or
 * progressDialog need onCreateView to have run first, since both stay null until then.
 */
package app.preferences;

import androidx.lifecycle.LifecycleRegistry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.AddBlockedSiteScreenPresenter;
import app.alerts2.SwitchClickListener;

import app.callbacks3.SettingsStore;
import app.common.callbacks.FeedView;
import app.common.callbacks.HomeView;
import app.common.callbacks.OnActionCallback;
import app.fensatix.MultiAdapter;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import analytics.AnalyticsTracker;
import app.databinding.EditTextToolbarBinding;
import app.errors.CallbackDispatcher;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFilter;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.InitialValueObservable;

public class AddBlockedSiteFragment extends MvpFragment implements HomeView {

    public static final int REQUEST_CODE_DEFAULT = 0;

    public EditTextToolbarBinding binding;
    /**
     * Starts as a new AddBlockedSiteScreenPresenter in onCreate and can be replaced through
     * setPresenter, which casts any MvpPresenter to FeedView, so a presenter of another type fails
     * there with a ClassCastException.
     */
    public FeedView presenter;
    public DelayedProgressDialog progressDialog;
    public SettingsStore preferences;
    public AnalyticsTracker account;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object is cast to Tallatia to reach its dependency component, so running
        // under any other Application class fails here with a ClassCastException.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication())
                .getComponent();
        presenter = new AddBlockedSiteScreenPresenter();

        preferences = component.settingsStoreProvider.get();

        AppComponent appComponent = component.appComponent;
        account = appComponent.analyticsTrackerProvider.get();
        UiStyle uiStyle = appComponent.uiStyleProvider.get();

        // The presenter receives the store and tracker in onCreate, before onCreateView binds it
        // to the view, so both are already set when it first talks to the view.
        presenter.showItem(preferences);
        presenter.showAccount(account);
    }

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        this.presenter = (FeedView) presenter;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional: without them no preference item reaches the presenter and the
        // sub-screen theme is used.
        if (getArguments() != null) {
            if (getArguments().containsKey("Parcel_Preference_Item")) {
                PreferenceItem item = getArguments().getParcelable("Parcel_Preference_Item");
                presenter.showRoll(item);
            }
            // getBoolean returns false for a missing key, so only an explicit true selects the
            // GalleNex preferences theme.
            boolean trending = getArguments().getBoolean("Parcel_Trending");
            if (trending) {
                // The style goes into the context theme before inflate so the inflated views are
                // created with it; applying it afterwards would not restyle views that already
                // exist.
                requireContext().getTheme().applyStyle(R.style.Theme_App_GalleNex_Preferences, true);
            } else {
                requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
            }
        } else {
            requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        }
        View view = inflater.inflate(R.layout.fragment_add_blocked_site, container, false);
        binding = EditTextToolbarBinding.bind(view);

        initPresenter(this, presenter);

        // Not cancelable by back or by touch and without dimming, so only hideProgress removes it
        // once shown.
        progressDialog = new DelayedProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // textChanges emits the field's current text on subscribe as well as each later change, so
        // that first value also goes through the filter and the debounce.
        InitialValueObservable textObservable = RxTextView.textChanges(binding.inputField);

        MultiAdapter searchOperator = new MultiAdapter(2);

        // Only values that searchOperator accepts go on, and debounce passes a value only once 250
        // ms go by with no newer one, e.g. typing 'a', 'ab', 'abc' 100 ms apart forwards just
        // 'abc'. debounce times on RxJava's computation scheduler, so observeOn brings delivery
        // back to the main thread, and subscribeOn keeps the subscription to the view on the main
        // thread.
        Observable textUpdates = new ObservableFilter<>(textObservable, searchOperator)
                .debounce(250L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        DisposableObserver subscriber = new DisposableObserver() {

            @Override
            public final void onComplete() {

            }

            @Override
            public final void onError(Throwable e) {

            }

            @Override
            public final void onNext(Object value) {
                CharSequence text = (CharSequence) value;
                // The cast holds because textChanges emits CharSequence values, and the presenter
                // receives each debounced one as a String.
                presenter.showError(text.toString());
            }
        };
        textUpdates.subscribe(subscriber);

        // The fragment keeps no reference of its own; the subscription is handed to the base class
        // through addDisposable.
        addDisposable(subscriber);

        return binding.getRoot();
    }

    @Override
    public final boolean isDualPane() {
        // Read from resources on each call, so the answer follows the current configuration.
        return getResources().getBoolean(R.bool.is_dual_pane_view);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.setNavigationOnClickListener(new SwitchClickListener(10, this));
        binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(12, this));
    }

    @Override
    public final void showHeader() {
        // Replaces any message that setRefreshing put on the field with an empty string.
        binding.inputLayout.setError("");
    }

    @Override
    public final void hideHeader() {

    }

    @Override
    public final void showFooter() {
        // Site mode; showEmailMode sets the email hint and title instead.
        binding.inputField.setHint(R.string.fragment_add_blocked_site_to_blacklist);
        binding.toolbar.setTitle(R.string.label_add_custom_site);
    }

    @Override
    public final void hideFooter() {

    }

    @Override
    public final void showEmpty() {
        // The parent fragment is asked first and the activity only when the parent does not
        // implement OnActionCallback, so at most one receives onAction, and nothing happens if
        // neither does.
        Fragment parent = getParentFragment();
        if (parent instanceof OnActionCallback) {
            ((OnActionCallback) parent).onAction();
        } else if (getActivity() instanceof OnActionCallback) {
            ((OnActionCallback) getActivity()).onAction();
        }
    }

    @Override
    public final void hideEmpty() {

    }

    @Override
    public final void showRetry() {
        // findItem returns null when the toolbar menu has no save item, and the guard skips the
        // change in that case; showTitle is the inverse and re-enables it.
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (item != null) {
            item.setEnabled(false);
        }
    }

    @Override
    public final void hideRetry() {

    }

    @Override
    public final void setBlockedSiteHint() {
        binding.inputField.setHint(R.string.fragment_add_blocked_site_to_blacklist);
    }

    @Override
    public final void showToggleLoading() {

    }

    @Override
    public final void onViewHidden() {
        // The presenter stops observing the lifecycle before it is told the view is gone.
        presenter.detachFromLifecycle((LifecycleRegistry) getLifecycle());
        presenter.onViewDestroyed();
    }

    @Override
    public final void showEmailMode() {
        binding.inputField.setHint(R.string.fragment_add_authorized_emails);
        binding.toolbar.setTitle(R.string.fragment_add_authorized_email);
    }

    @Override
    public final void showTitle() {
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (item != null) {
            item.setEnabled(true);
        }
    }

    @Override
    public final void hideTitle() {

    }

    @Override
    public final void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public final void showProgress() {
        progressDialog.show();
    }

    @Override
    public final void setRefreshing(boolean emailMode) {
        // true picks the invalid-email message and false the invalid-site message, matching the
        // mode that showEmailMode or showFooter set up.
        if (emailMode) {
            binding.inputLayout.setError(getString(R.string.fragment_add_authorized_emails_invalid_email));
        } else {
            binding.inputLayout.setError(getString(R.string.fragment_add_blocked_site_invalid_site));
        }
    }

    @Override
    public final void close() {
        // The keyboard is hidden first, while this screen is still showing, and only then does
        // onBackPressed let the activity leave it.
        prepareToClose();
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** Hides the soft keyboard the site field opened, before the screen goes away. */
    public final void prepareToClose() {
        if (getActivity() != null) {
            hideKeyboard4();
        }
    }
}

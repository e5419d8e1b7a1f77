/*
 * Shows a dialog where the user types a domain name, checks it as they type, and shows the result
 * in a subtitle, an icon at the end of the edit field and the toolbar's save item. onCreateView
 * finds the host listener, builds the presenter and binds the views. onViewCreated then wires the
 * presenter, the toolbar and a debounced text stream whose accepted values go to the presenter.
 * The SearchResultsListener callbacks only touch binding, so they rely on onCreateView having run
 * first. When onSelectAll is called, the host's onRollDomainCreated runs and the keyboard is
 * hidden.
 */
package app.bratedor;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.CreateRollDomainPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

import androidx.core.view.MenuItemCompat;
import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxTextView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.observers.DisposableObserver;

import contacts.SearchResultsListener;
import contacts.SearchResultsView;

import app.databinding.FragmentCreateRollDomainBinding;

import util.AppUtils;
import util.AppDataStore;

import app.di.AppComponent;

import app.fensatix.DomainRepository;

import analytics.AnalyticsTracker;

import app.organization.OrganizationInfo;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

public class CreateRollDomainFragment extends MvpDialogFragment implements SearchResultsListener {

    /**
     * Passed as every drawable resource id in showLoadingView; an id of 0 tells Android to show no
     * drawable at that position.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds whichever presenter was set last, either by the cast in setPresenter or by the one
     * onCreateView builds; onViewCreated and the text stream both call it.
     */
    public SearchResultsView presenter;
    /**
     * Set in onCreateView from the activity or the parent fragment; view creation throws if
     * neither implements the interface, so it is non-null once the view exists.
     */
    public CreateRollDomainListener listener;
    /**
     * Built by hand in onCreateView; every callback below dereferences it, so none may run before
     * the view is created.
     */
    public FragmentCreateRollDomainBinding binding;
    /** Analytics of the roll-domain screens. */
    public AnalyticsTracker tracker;


    @Override
    public final void onSearchOpened() {
        // Disables save; findItem returns null when the toolbar menu has no save item, hence the
        // check. onClear enables it again.
        final MenuItem saveItem = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (saveItem != null) {
            saveItem.setEnabled(false);
        }
    }

    @Override
    public final void onSearchCancelled() {
        binding.subtitleText.setText("");
        binding.searchEdit.setRightDrawable(null);
    }

    @Override
    public final void onRetry() {
        // Shows the accepted state: the valid-domain subtitle color, a check icon tinted with the
        // primary active color at the end of the field, and the available message.
        binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.fragment_create_roll_domain_valid_domain));
        final Drawable checkDrawable = ContextCompat.getDrawable(getContext(), R.drawable.circle_check_medium);
        AppUtils.tintDrawable(checkDrawable, ContextCompat.getColor(getContext(), R.color.primary_active));

        binding.searchEdit.setRightDrawable(checkDrawable);
        binding.subtitleText.setText(getString(R.string.fragment_create_roll_domain_available));
    }

    @Override
    public final void onQueryChanged(@NonNull String newQuery) {
        // Shows the same rejected look as hideLoadingView, but the subtitle shows the given text
        // instead of the fixed not-available message.
        binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.fragment_create_roll_domain_invalid_domain));
        binding.searchEdit.setRightDrawable(R.drawable.ban_medium);
        binding.subtitleText.setText(newQuery);
    }

    @Override
    public final void onSelectAll() {
        // The host is told before the keyboard is hidden; both steps are skipped if no listener
        // was found.
        if (listener != null) {
            listener.onRollDomainCreated();
            hideKeyboard();
        }
    }

    @Override
    public final void onPageChanged(int viewPagerPosition) {

    }

    @Override
    public final void showLoadingView() {
        // Returns the field to neutral: the default subtitle text in the secondary color and no
        // compound drawables on any side.
        binding.subtitleText.setText(getString(R.string.fragment_create_roll_domain));
        binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
        binding.searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
    }

    @Override
    public final void hideLoadingView() {
        binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.fragment_create_roll_domain_invalid_domain));
        binding.searchEdit.setRightDrawable(R.drawable.ban_medium);
        binding.subtitleText.setText(getString(R.string.fragment_create_roll_domain_not_available));
    }

    @Override
    public final void onClear() {
        final MenuItem saveItem = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (saveItem != null) {
            saveItem.setEnabled(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Raises the keyboard each time the dialog resumes; onDismiss hides it again.
        showSoftKeyboard();
    }

    @Override
    public final void setPresenter(MvpPresenter object) {
        presenter = (SearchResultsView) object;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is checked before the parent fragment, so if both implement the listener,
        // the activity is used.
        if (getActivity() instanceof CreateRollDomainListener) {
            listener = (CreateRollDomainListener) getActivity();
        } else if (getParentFragment() instanceof CreateRollDomainListener) {
            listener = (CreateRollDomainListener) getParentFragment();
        } else {
            throw new IllegalStateException("The view needs to implement CreateRollDomainListener");
        }

        // The application's component is cast to ScreenComponent, which supplies both the shared
        // AppComponent and the domain repository.
        final AppComponent.ScreenComponent component =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        final AppComponent appComponent = component.appComponent;
        final AppDataStore dataStore = appComponent.dataStoreProvider.get();
        tracker = appComponent.trackerProvider.get();
        final DomainRepository repository = component.domainRepositoryProvider.get();
        final AnalyticsTracker presenterTracker = appComponent.trackerProvider.get();
        presenter = new CreateRollDomainPresenter(repository, presenterTracker);

        // Binds the layout by hand; each required view must be present
        final View view = inflater.inflate(R.layout.fragment_create_roll_domain, container, false);
        // missingId is set to each view's id just before that view is looked up, so when a lookup
        // returns null the exception names that view. For example, if the edit text exists but the
        // text input layout does not, the message names fragment_create_roll_domain_text_input.
        int missingId = R.id.fragment_create_roll_domain_edit_text;
        final TallatiaFontEditText searchEdit = (TallatiaFontEditText) ViewBindings.findChildViewById(view,
                R.id.fragment_create_roll_domain_edit_text);
        if (searchEdit != null) {
            missingId = R.id.fragment_create_roll_domain_text_input;
            if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.fragment_create_roll_domain_text_input) != null) {
                missingId = R.id.fragment_create_roll_domain_url;
                final TallatiaFontTextView titleText = (TallatiaFontTextView) ViewBindings.findChildViewById(view,
                        R.id.fragment_create_roll_domain_url);
                if (titleText != null) {
                    missingId = R.id.fragment_create_roll_domain_validation_error;
                    final TallatiaFontTextView subtitleText = (TallatiaFontTextView) ViewBindings.findChildViewById(view,
                            R.id.fragment_create_roll_domain_validation_error);
                    if (subtitleText != null) {
                        missingId = R.id.my_info_toolbar;
                        final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.my_info_toolbar);
                        if (toolbar != null) {
                            // The inflated root itself must be a ConstraintLayout for this cast to
                            // succeed.
                            final ConstraintLayout root = (ConstraintLayout) view;
                            binding = new FragmentCreateRollDomainBinding(root, searchEdit, titleText, subtitleText, toolbar);
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        initPresenter(this,
                presenter,
                ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());
        // Fills the URL preview with an empty domain until the user types.
        binding.titleText.setText(String.format(getString(R.string.dialog_create_roll_domain_url), getString(R.string.rolls_host), ""));

        // replaceAll takes a regular expression, so the dot is escaped; every period is removed,
        // so a title ending in a period loses it.
        String title = getString(R.string.fragment_create_roll_domain).replaceAll("\\.", "");
        binding.toolbar.setTitle(title);

        binding.searchEdit.requestFocus();

        // Suggestions are requested only on first creation and not after a state restore, so a
        // recreated dialog does not ask for them again.
        if (getArguments() != null && savedInstanceState == null) {
            OrganizationInfo info = getArguments().getParcelable("parcel_org_info");
            if (info != null) {
                presenter.showSuggestions(getArguments().getParcelable("parcel_org_info"));
            }
        }

        final MenuItem saveItem = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (saveItem != null) {
            MenuItemCompat.setContentDescription(saveItem, getString(R.string.content_description_save));
        }

        binding.toolbar.setNavigationOnClickListener(v -> dismiss());
        // Any menu item click, not only save, sends the field's current text to showNoResults.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            presenter.showNoResults(binding.searchEdit.getText().toString());
            return true;
        });

        // RxBinding emits the field's current text when subscribed and then each later change, so
        // the empty starting text also passes through the predicate.
        final InitialValueObservable textObservable = RxTextView.textChanges(binding.searchEdit);
        // Keeps the URL preview in sync with the typed domain
        final Predicate predicate = charSequence -> {
            binding.titleText.setText(String.format(getString(R.string.dialog_create_roll_domain_url), getString(R.string.rolls_host), charSequence.toString()));
            // Only values that isValidEmail accepts are passed on, while the preview line above
            // updates for every value. Rejected values never reach debounce, so typing a valid
            // "abc" and then an invalid "abc!" within 250 ms still emits "abc".
            return presenter.isValidEmail(charSequence.toString());
        };
        final ObservableFilter filteredObservable = new ObservableFilter<>(textObservable, predicate);
        // Waits 250 ms after the last accepted value before emitting, then delivers it on the
        // thread AndroidSchedulers.mainThread() selects, so rapid typing triggers one check instead of one per
        // character.
        final Observable observable = filteredObservable
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        final DisposableObserver observer = new DisposableObserver() {
            @Override
            public final void onComplete() {

            }

            @Override
            public final void onNext(Object value) {
                // Each accepted value that survives the debounce is handed to showContactName as a
                // string.
                presenter.showContactName(value.toString());
            }

            @Override
            public final void onError(Throwable e) {

            }
        };
        observable.subscribe(observer);
        // The observer is itself the Disposable for this subscription and is passed to
        // addDisposable.
        addDisposable(observer);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        hideKeyboard();
    }

    /**
     * Implemented by the hosting activity or the parent fragment; onRollDomainCreated is called
     * from onSelectAll.
     */
    public interface CreateRollDomainListener {
        void onRollDomainCreated();
    }
}

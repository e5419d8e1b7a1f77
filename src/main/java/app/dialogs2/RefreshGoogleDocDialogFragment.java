/*
 * Titleless dialog fragment with an empty layout that drives RefreshGoogleDocViewModel and answers
 * its auth, document, link and paging callbacks. onCreate pulls repositories, a link handler and a
 * tracker from the application component, hands them to the view model and finds an optional
 * GoogleDocCreationListener host. onViewCreated adds the link handler and binds eleven view-model
 * events to observer classes, each taking this fragment and a number. GoogleDocRefreshCallback and
 * GoogleDocSyncCallback feed results back into the view model, and the latter also reaches into
 * this fragment's listener, progress and message display.
 */
package app.dialogs2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.RefreshGoogleDocViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import app.alerts2.ActionObserver;
import app.alerts2.DispatchObserver;
import app.authentication.LiveDataDispatcher;

import app.di.AppComponent;
import app.docs.DocsRepository;
import app.callbacks2.ActionCallback;
import app.callbacks2.GoogleAuthDialogFragment;
import app.links.ExternalLinkActions;
import app.links.UrlLinkHandler;
import app.shortcut.decor.DialogObserver;
import app.shortcut.decor.FragmentActionObserver;
import app.shortcut.decor.FragmentObserver;
import app.shortcut.decor.ObjectObserver;
import app.shortcut.decor.ObserverDispatcher;
import app.shortcut.decor.ResultObserver;
import app.shortcut.decor.UiEventObserver;
import app.shortcut.decor.ViewActionObserver;
import app.callbacks3.SettingsStore;
import util.AppDataStore;

public class RefreshGoogleDocDialogFragment extends BaseDialogFragment implements ActionCallback, GoogleDocListener, ExternalLinkActions {

    public static final int DEFAULT_THEME_FLAG = STYLE_NORMAL;

    //User settings
    public SettingsStore userSettings;
    public DocsRepository preferences;
    public UrlLinkHandler urlLinkHandler;
    public GoogleDocTracker listener;
    public RefreshGoogleDocViewModel viewModel;
    //Parent
    public GoogleDocCreationListener host;

    /**
     * Bundles the item under "key_parcel_item" and attaches it as the fragment's arguments.
     */
    @NonNull public static RefreshGoogleDocDialogFragment newInstance(@NonNull MyStuffItem item) {
        Bundle args = new Bundle();
        args.putParcelable("key_parcel_item", item);

        RefreshGoogleDocDialogFragment fragment = new RefreshGoogleDocDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the dialog is built title-free with the empty theme.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_Empty);

        super.onCreate(savedInstanceState);

        //Application component
        AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = screenComponent.appComponent;

        viewModelFactory = appComponent.userProvider.get();
        AppDataStore sessionManager = appComponent.sessionManagerProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();

        preferences = screenComponent.docsRepositoryProvider.get();
        userSettings = screenComponent.settingsStoreProvider.get();
        urlLinkHandler = appComponent.googleDocLinkHandlerProvider.get();
        // The tracker is stored as listener and also handed to the view model as analytics, so
        // both hold the same reference.
        listener = screenComponent.googleDocTrackerProvider.get();

        //ViewModel
        viewModel = new ViewModelProvider(this).get(RefreshGoogleDocViewModel.class);
        registerViewModel(viewModel);
        setSchedulers(viewModel);

        //Data
        viewModel.googleDocRepo = preferences;
        viewModel.userRepo = userSettings;
        viewModel.analytics = listener;

        //Optional
        if (requireActivity() instanceof GoogleDocCreationListener) {
            host = ((GoogleDocCreationListener) requireActivity());
        } else if (getParentFragment() instanceof GoogleDocCreationListener) {
            host = ((GoogleDocCreationListener) getParentFragment());
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.empty_content, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // Assigned in onViewCreated, so the view model's urlLinkHandler is null until the view
        // exists.
        viewModel.urlLinkHandler = urlLinkHandler;

        viewModel.errors.observe(getViewLifecycleOwner(), new ViewActionObserver(8, this));
        viewModel.flagStates.observe(getViewLifecycleOwner(), new UiEventObserver(7, this));
        // Every observer is tied to the view lifecycle through getViewLifecycleOwner() and is added again each time
        // the view is recreated.
        viewModel.tokenMissingEvent.observe(getViewLifecycleOwner(), new DialogObserver(9, this));
        // ObserverDispatcher takes 8 here and 7 in FilePickerDialogFragment; each observer class
        // receives this fragment to act on.
        viewModel.itemLoadedEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(8, this));
        viewModel.finishEvent.observe(getViewLifecycleOwner(), new ObjectObserver(4, this));
        viewModel.fallbackTitleEvent.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 3));
        viewModel.linkEvent.observe(getViewLifecycleOwner(), new DispatchObserver(5, this));
        viewModel.errorMessageEvent.observe(getViewLifecycleOwner(), new ActionObserver(7, this));
        viewModel.successEvent.observe(getViewLifecycleOwner(), new FragmentObserver(7, this));
        viewModel.fetchedItemEvent.observe(getViewLifecycleOwner(), new FragmentActionObserver(7, this));
        viewModel.titleEvent.observe(getViewLifecycleOwner(), new ResultObserver(8, this));
    }

    public void onOperationCancelled() {
        setProgressVisible(false);
        dismiss();
    }

    @Override
    public void onCreateDocument() {
        RefreshGoogleDocViewModel viewModel = this.viewModel;
        MyStuffItem item = viewModel.item;
        // With no item, an empty string goes to the link handler; the view model itself is passed
        // as the handler's second argument.
        viewModel.urlLinkHandler.handleUrl(item != null ? item.getSource().getUrl() : "", viewModel);
    }

    @Override
    public void onAuthenticate() {

        Bundle args = new Bundle();
        // The boolean travels under "key_authenticate_for_doc_creation"; shown via
        // getChildFragmentManager, so the auth dialog is a child of this one.
        args.putBoolean("key_authenticate_for_doc_creation", true);

        GoogleAuthDialogFragment fragment = new GoogleAuthDialogFragment();
        fragment.setArguments(args);
        fragment.show(getChildFragmentManager(), GoogleAuthDialogFragment.class.getName());
    }

    @Override
    public void onCancel() {

        dismiss();
    }

    @Override
    public void onLinkError() {

        dismiss();
    }

    @Override
    public void onValueChanged(@NonNull String key, String value) {

        // The key goes where GoogleDocRefreshCallback passes the title, and the value where it
        // passes the email.
        viewModel.syncDocument(key, value);
    }

    @Override
    public void onPageChanged(int position) {
        RefreshGoogleDocViewModel viewModel = RefreshGoogleDocDialogFragment.this.viewModel;

        // Only page 3 acts: it reposts pendingItem, which GoogleDocSyncCallback.onError sets to
        // the document whose sync failed; every other position is ignored.
        if (position == 3) {
            viewModel.postFetchedItem(viewModel.pendingItem);
        }
    }

    @Override
    public void openInternalUrl(@NonNull String path) {

        // dismiss() commits its removal asynchronously, so the fragment is still attached when
        // startActivity runs just after.
        dismiss();

        // The path is parsed as a URI and opened with ACTION_VIEW by whichever app handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        startActivity(intent);
    }

    @Override
    public void openExternalUrl(@NonNull String path) {

        // Links not opened here are handed back to the view model.
        viewModel.onUnhandledLink(path);
    }
}

/*
 * Shows a non-cancelable dialog for a group folder invitation. newInstance packs the
 * InvitationResponse and a logged-in flag into the fragment arguments, onCreate builds an
 * AcceptInvitationPresenter and hands it both values, and onCreateView inflates the layout, binds
 * an InvitationContext view model, finds a listener and attaches itself as the presenter's view.
 * The presenter then drives the screen through the CloseAccountPasswordView callbacks, and many of
 * them compose a two-part bold message in infoText through showInvitationMessage. Button clicks go
 * back to the presenter, while folder changes and dismissal are reported to a
 * GroupFolderInvitationListener. onCreate must run before onCreateView, because the view model
 * reads the invitationResponse that onCreate sets.
 */
package app.invitation.ui;

import androidx.lifecycle.LifecycleRegistry;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.AcceptInvitationPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import app.closeaccount.contract.CloseAccountOptionsPresenter;
import app.closeaccount.contract.CloseAccountPasswordView;
import app.databinding.FolderScrollBinding;
import app.di.AppComponent;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import app.invitations.AccountRepository;
import session.SessionManager;
import app.callbacks3.SettingsStore;
import util.AppDataStore;
import util.AppUtils;
import androidx.core.content.ContextCompat;

public class GroupFolderInvitationDialog extends MvpDialogFragment implements CloseAccountPasswordView {

    /**
     * Flags value passed to every setSpan call in showInvitationMessage.
     */
    private static final int DEFAULT_FLAG = 0;
    private static final String KEY_INVITATION_RESPONSE = "key_invitation_response";
    private static final String KEY_IS_USER_LOGGED_IN = "key_is_user_logged_in";
    /**
     * Typed as the contract interface so that setPresenter can replace it; onCreate assigns an
     * AcceptInvitationPresenter.
     */
    public CloseAccountOptionsPresenter presenter;
    public FolderScrollBinding binding;
    public SessionManager sessionManager;
    /**
     * Read from the arguments in onCreate; it stays null when no arguments were set and is then
     * passed as null to InvitationContext.
     */
    public InvitationResponse invitationResponse;
    /**
     * Stays null when neither the parent fragment nor the activity implements the interface;
     * showAccountInfo and hideLoading2 check for that.
     */
    public GroupFolderInvitationListener listener;

    /**
     * Creates a new instance of {@link GroupFolderInvitationDialog}
     *
     * @param invitationResponse {@link InvitationResponse} to be displayed in dialog.
     * @return {@link GroupFolderInvitationDialog} instance.
     */
    @NonNull
    public static GroupFolderInvitationDialog newInstance(@NonNull final InvitationResponse invitationResponse, final boolean userLoggedIn) {
        // Values travel through the arguments Bundle rather than fields, so they are restored when
        // the system recreates the fragment; onCreate reads them back.
        GroupFolderInvitationDialog dialog = new GroupFolderInvitationDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INVITATION_RESPONSE, invitationResponse);
        bundle.putBoolean(KEY_IS_USER_LOGGED_IN, userLoggedIn);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = Tallatia.instance.appComponent;

        viewModelFactory = appComponent.userProvider.get();

        AppDataStore dataStore = appComponent.dataStoreProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();

        AccountRepository accountRepository = appComponent.membersRepositoryProvider.get();

        presenter = new AcceptInvitationPresenter(accountRepository);

        // A settings store is fetched only when a session exists; with no session initPresenter
        // receives null.
        sessionManager = new SessionManager(appComponent.accountStoreProvider.get());
        SettingsStore settingsStore = null;
        if (sessionManager.hasSession()) {
            settingsStore =
                    ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent())
                            .getRepository();
        }
        // Called before the arguments are read, so the presenter is initialised before
        // onOptionChanged hands it the invitation.
        initPresenter(this, presenter, settingsStore);

        // Without arguments invitationResponse stays null and the presenter never receives the
        // invitation.
        if (getArguments() != null) {
            invitationResponse = getArguments().getParcelable(KEY_INVITATION_RESPONSE);
            // getBoolean yields false when the key is absent.
            boolean userLoggedIn = getArguments().getBoolean(KEY_IS_USER_LOGGED_IN);
            presenter.onOptionChanged(invitationResponse, userLoggedIn);
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Back presses and outside taps cannot close the dialog; it closes through dismiss in
        // showLoading2.
        setCancelable(false);

        // Inflated with no parent and attachToRoot false; the root view is returned below for the
        // fragment to host.
        binding = (FolderScrollBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_group_folder_invitation, null, false,
                null);
        // Built from the invitationResponse that onCreate set, so this relies on onCreate having
        // run first.
        InvitationContext viewModel = new InvitationContext(requireContext(), invitationResponse);
        binding.setFolder(viewModel);

        // The parent fragment is checked before the activity, so it wins when both implement the
        // listener; if neither does, listener stays null.
        Fragment fragment = getParentFragment();
        if (fragment instanceof GroupFolderInvitationListener) {
            listener = (GroupFolderInvitationListener) fragment;
        } else if (getActivity() instanceof GroupFolderInvitationListener) {
            listener = (GroupFolderInvitationListener) getActivity();
        }

        // Attach the view to the presenter
        presenter.attachView(this);
        // The cast requires getLifecycle to return a LifecycleRegistry.
        presenter.setLifecycleOwner((LifecycleRegistry) getLifecycle());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        // Both clicks go to the presenter, which decides which view callback follows.
        binding.primaryButton.setOnClickListener(v -> presenter.onContinueClicked());
        binding.secondaryButton.setOnClickListener(v -> presenter.onBackClicked());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cross check we have a window to operate with
        if (getDialog() != null && ((getDialog().getWindow() != null) & (getActivity() != null))) {
            // Copying the current attributes keeps every setting except the width and height
            // changed below.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getDialog().getWindow().getAttributes());
            // Use a DisplayMetrics object to get device metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Resize the dialog fragment window to fit tablets
            if (getResources().getBoolean(R.bool.is_tablet_device))
                layoutParams.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_group_folder_accept_invitation_dialog_width);
            else
                layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);

            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void showAccountInfo(Folder2 folder2) {
        // Forwards the folder to the listener; without a listener the update is dropped.
        if (listener != null)
            listener.onFolderChanged(folder2);
    }

    @Override
    public void showAccountDetails(Folder2 folder2) {
        AppUtils.setGradientBackground(binding.titleText, folder2.getGradientColorStops());
    }

    @Override
    public void showInvalidPassword(String message) {
        showInvitationMessage(message, getString(R.string.label_dialog_accept_group_folder_invitation_view_invite_other));
    }

    @Override
    public void showPasswordHint(String passwordHint) {
        // Visibility is set every time so that the hint reappears after hidePasswordHint has
        // hidden it.
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.subtitleText.setText(passwordHint);
    }

    /** Hides the password hint again. */
    public void hidePasswordHint() {
        binding.subtitleText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading2() {
        // Closes the dialog; showConfirmDialog reaches this after its 200 ms timer.
        dismiss();
    }

    @Override
    public void hideLoading2() {
        // Tells the listener the dialog is finished; nothing happens when there is no listener.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /** The folder of the invitation is password protected: the warning line says so. */
    @Override
    public void showPasswordProtectedAlert() {
        binding.descriptionText.setVisibility(View.VISIBLE);
        binding.descriptionText.setText(getString(R.string.label_invitation_folder_password_protected));
    }

    @Override
    public void showToast(final String message) {
        showInvitationMessage(message, getString(R.string.label_view));
    }

    @Override
    public void showErrorMessage(final String message) {
        showInvitationMessage(message, getString(R.string.label_edit));
    }

    @Override
    public void showMessage(final String message) {
        showInvitationMessage(message, getString(R.string.label_has_invited_to_be_an_admin_for));
    }

    @Override
    public void showWarning(final String message) {
        binding.titleText.setText(message);
    }

    @Override
    public void showConfirmDialog(String message, String title) {
        // The format string receives message and title as its two arguments, and the result is
        // interpreted as HTML before the dialog closes 200 ms later.
        binding.descriptionText.setVisibility(View.VISIBLE);
        binding.descriptionText.setText(Html.fromHtml(String.format(getString(R.string.warning_invitation_warning_message), message,
                title)));
        long DIALOG_INTERVAL = 200;
        Scheduler scheduler = Schedulers.computation();
        // The timer waits on the computation scheduler but completes on the main thread, because
        // showLoading2 calls dismiss, which touches the UI.
        Completable timer = Completable.timer(DIALOG_INTERVAL, TimeUnit.MILLISECONDS, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        // CallbackCompletableObserver runs the action on completion and is a Disposable, so it can
        // be held in disposables with the dialog's other subscriptions.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(() -> showLoading2());
        timer.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void setEmail(@NonNull String folder) {
        // setEmail, setPassword and showTitle differ only in the action label shown after the
        // folder name.
        showInvitationMessage(folder, getString(R.string.label_dialog_accept_group_folder_invitation_add_only));
    }

    @Override
    public void setPassword(@NonNull String folder) {
        showInvitationMessage(folder, getString(R.string.label_dialog_accept_group_folder_invitation_add_invite_other));
    }

    @Override
    public void showTitle(String folder) {
        showInvitationMessage(folder, getString(R.string.label_dialog_accept_group_folder_invitation_edit_invite_other));
    }

    @Override
    public void showPasswordError(String folder) {
        // Loads the given string as an image location into folderImage with Picasso; the null
        // callback means load results are not reported.
        Picasso.get().load(folder).into(binding.folderImage, null);
    }

    @Override
    public void setPresenter(final MvpPresenter presenter) {
        // A presenter that does not implement CloseAccountOptionsPresenter throws
        // ClassCastException here.
        this.presenter = (CloseAccountOptionsPresenter) presenter;
    }

    /**
     * Builds the folder, a line break, the has-invited label and a space, then the message, and
     * bolds and colours only the folder at the start and the message at the end. For example,
     * folder "Ann" and an 18-character label give a prefix of 3 + 1 + 18 + 1 = 23, so the spans
     * cover 0..3 and 23..end, and the label stays in the default style.
     */
    public void showInvitationMessage(String folder, String message) {
        String invitationMessage = folder +
                '\n' +
                getString(R.string.label_dialog_accept_group_folder_invitation_has_invited) + " ";

        // Measured before the message is appended, so index marks where the message starts.
        int index = invitationMessage.length();
        String actionMessage = invitationMessage + message;
        Spannable spannable = new SpannableString(actionMessage);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, folder.length(), DEFAULT_FLAG);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text)), 0, folder.length(), DEFAULT_FLAG);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), index, actionMessage.length(), DEFAULT_FLAG);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text)), index, actionMessage.length(), DEFAULT_FLAG);

        binding.infoText.setText(spannable);
    }

    /**
     * Implemented by the parent fragment or the host activity; onCreateView checks them in that
     * order.
     */
    public interface GroupFolderInvitationListener {
        void onFolderChanged(Folder2 folder);

        void onDismissed();
    }
}

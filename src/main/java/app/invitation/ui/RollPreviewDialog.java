/*
 * Shows a non-cancelable preview of a roll before it is emailed or shared. newInstance stores an
 * EmailPreview, a Folder2 and two opposite workflow flags in the arguments, and onCreateView
 * builds a RollPreviewPresenter with a FileStore, passes each argument to it and requires a
 * RollPreviewListener. The presenter fills the subtitle, footer, count and cover image through the
 * DataExportView methods and reads its labels from the getExport getters. Clicks on the primary
 * button and on the title go to the presenter, while the secondary button asks the listener to
 * cancel. showExportDetails opens ObraTecActivity, onActivityResult can pass a returned Wrap to
 * the presenter, and showExportResult hands the chosen preview to the listener.
 */
package app.invitation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.RollPreviewPresenter;
import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.squareup.picasso.Picasso;

import app.data.folder.ItemApi;
import app.closeaccount.contract.DataExportPresenter;
import app.closeaccount.contract.DataExportView;
import app.databinding.FolderItemBinding2;
import app.di.AppComponent;
import app.roll.FileStore;
import util.AppDataStore;

public class RollPreviewDialog extends MvpDialogFragment implements DataExportView {

    private static final String KEY_PRE_SHARE_RESPONSE = "key_pre_share_response";
    private static final String KEY_IS_EMAIL = "key_is_email";
    private static final String KEY_PARCEL_FOLDER = "key_parcel_folder";
    /**
     * Serves both as an argument key and as the Intent extra key for the wrap sent to
     * ObraTecActivity and read back in onActivityResult.
     */
    private static final String KEY_PARCEL_WRAP = "key_parcel_wrap";
    private static final String IS_FOLDER_SNAPSHOT_WORKFLOW = "is_folder_snapshot_workflow";
    /**
     * newInstance never puts this key, so the presenter receives the false default unless the
     * arguments are built elsewhere.
     */
    private static final String IS_SHARE_WORKFLOW = "is_share_workflow";
    /**
     * Compared against the result code in onActivityResult.
     */
    private static final int SELECT_ROLL_REQUEST_CODE = 190;

    public DataExportPresenter presenter;
    public FolderItemBinding2 binding;
    /**
     * Never null once onCreateView returns, because a missing listener throws there; cancel and
     * showExportResult depend on that.
     */
    public RollPreviewListener listener;

    /**
     * Creates new instance of {@link RollPreviewDialog}
     *
     * @param emailPreview {@link EmailPreview} instance.
     * @param roll         {@link Folder2} instance.
     * @param fromShare    Whether this is the folder snapshot workflow rather than the email flow.
     * @return {@link RollPreviewDialog} new instance.
     */
    public static RollPreviewDialog newInstance(
            @NonNull final EmailPreview emailPreview,
            @NonNull final Folder2 roll,
            final boolean fromShare) {
        RollPreviewDialog dialog = new RollPreviewDialog();

        Bundle bundle = new Bundle();
        // KEY_IS_EMAIL is always the inverse of IS_FOLDER_SNAPSHOT_WORKFLOW, e.g. fromShare true
        // stores false and true.
        bundle.putBoolean(KEY_IS_EMAIL, !fromShare);
        bundle.putParcelable(KEY_PRE_SHARE_RESPONSE, emailPreview);
        bundle.putParcelable(KEY_PARCEL_FOLDER, roll);
        bundle.putBoolean(IS_FOLDER_SNAPSHOT_WORKFLOW, fromShare);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.dialog_roll_preview, container, false);
        binding = FolderItemBinding2.bind(view);

        AppComponent.ScreenComponent screenComponent =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AppComponent appComponent = screenComponent.appComponent;

        viewModelFactory = appComponent.userProvider.get();

        AppDataStore dataStore = appComponent.dataStoreProvider.get();
        analyticsTracker = appComponent.analyticsTrackerProvider.get();

        ItemApi itemApi = screenComponent.itemApiProvider.get();

        FileStore fileStore = screenComponent.fileStoreProvider.get();

        // The FileStore is assigned through a field before initPresenter runs.
        RollPreviewPresenter rollPreviewPresenter = new RollPreviewPresenter();
        rollPreviewPresenter.shareApi = fileStore;
        presenter = rollPreviewPresenter;
        initPresenter(this, rollPreviewPresenter, ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent())
                .getRepository());

        // The dialog closes only through closeDialog or whatever the listener does on cancel, not
        // on back presses or outside taps.
        setCancelable(false);

        // The parent fragment wins over the activity; if neither implements the listener the
        // dialog fails at once instead of failing later on a null listener.
        Fragment fragment = getParentFragment();
        if (fragment instanceof RollPreviewListener) {
            listener = (RollPreviewListener) fragment;
        } else if (getActivity() instanceof RollPreviewListener) {
            listener = (RollPreviewListener) getActivity();
        } else {
            throw new IllegalStateException("All screens calling RollPreviewDialogFragment must implement RollPreviewListener");
        }

        if (getArguments() != null) {
            // A stored EmailPreview takes precedence and a Wrap is used only when no preview
            // exists; newInstance always stores a preview, so its dialogs take the first branch.
            if (getArguments().containsKey(KEY_PRE_SHARE_RESPONSE)) {
                presenter.showExportFile(getArguments().getParcelable(KEY_PRE_SHARE_RESPONSE));
            } else if (getArguments().containsKey(KEY_PARCEL_WRAP)) {
                presenter.onFormatSelected(getArguments().getParcelable(KEY_PARCEL_WRAP));
            }

            // Runs for any argument set; getParcelable yields null when the folder key is absent.
            presenter.showExportOptions(getArguments().getParcelable(KEY_PARCEL_FOLDER));

            // Each flag falls back to false when its key is missing.
            presenter.setExportSuccess(getArguments().getBoolean(KEY_IS_EMAIL, false));
            presenter.setExportProgress(getArguments().getBoolean(IS_SHARE_WORKFLOW, false));
            presenter.setExportEnabled(getArguments().getBoolean(IS_FOLDER_SNAPSHOT_WORKFLOW, false));
        }

        return binding.rootView;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        binding.primaryButton.setOnClickListener((v) -> presenter.onExportStarted());
        binding.secondaryButton.setOnClickListener((v) -> cancel());
        binding.titleText.setOnClickListener((v) -> presenter.onExportRetry());
    }

    @Override
    public void cancel() {
        // Does not dismiss by itself; closing is left to the listener.
        listener.onCancelRequested();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Wrap is taken from the returned Intent; results without data are ignored.
        if (resultCode == SELECT_ROLL_REQUEST_CODE && data != null) {
            Wrap wrap = data.getParcelableExtra(KEY_PARCEL_WRAP);
            presenter.onScopeSelected(wrap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cross check we have a window to operate with
        if (getDialog() != null && ((getDialog().getWindow() != null) & (getActivity() != null))) {
            // Only the width changes; the height keeps the value copied from the current
            // attributes.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getDialog().getWindow().getAttributes());
            // Use a DisplayMetrics object to get device metrics
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Resize the dialog fragment window to fit tablets
            if (getResources().getBoolean(R.bool.is_tablet_device))
                layoutParams.width = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_roll_preview_window_width);
            else
                layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);

            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void setPresenter(final MvpPresenter presenter) {
        this.presenter = (DataExportPresenter) presenter;
    }

    @Override
    public void showExportTitle(@NonNull final String title) {
        binding.subtitleText.setText(title);
    }

    @NonNull
    @Override
    public String getExportScope() {
        // Each getter returns one fixed string resource for the presenter to use as text.
        return getString(R.string.label_roll_preview_primary_text_sharing);
    }

    @Override
    public String getExportPassword() {
        return getString(R.string.label_roll_preview_folder_as_roll);
    }

    @NonNull
    @Override
    public String getExportEmail() {
        return getString(R.string.menu_share);
    }

    @NonNull
    @Override
    public String getExportFormat() {
        return getString(R.string.label_roll_preview_primary_text_email);
    }

    @NonNull
    @Override
    public String getExportDescription() {
        return getString(R.string.menu_email);
    }

    @Override
    public void showExportPath(@NonNull final String path) {
        binding.footerText.setText(path);
    }

    @Override
    public void showExportName(@NonNull final String url) {
        // Picasso loads the given location into coverImage; the null callback means results are
        // not reported.
        Picasso.get().load(url).into(binding.coverImage, null);
    }

    @Override
    public void showExportStatus(@NonNull final String message) {
        binding.countText.setText(message);
    }

    @Override
    public void showExportDetails(@NonNull final Wrap wrap, @NonNull final Folder2 folder) {
        // The wrap and folder use the same keys as the dialog arguments, and calling
        // startActivityForResult on the fragment routes the result to this fragment's
        // onActivityResult.
        Intent intent = new Intent(getActivity(), ObraTecActivity.class);
        intent.putExtra(KEY_PARCEL_WRAP, wrap);
        intent.putExtra(KEY_PARCEL_FOLDER, folder);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showExportResult(@NonNull final EmailPreview emailPreview) {
        // The workflow flag is read again from the arguments so the listener learns which flow
        // chose the roll.
        listener.onRollChosen(emailPreview, getArguments().getBoolean(IS_FOLDER_SNAPSHOT_WORKFLOW, false));
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    /**
     * Implemented by the parent fragment or the host activity; onCreateView throws when neither
     * implements it.
     */
    public interface RollPreviewListener {
        void onRollChosen(final EmailPreview roll, final boolean fromShare);

        void onCancelRequested();
    }
}

/*
 * Shows a dialog that previews a roll's title and image and lets the user proceed, edit or cancel,
 * acting as the passive view for a RollPreviewPresenter. newInstance packs a pre-share response, a
 * folder and the workflow flags into arguments. onCreateView binds the views, builds the
 * presenter, resolves the host listener and feeds the presenter whatever F holds under those keys.
 * Button clicks go straight to the presenter. The remaining overrides set text, load the image,
 * open the edit activity or report to the host through RollPreviewListener, and an edit round trip
 * comes back through onActivityResult.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import di.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;
import base.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PreShareResponse;
import com.tallatia.tallatia.app.data.models.BubbleItem;
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.RollPreviewPresenter;
import com.tallatia.tallatia.mystuff.ObraTecActivity;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.squareup.picasso.Picasso;

import settings.AppSettings;

import analytics.AnalyticsTracker;

import contracts.RollPreviewPresenterContract;
import contracts.RollPreviewView;

public class RollPreviewDialogFragment extends BaseDialogFragment implements RollPreviewView {

    /**
     * Resolved in onCreateView; confirmRoll and cancel call it, so they need view creation to have
     * happened first.
     */
    public RollPreviewListener listener;
    @BindView(R.id.dialog_roll_preview_image_view)
    ImageView rollImage;
    @BindView(R.id.dialog_roll_preview_roll_title)
    TextView rollTitle;
    @BindView(R.id.dialog_roll_preview_primary_text)
    TextView screenPrimaryText;
    @BindView(R.id.dialog_roll_preview_header)
    TextView screenHeader;
    public RollPreviewPresenterContract presenter;

    /**
     * key_is_email is always the opposite of isFolderSnapshotFlow, so for example a snapshot flow
     * stores key_is_email false and the two flags never both hold; key_parcel_wrap and
     * is_share_workflow are not stored here.
     */
    public static RollPreviewDialogFragment newInstance(PreShareResponse preShareResponse, Folder folder, boolean isFolderSnapshotFlow) {
        RollPreviewDialogFragment frag = new RollPreviewDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("key_pre_share_response", preShareResponse);
        args.putBoolean("key_is_email", !isFolderSnapshotFlow);
        args.putParcelable("key_parcel_folder", folder);
        args.putBoolean("is_folder_snapshot_workflow", isFolderSnapshotFlow);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final void attachPresenter(PresenterView presenter) {
        // The cast throws ClassCastException unless the presenter implements
        // RollPreviewPresenterContract.
        this.presenter = (RollPreviewPresenterContract) presenter;
    }


    @Override
    public final void Hn() {
        super.Hn();
        if (J0 == null || (J0.getWindow() == null | bn() == null)) {
            // Without a dialog window and an activity there is nothing to size
            return;
        }

        final Window window = J0.getWindow();
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());

        // get the display dimensions
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        bn().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (getResources().getBoolean(R.bool.is_tablet_device)) {
            // If it's a tablet, set the width of the dialog
            layoutParams.width = bn().getResources().getDimensionPixelSize(R.dimen.dialog_roll_preview_window_width);
        } else {
            // If its mobile, the width can be 80% of the width of the screen
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
        }
        // The new width takes effect only once the copied parameters are written back to the
        // window.
        J0.getWindow().setAttributes(layoutParams);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_roll_preview, container, false);
        // Fills the @BindView fields and wires the three buttons through
        // RollPreviewDialogFragment_ViewBinding; those fields stay null until this runs.
        ButterKnife.bind(this, view);


        AppComponent component = ((Tallatia) Pn().getApplication()).appComponent;
        injectedService = component.injectedServiceProvider.get();
        AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
        injectedManager = component.injectedManagerProvider.get();
        AppSettings appSettings = component.appSettingsProvider.get();
        // A new RollPreviewPresenter is created each time the view is created, and it receives the
        // argument values below only after binding.
        bindPresenter(this,
                presenter = new RollPreviewPresenter(component.rollPreviewRepository()));

        ho(false);
        // U is checked before bn(), so when both implement RollPreviewListener U is used; when
        // neither does, view creation ends with the exception below.
        if (U instanceof RollPreviewListener) {
            //Targeted Fragments takes priority
            listener = (RollPreviewListener) U;
        } else if (bn() instanceof RollPreviewListener) {
            listener = (RollPreviewListener) bn();
        } else {
            // If all fails, the target fragment or the activity should implement the RollPreview Listener
            throw new IllegalStateException("All screens calling RollPreviewDialogFragment must implement RollPreviewListener");
        }

        if(F != null) {
            // The pre-share response and the bubble item are exclusive: the bubble item is read
            // only when the pre-share key is absent, and with neither key the presenter gets
            // neither.
            if (F.containsKey("key_pre_share_response")) {
                PreShareResponse preShareResponse = F.getParcelable("key_pre_share_response");
                presenter.setPreShareResponse(preShareResponse);
            } else if (F.containsKey("key_parcel_wrap")) {
                // Roll is being loaded from MyStuff
                BubbleItem stuff = F.getParcelable("key_parcel_wrap");
                presenter.setBubbleItem(stuff);
            }

            Folder folder = F.getParcelable("key_parcel_folder");
            presenter.setFolder(folder);

            // Absent flags read as false; newInstance writes key_is_email and
            // is_folder_snapshot_workflow but never is_share_workflow.
            boolean isEmailFlow = F.getBoolean("key_is_email", false);
            presenter.setEmailWorkflow(isEmailFlow);

            boolean isShareFlow = F.getBoolean("is_share_workflow", false);
             presenter.setShareWorkflow(isShareFlow);

            boolean isFolderSnapshotFlow = F.getBoolean("is_folder_snapshot_workflow", false);
            presenter.setFolderSnapshotWorkflow(isFolderSnapshotFlow);
        }

        return view;
    }

    @OnClick(R.id.dialog_roll_preview_cancel)
    public void onCancel() {
        presenter.onCancel();
    }

    @OnClick(R.id.dialog_roll_preview_edit_roll)
    public void onEdit() {
        presenter.onEditClicked();
    }

    @OnClick(R.id.dialog_roll_preview_proceed)
    public void onProceed() {
        presenter.onProceedClicked();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 190 with non-null data is handled, whatever the request code; the roll
        // comes back under key_parcel_wrap, the same key openEditActivity uses to send it.
        if (resultCode == 190) {
            if(data != null) {
                // Edit from mystuff
                BubbleItem roll = data.getParcelableExtra("key_parcel_wrap");
                presenter.onRollEdited(roll);
            }
        }
    }

    @Override
    public final String getShareMenuLabel() {
        return getString(R.string.menu_share);
    }

    @Override
    public final String getEmailPrimaryText() {
        return getString(R.string.label_roll_preview_primary_text_email);
    }

    @Override
    public final String getSharingPrimaryText() {
        return getString(R.string.label_roll_preview_primary_text_sharing);
    }

    @Override
    public final void setRollTitle(String rollTitle) {
        this.rollTitle.setText(rollTitle);
    }

    @Override
    public final String getFolderAsRollLabel() {
        return getString(R.string.label_roll_preview_folder_as_roll);
    }

    @Override
    public final String getEmailMenuLabel() {
        return getString(R.string.menu_email);
    }

    @Override
    public final void confirmRoll(PreShareResponse preShareResponse) {
        // The snapshot flag is read from F again here, defaulting to false, rather than taken from
        // the presenter.
        listener.onRollConfirmed(preShareResponse, F.getBoolean("is_folder_snapshot_workflow", false));
    }

    @Override
    public final void openEditActivity(BubbleItem rollWrap, Folder folder) {
        Intent intent = new Intent(bn(), ObraTecActivity.class);
        intent.putExtra("key_parcel_wrap", rollWrap);
        intent.putExtra("key_parcel_folder", folder);
        // Request code 0; the edited roll arrives in this fragment's onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public final void dismissDialog() {
        dismissInternal(false, false);
    }

    @Override
    public final void cancel() {
        // Only notifies the host; nothing here dismisses the dialog.
        listener.onPreviewCancelled();
    }

    @Override
    public final void loadImage(String imageUrl) {
        // Picasso loads into rollImage asynchronously; with a null callback nothing here learns
        // when the load finishes or fails.
        Picasso.with(dn())
                .load(imageUrl)
                .into(rollImage, null);
    }

    @Override
    public final void setPrimaryText(String text) {
        screenPrimaryText.setText(text);
    }

    @Override
    public final void setHeaderText(String text) {
        screenHeader.setText(text);
    }

    /**
     * Implemented by U or bn(), whichever onCreateView finds first; onRollConfirmed receives the
     * snapshot flag read from F.
     */
    public interface RollPreviewListener {
        void onPreviewCancelled();

        void onRollConfirmed(PreShareResponse preShareResponse, boolean isFolderSnapshotWorkflow);
    }
}

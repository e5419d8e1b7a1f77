/*
 * A share dialog that turns a chosen item, folder, link, wrap or text into an Android share
 * chooser. A factory method puts the source into the arguments. onCreate builds a
 * ShareFromPresenter from the dependency components, passes each argument to it, hands over the
 * static pending lists and restores saved URIs. The interface methods then build either an
 * ACTION_SEND intent from shareUri or an ACTION_SEND_MULTIPLE intent from shareUris, start a
 * chooser and call finishAndDismiss. Option, preview and progress dialogs are shown in the child
 * fragment manager, and the host learns the outcome through ShareCallback.
 */
package app.share.sheet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.sharing.presenters.ShareFromPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.attachments.AttachmentListener;
import util.AppDataStore;
import app.di.AppComponent;
import app.data.folder.ItemApi;
import app.imagesize.ImageSize;
import app.invitation.ui.RollPreviewDialog;
import media.selection.SelectionPresenter;
import media.selection.SelectionView;
import shareactions.ShareActionListener;
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui.ShareOptionsDialogFragment;
import com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.ui.ShareProgressFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment
        extends MvpDialogFragment
        implements SelectionView,
        ShareActionListener,
        AttachmentListener,
        RollPreviewDialog.RollPreviewListener {

    /**
     * Receives onShareFinished from finishAndDismiss, and onShareCancelled from the cancel and
     * close requests.
     */
    public ShareCallback
            parentCallback;

    /**
     * Set in onCreate to the new ShareFromPresenter and replaced by setPresenter. The view
     * callbacks forward to it or read the current selection from it.
     */
    public SelectionPresenter
            presenter;

    /**
     * The single stream for the ACTION_SEND shares: image, video, audio, PDF and generic
     * application. It is set by onFileSelected or from the arguments, or restored from saved
     * state.
     */
    public Uri
            shareUri;

    /**
     * The streams for the ACTION_SEND_MULTIPLE shares. It must be an ArrayList or null, because
     * those shares and onSaveInstanceState cast it to ArrayList; onAttachmentsSelected and the
     * state restore both assign ArrayLists.
     */
    public List<Uri>
        shareUris;

    /**
     * Static hand-over lists shared by all instances. The next onCreate passes them to the
     * presenter and then sets both to null, so a set left here reaches only the first instance
     * created afterwards.
     */
    public static ArrayList<MyStuffItem>
            pendingItems;

    public static ArrayList<Folder2>
            pendingFolders;

    /**
     * Used when an item is shared from inside a folder. onCreate passes the item to
     * presenter.showItem and the folder to presenter.setSelection.
     */
    public static ShareFragment newInstanceForFolderItem(@NonNull Folder2 folder, @NonNull MyStuffItem item) {

        ShareFragment f = new ShareFragment();

        Bundle b = new Bundle();
        b.putParcelable("key_parcel_folder", folder);
        b.putParcelable("key_parcel_item", item);

        f.setArguments(b);
        return f;
    }

    public static ShareFragment newInstanceForItem(@NonNull MyStuffItem item) {

        ShareFragment f = new ShareFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcel_item", item);

        f.setArguments(bundle);
        return f;
    }

    /**
     * The link travels under key_suggested_item_link, and onCreate hands it to
     * presenter.showPreview.
     */
    public static ShareFragment newInstanceForSuggestedLink(@NonNull SuggestedLink links) {

        ShareFragment f = new ShareFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_suggested_item_link", links);

        f.setArguments(bundle);
        return f;
    }

    /**
     * The wrap travels under key_parcel_wrap, and onCreate hands it to presenter.showDetails.
     */
    public static ShareFragment newInstanceForWrap(@NonNull Wrap wrap) {

        ShareFragment f = new ShareFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcel_wrap", wrap);

        f.setArguments(bundle);
        return f;
    }

    /**
     * The text travels under key_parcel_share_text, and onCreate hands it to presenter.showError.
     */
    public static ShareFragment newInstanceForText(@NonNull String text) {

        ShareFragment f = new ShareFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_parcel_share_text", text);

        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The view model factory and tracker fields assigned here are not declared in this class,
        // so they come from MvpDialogFragment. The local data store is fetched but not passed on.
        AppComponent.ScreenComponent
                component = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();

        AppComponent appComponent = component.appComponent;
        viewModelFactory = appComponent.userProvider.get();
        AppDataStore dataStore = appComponent.dataStoreProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();

        ItemApi client = component
                .itemApiProvider
                .get();

        // The initialized flag and the ItemApi client are set on the presenter before
        // initPresenter runs.
        ShareFromPresenter shareFromPresenter = new ShareFromPresenter();
        shareFromPresenter.initialized = false;
        shareFromPresenter.sharingClient = client;
        presenter = shareFromPresenter;

        // initPresenter takes its repository from the component reached through the activity's
        // application, not from the static instance used above.
        initPresenter(this, shareFromPresenter,
                ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication())
                        .getComponent())
                        .getRepository()
        );

        // The callback comes from getActivity() if that implements ShareCallback, otherwise from Q. It can
        // remain null, which is why every use of it is null-checked.
        if (getActivity() instanceof ShareCallback) {
            parentCallback = (ShareCallback) getActivity();
        } else if (getParentFragment() instanceof ShareCallback) {
            parentCallback = (ShareCallback) getParentFragment();
        }

        // All six lookups run whichever factory was used. A key that was not set yields null from
        // the Bundle, and that null is passed to the presenter as it is; for example,
        // newInstanceForText leaves the item, link, wrap and folder null.
        if (getArguments() != null) {

            MyStuffItem cloudItem = getArguments().getParcelable("key_parcel_item");
            presenter.showItem(cloudItem);

            SuggestedLink link = getArguments().getParcelable("key_suggested_item_link");
            presenter.showPreview(link);

            Wrap wrap = getArguments().getParcelable("key_parcel_wrap");
            presenter.showDetails(wrap);

            String text = getArguments().getString("key_parcel_share_text");
            presenter.showError(text);

            Folder2 category = getArguments().getParcelable("key_parcel_folder");
            presenter.setSelection(category);

            // When the arguments carry a URI under this key, the image chooser starts and the
            // dialog dismisses during onCreate itself.
            Uri uri = getArguments().getParcelable("key_parcel_share_uri");
            if (uri != null) {
                this.shareUri = uri;
                shareImage();
            }
        }

        // The pending lists are passed even when they are null. They are then cleared so that a
        // later instance does not receive them again.
        presenter.showAddedItems(pendingFolders);
        presenter.showRemovedItems(pendingItems);

        pendingFolders = null;
        pendingItems = null;

        // Restoring after the argument block means a saved URI replaces one from the arguments,
        // and a missing saved entry sets the field to null. On recreation the argument block runs
        // again first, so an argument URI is shared again.
        if (savedInstanceState != null) {
            shareUri = savedInstanceState.getParcelable("key_parcel_share_uri");
            shareUris = savedInstanceState.getParcelableArrayList("key_parcel_share_uri_list");
        }
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {

        // Any presenter that is not a SelectionPresenter makes this cast throw ClassCastException.
        this.presenter = (SelectionPresenter) presenter;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same keys that onCreate reads back.
        outState.putParcelable("key_parcel_share_uri", shareUri);
        outState.putParcelableArrayList("key_parcel_share_uri_list", (ArrayList<Uri>) shareUris);
    }

    @Override
    public void shareImage() {

        Intent cloudIntent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, shareUri);

        // A null chooser title lets the system use its default title. finishAndDismiss reports
        // success to the host as soon as the chooser starts, not when the target app finishes.
        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    /**
     * The presenter's share of a list of videos.
     */
    @Override
    public void onCreate() {
        shareVideos();
    }

    /**
     * The presenter's share of a single audio item.
     */
    @Override
    public void onShare() {
        shareAudio();
    }

    @Override
    public void shareVideo() {
        Intent cloudIntent = new Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, shareUri);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void shareAudio() {
        Intent cloudIntent = new Intent(Intent.ACTION_SEND)
                .setType("audio/*")
                .putExtra(Intent.EXTRA_STREAM, shareUri);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void shareFiles() {

        Intent cloudIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, presenter.getSelectedNames())
                .putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) shareUris);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void shareVideos() {

        String[] types = {"video/*"};

        Intent cloudIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) shareUris);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onDelete() {

        String[] types = {"audio/*"};

        Intent cloudIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) shareUris);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onHide() {

        String[] types = {"image/*"};

        Intent cloudIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) shareUris);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onSelectAll() {

        // Shares the single shareUri as a PDF.
        Intent cloudIntent = new Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, shareUri);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onBack() {

        Intent cloudIntent = new Intent(Intent.ACTION_SEND)
                .setType("application/*")
                .putExtra(Intent.EXTRA_STREAM, shareUri);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onRestore() {

        String[] types = {"application/*"};

        Intent cloudIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) shareUris);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onRetry() {

        // Shares shareUris with application/pdf as the only listed MIME type.
        String[] types = {"application/pdf"};

        Intent cloudIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) shareUris);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onCancelRequested() {

        // Cancel and close both report onShareCancelled and dismiss without starting any share.
        if (parentCallback != null) {
            parentCallback.onShareCancelled();
        }

        dismiss();
    }

    @Override
    public void onCloseRequested() {

        if (parentCallback != null) {
            parentCallback.onShareCancelled();
        }

        dismiss();
    }

    @Override
    public void onContactSelected(@NonNull Wrap wrap) {

        // Passes the wrap, the presenter's current folder and is_share_workflow set to true to
        // RollPreviewDialog. The dialog is shown in the child fragment manager with its class name
        // as the tag.
        Folder2 folder = presenter.getSelection();

        RollPreviewDialog dialog = new RollPreviewDialog();

        Bundle args = new Bundle();
        args.putParcelable("key_parcel_wrap", wrap);
        args.putBoolean("is_share_workflow", true);
        args.putParcelable("key_parcel_folder", folder);

        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), RollPreviewDialog.class.getName());
    }

    @Override
    public void onSelectionChanged(@NonNull Folder2 folder, @NonNull List<MyStuffItem> items) {

        Bundle args = new Bundle();
        // The cast needs items to be an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList("key_parcel_list_constant", (ArrayList<? extends Parcelable>) items);
        args.putParcelable("key_parcel_folder", folder);

        ShareOptionsDialogFragment dialog = new ShareOptionsDialogFragment();
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), ShareOptionsDialogFragment.class.getName());
    }

    @Override
    public void onItemClicked(@NonNull MyStuffItem item) {

        Bundle args = new Bundle();
        args.putParcelable("key_parcel_item", item);
        // The folder key is written explicitly as null, so the options dialog receives the item
        // without a folder.
        args.putParcelable("key_parcel_folder", null);

        ShareOptionsDialogFragment dialog = new ShareOptionsDialogFragment();
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), ShareOptionsDialogFragment.class.getName());
    }

    @Override
    public void onMoveItem(@NonNull ImageSize option, @NonNull MyStuffItem item) {

        Bundle args = new Bundle();
        // The size option travels as its ordinal, so the third ImageSize constant becomes 2. The
        // receiver must map it back using the same constant order, and reordering ImageSize
        // changes what stored arguments mean.
        args.putInt("key_selected_option", option.ordinal());
        args.putParcelable("key_parcel_item", item);

        ShareProgressFragment dialog = new ShareProgressFragment();
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), ShareProgressFragment.class.getName());
    }

    @Override
    public void onMoveItems(@NonNull ImageSize option, @NonNull List<MyStuffItem> items) {

        Bundle args = new Bundle();
        args.putInt("key_selected_option", option.ordinal());
        // As in onSelectionChanged, the cast needs items to be an ArrayList.
        args.putParcelableArrayList("key_parcel_list_constant", (ArrayList<? extends Parcelable>) items);

        ShareProgressFragment dialog = new ShareProgressFragment();
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), ShareProgressFragment.class.getName());
    }

    @Override
    public void onTitleEntered(@NonNull String title) {

        // Shares the given string as plain text through the chooser, then finishes like the stream
        // shares.
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, title);
        textIntent.setType("text/plain");

        startActivity(Intent.createChooser(textIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onRename(@NonNull String title) {

        // Same plain-text share as onTitleEntered.
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, title);
        textIntent.setType("text/plain");

        startActivity(Intent.createChooser(textIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onAttachmentsSelected(@NonNull ArrayList<Uri> uris) {

        // The URIs are stored before presenter.showProgress(), so any multi-stream share that runs
        // afterwards reads this list.
        this.shareUris = uris;
        presenter.showProgress();
    }

    @Override
    public void onHideProgress() {
        presenter.hideProgress();
    }

    @Override
    public void hideMenu() {

        presenter.hideMenu();
    }

    @Override
    public void showEmpty() {

        presenter.showEmpty();
    }

    @Override
    public void onFileSelected(@NonNull Uri uri) {

        // shareUri is set before presenter.finish(), so any single-stream share that runs
        // afterwards reads this URI.
        shareUri = uri;
        presenter.finish();
    }

    @Override
    public void clearSelection() {

        presenter.clearSelection();
    }

    @Override
    public void onPageChanged(int position) {

        // Only positions 10 and 1 act: 10 asks the presenter to update the title, and 1 dismisses
        // without notifying the host. Any other position does nothing.
        switch (position) {
            case 10: {

                presenter.updateTitle();
                break;
            }
            case 1: {

                dismiss();
                break;
            }
        }
    }

    @Override
    public void onRollChosen(EmailPreview preview, boolean high) {

        // A null preview, or a preview without roll data, closes the dialog without telling the
        // host. Otherwise the wrap's display URL goes to presenter.showToast and the dialog stays
        // open.
        if (preview != null) {
            Wrap wrap = preview.getRollData();
            if (wrap != null) {

                presenter.showToast(wrap.getDisplayUrl());

            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void shareImages() {

        String[] urls = {"image/*"};

        Intent cloudIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, urls)
                .putExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) shareUris);

        startActivity(Intent.createChooser(cloudIntent, null));
        finishAndDismiss();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onCancelled() {

        presenter.hideProgress();
    }

    /**
     * The common end of every started share. It calls onShareFinished on the host, if there is
     * one, before dismiss().
     */
    public void finishAndDismiss() {

        if (parentCallback != null) {
            parentCallback.onShareFinished();
        }

        dismiss();
    }

    /**
     * Implemented by the hosting activity or parent fragment. onCreate prefers the activity when
     * both implement it.
     */
    public interface ShareCallback {
        void onShareCancelled();
        void onShareFinished();
    }

}

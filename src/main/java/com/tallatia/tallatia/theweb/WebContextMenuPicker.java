/*
 * Shows a bottom sheet of link and image actions and reports the chosen action to a
 * WebContextMenuPickerListener. onCreateView chooses that listener from U or bn(), inflates the
 * layout named by the arguments, and binds the entries through ButterKnife. Each entry's click
 * handler then calls one listener method and then co(). Because the listener is assigned only in
 * onCreateView, the handlers rely on the view having been created before any click arrives. Every
 * entry is optional, so the layout passed in the arguments may contain any subset of the six ids.
 */
package com.tallatia.tallatia.theweb;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.q_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dialogs.FolderLongClickListener;

public class WebContextMenuPicker extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Assigned on each onCreateView and read by every click handler below.
     */
    public WebContextMenuPickerListener listener;
    /**
     * These six fields are filled by the generated binding; a field stays without a view when the
     * inflated layout lacks its id, because every lookup there is optional.
     */
    @BindView(R.id.menu_link_open)
    AppCompatTextView menuLinkOpen;
    @BindView(R.id.menu_link_save)
    AppCompatTextView menuLinkSave;
    @BindView(R.id.menu_link_copy_url)
    AppCompatTextView menuLinkCopyUrl;
    @BindView(R.id.menu_link_share)
    AppCompatTextView menuLinkShare;
    @BindView(R.id.menu_image_download)
    AppCompatTextView menuImageDownload;
    @BindView(R.id.menu_image_copy)
    AppCompatTextView menuImageCopy;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds a BottomSheetDialog, so the cast holds; the title feature has to
        // be requested before the dialog's content is set, and the window check guards that
        // request.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // FolderLongClickListener receives the dialog itself and is run when the dialog is shown.
        dialog.setOnShowListener(new FolderLongClickListener(dialog));
        return dialog;
    }

    @Optional
    @OnClick(R.id.menu_link_open)
    public void onMenuLinkOpenClicked() {
        listener.openLink();
        co();
    }

    @Optional
    @OnClick(R.id.menu_link_save)
    public void onMenuLinkSaveClicked() {
        listener.saveLink();
        co();
    }

    @Optional
    @OnClick(R.id.menu_link_copy_url)
    public void onMenuLinkCopyUrlClicked() {
        listener.copyLinkUrl();
        co();
    }

    @Optional
    @OnClick(R.id.menu_link_share)
    public void onMenuLinkShareClicked() {
        listener.shareLink();
        co();
    }

    @Optional
    @OnClick(R.id.menu_image_download)
    public void onMenuImageDownloadClicked() {
        listener.downloadImage();
        co();
    }

    @Optional
    @OnClick(R.id.menu_image_copy)
    public void onMenuImageCopyClicked() {
        listener.copyImage();
        co();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent fragment takes precedence over the hosting activity as listener.
        q_2 parentFragment = U;
        // If U implements the interface it is used even when bn() does too; otherwise bn() must
        // implement it, or creating the view fails with IllegalStateException.
        if (parentFragment instanceof WebContextMenuPickerListener) {
            listener = (WebContextMenuPickerListener) parentFragment;
        } else {
            if (bn() instanceof WebContextMenuPickerListener) {
                listener = (WebContextMenuPickerListener) bn();
            } else {
                throw new IllegalStateException("the calling fragment/activity should implement WebContextMenuPickerListener");
            }
        }

        BaseBundle args = F;
        // When F is null the default link layout is used; otherwise the int stored under LayoutID
        // is taken as it is, with no fallback to the default.
        View view = inflater.inflate(args != null ? args.getInt("LayoutID") : R.layout.context_menu_web_link, container, false);

        // Binding after inflation fills the six entry fields and attaches the click listeners that
        // lead back to the handlers above.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Implemented by U or bn(); there is one method per menu entry, and each is called from that
     * entry's click handler.
     */
    public interface WebContextMenuPickerListener {
        void openLink();

        void saveLink();

        void copyLinkUrl();

        void shareLink();

        void downloadImage();

        void copyImage();
    }
}

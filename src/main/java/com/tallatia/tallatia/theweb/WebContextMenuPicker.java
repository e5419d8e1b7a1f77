package com.tallatia.tallatia.theweb;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import folderview.FolderLongClickListener;

/**
 * Bottom sheet with link and image actions. Each tap calls the listener resolved in onCreateView
 * first and then dismissAllowingStateLoss().
 */
public class WebContextMenuPicker extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Assigned in onCreateView before any entry view exists, so the click handlers can rely on it
     * being set.
     */
    public WebContextMenuPickerListener listener;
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
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // requestFeature only takes effect before content is set on the window. The window may be
        // absent, hence the check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setOnShowListener(new FolderLongClickListener(dialog));
        return dialog;
    }

    @Optional
    @OnClick(R.id.menu_link_open)
    public void onMenuLinkOpenClicked() {
        listener.openLink();
        dismissAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.menu_link_save)
    public void onMenuLinkSaveClicked() {
        listener.saveLink();
        dismissAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.menu_link_copy_url)
    public void onMenuLinkCopyUrlClicked() {
        listener.copyLinkUrl();
        dismissAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.menu_link_share)
    public void onMenuLinkShareClicked() {
        listener.shareLink();
        dismissAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.menu_image_download)
    public void onMenuImageDownloadClicked() {
        listener.downloadImage();
        dismissAllowingStateLoss();
    }

    @Optional
    @OnClick(R.id.menu_image_copy)
    public void onMenuImageCopyClicked() {
        listener.copyImage();
        dismissAllowingStateLoss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent fragment takes precedence over the hosting activity as listener.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof WebContextMenuPickerListener) {
            listener = (WebContextMenuPickerListener) parentFragment;
        } else {
            if (getActivity() instanceof WebContextMenuPickerListener) {
                listener = (WebContextMenuPickerListener) getActivity();
            } else {
                // Failing here, before inflation, means a picker without a listener never shows
                // tappable entries.
                throw new IllegalStateException("the calling fragment/activity should implement WebContextMenuPickerListener");
            }
        }

        BaseBundle args = getArguments();
        // Any arguments bundle decides the layout through "LayoutID". The link layout is used only
        // when there are no arguments at all.
        View view = inflater.inflate(args != null ? args.getInt("LayoutID") : R.layout.context_menu_web_link, container, false);

        // Must follow inflation. Entries absent from the chosen layout stay null.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Implemented by getParentFragment() or getActivity(). Each method matches one menu entry id.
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

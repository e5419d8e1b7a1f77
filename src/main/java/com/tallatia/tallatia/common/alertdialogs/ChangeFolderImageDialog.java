/*
 * Offers two choices for an item's image, use it for the current folder or pick another folder,
 * and reports the choice with the image URL to a host listener. newInstance stores the folder, URL
 * and a hide flag under three string keys in a Bundle given to Vn, and Ln and the click handlers
 * read those keys back from F. yn resolves the listener before the view exists. Each click handler
 * forwards the URL and then calls bo().
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.Folder;

public class ChangeFolderImageDialog extends com.google.android.material.bottomsheet.c_2 {

    @BindView(R.id.dialog_change_folder_image) TextView mChangeCurrentFolderImage;
    @BindView(R.id.dialog_choose_folder) TextView mChooseFolder;

    public ChangeFolderImageDialogListener listener;

    @Override
    public final View yn(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // U is checked before bn(). A host implementing neither interface makes yn throw, so the
        // failure shows when the view is created, not on a click.
        q_2 fragment = U;

        if (fragment instanceof ChangeFolderImageDialogListener) {
            this.listener = (ChangeFolderImageDialogListener) fragment;
        } else if (bn() instanceof ChangeFolderImageDialogListener) {
            this.listener = (ChangeFolderImageDialogListener) bn();
        } else {
            throw new IllegalStateException("The view needs to implement ChangeFolderImageDialog.ChangeFolderImageDialogListener");
        }

        return inflater.inflate(R.layout.dialog_change_folder_image, container, false);
    }

    public static ChangeFolderImageDialog newInstance(Folder currentFolder, String currentItemUrl, boolean shouldHideCurrentFolder) {
        Bundle args = new Bundle();
        args.putString("key_current_item_image_url", currentItemUrl);
        args.putParcelable("key_current_folder", currentFolder);
        args.putBoolean("key_should_hide_current_folder", shouldHideCurrentFolder);

        ChangeFolderImageDialog fragment = new ChangeFolderImageDialog();
        fragment.Vn(args);
        return fragment;
    }

    @Override
    public final void Ln(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        Folder folder = (Folder) F.getParcelable("key_current_folder");
        if (folder != null) {
            mChangeCurrentFolderImage.setText(folder.getName());
            // Shown only when the folder has a cover image, is not a system folder and the hide
            // flag is false. For example, a user folder with a cover is VISIBLE with the flag
            // false and GONE with it true. With no folder stored, the option keeps its layout
            // state.
            mChangeCurrentFolderImage.setVisibility((folder.hasCoverImage() && !folder.isSystemFolder() && !F.getBoolean("key_should_hide_current_folder") &&
                    folder.hasCoverImage()) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.dialog_choose_folder)
    public void chooseFolder() {
        // With no listener or no URL the callback is skipped, but bo() still runs.
        if (listener != null && F.getString("key_current_item_image_url") != null) {
            listener.onChooseFolderSelected(F.getString("key_current_item_image_url"));
        }

        bo();
    }

    @OnClick(R.id.dialog_change_folder_image)
    public void currentFolder() {
        if (listener != null && F.getString("key_current_item_image_url") != null) {
            listener.onCurrentFolderSelected(F.getString("key_current_item_image_url"));
        }

        bo();
    }

    public interface ChangeFolderImageDialogListener {
        void onChooseFolderSelected(String currentItemUrl);
        void onCurrentFolderSelected(String currentItemUrl);
    }
}

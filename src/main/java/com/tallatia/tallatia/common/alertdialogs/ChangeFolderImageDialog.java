package com.tallatia.tallatia.common.alertdialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.Folder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet offering two actions for the current item's image URL: set it on the current
 * folder, or choose another folder.
 */
public class ChangeFolderImageDialog extends BottomSheetDialogFragment {

    @BindView(R.id.dialog_change_folder_image) TextView mChangeCurrentFolderImage;
    @BindView(R.id.dialog_choose_folder) TextView mChooseFolder;

    public ChangeFolderImageDialogListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent fragment is checked before the host activity, so a parent that implements the
        // listener wins over an activity that also does.
        Fragment fragment = getParentFragment();

        if (fragment instanceof ChangeFolderImageDialogListener) {
            this.listener = (ChangeFolderImageDialogListener) fragment;
        } else if (getActivity() instanceof ChangeFolderImageDialogListener) {
            this.listener = (ChangeFolderImageDialogListener) getActivity();
        } else {
            // Fails at view creation rather than on first click when neither host can receive the
            // choice.
            throw new IllegalStateException("The view needs to implement ChangeFolderImageDialog.ChangeFolderImageDialogListener");
        }

        return inflater.inflate(R.layout.dialog_change_folder_image, container, false);
    }

    /**
     * The URL may be null; both click handlers then skip the listener and only dismiss.
     */
    public static ChangeFolderImageDialog newInstance(Folder currentFolder, String currentItemUrl, boolean shouldHideCurrentFolder) {
        Bundle args = new Bundle();
        args.putString("key_current_item_image_url", currentItemUrl);
        args.putParcelable("key_current_folder", currentFolder);
        args.putBoolean("key_should_hide_current_folder", shouldHideCurrentFolder);

        ChangeFolderImageDialog fragment = new ChangeFolderImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        Folder folder = (Folder) getArguments().getParcelable("key_current_folder");
        if (folder != null) {
            mChangeCurrentFolderImage.setText(folder.getName());
            // The option shows only for a non-system folder that already has a cover image and
            // when the caller did not ask to hide it; otherwise it is GONE.
            mChangeCurrentFolderImage.setVisibility((folder.hasCoverImage() && !folder.isSystemFolder() && !getArguments().getBoolean("key_should_hide_current_folder") &&
                    folder.hasCoverImage()) ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.dialog_choose_folder)
    public void chooseFolder() {
        // The dialog is dismissed even when nothing is reported, so a missing URL or listener
        // still closes the sheet.
        if (listener != null && getArguments().getString("key_current_item_image_url") != null) {
            listener.onChooseFolderSelected(getArguments().getString("key_current_item_image_url"));
        }

        dismiss();
    }

    @OnClick(R.id.dialog_change_folder_image)
    public void currentFolder() {
        if (listener != null && getArguments().getString("key_current_item_image_url") != null) {
            listener.onCurrentFolderSelected(getArguments().getString("key_current_item_image_url"));
        }

        dismiss();
    }

    public interface ChangeFolderImageDialogListener {
        void onChooseFolderSelected(String currentItemUrl);
        void onCurrentFolderSelected(String currentItemUrl);
    }
}

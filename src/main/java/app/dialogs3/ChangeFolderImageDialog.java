/*
 * Shows a bottom sheet with two text rows: the first shows the current folder's name and is hidden
 * unless the folder allows full control, is not a roll folder, and the caller did not ask to hide
 * it; the second is the choose-folder row. newInstance puts the folder, image URL and hide flag
 * into the arguments, and onViewCreated reads them back. onCreateView first resolves the listener,
 * checking the parent fragment before the activity, and then binds the views. onViewCreated fills
 * and wires them, and each row's clicks go to a listener object built with this dialog.
 */
package app.dialogs3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alerts2.ClickActionListener;
import app.alerts2.SwitchClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.TwoTextBinding;

public class ChangeFolderImageDialog extends BottomSheetDialogFragment {
    /**
     * Argument keys written by newInstance; onViewCreated reads back the folder and hide-flag
     * keys, so a renamed key must change in both places.
     */
    public static final String KEY_FOLDER = "key_current_folder";
    public static final String KEY_IMAGE_URL = "key_current_item_image_url";
    public static final String KEY_SHOULD_HIDE_CURRENT_FOLDER = "key_should_hide_current_folder";
    public TwoTextBinding binding;
    /**
     * Assigned at the start of onCreateView, so it is null until the view is first created.
     */
    public ChangeFolderImageDialogListener listener;

    public interface ChangeFolderImageDialogListener {
        void onFolderPicked(String folderId);
        void onImageUrlSelected(String imageUrl);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent fragment wins when both it and the activity implement the interface; with
        // neither, view creation fails with IllegalStateException.
        if (getParentFragment() instanceof ChangeFolderImageDialogListener) {
            listener = (ChangeFolderImageDialogListener) getParentFragment();
        }
        else if (getActivity() instanceof ChangeFolderImageDialogListener) {
            listener = ((ChangeFolderImageDialogListener) getActivity());
        }
        else {
            throw new IllegalStateException("The view needs to implement ChangeFolderImageDialog.ChangeFolderImageDialogListener");
        }
        View v = inflater.inflate(R.layout.dialog_change_folder_image, container, false);
        // bind the views by hand and report the first one that is missing
        int missingId = R.id.dialog_change_folder_image;
        TallatiaFontTextView firstText = (TallatiaFontTextView) ViewBindings.findChildViewById(v, R.id.dialog_change_folder_image);
        if (firstText != null) {
            missingId = R.id.dialog_change_layout_title;
            // The title view must exist for binding to succeed, but only the first text and the
            // choose-folder text are kept in the binding.
            if (((TallatiaFontTextView) ViewBindings.findChildViewById(v, R.id.dialog_change_layout_title)) != null) {
                missingId = R.id.dialog_choose_folder;
                TallatiaFontTextView secondText = (TallatiaFontTextView) ViewBindings.findChildViewById(v, R.id.dialog_choose_folder);
                if (secondText != null) {
                    LinearLayout root = (LinearLayout) v;
                    binding = new TwoTextBinding(root, firstText, secondText);
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are not null-checked here; they are present when the dialog is built through
        // newInstance.
        Bundle arguments = getArguments();

        // set the folder name and show it only for a full control folder that is not hidden
        Folder2 folder = arguments.getParcelable(KEY_FOLDER);
        // With no folder in the arguments, the first row keeps the text and visibility it has in
        // the layout.
        if (folder != null) {
            binding.firstText.setText(folder.getName());

            // Example: full control, not a roll folder and hide flag false gives VISIBLE; any one
            // of these failing gives GONE.
            boolean showFolder = folder.hasFullControl()
                    && !folder.isRollFolder()
                    && !arguments.getBoolean(KEY_SHOULD_HIDE_CURRENT_FOLDER)
                    && folder.hasFullControl();

            binding.firstText.setVisibility(showFolder ? View.VISIBLE : View.GONE);
        }

        binding.firstText.setOnClickListener(new ClickActionListener(14, this));

        // choose folder listener
        binding.secondText.setOnClickListener(new SwitchClickListener(14, this));
    }

    /**
     * Build dialogs here rather than with the constructor, because onViewCreated expects these
     * arguments, and fragment arguments survive recreation.
     */
    public static ChangeFolderImageDialog newInstance(Folder2 folder, String imageUrl, boolean shouldHideCurrentFolder) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        bundle.putParcelable(KEY_FOLDER, folder);
        bundle.putBoolean(KEY_SHOULD_HIDE_CURRENT_FOLDER, shouldHideCurrentFolder);
        ChangeFolderImageDialog dialog = new ChangeFolderImageDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
}

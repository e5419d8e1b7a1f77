/*
 * Shows a bottom sheet of web link and image actions and reports the chosen action to a host that
 * implements the nested picker interface. onCreateDialog builds a title-less bottom sheet dialog
 * with a show listener. onCreateView finds the host, inflates the layout and gives each row that
 * the layout holds a click listener, built from a number and this sheet.
 */
package app.webmenu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.about.ClickRouter;
import app.about.SecondaryClickRouter;
import app.about.DispatchClickListener;
import app.about.ViewActionClickListener;
import app.account.ui2.ClickHandler;
import app.ui.listeners.SwitchClickListener;

import app.webhistory.ExpandOnShowListener;

public class WebContextMenuSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_FLAGS = View.VISIBLE;

    /**
     * Set only in onCreateView, so it is null until the view is created; when both the parent
     * fragment and the activity implement the interface, the parent fragment wins.
     */
    public WebContextMenuPickerListener pickerListener;

    /**
     * Each row field is null before onCreateView runs and stays null when the inflated layout
     * lacks that row.
     */
    public AppCompatTextView openLinkView;
    public AppCompatTextView saveLinkView;
    public AppCompatTextView copyUrlView;
    public AppCompatTextView shareLinkView;
    public AppCompatTextView downloadImageView;
    public AppCompatTextView copyImageView;

    /**
     * Implemented by the calling fragment or activity to receive the picked menu option.
     */
    public interface WebContextMenuPickerListener {

        void onOpenLink();

        void onSaveLink();

        void onCopyLink();

        void onShareLink();

        void onDownloadImage();

        void onCopyImage();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because the bottom sheet fragment's superclass builds a
        // BottomSheetDialog.
        final BottomSheetDialog dialogOut = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        if(dialogOut.getWindow() != null) {
            // A window feature has to be requested before the dialog gets its content, so it is
            // done here while the dialog is still being built.
            dialogOut.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialogOut.setOnShowListener(new ExpandOnShowListener(dialogOut, 1));
        return dialogOut;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
         if (getParentFragment() instanceof WebContextMenuPickerListener) {
            pickerListener = (WebContextMenuPickerListener) getParentFragment();
        }
         else if(getActivity() instanceof WebContextMenuPickerListener) {
             pickerListener = (WebContextMenuPickerListener) getActivity();
         }
         else {
             // When neither host implements the interface, view creation fails instead of going on
             // with no listener.
             throw new IllegalStateException("the calling fragment/activity should implement WebContextMenuPickerListener");
         }

        // When arguments exist they must hold a LayoutID entry, since Bundle.getInt gives 0 for a
        // missing key; with no arguments the link menu layout is used.
        final View rootView = layoutInflater.inflate((getArguments() != null) ? getArguments().getInt("LayoutID") :
                R.layout.context_menu_web_link
            , container, false);

        // A layout may hold only some of these rows, so each lookup can be null and only the rows
        // found get a click listener. A picked row is reported to the listener, then the sheet
        // closes.
        openLinkView = rootView.findViewById(R.id.menu_link_open);
        saveLinkView = rootView.findViewById(R.id.menu_link_save);
        copyUrlView = rootView.findViewById(R.id.menu_link_copy_url);
        shareLinkView = rootView.findViewById(R.id.menu_link_share);
        downloadImageView = rootView.findViewById(R.id.menu_image_download);
        copyImageView = rootView.findViewById(R.id.menu_image_copy);

        // Each click listener gets its number unchanged; three rows share 21 but use different
        // listener classes.
        if(openLinkView != null) {
            openLinkView.setOnClickListener(new ViewActionClickListener(
                    21, this
            ));
        }

        if(saveLinkView != null) {
            saveLinkView.setOnClickListener(new ClickRouter(
                    23, this
            ));
        }

        if(copyUrlView != null) {
            copyUrlView.setOnClickListener(new SecondaryClickRouter(
                    18, this
            ));
        }

        if(shareLinkView != null) {
            shareLinkView.setOnClickListener(new DispatchClickListener(
                    21, this
            ));
        }

        if(downloadImageView != null) {
            downloadImageView.setOnClickListener(new ClickHandler(
                    27, this
            ));
        }

        if(copyImageView != null) {
            copyImageView.setOnClickListener(new SwitchClickListener(
                    21, this
            ));
        }

        return rootView;
    }
}

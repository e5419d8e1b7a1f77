/*
 * Presents a bottom-sheet dialog with two text actions, the clear-cookies and clear-history
 * buttons of fragment_clear_web_picker, and reports to a ClearPickerListener host. onCreateDialog
 * drops the title and attaches ExpandOnShowListener so the sheet opens fully expanded.
 * onCreateView picks the host and builds the TextPairBinding by hand, and onViewCreated then
 * attaches click routers to that binding. The order matters because onViewCreated dereferences
 * binding, which only onCreateView assigns.
 */
package app.webhistory;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.about.ClickRouter;
import app.about.ViewActionClickListener;

import app.databinding.TextPairBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ClearWebPickerSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * Set in onCreateView to the parent fragment or, failing that, the activity; it is never left
     * null once the view exists, because the third branch throws.
     */
    public ClearPickerListener listener;
    public TextPairBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The no-title feature must be requested before the dialog's
            // content is set, so it goes here rather than after creation.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Kind 0 sets the sheet to the expanded state once it is shown.
        dialog.setOnShowListener(new ExpandOnShowListener(dialog, 0));
        return dialog;
    }

    /**
     * Implemented by RecentWebHistoryFragment, which shows a success toast in onClearSucceeded and
     * deletes every history entry in clearHistory.
     */
    public interface ClearPickerListener {
        void onClearSucceeded();

        void clearHistory();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is resolved from the field Q first and then from getActivity(); the first one that
        // implements the interface wins.
        Fragment target = getParentFragment();
        // The parent fragment is checked before the activity, so a parent that implements the
        // interface wins even when the activity implements it too.
        if (target instanceof ClearPickerListener) {
            listener = (ClearPickerListener) target;
        } else if (getActivity() instanceof ClearPickerListener) {
            listener = (ClearPickerListener) getActivity();
        } else {
            throw new IllegalStateException("the calling fragment/activity should implement ClearWebSheetPickerListener");
        }

        View view = inflater.inflate(R.layout.fragment_clear_web_picker, container, false);
        // i always holds the id being looked up, so if a view is missing the exception below names
        // that one; for example, a missing cookies button reports fragment_clear_cookies_button,
        // not the history id.
        int i = R.id.fragment_clear_cookies_button;
        AppCompatTextView clearCookies = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (clearCookies != null) {
            i = R.id.fragment_clear_history_button;
            AppCompatTextView clearHistory = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (clearHistory != null) {
                // The layout root must be a LinearLayout, or this cast throws.
                binding = new TextPairBinding((LinearLayout) view, clearCookies, clearHistory);
                return view;
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleView.setOnClickListener(new ViewActionClickListener(14, this));
        binding.subtitleView.setOnClickListener(new ClickRouter(16, this));
    }
}

/*
 * A full-width list header row with two click targets, the content area and the title, that report
 * to the folder list presenter. Both report only while the selection mode expandState is 0 and a
 * presenter has been set from outside after construction. The content area also requires
 * GridLayoutManager layout params, while the title does not. bindHeaderLabel makes the title read
 * as a show or hide toggle from a folder's header state, and getAnchorBounds gives the title's
 * window position for anchoring.
 */
package folderview;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import app.util.ViewBounds;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import com.tallatia.tallatia.mystuff.data.Folder2;
import app.databinding.ListRowBinding;

public final class CollapsibleHeaderHolder extends viewholder.BaseHolder implements AnchorRectProvider {
    public final ListRowBinding binding;
    public final SpecialFoldersInfo folderData;
    public final boolean isTablet;
    public LayoutAdapter.FolderListener presenter;

    public int expandState;

    public CollapsibleHeaderHolder(@NonNull ListRowBinding binding, @NonNull SpecialFoldersInfo folderData) {
        super(binding.getRoot());
        View itemView = binding.getRoot();
        this.binding = binding;
        this.folderData = folderData;
        isTablet = itemView.getResources().getBoolean(R.bool.is_tablet_device);
        // Under the staggered grid the header takes the whole row.
        if (itemView.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams) {
            ((TallatiaStaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).fullSpan = true;
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content click returns at once unless the row's layout params are
                // GridLayoutManager params, whatever the selection mode.
                if (!(itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
                    return;
                }
                if (expandState == 0 && presenter != null) {
                    presenter.onItemHeaderBound(binding.description);
                }
            }
        };
        binding.contentLayout.setOnClickListener(listener);

        View.OnClickListener headerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title click needs only selection mode 0 and a presenter, with no check on
                // the layout params.
                if (expandState == 0 && presenter != null) {
                    presenter.onEmptyState();
                }
            }
        };
        binding.titleView.setOnClickListener(headerListener);
    }

    /**
     * Sets the header toggle label from the folder's header state
     */
    /** The list's selection mode (expandState): clicks are ignored while it is not 0. */
    public int getViewMode() {
        return expandState;
    }

    public void setViewMode(int viewMode) {
        this.expandState = viewMode;
    }

    public SpecialFoldersInfo getSpecialFolders() {
        return folderData;
    }

    public void bindHeaderLabel(@NonNull Folder2 folder) {
        // When the binding has no title view, the label is left unset and nothing else happens.
        if (binding.titleView != null) {
            binding.titleView.setVisibility(View.VISIBLE);

            folder.getViewSettings();
            final String headerState = folder.getViewSettings().getHeaderState();
            TextView headerText = binding.titleView;

            // The header state is matched case-insensitively: "show" or "SHOW" gives the hide
            // label, while null or any other value gives the show label.
            if (headerState != null && folder.getViewSettings().getHeaderState().equalsIgnoreCase("show")) {
                headerText.setText(R.string.label_hide_header_text);
            } else {
                headerText.setText(R.string.label_show_header_text);
            }
        }
    }

    @Override
    public Rect getAnchorBounds() {
        AppCompatTextView titleView = binding.titleView;
        // Returns null when the binding has no title view, so callers must cope with a missing
        // anchor; otherwise the title's bounds are given in window coordinates.
        if (titleView != null) {
            return ViewBounds.getBoundsInWindow(titleView);
        }
        return null;
    }
}

/*
 * Header row for the folder list: binds its views with ButterKnife, exposes the bounds of the
 * show-header label, sets that label to hide or show text from the folder's header setting, and
 * forwards header, show-header and upload-indicator clicks to the FolderActionListener. Each click
 * is passed on only when selectionMode is 0 and a listener has been set.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FolderKindChecker;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.UploadIndicator;
import com.tallatia.tallatia.mystuff.data.Folder;

import anchors.HeaderRectProvider;
import bounds.ViewBoundsUtils;

public class HeaderViewHolder extends viewholders.BaseHeaderViewHolder implements HeaderRectProvider {
    public final FolderKindChecker headerData;
    public FolderActions.FolderActionListener listener;
    /**
     * Any non-zero value makes all three click handlers return without calling the listener.
     */
    public int selectionMode;
    @BindView(R.id.header_textview)
    TallatiaFontTextView mHeaderTextView;
    @BindView(R.id.upload_indicator_layout)
    UploadIndicator mItemsPendingLayout;
    @BindView(R.id.header_chevron)
    ImageView downChevronImageView;
    @BindView(R.id.my_stuff_items_header)
    ViewGroup itemHeaderTextViewGroup;
    @BindView(R.id.my_stuff_show_header_textView)
    AppCompatTextView mShowHeaderText;
    @BindBool(R.bool.is_tablet_device)
    boolean isTabletDevice;


    public HeaderViewHolder(View itemView, FolderKindChecker data) {
        super(itemView);
        this.headerData = data;
        ButterKnife.bind(this, itemView);
        // The upload indicator is optional in the layout; when present it is put in the activated
        // state at once.
        if (mItemsPendingLayout != null) {
            mItemsPendingLayout.setActivated(true);
        }
    }

    /**
     * Returns null when the layout has no show-header text view, so callers must cope with a
     * missing rect.
     */
    @Override
    public final Rect getHeaderRect() {
        return mShowHeaderText != null ? ViewBoundsUtils.getBounds(mShowHeaderText) : null;
    }

    /**
     * p and its header settings must be non-null. The label gets hide text only when
     * getShowHeader() equals show ignoring case, e.g. SHOW; a null or any other value gives the
     * show text.
     */
    public final void bindHeader(Folder p) {
        if (mShowHeaderText != null) {
            mShowHeaderText.setVisibility(View.VISIBLE);
            p.getHeaderSettings();
            if (p.getHeaderSettings().getShowHeader() != null ? p.getHeaderSettings().getShowHeader().equalsIgnoreCase("show") : false) {
                mShowHeaderText.setText(R.string.label_hide_header_text);
            } else {
                mShowHeaderText.setText(R.string.label_show_header_text);
            }
        }
    }

    @Optional
    @OnClick(R.id.header_parent_layout)
    public void onHeaderClick() {

        // Header clicks count only when the item view carries GridLayoutManager layout params; in
        // any other layout they are ignored.
        if (itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            if (selectionMode != 0)
                return;

            if (listener != null) {
                listener.onHeaderClicked(mHeaderTextView);
            }
        }

    }

    @Optional
    @OnClick(R.id.show_header_layout)
    public void onShowClick() {
        if (selectionMode != 0)
            return;

        if (listener != null) {
            listener.onShowHeaderClicked();
        }
    }

    @Optional
    @OnClick(R.id.upload_indicator_layout)
    public void onUploadIndicatorClick() {
        if (selectionMode != 0)
            return;

        if (listener != null) {
            listener.onUploadIndicatorClicked();
        }
    }
}

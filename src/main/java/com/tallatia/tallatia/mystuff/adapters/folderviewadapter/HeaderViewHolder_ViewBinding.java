/*
 * Connects a HeaderViewHolder to the views in its item layout. The constructor stores view
 * references in the holder's fields and attaches DebouncingClickListeners that call
 * onUploadIndicatorClick, onShowClick and onHeaderClick. It also copies the is_tablet_device
 * boolean resource into the holder. The three clickable views are also kept in this binding's own
 * fields so unbind can detach their listeners. unbind works once per binding: a second call finds
 * target null and throws IllegalStateException.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.UploadIndicator;

import binding.DebouncingClickListener;
import binding.ViewBindingUtils;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  public HeaderViewHolder target;

  /**
   * Kept only so unbind can remove the click listener, and stays null when the layout has no
   * upload indicator view.
   */
  public View uploadIndicatorView;

  public View showHeaderView;

  public View itemsHeaderView;

  /**
   * Only the header text view goes through findRequiredView. The other four are looked up with
   * plain findViewById, and the null guards skip the listener and the stored reference when a view
   * is absent from this layout.
   */
  public HeaderViewHolder_ViewBinding(final HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.mHeaderTextView = ViewBindingUtils
            .castView(ViewBindingUtils.findRequiredView(source, R.id.header_textview, "field 'mHeaderTextView'"), R.id.header_textview, "field 'mHeaderTextView'", TallatiaFontTextView.class);
    view = source.findViewById(R.id.upload_indicator_layout);
    target.mItemsPendingLayout = ViewBindingUtils.castView(view, R.id.upload_indicator_layout, "field 'mItemsPendingLayout'", UploadIndicator.class);
    if (view != null) {
      uploadIndicatorView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onUploadIndicatorClick();
        }
      });
    }
    target.downChevronImageView = ViewBindingUtils.castView(source.findViewById(R.id.header_chevron), R.id.header_chevron, "field 'downChevronImageView'", ImageView.class);
    view = source.findViewById(R.id.my_stuff_show_header_textView);
    target.mShowHeaderText = ViewBindingUtils.castView(view, R.id.my_stuff_show_header_textView, "field 'mShowHeaderText'", AppCompatTextView.class);
    if (view != null) {
      showHeaderView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onShowClick();
        }
      });
    }
    view = source.findViewById(R.id.my_stuff_items_header);
    target.itemHeaderTextViewGroup = ViewBindingUtils.castView(view, R.id.my_stuff_items_header, "field 'itemHeaderTextViewGroup'", ViewGroup.class);
    if (view != null) {
      itemsHeaderView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onHeaderClick();
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    // Taken from resources rather than from a view, so the value follows the configuration
    // resolved for the source view's context.
    target.isTabletDevice = res.getBoolean(R.bool.is_tablet_device);
  }

  @Override
  public final void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's view references keeps the released holder from holding on to these
    // views.
    target.mHeaderTextView = null;
    target.mItemsPendingLayout = null;
    target.downChevronImageView = null;
    target.mShowHeaderText = null;
    target.itemHeaderTextViewGroup = null;

    // These null checks mirror the constructor, where only the views that were found got a
    // listener and a stored reference.
    if (uploadIndicatorView != null) {
      uploadIndicatorView.setOnClickListener(null);
      uploadIndicatorView = null;
    }
    if (showHeaderView != null) {
      showHeaderView.setOnClickListener(null);
      showHeaderView = null;
    }
    if (itemsHeaderView != null) {
      itemsHeaderView.setOnClickListener(null);
      itemsHeaderView = null;
    }
  }
}

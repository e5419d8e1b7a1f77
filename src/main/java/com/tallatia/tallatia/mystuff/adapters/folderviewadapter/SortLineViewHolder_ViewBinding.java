/*
 * Fills SortLineViewHolder.mSortLine through findRequiredView and clears it again in unbind. No
 * listeners are attached, so unbind only nulls the reference. Calling unbind twice throws
 * IllegalStateException because target is already null.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

import binding.ViewBindingUtils;

public class SortLineViewHolder_ViewBinding implements Unbinder {
  public SortLineViewHolder target;

  public SortLineViewHolder_ViewBinding(SortLineViewHolder target, View source) {
    this.target = target;
    target.mSortLine = ViewBindingUtils.findRequiredView(source, R.id.list_view_sort_line, "field 'mSortLine'");
  }

  @Override
  public final void unbind() {
    SortLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortLine = null;
  }
}

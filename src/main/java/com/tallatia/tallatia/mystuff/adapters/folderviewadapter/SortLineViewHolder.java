/*
 * RecyclerView holder for the sort-line row. It tags its item view with this class's fully
 * qualified name, then lets ButterKnife fill mSortLine from list_view_sort_line.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;

public class SortLineViewHolder extends RecyclerView.ViewHolder {
  public static final int DEFAULT_INDEX = 0;

  public final support.ViewHolderHelper helper = new support.ViewHolderHelper();

  @BindView(R.id.list_view_sort_line)
  View mSortLine;

  public SortLineViewHolder(View itemView) {
    super(itemView);
    itemView.setTag(SortLineViewHolder.class.getName());
    ButterKnife.bind(this, itemView);
  }
}

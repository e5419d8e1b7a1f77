/*
 * Shows one square folder-color swatch in a RecyclerView. The constructor binds the views and
 * fixes the cell size. The adapter paints the swatch with setColor2 and marks it with select or
 * deselect. A tap sends the color string stored as the item view's tag to the FolderColorListener.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.viewholders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.R;

import folders.FolderColorAdapter;
import folders.FolderColorListener;

public class FolderColorViewHolder extends RecyclerView.ViewHolder implements FolderColorAdapter.ColorItemView {

    @BindView(R.id.selection_border) ImageView colorImageView;
    @BindView(R.id.color_frame_layout) FrameLayout rootLayout;
    public final FolderColorListener listener;

    public FolderColorViewHolder(View itemView, FolderColorListener listener, int size) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        // The item view must already carry RecyclerView layout params; a size of 120 gives a 120
        // by 120 pixel cell.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = size;
        params.height = size;
        itemView.setLayoutParams(params);
    }

    /**
     * Selection is shown only through the root layout's selected state; the swatch color stays as
     * it is.
     */
    public void select() {
        rootLayout.setSelected(true);
    }

    /**
     * The drawable resource is set again and mutated before it is tinted so each swatch gets its own
     * GradientDrawable. Color.parseColor throws on a malformed color string.
     */
    public void setColor2(String color) {
        colorImageView.setBackgroundResource(R.drawable.rectangle_color_image_drawable);
        GradientDrawable border = (GradientDrawable) colorImageView.getBackground().mutate();
        border.setColor(Color.parseColor(color));
    }

    public void deselect() {
        rootLayout.setSelected(false);
    }

    @OnClick(R.id.selection_border) public void onClick() {
        if (itemView != null) {
            // The tag must be a String or the cast throws; a missing tag sends null to the
            // listener.
            String newColor = (String) itemView.getTag();
            listener.onColorSelected(newColor);
        }
    }

}//end FolderColorViewHolder

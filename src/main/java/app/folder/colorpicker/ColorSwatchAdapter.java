/*
 * Draws one colour swatch per presenter colour, reading the count, each colour string and the
 * selected position from the presenter on every call. A tap on a swatch sends its current position
 * back through onColorPicked, so all selection state stays with the presenter.
 */
package app.folder.colorpicker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import app.databinding.FrameImageBinding;
import app.folders.ItemViewHolder;
import folderbackground.FolderBackgroundPresenter;

/**
 * The colour swatches of the folder colour picker (list_item_folder_color), one per colour of the
 * presenter; the selected one is marked through its frame's selected state.
 */
public final class ColorSwatchAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /** Swatches per row. */
    public static final int COLUMN_COUNT = 5;

    public final FolderBackgroundPresenter presenter;

    public ColorSwatchAdapter(@NonNull FolderBackgroundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getColorCount();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout root = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_folder_color, parent, false);
        // The selection decoration finds the swatch frame by this id.
        root.setId(R.id.color_frame_layout);
        ImageView swatch = root.findViewById(R.id.selection_border);
        ItemViewHolder holder = new ItemViewHolder(root);
        holder.frameBinding = new FrameImageBinding(root, root, swatch);
        swatch.setOnClickListener(v -> {
            // The position is read at click time because recycled holders are rebound to other
            // positions; NO_POSITION, during removal or a pending layout, is ignored.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                presenter.onColorPicked(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        String color = presenter.getColorAt(position);
        holder.itemView.setTag(color);
        // The frame's selected state marks the chosen swatch, so a rebound holder never keeps an
        // old mark.
        holder.frameBinding.frame.setSelected(presenter.isSelected(position));
        ImageView swatch = holder.frameBinding.image;
        // The background is reset on each bind so that a recycled holder starts from the shape
        // drawable again.
        swatch.setBackgroundResource(R.drawable.rectangle_color_image_drawable);
        // mutate() lets this swatch take its own colour without recolouring the other views that
        // share the drawable's state.
        Drawable background = swatch.getBackground().mutate();
        // A GradientDrawable keeps its shape and is filled; Color.parseColor throws on strings
        // such as "red2".
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(Color.parseColor(color));
        } else {
            swatch.setBackgroundColor(Color.parseColor(color));
        }
    }
}

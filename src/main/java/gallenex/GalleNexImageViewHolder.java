/*
 * Binds an image row of the staggered grid to the view model and touch listener, then caps the
 * image's size. Width is held to the grid column width; height is capped by a dimension resource
 * on tablets and otherwise by 1.77 times the width.
 */
package gallenex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.app.presentation.features.trending.ui.customviews.GalleNexDraweeView;

import app.cards.ItemTouchListener;
import app.databinding.CommentItemBinding2;

/**
 * ViewHolder for a bubbling up image in the staggered grid.
 */
public final class GalleNexImageViewHolder extends RecyclerView.ViewHolder {
    public final CommentItemBinding2 binding;
    public final UiStyle item;

    public GalleNexImageViewHolder(@NonNull CommentItemBinding2 commentItemBinding,
                              @NonNull GalleNexViewModel viewModel,
                              int gridWidth,
                              ItemTouchListener listener,
                              UiStyle item) {
        super(commentItemBinding.getRoot());
        this.binding = commentItemBinding;
        this.item = item;

        final View itemView = binding.getRoot();

        // The view model goes to the binding's item variable and the touch listener to its state
        // variable.
        binding.setItem(viewModel);
        binding.setState(listener);
        final GalleNexDraweeView bubbleImage = binding.bubbleImage;
        // Both the item width and the max width are set to the column width passed in.
        bubbleImage.setItemWidth(gridWidth);
        bubbleImage.setMaxWidth(gridWidth);
        if (itemView.getResources().getBoolean(R.bool.is_tablet_device)) {
            // On tablets the cap is a fixed pixel dimension, independent of gridWidth.
            final int dimensionPixelOffset = itemView.getResources()
                    .getDimensionPixelOffset(R.dimen.bubbling_up_image_max_height_on_tablets);
            bubbleImage.setMaxHeight(dimensionPixelOffset);
        } else {
            // allow a max ratio height of 16:9 for images within the drawee
            bubbleImage.setMaxHeight(((int) (gridWidth * 1.77)));
        }

    }
}

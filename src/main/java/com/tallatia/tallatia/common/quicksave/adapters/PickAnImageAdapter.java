/*
 * Binds each ImageItem to a cell, loading its image by url and drawing a border that marks one
 * selected cell. selectedPosition is the shared state. onBindViewHolder resets every other cell to
 * the plain border. A click updates selectedPosition, rebinds the old cell and restyles the
 * clicked one. Each click also pushes the new position and image url to the
 * ImageSelectionPresenter held by pickerHost.
 */
package com.tallatia.tallatia.common.quicksave.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.facebook.drawee.view.SimpleDraweeView;

import viewutils.ViewInflater;

import listeners.PickerHost;

import java.util.ArrayList;

import imagepicker.ImageItem;
import imagepicker.ImagePickerController;

import imageloader.ImageLoader;

import imageselection.ImageSelectionPresenter;

import utils.AppUtils;

/*
 * Recycler view adapter that shows the images the user can pick from.
 */

public final class PickAnImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final Context context;
  public final ArrayList<ImageItem> items;
  /**
   * This must be set before any cell is clicked, and its target must be an
   * ImageSelectionPresenter, because the click handler casts host.target without checking it.
   */
  public PickerHost pickerHost;
  /**
   * -1 means no cell is selected yet, and negative values are skipped when restyling.
   */
  public int selectedPosition = -1;
  public final ImagePickerController.LayoutStyle layoutStyle;

  public PickAnImageAdapter(Context context, ArrayList<ImageItem> pictures, ImagePickerController.LayoutStyle style) {
    this.context = context;
    this.items = pictures;
    this.layoutStyle = style;
  }

  @Override
  public final int getItemCount() {
    // A null list gives zero cells rather than failing.
    return items == null ? 0 : items.size();
  }


  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ImageViewHolder viewHolder = (ImageViewHolder) holder;
    final ImageItem imageItem = items.get(position);

    // The item's size overrides the view's layout params only when both dimensions are positive;
    // otherwise the view keeps its current size.
    if (imageItem.width > 0 && imageItem.height > 0) {
      viewHolder.image.getLayoutParams().width = imageItem.width;
      viewHolder.image.getLayoutParams().height = imageItem.height;
    }

    ImageLoader.load(viewHolder.image, imageItem.url, false);
    // The color is set before the border below, so on unselected cells the border drawable
    // replaces it.
    viewHolder.image.setBackgroundColor(AppUtils.getBackgroundColor(viewHolder.image.getContext(), null));

    int currentPosition = holder.W1();

    // Only unselected cells are restyled here, with the plain border and zero padding. For
    // example, with selectedPosition 2, binding position 5 resets the cell, while binding position
    // 2 leaves its styling as it is.
    if (selectedPosition != currentPosition) {
      View view = viewHolder.image;
      view.setBackground(ContextCompat.getDrawable(context, R.drawable.pick_an_image_image_border));
      view.setPadding(0, 0, 0, 0);
    }

    viewHolder.image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Example: with cell 3 selected and cell 5 clicked, previousPosition is 3 and
        // selectedPosition becomes 5, so cell 3 is rebound and gets the plain border in
        // onBindViewHolder.
        int previousPosition = selectedPosition;
        selectedPosition = holder.W1();
        // The earlier selected cell is redrawn unselected.
        if (previousPosition >= 0 && previousPosition != selectedPosition) {
          notifyItemChanged(previousPosition);
        }
        View view1 = viewHolder.image;

        int clickedPosition = holder.W1();

        // The clicked cell is styled directly rather than through a rebind, and only a
        // non-negative position matching selectedPosition gets the selected border.
        if (selectedPosition >= 0 && selectedPosition == clickedPosition) {
          // A layoutStyle whose ordinal is 2 gets the wraps border, and every other style gets the
          // standard selected border.
          int pos = layoutStyle.ordinal();
          switch (pos) {
            case 2:
              view1.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_image_border_pick_an_image_wraps));
              break;
            default:
              view1.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_image_border_pick_an_image));
              break;
          }
          // The padding is read from a dimension resource through the application instance and
          // applied on all four sides, so the selected border shows around the image.
          int padding = Tallatia.instance.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.list_item_pick_an_image_selected_image_padding);
          view1.setPadding(padding, padding, padding, padding);
        }

        // Hand the selection over to the screen hosting the picker.
        PickerHost host = pickerHost;
        int position = holder.W1();
        // The presenter's selectedPosition, image list and preview all take the clicked position.
        // The preview url is read from presenter.images at that position, not from this adapter's
        // items.
        ImageSelectionPresenter presenter = (ImageSelectionPresenter) host.target;
        presenter.selectedPosition = position;
        presenter.imageList.setSelectedPosition(position);
        String url = presenter.images.get(presenter.selectedPosition).url;
        presenter.previewImage.setImageUrl(url);
        // refresh(false, false) runs only while the presenter's refreshSuppressed flag is false.
        if (!presenter.refreshSuppressed) {
          presenter.refresh(false, false);
        }
      }
    });
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every cell inflates the same layout, which is not attached to parent
    // here.
    return new ImageViewHolder(ViewInflater.inflate(parent, R.layout.pick_a_image_list_item, parent, false));
  }

  /**
   * Holds one cell's image view and its enclosing layout. ButterKnife.bind in the constructor
   * fills both through the generated binding class.
   */
  public class ImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.pick_an_image_list_item_image_view)
    SimpleDraweeView image;

    @BindView(R.id.pick_an_image_list_item_relative_layout)
    RelativeLayout mImageLayout;

    public ImageViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

/*
 * Handles a tap on one image in the picker list. It records the tapped position as the adapter's
 * selection, gives the image the selected border and padding, and redraws the list. It then
 * reports the tapped image's title to the picker dialog's listener and dismisses the dialog unless
 * galveDexWorkflow is set.
 */
package app.signup.picker;

import android.view.View;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;


import app.picker.PickImageDialogFragment;
import compat.ResourceUtils;

public final class ImageClickListener implements View.OnClickListener {

  public final ImageListAdapter.ImageViewHolder holder;
  public final int position;

  public ImageClickListener(
      ImageListAdapter.ImageViewHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    holder.adapter.selectedPosition = position;

    View avatarImage = holder.binding.avatarImage;
    // The border and padding are applied right away; notifyDataSetChanged then rebinds the rows,
    // and onBindViewHolder gives the selected border to the row at this position and the plain one
    // to the rest.
    if (holder.adapter.selectedPosition >= 0) {
      switch (holder.adapter.listener) {
        // WRAP targets get their own selected border; every other target type uses the default
        // one.
        default:
          avatarImage.setBackground(
              ResourceUtils.DrawableLoader.getDrawable(
                  holder.adapter.context, R.drawable.selected_image_border_pick_an_image));
          break;
        case WRAP:
          avatarImage.setBackground(
              ResourceUtils.DrawableLoader.getDrawable(
                  holder.adapter.context, R.drawable.selected_image_border_pick_an_image_wraps));
          break;
      }
      // The padding is read from the application context as a pixel offset and applied equally on
      // all four sides.
      int padding =
          Tallatia.instance
              .getApplicationContext()
              .getResources()
              .getDimensionPixelOffset(R.dimen.list_item_pick_an_image_selected_image_padding);
      avatarImage.setPadding(padding, padding, padding, padding);
    }

    // Report the chosen image to the picker dialog.
    PickImageDialogFragment dialog = holder.adapter.host;
    // The adapter's host is the picker dialog that shows these images.
    holder.adapter.notifyDataSetChanged();
    // The title of the item at the position captured at bind time is what gets reported as the
    // picked image.
    String url = dialog.images.get(position).title;
    dialog.listener.onImagePicked(url);
    if (!dialog.galveDexWorkflow) {
      dialog.dismiss();
    }
  }
}

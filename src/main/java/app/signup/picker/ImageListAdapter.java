/*
 * Shows a list of images of which one can be selected. Each row is inflated with a required image
 * view and sized from the item's own dimensions when both are positive, or else from the layout's
 * defaults. The image is loaded through ImageLoader and given a plain or selected border depending
 * on whether its row is at selectedPosition. Each bind attaches an ImageClickListener that updates
 * selectedPosition and reports the pick to the PickImageDialogFragment in host. The target type in
 * listener chooses which selected border is used.
 */
package app.signup.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.shortcuts.ShortcutViewUtils;
import app.picker.PickImageDialogFragment;
import app.parcel.ItemRef;
import app.parcel.ShareTarget;
import app.util.ImageLoader;
import compat.ResourceUtils;
import app.databinding.AvatarBinding;
import util.AppUtils;

import com.tallatia.tallatia.R;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

/**
 * A list that displays images. Has a singular select listener, as for this use case, you can only
 * choose one.
 */
public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * items may be null, which getItemCount treats as an empty list.
   */
  public final ArrayList<ItemRef> items;
  /**
   * Target type that picks the selected border: WRAP uses the wrap variant, and any other value
   * uses the default.
   */
  public final ShareTarget.TargetType listener;
  public final Context context;
  /**
   * Starts at NO_POSITION, so no row is selected until a click sets it.
   */
  public int selectedPosition = RecyclerView.NO_POSITION;
  /**
   * The constructor does not set this. ImageClickListener reads its images, listener and
   * galveDexWorkflow, so it must be assigned before any click.
   */
  public PickImageDialogFragment host;

  public ImageListAdapter(
      Context context, ArrayList<ItemRef> items, ShareTarget.TargetType listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public final int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    ImageViewHolder holder = (ImageViewHolder) viewHolder;
    ItemRef item = items.get(position);
    // The adapter position, not the bind position, is compared with the selection and handed to
    // the click listener.
    int adapterPosition = holder.getAdapterPosition();

    // Use the image's own size when both dimensions are known.
    if (item.startOffset > 0 && item.endOffset > 0) {
      holder.binding.avatarImage.getLayoutParams().width = item.startOffset;
      holder.binding.avatarImage.getLayoutParams().height = item.endOffset;
    } else {
      holder.binding.avatarImage.getLayoutParams().width = holder.defaultWidth;
      holder.binding.avatarImage.getLayoutParams().height = holder.defaultHeight;
    }

    ImageLoader.loadImage(holder.binding.avatarImage, item.title, false);
    View avatarImage = holder.binding.avatarImage;
    // This color is replaced below, since setBackground swaps in one of the border drawables.
    avatarImage.setBackgroundColor(AppUtils.getDominantColor(avatarImage.getContext(), null));

    // Rows other than the selected one get the plain border; the selected row gets the selected
    // border the click set (WRAP targets their own), so a rebind keeps it shown.
    if (holder.adapter.selectedPosition != adapterPosition) {
      avatarImage.setBackground(
          ResourceUtils.DrawableLoader.getDrawable(
              holder.adapter.context, R.drawable.pick_an_image_image_border));
    } else {
      avatarImage.setBackground(
          ResourceUtils.DrawableLoader.getDrawable(
              holder.adapter.context,
              listener == ShareTarget.TargetType.WRAP
                  ? R.drawable.selected_image_border_pick_an_image_wraps
                  : R.drawable.selected_image_border_pick_an_image));
    }

    holder.binding.avatarImage.setOnClickListener(new ImageClickListener(holder, adapterPosition));
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
      View view = ShortcutViewUtils.inflateItem(
              parent,
              R.layout.pick_a_image_list_item,
              parent,
              false);
      int id = R.id.pick_an_image_list_item_image_view;
      SimpleDraweeView imageView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id);
      // The image view is required; if the inflated row lacks it, the exception names the missing
      // ID.
      if (imageView == null) {
          String name = view.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(name));
      }
      // The row's root is cast to RelativeLayout, so the item layout's root must be one.
      return new ImageViewHolder(new AvatarBinding((RelativeLayout)view, imageView));
  }

  // ----- Inner Class(es)  --------------------------------------------------

  /** Holds avatar image views. */
  public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final AvatarBinding binding;
    /**
     * Keeps the outer adapter so the click listener can reach the selection, the context and the
     * host.
     */
    final ImageListAdapter adapter;
    final int defaultWidth;
    final int defaultHeight;

    public ImageViewHolder(AvatarBinding binding) {
      super(binding.rootView);
      this.adapter = ImageListAdapter.this;
      this.binding = binding;
      // The default size is captured once from the freshly inflated layout params, before any bind
      // overrides them, so later binds can restore it.
      this.defaultWidth = binding.avatarImage.getLayoutParams().width;
      this.defaultHeight = binding.avatarImage.getLayoutParams().height;
    }
  }
}

/*
 * Binds one image grid cell, made up of a photo, a title, a container, a frame and an info icon,
 * to an ImageGridItem model, an ImageGridViewListener and an image view. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock, redraws the photo, the title visibility and the selection for the model or
 * invalidateAll bit, and wires the click listeners for the invalidateAll bit. Clicks return
 * through onClick with a source id and go to the listener along with the model's item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import obratec.imagegrid.ImageGridItem;
import obratec.imagegrid.ImageGridViewListener;
import util.AppUtils;

public final class MediaGridItemBinding extends ImageCardBaseBinding implements ClickListener.ClickHandler {
  /**
   * Puts the info icon's id into slot 4 of the five-slot array that mapBindings fills, which is
   * why the private constructor reads it as bindings[4].
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_grid_info_icon, 4);
  }
  public final ClickListener mCallback12;
  public final ClickListener mCallback10;
  public final ClickListener mCallback11;

  public MediaGridItemBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private MediaGridItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (ImageDraweeView) bindings[1]
      , (AppCompatImageView) bindings[4]
      , (AppCompatTextView) bindings[2]
      , (ConstraintLayout) bindings[0]
      , (FrameLayout) bindings[3]
      );
    // After mapping, the views' tags are cleared. The root is then tagged with this binding under
    // R.id.dataBinding, so code that holds only the view can look the binding up.
    this.photo.setTag(null);
    this.title.setTag(null);
    this.container.setTag(null);
    this.frame.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The number given to each listener is the sourceId that handleClick switches on: 1 is the
    // container, 2 the title and 3 the frame, as wired at the end of executeBindings().
    mCallback12 = new ClickListener(this, 3);
    mCallback10 = new ClickListener(this, 1);
    mCallback11 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning here, rather than ORing, drops pending bits. Nothing is lost, because 0x8 lies
        // inside the model mask 0xc and still forces a full refresh.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }


  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        default:
            return false;
    }
  }
  @Override
  public final void setImageView(AppCompatImageView imageView) {
      // Bits 0x1 and 0x2 are in no mask that executeBindings tests, so a new image view or record
      // changes nothing on screen. Both values are read only when a click arrives.
      this.rootView = imageView;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(30);
      requestRebind();
  }
  @Override
  public final void setRecord(ImageGridViewListener record) {
      this.itemRecord = record;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(37);
      requestRebind();
  }
  @Override
  public final void setModel(ImageGridItem model) {
      this.itemModel = model;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(51);
      requestRebind();
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // The container case passes the clicked view to onImageLongClick. The title and frame cases
    // pass the stored rootView to onImageClick. A click that arrives while record or model is null
    // is dropped.
    switch(sourceId) {
      case 1: {
        ImageGridViewListener record = itemRecord;
        ImageGridItem model = itemModel;
        if (record != null && model != null) {
            record.onImageLongClick(callbackArg_0, model.getItem());
        }
        break;
      }
      case 2: {
        View imageView = rootView;
        ImageGridViewListener record = itemRecord;
        ImageGridItem model = itemModel;
        if (record != null && model != null) {
            record.onImageClick(imageView, model.getItem());
        }
        break;
      }
      case 3: {
        View imageView = rootView;
        ImageGridViewListener record = itemRecord;
        ImageGridItem model = itemModel;
        if (record != null && model != null) {
            record.onImageClick(imageView, model.getItem());
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ImageGridItem model = itemModel;
    // 0xc selects the model bit 0x4 and the invalidateAll bit 0x8. Example: after only setModel,
    // dirtyFlags is 0x4, so the views refresh but no listener is set; after invalidateAll it is
    // 0x8, and both happen.
    long modelFlags = 0xcL & dirtyFlags;
    ImageInfo modelItemImageInfo = null;
    int titleVisibility = 0;
    boolean modelSelected = false;

    if (modelFlags != 0L) {
        SuggestedLink modelItem = null;
        if (model != null) {
            modelSelected = model.getSelected();
            modelItem = model.getItem();
            // 8 is View.GONE. The title is hidden when the model has no item or the item lacks
            // image info. With a null model it stays 0, View.VISIBLE.
            if (modelItem == null || !modelItem.hasImageInfo()) {
                titleVisibility = 8;
            }
        }
        if (modelItem != null) {
            modelItemImageInfo = modelItem.getImageInfo();
        }
    }
    if (modelFlags != 0L) {
        ImageDraweeView photo = this.photo;
        int defaultMode = ImageDraweeView.DEFAULT_MODE;
        // With no image info this pass loads nothing into the photo. Animated images load from the
        // full URL through loadUri, and others load from the medium URL through loadImage.
        if (modelItemImageInfo != null) {
            if (AppUtils.isAnimatedImage(modelItemImageInfo.getType(), modelItemImageInfo.getFullUrl())) {
                photo.loadUri(android.net.Uri.parse(modelItemImageInfo.getFullUrl()));
            } else {
                photo.loadImage(modelItemImageInfo.getMediumUrl());
            }
        }
        this.title.setVisibility(titleVisibility);
        this.container.setSelected(modelSelected);
    }
    // Listeners are attached only on the first bind, because invalidateAll() is the only place that sets 0x8.
    if ((dirtyFlags & 0x8L) != 0L) {
        this.title.setOnClickListener(mCallback11);
        this.container.setOnClickListener(mCallback10);
        this.frame.setOnClickListener(mCallback12);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  // dirty flag
  public long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): imageView
      flag 1 (0x2L): record
      flag 2 (0x4L): model
      flag 3 (0x8L): null
    flag mapping end*/
}

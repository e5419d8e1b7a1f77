/*
 * Concrete data binding for a preview row with an image and two texts, driven by one variable,
 * previewState. mapBindings finds the root and the three views by their binding tags, the
 * constructor clears those tags and attaches itself to the root, and invalidateAll marks a full
 * rebind. setPreviewState stores the item, sets its dirty bit and schedules a rebind.
 * executeBindings takes the flags and clears them under the lock, reads the item's fields once,
 * and then writes the texts, visibilities, background and image.
 */
package app.databinding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tallatia.tallatia.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import contacts.tokenizer.ContactSuggestionItem;
import contacts.tokenizer.SuggestionItem;

public final class ImageTextBinding2 extends ItemBrandPreviewBinding {
  public long mDirtyFlags = -1;

  public ImageTextBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
    // No id table is passed (null), so views are located only by their binding tags. The array has
    // 4 slots: the root at 0 and the three views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private ImageTextBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
      , (AppCompatTextView) bindings[3]
      , (ImageDraweeView) bindings[1]
      , (AppCompatTextView) bindings[2]
      );
    // Clears the binding tags after mapping, so the views carry no leftover tag values.
    this.previewTitleText.setTag(null);
    this.previewImage.setTag(null);
    this.previewSubtitleText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so it can be found again from the
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 2L is the full rebind bit; the mask 0b11 in executeBindings() covers it together with the previewState
      // bit.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object localFieldObj) {
    return false;
  }

  @Override
  public final void setPreviewState(ContactSuggestionItem previewState) {
    this.previewState = previewState;
    synchronized(this) {
      // Bit 1 marks previewState dirty before requestRebind() schedules the rebind.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(52);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copying and clearing the flags under the lock means a setPreviewState call made during this
    // pass sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String previewStatePhotoUrl = null;
    int previewStateIconResource = 0;
    int previewStateIsAvatar = 0;
    SuggestionItem previewState = this.previewState;
    java.lang.String previewStatePrimaryText = null;
    int previewStateIsAvatarViewGone = 0;
    java.lang.String previewStateSecondaryText = null;

    // After invalidateAll the flags are 2, and 2 & 0b11 = 2, so the item is read even if
    // setPreviewState was never called; flags of 1 or 3 also reach this point.
    if ((dirtyFlags & 0b11) != 0) {

            if (previewState != null) {
                // read previewState.avatarVisibility
                previewStateIsAvatarViewGone = previewState.getHandleVisibility();
                // read previewState.iconResource
                previewStateIconResource = previewState.getIconRes();
                // read previewState.photoUrl
                previewStatePhotoUrl = previewState.getHandle();
                // read previewState.primaryText
                previewStatePrimaryText = previewState.getDisplayName();
                // read previewState.secondaryText
                previewStateSecondaryText = previewState.getSubtitle();
                // read previewState.secondaryTextVisibility
                previewStateIsAvatar = previewState.getSubtitleVisibility();
            }
    }
    // Uses the same condition as the read above, so views receive only values read in this pass.
    // When previewState is null, the texts get null, both visibilities get 0 (View.VISIBLE) and
    // the icon resource stays 0.
    if ((dirtyFlags & 0b11) != 0) {

        TextViewBindingAdapter.setText(this.previewTitleText, previewStateSecondaryText);
        this.previewTitleText.setVisibility(previewStateIsAvatar);
        this.previewImage.setVisibility(previewStateIsAvatarViewGone);
        ImageDraweeView previewImage = this.previewImage;
        int defaultValue = ImageDraweeView.DEFAULT_MODE;
        // clear the hierarchy layers 5 and 1 before loading the new image
        ((GenericDraweeHierarchy) previewImage.getHierarchy()).setFailureImage(null);
        ((GenericDraweeHierarchy) previewImage.getHierarchy()).setPlaceholderImage(null);
        Context context = previewImage.getContext();
        // A resource id of 0, as whenever previewState is null, clears the background.
        previewImage.setBackground(previewStateIconResource != 0
            ? ContextCompat.getDrawable(context, previewStateIconResource) : null);
        ImageDraweeView.setImageOrDefault(this.previewImage, previewStatePhotoUrl, null, false);
        TextViewBindingAdapter.setText(this.previewSubtitleText, previewStatePrimaryText);
    }

  }

}

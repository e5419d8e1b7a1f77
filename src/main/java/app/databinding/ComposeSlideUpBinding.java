/*
 * Pushes a RalveToItem's title, header and divider visibilities and two drawables onto the footer
 * label, footer bar and divider views around a ComposeView. setViewModel and invalidateAll each
 * set a dirty bit and request a rebind, and executeBindings then clears the bits and rewrites all
 * five view properties together.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import com.tallatia.tallatia.R;
import adapters.BindingAdapters2;
import app.ralveto.RalveToItem;

/**
 * Binds a RalveToItem to the footer and dividers around a ComposeView. Bit 1 marks a
 * view-model change and bit 2 is invalidateAll.
 */
public final class ComposeSlideUpBinding extends ComposeHostBinding {
   public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
   /**
    * Starts at 0 and the constructor does not invalidate, so nothing binds until setViewModel or
    * invalidateAll runs.
    */
   public long dirtyFlags;

   static {
      ID_TO_INDEX.put(R.id.compose_slide_up_view, 4);
   }

   public ComposeSlideUpBinding(Object bindingComponent, View root, ComposeView composeView, View dividerTop, LinearLayoutCompat footerBar, AppCompatTextView footerLabel, View dividerBottom) {
      super(bindingComponent, root, composeView, dividerTop, footerBar, footerLabel, dividerBottom);
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void setViewModel(RalveToItem viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(51);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         // Because the bits are read and cleared under the lock, a setter called mid-pass does not
         // lose its bit.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      RalveToItem viewModel = this.viewModel;
      long viewModelDirty = dirty & 3L;
      int headerVisibility;
      int dividerVisibility;
      Drawable handleDrawable;
      String title;
      Drawable backgroundDrawable;
      // With a null view model both drawables and the title become null and both visibilities 0
      // (View.VISIBLE), so the backgrounds are cleared.
      if (viewModelDirty != 0L && viewModel != null) {
         headerVisibility = viewModel.getHeaderVisibility();
         dividerVisibility = viewModel.getDividerVisibility();
         // Each drawable is resolved against the context of the view it is set on.
         handleDrawable = viewModel.getHandleDrawable(this.dividerTop.getContext());
         title = viewModel.getTitle();
         backgroundDrawable = viewModel.getBackgroundDrawable(this.footerBar.getContext());
      } else {
         headerVisibility = 0;
         handleDrawable = null;
         dividerVisibility = 0;
         backgroundDrawable = null;
         title = null;
      }

      if (viewModelDirty != 0L) {
         // dividerTop takes the handle drawable as its background, and the footer label's
         // visibility comes from the header visibility.
         this.dividerTop.setBackground(handleDrawable);
         this.footerBar.setBackground(backgroundDrawable);
         BindingAdapters2.setText(this.footerLabel, title);
         this.footerLabel.setVisibility(headerVisibility);
         this.dividerBottom.setVisibility(dividerVisibility);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }
}

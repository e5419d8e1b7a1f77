/*
 * Binds one call-out item to a header card that shows its "index of total" counter, title and
 * description, and turns the action button's click into marking the call-out shown and dismissing
 * it. Each setter records which input changed as a dirty bit and requests a rebind: 1 for the
 * call-out, 2 for the view model and 4 for a full invalidation. executeBindings takes and clears
 * those bits under the object lock and writes only the views the set bits affect. The view model
 * is read only on click, so changing it alone leaves every view as it was.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.app.presentation.features.callouts.viewmodels.CallOutViewModel;
import app.data.folder.MultiActionCallback;
import adapters.BindingAdapters2;
import analytics.AnalyticsTracker;
import callback.ClickCallback;
import app.ui.callbacks.ItemDropListener;
import app.mystuff.listener.ItemListener;
import util.AppUtils;

public final class CallOutFragmentBinding extends CallOutBinding3 implements ClickCallback.ClickListener {
   /**
    * Maps the header's view id to slot 5 of the six-slot array that mapBindings fills; the header
    * is only located, never bound.
    */
   public static final SparseIntArray ID_TO_INDEX;
   public final ClickCallback clickListener;
   /**
    * Starts with every bit set; the constructor's invalidateAll replaces this with 4 before any
    * binding pass.
    */
   public long dirtyFlags = -1L;

   static {
      SparseIntArray pair = new SparseIntArray();
      ID_TO_INDEX = pair;
      pair.put(R.id.fragment_call_out_header, 5);
   }

   public CallOutFragmentBinding(@NonNull View view, DataBindingComponent bindingComponent) {
      // 6 is the slot count, matching indices 0 to 5 read in the private constructor.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, ID_TO_INDEX));
   }

   private CallOutFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each index must follow the base class's parameter order; a mismatched index would cast the
      // wrong view.
      super(bindingComponent, root, (LinearLayout)bindings[0], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[3], (AppCompatButton)bindings[4], (AppCompatTextView)bindings[1], (ConstraintLayout)bindings[5]);
      this.rootLayout.setTag(null);
      this.titleText.setTag(null);
      this.bodyText.setTag(null);
      this.actionButton.setTag(null);
      this.dateText.setTag(null);
      // Storing this under R.id.dataBinding lets DataBindingUtil.getBinding find this binding from
      // the root view.
      root.setTag(R.id.dataBinding, this);
      // One callback with id 1 serves the action button; onClick does not branch on the id.
      this.clickListener = new ClickCallback(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Replaces rather than ORs the bits: 4 alone is enough, since both masks in
         // executeBindings (5 and 4) include it.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void setCallOut(ItemGroup callOut) {
      this.callOut = callOut;
      synchronized(this) {
         // Bit 1 selects the text and visibility updates in executeBindings.
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(8);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(CallOutViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // No mask in executeBindings tests bit 2; the view model only matters at click time.
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(56);
      this.requestRebind();
   }

   @Override
   public final void onClick(View view, int callbackId) {
      CallOutViewModel viewModel = this.viewModel;
      ItemGroup callOut = this.callOut;
      // Without a view model a click does nothing; with one, callOut must also be set, because its
      // identifier is read at once.
      if (viewModel != null) {
         // Sends the update for this call-out's identifier with a freshly generated unique name,
         // subscribing on the I/O scheduler and observing on the computation scheduler; the click
         // does not wait for the result.
         viewModel.repository.updateCallOut(callOut.getIdentifier(), null, AppUtils.generateUniqueFileName(), "Mark Call Out As Shown").subscribeOn(viewModel.ioScheduler).observeOn(viewModel.computationScheduler).subscribe(new ItemListener());
         AnalyticsTracker tracker = viewModel.listener;
         // The skip event, with action 0, is logged only while the tracker is not disabled.
         if (!tracker.disabled) {
            Bundle bundle = new Bundle();
            bundle.putInt("action", 0);
            tracker.analytics.logEvent("callouts_skip", bundle);
         }

         ItemDropListener action = viewModel.action;
         SingleLiveEvent<Void> dismissEvent = viewModel.dismissEvent;
         // The dismiss event fires when there is no drop action or when canDropItem returns false;
         // when it returns true, no dismiss event is sent here.
         if (action == null) {
            dismissEvent.setValue(null);
         } else if (!action.canDropItem(callOut, new MultiActionCallback(1, viewModel))) {
            dismissEvent.setValue(null);
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         // Because the bits are read and cleared under the lock, a setter called during this pass
         // sets fresh bits and causes another pass instead of being lost.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ItemGroup callOut = this.callOut;
      // Mask 5 is the call-out bit or the full-invalidation bit.
      long callOutDirty = dirty & 5L;
      int total;
      String countText;
      boolean indexIsZero;
      int bodyVisibility;
      String body;
      String date;
      if (callOutDirty != 0L) {
         int index;
         if (callOut != null) {
            total = callOut.groupSize;
            index = callOut.index;
            date = callOut.getTitle();
            body = callOut.getDescription();
         } else {
            body = null;
            date = null;
            total = 0;
            index = 0;
         }

         // Example: index 2 and groupSize 5 format label_call_out_count with 2 and 5; the string
         // is built even when the counter is then hidden.
         countText = this.titleText.getResources().getString(R.string.label_call_out_count, Integer.valueOf(index), Integer.valueOf(total));
         indexIsZero = index == 0;
         boolean hasBody = AppUtils.isNotBlank(body);
         if (callOutDirty != 0L) {
            if (indexIsZero) {
               // Bit 256 marks a zero index and bit 128 a non-zero one; only 128 is read later,
               // where hideCount is computed.
               dirty |= 256L;
            } else {
               dirty |= 128L;
            }
         }

         if ((dirty & 5L) != 0L) {
            dirty |= hasBody ? 16L : 8L;
         }

         // 0 and 8 are View.VISIBLE and View.GONE, so a description that is not "not blank"
         // removes the body view.
         bodyVisibility = hasBody ? 0 : 8;
      } else {
         date = null;
         countText = null;
         body = null;
         bodyVisibility = 0;
         indexIsZero = false;
         total = 0;
      }

      // The counter is hidden when either the index or the total is zero
      boolean hideCount = (128L & dirty) != 0L && total == 0;
      // Trace: index 3 with total 0 sets bit 128, so hideCount is already true; index 0 leaves 128
      // clear and the check below sets hideCount; index 2 with total 5 leaves it false and the
      // counter visible.
      long countDirty = dirty & 5L;
      int countVisibility;
      if (countDirty != 0L) {
         if (indexIsZero) {
            hideCount = true;
         }

         if (countDirty != 0L) {
            dirty |= hideCount ? 64L : 32L;
         }

         countVisibility = hideCount ? 8 : 0;
      } else {
         countVisibility = 0;
      }

      if ((5L & dirty) != 0L) {
         // titleText shows the counter string, while the call-out's own title goes to dateText
         // below.
         BindingAdapters2.setText(this.titleText, countText);
         this.titleText.setVisibility(countVisibility);
         BindingAdapters2.setText(this.bodyText, body);
         this.bodyText.setVisibility(bodyVisibility);
         BindingAdapters2.setText(this.dateText, date);
      }

      if ((dirty & 4L) != 0L) {
         // The listener is attached only on a full invalidation, which the constructor triggers
         // once.
         this.actionButton.setOnClickListener(this.clickListener);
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

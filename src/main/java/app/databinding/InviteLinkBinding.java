/*
 * Binds an invitation-link screen: the state's link, shared-folder label and three visibility
 * values drive the text views, two buttons forward clicks to the presenter, and an included
 * root_folder_info layout is bound as a child. The dirty bits are 1 for a change reported by the
 * included binding, 2 for the presenter, 4 for the state and 8 for a full invalidation.
 * executeBindings rebinds only the views whose bits are set and then always runs the included
 * binding's own pass. Pending work in either binding counts as pending for this one.
 */
package app.databinding;

import android.text.Html;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;
import adapters.BindingAdapters2;
import callback.ClickCallback;
import app.invitationlink.InvitationLinkContract;
import app.invitationlink.InvitationLinkState;
import app.ui.util.WordCapitalizerKt;

public final class InviteLinkBinding extends InviteLinkBindingBase implements ClickCallback.ClickListener {
   /**
    * Describes one include: in the 11-slot layout, the view at slot 1 contains root_folder_info,
    * whose binding lands in slot 10 and becomes includedBinding.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDED_IDS;
   public final ClickCallback firstClickListener;
   /**
    * All bits are set at first; the constructor's invalidateAll narrows this to 8.
    */
   public long dirtyFlags = -1L;
   public final ClickCallback secondClickListener;

   static {
      ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
      INCLUDED_IDS = includedLayouts;
      String[] layoutNames = {"root_folder_info"};
      includedLayouts.setIncludes(1, new int[]{10}, new int[]{R.layout.root_folder_info}, layoutNames);
   }

   public InviteLinkBinding(@NonNull View view, DataBindingComponent bindingComponent) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDED_IDS, null));
   }

   private InviteLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Indices must follow the base class's parameter order; slot 10 holds the included binding,
      // not a view.
      super(bindingComponent, root, (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[5], (MaterialToolbar)bindings[2], (SoldaBexBinding)bindings[10], (AppCompatTextView)bindings[8]);
      this.secondaryView.setTag(null);
      this.primaryView.setTag(null);
      this.primaryRow.setTag(null);
      this.firstButton.setTag(null);
      this.sharedFolderNameText.setTag(null);
      this.secondButton.setTag(null);
      this.toolbar.setTag(null);
      ((ScrollView)bindings[0]).setTag(null);
      ((ConstraintLayout)bindings[1]).setTag(null);
      ViewDataBinding included = this.includedBinding;
      if (included != null) {
         // Linking the included binding to this one routes its rebind requests through this
         // binding, so both bind in the same pass.
         included.mContainingBinding = this;
      }

      this.primaryFooter.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Id 1 serves firstButton and id 2 secondButton; onClick branches on these ids.
      this.firstClickListener = new ClickCallback(this, 1);
      this.secondClickListener = new ClickCallback(this, 2);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      // The included layout is invalidated too, so a full invalidation refreshes both bindings.
      this.includedBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Local field 0 is the included binding; no other field is observed.
      if (localFieldId != 0) {
         return false;
      } else {
         return this.onChangeIncludedBinding((SoldaBexBinding)object, fieldId);
      }
   }

   private boolean onChangeIncludedBinding(SoldaBexBinding includedBinding, int fieldId) {
      // Only field id 0 from the included binding marks bit 1; other ids are reported as
      // unhandled. No view mask includes bit 1, so it only triggers a pass in which the included
      // binding rebinds itself.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   @Override
   public final void setPresenter(InvitationLinkContract presenter) {
      this.presenter = presenter;
      synchronized(this) {
         // The presenter is used only in onClick, so bit 2 changes no view in executeBindings.
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(42);
      this.requestRebind();
   }

   @Override
   public final void setState(InvitationLinkState state) {
      this.state = state;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(51);
      this.requestRebind();
   }

   @Override
   public final void onClick(View view, int callbackId) {
      // Id 1 refreshes the list and id 2 shows the empty state; any other id, or a null presenter,
      // does nothing.
      if (callbackId != 1) {
         if (callbackId == 2) {
            InvitationLinkContract presenter = this.presenter;
            if (presenter != null) {
               presenter.showEmptyState();
            }
         }
      } else {
         InvitationLinkContract presenter = this.presenter;
         if (presenter != null) {
            presenter.refreshList();
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      InvitationLinkState state = this.state;
      // Mask 12 is the state bit or the full-invalidation bit.
      long stateDirty = dirty & 12L;
      String sharedFolderName = null;
      CharSequence sharedFolderNameHtml = null;
      String link = null;
      int secondaryVisibility = 0;
      int tertiaryVisibility;
      int primaryVisibility;
      if (stateDirty != 0L) {
         if (state != null) {
            sharedFolderName = state.secondaryLabel;
            link = state.link;
            primaryVisibility = state.primaryVisibility;
            tertiaryVisibility = state.tertiaryVisibility;
            secondaryVisibility = state.secondaryVisibility;
         } else {
            // A null state leaves every visibility at 0 (View.VISIBLE) and the link null, so all
            // sections stay shown.
            primaryVisibility = 0;
            tertiaryVisibility = 0;
         }

         // With a null state or label the name is converted as an empty string.
         sharedFolderNameHtml = Html.fromHtml(sharedFolderName != null ? sharedFolderName : "");
      } else {
         primaryVisibility = 0;
         tertiaryVisibility = 0;
      }

      if (stateDirty != 0L) {
         this.secondaryView.setVisibility(secondaryVisibility);
         // One state value controls primaryView, primaryRow and primaryFooter together.
         this.primaryView.setVisibility(primaryVisibility);
         this.primaryRow.setVisibility(primaryVisibility);
         // The label goes through Html.fromHtml, so its markup is rendered as formatting rather
         // than shown as text.
         BindingAdapters2.setText(this.sharedFolderNameText, sharedFolderNameHtml);
         this.sharedFolderNameText.setVisibility(tertiaryVisibility);
         this.primaryFooter.setVisibility(primaryVisibility);
         BindingAdapters2.setText(this.primaryFooter, link);
      }

      if ((8L & dirty) != 0L) {
         this.firstButton.setOnClickListener(this.firstClickListener);
         this.secondButton.setOnClickListener(this.secondClickListener);
         MaterialToolbar toolbar = this.toolbar;
         // The title is set only on a full invalidation: label_invite_with_link with each word
         // capitalized by capitalizeWords.
         toolbar.setTitle(WordCapitalizerKt.capitalizeWords(toolbar.getResources().getString(R.string.label_invite_with_link)));
      }

      // Called on every pass whatever bits were set; the included binding decides from its own
      // state what to rebind.
      this.includedBinding.executeBindingsInternal();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Work still pending in the included layout keeps this binding pending too.
      if (this.includedBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }
}

/*
 * Abstract data-binding base that exposes a ComposeView and a MaterialToolbar as non-null fields.
 * Its static inflate builds the layout's binding through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarComposeBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;
   @NonNull
   public final ComposeView composeView;
   @NonNull
   public final MaterialToolbar toolbar;

   /**
    * Stores both views as given, for subclasses and callers to reach directly.
    */
   public ToolbarComposeBinding(Object bindingComponent, View root, ComposeView composeView, MaterialToolbar toolbar) {
      super(0, root, bindingComponent);
      this.composeView = composeView;
      this.toolbar = toolbar;
   }

    /** Inflates fragment_profile, the layout this binding belongs to. */
    @NonNull
    public static ToolbarComposeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding for that layout, which must be a
        // ToolbarComposeBinding subclass or the implicit cast fails. attachToParent decides
        // whether the inflated root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, parent, attachToParent);
    }
}

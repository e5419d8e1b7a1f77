/*
 * Abstract data-binding class for the list_item_app_shortcut layout, pairing four inflated views
 * (icon, badge, label, arrow) with seven public binding-variable fields. A caller gets an instance
 * from inflate and then supplies the view model, icon type, label, shortcut data, selected and
 * enabled flags and target through the abstract setters, which concrete subclasses implement. The
 * view fields are final and fixed at construction, while the variable fields are plain mutable
 * fields with no locking in this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.tallatia.tallatia.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import app.shortcut.decor.ShortcutConfig;
import app.shortcuts.ShortcutType;
import deeplink.AppShortcut;

import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class AppShortcutSelectorBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than at the declaration, so Java does not treat NONE as a
   * compile-time constant and callers read it at run time instead of inlining 0.
   */
  public static final int NONE;

  public AppShortcutSelectorViewModel mViewModel;

  public ShortcutType mShortcutIcon;

  public String mLabel;

  public AppShortcut mShortcutData;

  public boolean mSelected;

  public boolean mEnabled;

  public ShortcutConfig mShortcutTarget;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TallatiaFontTextView labelText;

  static {
    NONE = 0;
  }

  /**
   * The parameters run icon, badge, label, arrow, unlike the assignment order below, which has no
   * effect; callers must still follow this parameter order because the three image views share one
   * type and a swap still compiles.
   */
  public AppShortcutSelectorBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconView, AppCompatImageView badgeView, TallatiaFontTextView labelText,
      AppCompatImageView arrowIcon) {
    super(0, _root, _bindingComponent);
    this.badgeView = badgeView;
    this.arrowIcon = arrowIcon;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  public abstract void setViewModel(AppShortcutSelectorViewModel viewModel);

  public abstract void setShortcutIcon(ShortcutType shortcutIcon);

  public abstract void setLabel(String label);

  public abstract void setShortcutData(AppShortcut shortcutData);

  public abstract void setSelected(boolean selected);

  public abstract void setEnabled(boolean enabled);

  public abstract void setShortcutTarget(ShortcutConfig shortcutTarget);

  /** Inflates list_item_app_shortcut and binds it. */
  @NonNull
  public static AppShortcutSelectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes a null binding component and lets the generic return type be inferred as this class,
    // so the layout must yield a binding of this type or the implicit cast throws
    // ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_app_shortcut, root, attachToRoot, null);
  }
}

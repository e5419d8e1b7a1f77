/*
 * Binds a date-selection screen where fifteen clickable views each get a ClickListener with a
 * source id from 1 to 15. Taps reach onClick, which routes them to the current FolderPickerView
 * toolbar state. The constructor maps the view tree into 25 slots and passes the clickable views
 * and the toolbar to the superclass. It then calls invalidateAll(), so the first executeBindings()
 * attaches the listeners. setToolbarState only swaps the object that onClick reads. Dirty flags
 * are guarded by synchronized(this) and copied before any view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;
import app.search3.FolderPickerView;

public final class FragmentSelectDateBinding extends ToolbarTextBinding implements ClickListener.ClickHandler {

  /**
   * Covers slots 16 to 24. Slot 16 is the toolbar handed to the superclass, while slots 17 to 24
   * are filled by mapBindings but never passed on. Slots 0 to 15, the root layout and the fifteen
   * clickable views, are not listed here.
   */
  public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

  static {
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_toolbar, 16);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_todays_divider, 17);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_yesterday_divider, 18);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_7_days_ago_divider, 19);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date__14_days_ago_divider, 20);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_30_days_ago_divider, 21);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_custom_header_label, 22);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_start_date_divider, 23);
    VIEW_INDEX_MAP.put(R.id.fragment_select_date_end_day_divider, 24);
  }

  /**
   * All bits are set until the first invalidateAll() call stores 0x4. Bit 0x1 marks a new toolbar state, and
   * bit 0x4 requests a full rebind that attaches the listeners.
   */
  public long mDirtyFlags = -1L;
  // listeners
  public final ClickListener mOnClick14;
  public final ClickListener mOnClick4;
  public final ClickListener mOnClick12;
  public final ClickListener mOnClick2;
  public final ClickListener mOnClick10;
  public final ClickListener mOnClick8;
  public final ClickListener mOnClick6;
  public final ClickListener mOnClick3;
  public final ClickListener mOnClick1;
  public final ClickListener mOnClick13;
  public final ClickListener mOnClick11;
  public final ClickListener mOnClick9;
  public final ClickListener mOnClick7;
  public final ClickListener mOnClick15;
  public final ClickListener mOnClick5;

  public FragmentSelectDateBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // Asks mapBindings for 25 slots, one more than the highest index used (24). A smaller count
    // would leave the later views out of the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, VIEW_INDEX_MAP));
  }
  private FragmentSelectDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order passed here must match the superclass constructor's parameter order. Each
    // cast throws ClassCastException if the view at that slot has another type.
    super(bindingComponent, root
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[12]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (MaterialToolbar) bindings[16]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[14]
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[10]
        , (AppCompatImageView) bindings[6]
        , (AppCompatTextView) bindings[15]
        , (AppCompatTextView) bindings[13]
        );
    // Clears the tag on each of the fifteen bound views, and then on the root layout in slot 0.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.counterText.setTag(null);
    this.ownerText.setTag(null);
    this.dateText.setTag(null);
    this.avatarImage.setTag(null);
    this.statusText.setTag(null);
    this.menuImage.setTag(null);
    this.footerText.setTag(null);
    this.hintText.setTag(null);
    this.shareIcon.setTag(null);
    this.starIcon.setTag(null);
    this.moreIcon.setTag(null);
    this.linkText.setTag(null);
    this.buttonText.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be looked up from the
    // view later.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mOnClick14 = new ClickListener(this, 14);
    mOnClick4 = new ClickListener(this, 4);
    mOnClick12 = new ClickListener(this, 12);
    mOnClick2 = new ClickListener(this, 2);
    mOnClick10 = new ClickListener(this, 10);
    mOnClick8 = new ClickListener(this, 8);
    mOnClick6 = new ClickListener(this, 6);
    mOnClick3 = new ClickListener(this, 3);
    mOnClick1 = new ClickListener(this, 1);
    mOnClick13 = new ClickListener(this, 13);
    mOnClick11 = new ClickListener(this, 11);
    mOnClick9 = new ClickListener(this, 9);
    mOnClick7 = new ClickListener(this, 7);
    mOnClick15 = new ClickListener(this, 15);
    mOnClick5 = new ClickListener(this, 5);
    // Requests the first full rebind, which sets bit 0x4 so that executeBindings() attaches every click
    // listener.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This overwrites any pending bits instead of OR-ing them in. Because executeBindings() reads all fields
        // fresh, nothing is lost.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings() still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }

  @Override
  public final void setToolbarState(FolderPickerView ToolbarState) {
    // Only the stored reference and bit 0x1 change. executeBindings() tests just 0x4, so no view
    // is updated; the new state still takes effect because onClick reads mToolbarState on each
    // tap.
    this.mToolbarState = ToolbarState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked block means a setter that runs while views are
    // being updated leaves fresh bits for the next pass instead of having them lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // click listeners are attached once, on the first full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(mOnClick11);
            this.subtitleText.setOnClickListener(mOnClick7);
            this.counterText.setOnClickListener(mOnClick9);
            this.ownerText.setOnClickListener(mOnClick5);
            this.dateText.setOnClickListener(mOnClick12);
            this.avatarImage.setOnClickListener(mOnClick2);
            this.statusText.setOnClickListener(mOnClick1);
            this.menuImage.setOnClickListener(mOnClick4);
            this.footerText.setOnClickListener(mOnClick3);
            this.hintText.setOnClickListener(mOnClick14);
            this.shareIcon.setOnClickListener(mOnClick8);
            this.starIcon.setOnClickListener(mOnClick10);
            this.moreIcon.setOnClickListener(mOnClick6);
            this.linkText.setOnClickListener(mOnClick15);
            this.buttonText.setOnClickListener(mOnClick13);
        }
  }

  @Override
  public final void onClick(View view, int sourceId) {
      // localize variables for thread safety
      FolderPickerView toolbarState = mToolbarState;
      // Example: a tap on titleText fires mOnClick11, so sourceId is 11 and clearSelection() runs.
      // While no toolbar state has been set, the copy is null and every tap is ignored.
      boolean toolbarStateJavaLangObjectNull = false;

      toolbarStateJavaLangObjectNull = (toolbarState) != (null);
      if (toolbarStateJavaLangObjectNull) {
        // Ids come in pairs that call the same method: 1 and 2 showSearch, 3 and 4 reset, 5 and 6
        // hideLoader, 7 and 8 showLoader, 9 and 10 dismissPicker, 12 and 13 hideFolders, 14 and 15
        // onDone. Id 11 alone calls clearSelection, and an id outside 1 to 15 matches no case and
        // does nothing.
        switch(sourceId) {
          case 11: {
            toolbarState.clearSelection();
            break;
          }
          case 7: {
            toolbarState.showLoader();
            break;
          }
          case 9: {
            toolbarState.dismissPicker();
            break;
          }
          case 5: {
            toolbarState.hideLoader();
            break;
          }
          case 12: {
            toolbarState.hideFolders();
            break;
          }
          case 2: {
            toolbarState.showSearch();
            break;
          }
          case 1: {
            toolbarState.showSearch();
            break;
          }
          case 15: {
            toolbarState.onDone();
            break;
          }
          case 3: {
            toolbarState.reset();
            break;
          }
          case 13: {
            toolbarState.hideFolders();
            break;
          }
          case 4: {
            toolbarState.reset();
            break;
          }
          case 8: {
            toolbarState.showLoader();
            break;
          }
          case 10: {
            toolbarState.dismissPicker();
            break;
          }
          case 14: {
            toolbarState.onDone();
            break;
          }
          case 6: {
            toolbarState.hideLoader();
            break;
          }
        }
      }
  }
}

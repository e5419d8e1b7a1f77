/*
 * Connects the views of an inflated layout to a HomeActivityViewModel. The constructor maps the
 * layout into a 21-slot array, hands ten of those views to the HomeNavigationBinding superclass,
 * keeps one itself, and creates four ClickListener callbacks numbered 1 to 4. invalidateAll marks
 * bit 0x2 and requests a rebind, and executeBindings then attaches the four callbacks to four
 * views. A tap reaches onClick with the callback's number, which reads the activated state of one
 * superclass view and passes it to the matching view model method. mDirtyFlags is shared state,
 * guarded by synchronizing on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.home.ui.BottomNavigationBarConstraintLayout;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class BottomNavigationBarBinding extends HomeNavigationBinding implements callback.ClickListener.ClickHandler {

    /**
     * Maps each listed layout view id to its slot in the array that mapBindings fills; slots 5 to
     * 20 come from here, while slots 0 to 4 have no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my_stuff_tab_indicator, 5);
        sViewsWithIds.put(R.id.my_stuff_tab, 6);
        sViewsWithIds.put(R.id.my_stuff_tab_text, 7);
        sViewsWithIds.put(R.id.notifications_tab_indicator, 8);
        sViewsWithIds.put(R.id.notifications_icon, 9);
        sViewsWithIds.put(R.id.notifications_tab, 10);
        sViewsWithIds.put(R.id.menu_navigation_my_stuff_notifications_badge, 11);
        sViewsWithIds.put(R.id.notifications_tab_text, 12);
        sViewsWithIds.put(R.id.plus_button_layout, 13);
        sViewsWithIds.put(R.id.plus_button, 14);
        sViewsWithIds.put(R.id.task_list_indicator, 15);
        sViewsWithIds.put(R.id.task_list_tab, 16);
        sViewsWithIds.put(R.id.task_list_tab_text, 17);
        sViewsWithIds.put(R.id.menu_tab_indicator, 18);
        sViewsWithIds.put(R.id.menu_tab, 19);
        sViewsWithIds.put(R.id.menu_tab_text, 20);
    }
    /**
     * Bit 0x1 is set by setViewModel, and bit 0x2 by invalidateAll, meaning the click listeners
     * must be attached. Starting at -1 sets every bit, but the constructor's invalidateAll
     * overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout notificationsTabLayout;
    // listeners
    public final callback.ClickListener mCallback4;
    /**
     * Each callback carries its number back into onClick as sourceId; per executeBindings, 1 goes
     * to searchTab, 2 to notificationsTabLayout, 3 to rootLayout and 4 to feedTab.
     */
    public final callback.ClickListener mCallback2;
    public final callback.ClickListener mCallback3;
    public final callback.ClickListener mCallback1;

    public BottomNavigationBarBinding(@NonNull View _ui, DataBindingComponent _bindingComponent) {
        // Fills a 21-entry array (indices 0 to 20) from the view tree using sViewsWithIds, then
        // the private constructor casts the entries.
        this(_bindingComponent, _ui, mapBindings(_bindingComponent, _ui, 21, null, sViewsWithIds));
    }
    private BottomNavigationBarBinding(final DataBindingComponent _bindingComponent, final View _ui, final Object[] _bindings) {
        // Each cast assumes the layout put that view type at that index; a mismatch throws
        // ClassCastException here.
        super(_bindingComponent, _ui, (BottomNavigationBarConstraintLayout) _bindings[0], (TallatiaFontTextView) _bindings[11],
                (AppCompatImageView) _bindings[19], (ConstraintLayout) _bindings[4], (AppCompatImageView) _bindings[6],
                (ConstraintLayout) _bindings[1], (AppCompatImageView) _bindings[10], (AppCompatImageView) _bindings[14],
                (AppCompatImageView) _bindings[16], (ConstraintLayout) _bindings[3]
        );
        // Clears the tag on each view this binding handles, after mapBindings has already used the
        // tags to find them.
        this.bottomNavigationBar.setTag(null);
        this.notificationsTabLayout = (ConstraintLayout) _bindings[2];
        this.notificationsTabLayout.setTag(null);
        this.feedTab.setTag(null);
        this.searchTab.setTag(null);
        this.rootLayout.setTag(null);
        // bind listeners
        _ui.setTag(R.id.dataBinding, this);
        // The callbacks exist before invalidateAll runs, so the executeBindings it schedules finds
        // them non-null when attaching them.
        this.mCallback4 = new callback.ClickListener(this, 4);
        this.mCallback2 = new callback.ClickListener(this, 2);
        this.mCallback3 = new callback.ClickListener(this, 3);
        this.mCallback1 = new callback.ClickListener(this, 1);
        // Only marks the listeners as needing attachment; nothing is attached until the rebind
        // runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 from setViewModel, which
                // changes nothing because executeBindings never tests 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int _field, final int _index, final Object _var) {
        // No observable fields are tracked, so a reported change never requests a rebind.
        return false;
    }

    @Override
    public final void setViewModel(HomeActivityViewModel ViewModel) {
        // onClick reads this field at tap time, so taps use the new model at once, without waiting
        // for the rebind; with null, every tap does nothing.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the viewModel variable
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void onClick(final View view, final int sourceId) {
        // sourceId is the number given to the ClickListener. For example, a tap on
        // notificationsTabLayout fires mCallback2, so case 2 reads notificationsIcon's activated
        // state and calls onNotificationsTabClicked with it. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                final HomeActivityViewModel VM_navigateToMyStuff = this.viewModel;
                // A null view model or a null view skips the call without error; the same holds in
                // every case below.
                if (VM_navigateToMyStuff!=null) {
                    View myStuffTab = this.searchIcon;
                    if (myStuffTab!=null) {
                        myStuffTab.isActivated();
                        boolean VMactivated = myStuffTab.isActivated();
                        // Tapping my stuff while it is both selected and open reloads it
                        // instead of navigating again (the view model decides and logs the tap).
                        VM_navigateToMyStuff.onMyStuffTabClicked(VMactivated);
                    }
                }
                break;
            }
            case 2: {
                final HomeActivityViewModel VM_navigateToNotifications = this.viewModel;
                if (VM_navigateToNotifications!=null) {
                    View notificationsTab = this.notificationsIcon;
                    if (notificationsTab!=null) {
                        notificationsTab.isActivated();
                        boolean VMactivated = notificationsTab.isActivated();
                        VM_navigateToNotifications.onNotificationsTabClicked(VMactivated);
                    }
                }
                break;
            }
            case 3: {
                final HomeActivityViewModel VM_navigateToTasks = this.viewModel;
                if (VM_navigateToTasks!=null) {
                    View taskListTab = this.menuIcon;
                    if (taskListTab!=null) {
                        taskListTab.isActivated();
                        VM_navigateToTasks.onTaskListTabClicked(taskListTab.isActivated());
                    }
                }
                break;
            }
            case 4: {
                final HomeActivityViewModel VM_navigateToMenu = this.viewModel;
                if (VM_navigateToMenu!=null) {
                    View menuTab = this.homeIcon;
                    if (menuTab!=null) {
                        menuTab.isActivated();
                        VM_navigateToMenu.onMenuTabClicked(menuTab.isActivated());
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so flags set by another thread during
            // the view updates below are kept for the next pass rather than wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 causes work; a rebind caused by setViewModel alone (0x1) changes no views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.notificationsTabLayout.setOnClickListener(this.mCallback2);
            this.feedTab.setOnClickListener(this.mCallback4);
            this.searchTab.setOnClickListener(this.mCallback1);
            this.rootLayout.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a 0x1 left by setViewModel before the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

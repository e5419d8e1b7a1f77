/*
 * Binds the home screen's bottom navigation bar to a HomeActivityViewModel. mapBindings fills 21
 * slots: the sViewsWithIds table places views that have layout ids (slots 5 to 20), and slots 0 to
 * 4 come from binding tags. Only click listeners are bound. On a full invalidation executeBindings
 * sets four ClickListeners, and each tap reaches onClick with its listener's id. onClick then
 * reads the current view model and one icon view's activated state and passes that state to the
 * matching view model method. Replacing the view model sets a dirty bit but changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.home.ui.BottomNavigationBarConstraintLayout;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class BottomNavigationBinding extends HomeNavigationBinding implements ClickListener.ClickHandler
{
    /**
     * Maps layout view ids to binding slot numbers; mapBindings reads it to place views that have
     * ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 2. Bit 0 marks a view model change
     * and bit 1 a full rebind.
     */
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout mainLayout;
    /**
     * Ids 1 to 4 of these listeners select the case in onClick; executeBindings decides which view
     * each one is set on.
     */
    public final ClickListener callback1;
    public final ClickListener callback4;
    public final ClickListener callback2;
    public final ClickListener callback3;
    
    static {
        BottomNavigationBinding.sViewsWithIds.put(R.id.my_stuff_tab_indicator, 5);
        BottomNavigationBinding.sViewsWithIds.put(R.id.my_stuff_tab, 6);
        BottomNavigationBinding.sViewsWithIds.put(R.id.my_stuff_tab_text, 7);
        BottomNavigationBinding.sViewsWithIds.put(R.id.notifications_tab_indicator, 8);
        BottomNavigationBinding.sViewsWithIds.put(R.id.notifications_icon, 9);
        BottomNavigationBinding.sViewsWithIds.put(R.id.notifications_tab, 10);
        BottomNavigationBinding.sViewsWithIds.put(R.id.menu_navigation_my_stuff_notifications_badge, 11);
        BottomNavigationBinding.sViewsWithIds.put(R.id.notifications_tab_text, 12);
        BottomNavigationBinding.sViewsWithIds.put(R.id.plus_button_layout, 13);
        BottomNavigationBinding.sViewsWithIds.put(R.id.plus_button, 14);
        BottomNavigationBinding.sViewsWithIds.put(R.id.task_list_indicator, 15);
        BottomNavigationBinding.sViewsWithIds.put(R.id.task_list_tab, 16);
        BottomNavigationBinding.sViewsWithIds.put(R.id.task_list_tab_text, 17);
        BottomNavigationBinding.sViewsWithIds.put(R.id.menu_tab_indicator, 18);
        BottomNavigationBinding.sViewsWithIds.put(R.id.menu_tab, 19);
        BottomNavigationBinding.sViewsWithIds.put(R.id.menu_tab_text, 20);
    }
    
    public BottomNavigationBinding(@NonNull final View root, final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, BottomNavigationBinding.sViewsWithIds));
    }

    private BottomNavigationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 is the bar itself; the other slots are passed to the superclass in its parameter
        // order.
        super(bindingComponent, root, (BottomNavigationBarConstraintLayout)bindings[0], (TallatiaFontTextView)bindings[11], (AppCompatImageView)bindings[19], (ConstraintLayout)bindings[4], (AppCompatImageView)bindings[6], (ConstraintLayout)bindings[1], (AppCompatImageView)bindings[10], (AppCompatImageView)bindings[14], (AppCompatImageView)bindings[16], (ConstraintLayout)bindings[3]);
        final BottomNavigationBarConstraintLayout bottomNavigationBar = (BottomNavigationBarConstraintLayout)bindings[0];
        final TallatiaFontTextView notificationsBadge = (TallatiaFontTextView)bindings[11];
        final AppCompatImageView menuTab = (AppCompatImageView)bindings[19];
        final View menuTabIndicator = (View)bindings[18];
        final ConstraintLayout menuTabLayout = (ConstraintLayout)bindings[4];
        final AppCompatTextView menuTabText = (AppCompatTextView)bindings[20];
        final AppCompatImageView myStuffTab = (AppCompatImageView)bindings[6];
        final View myStuffTabIndicator = (View)bindings[5];
        final ConstraintLayout myStuffTabLayout = (ConstraintLayout)bindings[1];
        final AppCompatTextView myStuffTabText = (AppCompatTextView)bindings[7];
        final ConstraintLayout notificationsIcon = (ConstraintLayout)bindings[9];
        final AppCompatImageView notificationsTab = (AppCompatImageView)bindings[10];
        final View notificationsTabIndicator = (View)bindings[8];
        final AppCompatTextView notificationsTabText = (AppCompatTextView)bindings[12];
        final AppCompatImageView plusButton = (AppCompatImageView)bindings[14];
        final LinearLayout plusButtonLayout = (LinearLayout)bindings[13];
        final View taskListIndicator = (View)bindings[15];
        final AppCompatImageView taskListTab = (AppCompatImageView)bindings[16];
        final AppCompatTextView taskListTabText = (AppCompatTextView)bindings[17];
        // Slot 3 is passed as the task list tab layout and gets the callback 3 listener.
        // Stays all-ones until invalidateAll sets the mask to bit 2.
        this.dirtyFlags = -1L;
        // Clears the binding markers left on the views that mapBindings located by tag.
        this.bottomNavigationBar.setTag((Object)null);
        (this.mainLayout = (ConstraintLayout)bindings[2]).setTag((Object)null);
        this.feedTab.setTag((Object)null);
        this.searchTab.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        // Registers this binding on the root view so it can be looked up from the view.
        root.setTag(R.id.dataBinding, (Object)this);
        this.callback1 = new ClickListener(this, 1);
        this.callback4 = new ClickListener(this, 4);
        this.callback2 = new ClickListener(this, 2);
        this.callback3 = new ClickListener(this, 3);
        // Marks everything dirty and schedules the first bind.
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting exactly 2 replaces whatever was pending; bit 1 is the only bit
            // executeBindings tests.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        // No observable fields are bound, so field changes never mark anything dirty.
        return false;
    }
    
    @Override
    public final void setViewModel(final HomeActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the property id passed and schedules a rebind. Because
        // executeBindings never tests bit 0, no view changes here, and taps pick up the new model
        // when they happen.
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void onClick(final View view, final int n) {
        // Each case does nothing if the view model or the view it reads is null; the boolean
        // passed is that view's activated state at tap time.
        switch (n) {
            case 4: {
                final HomeActivityViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 4 comes from callback4, which is set on feedTab, but the state passed is
                    // homeIcon's.
                    final View menuTab = this.homeIcon;
                    if (menuTab != null) {
                        menuTab.isActivated();
                        viewModel.onMenuTabClicked(menuTab.isActivated());
                    }
                }
                break;
            }
            case 3: {
                final HomeActivityViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    // Id 3 comes from rootLayout's listener and passes menuIcon's activated state.
                    final View taskListTab = this.menuIcon;
                    if (taskListTab != null) {
                        taskListTab.isActivated();
                        viewModel2.onTaskListTabClicked(taskListTab.isActivated());
                    }
                }
                break;
            }
            case 2: {
                final HomeActivityViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    // Id 2 comes from mainLayout's listener and passes notificationsIcon's
                    // activated state.
                    final View notificationsTab = this.notificationsIcon;
                    if (notificationsTab != null) {
                        notificationsTab.isActivated();
                        final boolean b3 = notificationsTab.isActivated();
                        // The view model logs the tap before the tab handler runs.
                        viewModel3.onNotificationsTabClicked(b3);
                    }
                }
                break;
            }
            case 1: {
                final HomeActivityViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    // Id 1 comes from searchTab's listener and passes searchIcon's activated
                    // state.
                    final View myStuffTab = this.searchIcon;
                    if (myStuffTab != null) {
                        myStuffTab.isActivated();
                        final boolean b4 = myStuffTab.isActivated();
                        // A selected and shown my stuff tab is reloaded; in any other case the tap
                        // is handled as a tab click (both decided by the view model).
                        viewModel4.onMyStuffTabClicked(b4);
                    }
                }
                break;
            }
        }
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset under the lock, so bits set during the bind are kept for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full invalidation rewires the listeners. Example: after setViewModel alone the
        // mask is 1, and 1 & 2 == 0, so nothing is done.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.mainLayout.setOnClickListener(this.callback2);
            this.feedTab.setOnClickListener(this.callback4);
            this.searchTab.setOnClickListener(this.callback1);
            this.rootLayout.setOnClickListener(this.callback3);
        }
    }
}

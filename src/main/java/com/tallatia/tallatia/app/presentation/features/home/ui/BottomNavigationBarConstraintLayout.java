/*
 * Turns a horizontal layout into a bottom navigation bar with four tabs: my stuff, notifications,
 * task list and menu. Each tab has an icon, a label and an indicator. After inflation,
 * onFinishInflate looks up every child by id and activates the my-stuff icon. Later,
 * setActiveSection activates one icon and its label and shows only that tab's indicator. The
 * active tab is read back from the icons' activated state. It is saved in SavedState and reapplied
 * on restore. The location getters give window bounds of tab icons to other code.
 */
package com.tallatia.tallatia.app.presentation.features.home.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.tallatia.tallatia.R;

import app.models.User;

import logging.Logger2;

import app.util.ViewBounds;

import util.RoundedOutlineProvider;

public class BottomNavigationBarConstraintLayout extends LinearLayoutCompat {

    /**
     * The icons' activated flags are the only record of which section is active; these fields stay
     * null until onFinishInflate runs.
     */
    public AppCompatImageView myStuffTab;
    public AppCompatImageView notificationsTab;
    public AppCompatImageView taskListTab;
    public AppCompatImageView menuTab;

    public View myStuffTabText;
    public View notificationsTabText;
    public View taskListTabText;
    public View menuTabText;

    /**
     * An indicator is VISIBLE only for the active tab and GONE otherwise, so hidden ones take no
     * layout space.
     */
    public View myStuffTabIndicator;
    public View notificationsTabIndicator;
    public View taskListIndicator;
    public View menuTabIndicator;

    public View menuLayout;

    public BottomNavigationBarConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Section indexes shared by setActiveSection, getActiveSection and SavedState.activeSection.
     */
    private static final int MY_STUFF = 0, NOTIFICATIONS = 1, TASK_LIST = 2, MENU = 3;

    /**
     * Tests the icons in a fixed order and returns the first activated one, so if both my stuff
     * and menu were activated it returns 0; with none activated it returns -1.
     */
    private int getActiveSection() {
        if (myStuffTab.isActivated())
            return MY_STUFF;

        if (notificationsTab.isActivated())
            return NOTIFICATIONS;

        if (taskListTab.isActivated())
            return TASK_LIST;

        if (menuTab.isActivated())
            return MENU;

        return -1;
    }

    /**
     * An index outside 0..3 deactivates all four tabs and hides every indicator; calling this
     * before onFinishInflate throws because the views are still null.
     */
    public final void setActiveSection(int index) {

        myStuffTab.setActivated(index == MY_STUFF);
        notificationsTab.setActivated(index == NOTIFICATIONS);
        taskListTab.setActivated(index == TASK_LIST);
        menuTab.setActivated(index == MENU);

        myStuffTabText.setActivated(index == MY_STUFF);
        notificationsTabText.setActivated(index == NOTIFICATIONS);
        taskListTabText.setActivated(index == TASK_LIST);
        menuTabText.setActivated(index == MENU);

        // Visibility is read back from the icon state just set above, so the indicators always
        // agree with index.
        if (myStuffTab.isActivated()) {
            myStuffTabIndicator.setVisibility(View.VISIBLE);
        } else
            myStuffTabIndicator.setVisibility(View.GONE);

        if (notificationsTab.isActivated()) {
            notificationsTabIndicator.setVisibility(View.VISIBLE);
        } else
            notificationsTabIndicator.setVisibility(View.GONE);

        if (taskListTab.isActivated()) {
            taskListIndicator.setVisibility(View.VISIBLE);
        } else
            taskListIndicator.setVisibility(View.GONE);

        if (menuTab.isActivated()) {
            menuTabIndicator.setVisibility(View.VISIBLE);
        } else
            menuTabIndicator.setVisibility(View.GONE);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // register so that this view's state is automatically restored along with the inflated layout.
        setSaveEnabled(true);

        // Lookups must follow super.onFinishInflate so the children exist; an id missing from the
        // layout leaves a null that fails later in setActiveSection.
        myStuffTab = findViewById(R.id.my_stuff_tab);
        notificationsTab = findViewById(R.id.notifications_tab);
        taskListTab = findViewById(R.id.task_list_tab);
        menuTab = findViewById(R.id.menu_tab);
        AppCompatImageView plusTab = findViewById(R.id.plus_button);

        myStuffTabText = findViewById(R.id.my_stuff_tab_text);
        notificationsTabText = findViewById(R.id.notifications_tab_text);
        taskListTabText = findViewById(R.id.task_list_tab_text);
        menuTabText = findViewById(R.id.menu_tab_text);

        myStuffTabIndicator = findViewById(R.id.my_stuff_tab_indicator);
        notificationsTabIndicator = findViewById(R.id.notifications_tab_indicator);
        taskListIndicator = findViewById(R.id.task_list_indicator);
        menuTabIndicator = findViewById(R.id.menu_tab_indicator);

        menuLayout = findViewById(R.id.menu_tab_layout);

        // Only the icon is activated here; labels and indicators keep their layout state until
        // setActiveSection is called.
        myStuffTab.setActivated(true);

        // The outline is built by RoundedOutlineProvider from -5 and the card_radius dimension in
        // pixels.
        setOutlineProvider(new RoundedOutlineProvider(
                -5,
                getContext().getResources().getDimensionPixelSize(R.dimen.card_radius)));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Any exception from the super call or from the SavedState cast is caught and logged,
        // leaving the tabs as onFinishInflate set them.
        try {
            super.onRestoreInstanceState(state);

            int id = ((SavedState) state).activeSection;
            // A saved -1, meaning no active tab at save time, falls back to MY_STUFF.
            setActiveSection(id < 0 ? MY_STUFF : id);

        } catch (Exception e) {
            Logger2.log(new StringBuilder("Exception caught when restoring view: ").append(e.getMessage()).toString());
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The parent's state is wrapped so super.onRestoreInstanceState can unwrap it; payload is
        // left null here.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.activeSection = getActiveSection();

        return ss;
    }

    public View getMenuView() {
        return this.menuLayout;
    }

    public Rect getMenuLocation() {
        // Window-relative bounds of the menu icon, as computed by ViewBounds.getBoundsInWindow.
        return ViewBounds.getBoundsInWindow(menuTab);
    }

    @NonNull
    public Rect getMyStuffLocation() {
        return ViewBounds.getBoundsInWindow(myStuffTab);
    }

    @NonNull
    public Rect getGalleNexLocation() {
        // Returns a new empty Rect rather than the bounds of any tab.
        return new Rect();
    }

    @NonNull
    public Rect getMyTasksLocation() {
        return ViewBounds.getBoundsInWindow(taskListTab);
    }

    /**
     * Parcel order is parent state, then activeSection, then payload; createFromParcel and
     * writeToParcel must keep the same order.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                SavedState ss = new SavedState(source);
                ss.activeSection = source.readInt();
                // User's class loader is needed to rebuild the parcelable payload.
                ss.payload = source.readParcelable(User.class.getClassLoader());
                return ss;
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int activeSection;
        public User payload;

        public SavedState(Parcel source) {
            // Reads the parent's part first, leaving the parcel positioned at activeSection.
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.activeSection);
            out.writeParcelable(this.payload, flags);
        }
    }
}

/*
 * Builds a camera-control menu that shows only the selected option when collapsed and shows every
 * option for choosing when expanded. The constructor reads styled attributes and inflates one row
 * per option label, each with the shared icon. It then leaves only the row at selectedIndex
 * visible. A tap on the collapsed menu reveals all rows, slides them in over 200 ms and highlights
 * the current one. A tap while expanded records the tapped row's index and calls collapse. When
 * that animation ends, its handler restores the single visible row, notifies the SelectionListener
 * and refreshes the flash icon.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui;

import app.dialogs.StyleAttrs;
import compat.ResourceUtils;
import ig.PageKey;
import util.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;

import java.util.ArrayList;

public class CameraOptionMenuView extends LinearLayout implements View.OnClickListener {


    //Implements onClickListener here by default
    public final LinearLayout container;
    /**
     * Index of the option that stays visible when collapsed; it indexes both the rows and tags,
     * starting at the first option.
     */
    public int selectedIndex = 0;
    public CharSequence[] options;
    public int iconResId;
    /**
     * Compared case-insensitively with "vertical"; any other value lays the menu out horizontally.
     * In tablet mode the view itself is always horizontal, but row layout and minimum touch sizes
     * still follow this value.
     */
    public String orientation = "vertical";

    /**
     * True when the view's id, applied from the layout by the View constructor, is flash_button;
     * only then does updateIconTint change icons.
     */
    public final boolean isFlashButton;
    /**
     * Tint for the flash icon when the second option is selected. When the attribute is absent the
     * constructor uses the yellow highlight resource, and with no attributes at all it stays 0.
     */
    public int highlightColor;

    /**
     * Option labels in row order, so a tapped row's tag maps back to its index; with duplicate
     * labels indexOf returns the first match.
     */
    public final ArrayList<String> tags = new ArrayList<>();
    /**
     * Set at the end of the expand branch of onClick and cleared only when the collapse animation
     * ends, so taps during that animation still take the expanded branch.
     */
    public boolean expanded = false;


    /**
     * When true, the menu is horizontal with vertical padding and animates along the x axis. It
     * also keeps the background unchanged when expanding or collapsing.
     */
    public boolean tabletMode;
    /** Size of the camera controls (activity_camera_controls_size), set by the view binding. */
    public int controlsSize;
    public boolean showTitles = true;
    /**
     * Set in onFinishInflate and applied as each row's minimum height (vertical) or width
     * (otherwise) when the menu expands.
     */
    public int minTouchSize;

    public interface SelectionListener {
        void onSelected(int index);
    }

    /**
     * Called from the collapse animation's end handler with the final selectedIndex.
     */
    public SelectionListener listener;

    public CameraOptionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // View.inflate with a non-null root attaches the layout to that root and returns it, so
        // container refers to this view and rows are added to it.
        container = (LinearLayout) inflate(getContext(), R.layout.activity_live_folder_camera_menu, this);
        if (attrs != null) {
            // Attribute indexes follow the StyleAttrs array: 0 icon, 1 highlight color, 2 option
            // labels, 3 orientation, 4 showTitles. All but the highlight color keep their field
            // defaults when absent.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, StyleAttrs.CAMERA_OPTION_MENU_VIEW, 0, 0);
            if (a.hasValue(1)) {
                highlightColor = a.getColor(1, 0);
            } else {
                highlightColor = ResourceUtils.ColorCompat.getColor(getContext(), R.color.activity_camera_yellow_highlight);
            }

            if (a.hasValue(0)) {
                iconResId = a.getResourceId(0, 0);
            }
            if (a.hasValue(2)) {
                options = a.getTextArray(2);
            }

            if (a.hasValue(3)) {
                orientation = a.getString(3);
            }

            if (a.hasValue(4)) {
                showTitles = a.getBoolean(4, true);
            }

            // Ten dp of top and bottom padding is used for every horizontal layout; a vertical
            // phone layout gets none.
            int padding = AppUtils.dpToPx(10.0F);
            tabletMode = getResources().getBoolean(R.bool.is_tablet_mode_live_camera);
            if (tabletMode) {
                container.setOrientation(HORIZONTAL);
                setOrientation(HORIZONTAL);
                setPadding(0, padding, 0, padding);
            } else {
                if (orientation.equalsIgnoreCase("vertical")) {
                    setOrientation(VERTICAL);
                    setPadding(0, 0, 0, 0);
                } else {
                    setPadding(0, padding, 0, padding);
                    setOrientation(HORIZONTAL);
                }
            }
        }

        // Skipped when no labels were given, leaving the menu without rows.
        if (options != null && options.length > 0) {

            for (CharSequence item : options) {
                PageKey pg = new PageKey();
                pg.id = 0;
                pg.label = item.toString();

                // Added in the same order as the rows, which keeps tags aligned with child
                // indexes.
                tags.add(pg.label);


                // Inflated without a parent so the layout params built below take effect when the
                // row is added.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.activity_live_folder_camera_menu_view, null);

                ((TextView) v.findViewById(R.id.camera_option_text)).setText(pg.label);
                ((ImageView) v.findViewById(R.id.camera_option_image)).setImageResource(iconResId);
                LinearLayout.LayoutParams paramss = null;
                // A vertical menu puts icon and text side by side, left-aligned, in each row; a
                // horizontal one stacks the icon above centered text.
                if (orientation.equalsIgnoreCase("vertical")) {

                    paramss = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    paramss.gravity = Gravity.CENTER;
                    ((LinearLayout) v.findViewById(R.id.camera_option_root_layout)).setOrientation(LinearLayout.HORIZONTAL);
                    ((LinearLayout.LayoutParams) v.findViewById(R.id.camera_option_text).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    ((LinearLayout.LayoutParams) v.findViewById(R.id.camera_option_image).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

                } else {

                    paramss = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    paramss.gravity = Gravity.CENTER;
                    ((LinearLayout) v.findViewById(R.id.camera_option_root_layout)).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout.LayoutParams) v.findViewById(R.id.camera_option_text).getLayoutParams()).gravity = Gravity.CENTER;
                    ((LinearLayout.LayoutParams) v.findViewById(R.id.camera_option_image).getLayoutParams()).gravity = Gravity.CENTER;

                }

                // Each row routes taps to this view's onClick, and its tag carries the label used
                // to find its index.
                v.setOnClickListener(this);
                v.setTag(pg.label);
                container.addView(v, paramss);

            }
        }

        // Read here because the id comes from the layout attributes applied by the View
        // constructor.
        isFlashButton = getId() == R.id.flash_button;


        // Shows only the first row at start, since selectedIndex is still 0, and applies its title
        // rule.
        for (int i = 0; i < container.getChildCount(); i++) {

            View v = container.getChildAt(i);

            if (i == selectedIndex) {
                v.setVisibility(VISIBLE);
                setOffTitleVisibility(v);
            } else {
                v.setVisibility(GONE);
            }
        }
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        getResources().getDimensionPixelSize(R.dimen.activity_camera_controls_size);
        // Minimum row size used when expanding.
        minTouchSize = getResources().getDimensionPixelSize(R.dimen.min_touch_target_size);
    }

    @Override
    public final void onClick(View v) {

        // Second tap: the tapped row becomes the selection, then the menu collapses. A row whose
        // tag is not a String leaves the selection unchanged.
        if (expanded) {
            if (v.getTag() != null && v.getTag() instanceof String) {
                String title = (String) v.getTag();
                selectedIndex = tags.indexOf(title);

            }
            collapse();
        } else {

            // Reveals every row with its title, regardless of showTitles or an Off label, and
            // enforces the minimum touch size along the menu's axis.
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                view.setVisibility(VISIBLE);
                view.findViewById(R.id.camera_option_text).setVisibility(VISIBLE);
                if (orientation.equalsIgnoreCase("vertical")) {
                    view.setMinimumHeight(minTouchSize);
                } else {
                    view.setMinimumWidth(minTouchSize);
                }
            }

            // Each animation starts the container displaced by its full measured size and slides
            // it to rest over 200 ms. It comes from the right in tablet mode, from above when
            // vertical and from the left otherwise; a 300 px wide tablet menu begins 300 px to the
            // right.
            if (tabletMode) {
                Animation animation = new TranslateAnimation(container.getMeasuredWidth(), 0, 0, 0);
                animation.setDuration(200);
                animation.setInterpolator(new DecelerateInterpolator());
                container.startAnimation(animation);
            } else {
                if (orientation.equalsIgnoreCase("vertical")) {
                    Animation animation = new TranslateAnimation(0, 0, -container.getMeasuredHeight(), 0);
                    animation.setDuration(200);
                    animation.setInterpolator(new DecelerateInterpolator());
                    container.startAnimation(animation);
                } else {
                    Animation animation = new TranslateAnimation(-container.getMeasuredWidth(), 0, 0, 0);
                    animation.setDuration(200);
                    animation.setInterpolator(new DecelerateInterpolator());
                    container.startAnimation(animation);

                }
            }

            // Clears every icon and whitens every title so that only the selected row, restyled
            // below, shows an icon.
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                ((TextView) view.findViewById(R.id.camera_option_text)).setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), R.color.white));
                ((ImageView) view.findViewById(R.id.camera_option_image)).setImageResource(0);
            }

            // Uses this view's own children, the same ones container holds.
            View v2 = getChildAt(selectedIndex);

            if (v2 != null) {
                ((TextView) v2.findViewById(R.id.camera_option_text)).setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), R.color.activity_camera_yellow_highlight));
                AppUtils.setImageWithTint(((ImageView) v2.findViewById(R.id.camera_option_image)), iconResId, ResourceUtils.ColorCompat.getColor(getContext(), R.color.activity_camera_yellow_highlight));
            }

            // A background is drawn behind the open menu only on phones; collapse makes it
            // transparent again.
            if (!tabletMode) {
                if (orientation.equalsIgnoreCase("vertical")) {
                    setBackgroundResource(R.drawable.activity_camera_menu_view_background);
                } else {
                    setBackgroundResource(R.drawable.activity_camera_menu_view_background_horizontal);
                }
            }

            expanded = true;
        }
    }

    /**
     * Slides the container back so that only a first-row-sized slot stays in place, then restores
     * the collapsed state when the animation ends. For a 300 px tablet menu whose first row is 60
     * px wide, the translation ends 240 px to the right. A vertical menu moves up by its height
     * minus the first row's height, and a missing first row counts as size 0.
     */
    public final void collapse() {
        View v = getChildAt(0);
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                // Clearing the flag here, not when collapse starts, keeps further taps in the
                // expanded branch until the rows are reset.
                expanded = false;
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    TextView textView = (TextView) view.findViewById(R.id.camera_option_text);
                    // The selected row gets back the plain icon and white title; every other row
                    // is hidden and its icon cleared.
                    if (i == selectedIndex) {
                        view.setVisibility(VISIBLE);
                        textView.setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), R.color.white));
                        ((ImageView) view.findViewById(R.id.camera_option_image)).setImageResource(iconResId);
                        setOffTitleVisibility(view);
                    } else {
                        view.setVisibility(GONE);
                        textView = ((TextView) view.findViewById(R.id.camera_option_text));
                        textView.setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), R.color.white));
                        ((ImageView) view.findViewById(R.id.camera_option_image)).setImageResource(0);
                    }
                }

                if (!tabletMode) {
                    setBackgroundColor(ResourceUtils.ColorCompat.getColor(getContext(), android.R.color.transparent));
                }


                // The listener hears the selection only after the animation and row reset finish.
                if (listener != null) {
                    listener.onSelected(selectedIndex);
                }
                // Runs after the listener so the flash icon reflects the final selection; it
                // returns early for non-flash menus.
                updateIconTint();

            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        };
        if (tabletMode) {
            int firstButtonMeasuredWidth = v != null ? v.getMeasuredWidth() : 0;
            Animation animation = new TranslateAnimation(0, container.getMeasuredWidth() - firstButtonMeasuredWidth, 0, 0);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(animationListener);
            container.startAnimation(animation);
        } else {

            if (orientation.equalsIgnoreCase("vertical")) {
                int firstButtonMeasuredWidth = v != null ? v.getMeasuredHeight() : 0;
                Animation animation = new TranslateAnimation(0, 0, 0, -container.getMeasuredHeight() + firstButtonMeasuredWidth);
                animation.setDuration(200);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setAnimationListener(animationListener);
                container.startAnimation(animation);
            } else {

                int firstButtonMeasuredWidth = v != null ? v.getMeasuredWidth() : 0;
                Animation animation = new TranslateAnimation(0, -container.getMeasuredWidth() + firstButtonMeasuredWidth, 0, 0);
                animation.setDuration(200);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.setAnimationListener(animationListener);
                container.startAnimation(animation);
            }
        }
    }


    /** The options are spread out for choosing (rather than only the selected one showing). */
    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * Chooses a row from code without animation, listener callback or change to expanded; indexes
     * outside 0 to childCount-1 are ignored. The flash icon is refreshed before rows are shown.
     */
    public void setSelection(int index) {
        if (index >= 0 && index < getChildCount()) {
            selectedIndex = index;
            if (isFlashButton) {
                updateIconTint();
            }

            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view == null) continue;
                if (i == index) {
                    view.setVisibility(VISIBLE);
                    setOffTitleVisibility(view);
                } else {
                    view.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * Overload of View.setOnClickListener taking a SelectionListener; it only stores the listener
     * and does not replace the row click handling.
     */
    public void setOnClickListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the title of a row labelled exactly Off regardless of showTitles; other titles follow
     * showTitles.
     */
    public void setOffTitleVisibility(@NonNull View v) {

        TextView title = ((TextView) v.findViewById(R.id.camera_option_text));
        String text = title.getText().toString();

        if (text.equals("Off")) {
            title.setVisibility(GONE);
        } else if (showTitles) {
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }

    }

    /**
     * For the flash menu, sets every row's icon and tint from the selection. Index 1 gets the
     * flash icon in highlightColor, index 2 the flash-off icon in white, and any other index the
     * flash icon in white.
     */
    public final void updateIconTint() {

        if (!isFlashButton) return;

        int color = ResourceUtils.ColorCompat.getColor(getContext(), android.R.color.white);

        int iconRes;
        if (selectedIndex == 1) {
            iconRes = R.drawable.svg_live_camera_flash;
            color = highlightColor;
        } else if (selectedIndex == 2) {
            iconRes = R.drawable.svg_flash_off;
        } else {
            iconRes = R.drawable.svg_live_camera_flash;
        }

        for (int i = 0; i < container.getChildCount(); ++i) {
            ImageView icon = (ImageView) container.getChildAt(i).findViewById(R.id.camera_option_image);
            AppUtils.setImageWithTint(icon, iconRes, color);
        }
    }
}

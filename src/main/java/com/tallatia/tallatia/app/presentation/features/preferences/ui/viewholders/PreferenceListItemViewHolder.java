/*
 * Shows one preference option row with a title, a collapsible description, an info icon, an image
 * and a switch. The constructor binds the views, then attaches click handlers to the row, the name
 * area and the info icon, and gives the switch a SwitchCheckedListener built with this holder.
 * toggleDescription flips the description, and when a selection listener and an EnumOption tag are
 * present it adds or removes the option's value in the expandedKeys list of the listener's owner.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EnumOption;
import com.squareup.picasso.Picasso;

import fg.SelectionModel;

import g3.ResourceHelper;

import java.util.ArrayList;

import kg.ItemViewClickListener;
import kg.SwitchCheckedListener;

import la.DimensionUtils;

import ra.ClickHandler;
import ra.InfoClickHandler;

import wj.AppUtils;

public class PreferenceListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.list_item_preference_item_name_layout)
    LinearLayout linearLayout;
    @BindView(R.id.preference_info_icon)
    ImageView infoIcon;
    @BindView(R.id.preference_list_switch)
    SwitchCompat switchCompat;
    @BindView(R.id.preferences_desc_text_view)
    TextView descTextView;
    @BindView(R.id.list_item_preference_item_switch_image_view)
    ImageView imageView;
    @BindView(R.id.preference_list_name_text_view)
    TextView titleTextView;

    /**
     * Optional; when it is set, toggleDescription casts it to SelectionModel and updates its
     * owner's expanded list, so any other implementation throws ClassCastException there.
     */
    public SelectionSink selectionListener;

    public boolean isSwitchOn;
    public final SwitchCheckedListener checkedChangeListener;
    public static final int DEFAULT_FLAG = 0;

    public PreferenceListItemViewHolder(View view) {

        super(view);

        // Must come before the listener calls below, which use switchCompat, linearLayout and
        // infoIcon, all null until bound.
        ButterKnife.bind(this, view);

        view.setOnClickListener(new ItemViewClickListener());

        checkedChangeListener = new SwitchCheckedListener(this);
        switchCompat.setOnCheckedChangeListener(checkedChangeListener);

        linearLayout.setOnClickListener(new ClickHandler(6, this));

        infoIcon.setOnClickListener(new InfoClickHandler(8, this));
    }

    public final void setTitle(@NonNull final String title) {
        titleTextView.setText(title);
    }

    /**
     * The text is set but kept hidden, so a new description starts collapsed until showDescription
     * or toggleDescription reveals it.
     */
    public final void setDescription(@NonNull final String description) {

        descTextView.setText(description);
        descTextView.setVisibility(View.GONE);
    }

    /**
     * Also makes the switch visible; the listener is detached around setChecked so this change
     * made in code is not reported as a user toggle.
     */
    public final void setChecked(final boolean isChecked) {

        switchCompat.setVisibility(View.VISIBLE);
        switchCompat.setOnCheckedChangeListener(null);

        if (isChecked) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
        switchCompat.setOnCheckedChangeListener(checkedChangeListener);
    }

    public final void setClickable(boolean enabled) {
        linearLayout.setClickable(enabled);
    }

    public final void hideDescription() {
        descTextView.setVisibility(View.GONE);
    }

    public final void showDescription() {
        descTextView.setVisibility(View.VISIBLE);
    }

    public final void hideInfoIcon() {
        infoIcon.setVisibility(View.GONE);
    }

    public final void showInfoIcon() {
        infoIcon.setVisibility(View.VISIBLE);
    }

    public final void setIcon(final int resId) {

        imageView.getLayoutParams().height = DimensionUtils.getDimensionPixelSize(itemView, R.dimen.icon_size_standard);
        imageView.getLayoutParams().width = DimensionUtils.getDimensionPixelSize(itemView, R.dimen.icon_size_standard);

        // The cast assumes the image sits in a ConstraintLayout; the margins are 15 dp on the left
        // and 10 dp on the right, converted to pixels.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();

        layoutParams.leftMargin = AppUtils.dpToPx(15.0F);
        layoutParams.rightMargin = AppUtils.dpToPx(10.0F);

        // Setting the params again makes the view request a new layout; editing the object alone
        // does not.
        imageView.setLayoutParams(layoutParams);

        final int imageColor = ResourceHelper.getColor(itemView.getContext(), R.color.icon_color);
        AppUtils.setImageResourceWithTint(imageView, resId, imageColor);
    }

    public final void resetTitleMargin() {

        // Assumes the title sits in a LinearLayout; only the left margin is zeroed.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
        layoutParams.leftMargin = 0;
        titleTextView.setLayoutParams(layoutParams);
    }

    /**
     * Loads the image at url into the same image view that setIcon uses, and shows the placeholder
     * while the load is pending.
     */
    public final void setDetails(final String url) {

        Picasso.with(itemView.getContext())
                .load(url)
                .placeholder(R.drawable.circle_user_standard_with_white_bg)
                .into(imageView);

    }

    public static void toggleDescription(final PreferenceListItemViewHolder viewHolder) {

        // Only GONE counts as collapsed; an INVISIBLE description takes the else branch and
        // becomes GONE.
        if (viewHolder.descTextView.getVisibility() == View.GONE) {

            viewHolder.descTextView.setVisibility(View.VISIBLE);

            if (null != viewHolder.selectionListener) {
                if (null != viewHolder.itemView.getTag()) {
                    if (viewHolder.itemView.getTag() instanceof EnumOption) {
                        // The option's value is the key; add appends it even if the value is
                        // already listed.
                        final String value = ((EnumOption) viewHolder.itemView.getTag()).getValue();
                        // remember which option descriptions are expanded
                        ((ArrayList) ((SelectionModel) viewHolder.selectionListener).owner.state.expandedKeys).add(value);
                    }
                }
            }
        } else {

            viewHolder.descTextView.setVisibility(View.GONE);

            if (null != viewHolder.selectionListener) {
                if (null != viewHolder.itemView.getTag()) {
                    if (viewHolder.itemView.getTag() instanceof EnumOption) {
                        // remove(Object) deletes only the first matching entry, and deletes
                        // nothing if the value was never added.
                        final String value = ((EnumOption) viewHolder.itemView.getTag()).getValue();
                        ((ArrayList) ((SelectionModel) viewHolder.selectionListener).owner.state.expandedKeys).remove(value);
                    }
                }
            }
        }
    }

    /**
     * Declares no methods; toggleDescription uses it only through the SelectionModel cast.
     */
    public interface SelectionSink {
    }

}

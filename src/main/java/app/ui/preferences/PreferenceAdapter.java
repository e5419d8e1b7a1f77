/*
 * Binds preference rows from PreferenceDomainState, one per entry in state.sites, each with a
 * switch, a title, an optional subtitle and an icon. onCreateViewHolder stores each row's original
 * icon size, margins and drawable in view tags. onBindViewHolder first restores those defaults on
 * the recycled row, then applies the per-item changes. The switch is on when the item's key
 * appears in the mode value, which is either a plain list or a parsed JSON object with a "values"
 * list. PreferenceClickListener edits state.names, which keeps a row's subtitle visible on later
 * binds.
 */
package app.ui.preferences;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import app.databinding.SettingRowBinding;
import app.presentation.subscribers.PreferenceDomainState;
import app.shortcuts.ShortcutViewUtils;
import app.ui.preferences2.SwitchViewHolder;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import util.AppUtils;
import util.ItemType;
import com.google.gson.internal.LinkedTreeMap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class PreferenceAdapter extends RecyclerView.Adapter {

    public final PreferenceDomainState state;
    public PreferenceListener listener;
    /**
     * This is set once any row starts a Picasso load and is never cleared. From then on every bind
     * cancels the icon's pending request, so a late image meant for an earlier item cannot land on
     * a reused row.
     */
    private boolean iconLoadStarted;

    public PreferenceAdapter(final PreferenceDomainState state) {
        this.state = state;
    }

    @Override
    public int getItemCount() {
        return state.sites.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final SwitchViewHolder holder0 = (SwitchViewHolder) holder;
        final EnumeratedValuesItem item = state.sites.get(position);

        holder0.itemView.setTag(item);
        holder0.binding.contentLayout.setClickable(true);
        holder0.binding.arrowImage.setVisibility(View.VISIBLE);

        holder0.binding.titleText.setText(item.getPrettyName());

        holder0.binding.subtitleText.setText(item.description);
        // The subtitle starts hidden; the selected and state.names checks near the end of this
        // method decide its final visibility, so their order matters.
        holder0.binding.subtitleText.setVisibility(View.GONE);

        // Restore the row's layout defaults and drop any pending load from a previous binding.
        if (iconLoadStarted) {
            Picasso.get().cancelRequest(holder0.binding.iconImage);
        }
        // The tag order is width, height, left margin, right margin, title left margin, as built
        // in onCreateViewHolder. The reset is needed because the item-type branch below shrinks
        // the title margin and resizes the icon on a holder that may be reused.
        final int[] iconDefaults = (int[]) holder0.binding.iconImage.getTag();
        final LinearLayout.LayoutParams titleDefaults = (LinearLayout.LayoutParams) holder0.binding.titleText.getLayoutParams();
        titleDefaults.leftMargin = iconDefaults[4];
        holder0.binding.titleText.setLayoutParams(titleDefaults);
        final ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) holder0.binding.iconImage.getLayoutParams();
        iconParams.width = iconDefaults[0];
        iconParams.height = iconDefaults[1];
        iconParams.leftMargin = iconDefaults[2];
        iconParams.rightMargin = iconDefaults[3];
        holder0.binding.iconImage.setLayoutParams(iconParams);
        // The titleText tag holds the icon's original drawable, so rows without a URL or item type
        // fall back to it instead of showing a previous row's image.
        holder0.binding.iconImage.setImageDrawable((Drawable) holder0.binding.titleText.getTag());

        //Load the icon if there is one, otherwise use the item type icon
        if (AppUtils.isNotBlank(item.iconUrl)) {
            iconLoadStarted = true;
            Picasso.get()
                    .load(item.iconUrl)
                    .placeholder(R.drawable.circle_user_standard_with_white_bg)
                    .into(holder0.binding.iconImage, null);
        } else if (state.mode.getKey().equalsIgnoreCase("bubbling_up_item_types")) {

            // ItemType.valueOf needs the upper-cased key to match a constant name exactly; any
            // other key makes it throw IllegalArgumentException.
            final String itemType = item.getKey().toUpperCase();
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder0.binding.titleText.getLayoutParams();
            // Icon sizing and margins are set only in this branch; other branches use the
            // defaults restored above.
            params.leftMargin = 0;
            holder0.binding.titleText.setLayoutParams(params);
            final int iconResourceId = ((MyStuffItem.getIconResource(ItemType.valueOf(itemType))));
            holder0.binding.iconImage.getLayoutParams().height = holder0.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.icon_size_standard);
            holder0.binding.iconImage.getLayoutParams().width = holder0.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.icon_size_standard);
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder0.binding.iconImage.getLayoutParams();
            layoutParams.leftMargin = AppUtils.dpToPx(15.0F);
            layoutParams.rightMargin = AppUtils.dpToPx(10.0F);
            // The height and width written into the same params object above take effect here,
            // together with the 15dp and 10dp margins.
            holder0.binding.iconImage.setLayoutParams(layoutParams);
            AppUtils.setImageWithTint(holder0.binding.iconImage, iconResourceId, ContextCompat.getColor(holder0.itemView.getContext(), R.color.icon_color));
        }

        //Check if description is empty or not
        if (AppUtils.isNotBlank(item.description)) {
            holder0.binding.arrowImage.setVisibility(View.VISIBLE);
            holder0.binding.contentLayout.setClickable(true);
        } else {
            holder0.binding.arrowImage.setVisibility(View.GONE);
            holder0.binding.subtitleText.setVisibility(View.GONE);
            holder0.binding.contentLayout.setClickable(false);
        }

        //Set the switch on or off
        final ArrayList<String> formattedValue = new ArrayList<>();
        // The mode value is untyped, so both shapes are checked. Example: a value parsed from
        // {"values":["a","b"]} arrives as a LinkedTreeMap, its list is copied, and an item with
        // key "b" gets the switch on. Any other value type leaves the list empty, so every switch
        // is off.
        if (state.mode.getValue() instanceof ArrayList) {
            formattedValue.addAll((ArrayList<String>) state.mode.getValue());
        } else if (state.mode.getValue() instanceof LinkedTreeMap) {
            final LinkedTreeMap formattedJsonValue = (LinkedTreeMap) state.mode.getValue();
            final ArrayList<String> listValues = (ArrayList<String>) formattedJsonValue.get("values");

            formattedValue.addAll(listValues);
        }
        //If the formatted JSON contains the specific domain, set the switch on.

        if (formattedValue.contains(item.getKey())) {
            holder0.setSwitchState(true);
        } else {
            holder0.setSwitchState(false);
        }

        //Show the description for selected items
        if (item.selected) {
            holder0.binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            holder0.binding.subtitleText.setVisibility(View.GONE);
        }

        // Keys added through PreferenceClickListener.addItem force the subtitle visible, even when
        // item.selected is false.
        if (state.names.contains(item.getKey())) {
            holder0.binding.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        final View view = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_preference, parent, false);
        final SettingRowBinding binding = SettingRowBinding.bind(view);
        final ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) binding.iconImage.getLayoutParams();
        // These defaults are read once per holder, straight from the inflated layout, before any
        // bind can change them; onBindViewHolder restores from them on every bind.
        binding.iconImage.setTag(new int[]{iconParams.width, iconParams.height, iconParams.leftMargin, iconParams.rightMargin,
                ((LinearLayout.LayoutParams) binding.titleText.getLayoutParams()).leftMargin});
        binding.titleText.setTag(binding.iconImage.getDrawable());

        final SwitchViewHolder holder = new SwitchViewHolder(binding);
        // Each holder gets a listener that points back to this adapter, so switch events can
        // change the shared state.names.
        holder.listener = new PreferenceClickListener(this);

        return holder;
    }

    public interface PreferenceListener {
    }
}

/*
 * RecyclerView adapter for the shortcut picker, drawing rows from the view model's mixed item
 * list. getItemViewType maps each item to a view type by its class or value. onCreateViewHolder
 * uses that type to pick a text row, a shortcut row or an empty fallback, and onBindViewHolder
 * fills the shortcut rows' data bindings. A partial rebind with a "RefreshAddIcon" payload redraws
 * only unselected rows. Shortcut row holders get the adapter as their item listener, and it passes
 * attach events on to itemListener.
 */
package app.shortcuts;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel;

import deeplink.AppShortcut;

import app.shortcut.decor.ContextHolder;
import app.shortcut.decor.ShortcutConfig;
import app.shortcut.decor.ShortcutLabelProvider;
import app.shortcut.decor.ShortcutSwipeCallback;

import app.invite2.AppShortcutViewHolder;
import app.invite2.FallbackViewHolder;

import app.ui.preferences2.BaseViewHolder;

import app.databinding.AppShortcutSelectorBinding;
import app.databinding.FontTextBinding;

import util.AppUtils;

import java.util.List;

public final class ShortcutSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShortcutSwipeCallback.ShortcutMoveHost, ShortcutItemListener {

    public final AppShortcutSelectorViewModel viewModel;
    public final ShortcutLabelProvider labels;

    /**
     * Must be set before any row reports that it is attached, because onItemAttached calls it
     * directly.
     */
    public ShortcutItemListener itemListener;

    public ShortcutSelectorAdapter(final AppShortcutSelectorViewModel model, final ShortcutLabelProvider labels) {
        this.viewModel = model;
        this.labels = labels;
    }

    @Override
    public final void onItemAttached(final AppShortcutViewHolder holder) {
        itemListener.onItemAttached(holder);
    }

    // num shortcut list items
    @Override
    public final int getItemCount() {
        return viewModel.items.size();
    }

    // determine list viewtype using object type from heterogeneous model list
    @Override
    public final int getItemViewType(final int position) {
        // View types are 4 for a ShortcutType, 2 for an AppShortcut and 1 or 3 for those Integer
        // values. Anything else gets -1, e.g. Integer 2 gives -1.
        final Object value;
        value = viewModel.items.get(position);
        if (value instanceof ShortcutType) return 4;
        if (value instanceof AppShortcut) return 2;
        if (value instanceof Integer) {
            if ((int) value == 1) return 1;
            if ((int) value == 3) return 3;
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final int type;
        type = getItemViewType(position);
        // @formatter:off
        if (type == 2) {
            // A configured shortcut row is enabled, labelled with its folder name and given its
            // shortcut data. It is selected when isTypeMissing() returns false.
            final AppShortcut shortcut;
            shortcut = (AppShortcut) viewModel.items.get(position);
            final AppShortcutViewHolder viewHolder;
            viewHolder = (AppShortcutViewHolder) holder;
            final AppShortcutSelectorBinding binding;
            binding = viewHolder.binding;
            binding.setShortcutIcon(shortcut.type);
            binding.setShortcutTarget(new ShortcutConfig(viewHolder.itemView.getContext(), viewHolder.adapter));
            binding.setEnabled(true);
            binding.setViewModel(viewHolder.viewModel);
            binding.setSelected(!shortcut.isTypeMissing());
            binding.setLabel(shortcut.folderName);
            binding.setShortcutData(shortcut);
            // invalidateAll marks every binding expression dirty, so the whole row is redrawn on
            // the next rebind.
            binding.invalidateAll();
        } else if (type == 4) {
            // A bare ShortcutType row is shown disabled and unselected. Only its icon, target and
            // view model are set on the binding.
            final ShortcutType shortcut;
            shortcut = (ShortcutType) viewModel.items.get(position);
            final AppShortcutViewHolder viewHolder;
            viewHolder = (AppShortcutViewHolder) holder;
            final AppShortcutSelectorBinding binding;
            binding = viewHolder.binding;
            binding.setShortcutIcon(shortcut);
            binding.setShortcutTarget(new ShortcutConfig(viewHolder.itemView.getContext(), viewHolder.adapter));
            binding.setEnabled(false);
            binding.setSelected(false);
            binding.setViewModel(viewHolder.viewModel);
            binding.invalidateAll();
        }
        // @formatter:on
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull final List<Object> payloads) {
        // An empty payload list means a full rebind, so the call goes on to the two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (final Object payload : payloads) {
                if (payload instanceof String && holder instanceof AppShortcutViewHolder) {
                    final AppShortcutViewHolder viewHolder;
                    viewHolder = (AppShortcutViewHolder) holder;
                    final String flag;
                    flag = (String) payload;
                    // A redraw happens only for a "RefreshAddIcon" string, compared ignoring case,
                    // on an AppShortcutViewHolder, and only while the row is not selected. All
                    // other payloads are ignored.
                    if (AppUtils.isNotBlank(flag) && flag.equalsIgnoreCase("RefreshAddIcon")) {
                        if (!viewHolder.binding.mSelected) {
                            viewHolder.binding.invalidateAll();
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        // Types 1 and 3 share a text layout, and the type value itself is passed to the binding
        // through setPosition.
        if (type == 1 || type == 3) {
            final LayoutInflater layout;
            layout = LayoutInflater.from(parent.getContext());
            final FontTextBinding binding;
            binding = FontTextBinding.inflate(layout, parent, false);
            final FallbackViewHolder viewHolder;
            final View root;
            viewHolder = new FallbackViewHolder(root = binding.getRoot());
            binding.setItem(new ContextHolder(root.getContext()));
            binding.setPosition(type);
            return viewHolder;
        } else if (type == 2 || type == 4) {
            final LayoutInflater layout;
            layout = LayoutInflater.from(parent.getContext());
            final AppShortcutSelectorBinding binding;
            binding = AppShortcutSelectorBinding.inflate(layout, parent, false);
            // Types 2 and 4 share the shortcut layout. The holder gets the view model, the labels
            // and this adapter as its listener.
            return new AppShortcutViewHolder(binding, viewModel, labels, this);
        }
        // Any other type, including -1, gets an empty preference row that onBindViewHolder leaves
        // untouched.
        return new BaseViewHolder(ShortcutViewUtils.inflateItem(parent, R.layout.list_item_preference_empty, parent, false));
    }
}

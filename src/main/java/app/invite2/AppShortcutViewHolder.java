package app.invite2;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel;

import app.databinding.AppShortcutSelectorBinding;
import app.shortcut.decor.ShortcutLabelProvider;
import app.shortcuts.ShortcutItemListener;

/**
 * A row of the app shortcut selector: one shortcut, or a bare shortcut kind. Pressing the arrow
 * handle tells the listener to start dragging the row, so shortcuts can be reordered.
 */
public final class AppShortcutViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final AppShortcutSelectorBinding binding;
    @NonNull
    public final AppShortcutSelectorViewModel viewModel;
    /** The labels the row's shortcut target is built with. */
    @NonNull
    public final ShortcutLabelProvider adapter;

    @SuppressLint("ClickableViewAccessibility")
    public AppShortcutViewHolder(@NonNull AppShortcutSelectorBinding binding,
                                 @NonNull AppShortcutSelectorViewModel viewModel,
                                 @NonNull ShortcutLabelProvider labels,
                                 @NonNull ShortcutItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.adapter = labels;
        binding.arrowIcon.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onItemAttached(this);
            }
            return false;
        });
    }
}

/*
 * Turns taps on five icon views into colour names for a ColorPopupListener. Each icon gets a
 * ClickListener carrying its own source id, and onClick maps that id to "green", "black",
 * "yellow", "blue" or "red" and passes it to actionHandler. invalidateAll and setActionHandler set
 * bits in dirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, and attaches the listeners only when bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ColorPickerPopup;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ColorPopupListener;
import callback.ClickListener;

public final class ChecklistColorBinding extends ChecklistIconsBinding implements
        ClickListener.ClickHandler {

    /**
     * All five share this binding as handler and differ only in the source id that reaches
     * onClick.
     */
    public final ClickListener greenClickCallback;
    public final ClickListener blackClickCallback;
    public final ClickListener yellowClickCallback;
    public final ClickListener blueClickCallback;
    public final ClickListener redClickCallback;
    /** The popup's colour listener, called with the tapped swatch's colour code. */
    public ColorPopupListener actionHandler;

    public ChecklistColorBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a six-slot array: slot 0 holds a ConstraintLayout and slots 1 to 5
        // hold the image views handed to the superclass.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChecklistColorBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.checkIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.dragIcon.setTag(null);
        this.editIcon.setTag(null);
        this.moreIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // These ids must match the cases in onClick. For example, a tap on checkIcon goes through
        // blackClickCallback with id 3 and reports "black".
        this.greenClickCallback = new ClickListener(this, 5);
        this.blackClickCallback = new ClickListener(this, 3);
        this.yellowClickCallback = new ClickListener(this, 4);
        this.blueClickCallback = new ClickListener(this, 1);
        this.redClickCallback = new ClickListener(this, 2);
        // Replaces the all-ones initial flags with only the listener bit, so the first pass
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is not tested in executeBindings. The handler is read at tap time, so a new one
     * takes effect on the next tap without any view change.
     */
    @Override
    public final void setActionHandler(ColorPopupListener ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    /**
     * Returns false for every change, so no change marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Unknown ids and a null actionHandler are ignored. Copying the field to a local means the
     * null check and the call see the same reference.
     */
    @Override
    public final void onClick(View view, int sourceId) {
        switch(sourceId) {
            case 5: {
                ColorPickerPopup.ColorSelectedListener actionHandler = this.actionHandler;

                if (actionHandler != null) {
                    actionHandler.onColorSelected("green");
                }
                break;
            }
            case 3: {
                ColorPickerPopup.ColorSelectedListener actionHandler = this.actionHandler;

                if (actionHandler != null) {
                    actionHandler.onColorSelected("black");
                }
                break;
            }
            case 4: {
                ColorPickerPopup.ColorSelectedListener actionHandler = this.actionHandler;

                if (actionHandler != null) {
                    actionHandler.onColorSelected("yellow");
                }
                break;
            }
            case 1: {
                ColorPickerPopup.ColorSelectedListener actionHandler = this.actionHandler;

                if (actionHandler != null) {
                    actionHandler.onColorSelected("blue");
                }
                break;
            }
            case 2: {
                ColorPickerPopup.ColorSelectedListener actionHandler = this.actionHandler;

                if (actionHandler != null) {
                    actionHandler.onColorSelected("red");
                }
                break;
            }
        }
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during binding sets fresh bits
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The pairing is fixed: check gives black, delete blue, drag green, edit red and more
        // yellow.
        if ((dirtyFlags & 0x2L) != 0) {
            this.checkIcon.setOnClickListener(blackClickCallback);
            this.deleteIcon.setOnClickListener(blueClickCallback);
            this.dragIcon.setOnClickListener(greenClickCallback);
            this.editIcon.setOnClickListener(redClickCallback);
            this.moreIcon.setOnClickListener(yellowClickCallback);
        }
    }
    // Bits: 0x1 actionHandler, 0x2 listeners
    public long dirtyFlags = 0xffffffffffffffffL;
}

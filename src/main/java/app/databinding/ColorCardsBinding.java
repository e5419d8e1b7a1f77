/*
 * Binds a row of twelve CardView swatches to a list of twelve color strings and reports taps back
 * through a handler. Setting the items or the handler sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock, parses each
 * string with Color.parseColor and paints swatch n with entry n-1. Each swatch gets its own
 * ClickListener built with id n, and onClick maps that id back to entry n-1 and passes the raw
 * string to the handler. Painting and clicks both read the list held in mItems, so both see the
 * latest setItems call.
 */
package app.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

import callbacks.ValueCallback2;
import callback.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler, so all twelve ClickListeners route into the single onClick below,
 * keyed by swatch number.
 */
public final class ColorCardsBinding extends ListBinding implements ClickListener.ClickHandler {

    /**
     * Pending work bits: 0x1 means the items changed, 0x2 the handler changed, and 0x4 a full
     * rebind. It starts with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x4 before the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final CardView cardSwatch1;
    @NonNull
    public final CardView cardSwatch10;
    @NonNull
    public final CardView cardSwatch11;
    @NonNull
    public final CardView cardSwatch12;
    @NonNull
    public final CardView cardSwatch2;
    @NonNull
    public final CardView cardSwatch3;
    @NonNull
    public final CardView cardSwatch4;
    @NonNull
    public final CardView cardSwatch5;
    @NonNull
    public final CardView cardSwatch6;
    @NonNull
    public final CardView cardSwatch7;
    @NonNull
    public final CardView cardSwatch8;
    @NonNull
    public final CardView cardSwatch9;
    /**
     * One listener per swatch, each built in the constructor with that swatch's number (1 to 12)
     * as its id; the field order here is irrelevant, only the id matters.
     */
    public final ClickListener swatchCallback5;
    public final ClickListener swatchCallback9;
    public final ClickListener swatchCallback12;
    public final ClickListener swatchCallback2;
    public final ClickListener swatchCallback6;
    public final ClickListener swatchCallback8;
    public final ClickListener swatchCallback11;
    public final ClickListener swatchCallback1;
    public final ClickListener swatchCallback4;
    public final ClickListener swatchCallback7;
    public final ClickListener swatchCallback10;
    public final ClickListener swatchCallback3;

    /**
     * The list must hold at least twelve entries, each a color string that Color.parseColor
     * accepts, because executeBindings reads indexes 0 through 11 without a size check.
     */
    @Override
    public final void setItems(@Nullable ArrayList Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
    /**
     * Only sets bit 0x2, which executeBindings never tests, so changing the handler repaints
     * nothing; onClick reads mHandler at tap time and picks up the new one.
     */
    @Override
    public final void setHandler(@Nullable ValueCallback2 Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }
    /**
     * Runs on the binding's rebind pass, not on the setter's call, so several setter calls before
     * a pass collapse into one repaint.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and zeroing under the lock means a setter that runs during this pass
        // re-marks its bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        List Items = mItems;
        // Masking with 0x5 makes the colors refresh when the items changed (0x1) or on a full
        // rebind (0x4), but not for a handler-only change (0x2).
        long itemsDirtyFlags = 0x5L & dirtyFlags;
        int color1 = 0;
        int color2 = 0;
        int color3 = 0;
        int color4 = 0;
        int color5 = 0;
        int color6 = 0;
        int color7 = 0;
        int color8 = 0;
        int color9 = 0;
        int color10 = 0;
        int color11 = 0;
        int color12 = 0;

        if (itemsDirtyFlags != 0L) {
            String itemsColor1 = null;
            String itemsColor2 = null;
            String itemsColor3 = null;
            String itemsColor4 = null;
            String itemsColor5 = null;
            String itemsColor6 = null;
            String itemsColor7 = null;
            String itemsColor8 = null;
            String itemsColor9 = null;
            String itemsColor10 = null;
            String itemsColor11 = null;
            String itemsColor12 = null;
            if (Items != null) {
                itemsColor2 = (String) Items.get(1);
                itemsColor1 = (String) Items.get(0);
                itemsColor3 = (String) Items.get(2);
                itemsColor4 = (String) Items.get(3);
                itemsColor12 = (String) Items.get(11);
                itemsColor9 = (String) Items.get(8);
                itemsColor11 = (String) Items.get(10);
                itemsColor10 = (String) Items.get(9);
                itemsColor7 = (String) Items.get(6);
                itemsColor8 = (String) Items.get(7);
                itemsColor5 = (String) Items.get(4);
                itemsColor6 = (String) Items.get(5);
            }

            // Color.parseColor turns "#RRGGBB" or "#AARRGGBB" into a packed ARGB int, for example
            // "#FF0000" becomes 0xFFFF0000; it throws IllegalArgumentException for a string it
            // does not recognise, which aborts the whole pass.
            color2 = Color.parseColor(itemsColor2);
            color1 = Color.parseColor(itemsColor1);
            color3 = Color.parseColor(itemsColor3);
            color4 = Color.parseColor(itemsColor4);
            color12 = Color.parseColor(itemsColor12);
            color9 = Color.parseColor(itemsColor9);
            color11 = Color.parseColor(itemsColor11);
            color10 = Color.parseColor(itemsColor10);
            color7 = Color.parseColor(itemsColor7);
            color8 = Color.parseColor(itemsColor8);
            color5 = Color.parseColor(itemsColor5);
            color6 = Color.parseColor(itemsColor6);
        }
        // Listeners are attached only on a full rebind, which happens at construction; the
        // listener objects are final and never change, so later item changes need not reattach
        // them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardSwatch1.setOnClickListener(this.swatchCallback1);
            this.cardSwatch10.setOnClickListener(this.swatchCallback10);
            this.cardSwatch11.setOnClickListener(this.swatchCallback11);
            this.cardSwatch12.setOnClickListener(this.swatchCallback12);
            this.cardSwatch2.setOnClickListener(this.swatchCallback2);
            this.cardSwatch3.setOnClickListener(this.swatchCallback3);
            this.cardSwatch4.setOnClickListener(this.swatchCallback4);
            this.cardSwatch5.setOnClickListener(this.swatchCallback5);
            this.cardSwatch6.setOnClickListener(this.swatchCallback6);
            this.cardSwatch7.setOnClickListener(this.swatchCallback7);
            this.cardSwatch8.setOnClickListener(this.swatchCallback8);
            this.cardSwatch9.setOnClickListener(this.swatchCallback9);
        }
        // Entry n-1 of the list colors swatch n, so with twelve entries the first string paints
        // cardSwatch1 and the twelfth paints cardSwatch12.
        if (itemsDirtyFlags != 0L) {
            this.cardSwatch1.setCardBackgroundColor(color1);
            this.cardSwatch10.setCardBackgroundColor(color10);
            this.cardSwatch11.setCardBackgroundColor(color11);
            this.cardSwatch12.setCardBackgroundColor(color12);
            this.cardSwatch2.setCardBackgroundColor(color2);
            this.cardSwatch3.setCardBackgroundColor(color3);
            this.cardSwatch4.setCardBackgroundColor(color4);
            this.cardSwatch5.setCardBackgroundColor(color5);
            this.cardSwatch6.setCardBackgroundColor(color6);
            this.cardSwatch7.setCardBackgroundColor(color7);
            this.cardSwatch8.setCardBackgroundColor(color8);
            this.cardSwatch9.setCardBackgroundColor(color9);
        }
    }
    /**
     * Any set bit counts, including the handler-only bit 0x2 that produces no view change.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Assigns rather than ORs 0x4, dropping any pending 0x1 or 0x2; nothing is lost because 0x4
     * alone repaints the colors and reattaches the listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * No observable fields are registered with the base class, so there is never a field change to
     * react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    /**
     * mapBindings fills a 13-slot array from the view tree: slot 0 is the LinearLayout root and
     * slots 1 to 12 are the swatches in number order.
     */
    public ColorCardsBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, null));
    }

    /**
     * Every view's tag is cleared after lookup, and the root is tagged with this binding under
     * R.id.dataBinding so the binding can be recovered from the root view.
     */
    private ColorCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        this.cardSwatch1 = (CardView) bindings[1];
        this.cardSwatch1.setTag(null);
        this.cardSwatch10 = (CardView) bindings[10];
        this.cardSwatch10.setTag(null);
        this.cardSwatch11 = (CardView) bindings[11];
        this.cardSwatch11.setTag(null);
        this.cardSwatch12 = (CardView) bindings[12];
        this.cardSwatch12.setTag(null);
        this.cardSwatch2 = (CardView) bindings[2];
        this.cardSwatch2.setTag(null);
        this.cardSwatch3 = (CardView) bindings[3];
        this.cardSwatch3.setTag(null);
        this.cardSwatch4 = (CardView) bindings[4];
        this.cardSwatch4.setTag(null);
        this.cardSwatch5 = (CardView) bindings[5];
        this.cardSwatch5.setTag(null);
        this.cardSwatch6 = (CardView) bindings[6];
        this.cardSwatch6.setTag(null);
        this.cardSwatch7 = (CardView) bindings[7];
        this.cardSwatch7.setTag(null);
        this.cardSwatch8 = (CardView) bindings[8];
        this.cardSwatch8.setTag(null);
        this.cardSwatch9 = (CardView) bindings[9];
        this.cardSwatch9.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The number passed to each ClickListener is the id that onClick switches on; swapping two
        // numbers here would make a tap on one swatch report another swatch's color.
        this.swatchCallback5 = new ClickListener(this, 5);
        this.swatchCallback9 = new ClickListener(this, 9);
        this.swatchCallback12 = new ClickListener(this, 12);
        this.swatchCallback2 = new ClickListener(this, 2);
        this.swatchCallback6 = new ClickListener(this, 6);
        this.swatchCallback8 = new ClickListener(this, 8);
        this.swatchCallback11 = new ClickListener(this, 11);
        this.swatchCallback1 = new ClickListener(this, 1);
        this.swatchCallback4 = new ClickListener(this, 4);
        this.swatchCallback7 = new ClickListener(this, 7);
        this.swatchCallback10 = new ClickListener(this, 10);
        this.swatchCallback3 = new ClickListener(this, 3);
                // Schedules the first pass with bit 0x4 set, which both attaches the listeners and
                // paints the colors once items are available.
                invalidateAll();
    }
    /**
     * Each case reads mItems and mHandler fresh, so a tap uses whatever was last set rather than
     * the values from the last rebind. If either is null the tap is ignored. Trace: tapping
     * cardSwatch5 fires swatchCallback5 with id 5, which passes Items.get(4) to Handler.onResult.
     */
    @Override
    public final void onClick(View v, int id) {
        switch(id) {
            case 5: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(4));
                }
                break;
            }
            case 9: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(8));
                }
                break;
            }
            case 12: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(11));
                }
                break;
            }
            case 2: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(1));
                }
                break;
            }
            case 6: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(5));
                }
                break;
            }
            case 8: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(7));
                }
                break;
            }
            case 11: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(10));
                }
                break;
            }
            case 1: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(0));
                }
                break;
            }
            case 4: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(3));
                }
                break;
            }
            case 7: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(6));
                }
                break;
            }
            case 10: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(9));
                }
                break;
            }
            case 3: {
                List Items = mItems;
                ValueCallback2 Handler = mHandler;
                boolean done = (Handler != null) && (Items != null);
                if (done) {
                    Handler.onResult(Items.get(2));
                }
                break;
            }
            // Only ids 1 to 12 are ever created, so this branch is not reached by this class's
            // listeners.
            default:
                break;
        }
    }
}

/*
 * Binds one row of the app-shortcut selector. Each of the seven setters stores a variable, sets
 * its bit in dirtyFlags, notifies its property and requests a rebind. executeBindings later reads
 * and clears those bits and recomputes only the view state whose inputs changed. The icon gets an
 * add/remove click listener and the label a modify listener; both reach onClick by source id,
 * which edits the view model's list or posts events to it. The constructor must end with
 * invalidateAll so that the first pass binds everything, listeners included.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.appshortcuts.ui.AppShortcutSelectorViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import app.shortcuts.ShortcutType;
import deeplink.AppShortcut;
import app.shortcut.decor.ShortcutConfig;
import app.shortcut.decor.ShortcutLabelProvider;
import app.util.ViewHelper;
import util.AppUtils;
import compat.ResourceUtils;
import adapters.BindingAdapters;
import callback.ClickListener;

import java.util.ArrayList;

public final class ShortcutSelectorItemBinding extends AppShortcutSelectorBinding implements ClickListener.ClickHandler {
    /**
     * Source id 1, attached to iconView, so taps there land in onClick case 1 (add or remove).
     */
    public final ClickListener removeListener;
    /**
     * Source id 2, attached to labelText for the modify action in onClick case 2.
     */
    public final ClickListener modifyListener;
    /**
     * One bit per input: 1 label, 2 shortcutIcon, 4 selected, 8 shortcutData, 16 enabled, 32
     * viewModel, 64 shortcutTarget, 128 full rebind. It starts as -1 (all bits set) and is
     * replaced by 128 in the constructor.
     */
    public long dirtyFlags = -1;

    public ShortcutSelectorItemBinding(@NonNull View view, DataBindingComponent component) {
        // mapBindings returns an array of 5 view slots, which the private constructor unpacks by
        // index into the superclass fields.
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private ShortcutSelectorItemBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(
                component, view
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (TallatiaFontTextView) bindings[4]
                , (AppCompatImageView) bindings[2]
        );
        // The tags used to locate these views are cleared once the views are captured, so they no
        // longer remain on the views.
        iconView.setTag(null);
        badgeView.setTag(null);
        labelText.setTag(null);
        arrowIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the library can recover it
        // from the view.
        view.setTag(R.id.dataBinding, this);
        modifyListener = new ClickListener(this, 2);
        removeListener = new ClickListener(this, 1);
        // Must run after both listeners exist, because the 128 bit it sets is the only trigger for
        // attaching them in executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than ORing them. That is enough because every mask in
            // executeBindings includes 128, so all outputs are recomputed on the next pass.
            dirtyFlags = 128;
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

    @Override
    public final boolean onFieldChange(int localId, int fieldId, Object object) {
        // No observable fields are registered, so field changes never cause a rebind; only the
        // setters mark the binding dirty.
        return false;
    }

    @Override
    public final void setShortcutIcon(ShortcutType Icon) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // its property id, then call requestRebind. Setting the bit first means the scheduled pass
        // is sure to see it.
        mShortcutIcon = Icon;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setShortcutData(AppShortcut Data) {
        mShortcutData = Data;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        this.mLabel = label;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setSelected(boolean Selected) {
        mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void setEnabled(boolean Enabled) {
        mEnabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void setShortcutTarget(ShortcutConfig Target) {
        mShortcutTarget = Target;
        synchronized(this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setViewModel(AppShortcutSelectorViewModel model) {
        mViewModel = model;
        synchronized(this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceModelId) {
        switch (sourceModelId) {
            case 1: {
                ShortcutType icon = mShortcutIcon;
                AppShortcut data = mShortcutData;
                boolean selected = this.mSelected;
                AppShortcutSelectorViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // When selected, the tap removes data from items and fills the gap. When not
                    // selected it adds, but only while isFull is false; a full list ignores the
                    // tap.
                    if (selected) {
                        viewModel.analytics.track("shortcut_edit_remove");
                        ArrayList<Object> items = viewModel.items;
                        // fromIndex is taken before the removal, so the posted position is where
                        // the row was. If data is not in items it is -1, and remove leaves the
                        // list unchanged.
                        int fromIndex = items.indexOf(data);
                        items.remove(data);
                        viewModel.positionEvent.post(fromIndex);
                        // This looks up the first element equal to the Integer 3, not an index.
                        // The blank AppShortcut is inserted at that position, so the list keeps
                        // its size.
                        int toIndex = items.indexOf(3);
                        items.add(toIndex, new AppShortcut());
                        viewModel.countEvent.post(toIndex);
                        viewModel.reindexShortcuts();
                        viewModel.saveShortcuts();
                        // A removal always clears isFull, so the next unselected tap can add
                        // again.
                        viewModel.isFull = false;
                        viewModel.scheduleRefresh();
                        viewModel.deepLinkEvent.post(data);
                    } else if (!viewModel.isFull) {
                        viewModel.analytics.track("shortcut_edit_add");
                        // ADD_NOTE, TALLATIA_CAMERA and GO_TO_FOLDER are not added here: the type
                        // is kept in defaultType and posted on shortcutTypeEvent. Every other type
                        // is added at once with a null second argument.
                        if (icon != ShortcutType.ADD_NOTE && icon != ShortcutType.TALLATIA_CAMERA && icon != ShortcutType.GO_TO_FOLDER) {
                            viewModel.addShortcut(icon, null);
                        } else {
                            viewModel.defaultType = icon;
                            viewModel.shortcutTypeEvent.post(icon);
                        }
                    }
                }
                break;
            }
            case 2: {
                AppShortcut data = mShortcutData;
                boolean selected = this.mSelected;
                AppShortcutSelectorViewModel viewModel = this.mViewModel;
                // Only a selected row can be modified. data is dereferenced without a null check,
                // so a selected row needs non-null shortcutData.
                if (viewModel != null && selected) {
                    ShortcutType type = data.type;
                    // Only the three types that the add path also routes through events can be
                    // modified; any other type ignores the label tap.
                    if (type == ShortcutType.ADD_NOTE || type == ShortcutType.TALLATIA_CAMERA || type == ShortcutType.GO_TO_FOLDER) {
                        viewModel.analytics.track("shortcut_edit_modify");
                        viewModel.selectedDeepLink = data;
                        viewModel.addTypeEvent.post(data.type);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.mLabel;
        ShortcutType shortcutIcon = this.mShortcutIcon;
        boolean selected = this.mSelected;
        AppShortcut shortcutData = this.mShortcutData;
        boolean enabled = this.mEnabled;
        AppShortcutSelectorViewModel viewModel = this.mViewModel;
        ShortcutConfig shortcutTarget = this.mShortcutTarget;
        // Masks per output: 211 (label, icon, enabled, target, full) for the label text; 204
        // (selected, data, target, full) for visibility and height; 228 (selected, view model,
        // target, full) for the tint; 255 matches any bit.
        long dirtyBits = dirtyFlags & 211;
        boolean bindingLabel = dirtyBits != 0;
        long dirtySelected = dirtyFlags & 204;
        long dirtyViewModel = dirtyFlags & 228;
        // isFull is read only when the tint mask matched. Otherwise foldersFull stays false, and
        // textColor is not applied in that case either.
        boolean foldersFull = dirtyViewModel != 0 && viewModel != null
                && viewModel.isFull;
        long dirtyEnabled = dirtyFlags & 255;
        int itemIcon = 0;
        // When shortcutTarget is null, these defaults are what the views receive. Visibility 0
        // equals View.VISIBLE, the height and tint become 0, the label is null and resource id 0
        // is passed for the images.
        int itemIconVisibility = 0, countdownVisibility = 0, textColor = 0, minHeight = 0, arrowVisibility = 0;
        SpannableStringBuilder spannedLabel = null;
        if (dirtyEnabled != 0) {
            if (dirtySelected != 0 && shortcutTarget != null) {
                // Short-circuit evaluation means shortcutData is dereferenced only when selected
                // is true, so an unselected row may have null data here.
                if (selected && shortcutData.isTypeMissing()) {
                    itemIconVisibility = View.GONE;
                } else {
                    itemIconVisibility = View.VISIBLE;
                }
                if (selected && !shortcutData.isTypeMissing()) {
                    arrowVisibility = View.VISIBLE;
                } else {
                    arrowVisibility = View.GONE;
                }
                final Context context = shortcutTarget.context;
                // Selected rows of the three configurable types get the folder minimum height.
                // Every other case, selected or not, gets the no-folder height.
                if (selected) {
                    ShortcutType type = shortcutData.type;
                    if (type != ShortcutType.ADD_NOTE && type != ShortcutType.TALLATIA_CAMERA
                            && type != ShortcutType.GO_TO_FOLDER) {
                        minHeight = context.getResources().getDimensionPixelSize(
                                R.dimen.app_shortcut_min_height_no_folder
                        );
                    } else {
                        minHeight = context.getResources().getDimensionPixelSize(
                                R.dimen.app_shortcut_min_height_folder
                        );
                    }
                } else {
                    minHeight = context.getResources().getDimensionPixelSize(
                            R.dimen.app_shortcut_min_height_no_folder
                    );
                }
            }
            if (dirtyViewModel != 0 && shortcutTarget != null) {
                final Context context = shortcutTarget.context;
                // Tint priority: selected wins with the remove colour, then a full list shows
                // unselected rows in primary_inactive, otherwise primary_dark.
                if (selected) {
                    textColor = ResourceUtils.Colors.getColor(context,
                            R.color.app_shortcut_remove
                    );
                } else if (foldersFull) {
                    textColor = ResourceUtils.Colors.getColor(context,
                            R.color.primary_inactive
                    );
                } else {
                    textColor = ResourceUtils.Colors.getColor(context,
                            R.color.primary_dark
                    );
                }
            }
            if (bindingLabel && shortcutTarget != null) {
                final Context context = shortcutTarget.context;
                // A null icon means an empty slot: the whole placeholder string is coloured
                // light_text, and no second line is built.
                if (shortcutIcon == null) {
                    String labelString = context.getString(R.string.label_app_shortcuts_empty);
                    SpannableStringBuilder text = new SpannableStringBuilder(labelString);
                    int labelColor = ResourceUtils.Colors.getColor(context, R.color.light_text);
                    text.setSpan(new ForegroundColorSpan(labelColor),
                            0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannedLabel = text;
                } else {
                    ShortcutLabelProvider resolver = shortcutTarget.callback;
                    Context resolverContext = resolver.context;
                    String short1;
                    // label per shortcut type, selected by ordinal
                    switch (shortcutIcon.ordinal()) {
                        case 5:
                            short1 = resolverContext.getResources().getString(R.string.plus_menu_camera);
                            break;
                        case 6:
                            short1 = resolverContext.getResources().getString(R.string.app_shortcut_add_note);
                            break;
                        case 7:
                            short1 = resolverContext.getResources().getString(R.string.app_shortcut_go_to_folder);
                            break;
                        case 0:
                            short1 = resolverContext.getResources().getString(R.string.app_shortcut_search_my_stuff);
                            break;
                        case 1:
                            short1 = resolverContext.getResources().getString(R.string.label_my_feed);
                            break;
                        case 2:
                            short1 = resolverContext.getResources().getString(R.string.app_shortcut_go_to_recents);
                            break;
                        case 3:
                            short1 = resolverContext.getResources().getString(R.string.app_shortcut_go_to_favs);
                            break;
                        case 4:
                            short1 = resolverContext.getResources().getString(R.string.menu_review_later);
                            break;
                        default:
                            short1 = "";
                            break;
                    }
                    // A non-blank label becomes a second line after a newline, and camera and note
                    // types prefix it with their own phrase and a space. For ADD_NOTE with label
                    // Work, the text is the add-note string, a newline, the add-note-to phrase, a
                    // space and Work.
                    if (AppUtils.isNotBlank(label)) {
                        short1 += "\n";
                        if (shortcutIcon == ShortcutType.TALLATIA_CAMERA) {
                            short1 += context.getResources().getString(
                                    R.string.app_shortcut_tallatia_camera_in
                            ) + " ";
                        } else if (shortcutIcon == ShortcutType.ADD_NOTE) {
                            short1 += context.getResources().getString(
                                    R.string.app_shortcut_add_note_to
                            ) + " ";
                        }
                        short1 += label;
                    }
                    SpannableStringBuilder text = new SpannableStringBuilder(short1);
                    // Styling runs from the first newline to the end of the text. The second line
                    // is 14 dp and error_red when enabled, primary otherwise, while the first line
                    // keeps the view's own style.
                    if (short1.contains("\n")) {
                        int labelAdditionalColorId = enabled ? R.color.error_red : R.color.primary;
                        final int labelAdditionalColor = ResourceUtils.Colors.getColor(context, labelAdditionalColorId);
                        text.setSpan(new ForegroundColorSpan(labelAdditionalColor),
                                short1.indexOf('\n'),
                                short1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        text.setSpan(new AbsoluteSizeSpan(14, true),
                                short1.indexOf('\n'),
                                short1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                    spannedLabel = text;
                }
            }
            // Mask 196 covers selected, target and a full rebind. A selected row shows the minus
            // icon, an unselected one the plus icon.
            if ((dirtyFlags & 196) != 0 && shortcutTarget != null) {
                if (selected) {
                    itemIcon = R.drawable.minus_standard;
                } else {
                    itemIcon = R.drawable.plus_standard;
                }
            }
            // countdownVisibility holds the drawable id for the shortcut type, or 0 for a null
            // icon or any unlisted type; it is shown in arrowIcon below.
            if ((dirtyFlags & 194) != 0 && shortcutTarget != null) {
                if (shortcutIcon == null) {
                    countdownVisibility = 0;
                } else {
                    switch (shortcutIcon) {
                        case TALLATIA_CAMERA:
                            countdownVisibility = R.drawable.camera_standard;
                            break;
                        case ADD_NOTE:
                            countdownVisibility = R.drawable.memo_pad_standard;
                            break;
                        case GO_TO_FOLDER:
                            countdownVisibility = R.drawable.folder_closed_standard;
                            break;
                        case SEARCH_MY_STUFF:
                            countdownVisibility = R.drawable.magnifying_glass_standard;
                            break;
                        case BUBBLING_UP:
                            countdownVisibility = R.drawable.rss_standard;
                            break;
                        case GO_TO_RECENTS:
                            countdownVisibility = R.drawable.clock_standard;
                            break;
                        case GO_TO_FAVORITES:
                            countdownVisibility = R.drawable.star_standard;
                            break;
                        case GO_TO_REVIEW_LATER:
                            countdownVisibility = R.drawable.review_later_standard;
                            break;
                        default:
                            countdownVisibility = 0;
                            break;
                    }
                }
            }
        }
        // Only a full rebind attaches the listeners. They never change afterwards, so later passes
        // skip this step.
        if ((dirtyFlags & 128) != 0) {
            iconView.setOnClickListener(removeListener);
            labelText.setOnClickListener(modifyListener);
        }
        if (dirtySelected != 0) {
            // itemIconVisibility drives both iconView and arrowIcon, while arrowVisibility drives
            // badgeView.
            iconView
                    .setVisibility(itemIconVisibility);
            arrowIcon
                    .setVisibility(itemIconVisibility);
            badgeView.setVisibility(arrowVisibility);
            labelText.setMinimumHeight(minHeight);
        }
        if ((dirtyFlags & 196) != 0) {
            ViewHelper.setImageResourceLogged(
                    this.iconView, itemIcon
            );
        }
        // setBackgroundTintList exists from API 21, so older devices skip the tint.
        if (dirtyViewModel != 0 && ViewDataBinding.SDK_INT >= 21) {
            iconView.setBackgroundTintList(ColorStateList.valueOf(textColor));
        }
        if (bindingLabel) {
            // The label is replaced whenever its mask matched, even with a null spannedLabel when
            // shortcutTarget is null.
            BindingAdapters.setSpannedText(this.labelText, spannedLabel);
        }
        if ((dirtyFlags & 194) != 0) {
            ViewHelper.setImageResourceLogged(
                    this.arrowIcon, countdownVisibility
            );
        }
    }
}

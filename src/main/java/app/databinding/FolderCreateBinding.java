/*
 * Binds a FolderCreateViewModel and a Resource state onto the text view, switch and toolbar held
 * by FolderCreateFragmentBinding. Each setter stores its value, sets one dirty bit under the
 * instance lock and requests a rebind. executeBindings later snapshots and clears those bits,
 * derives every value, then writes only the views whose inputs changed. Bit 1 is the view model,
 * bit 2 the state and bit 4 comes from invalidateAll. The state's error field is used as a Context
 * and its data field as a UiStyle, so both must hold those types whenever a state is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters2;
import app.errors.Resource;
import util.AppUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.mystuff.alerts.foldercreate.FolderCreateViewModel;
import com.google.android.material.appbar.MaterialToolbar;

import compat.ResourceUtils;

public final class FolderCreateBinding extends FolderCreateFragmentBinding {
    /**
     * Maps layout ids that carry no binding expression to their slots in the view array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at 0, so nothing is pending until a setter or invalidateAll marks a bit; the
     * constructor marks none.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.dialog_create_folder_save_button, 4);
        VIEW_IDS.put(R.id.folder_name_edit_text, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        // Reads and clears the flags in one locked step, so a setter that runs during binding
        // leaves a fresh bit for the next pass instead of having it wiped.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        FolderCreateViewModel folderCreateViewModel = this.mViewModel;
        Resource folderCreateState = this.mFolderCreateState;
        // Mask 7 means any input changed. Example: if only setViewModel ran, j is 1, so 7 & 1 is
        // nonzero and the text and visibilities are recomputed. Meanwhile 6 & 1 is 0, so the
        // switch state, cover text and toolbar icon keep their last values.
        long changed = 7L & j;
        String str = null;
        int saveButtonVisibility = 0;
        int coverLabelVisibility;
        String coverText;
        boolean z3;
        Drawable drawable;
        if (changed != 0L) {
            int mode;
            boolean showColorMenu;
            if (folderCreateViewModel != null) {
                mode = folderCreateViewModel.mode;
                showColorMenu = folderCreateViewModel.showColorMenu;
                str = folderCreateViewModel.folderName;
            } else {
                str = null;
                mode = 0;
                showColorMenu = false;
            }
            // With no state, the folder name read from the view model is dropped: the text becomes
            // null and both visibilities become 0, which is View.VISIBLE.
            if (folderCreateState != null) {
                coverLabelVisibility = View.GONE;
                // Mode 11 keeps the view model's folder name and shows the prompt (slot 2); any other
                // mode hides it and uses the hint string.
                if (mode == 11) {
                    saveButtonVisibility = View.VISIBLE;
                } else {
                    saveButtonVisibility = View.GONE;
                }
                if (showColorMenu) {
                    coverLabelVisibility = View.VISIBLE;
                }
                if (mode != 11) {
                    str = ((Context) folderCreateState.error).getString(R.string.label_dialog_create_new_folder_hint);
                }
            } else {
                str = null;
                coverLabelVisibility = 0;
                saveButtonVisibility = 0;
            }
            // Mask 6 covers the state bit and the invalidateAll bit, because these values come
            // only from the state.
            if ((j & 6L) != 0L && folderCreateState != null) {
                // A consumed state tints the close icon disabled_white and disables the switch;
                // otherwise the icon is tinted white and the switch is enabled.
                if (folderCreateState.consumed) {
                    Context context = (Context) folderCreateState.error;
                    Object lock = ResourceUtils.lock;
                    drawable = ResourceUtils.DrawableLoader.getDrawable(context, R.drawable.svg_close_white);
                    AppUtils.tintDrawable(drawable, ResourceUtils.ColorCompat.getColor((Context) folderCreateState.error, R.color.disabled_white));
                } else {
                    Context context = (Context) folderCreateState.error;
                    Object lock = ResourceUtils.lock;
                    drawable = ResourceUtils.DrawableLoader.getDrawable(context, R.drawable.svg_close_white);
                    AppUtils.tintDrawable(drawable, ResourceUtils.ColorCompat.getColor((Context) folderCreateState.error, R.color.white));
                }
                z3 = !folderCreateState.consumed;
                // isLessColorful on the UiStyle chooses between the two cover label strings.
                boolean lessColorful = ((UiStyle) folderCreateState.data).isLessColorful();
                coverText = ((Context) folderCreateState.error)
                        .getString(lessColorful ? R.string.label_dialog_set_folder_cover
                        : R.string.label_dialog_set_folder_cover_background);
            } else {
                coverText = null;
                z3 = false;
                drawable = null;
            }
        } else {
            // When nothing changed, neither apply block below runs, so these defaults are never
            // written to a view.
            drawable = null;
            coverText = null;
            z3 = false;
            coverLabelVisibility = 0;
        }
        // Apply phase, kept separate so views are written only after all values are derived.
        // The expressions write the tagged views (binding_1..3, whose tags the mapper clears): the
        // prompt (slot 2) and the cover switch (slot 3); the create button and the name field (VIEW_IDS)
        // carry no expression.
        if (changed != 0L) {
            BindingAdapters2.setText(createButton, str);
            createButton.setVisibility(saveButtonVisibility);
            privacySwitch.setVisibility(coverLabelVisibility);
        }
        if ((j & 6L) != 0L) {
            privacySwitch.setEnabled(z3);
            BindingAdapters2.setText(privacySwitch, coverText);
            toolbar.setNavigationIcon(drawable);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setFolderCreateState(Resource folderCreateState) {
        // Stores the state, then marks bit 2 so that both apply blocks run on the next pass.
        this.mFolderCreateState = folderCreateState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 rather than OR-ing it. Since 4 lies inside both mask 7 and mask 6, any
            // pending bits it replaces are still covered.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(FolderCreateViewModel folderCreateViewModel) {
        this.mViewModel = folderCreateViewModel;
        synchronized (this) {
            // Marks only bit 1, which drives the text and visibility block but not the switch,
            // cover text or icon block.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    public FolderCreateBinding(Object folderName, View switchNightMode, AppCompatTextView coverLabel, ConstraintLayout toolbarLayout, AppCompatTextView saveButton, AppCompatEditText nameEditText, SwitchCompat switchColorScheme, MaterialToolbar toolbar) {
        // The views go straight to the parent class; no tags are cleared and no rebind is
        // requested here.
        super(folderName, switchNightMode, coverLabel, toolbarLayout, saveButton, nameEditText, switchColorScheme, toolbar);
    }
}

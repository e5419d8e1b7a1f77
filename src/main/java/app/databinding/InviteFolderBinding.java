/*
 * Binds a folder-invite options layout. A header label and two radio options get text built from
 * string resources and parsed as HTML, and the hint and footer views get click listeners.
 * invalidateAll sets bit 0x2 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, rebuilds the three texts when bit 0x1 or 0x2 is set, and attaches the listeners
 * when bit 0x2 is set.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaRadioButton;
import callback.ClickListener;

public final class InviteFolderBinding extends RadioOptionsBinding implements ClickListener.ClickHandler {

    /**
     * Assigns slots 6 to 9 to four views by id. mapBindings uses this map to fill the ten-slot
     * array alongside slots 0 to 5.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(R.id.title, 6);
        idToIndex.put(com.tallatia.tallatia.R.id.title_divider, 7);
        idToIndex.put(com.tallatia.tallatia.R.id.radio_group, 8);
        idToIndex.put(com.tallatia.tallatia.R.id.content_divider, 9);
    }
    // Bit 0x2 sets the click listeners
    public long dirtyFlags = -1L;
    public final ClickListener inviteClickCallback;
    public final ClickListener clickCallback;

    public InviteFolderBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idToIndex));
    }

    private InviteFolderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (TallatiaRadioButton) bindings[3], (TallatiaRadioButton) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4]);
        View contentDivider = (View) bindings[9];
        AppCompatTextView labelView = (AppCompatTextView) bindings[1];
        TallatiaRadioButton currentFolderOption = (TallatiaRadioButton) bindings[3];
        TallatiaRadioButton parentFolderOption = (TallatiaRadioButton) bindings[2];
        AppCompatTextView hintView = (AppCompatTextView) bindings[5];
        AppCompatTextView footerView = (AppCompatTextView) bindings[4];
        RadioGroup radioGroup = (RadioGroup) bindings[8];
        AppCompatTextView titleView = (AppCompatTextView) bindings[6];
        View titleDivider = (View) bindings[7];
        // Clears the view tags that mapBindings used to find these views; the root then carries
        // the binding itself.
        this.label.setTag(null);
        this.option1.setTag(null);
        this.option2.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.optionHint.setTag(null);
        this.optionsFooter.setTag(null);
        root.setTag(com.tallatia.tallatia.R.id.dataBinding, this);
        // Source ids 2 and 1 are what each ClickListener passes back to onClick. executeBindings
        // puts the first on optionHint and the second on optionsFooter.
        this.inviteClickCallback = new ClickListener(this, 2);
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it, replacing the all-ones initial value. Because 0x2 lies in
     * both masks in executeBindings, one call redoes both the text and the listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains, until executeBindings clears them.
     */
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
     * Returns false for every change, so nothing observed here marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, and 0x3 & 0x2 = 0x2 is non-zero, so the
        // texts are rebuilt and the listener block below also runs.
        long textDirty = 0x3L & dirtyFlags;
        Spanned headerText = null;
        Spanned currentFolderText;
        Spanned parentFolderText;

        if (textDirty != 0) {
            String header = this.label.getResources()
                    .getString(com.tallatia.tallatia.R.string.label_invite_to_folder_header, new Object[]{null});
            String currentFolder = this.option1.getResources()
                    .getString(com.tallatia.tallatia.R.string.label_invite_more_members_to_current_folder, null, null);
            String parentFolder = this.option2.getResources()
                    .getString(com.tallatia.tallatia.R.string.label_invite_more_members_to_parent_folder,
                    new Object[]{null});
            // Html.fromHtml turns markup in the formatted strings into styled spans, which setText
            // then shows.
            headerText = Html.fromHtml(header);
            currentFolderText = Html.fromHtml(currentFolder);
            parentFolderText = Html.fromHtml(parentFolder);
        } else {
            parentFolderText = null;
            currentFolderText = null;
        }
        // Same test as above, so the texts are set only when they were just built.
        if (textDirty != 0) {
            TextViewBindingAdapter.setText(this.label, headerText);
            TextViewBindingAdapter.setText(this.option1, currentFolderText);
            TextViewBindingAdapter.setText(this.option2, parentFolderText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.optionHint.setOnClickListener(inviteClickCallback);
            this.optionsFooter.setOnClickListener(clickCallback);
        }
    }
}

/*
 * Binds the item info screen's layout to a MemberDataHolder view model, and its only data-driven
 * work is to pass the current item's token to the offline status image and text views. The
 * constructor maps the inflated hierarchy into a 61-slot array using sViewsWithIds. It hands most
 * slots to FolderDetailBinding, keeps a few as its own fields, and then calls invalidateAll().
 * setViewModel() and invalidateAll() each set a bit in dirtyFlags and request a rebind.
 * executeBindings() later reads and clears those bits under the instance lock, and pushes the
 * token only when one of them is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.OfflineErrorStatusTextView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.OfflineStatusTextView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.google.android.material.appbar.MaterialToolbar;

import memberdata.MemberDataHolder;

public final class ActivityItemInfoBinding extends FolderDetailBinding {
    @NonNull
    public final OfflineStatusImageView offlineStatusImageView;
    @NonNull
    public final OfflineStatusTextView offlineStatusTextView;

    /** activity_item_info_source_content_text_view: the item's original file name. */
    public final TallatiaFontTextView fileNameText;

    /** offline_info_header: the title over the offline storage section. */
    public final View storageTitle;

    /** Inflates activity_item_info (not attached to a parent) and binds it. */
    @NonNull
    public static ActivityItemInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // DataBindingUtil.inflate is generic, so its result is typed as ActivityItemInfoBinding
        // from this method's return type without a cast.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_item_info, null, false);
    }
    /**
     * Starts at all bits set so the first pass rebinds everything; invalidateAll() then narrows it to the
     * full-rebind bit.
     */
    public long dirtyFlags = -1L;
    /**
     * Maps each listed view id to its slot in the bindings array. Slot numbers here must match the
     * casts in the private constructor: for example, offline_info_header is put at 57 and read
     * back as storageTitle from bindings[57]. Slots 0 to 2 are not listed; the constructor clears
     * the tags of those views instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparsearray = new SparseIntArray();
        sViewsWithIds = sparsearray;
        sparsearray.put(R.id.activity_item_info_toolbar, 3);
        sViewsWithIds.put(R.id.activity_item_info_toolbar_divider, 4);
        sViewsWithIds.put(R.id.activity_item_info_tile_text_view, 5);
        sViewsWithIds.put(R.id.activity_item_info_created_heading_text_view, 6);
        sViewsWithIds.put(R.id.activity_item_info_created_content_text_view, 7);
        sViewsWithIds.put(R.id.activity_item_info_banner_text_view, 8);
        sViewsWithIds.put(R.id.activity_item_info_offline_divider, 9);
        sViewsWithIds.put(R.id.offline_status_layout, 10);
        sViewsWithIds.put(R.id.offline_error_status_text_view, 11);
        sViewsWithIds.put(R.id.activity_item_info_created_divider, 12);
        sViewsWithIds.put(R.id.activity_item_info_modified_heading_text_view, 13);
        sViewsWithIds.put(R.id.activity_item_info_modified_content_text_view, 14);
        sViewsWithIds.put(R.id.activity_item_info_modified_divider, 15);
        sViewsWithIds.put(R.id.activity_item_date_picture_taken_heading_text_view, 16);
        sViewsWithIds.put(R.id.activity_item_date_picture_taken_content_text_view, 17);
        sViewsWithIds.put(R.id.activity_item_date_picture_taken_divider, 18);
        sViewsWithIds.put(R.id.activity_item_info_size_heading_text_view, 19);
        sViewsWithIds.put(R.id.activity_item_info_size_content_text_view, 20);
        sViewsWithIds.put(R.id.activity_item_video_duration_heading_text_view, 21);
        sViewsWithIds.put(R.id.activity_item_video_duration_content_text_view, 22);
        sViewsWithIds.put(R.id.activity_item_video_duration_divider, 23);
        sViewsWithIds.put(R.id.activity_item_info_url_layout, 24);
        sViewsWithIds.put(R.id.activity_item_info_url_heading_text_view, 25);
        sViewsWithIds.put(R.id.activity_item_info_url_content_text_view, 26);
        sViewsWithIds.put(R.id.activity_item_info_copy_url_button, 27);
        sViewsWithIds.put(R.id.activity_item_info_share_textView, 28);
        sViewsWithIds.put(R.id.activity_item_info_url_divider, 29);
        sViewsWithIds.put(R.id.activity_item_info_content_type_layout, 30);
        sViewsWithIds.put(R.id.activity_item_info_content_type_heading_text_view, 31);
        sViewsWithIds.put(R.id.activity_item_info_content_type_content_text_view, 32);
        sViewsWithIds.put(R.id.activity_item_info_content_type_divider, 33);
        sViewsWithIds.put(R.id.activity_item_info_source_layout, 34);
        sViewsWithIds.put(R.id.activity_item_info_source_heading_text_view, 35);
        sViewsWithIds.put(R.id.activity_item_info_source_content_text_view, 36);
        sViewsWithIds.put(R.id.activity_item_info_source_divider, 37);
        sViewsWithIds.put(R.id.activity_item_info_author_layout, 38);
        sViewsWithIds.put(R.id.activity_item_info_author_text_view, 39);
        sViewsWithIds.put(R.id.activity_item_info_author_image_view, 40);
        sViewsWithIds.put(R.id.activity_item_info_author_name_text_view, 41);
        sViewsWithIds.put(R.id.activity_item_info_author_divider, 42);
        sViewsWithIds.put(R.id.activity_item_info_editor_layout, 43);
        sViewsWithIds.put(R.id.activity_item_info_editor_text_view, 44);
        sViewsWithIds.put(R.id.activity_item_info_editor_image_view, 45);
        sViewsWithIds.put(R.id.activity_item_info_editor_name_text_view, 46);
        sViewsWithIds.put(R.id.activity_item_info_editor_divider, 47);
        sViewsWithIds.put(R.id.activity_item_info_password_protected_layout, 48);
        sViewsWithIds.put(R.id.activity_item_info_password_protected_heading_text_view, 49);
        sViewsWithIds.put(R.id.activity_item_info_password_protected_content_text_view, 50);
        sViewsWithIds.put(R.id.activity_item_info_password_protected_divider, 51);
        sViewsWithIds.put(R.id.activity_item_info_nth_save_layout, 52);
        sViewsWithIds.put(R.id.activity_item_info_nth_save_heading_text_view, 53);
        sViewsWithIds.put(R.id.activity_item_info_nth_save_content_text_view, 54);
        sViewsWithIds.put(R.id.activity_item_info_nth_save_divider, 55);
        sViewsWithIds.put(R.id.offline_info, 56);
        sViewsWithIds.put(R.id.offline_info_header, 57);
        sViewsWithIds.put(R.id.last_synced, 58);
        sViewsWithIds.put(R.id.offline_space_used, 59);
        sViewsWithIds.put(R.id.offline_info_divider, 60);
    }

    public ActivityItemInfoBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        // Asks mapBindings for 61 slots, one more than the highest index in sViewsWithIds (60);
        // null is passed because this layout has no included layouts.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 61, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    /** The lock shown next to the title while the item is locked. */
    @NonNull
    public final View lockIcon;

    private ActivityItemInfoBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are unpacked by position, so bindings[3] becomes the MaterialToolbar and
        // bindings[8] the BannerTextView, matching the ids put at 3 and 8 in the static block. A
        // slot whose view has a different type fails with ClassCastException here.
        super(bindingComponent, view, (TallatiaFontTextView) bindings[17], (View) bindings[18], (TallatiaFontTextView) bindings[16], (ImageDraweeView) bindings[40], (LinearLayout) bindings[38], (TallatiaFontTextView) bindings[41], (BannerTextView) bindings[8], (TallatiaFontTextView) bindings[32], (LinearLayout) bindings[30], (AppCompatTextView) bindings[27], (TallatiaFontTextView) bindings[7], (TallatiaFontTextView) bindings[6], (ImageDraweeView) bindings[45], (LinearLayout) bindings[43], (TallatiaFontTextView) bindings[46], (TallatiaFontTextView) bindings[14], (View) bindings[15], (TallatiaFontTextView) bindings[13], (TallatiaFontTextView) bindings[54], (LinearLayout) bindings[52], (View) bindings[9], (TallatiaFontTextView) bindings[50], (LinearLayout) bindings[48], (AppCompatTextView) bindings[28], (TallatiaFontTextView) bindings[20], (TallatiaFontTextView) bindings[19], (LinearLayout) bindings[34], (TallatiaFontTextView) bindings[5], (MaterialToolbar) bindings[3], (TallatiaFontTextView) bindings[26], (ConstraintLayout) bindings[24], (TallatiaFontTextView) bindings[22], (View) bindings[23], (TallatiaFontTextView) bindings[21], (AppCompatTextView) bindings[58], (OfflineErrorStatusTextView) bindings[11], (LinearLayout) bindings[56], (AppCompatTextView) bindings[59], (LinearLayout) bindings[10]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots 1 and 2 are the only views executeBindings() writes to, which is why they are kept
        // as typed fields; their tags are cleared once mapping is done.
        offlineStatusImageView = (OfflineStatusImageView) bindings[1];
        this.offlineStatusImageView.setTag(null);
        // These are kept only as fields of this class, because the super call above passes neither
        // slot 36 nor slot 57.
        fileNameText = (TallatiaFontTextView) bindings[36];
        storageTitle = (View) bindings[57];
        offlineStatusTextView = (OfflineStatusTextView) bindings[2];

        offlineStatusTextView.setTag(null);
        // lockIcon is looked up by id rather than read from the bindings array, because
        // activity_item_info_lock_icon has no entry in sViewsWithIds.
        lockIcon = view.findViewById(R.id.activity_item_info_lock_icon);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(view) return
        // this instance later.
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 set by the field initializer with the full-rebind bit 2, and schedules
        // the first executeBindings() pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the same lock the setters use means a bit set
        // during this pass is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MemberDataHolder viewModel = this.viewModel;
        // Bit 1 comes from setViewModel() and bit 2 from invalidateAll(), and masking with 3
        // treats either as a reason to refresh the token. For example, flags of 2 after
        // construction give 2 & 3 = 2.
        long itemDirty = dirtyFlags & 3L;
        String itemToken = null;
        // The token stays null when there is no view model or when getMemberRepository() returns
        // null.
        if (itemDirty != 0L && viewModel != null) {
            MyStuffItem item = viewModel.getMemberRepository();
            if (item != null) {
                itemToken = item.getToken();
            }
        }
        // The token is written even when it is null, so removing the view model also clears the
        // status views' token. With no dirty bit, the views are left untouched.
        if (itemDirty != 0L) {
            offlineStatusImageView.setItemToken(itemToken);
            offlineStatusTextView.setItemToken(itemToken);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already covers every binding in this
            // class and makes any pending bit 1 redundant.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including a pending full rebind; the flags drop back to 0 only
            // inside executeBindings().
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // This binding registers no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void setViewModel(MemberDataHolder viewModel) {
        // Only the flag update is synchronized, and executeBindings() reads whichever view model
        // is current when it runs.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies listeners of property 51, then requestRebind() schedules the rebind.
        notifyPropertyChanged(51);
        requestRebind();
    }
}

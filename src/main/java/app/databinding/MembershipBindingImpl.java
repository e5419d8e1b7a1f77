/*
 * Binds a membership screen layout of 45 views. mapBindings collects the root ConstraintLayout and
 * 44 id-mapped views into an array, and the private constructor passes 30 of them to the parent in
 * a fixed order, tags the root with this binding and schedules a pass. No value is bound:
 * executeBindings only clears the dirty flags, so any view content comes from the layout or from
 * code outside this binding. The dirty-flag methods serve only to report whether a pass is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class MembershipBindingImpl extends ProfileDetailsBinding {

    /**
     * Maps each view id to its slot. Slots 1 to 44 all appear here, and slot 0, the root, is found
     * without an entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_info_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_membership_header, 2);
        sViewsWithIds.put(R.id.fragment_membership_type, 3);
        sViewsWithIds.put(R.id.fragment_membership_mange_plan_other_platform, 4);
        sViewsWithIds.put(R.id.fragment_membership_billing_promotion_text, 5);
        sViewsWithIds.put(R.id.fragment_membership_plan_details_header, 6);
        sViewsWithIds.put(R.id.fragment_membership_upgrade_button, 7);
        sViewsWithIds.put(R.id.fragment_plan_details_layout, 8);
        sViewsWithIds.put(R.id.fragment_divider_1, 9);
        sViewsWithIds.put(R.id.fragment_billing_period_label_view, 10);
        sViewsWithIds.put(R.id.fragment_billing_period_text_view, 11);
        sViewsWithIds.put(R.id.fragment_divider_2, 12);
        sViewsWithIds.put(R.id.fragment_payment_method_label_view, 13);
        sViewsWithIds.put(R.id.fragment_payment_method_text_view, 14);
        sViewsWithIds.put(R.id.fragment_divider_3, 15);
        sViewsWithIds.put(R.id.fragment_sponsored_slots_details_layout, 16);
        sViewsWithIds.put(R.id.fragment_slots_divider_top, 17);
        sViewsWithIds.put(R.id.fragment_slots_accounts_view, 18);
        sViewsWithIds.put(R.id.fragment_sponsored_slots_details_label, 19);
        sViewsWithIds.put(R.id.fragment_slots_divider_bottom, 20);
        sViewsWithIds.put(R.id.fragment_sponsored_slots_org_details_layout, 21);
        sViewsWithIds.put(R.id.fragment_slots_org_accounts_view, 22);
        sViewsWithIds.put(R.id.fragment_sponsored_slots_org_details_label, 23);
        sViewsWithIds.put(R.id.fragment_slots_org_divider_bottom, 24);
        sViewsWithIds.put(R.id.fragment_storage_used_header, 25);
        sViewsWithIds.put(R.id.fragment_bonus_storage_label, 26);
        sViewsWithIds.put(R.id.fragment_storage_used_header_info_icon, 27);
        // Slot 28 holds a constraint Barrier, a layout helper rather than a visible view.
        sViewsWithIds.put(R.id.storage_used_progress_barrier, 28);
        sViewsWithIds.put(R.id.fragment_data_usage_progress_bar, 29);
        sViewsWithIds.put(R.id.fragment_data_usage, 30);
        sViewsWithIds.put(R.id.fragment_membership_empty_trash, 31);
        sViewsWithIds.put(R.id.empty_trash_progress, 32);
        sViewsWithIds.put(R.id.fragment_membership_trash_storage_progress_text, 33);
        sViewsWithIds.put(R.id.fragment_daily_downloads_header, 34);
        sViewsWithIds.put(R.id.fragment_daily_downloads_info_icon, 35);
        sViewsWithIds.put(R.id.fragment_daily_downloads_progress_bar, 36);
        sViewsWithIds.put(R.id.fragment_daily_downloads_data_usage, 37);
        sViewsWithIds.put(R.id.fragment_monthly_downloads_header, 38);
        sViewsWithIds.put(R.id.fragment_monthly_downloads_info_icon, 39);
        sViewsWithIds.put(R.id.fragment_monthly_downloads_progress_bar, 40);
        sViewsWithIds.put(R.id.fragment_monthly_downloads_data_usage, 41);
        sViewsWithIds.put(R.id.fragment_divider_4, 42);
        sViewsWithIds.put(R.id.fragment_change_plan_text_view, 43);
        sViewsWithIds.put(R.id.fragment_membership_help_text, 44);
    }

    /**
     * Starts at -1 so that a pending pass is reported before the constructor's invalidateAll sets
     * the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    public MembershipBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        // 45 is the highest slot, 44, plus one. A new view mapped at slot 45 needs this count
        // raised, or its index falls outside the array.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 45, null, sViewsWithIds));
    }

    private MembershipBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The argument order must match the parent constructor's parameters. For example, the
        // first argument is slot 32, the empty-trash progress bar, and the last is slot 1, the
        // toolbar. Reordering casts here without changing the parent hands a view to the wrong
        // field of the same type.
        super(bindingComponent, view, (ProgressBar) bindings[32], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[43], (AppCompatTextView) bindings[37], (AppCompatImageView) bindings[35],
                (ProgressBar) bindings[36], (TallatiaFontTextView) bindings[30], (ProgressBar) bindings[29], (View) bindings[9], (View) bindings[42], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[31], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[33], (TallatiaFontTextView) bindings[3], (TallatiaFontButton) bindings[7],
                (AppCompatTextView) bindings[41], (AppCompatImageView) bindings[39], (ProgressBar) bindings[40], (AppCompatTextView) bindings[14],
                (ConstraintLayout) bindings[8], (View) bindings[17], (AppCompatTextView) bindings[19], (ConstraintLayout) bindings[16],
                (AppCompatTextView) bindings[23], (ConstraintLayout) bindings[21], (AppCompatImageView) bindings[27], (MaterialToolbar) bindings[1]);
        // Each slot from 1 to 44 is cast again into a local. If a layout change puts a different
        // view type under one of these ids, construction fails here with ClassCastException. Slots
        // 2, 6, 12, 13, 15, 18, 20, 22, 24, 25, 28, 34, 38 and 44 appear only in these locals and
        // are not passed to the parent constructor.
        ProgressBar billingProgressBar = (ProgressBar) bindings[32];
        AppCompatTextView billingPeriodLabelView = (AppCompatTextView) bindings[10];
        AppCompatTextView billingPeriodTextView = (AppCompatTextView) bindings[11];
        AppCompatTextView bonusStorageLabelView = (AppCompatTextView) bindings[26];
        AppCompatTextView changePlanTextView = (AppCompatTextView) bindings[43];
        AppCompatTextView dailyDownloadsDataUsage = (AppCompatTextView) bindings[37];
        AppCompatTextView dailyDownloadsHeaderView = (AppCompatTextView) bindings[34];
        AppCompatImageView dailyDownloadsInfoIcon = (AppCompatImageView) bindings[35];
        ProgressBar dailyDownloadsProgressBar = (ProgressBar) bindings[36];
        TallatiaFontTextView dataUsage = (TallatiaFontTextView) bindings[30];
        ProgressBar dataUsageProgressBar = (ProgressBar) bindings[29];
        View divider1 = (View) bindings[9];
        View divider2 = (View) bindings[12];
        View divider3 = (View) bindings[15];
        View divider4 = (View) bindings[42];
        AppCompatTextView editPlanOtherPlatform = (AppCompatTextView) bindings[5];
        AppCompatTextView emptyTrashButtonView = (AppCompatTextView) bindings[31];
        TallatiaFontTextView headerTextView = (TallatiaFontTextView) bindings[2];
        AppCompatTextView helpText = (AppCompatTextView) bindings[44];
        AppCompatTextView managePlanOtherPlatform = (AppCompatTextView) bindings[4];
        AppCompatTextView planDetailsHeaderView = (AppCompatTextView) bindings[6];
        AppCompatTextView progressBarInfoView = (AppCompatTextView) bindings[33];
        TallatiaFontTextView typeTextView = (TallatiaFontTextView) bindings[3];
        TallatiaFontButton upgradeButtonView = (TallatiaFontButton) bindings[7];
        AppCompatTextView monthlyDownloadsDataUsage = (AppCompatTextView) bindings[41];
        AppCompatTextView monthlyDownloadsHeaderView = (AppCompatTextView) bindings[38];
        AppCompatImageView monthlyDownloadsInfoIcon = (AppCompatImageView) bindings[39];
        ProgressBar monthlyDownloadsProgressBar = (ProgressBar) bindings[40];
        AppCompatTextView paymentMethodLabelView = (AppCompatTextView) bindings[13];
        AppCompatTextView paymentMethodTextView = (AppCompatTextView) bindings[14];
        ConstraintLayout planDetailsLayout = (ConstraintLayout) bindings[8];
        AppCompatTextView slotsAccountsView = (AppCompatTextView) bindings[18];
        View slotsDividerBottom = (View) bindings[20];
        View slotsDividerTop = (View) bindings[17];
        AppCompatTextView slotsOrgAccountsView = (AppCompatTextView) bindings[22];
        View slotsOrgDividerBottom = (View) bindings[24];
        AppCompatTextView spondsoredSlotsDetailsLabelView = (AppCompatTextView) bindings[19];
        ConstraintLayout spondsoredSlotsDetailsLayout = (ConstraintLayout) bindings[16];
        AppCompatTextView spondsoredSlotsOrgDetailsLabelView = (AppCompatTextView) bindings[23];
        ConstraintLayout spondsoredSlotsOrgDetailsLayout = (ConstraintLayout) bindings[21];
        AppCompatTextView storageUsedHeaderView = (AppCompatTextView) bindings[25];
        AppCompatImageView storageUsedHeaderView2 = (AppCompatImageView) bindings[27];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
        Barrier storageUsedProgressBarrier = (Barrier) bindings[28];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and no pass reads it; executeBindings only clears it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // There are no observable fields, so changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass binds nothing. It only clears the flags so that hasPendingBindings turns false:
        // for example, -1 or 0x1 becomes 0 after one call.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}

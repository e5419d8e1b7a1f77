package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * Abstract binding of the membership screen: the plan, billing, sponsored-slot, storage and
 * download-quota views the screen fills in. It has no variables; the screen sets the views itself.
 */
public abstract class VallaLorBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar billingProgressBar;

    @NonNull
    public final AppCompatTextView billingPeriodLabelView;

    @NonNull
    public final AppCompatTextView billingPeriodTextView;

    @NonNull
    public final AppCompatTextView bonusStorageLabelView;

    @NonNull
    public final AppCompatTextView changePlanTextView;

    @NonNull
    public final AppCompatTextView dailyDownloadsDataUsage;

    @NonNull
    public final AppCompatImageView dailyDownloadsInfoIcon;

    @NonNull
    public final ProgressBar dailyDownloadsProgressBar;

    @NonNull
    public final TallatiaFontTextView dataUsage;

    @NonNull
    public final ProgressBar dataUsageProgressBar;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider4;

    @NonNull
    public final AppCompatTextView editPlanOtherPlatform;

    @NonNull
    public final AppCompatTextView emptyTrashButtonView;

    @NonNull
    public final AppCompatTextView managePlanOtherPlatform;

    @NonNull
    public final AppCompatTextView progressBarInfoView;

    @NonNull
    public final TallatiaFontTextView typeTextView;

    @NonNull
    public final TallatiaFontButton upgradeButtonView;

    @NonNull
    public final AppCompatTextView monthlyDownloadsDataUsage;

    @NonNull
    public final AppCompatImageView monthlyDownloadsInfoIcon;

    @NonNull
    public final ProgressBar monthlyDownloadsProgressBar;

    @NonNull
    public final AppCompatTextView paymentMethodTextView;

    @NonNull
    public final ConstraintLayout planDetailsLayout;

    @NonNull
    public final View slotsDividerTop;

    @NonNull
    public final AppCompatTextView spondsoredSlotsDetailsLabelView;

    @NonNull
    public final ConstraintLayout spondsoredSlotsDetailsLayout;

    @NonNull
    public final AppCompatTextView spondsoredSlotsOrgDetailsLabelView;

    @NonNull
    public final ConstraintLayout spondsoredSlotsOrgDetailsLayout;

    @NonNull
    public final AppCompatImageView storageUsedHeaderView2;

    @NonNull
    public final MaterialToolbar toolbar;

    public VallaLorBinding(Object bindingComponent, View root,
            ProgressBar billingProgressBar,
            AppCompatTextView billingPeriodLabelView,
            AppCompatTextView billingPeriodTextView,
            AppCompatTextView bonusStorageLabelView,
            AppCompatTextView changePlanTextView,
            AppCompatTextView dailyDownloadsDataUsage,
            AppCompatImageView dailyDownloadsInfoIcon,
            ProgressBar dailyDownloadsProgressBar,
            TallatiaFontTextView dataUsage,
            ProgressBar dataUsageProgressBar,
            View divider1,
            View divider4,
            AppCompatTextView editPlanOtherPlatform,
            AppCompatTextView emptyTrashButtonView,
            AppCompatTextView managePlanOtherPlatform,
            AppCompatTextView progressBarInfoView,
            TallatiaFontTextView typeTextView,
            TallatiaFontButton upgradeButtonView,
            AppCompatTextView monthlyDownloadsDataUsage,
            AppCompatImageView monthlyDownloadsInfoIcon,
            ProgressBar monthlyDownloadsProgressBar,
            AppCompatTextView paymentMethodTextView,
            ConstraintLayout planDetailsLayout,
            View slotsDividerTop,
            AppCompatTextView spondsoredSlotsDetailsLabelView,
            ConstraintLayout spondsoredSlotsDetailsLayout,
            AppCompatTextView spondsoredSlotsOrgDetailsLabelView,
            ConstraintLayout spondsoredSlotsOrgDetailsLayout,
            AppCompatImageView storageUsedHeaderView2,
            MaterialToolbar toolbar) {
        super(0, root, bindingComponent);
        this.billingProgressBar = billingProgressBar;
        this.billingPeriodLabelView = billingPeriodLabelView;
        this.billingPeriodTextView = billingPeriodTextView;
        this.bonusStorageLabelView = bonusStorageLabelView;
        this.changePlanTextView = changePlanTextView;
        this.dailyDownloadsDataUsage = dailyDownloadsDataUsage;
        this.dailyDownloadsInfoIcon = dailyDownloadsInfoIcon;
        this.dailyDownloadsProgressBar = dailyDownloadsProgressBar;
        this.dataUsage = dataUsage;
        this.dataUsageProgressBar = dataUsageProgressBar;
        this.divider1 = divider1;
        this.divider4 = divider4;
        this.editPlanOtherPlatform = editPlanOtherPlatform;
        this.emptyTrashButtonView = emptyTrashButtonView;
        this.managePlanOtherPlatform = managePlanOtherPlatform;
        this.progressBarInfoView = progressBarInfoView;
        this.typeTextView = typeTextView;
        this.upgradeButtonView = upgradeButtonView;
        this.monthlyDownloadsDataUsage = monthlyDownloadsDataUsage;
        this.monthlyDownloadsInfoIcon = monthlyDownloadsInfoIcon;
        this.monthlyDownloadsProgressBar = monthlyDownloadsProgressBar;
        this.paymentMethodTextView = paymentMethodTextView;
        this.planDetailsLayout = planDetailsLayout;
        this.slotsDividerTop = slotsDividerTop;
        this.spondsoredSlotsDetailsLabelView = spondsoredSlotsDetailsLabelView;
        this.spondsoredSlotsDetailsLayout = spondsoredSlotsDetailsLayout;
        this.spondsoredSlotsOrgDetailsLabelView = spondsoredSlotsOrgDetailsLabelView;
        this.spondsoredSlotsOrgDetailsLayout = spondsoredSlotsOrgDetailsLayout;
        this.storageUsedHeaderView2 = storageUsedHeaderView2;
        this.toolbar = toolbar;
    }
}

/*
 * Abstract data binding that stores the 39 views of one layout as final fields and declares a
 * MemberDataHolder variable whose setter the subclass implements. The constructor hands the root
 * and the binding component to ViewDataBinding, then copies each view argument into the field of
 * the same name. No view is read or changed here. The fields are declared in a different order
 * from the constructor's parameters, so a caller must follow the parameter list, not the field
 * list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.OfflineErrorStatusTextView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;

import memberdata.MemberDataHolder;

public abstract class FolderDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Declared first but passed fourth among the view arguments, after nameText, divider and
     * sizeText. It and coverImage are the only ImageDraweeView arguments, so swapping the two
     * would still compile.
     */
    @NonNull
    public final ImageDraweeView thumbnail;

    @NonNull
    public final TallatiaFontTextView nameText;

    /**
     * divider, separatorOne, separatorTwo and emptyDivider are the four plain View arguments, and
     * a misordered call can exchange them unnoticed.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TallatiaFontTextView sizeText;

    @NonNull
    public final TallatiaFontTextView ownerText;

    /**
     * Passed 34th, between emptyDivider and statusCount, well after where it is declared.
     */
    @NonNull
    public final TallatiaFontTextView statusText;

    /**
     * tagOne and tagTwo are passed 15th and 16th, right after tagsLayout.
     */
    @NonNull
    public final TallatiaFontTextView tagOne;

    @NonNull
    public final TallatiaFontTextView tagTwo;

    /**
     * Passed 28th, right after progressLayout.
     */
    @NonNull
    public final TallatiaFontTextView progressText;

    /**
     * Passed seventh, between ownerText and dateText.
     */
    @NonNull
    public final BannerTextView bannerText;

    /**
     * Passed 30th, right after toolbar.
     */
    @NonNull
    public final TallatiaFontTextView toolbarTitle;

    /**
     * One of eight LinearLayout arguments (ownerLayout, sharedLayout, tagsLayout, actionsLayout,
     * footerLayout, progressLayout, offlineLayout, offlineFooter), and any two of them can trade
     * places without a compile error.
     */
    @NonNull
    public final LinearLayout ownerLayout;

    @NonNull
    public final TallatiaFontTextView dateText;

    @NonNull
    public final LinearLayout sharedLayout;

    /**
     * countText, footerCount, statusCount and offlineCount are the four AppCompatTextView
     * arguments, and they share the same risk of being swapped.
     */
    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final TallatiaFontTextView descriptionText;

    @NonNull
    public final TallatiaFontTextView locationText;

    @NonNull
    public final ImageDraweeView coverImage;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final View separatorOne;

    @NonNull
    public final TallatiaFontTextView linkText;

    @NonNull
    public final TallatiaFontTextView linkSubtitle;

    /**
     * Passed 27th, after footerSubtext and ahead of toolbar, which is not where it is declared.
     */
    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final View separatorTwo;

    @NonNull
    public final TallatiaFontTextView actionText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatTextView footerCount;

    @NonNull
    public final TallatiaFontTextView footerText;

    @NonNull
    public final TallatiaFontTextView footerSubtext;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Separate from p_root: p_root goes only to ViewDataBinding, while this ConstraintLayout is
     * kept as a field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TallatiaFontTextView emptyText;

    @NonNull
    public final View emptyDivider;

    @NonNull
    public final AppCompatTextView statusCount;

    /**
     * The only argument of its type, so a call that misplaces it fails to compile.
     */
    @NonNull
    public final OfflineErrorStatusTextView offlineErrorStatus;

    @NonNull
    public final LinearLayout offlineLayout;

    @NonNull
    public final AppCompatTextView offlineCount;

    @NonNull
    public final LinearLayout offlineFooter;

    /**
     * Holds the MemberDataHolder for the subclass; nothing in this class reads it.
     */
    public MemberDataHolder viewModel;

    /**
     * Long positional constructor: most arguments share TallatiaFontTextView, LinearLayout or View
     * types, so misordered arguments compile without error. Keep the order aligned with the
     * generated subclass that calls it.
     */
    public FolderDetailBinding(Object p_bindingComponent,
                               View p_root,
                               TallatiaFontTextView p_nameText,
                               View p_divider,
                               TallatiaFontTextView p_sizeText,
                               ImageDraweeView p_thumbnail,
                               LinearLayout p_ownerLayout,
                               TallatiaFontTextView p_ownerText,
                               BannerTextView p_bannerText,
                               TallatiaFontTextView p_dateText,
                               LinearLayout p_sharedLayout,
                               AppCompatTextView p_countText,
                               TallatiaFontTextView p_descriptionText,
                               TallatiaFontTextView p_locationText,
                               ImageDraweeView p_coverImage,
                               LinearLayout p_tagsLayout,
                               TallatiaFontTextView p_tagOne,
                               TallatiaFontTextView p_tagTwo,
                               View p_separatorOne,
                               TallatiaFontTextView p_linkText,
                               TallatiaFontTextView p_linkSubtitle,
                               LinearLayout p_actionsLayout,
                               View p_separatorTwo,
                               TallatiaFontTextView p_actionText,
                               LinearLayout p_footerLayout,
                               AppCompatTextView p_footerCount,
                               TallatiaFontTextView p_footerText,
                               TallatiaFontTextView p_footerSubtext,
                               LinearLayout p_progressLayout,
                               TallatiaFontTextView p_progressText,
                               MaterialToolbar p_toolbar,
                               TallatiaFontTextView p_toolbarTitle,
                               ConstraintLayout p_rootLayout,
                               TallatiaFontTextView p_emptyText,
                               View p_emptyDivider,
                               TallatiaFontTextView p_statusText,
                               AppCompatTextView p_statusCount,
                               OfflineErrorStatusTextView p_offlineErrorStatus,
                               LinearLayout p_offlineLayout,
                               AppCompatTextView p_offlineCount,
                               LinearLayout p_offlineFooter) {
        // Passes the binding component and root to ViewDataBinding before any field is set.
        super(0, p_root, p_bindingComponent);
        nameText = p_nameText;
        divider = p_divider;
        sizeText = p_sizeText;
        thumbnail = p_thumbnail;
        ownerLayout = p_ownerLayout;
        ownerText = p_ownerText;
        bannerText = p_bannerText;
        dateText = p_dateText;
        sharedLayout = p_sharedLayout;
        countText = p_countText;
        descriptionText = p_descriptionText;
        locationText = p_locationText;
        coverImage = p_coverImage;
        tagsLayout = p_tagsLayout;
        tagOne = p_tagOne;
        tagTwo = p_tagTwo;
        separatorOne = p_separatorOne;
        linkText = p_linkText;
        linkSubtitle = p_linkSubtitle;
        actionsLayout = p_actionsLayout;
        separatorTwo = p_separatorTwo;
        actionText = p_actionText;
        footerLayout = p_footerLayout;
        footerCount = p_footerCount;
        footerText = p_footerText;
        footerSubtext = p_footerSubtext;
        progressLayout = p_progressLayout;
        progressText = p_progressText;
        toolbar = p_toolbar;
        toolbarTitle = p_toolbarTitle;
        rootLayout = p_rootLayout;
        emptyText = p_emptyText;
        emptyDivider = p_emptyDivider;
        statusText = p_statusText;
        statusCount = p_statusCount;
        offlineErrorStatus = p_offlineErrorStatus;
        offlineLayout = p_offlineLayout;
        offlineCount = p_offlineCount;
        offlineFooter = p_offlineFooter;
    }

    /**
     * Declared abstract, so the subclass decides how the holder reaches the views.
     */
    public abstract void setViewModel(MemberDataHolder p_viewModel);

}

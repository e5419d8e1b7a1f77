/*
 * Holds every view of the folder info layout as a public final field, from the toolbar and images
 * to the detail texts and the offline and error rows. It takes a FolderStatusHolder through the
 * abstract setViewModel. Views arrive only through the constructor, which stores them in parameter
 * order. The static inflate method builds the layout without a parent and returns the binding, and
 * the caller installs its root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.folderstatus.FolderStatusHolder;

import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.OfflineErrorStatusTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FolderInfoBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final AppCompatButton retryButton;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ImageDraweeView coverImage;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final ImageDraweeView bannerImage;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView ownerText;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView typeText;
    @NonNull
    public final AppCompatTextView tagText;
    @NonNull
    public final AppCompatTextView linkText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final LinearLayout errorRow;
    @NonNull
    public final OfflineErrorStatusTextView offlineStatus;
    @NonNull
    public final LinearLayout offlineRow;
    /** The offline section's row (offline_info), shown with footerLayout for offline copies. */
    public final LinearLayout footerRow;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * viewModel is public and not final. Assigning it directly skips setViewModel, the abstract
     * method a concrete subclass implements.
     */
    public FolderStatusHolder viewModel;

    /**
     * Parameters are assigned strictly by position, and many share a type: fourteen are
     * AppCompatTextView, and several are LinearLayout or ConstraintLayout. Reordering them at a
     * call site still compiles but puts views into the wrong fields.
     */
    public FolderInfoBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                                ProgressBar progressBar, LinearLayout actionRow, AppCompatButton retryButton,
                                AppCompatTextView statusText, LinearLayout infoRow, AppCompatTextView nameText,
                                ImageDraweeView coverImage, ConstraintLayout headerLayout, AppCompatTextView subtitleText,
                                ImageDraweeView bannerImage, AppCompatTextView sizeText, AppCompatTextView dateText,
                                AppCompatTextView ownerText, AppCompatTextView countText, AppCompatTextView typeText,
                                AppCompatTextView tagText, AppCompatTextView linkText, AppCompatTextView descriptionText,
                                MaterialToolbar toolbar, CardView cardView, ConstraintLayout detailsLayout,
                                AppCompatTextView labelText, AppCompatTextView valueText, LinearLayout errorRow,
                                OfflineErrorStatusTextView offlineStatus, LinearLayout offlineRow, AppCompatTextView footerText,
                                LinearLayout footerLayout, ConstraintLayout bottomLayout) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.actionRow = actionRow;
        this.retryButton = retryButton;
        this.statusText = statusText;
        this.infoRow = infoRow;
        this.nameText = nameText;
        this.coverImage = coverImage;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.bannerImage = bannerImage;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.ownerText = ownerText;
        this.countText = countText;
        this.typeText = typeText;
        this.tagText = tagText;
        this.linkText = linkText;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
        this.cardView = cardView;
        this.detailsLayout = detailsLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.errorRow = errorRow;
        this.offlineStatus = offlineStatus;
        this.offlineRow = offlineRow;
        // footerRow has no parameter of its own and receives the offlineRow argument. Both fields
        // therefore point to the same LinearLayout, and a change made through either one shows in
        // the other.
        this.footerRow = offlineRow;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
    }

    public abstract void setViewModel(FolderStatusHolder viewModel);

    /** Inflates activity_folder_info (FolderInfoActivity's content) through its generated binding. */
    public static FolderInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent and false, the inflated root is returned unattached and gets no
        // layout parameters from a parent. DataBindingUtil.inflate is generic, so the result is
        // checked as FolderInfoBinding only at this return, and a layout bound to another class
        // would fail here with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.activity_folder_info, null, false);
    }
}

/*
 * Holds the twelve views of one layout, among them a thumbnail, an animation view, several texts
 * and two buttons, as public final fields. It takes a RollCreateSuccessViewModel through the
 * abstract setViewModel. The constructor stores the views in parameter order and renames four of
 * them on the way in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tallatia.tallatia.app.presentation.features.rolls.RollCreateSuccessViewModel;
import com.tallatia.tallatia.app.presentation.features.rolls.ui.RollCreateDialogDraweeView;

public abstract class RollCreateSuccessBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView rollNameText;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RollCreateDialogDraweeView thumbnailView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton dismissButton;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatTextView moreErrorsText;

    /**
     * Named mViewModel, unlike the viewModel fields of the other bindings here. It is public and
     * mutable, and assigning it directly skips setViewModel.
     */
    public RollCreateSuccessViewModel mViewModel;

    /**
     * Four parameters fill fields with other names: titleText goes to rollNameText, subtitleText
     * to errorText, secondaryButton to dismissButton and footerText to moreErrorsText. Call sites
     * must follow parameter order, not field names.
     */
    public RollCreateSuccessBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
            AppCompatTextView titleText, AppCompatTextView subtitleText, LinearLayout buttonRow,
            ConstraintLayout contentLayout, RollCreateDialogDraweeView thumbnailView, LottieAnimationView animationView,
            AppCompatTextView labelText, AppCompatButton primaryButton, AppCompatButton secondaryButton,
            ConstraintLayout footerLayout, AppCompatTextView footerText) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.rollNameText = titleText;
        this.errorText = subtitleText;
        this.buttonRow = buttonRow;
        this.contentLayout = contentLayout;
        this.thumbnailView = thumbnailView;
        this.animationView = animationView;
        this.labelText = labelText;
        this.primaryButton = primaryButton;
        this.dismissButton = secondaryButton;
        this.footerLayout = footerLayout;
        this.moreErrorsText = footerText;
    }

    public abstract void setViewModel(RollCreateSuccessViewModel viewModel);
}

/*
 * Declares the data-binding base for a checklist screen: a toolbar, a header with title, date,
 * count, description, avatar, icon and reaction views, a comment group, a swipe-to-refresh list
 * with an empty-state icon, and a Compose host view. A subclass implements setViewModel; this
 * class itself only keeps the view references passed to its constructor and the public viewModel
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ChecklistBinding extends ViewDataBinding {
    /**
     * Constant 0 kept beside the views; nothing in this class reads it.
     */
    public static final int NO_ID = 0;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final CommentViewGroup commentGroup;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final TallatiaFontTextView descriptionText;
    @NonNull
    public final AppCompatImageView emptyIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView reactionCount;
    @NonNull
    public final ReactionImageView reactionImage;
    @NonNull
    public final ReactionsLayout reactionsLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Not assigned by the constructor, so it stays null until something sets it.
     */
    public ChecklistViewModel viewModel;

    /**
     * Views arrive by position, and several share a type (four AppCompatTextViews, three
     * AppCompatImageViews, two ConstraintLayouts), so swapping two of one type still compiles but
     * binds the wrong views; the assignments below fix which position feeds which field.
     */
    public ChecklistBinding(Object k, View view, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout, CommentViewGroup commentViewGroup, TallatiaFontTextView tallatiaFontTextView, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView2, ReactionImageView reactionImageView, ReactionsLayout reactionsLayout2, AppCompatTextView appCompatTextView4, SwipeRefreshLayout swipeRefreshLayout, AppCompatImageView appCompatImageView3, RecyclerView recyclerView2, ComposeView composeView2, MaterialToolbar materialToolbar) {
        super(0, view, k);
        this.rootLayout = relativeLayout;
        this.titleText = appCompatTextView;
        this.dateText = appCompatTextView2;
        this.countText = appCompatTextView3;
        this.headerLayout = constraintLayout;
        this.commentGroup = commentViewGroup;
        this.descriptionText = tallatiaFontTextView;
        this.avatarImage = appCompatImageView;
        this.itemLayout = constraintLayout2;
        this.iconImage = appCompatImageView2;
        this.reactionImage = reactionImageView;
        this.reactionsLayout = reactionsLayout2;
        this.reactionCount = appCompatTextView4;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyIcon = appCompatImageView3;
        this.recyclerView = recyclerView2;
        this.composeView = composeView2;
        this.toolbar = materialToolbar;
    }

    /**
     * Declared abstract so callers can hand over the model through this base type without knowing
     * the subclass that implements it.
     */
    public abstract void setViewModel(ChecklistViewModel checklistViewModel);
}

/*
 * Holds forty-five views of one layout as public final fields, including ten frame slots with
 * icons and images, reaction and comment views, two text editors, labels, a timer view and a
 * toolbar. A NoteBindingModel reaches it only through the abstract setViewModel. The constructor
 * stores the views it is given in parameter order and passes the root and binding component to
 * ViewDataBinding, and it reads nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.note.ui.NoteBindingModel;

import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;
import com.tallatia.tallatia.app.presentation.features.note.NoteTimerTextView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.NoteDraweeView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class NoteEditorBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;

    /**
     * attachmentIcon and the image fields are plain ImageView, while the icon fields are
     * AppCompatImageView. An AppCompatImageView is also accepted here, since it extends ImageView.
     */
    @NonNull
    public final ImageView attachmentIcon;
    @NonNull
    public final FrameLayout frameOne;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final FrameLayout frameTwo;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final FrameLayout frameThree;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final FrameLayout frameFour;
    @NonNull
    public final AppCompatImageView iconFour;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final FrameLayout frameFive;
    @NonNull
    public final AppCompatImageView iconFive;
    @NonNull
    public final FrameLayout frameSix;
    @NonNull
    public final FrameLayout frameSeven;
    @NonNull
    public final ImageView imageSeven;
    @NonNull
    public final FrameLayout frameEight;
    @NonNull
    public final ImageView imageEight;
    @NonNull
    public final FrameLayout frameNine;
    @NonNull
    public final ImageView imageNine;
    @NonNull
    public final FrameLayout frameTen;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CommentViewGroup commentGroup;
    @NonNull
    public final AppCompatImageView likeIcon;
    @NonNull
    public final ReactionImageView reactionView;
    @NonNull
    public final ReactionsLayout reactionsLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageDraweeView photoView;
    @NonNull
    public final NoteRichTextEditor richEditor;
    @NonNull
    public final NoteDraweeView noteImage;
    @NonNull
    public final TallatiaFontEditText textEditor;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final NoteTimerTextView timerView;
    @NonNull
    public final AppCompatImageView iconA;
    @NonNull
    public final AppCompatImageView iconB;
    @NonNull
    public final AppCompatImageView iconC;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final HorizontalScrollView horizontalScroll;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final View dividerView;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * viewModel is public and not final. Writing it directly does not call setViewModel, so
     * whatever the concrete subclass does in that method is skipped.
     */
    public NoteBindingModel viewModel;

    /**
     * Views are assigned by position. There are ten FrameLayout, seven ImageView and nine
     * AppCompatImageView parameters, and AppCompatImageView also fits an ImageView slot, so a swap
     * between them at a call site compiles and fills the wrong field. The frame, icon and image
     * names skip numbers (frameSix has no icon or image), so numbers alone cannot pair them.
     */
    public NoteEditorBinding(Object _bindingComponent, View _root, ImageView attachmentIcon,
                                FrameLayout frameOne, AppCompatImageView iconOne, AppCompatImageView iconTwo,
                                FrameLayout frameTwo, ImageView imageTwo, FrameLayout frameThree,
                                ImageView imageThree, FrameLayout frameFour, AppCompatImageView iconFour, ImageView imageFour,
                                FrameLayout frameFive, AppCompatImageView iconFive, FrameLayout frameSix,
                                FrameLayout frameSeven, ImageView imageSeven, FrameLayout frameEight, ImageView imageEight,
                                FrameLayout frameNine, ImageView imageNine, FrameLayout frameTen, ConstraintLayout contentLayout,
                                CommentViewGroup commentGroup, AppCompatImageView likeIcon, ReactionImageView reactionView,
                                ReactionsLayout reactionsLayout, ScrollView scrollView, AppCompatTextView titleText,
                                ImageDraweeView photoView, NoteRichTextEditor richEditor, NoteDraweeView noteImage,
                                TallatiaFontEditText textEditor, ConstraintLayout headerLayout, AppCompatImageView shareIcon,
                                NoteTimerTextView timerView, AppCompatImageView iconA, AppCompatImageView iconB,
                                AppCompatImageView iconC, RelativeLayout relativeContainer, AppCompatTextView labelOne,
                                AppCompatTextView labelTwo, HorizontalScrollView horizontalScroll, AppCompatTextView labelThree,
                                View dividerView, MaterialToolbar toolbar) {
        // The superclass constructor runs before any field below is assigned, so every view field
        // is still null while it runs.
        super(0, _root, _bindingComponent);
        this.attachmentIcon = attachmentIcon;
        this.frameOne = frameOne;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.frameTwo = frameTwo;
        this.imageTwo = imageTwo;
        this.frameThree = frameThree;
        this.imageThree = imageThree;
        this.frameFour = frameFour;
        this.iconFour = iconFour;
        this.imageFour = imageFour;
        this.frameFive = frameFive;
        this.iconFive = iconFive;
        this.frameSix = frameSix;
        this.frameSeven = frameSeven;
        this.imageSeven = imageSeven;
        this.frameEight = frameEight;
        this.imageEight = imageEight;
        this.frameNine = frameNine;
        this.imageNine = imageNine;
        this.frameTen = frameTen;
        this.contentLayout = contentLayout;
        this.commentGroup = commentGroup;
        this.likeIcon = likeIcon;
        this.reactionView = reactionView;
        this.reactionsLayout = reactionsLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.photoView = photoView;
        this.richEditor = richEditor;
        this.noteImage = noteImage;
        this.textEditor = textEditor;
        this.headerLayout = headerLayout;
        this.shareIcon = shareIcon;
        this.timerView = timerView;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.relativeContainer = relativeContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.horizontalScroll = horizontalScroll;
        this.labelThree = labelThree;
        this.dividerView = dividerView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so the concrete subclass decides how the model's values reach these views.
     */
    public abstract void setViewModel(NoteBindingModel viewModel);
}

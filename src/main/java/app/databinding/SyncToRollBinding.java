/*
 * Abstract data-binding base for a roll row: title, subtitle and status texts, a drawee image,
 * check and action icons, and three variables with abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.rolls.viewmodels.SyncToRollViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class SyncToRollBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * mRoll, mRollId and mViewModel start null; the constructor stores only views.
     */
    public Wrap mRoll;
    public String mRollId;
    public SyncToRollViewModel mViewModel;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final ImageDraweeView imageView;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Same-typed views are told apart only by position: texts title, subtitle and status in the
     * third, fourth and seventh places; images check then action in the sixth and eighth. Swapping
     * two of one type compiles but binds them wrongly.
     */
    public SyncToRollBinding(Object k, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ImageDraweeView imageDraweeView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView2) {
        super(0, view, k);
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.imageView = imageDraweeView;
        this.checkIcon = appCompatImageView;
        this.statusText = appCompatTextView3;
        this.actionIcon = appCompatImageView2;
    }

    public abstract void setRoll(Wrap wrap);

    public abstract void setRollId(String str);

    public abstract void setViewModel(SyncToRollViewModel syncToRollViewModel);
}

/*
 * Abstract data-binding base for a detail row with an avatar and a label inside a
 * ConstraintLayout. It holds two variables, a TeamListParams and a SyncCallback, which subclasses
 * set through setDetails and setMedia.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import app.teams2.TeamListParams;
import app.sync.callbacks.SyncCallback;

public abstract class MediaDetailBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    @NonNull
    public final ImageDraweeView avatar;
    @NonNull
    public final ConstraintLayout container;
    public TeamListParams detailsModel;
    @NonNull
    public final AppCompatTextView labelText;
    public SyncCallback stateModel;

    /**
     * The view comes first and the component last here, and the views follow in the order label,
     * container, avatar.
     */
    public MediaDetailBinding(final View view, final AppCompatTextView labelText, final ConstraintLayout container, final ImageDraweeView avatar, final Object o) {
        super(0, view, o);
        this.labelText = labelText;
        this.container = container;
        this.avatar = avatar;
    }

    public abstract void setMedia(final SyncCallback p0);

    public abstract void setDetails(final TeamListParams p0);
}

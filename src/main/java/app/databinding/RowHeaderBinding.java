/*
 * Declares the views of a header row with an avatar image and a body text. The constructor stores
 * the given view references and passes 0, so no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;

public abstract class RowHeaderBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TallatiaFontTextView bodyText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final EditScaleImageView avatarImage;

    /**
     * The whole image selector area: the root of the bound layout, which is also headerLayout.
     */
    @NonNull
    public final RelativeLayout imageSelectorLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes one view fewer than there are view fields, because the seventh field is filled from
     * headerLayout.
     */
    public RowHeaderBinding(Object _bindingComponent, View _root, AppCompatTextView titleView, RelativeLayout headerLayout, TallatiaFontTextView bodyText, RelativeLayout footerLayout, RelativeLayout contentLayout, EditScaleImageView avatarImage) {
        super(0, _root, _bindingComponent);
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.bodyText = bodyText;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        // imageSelectorLayout aliases headerLayout, so both fields name one view and a change made
        // through either shows in the other.
        this.imageSelectorLayout = headerLayout;
    }

}

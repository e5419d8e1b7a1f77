/*
 * Abstract base for a tile card's content binding. It stores ten views from a layout and declares
 * the setters subclasses implement to bind an item and a click relay. mItem and mViewModel are
 * public fields that this base never assigns. Passing 0 observed local fields means this base
 * tracks no observable fields of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callout.SolveDor;
import app.callout.PopupClickRelay;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class TileCardContentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final TallatiaFontTextView captionText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TallatiaFontTextView footerText;
    @NonNull
    public final TallatiaFontTextView detailText;
    @NonNull
    public final AppCompatImageView iconImage;
    public ItemGroup mItem;
    @NonNull
    public final ImageDraweeView previewImage;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TallatiaFontTextView subtitleText;
    @NonNull
    public final TallatiaFontTextView titleText;

    public SolveDor.PopupClickListener mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are stored by position, so subclasses must pass them in this parameter order. This
     * order differs from the field order above: root, title, subtitle, icon, footer, detail,
     * preview, container, caption, action icon.
     */
    public TileCardContentBinding(Object _bindingComponent, View _root
            , ConstraintLayout root
            , TallatiaFontTextView titleText
            , TallatiaFontTextView subtitleText
            , AppCompatImageView iconImage
            , TallatiaFontTextView footerText
            , TallatiaFontTextView detailText
            , ImageDraweeView previewImage
            , RelativeLayout container
            , TallatiaFontTextView captionText
            , AppCompatImageView actionIcon
        ) {
        // 0 is the local field count, so there is no field id for onFieldChange() to report at
        // this level.
        super(0, _root, _bindingComponent);
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.detailText = detailText;
        this.previewImage = previewImage;
        this.container = container;
        this.captionText = captionText;
        this.actionIcon = actionIcon;
    }
    public abstract void setItem(ItemGroup item);
    public abstract void setViewModel(PopupClickRelay viewModel);

    /** The same variable under the name the subclass sets it by. */
    public abstract void setPresenter(PopupClickRelay value);
}

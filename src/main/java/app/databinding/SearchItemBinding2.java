/*
 * Binds one search result row: a row container, a frame, an image, a group folder icon, highlight
 * titles, subtitle and label views, and an extra title view in slot 10. setItem() sets bit 2,
 * setViewModel() bit 1, and invalidateAll() bit 4; executeBindings() reads every item getter and
 * pushes the values into the views when bit 2 or 4 is set, and attaches the two click listeners
 * only under bit 4. Clicks come back through ClickCallback to onClick(), which passes the item's
 * source to the view model.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel;
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaGroupFolderImageView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import adapters.BindingAdapters2;
import callback.ClickCallback;
import app.sorting.Highlights;
import app.imageload.CardItem;
import app.imageload.ImageBinder;

import java.util.List;

public final class SearchItemBinding2 extends SearchItemBinding implements ClickCallback.ClickListener {
    /**
     * Created once in the constructor and reused on every pass; onClick() tells the two apart by
     * their id.
     */
    public final ClickCallback primaryClickListener;
    public final ClickCallback secondaryClickListener;
    /**
     * Starts with every bit set, so the first pass of executeBindings() treats everything as changed.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final TallatiaFontHighlightTextView titleView;

    public SearchItemBinding2(@NonNull View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // 11 slots, 0 to 10, with no included layouts and no id map, so no view is looked up by
        // id.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, null));
    }

    private SearchItemBinding2(View view, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (TallatiaGroupFolderImageView) bindings[4], (TallatiaFontHighlightTextView) bindings[7], (FrameLayout) bindings[5], (ImageDraweeView) bindings[2], (RelativeLayout) bindings[1], (TallatiaFontTextView) bindings[8], (TallatiaFontTextView) bindings[9], (TallatiaFontHighlightTextView) bindings[6], (AppCompatImageView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TallatiaFontHighlightTextView) bindings[10];
        this.titleView.setTag(null);
        this.groupFolderImage.setTag(null);
        this.highlightTitle.setTag(null);
        this.frameContainer.setTag(null);
        this.imageDrawee.setTag(null);
        this.rowContainer.setTag(null);
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        this.highlightSubtitle.setTag(null);
        this.iconView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Id 1 goes on the row container and id 2 on the frame, matching the cases in onClick().
        this.secondaryClickListener = new ClickCallback(this, 1);
        this.primaryClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CardItem source = this.mPresenter;
        // Mask 6 is bit 2 or bit 4. Bit 1 is left out because the view model is only read in
        // onClick(); after only setViewModel(), flags are 1 and the pass changes no view.
        long itemDirty = 6L & dirtyFlags;
        int background;
        int subtitleColor;
        int titleVisibility;
        int groupFolderImageVisibility;
        int labelVisibility;
        String highlightTitleText;
        String highlightSubtitleText;
        Object itemSource;
        boolean organizationGroup;
        String subtitle;
        int highlightTitleTextSize;
        List<String> titleHighlights;
        int highlightTitleVisibility;
        String highlightTitleSecondaryText;
        int subtitleVisibility;
        int highlightSubtitleVisibility;
        int frameContainerVisibility;
        int iconViewVisibility;
        Highlights highlightSpec;
        // On a dirty pass with no item, the defaults below are pushed: visibility 0 is
        // View.VISIBLE, and color 0 is fully transparent for the background and the subtitle text.
        if (itemDirty != 0L && source != null) {
            background = source.getRowColor();
            subtitleColor = source.getLinkColor();
            titleVisibility = source.getViewType();
            groupFolderImageVisibility = source.getBadgeVisibility();
            labelVisibility = source.getFooterVisibility();
            highlightTitleText = source.getTitle();
            highlightSubtitleText = source.getDescription();
            itemSource = source.getSource();
            highlightTitleTextSize = source.getDescriptionTextSize();
            titleHighlights = source.getTags();
            highlightTitleVisibility = source.getNameVisibility();
            highlightTitleSecondaryText = source.getSecondaryText();
            source.isExpandable();
            subtitleVisibility = source.getPreviewVisibility();
            highlightSubtitleVisibility = source.getDescriptionVisibility();
            frameContainerVisibility = source.getSeparatorVisibility();
            organizationGroup = source.isPinned();
            iconViewVisibility = source.getCollectionVisibility();
            highlightSpec = source.getChecklist();
            subtitle = source.getSubtitle();
        } else {
            highlightTitleText = null;
            highlightTitleTextSize = 0;
            background = 0;
            subtitleColor = 0;
            titleVisibility = 0;
            groupFolderImageVisibility = 0;
            labelVisibility = 0;
            organizationGroup = false;
            highlightTitleVisibility = 0;
            subtitleVisibility = 0;
            highlightSubtitleVisibility = 0;
            frameContainerVisibility = 0;
            iconViewVisibility = 0;
            subtitle = null;
            titleHighlights = null;
            highlightSubtitleText = null;
            itemSource = null;
            highlightTitleSecondaryText = null;
            highlightSpec = null;
        }
        // Every item-driven view is rewritten together whenever the item or setup bit is set; none
        // is updated alone.
        if (itemDirty != 0L) {
            this.titleView.setVisibility(titleVisibility);
            TallatiaFontHighlightTextView.applyTags(this.titleView, titleHighlights);
            this.groupFolderImage.setVisibility(groupFolderImageVisibility);
            AppCompatImageView groupFolderImage = this.groupFolderImage;
            if (organizationGroup) {
                groupFolderImage.setImageResource(R.drawable.buildings_standard);
            } else {
                groupFolderImage.setImageResource(R.drawable.user_group_standard);
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the item's size is taken in pixels; the
            // zero default gives zero-size text.
            this.highlightTitle.setTextSize(0, (float) highlightTitleTextSize);
            this.highlightTitle.setVisibility(highlightTitleVisibility);
            // The same highlight spec also drives the subtitle further down.
            TallatiaFontHighlightTextView.setRollSubTitle(this.highlightTitle, highlightTitleSecondaryText, highlightTitleText, highlightSpec, false);
            this.frameContainer.setVisibility(frameContainerVisibility);
            // With no item, a null source is passed to the image binder.
            ImageBinder.bind(this.imageDrawee, itemSource);
            // A new ColorDrawable is made on each dirty pass, even when the color is unchanged.
            this.rowContainer.setBackground(new ColorDrawable(background));
            BindingAdapters2.setText(this.subtitleView, subtitle);
            this.subtitleView.setTextColor(subtitleColor);
            this.subtitleView.setVisibility(subtitleVisibility);
            this.labelView.setVisibility(labelVisibility);
            this.highlightSubtitle.setVisibility(highlightSubtitleVisibility);
            TallatiaFontHighlightTextView.highlightLater(this.highlightSubtitle, highlightSubtitleText, highlightSpec);
            this.iconView.setVisibility(iconViewVisibility);
        }
        // Only the setup bit gates this, so the listeners are attached on the pass after invalidateAll() and
        // not again on item changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.frameContainer.setOnClickListener(this.primaryClickListener);
            this.rowContainer.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than OR-ing them, so pending bits 1 and 2 are
            // dropped. That holds because executeBindings() reads the current fields anyway.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setItem(CardItem item) {
        // Bit 2 rebinds every item-driven view on the next pass; onClick() also reads this field
        // when a click arrives.
        this.mPresenter = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void setViewModel(SearchViewModel viewModel) {
        // Bit 1 only records the change; no mask in executeBindings() covers it, since the view
        // model is read when a click arrives.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    /**
     * Both the view model and the item are read at click time and must be non-null, or the click
     * is dropped. A row tap (1) calls openResult() and a frame tap (2) calls onItemSelected(),
     * each with getSource() of the current item.
     */
    @Override
    public final void onClick(View v, int which) {
        SearchViewModel viewModel;
        CardItem cardItem;
        switch (which) {
            case 1:
                viewModel = this.mViewModel;
                cardItem = this.mPresenter;
                if (viewModel != null && cardItem != null) {
                    viewModel.openResult(cardItem.getSource());
                    return;
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                cardItem = this.mPresenter;
                if (viewModel != null && cardItem != null) {
                    viewModel.onItemSelected(cardItem.getSource());
                    return;
                }
                return;
            default:
                return;
        }
    }
}

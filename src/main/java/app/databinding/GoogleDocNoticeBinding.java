/*
 * Declares the three text views of an access notice layout and a GoogleDocAccessNoticeViewModel
 * slot, which a concrete subclass fills through setViewModel. The constructor stores the views and
 * passes 0, so no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.docs.GoogleDocAccessNoticeViewModel;

public abstract class GoogleDocNoticeBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final AppCompatTextView linkText;

    /**
     * Null until assigned; nothing in this class writes it.
     */
    public GoogleDocAccessNoticeViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public GoogleDocNoticeBinding(Object _bindingComponent, View _root, AppCompatTextView titleText, AppCompatTextView bodyText, AppCompatTextView linkText) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.linkText = linkText;
    }

    public abstract void setViewModel(GoogleDocAccessNoticeViewModel viewModel);
}

/*
 * Abstract base for a scrolling screen that holds the scroll view plus a header and a footer
 * included as nested bindings. Unlike the scroll view, the included bindings carry no @NonNull.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollViewBinding extends ViewDataBinding {

    public static final int layoutVersion = 0;

    public final ToolbarLayoutBinding includedHeader;
    @NonNull
    public final ScrollView scrollView;
    public final ContentEditBinding includedFooter;

    public ScrollViewBinding(Object bindingRef, View view, ToolbarLayoutBinding headerRoot, ScrollView scrollView, ContentEditBinding footerRoot) {
        super(1, view, bindingRef);
        this.includedHeader = headerRoot;
        this.scrollView = scrollView;
        this.includedFooter = footerRoot;
    }
}

/*
 * View binding for a layout rooted at a ScrollView that holds a content LinearLayout, a message
 * text and two nested bindings for included layouts; getRoot returns the ScrollView.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class FolderInfoBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ThreeButtonBinding includedLayout;

    @NonNull
    public final AddItemBinding includedToolbar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TallatiaFontTextView messageText;

    @NonNull
    public final ScrollView rootScrollView;

    /**
     * The parameter order is root, contentLayout, includedLayout, messageText, includedToolbar,
     * and each argument has its own type, so a misordered call fails to compile.
     */
    public FolderInfoBinding2(@NonNull ScrollView rootView,
                              @NonNull LinearLayout contentLayout,
                              @NonNull ThreeButtonBinding includedLayout,
                              @NonNull TallatiaFontTextView messageText,
                              @NonNull AddItemBinding includedToolbar) {
        this.rootScrollView = rootView;
        this.includedLayout = includedLayout;
        this.includedToolbar = includedToolbar;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }
}

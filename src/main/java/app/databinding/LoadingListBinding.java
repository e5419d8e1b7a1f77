/*
 * Abstract data-binding base for a list screen with a title, a progress bar, a RecyclerView and a
 * nested footer binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class LoadingListBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final ToolbarBinding footer;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TallatiaFontTextView titleText;

    public LoadingListBinding(Object k, View view, TallatiaFontTextView tallatiaFontTextView, ProgressBar progressBar, ToolbarBinding toolbarBinding, RecyclerView recyclerView) {
        // Passes 1 where the other abstract bindings here pass 0; footer is the one nested binding
        // this layout holds.
        super(1, view, k);
        this.titleText = tallatiaFontTextView;
        this.progressBar = progressBar;
        this.footer = toolbarBinding;
        this.itemList = recyclerView;
    }
}

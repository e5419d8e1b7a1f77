/*
 * Abstract data binding for the dialog_change_layout layout, exposing two buttons, three labels
 * and a TabLayout as final view references. The constructor receives views that a subclass has
 * already located, stores them and registers zero observable fields. The tab source and view model
 * are supplied through abstract setters, so the concrete subclass decides whether a new value
 * triggers a rebind. inflate goes through DataBindingUtil, which returns the binding class
 * registered for the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.changelayout.ChangeLayoutViewModel;
import com.google.android.material.tabs.TabLayout;

import app.folder2.FolderHolder;

public abstract class ChangeLayoutBinding extends ViewDataBinding {
    public static final int NONE;

    /**
     * Public variables assigned by the subclass's setters; this class reads only mViewModel, and
     * only in getViewModel.
     */
    public FolderHolder mTabs;

    public ChangeLayoutViewModel mViewModel;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatTextView label1;

    @NonNull
    public final AppCompatTextView label2;

    @NonNull
    public final AppCompatTextView label3;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final TabLayout tabLayout;

    static {
        NONE = 0;
    }

    public ChangeLayoutBinding(Object _bindingComponent, View _root,
        AppCompatButton button1, AppCompatTextView label1, AppCompatTextView label2,
        AppCompatTextView label3, AppCompatButton button2, TabLayout tabLayout) {
        super(0, _root, _bindingComponent);
        this.button1 = button1;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.button2 = button2;
        this.tabLayout = tabLayout;
    }

    public abstract void setTabs(FolderHolder tabs);

    public abstract void setViewModel(ChangeLayoutViewModel viewModel);

    /**
     * Returns the field as is, so the result is null until something assigns a view model.
     */
    public ChangeLayoutViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static ChangeLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and hands back the binding registered for it; with a
        // null root the view is not attached.
        return androidx.databinding.DataBindingUtil.inflate(inflater,
                com.tallatia.tallatia.R.layout.dialog_change_layout, root, attachToRoot);
    }
}

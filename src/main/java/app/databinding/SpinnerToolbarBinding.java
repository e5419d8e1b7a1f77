/*
 * Declares a toolbar layout with three spinners inside a frame, plus a static inflate helper that
 * creates the binding through DataBindingUtil. The constructor stores the five views and passes 0,
 * so no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.R;

public abstract class SpinnerToolbarBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatSpinner firstSpinner;

    @NonNull
    public final AppCompatSpinner secondSpinner;

    @NonNull
    public final AppCompatSpinner thirdSpinner;

    @NonNull
    public final MaterialToolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public SpinnerToolbarBinding(Object _bindingComponent, View _root, FrameLayout container, AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner, AppCompatSpinner thirdSpinner, MaterialToolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.toolbar = toolbar;
    }

    /** Inflates the member filter layout (fragment_group_folder_members_filter). */
    @NonNull
    public static SpinnerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic result is cast to SpinnerToolbarBinding, so a layout bound by another class
        // throws ClassCastException. With attachToRoot true the new views are added to root; with
        // false, root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_group_folder_members_filter, root, attachToRoot);
    }
}

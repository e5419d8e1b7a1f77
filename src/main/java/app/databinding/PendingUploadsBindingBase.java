/*
 * Abstract data-binding base for the pending-uploads screen. It holds the list, toolbar, header
 * text, clear button, two frame containers and row header as final view fields, plus the viewModel
 * variable that a concrete subclass sets through setViewModel. inflate builds the binding from its
 * layout without a parent, so the caller attaches the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.uploads.PendingRowHeaderConstraintLayout;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class PendingUploadsBindingBase extends ViewDataBinding {

    public static final int sDefaultFlag;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    public ShowPendingUploadsViewModel viewModel;

    public PendingUploadsBindingBase(Object _bindingComponent, View _root, RecyclerView recyclerView, MaterialToolbar toolbar, TallatiaFontTextView headerText, AppCompatButton clearButton, FrameLayout headerContainer, FrameLayout footerContainer, PendingRowHeaderConstraintLayout headerLayout) {
        super(1, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.headerText = headerText;
        // Several parameters are stored under other names: clearButton becomes resetButton,
        // headerContainer becomes refreshLayout and footerContainer becomes cancelLayout. Code
        // using the fields must go by the field names.
        this.resetButton = clearButton;
        this.refreshLayout = headerContainer;
        this.cancelLayout = footerContainer;
        this.pendingRowHeader = headerLayout;
    }

    public abstract void setViewModel(ShowPendingUploadsViewModel viewModel);

    static {
        sDefaultFlag = 0;
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TallatiaFontTextView headerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton resetButton;
    @NonNull
    public final FrameLayout refreshLayout;
    @NonNull
    public final FrameLayout cancelLayout;
    @NonNull
    public final com.tallatia.tallatia.app.presentation.features.uploads.PendingRowHeaderConstraintLayout pendingRowHeader;

    /** Inflates dialog_pending_uploads, the pending-uploads screen this binding belongs to. */
    @NonNull
    public static PendingUploadsBindingBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false returns a detached root whose own layout attributes are
        // not applied until it is added to a container.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_pending_uploads, null, false);
    }
}

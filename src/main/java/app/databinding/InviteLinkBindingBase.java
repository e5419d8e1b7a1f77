package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.tallatia.tallatia.R;

import app.invitationlink.InvitationLinkContract;
import app.invitationlink.InvitationLinkState;

/**
 * Abstract binding of the invitation-link screen: the shared folder's name, the primary and
 * secondary texts with their two buttons, the toolbar and the included root folder info.
 */
public abstract class InviteLinkBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView secondaryView;

    @NonNull
    public final AppCompatTextView primaryView;

    @NonNull
    public final AppCompatTextView primaryRow;

    @NonNull
    public final AppCompatTextView firstButton;

    @NonNull
    public final AppCompatTextView sharedFolderNameText;

    @NonNull
    public final AppCompatTextView secondButton;

    @NonNull
    public final MaterialToolbar toolbar;

    /** The included root_folder_info layout. */
    @NonNull
    public final SoldaBexBinding includedBinding;

    @NonNull
    public final AppCompatTextView primaryFooter;

    /**
     * Backing values of setPresenter and setState; the subclass reads them on rebind and clicks. They are
     * protected so that `binding.state = ...` from Kotlin goes through setState, which marks the state for rebinding.
     */
    @Nullable
    protected InvitationLinkContract presenter;

    @Nullable
    protected InvitationLinkState state;

    public InviteLinkBindingBase(Object bindingComponent, View root, AppCompatTextView secondaryView,
            AppCompatTextView primaryView, AppCompatTextView primaryRow, AppCompatTextView firstButton,
            AppCompatTextView sharedFolderNameText, AppCompatTextView secondButton, MaterialToolbar toolbar,
            SoldaBexBinding includedBinding, AppCompatTextView primaryFooter) {
        // One observed local field: the included binding.
        super(1, root, bindingComponent);
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.primaryRow = primaryRow;
        this.firstButton = firstButton;
        this.sharedFolderNameText = sharedFolderNameText;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
        this.includedBinding = includedBinding;
        this.primaryFooter = primaryFooter;
    }

    public abstract void setPresenter(@Nullable InvitationLinkContract presenter);

    public abstract void setState(@Nullable InvitationLinkState state);

    @Nullable
    public InvitationLinkContract getPresenter() {
        return presenter;
    }

    @Nullable
    public InvitationLinkState getState() {
        return state;
    }

    @NonNull
    public static InviteLinkBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_invitation_link, root, attachToRoot);
    }
}

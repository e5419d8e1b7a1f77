/*
 * Connects AccountInformationFragment to its inflated layout. The constructor finds each view by
 * id, casts it where the fragment keeps a field, and attaches a debouncing listener that calls the
 * matching fragment method. It also reads the dual-pane flag from resources. unbind reverses this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class AccountInformationFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind and serves as the already-unbound marker.
     */
    public AccountInformationFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    public View changePasswordView;
    public View previousContactsView;
    public View archivesView;
    public View closeAccountView;

    public AccountInformationFragment_ViewBinding(AccountInformationFragment target,
                                                  View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field in that error.
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.my_info_toolbar,
                "field 'mToolbar'"), R.id.my_info_toolbar, "field 'mToolbar'", Toolbar.class);
        // This one view is both a field and a click target, which is why its description names the
        // field and the method.
        changePasswordView = Utils.findRequiredView(source, R.id.fragment_account_info_change_password,
                "field 'mChangePasswordTextView' and method 'onChangePasswordClick'");
        target.mChangePasswordTextView = Utils.castView(changePasswordView,
                R.id.fragment_account_info_change_password, "field 'mChangePasswordTextView'",
                AppCompatTextView.class);
        changePasswordView.setOnClickListener(new ChangePasswordListener(target));
        previousContactsView = Utils.findRequiredView(source,
                R.id.fragment_account_info_previous_email_recipients, "method 'onPreviousContacts'");
        previousContactsView.setOnClickListener(new PreviousContactsListener(target));
        archivesView = Utils.findRequiredView(source, R.id.fragment_account_info_archives,
                "method 'onArchivesClick'");
        archivesView.setOnClickListener(new ArchivesListener(target));
        closeAccountView = Utils.findRequiredView(source,
                R.id.fragment_account_info_close_account, "method 'onCloseAccount'");
        closeAccountView.setOnClickListener(new CloseAccountListener(target));

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Read from the inflated view's context, so the value follows the resources in effect for
        // that view.
        target.isDualPane = resources.getBoolean(R.bool.is_dual_pane_view);
    }

    @Override
    public final void unbind() {
        AccountInformationFragment target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mChangePasswordTextView = null;

        // Clearing the listeners drops the views' references to the fragment held through the
        // listener objects.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        previousContactsView.setOnClickListener(null);
        previousContactsView = null;
        archivesView.setOnClickListener(null);
        archivesView = null;
        closeAccountView.setOnClickListener(null);
        closeAccountView = null;
    }
}

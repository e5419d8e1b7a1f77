/*
 * Binds each annotated field of ArchiveFragment to its view in the inflated layout. It also routes
 * clicks on the archive button to onArchive and reads the dual-pane flag from resources. The
 * constructor runs once the layout exists. unbind then nulls the same fields and detaches the
 * click listener, and it may succeed only once per binding.
 */
package com.tallatia.tallatia.app.presentation.features.archive.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

import viewbinding.DebouncingClickListener;
import viewbinding.ViewBindingUtils;

@SuppressWarnings({"UnusedDeclaration", "NullableProblems"})
public class ArchiveFragment_ViewBinding implements Unbinder {
    // Holds the fragment until unbind. unbind sets it to null, which marks the bindings as
    // cleared.
    public ArchiveFragment target;

    // Kept only so that unbind can remove the click listener it set.
    public View archiveButton;

    public ArchiveFragment_ViewBinding(final ArchiveFragment target, View source) {
        this.target = target;

        // Each view is looked up by id and then cast to its field's type. The field name goes
        // along with the id to both helpers.
        target.toolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_toolbar,
                "field 'toolbar'"), R.id.fragment_archive_account_toolbar,
                "field 'toolbar'",
                Toolbar.class);

        target.archiveIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_icon,
                "field 'archiveIcon'"), R.id.fragment_archive_account_icon,
                "field 'archiveIcon'",
                AppCompatImageView.class);

        target.mMessage = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_progress_message,
                "field 'mMessage'"), R.id.fragment_archive_account_progress_message,
                "field 'mMessage'",
                AppCompatTextView.class);

        // mArchiveDetailsView is declared as a plain View, so no cast step is needed here; the
        // same holds for warningTextView.
        target.mArchiveDetailsView = ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_details_layout,
                "field 'mArchiveDetailsView'");

        // One lookup serves both the archiveMyAccount field and the onArchive click wiring, so the
        // field and the listener refer to the same view.
        View view = ViewBindingUtils.findRequiredView(source, R.id.fragment_archive_account_button,
                "field 'archiveMyAccount' and method 'onArchive'");
        target.archiveMyAccount = view;
        this.archiveButton = view;
        // Clicks reach the fragment through doClick, which forwards to target.onArchive and from
        // there to the presenter.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View view) {
                target.onArchive();
            }
        });

        target.archiveNote = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_note,
                "field 'archiveNote'"), R.id.fragment_archive_account_note,
                "field 'archiveNote'",
                AppCompatTextView.class);

        target.archiveStatus = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_archives_status,
                "field 'archiveStatus'"), R.id.fragment_archive_account_archives_status,
                "field 'archiveStatus'",
                AppCompatTextView.class);

        target.fileSizeTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_file_size,
                "field 'fileSizeTextView'"), R.id.fragment_archive_account_file_size,
                "field 'fileSizeTextView'",
                AppCompatTextView.class);

        target.expiresTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_expires,
                "field 'expiresTextView'"), R.id.fragment_archive_account_expires,
                "field 'expiresTextView'",
                AppCompatTextView.class);

        target.createdTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_created,
                "field 'createdTextView'"), R.id.fragment_archive_account_created,
                "field 'createdTextView'",
                AppCompatTextView.class);

        target.warningTextView = ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_account_warning,
                "field 'warningTextView'");

        target.nextAvailableTimeStamp = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source,
                R.id.fragment_archive_next_available_date,
                "field 'nextAvailableTimeStamp'"), R.id.fragment_archive_next_available_date,
                "field 'nextAvailableTimeStamp'",
                AppCompatTextView.class);

        // The bool is read from the source view's context when binding runs, so it follows the
        // configuration in force at that moment.
        target.isDualPane = source.getContext().getResources().getBoolean(R.bool.is_dual_pane_view);
    }

    @Override
    public void unbind() {
        ArchiveFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.archiveIcon = null;
        target.mMessage = null;
        target.mArchiveDetailsView = null;
        target.archiveMyAccount = null;
        target.archiveNote = null;
        target.archiveStatus = null;
        target.fileSizeTextView = null;
        target.expiresTextView = null;
        target.createdTextView = null;
        target.warningTextView = null;
        target.nextAvailableTimeStamp = null;

        // Removing the listener drops the anonymous class, which holds the fragment through the
        // captured target.
        this.archiveButton.setOnClickListener(null);
        this.archiveButton = null;
    }
}

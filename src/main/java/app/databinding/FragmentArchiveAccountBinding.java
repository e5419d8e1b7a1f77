/*
 * Holds the twelve views of the account archive screen together with its root LinearLayout. bind
 * is the entry point: it looks up each view under the root by id in a fixed order and, when all
 * are found, passes them to the constructor, which only stores the references. getRoot returns the
 * root given to bind after the cast to LinearLayout, so bind expects a root of that type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;

/**
 * View binding for fragment_archive_account, the account archive screen (VelleNoFragment).
 */
public final class FragmentArchiveAccountBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final AppCompatTextView progressMessage;
  /**
   * detailsLayout, button and warning are typed as plain View, so any view class under those ids
   * satisfies bind.
   */
  @NonNull
  public final View detailsLayout;
  @NonNull
  public final View button;
  @NonNull
  public final AppCompatTextView note;
  @NonNull
  public final AppCompatTextView archivesStatus;
  @NonNull
  public final AppCompatTextView fileSize;
  @NonNull
  public final AppCompatTextView expires;
  @NonNull
  public final AppCompatTextView created;
  @NonNull
  public final View warning;
  @NonNull
  public final AppCompatTextView nextAvailableDate;

  public FragmentArchiveAccountBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView progressMessage,
      @NonNull View detailsLayout, @NonNull View button, @NonNull AppCompatTextView note,
      @NonNull AppCompatTextView archivesStatus, @NonNull AppCompatTextView fileSize,
      @NonNull AppCompatTextView expires, @NonNull AppCompatTextView created, @NonNull View warning,
      @NonNull AppCompatTextView nextAvailableDate) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.progressMessage = progressMessage;
    this.detailsLayout = detailsLayout;
    this.button = button;
    this.note = note;
    this.archivesStatus = archivesStatus;
    this.fileSize = fileSize;
    this.expires = expires;
    this.created = created;
    this.warning = warning;
    this.nextAvailableDate = nextAvailableDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the archive screen's views found under the given root view.
   *
   * @throws NullPointerException naming the first view id missing from the layout.
   */
  @NonNull
  public static FragmentArchiveAccountBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // The labeled block sends every failed lookup to the single throw after it; only a run where
    // every lookup succeeds reaches the return. Each lookup runs only after the previous one
    // succeeds, so the error names the first missing id in this order.
    missingId: {
      id = R.id.fragment_archive_account_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_progress_message;
      AppCompatTextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_details_layout;
      View detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_archives_status;
      AppCompatTextView archivesStatus = ViewBindings.findChildViewById(rootView, id);
      if (archivesStatus == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_file_size;
      AppCompatTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_expires;
      AppCompatTextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_created;
      AppCompatTextView created = ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }
      id = R.id.fragment_archive_account_warning;
      View warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }
      id = R.id.fragment_archive_next_available_date;
      AppCompatTextView nextAvailableDate = ViewBindings.findChildViewById(rootView, id);
      if (nextAvailableDate == null) {
        break missingId;
      }
      // The root is cast only here, after all twelve lookups pass, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new FragmentArchiveAccountBinding((LinearLayout) rootView, toolbar, icon,
          progressMessage, detailsLayout, button, note, archivesStatus, fileSize, expires, created,
          warning, nextAvailableDate);
    }
    // getResourceName returns the full "package:type/entry" name, so the message shows which
    // layout id was not found rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no throws clause from callers; it reports a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects an ItemInfoActivity to the views of its layout and wires its two click actions. The
 * constructor looks up each view by id, casts most of them to the class their field is declared
 * as, and stores them on the activity. The copy-URL and share views also get CopyUrlClickListener
 * and ShareClickListener, which call back into the same activity. The binding keeps its own
 * references to those two views, so unbind can detach the listeners after nulling every activity
 * field. unbind may run only once.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

/**
 * Owns the link between one activity instance and its views. The constructor binds, unbind
 * releases, and a non-null target field marks the binding as live.
 */
public class ItemInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated call is detected.
   */
  public ItemInfoActivity target;

  /**
   * Kept on the binding as well as on the activity because unbind clears the activity's
   * copyUrlButton field first. It still needs this view afterwards to remove the listener.
   */
  public View copyUrlButtonView;

  /**
   * Plays the same role as copyUrlButtonView, for the share view and its ShareClickListener.
   */
  public View shareButtonView;

  /**
   * source must contain every id listed here, since each lookup searches within it. Statements run
   * in order. If any lookup or cast throws, earlier fields and possibly the copy-URL listener are
   * already attached, and no binding object is returned to undo them.
   */
  public ItemInfoActivity_ViewBinding(final ItemInfoActivity target, View source) {
    this.target = target;

    // The cast checks against the androidx.appcompat Toolbar class, which is the type of the
    // activity's toolbar field.
    target.toolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_toolbar, "field 'toolbar'"), R.id.activity_item_info_toolbar, "field 'toolbar'", Toolbar.class);
    // The dividers stay plain View with no type check. The text views must be TallatiaFontTextView,
    // or castView fails.
    target.toolbarDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_toolbar_divider, "field 'toolbarDivider'");
    // After the title, the created, modified and size rows each bind a heading text, a content
    // text and a divider. The same three-part pattern recurs later for content type, source, date
    // picture taken and video duration.
    target.titleTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_tile_text_view, "field 'titleTextView'"), R.id.activity_item_info_tile_text_view, "field 'titleTextView'", TallatiaFontTextView.class);
    target.createdHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_created_heading_text_view, "field 'createdHeadingTextView'"), R.id.activity_item_info_created_heading_text_view, "field 'createdHeadingTextView'", TallatiaFontTextView.class);
    target.createdContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_created_content_text_view, "field 'createdContentTextView'"), R.id.activity_item_info_created_content_text_view, "field 'createdContentTextView'", TallatiaFontTextView.class);
    target.createdDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_created_divider, "field 'createdDivider'");
    target.modifiedHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_modified_heading_text_view, "field 'modifiedHeadingTextView'"), R.id.activity_item_info_modified_heading_text_view, "field 'modifiedHeadingTextView'", TallatiaFontTextView.class);
    target.modifiedContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_modified_content_text_view, "field 'modifiedContentTextView'"), R.id.activity_item_info_modified_content_text_view, "field 'modifiedContentTextView'", TallatiaFontTextView.class);
    target.modifiedDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_modified_divider, "field 'modifiedDivider'");
    target.sizeHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_size_heading_text_view, "field 'sizeHeadingTextView'"), R.id.activity_item_info_size_heading_text_view, "field 'sizeHeadingTextView'", TallatiaFontTextView.class);
    target.sizeContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_size_content_text_view, "field 'sizeContentTextView'"), R.id.activity_item_info_size_content_text_view, "field 'sizeContentTextView'", TallatiaFontTextView.class);
    target.urlHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_url_heading_text_view, "field 'urlHeadingTextView'"), R.id.activity_item_info_url_heading_text_view, "field 'urlHeadingTextView'", TallatiaFontTextView.class);
    target.urlContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_url_content_text_view, "field 'urlContentTextView'"), R.id.activity_item_info_url_content_text_view, "field 'urlContentTextView'", TallatiaFontTextView.class);
    // This one view serves both a field and a click method, so its lookup description names both.
    // The found view is then reused for the cast, the stored reference and the listener instead of
    // being looked up again.
    View view = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_copy_url_button, "field 'copyUrlButton' and method 'onCopyUrlButtonClick'");
    target.copyUrlButton = ViewBindingUtils.castView(view, R.id.activity_item_info_copy_url_button, "field 'copyUrlButton'", AppCompatTextView.class);
    copyUrlButtonView = view;
    // The listener holds the activity itself. Until unbind clears it, the button keeps the
    // activity reachable through its click listener.
    view.setOnClickListener(new CopyUrlClickListener(target));
    // The local view variable is reassigned for the share view. copyUrlButtonView already holds
    // the previous view, so that reference is not lost.
    view = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_share_textView, "field 'shareButton' and method 'onShareClick'");
    target.shareButton = ViewBindingUtils.castView(view, R.id.activity_item_info_share_textView, "field 'shareButton'", AppCompatTextView.class);
    shareButtonView = view;
    // ShareClickListener forwards clicks to onShareClick on the same activity instance.
    view.setOnClickListener(new ShareClickListener(target));
    target.urlDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_url_divider, "field 'urlDivider'");
    // urlLayout must be a ConstraintLayout. The content type, source, author, editor and
    // password-protected containers below must each be a LinearLayout.
    target.urlLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_url_layout, "field 'urlLayout'"), R.id.activity_item_info_url_layout, "field 'urlLayout'", ConstraintLayout.class);
    target.contentTypeHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_content_type_heading_text_view, "field 'contentTypeHeadingTextView'"), R.id.activity_item_info_content_type_heading_text_view, "field 'contentTypeHeadingTextView'", TallatiaFontTextView.class);
    target.contentTypeContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_content_type_content_text_view, "field 'contentTypeContentTextView'"), R.id.activity_item_info_content_type_content_text_view, "field 'contentTypeContentTextView'", TallatiaFontTextView.class);
    target.contentTypeDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_content_type_divider, "field 'contentTypeDivider'");
    target.sourceHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_source_heading_text_view, "field 'sourceHeadingTextView'"), R.id.activity_item_info_source_heading_text_view, "field 'sourceHeadingTextView'", TallatiaFontTextView.class);
    target.sourceContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_source_content_text_view, "field 'sourceContentTextView'"), R.id.activity_item_info_source_content_text_view, "field 'sourceContentTextView'", TallatiaFontTextView.class);
    target.sourceDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_source_divider, "field 'sourceDivider'");
    target.contentTypeLinearLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_content_type_layout, "field 'contentTypeLinearLayout'"), R.id.activity_item_info_content_type_layout, "field 'contentTypeLinearLayout'", LinearLayout.class);
    target.sourceLinearLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_source_layout, "field 'sourceLinearLayout'"), R.id.activity_item_info_source_layout, "field 'sourceLinearLayout'", LinearLayout.class);
    // The author and editor images must be the project's ImageDraweeView class. Any other image
    // widget in the layout fails the cast.
    target.authorImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_author_image_view, "field 'authorImageView'"), R.id.activity_item_info_author_image_view, "field 'authorImageView'", ImageDraweeView.class);
    target.editorImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_editor_image_view, "field 'editorImageView'"), R.id.activity_item_info_editor_image_view, "field 'editorImageView'", ImageDraweeView.class);
    target.authorNameTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_author_name_text_view, "field 'authorNameTextView'"), R.id.activity_item_info_author_name_text_view, "field 'authorNameTextView'", TallatiaFontTextView.class);
    target.editorNameTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_editor_name_text_view, "field 'editorNameTextView'"), R.id.activity_item_info_editor_name_text_view, "field 'editorNameTextView'", TallatiaFontTextView.class);
    target.authorLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_author_layout, "field 'authorLayout'"), R.id.activity_item_info_author_layout, "field 'authorLayout'", LinearLayout.class);
    target.editorLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_editor_layout, "field 'editorLayout'"), R.id.activity_item_info_editor_layout, "field 'editorLayout'", LinearLayout.class);
    target.activityItemInfoAuthorTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_author_text_view, "field 'activityItemInfoAuthorTextView'"), R.id.activity_item_info_author_text_view, "field 'activityItemInfoAuthorTextView'", TallatiaFontTextView.class);
    target.passwordProtectedContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_password_protected_content_text_view, "field 'passwordProtectedContentTextView'"), R.id.activity_item_info_password_protected_content_text_view, "field 'passwordProtectedContentTextView'", TallatiaFontTextView.class);
    target.passwordProtectedLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_password_protected_layout, "field 'passwordProtectedLayout'"), R.id.activity_item_info_password_protected_layout, "field 'passwordProtectedLayout'", LinearLayout.class);
    // These date-picture-taken and video-duration ids start with activity_item_ but lack the info
    // part the other ids have. Layout ids must match these exact names.
    target.datePictureTakenHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_date_picture_taken_heading_text_view, "field 'datePictureTakenHeadingTextView'"), R.id.activity_item_date_picture_taken_heading_text_view, "field 'datePictureTakenHeadingTextView'", TallatiaFontTextView.class);
    target.datePictureTakenContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_date_picture_taken_content_text_view, "field 'datePictureTakenContentTextView'"), R.id.activity_item_date_picture_taken_content_text_view, "field 'datePictureTakenContentTextView'", TallatiaFontTextView.class);
    target.datePictureTakenDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_date_picture_taken_divider, "field 'datePictureTakenDivider'");
    target.videoDurationHeadingTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_video_duration_heading_text_view, "field 'videoDurationHeadingTextView'"), R.id.activity_item_video_duration_heading_text_view, "field 'videoDurationHeadingTextView'", TallatiaFontTextView.class);
    target.videoDurationContentTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_video_duration_content_text_view, "field 'videoDurationContentTextView'"), R.id.activity_item_video_duration_content_text_view, "field 'videoDurationContentTextView'", TallatiaFontTextView.class);
    target.videoDurationDivider = ViewBindingUtils.findRequiredView(source, R.id.activity_item_video_duration_divider, "field 'videoDurationDivider'");
    // nthSaveLayout accepts any ViewGroup. Its text view and the banner text must be
    // AppCompatTextView rather than TallatiaFontTextView.
    target.nthSaveLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_nth_save_layout, "field 'nthSaveLayout'"), R.id.activity_item_info_nth_save_layout, "field 'nthSaveLayout'", ViewGroup.class);
    target.nthSaveTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_nth_save_content_text_view, "field 'nthSaveTextView'"), R.id.activity_item_info_nth_save_content_text_view, "field 'nthSaveTextView'", AppCompatTextView.class);
    target.bannerTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_item_info_banner_text_view, "field 'bannerTextView'"), R.id.activity_item_info_banner_text_view, "field 'bannerTextView'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    ItemInfoActivity target = this.target;
    // A second unbind throws IllegalStateException, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so the binding counts as released while the local
    // still reaches the activity for the nulling below.
    this.target = null;

    // Every view field the constructor set on the activity is nulled, so the activity keeps no
    // view references afterwards. A new binding line above needs a matching line here.
    target.toolbar = null;
    target.toolbarDivider = null;
    target.titleTextView = null;
    target.createdHeadingTextView = null;
    target.createdContentTextView = null;
    target.createdDivider = null;
    target.modifiedHeadingTextView = null;
    target.modifiedContentTextView = null;
    target.modifiedDivider = null;
    target.sizeHeadingTextView = null;
    target.sizeContentTextView = null;
    target.urlHeadingTextView = null;
    target.urlContentTextView = null;
    target.copyUrlButton = null;
    target.shareButton = null;
    target.urlDivider = null;
    target.urlLayout = null;
    target.contentTypeHeadingTextView = null;
    target.contentTypeContentTextView = null;
    target.contentTypeDivider = null;
    target.sourceHeadingTextView = null;
    target.sourceContentTextView = null;
    target.sourceDivider = null;
    target.contentTypeLinearLayout = null;
    target.sourceLinearLayout = null;
    target.authorImageView = null;
    target.editorImageView = null;
    target.authorNameTextView = null;
    target.editorNameTextView = null;
    target.authorLayout = null;
    target.editorLayout = null;
    target.activityItemInfoAuthorTextView = null;
    target.passwordProtectedContentTextView = null;
    target.passwordProtectedLayout = null;
    target.datePictureTakenHeadingTextView = null;
    target.datePictureTakenContentTextView = null;
    target.datePictureTakenDivider = null;
    target.videoDurationHeadingTextView = null;
    target.videoDurationContentTextView = null;
    target.videoDurationDivider = null;
    target.nthSaveLayout = null;
    target.nthSaveTextView = null;
    target.bannerTextView = null;

    // Listeners are removed through the binding's own view references because the activity's
    // fields were nulled just above. This breaks the path from each view back to the activity
    // through CopyUrlClickListener and ShareClickListener.
    copyUrlButtonView.setOnClickListener(null);
    copyUrlButtonView = null;
    // The share view is released the same way. Both stored views are then dropped, so the binding
    // itself holds no views once unbind returns.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}

/*
 * Puts the media viewer screen's views into MediaViewerActivity fields and attaches click and
 * long-click listeners that forward to the activity's handler methods. The constructor looks up
 * each view by id under the given root. Required lookups throw when their id is missing, so the
 * layout must contain all of them except the resolution text. Views that get listeners are also
 * kept in this object's fields, so unbind can detach those listeners after it has cleared the
 * activity's fields. unbind works once per binding, and a second call throws.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class MediaViewerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public MediaViewerActivity target;

  /**
   * Views that received listeners are held here so unbind can detach them even after the matching
   * activity fields have been nulled.
   */
  public View threeDotView;

  public View resolutionIconView;

  public View resolutionTextView;

  public View shareView;

  public View closeButtonView;

  public View trashView;

  public View reactionsLayoutView;

  public View myReactionView;

  public View commentViewGroupView;

  public View approveButtonLayoutView;

  public View retryButtonView;

  public View deleteButtonView;

  public View uploadNowView;

  /**
   * Must run after the activity's layout is inflated, since every lookup searches under source;
   * each listener created here keeps a reference to target until unbind removes it.
   */
  public MediaViewerActivity_ViewBinding(MediaViewerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_recycler_view, "field 'recyclerView'"), R.id.activity_photo_viewer_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_title, "field 'titleTextView'"), R.id.activity_photo_viewer_title, "field 'titleTextView'", TextView.class);
    // Reused for each view that both fills an activity field and receives a listener, so the same
    // instance can be stored in this binding's own field.
    View view;
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_three_dot_image_button, "field 'threeDotImageButton' and method 'onThreeDotClick'");
    target.threeDotImageButton = Utils.castView(view, R.id.activity_photo_viewer_three_dot_image_button, "field 'threeDotImageButton'", ImageButton.class);
    threeDotView = view;
    view.setOnClickListener(new ThreeDotClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_resolution_icon, "field 'resolutionSelectIcon'");
    target.resolutionSelectIcon = Utils.castView(view, R.id.activity_photo_viewer_resolution_icon, "field 'resolutionSelectIcon'", AppCompatImageView.class);
    resolutionIconView = view;
    view.setOnClickListener(new ResolutionIconClickListener(target));
    // The resolution text is optional: findViewById may return null and castView then passes null
    // through. The listener and the stored view are set only when the view exists, and
    // resolutionTextView stays null otherwise.
    view = source.findViewById(R.id.activity_photo_viewer_resolution_text);
    target.resolutionText = Utils.castView(view, R.id.activity_photo_viewer_resolution_text, "field 'resolutionText'", AppCompatTextView.class);
    if (view != null) {
      resolutionTextView = view;
      view.setOnClickListener(new ResolutionTextClickListener(target));
    }

    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_progress_bar, "field 'progressBar'"), R.id.activity_photo_viewer_progress_bar, "field 'progressBar'", ProgressBar.class);
    // The share button is wired to the activity's onSlideshow handler, not to a share handler.
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_share, "field 'share' and method 'onSlideshow'");
    target.share = Utils.castView(view, R.id.activity_photo_viewer_share, "field 'share'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new SlideshowClickListener(target));
    target.photoViewerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.photo_viewer_frame_layout, "field 'photoViewerFrameLayout'"), R.id.photo_viewer_frame_layout, "field 'photoViewerFrameLayout'", FrameLayout.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted; closeButton,
    // headerLayout, approveButtonLayout, retryButton, noMoreUploadsToReview and approveButton are
    // bound the same way.
    target.mediaViewerFooter = Utils.findRequiredView(source, R.id.activity_photo_viewer_footer, "field 'mediaViewerFooter'");
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_close_button, "field 'closeButton' and method 'onCloseClick'");
    target.closeButton = view;
    closeButtonView = view;
    view.setOnClickListener(new CloseClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_trash, "field 'trash' and method 'onTrash'");
    target.trash = Utils.castView(view, R.id.activity_photo_viewer_trash, "field 'trash'", ImageButton.class);
    trashView = view;
    view.setOnClickListener(new TrashClickListener(target));
    target.paginationTextView = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_image_pagination, "field 'paginationTextView'"), R.id.activity_photo_viewer_image_pagination, "field 'paginationTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_reaction_layout, "field 'reactionsLayout' and method 'onShowReactions'");
    target.reactionsLayout = Utils.castView(view, R.id.activity_photo_viewer_reaction_layout, "field 'reactionsLayout'", ReactionsLayout.class);
    reactionsLayoutView = view;
    view.setOnClickListener(new ShowReactionsClickListener(target));
    target.avatarDraweeView = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_avatar, "field 'avatarDraweeView'"), R.id.activity_photo_viewer_avatar, "field 'avatarDraweeView'", ImageDraweeView.class);
    // This view gets two listeners: a debounced click for onMyReactionClick and a long-click for
    // onLongPressMyReaction, which consumes the press.
    view = Utils.findRequiredView(source, R.id.activity_photo_view_my_reaction, "field 'myReactionImageView', method 'onMyReactionClick', and method 'onLongPressMyReaction'");
    target.myReactionImageView = Utils.castView(view, R.id.activity_photo_view_my_reaction, "field 'myReactionImageView'", ReactionImageView.class);
    myReactionView = view;
    view.setOnClickListener(new MyReactionClickListener(target));
    view.setOnLongClickListener(new LongPressMyReactionListener(target));
    target.creatorNameTextView = Utils.castView(Utils.findRequiredView(source, R.id.media_viewer_footer_creator_name, "field 'creatorNameTextView'"), R.id.media_viewer_footer_creator_name, "field 'creatorNameTextView'", TextView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.activity_photo_viewer_title_section, "field 'headerLayout'");
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_comment_view_group, "field 'commentViewGroup' and method 'onCommentClick'");
    target.commentViewGroup = Utils.castView(view, R.id.activity_photo_viewer_comment_view_group, "field 'commentViewGroup'", CommentViewGroup.class);
    commentViewGroupView = view;
    view.setOnClickListener(new CommentClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_pending_upload_approve_button, "field 'approveButtonLayout' and method 'onApproveClick'");
    target.approveButtonLayout = view;
    approveButtonLayoutView = view;
    view.setOnClickListener(new ApproveClickListener(target));
    target.inProgressTextView = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_pending_upload_in_progress_label, "field 'inProgressTextView'"), R.id.activity_photo_viewer_pending_upload_in_progress_label, "field 'inProgressTextView'", TallatiaFontTextView.class);
    target.failedTextView = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_pending_upload_failed_label, "field 'failedTextView'"), R.id.activity_photo_viewer_pending_upload_failed_label, "field 'failedTextView'", TallatiaFontTextView.class);
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_pending_upload_retry_button, "field 'retryButton' and method 'onRetryUpload'");
    target.retryButton = view;
    retryButtonView = view;
    view.setOnClickListener(new RetryUploadClickListener(target));
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_pending_upload_delete_button, "field 'deleteButton' and method 'onDeleteUploadItem'");
    target.deleteButton = Utils.castView(view, R.id.activity_photo_viewer_pending_upload_delete_button, "field 'deleteButton'", TallatiaFontTextView.class);
    deleteButtonView = view;
    view.setOnClickListener(new DeleteUploadClickListener(target));
    target.pendingFooterLayout = Utils.castView(Utils.findRequiredView(source, R.id.activity_photo_viewer_footer_pending_upload, "field 'pendingFooterLayout'"), R.id.activity_photo_viewer_footer_pending_upload, "field 'pendingFooterLayout'", ConstraintLayout.class);
    target.noMoreUploadsToReview = Utils.findRequiredView(source, R.id.activity_photo_viewer_2_no_more_pending_to_review, "field 'noMoreUploadsToReview'");
    target.approveButton = Utils.findRequiredView(source, R.id.activity_photo_viewer_approve_button, "field 'approveButton'");
    // Cast to MediaViewerHeaderConstraintLayout, whose own binding also looks up
    // header_upload_now_button, the same id bound just below to uplodaNowButton.
    target.networkMessageLayout = Utils.castView(Utils.findRequiredView(source, R.id.header_network_message_layout, "field 'networkMessageLayout'"), R.id.header_network_message_layout, "field 'networkMessageLayout'", MediaViewerHeaderConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.header_upload_now_button, "field 'uplodaNowButton' and method 'onUploadNowClick'");
    target.uplodaNowButton = Utils.castView(view, R.id.header_upload_now_button, "field 'uplodaNowButton'", AppCompatTextView.class);
    uploadNowView = view;
    view.setOnClickListener(new UploadNowClickListener(target));

    // Read from a boolean resource at bind time, so the value follows the resource qualifiers of
    // the configuration in effect when the binding is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.isTabletDevice = res.getBoolean(R.bool.is_tablet_device);
  }

  /**
   * Clears the activity's view fields, then detaches every listener set in the constructor, so the
   * views no longer reference the activity through those listeners.
   */
  @Override
  public final void unbind() {
    MediaViewerActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTextView = null;
    target.threeDotImageButton = null;
    target.resolutionSelectIcon = null;
    target.resolutionText = null;
    target.progressBar = null;
    target.share = null;
    target.photoViewerFrameLayout = null;
    target.mediaViewerFooter = null;
    target.closeButton = null;
    target.trash = null;
    target.paginationTextView = null;
    target.reactionsLayout = null;
    target.avatarDraweeView = null;
    target.myReactionImageView = null;
    target.creatorNameTextView = null;
    target.headerLayout = null;
    target.commentViewGroup = null;
    target.approveButtonLayout = null;
    target.inProgressTextView = null;
    target.failedTextView = null;
    target.retryButton = null;
    target.deleteButton = null;
    target.pendingFooterLayout = null;
    target.noMoreUploadsToReview = null;
    target.approveButton = null;
    target.networkMessageLayout = null;
    target.uplodaNowButton = null;

    // Each view stored by the constructor is cleared here; all except resolutionTextView came from
    // required lookups, so they are non-null until this point.
    threeDotView.setOnClickListener(null);
    threeDotView = null;
    resolutionIconView.setOnClickListener(null);
    resolutionIconView = null;
    // Mirrors the optional lookup in the constructor, where this view may never have been stored.
    if (resolutionTextView != null) {
      resolutionTextView.setOnClickListener(null);
      resolutionTextView = null;
    }
    shareView.setOnClickListener(null);
    shareView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    trashView.setOnClickListener(null);
    trashView = null;
    reactionsLayoutView.setOnClickListener(null);
    reactionsLayoutView = null;
    // Both the click and the long-click listener have to be removed, since each one holds the
    // activity.
    myReactionView.setOnClickListener(null);
    myReactionView.setOnLongClickListener(null);
    myReactionView = null;
    commentViewGroupView.setOnClickListener(null);
    commentViewGroupView = null;
    approveButtonLayoutView.setOnClickListener(null);
    approveButtonLayoutView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    uploadNowView.setOnClickListener(null);
    uploadNowView = null;
  }
}

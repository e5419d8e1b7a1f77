/*
 * Adds click handling for an ItemTileViewHolder on top of the base item-tile binding, whose
 * constructor runs first. Each optional control found by findViewById gets a
 * DebouncingClickListener that forwards to a holder method, and the like icon also gets a
 * long-click listener. Only the comment group is looked up through findRequiredView. Two pairs of
 * views share a handler: the creator icon and avatar frame both call onAvatarClick, and the folder
 * name and highlight action both call onHighlightInFolder. unbind detaches every stored view's
 * listeners and then delegates to super.unbind().
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;

import com.tallatia.tallatia.R;

import binding.DebouncingClickListener;
import binding.ViewBindingUtils;

public class ItemTileViewHolder_ViewBinding extends BaseItemTileViewHolder_ViewBinding {
  /**
   * Non-null while the binding is live. unbind checks it and clears it, so a second call throws
   * before touching any view.
   */
  public ItemTileViewHolder target;

  public View likeIconView;

  public View detailsIconView;

  public View folderNameView;

  public View emojisLayoutView;

  public View creatorIconView;

  public View avatarFrameView;

  public View commentGroupView;

  public View highlightInFolderView;

  public ItemTileViewHolder_ViewBinding(final ItemTileViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view = source.findViewById(R.id.list_item_card_like_icon);
    if (view != null) {
      View.OnLongClickListener listener;
      likeIconView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onLikeImageClick();
        }
      });
      // The return value of onLongClickMyReaction decides whether the long press is consumed.
      // Returning true stops Android from also delivering the ordinary click to the listener
      // above.
      listener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View v) {
          return target.onLongClickMyReaction(v);
        }
      };
      view.setOnLongClickListener(listener);
    }
    view = source.findViewById(R.id.list_item_card_details_icon);
    if (view != null) {
      detailsIconView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onDetailsIconClick();
        }
      });
    }
    view = source.findViewById(R.id.list_item_card_emojis_layout);
    if (view != null) {
      emojisLayoutView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onEmojisLayoutClick();
        }
      });
    }
    view = source.findViewById(R.id.list_item_creator_icon);
    if (view != null) {
      creatorIconView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          // The clicked view is passed along because the avatar frame below calls the same
          // handler, so the view is the only way the holder can tell the two apart.
          target.onAvatarClick(v);
        }
      });
    }
    view = source.findViewById(R.id.grid_view_item_avatar_frame_layout);
    if (view != null) {
      avatarFrameView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onAvatarClick(v);
        }
      });
    }
    // The comment group is required; the other views are optional.
    commentGroupView = ViewBindingUtils.findRequiredView(source, R.id.list_item_card_comment_view_group, "method 'onCommentClick'");
    // Attached with no null check, unlike the optional views, because this view comes from the
    // required lookup.
    commentGroupView.setOnClickListener(new DebouncingClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCommentClick();
      }
    });
    view = source.findViewById(R.id.list_item_card_folder_name_text_view);
    if (view != null) {
      folderNameView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          // Shares onHighlightInFolder with the highlight-in-folder action below, so tapping the
          // folder name and choosing that action behave the same.
          target.onHighlightInFolder();
        }
      });
    }
    view = source.findViewById(R.id.item_option_action_highlight_in_folder);
    if (view != null) {
      highlightInFolderView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public final void doClick(View v) {
          target.onHighlightInFolder();
        }
      });
    }
  }

  @Override
  public final void unbind() {
    ItemTileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (likeIconView != null) {
      likeIconView.setOnClickListener(null);
      // The long-click listener is cleared as well, because it captures target just as the click
      // listener does.
      likeIconView.setOnLongClickListener(null);
      likeIconView = null;

    }
    if (detailsIconView != null) {
      detailsIconView.setOnClickListener(null);
      detailsIconView = null;
    }

    if (emojisLayoutView != null) {
      emojisLayoutView.setOnClickListener(null);
      emojisLayoutView = null;
    }

    if (creatorIconView != null) {
      creatorIconView.setOnClickListener(null);
      creatorIconView = null;
    }

    if (avatarFrameView != null) {
      avatarFrameView.setOnClickListener(null);
      avatarFrameView = null;
    }

    // Unconditional, matching the unconditional binding in the constructor.
    commentGroupView.setOnClickListener(null);
    commentGroupView = null;

    if (folderNameView != null) {
      folderNameView.setOnClickListener(null);
      folderNameView = null;
    }
    if (highlightInFolderView != null) {
      highlightInFolderView.setOnClickListener(null);
      highlightInFolderView = null;
    }

    // The base binding is released last, after this subclass has detached its own listeners.
    super.unbind();
  }
}

/*
 * Looks up the media viewer's views once and keeps them as fields. bind finds each required child
 * by id under the root and fails on the first one that is missing. It wraps the title and footer
 * containers in Bar and ReactionsBar holders. The footer container is shared: bottomBar.container
 * and reactionsBar.container are the same LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;

/**
 * View binding of activity_media_viewer: the pager of pages, the title bar over it and the bottom
 * bar under it, which holds the user's own reaction.
 */
public final class ActivityMediaViewerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Bar titleBar;
    @NonNull
    public final Bar bottomBar;
    @NonNull
    public final ReactionsBar reactionsBar;

    public ActivityMediaViewerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull Bar titleBar, @NonNull Bar bottomBar, @NonNull ReactionsBar reactionsBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.bottomBar = bottomBar;
        this.reactionsBar = reactionsBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root itself, for example as the activity's content.
        return bind(inflater.inflate(R.layout.activity_media_viewer, null, false));
    }

    @NonNull
    public static ActivityMediaViewerBinding bind(@NonNull View rootView) {
        // Lookups run in this order, so when several views are missing the recycler view's id is
        // reported first.
        RecyclerView recyclerView = required(rootView, R.id.activity_photo_viewer_recycler_view);
        LinearLayout titleBar = required(rootView, R.id.activity_photo_viewer_title_section);
        LinearLayout bottomBar = required(rootView, R.id.activity_photo_viewer_footer);
        ReactionImageView reactionImage = required(rootView, R.id.activity_photo_view_my_reaction);
        // The root must be a FrameLayout; any other root type fails here with a
        // ClassCastException.
        return new ActivityMediaViewerBinding((FrameLayout) rootView, recyclerView, new Bar(titleBar),
                new Bar(bottomBar), new ReactionsBar(bottomBar, reactionImage));
    }

    /**
     * T is inferred from the caller's variable. If the found view has another type, the cast fails
     * at the assignment with a ClassCastException.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the package:type/name form of the id, so the message names the
            // missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /** A bar of controls laid over the pages. */
    public static final class Bar {
        @NonNull
        public final LinearLayout container;

        public Bar(@NonNull LinearLayout container) {
            this.container = container;
        }
    }

    /** The user's own reaction to the page on screen. */
    public static final class ReactionsBar {
        @NonNull
        public final LinearLayout container;
        @NonNull
        public final ReactionImageView reactionImage;

        public ReactionsBar(@NonNull LinearLayout container, @NonNull ReactionImageView reactionImage) {
            this.container = container;
            this.reactionImage = reactionImage;
        }
    }
}

/*
 * Looks up nine views of the web fragment's layout by id, checks each against its expected widget
 * type, and writes it into the matching field of the fragment passed to the constructor, then
 * copies the tablet flag from resources. The binding keeps a reference to that fragment so
 * unbind() can reach the same fields again and can tell whether it already ran. Construct it only
 * after the layout has been inflated into source, and call unbind() once.
 */
package com.tallatia.tallatia.theweb.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the views of TallatiaWebFragment's layout to its fields. unbind() clears them again so the
 * fragment holds no views after unbinding.
 */
public class TallatiaWebFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null here is the only sign that the bindings
     * were already released.
     */
    public TallatiaWebFragment fragment;

    /**
     * Each Utils.findRequiredView throws if its id is missing from source, and each Utils.castView
     * throws if the view is not of the given class. A layout change therefore fails here, with the
     * quoted field name in the message, instead of leaving a null field that breaks later.
     */
    public TallatiaWebFragment_ViewBinding(TallatiaWebFragment webFragment, View source) {
        this.fragment = webFragment;
        webFragment.mLoadingProgress = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_tallatia_web_loading_progress_bar, "field 'mLoadingProgress'"),
                R.id.fragment_tallatia_web_loading_progress_bar, "field 'mLoadingProgress'",
                                               ProgressBar.class);
        webFragment.mVideoView = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_tallatia_web_video_view, "field 'mVideoView'"),
                R.id.fragment_tallatia_web_video_view, "field 'mVideoView'",
                                               RelativeLayout.class);
        webFragment.mTopToolbar = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_web_toolbar, "field 'mTopToolbar'"),
                R.id.fragment_web_toolbar, "field 'mTopToolbar'",
                                               Toolbar.class);
        webFragment.mBottomToolbar = Utils.castView(Utils.findRequiredView(source,
                R.id.bottom_toolbar, "field 'mBottomToolbar'"),
                R.id.bottom_toolbar, "field 'mBottomToolbar'",
                Toolbar.class);

        webFragment.mBottomBarLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.bottom_bar_web, "field 'mBottomBarLayout'"),
                R.id.bottom_bar_web, "field 'mBottomBarLayout'",
                RelativeLayout.class);


        webFragment.mAppBarLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_web_app_bar_layout, "field 'mAppBarLayout'"),
                R.id.fragment_web_app_bar_layout, "field 'mAppBarLayout'",
                AppBarLayout.class);
        webFragment.mRootLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_web_coordinator_layout, "field 'mRootLayout'"),
                R.id.fragment_web_coordinator_layout, "field 'mRootLayout'",
                CoordinatorLayout.class);
        webFragment.suggestionsFrameLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_web_suggestions_frame_layout, "field 'suggestionsFrameLayout'"),
                R.id.fragment_web_suggestions_frame_layout, "field 'suggestionsFrameLayout'",
                FrameLayout.class);
        webFragment.mLandingPageFrameLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.fragment_tallatia_web_start_frame_layout, "field 'mLandingPageFrameLayout'"),
                R.id.fragment_tallatia_web_start_frame_layout, "field 'mLandingPageFrameLayout'",
                FrameLayout.class);
        // Read from resources rather than from a view, so it is a plain boolean that unbind()
        // leaves untouched.
        webFragment.mIsTabletDevice = source.getContext().getResources()
                .getBoolean(R.bool.is_tablet_device);
    }

    @Override
    public final void unbind() {
        TallatiaWebFragment webFragment = this.fragment;
        // A second call, or any call after the fragment reference was cleared, throws instead of
        // silently doing nothing.
        if (webFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding drops its own reference first, then nulls each view field so the
            // fragment keeps no view tree alive after unbinding.
            this.fragment = null;
            webFragment.mLoadingProgress = null;
            webFragment.mVideoView = null;
            webFragment.mTopToolbar = null;
            webFragment.mBottomToolbar = null;
            webFragment.mBottomBarLayout = null;
            webFragment.mAppBarLayout = null;
            webFragment.mRootLayout = null;
            webFragment.suggestionsFrameLayout = null;
            webFragment.mLandingPageFrameLayout = null;
        }
    }
}

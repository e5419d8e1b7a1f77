/*
 * Connects SSDialogFragment to its inflated layout: the constructor fills six view fields on the
 * fragment and puts a click listener on six views, each forwarding to one fragment handler, and
 * unbind undoes both. The shuffle, toggle and repeat views are both stored in fields and listened
 * to, while close, settings and restart are only listened to. unbind can run once per binding; a
 * second call throws.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import b6.c_2;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.TimerToggleViewFlipper;

public class SSDialogFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    public SSDialogFragment target;
    /**
     * These view references are kept only so that unbind can remove the click listeners again.
     */
    public View shuffleView;
    public View toggleSlideShowView;
    public View repeatView;
    public View closeButtonView;
    public View settingsView;
    public View restartView;

    public SSDialogFragment_ViewBinding(SSDialogFragment target, View source) {
        this.target = target;

        // Each lookup passes c_2 the id and a text naming the field or method, and c_2.b also
        // receives the class the field is declared as.
        target.recyclerView = c_2.b(c_2.c(source, R.id.fragment_ss_recycler_view, "field 'recyclerView'"), R.id.fragment_ss_recycler_view, "field 'recyclerView'", SSRecyclerView.class);
        target.slideTitle = c_2.b(c_2.c(source, R.id.activity_slide_show_title, "field 'slideTitle'"), R.id.activity_slide_show_title, "field 'slideTitle'", AppCompatTextView.class);
        View shuffleButton = c_2.c(source, R.id.activity_slide_show_shuffle, "field 'shuffle' and method 'onToggleShuffle'");
        target.shuffle = c_2.b(shuffleButton, R.id.activity_slide_show_shuffle, "field 'shuffle'", AppCompatImageView.class);
        shuffleView = shuffleButton;
        shuffleButton.setOnClickListener(new ShuffleClickListener(target));
        View toggleButton = c_2.c(source, R.id.activity_slide_show_toggle_slide_show, "field 'toggleSlideShow' and method 'onToggleSlideShow'");
        target.toggleSlideShow = c_2.b(toggleButton, R.id.activity_slide_show_toggle_slide_show, "field 'toggleSlideShow'", AppCompatImageButton.class);
        toggleSlideShowView = toggleButton;
        toggleButton.setOnClickListener(new ToggleSlideShowClickListener(target));
        View repeatButton = c_2.c(source, R.id.activity_slide_show_continuous, "field 'repeat' and method 'onRepeat'");
        target.repeat = c_2.b(repeatButton, R.id.activity_slide_show_continuous, "field 'repeat'", AppCompatImageView.class);
        repeatView = repeatButton;
        repeatButton.setOnClickListener(new RepeatClickListener(target));
        target.viewAnimator = c_2.b(c_2.c(source, R.id.fragment_ss_view_animator, "field 'viewAnimator'"), R.id.fragment_ss_view_animator, "field 'viewAnimator'", TimerToggleViewFlipper.class);
        // These three views have no fragment field; only their listeners point at the fragment.
        closeButtonView = c_2.c(source, R.id.activity_slide_show_close_button, "method 'onCloseClick'");
        closeButtonView.setOnClickListener(new CloseClickListener(target));
        settingsView = c_2.c(source, R.id.activity_slide_show_settings, "method 'onSettings'");
        settingsView.setOnClickListener(new SettingsClickListener(target));
        restartView = c_2.c(source, R.id.activity_slide_show_restart, "method 'onStartOver'");
        restartView.setOnClickListener(new RestartClickListener(target));
    }

    @Override
    public final void unbind() {

        SSDialogFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields means later use of them fails with a NullPointerException
        // instead of touching views from an old layout.
        target.recyclerView = null;
        target.slideTitle = null;
        target.shuffle = null;
        target.toggleSlideShow = null;
        target.repeat = null;
        target.viewAnimator = null;

        // Removing each listener drops the views' references to the fragment that the listeners
        // held.
        shuffleView.setOnClickListener(null);
        shuffleView = null;
        toggleSlideShowView.setOnClickListener(null);
        toggleSlideShowView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        restartView.setOnClickListener(null);
        restartView = null;
    }
}

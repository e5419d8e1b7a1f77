/*
 * Runs the slide-show settings screen: it inflates the layout, checks that every required view is
 * present and builds a SettingsBinding from them, then creates a SlideShowSettingsPresenter backed
 * by a SettingsStore from the application component. The ViewSettings parcelable from the
 * launching intent goes to the presenter, which answers through the PhotoCommentsView callbacks
 * below to fill spinners, the seek bar, switches and labels. User changes flow back through the
 * listener objects attached at the end of onCreate, each built with this activity. On save the
 * presenter calls showReply, which sets the edited settings as the activity result, and then
 * closeScreen.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpActivity;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.SlideShowSettingsPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.alerts2.SwitchClickListener;
import app.callbacks3.SettingsStore;
import app.databinding.SettingsBinding;
import app.di.AppComponent;
import app.photoviewer.holders.ImageQualityListener;
import app.photoviewer.holders.SlideShowOptionListener;
import app.photoviewer.holders.SlideShowPlaybackListener;
import app.photoviewer.holders.SlideShowSpeedListener;
import app.photoviewer.holders.SlideShowTransitionListener;
import app.folder.model.ViewSettings;
import app.ui.common.ResourceUtils;
import mediaviewer.PhotoCommentsPresenter;
import mediaviewer.PhotoCommentsView;
import app.util.DialogWindowUtils;
import androidx.viewbinding.ViewBindings;

public class SlideShowSettingsActivity extends MvpActivity implements PhotoCommentsView {
    /**
     * Presenter that receives every user action and drives the view callbacks; set in onCreate and
     * replaced through setPresenter.
     */
    public PhotoCommentsPresenter commentsPresenter;
    public SettingsBinding binding;
    /**
     * Read once in onCreate from a resource boolean; onResume uses it to decide whether to lock
     * the orientation.
     */
    public boolean isTablet;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the view stays detached until setContentView further down
        // attaches it as the window content.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_slide_show_settings, null, false);
        // Every required view is looked up in turn; the first one missing is reported by its id
        int missingId = R.id.activity_slide_show_fast_transition_time_icon;
        if (ViewBindings.findChildViewById(view, R.id.activity_slide_show_fast_transition_time_icon) != null) {
            missingId = R.id.activity_slide_show_include_sub_folders;
            SwitchCompat includeSubFoldersSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.activity_slide_show_include_sub_folders);
            if (includeSubFoldersSwitch != null) {
                missingId = R.id.activity_slide_show_include_sub_folders_divider;
                if (ViewBindings.findChildViewById(view, R.id.activity_slide_show_include_sub_folders_divider) != null) {
                    missingId = R.id.activity_slide_show_include_sub_folders_header;
                    if (ViewBindings.findChildViewById(view, R.id.activity_slide_show_include_sub_folders_header) != null) {
                        missingId = R.id.activity_slide_show_settings_save;
                        TallatiaFontTextView saveButton = (TallatiaFontTextView) ViewBindings.findChildViewById(view, R.id.activity_slide_show_settings_save);
                        if (saveButton != null) {
                            missingId = R.id.activity_slide_show_settings_seek_bar;
                            AppCompatSeekBar transitionSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.activity_slide_show_settings_seek_bar);
                            if (transitionSeekBar != null) {
                                missingId = R.id.activity_slide_show_settings_spinner;
                                AppCompatSpinner animationSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, R.id.activity_slide_show_settings_spinner);
                                if (animationSpinner != null) {
                                    missingId = R.id.activity_slide_show_settings_title_switch;
                                    SwitchCompat titleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.activity_slide_show_settings_title_switch);
                                    if (titleSwitch != null) {
                                        missingId = R.id.activity_slide_show_settings_toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.activity_slide_show_settings_toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.activity_slide_show_settings_transition_time;
                                            TallatiaFontTextView transitionTimeText = (TallatiaFontTextView) ViewBindings.findChildViewById(view, R.id.activity_slide_show_settings_transition_time);
                                            if (transitionTimeText != null) {
                                                missingId = R.id.activity_slide_show_slow_transition_time_icon;
                                                if (ViewBindings.findChildViewById(view, R.id.activity_slide_show_slow_transition_time_icon) != null) {
                                                    missingId = R.id.activity_slide_show_transition_time_label;
                                                    if (ViewBindings.findChildViewById(view, R.id.activity_slide_show_transition_time_label) != null) {
                                                        missingId = R.id.divider_1;
                                                        if (ViewBindings.findChildViewById(view, R.id.divider_1) != null) {
                                                            missingId = R.id.slide_show_activity_image_quality_spinner;
                                                            AppCompatSpinner imageQualitySpinner = (AppCompatSpinner) ViewBindings.findChildViewById(view, R.id.slide_show_activity_image_quality_spinner);
                                                            if (imageQualitySpinner != null) {
                                                                missingId = R.id.slide_show_activity_image_resolution_divider;
                                                                if (ViewBindings.findChildViewById(view, R.id.slide_show_activity_image_resolution_divider) != null) {
                                                                    missingId = R.id.slide_show_activity_image_resolution_text_view;
                                                                    if (ViewBindings.findChildViewById(view, R.id.slide_show_activity_image_resolution_text_view) != null) {
                                                                        missingId = R.id.textView;
                                                                        if (ViewBindings.findChildViewById(view, R.id.textView) != null) {
                                                                            missingId = R.id.textView4;
                                                                            if (ViewBindings.findChildViewById(view, R.id.textView4) != null) {
                                                                                missingId = R.id.view;
                                                                                if (ViewBindings.findChildViewById(view, R.id.view) != null) {
                                                                                    missingId = R.id.view2;
                                                                                    if (ViewBindings.findChildViewById(view, R.id.view2) != null) {
                                                                                        // The layout root must be a ConstraintLayout,
                                                                                        // otherwise this cast throws ClassCastException
                                                                                        // before any binding exists.
                                                                                        ConstraintLayout layout = (ConstraintLayout) view;
                                                                                        binding = new SettingsBinding(layout, includeSubFoldersSwitch, saveButton,
                                                                                                transitionSeekBar, animationSpinner, titleSwitch, toolbar,
                                                                                                transitionTimeText, imageQualitySpinner);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding stays null exactly when one lookup in the chain failed. For example, if the
        // toolbar is absent, every earlier id was found and missingId holds the toolbar id, so the
        // exception names that resource.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);
        isTablet = getResources().getBoolean(R.bool.is_tablet_device);
        // The application must be a Tallatia whose component is a ScreenComponent; otherwise these
        // casts throw.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent();
        AppComponent appComponent = component.appComponent;
        SettingsStore settingsStore = component.settingsStoreProvider.get();
        SlideShowSettingsPresenter presenter = new SlideShowSettingsPresenter();
        // The store is assigned before initPresenter so the presenter already has its repository
        // when it is initialized.
        presenter.repository = settingsStore;
        // The presenter is kept as commentsPresenter. All later presenter calls from this activity
        // go through that field, and onPresenterRestored replaces it.
        commentsPresenter = presenter;
        initPresenter(this, presenter);

        // The support action bar is set only when the binding holds a toolbar; the null check on
        // getSupportActionBar below covers the case where it is not.
        if (binding.toolbar != null) {
            setSupportActionBar(binding.toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // An empty title leaves the toolbar showing only the close icon set below.
            actionBar.setTitle("");
        }

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.new_my_stuff_primary_dark));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.svg_close_primary));
        }
        // A missing settings extra gives null and a missing flag gives false; both are passed to
        // the presenter unchanged.
        if (getIntent() != null) {
            ViewSettings settings = getIntent().getParcelableExtra("key_slide_show_settings");
            boolean showSaveAsMenuOption = getIntent().getBooleanExtra("key_show_save_as_menu", false);
            // This runs before the spinner adapters and every listener are attached. Values the
            // presenter sets synchronously here therefore reach no listener, and any adapter
            // lookup it needs must be deferred, as showCommentText and setHint do.
            commentsPresenter.showCommentsFor(settings, showSaveAsMenuOption);
        }
        // The array is copied into an ArrayList because showCommentList calls clear and addAll on
        // the adapter, which would throw UnsupportedOperationException on the fixed-size list from
        // Arrays.asList.
        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.slide_show_animation_types)));
        ArrayAdapter<String> spinnerArrayAdapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item_slide_show_settings, items);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.drop_down_slide_show_settings);
        spinnerArrayAdapter.notifyDataSetChanged();
        binding.primarySpinner.setAdapter(spinnerArrayAdapter);
        ArrayList<String> imageQualityCategories = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.slide_show_image_quality_options)));
        ArrayAdapter<String> imageQualitySpinnerArrayAdapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item_slide_show_settings, imageQualityCategories);
        imageQualitySpinnerArrayAdapter.setDropDownViewResource(R.layout.drop_down_slide_show_settings);
        imageQualitySpinnerArrayAdapter.notifyDataSetChanged();
        binding.secondarySpinner.setAdapter(imageQualitySpinnerArrayAdapter);
        // Listeners are attached last, after the initial values; from here on each setChecked,
        // setProgress or setSelection that changes a value notifies the matching listener.
        binding.secondarySwitch.setOnCheckedChangeListener(new SlideShowPlaybackListener(this));
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SlideShowSpeedListener(this));
        binding.primarySpinner.setOnItemSelectedListener(new SlideShowTransitionListener(this));
        binding.secondarySpinner.setOnItemSelectedListener(new ImageQualityListener(this));
        binding.primarySwitch.setOnCheckedChangeListener(new SlideShowOptionListener(this));
        binding.primaryLabel.setOnClickListener(new SwitchClickListener(9, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button (the close icon) finishes the screen without calling showReply, so no
        // settings result is set; the item is still passed to super and its return value is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the tablet dialog sizing is reapplied after configuration
        // changes; phones are additionally locked to portrait.
        DialogWindowUtils.applyTabletDialogSize(this, getWindow());
        if (!this.isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void releasePresenter() {
        // The presenter stops observing the lifecycle before onViewDestroyed.
        commentsPresenter.detachFromLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
        // The presenter is told the view is gone after it has been detached from the lifecycle
        // registry.
        commentsPresenter.onViewDestroyed();
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {
        // Any presenter passed here must implement PhotoCommentsPresenter, or the cast throws
        // ClassCastException.
        this.commentsPresenter = (PhotoCommentsPresenter) presenter;
    }

    @Override
    public void showCommentText(@NonNull String commentText) {
        // Posting defers the lookup to a later pass of the UI thread, after onCreate has finished
        // and the adapter is set on primarySpinner; calling getAdapter directly during
        // showCommentsFor would find no adapter yet.
        binding.primarySpinner.post(new Runnable() {
            @Override
            public void run() {
                // The label is matched by ArrayAdapter.getPosition, which compares with equals, so
                // the text must match an entry exactly.
                binding.primarySpinner.setSelection(((ArrayAdapter<String>) binding.primarySpinner.getAdapter()).getPosition(commentText));
            }
        });

    }

    @Override
    public void showCommentList(@NonNull ArrayList<String> comments) {
        ((ArrayAdapter<String>) binding.primarySpinner.getAdapter()).clear();
        ((ArrayAdapter<String>) binding.primarySpinner.getAdapter()).addAll(comments);
    }

    @Override
    public void setCount(int count) {
        // The transition-time string resource is used as a format pattern with count as its
        // argument, formatted in the default locale, so with a count of 5 the placeholder receives
        // 5 written in that locale's digits.
        binding.secondaryLabel.setText(String.format(
                Locale.getDefault(),
                ResourceUtils.getString2(R.string.activity_slide_show_settings_transition_time),
                Integer.valueOf(count)));
    }

    @Override
    public void setPosition(int position) {
        // SeekBar.setProgress clamps the value to the bar's range, so a position above the maximum
        // shows as the maximum; after onCreate the change also reaches SlideShowSpeedListener as a
        // change not made by the user.
        binding.volumeSeekBar.setProgress(position);
    }

    @Override
    public void setHint(String hint) {
        binding.secondarySpinner.post(new Runnable() {
            @Override
            public void run() {
                // Maps the stored quality key to its label in the options array
                String qualitySelected;
                // Matching ignores case, so "BEST_QUALITY" also selects entry 0; "good_quality"
                // selects entry 1, and every other key falls through to entry 2, so the options
                // array must have at least three entries.
                if (hint.equalsIgnoreCase("best_quality"))
                    qualitySelected = getResources().getStringArray(R.array.slide_show_image_quality_options)[0];
                else if (hint.equalsIgnoreCase("good_quality")) {
                    qualitySelected = getResources().getStringArray(R.array.slide_show_image_quality_options)[1];
                } else
                    qualitySelected = getResources().getStringArray(R.array.slide_show_image_quality_options)[2];
                // The chosen label is looked up in the secondarySpinner adapter, which holds the
                // same options array, so the index found equals the entry chosen above.
                binding.secondarySpinner.setSelection(((ArrayAdapter<String>) binding.secondarySpinner.getAdapter()).getPosition(qualitySelected));
            }
        });
    }

    @Override
    public void showKeyboard() {
        // setChecked notifies SlideShowPlaybackListener only when the checked state actually
        // changes; calling this when the switch is already on has no effect.
        binding.secondarySwitch.setChecked(true);
    }

    @Override
    public void showReply(@NonNull ViewSettings reply) {
        // The same "key_slide_show_settings" key that onCreate reads is used for the reply, so the
        // caller reads the result with that key.
        Intent intent = new Intent();
        intent.putExtra("key_slide_show_settings", reply);
        // The caller must check for this same result code; the result is delivered only once the
        // activity finishes, which closeScreen does.
        setResult(432, intent);
    }

    /** The settings were saved and handed back with showReply: the screen closes. */
    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onCommentsLoaded() {

        // As with secondarySwitch, SlideShowOptionListener fires only if this changes the switch's
        // state.
        binding.primarySwitch.setChecked(true);
    }

    @Override
    public void onRetryComments() {
        // Unchecking primarySwitch notifies SlideShowOptionListener only when the switch was on.
        binding.primarySwitch.setChecked(false);
    }

    @Override
    public void hideComments() {
        // Turns secondarySwitch off; SlideShowPlaybackListener hears of it only if the switch was
        // on.
        binding.secondarySwitch.setChecked(false);
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void clearInput() {
        // Resets primaryLabel, the view whose click goes to SwitchClickListener, to the save label
        // text.
        binding.primaryLabel.setText(getString(R.string.label_save));
    }
}

/*
 * Shows an alert dialog that is configured entirely through its arguments Bundle. The static
 * factories and the Builder write values under string keys, and onViewCreated reads the same keys
 * back and passes them to a freshly created DSMAPresenter. The presenter then drives the view
 * through the AlertView methods: texts, visibility and button layout. It reports results through
 * notifyPositive, notifyNegative and notifyCustomButton, which forward them to an AlertListener.
 * That listener is resolved in onCreateView, so it is in place before onViewCreated configures the
 * presenter. The key strings must stay identical across the factories, the Builder and
 * onViewCreated, or a value silently falls back to its default.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.ui;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import injection.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import presenters.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.DSMAPresenter;

import dsma.AlertListener;
import dsma.AlertPresenter;
import dsma.AlertView;

import bundles.BundleBuilder;

import resources.ResourceHelper;

import java.util.ArrayList;

import utils.AppUtils;
import utils.AnalyticsTracker;

/**
 * A general fragment for alerts that can be preferred or to be shown only once.
 */
public class DSMAFragment extends BaseAlertDialogFragment<AlertView, AlertPresenter> implements AlertView {

    /**
     * Bound by DSMAFragment_ViewBinding and exposed to the presenter side only through
     * isCheckBoxChecked and hideCheckBox.
     */
    @BindView(R.id.fragment_alert_check_box) AppCompatCheckBox checkBox;
    @BindView(R.id.fragment_alert_content_layout) ConstraintLayout contentLayout;

    /**
     * Replaced with a new DSMAPresenter on every onViewCreated; the click handlers dereference it,
     * so it must be set before any click reaches them.
     */
    public AlertPresenter presenter;
    /**
     * Taken from U or the hosting activity in onCreateView; each notify method skips its callback
     * while this is still null.
     */
    public AlertListener listener;

    /**
     * Direct use leaves no arguments Bundle; every factory and the Builder below create the
     * fragment this way and then call setArguments.
     */
    @Deprecated
    public DSMAFragment() {
        // Required empty public constructor
    }

    /**
     * The description parameter is stored under the title key and dsmaOpeningRollsOnMobile under
     * the description key. The single preference key is wrapped in a one-element array because
     * onViewCreated reads that key with getStringArray. Hiding the negative button here also makes
     * onViewCreated disable cancel on outside touch.
     */
    public static DSMAFragment newInstanceWithPositiveText(int requestCode, String description, String dsmaOpeningRollsOnMobile, String preferenceKey, String possitiveBtnText) {
        DSMAFragment fragment = new DSMAFragment();
        String[] strings = {preferenceKey};
        Bundle args = new Bundle();
        args.putString("key_dsma_title", description);
        args.putString("key_description", dsmaOpeningRollsOnMobile);
        args.putStringArray("key_preference_key", strings);
        args.putInt("key_dsma_request_code", requestCode);
        args.putString("key_dsma_positive_button_text", possitiveBtnText);
        args.putBoolean("key_dsma_hide_negative_button", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No title is stored, so onViewCreated falls back to the notice title string; the preference
     * key is fixed, and bundleToReturn is what notifyPositive later hands to the listener.
     */
    public static DSMAFragment newInstanceWithReturnBundle(String description, Bundle bundleToReturn, int requestCode) {
        DSMAFragment fragment = new DSMAFragment();
        String[] strings = {"dsma_opening_rolls_on_mobile"};
        Bundle args = BundleBuilder.withString("key_description", description);
        args.putStringArray("key_preference_key", strings);
        args.putInt("key_dsma_request_code", requestCode);
        args.putParcelable("key_bundle_to_return", bundleToReturn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same shape as newInstanceWithReturnBundle, but with an explicit title and a different fixed
     * preference key.
     */
    public static DSMAFragment newInstanceWithTitleAndReturnBundle(
        String title, String message,
        Bundle bundleToReturn, int requestCode
    ) {
        DSMAFragment fragment = new DSMAFragment();
        String[] strings = {"dsma_saving_folder_images"};
        Bundle args = new Bundle();
        args.putString("key_dsma_title", title);
        args.putString("key_description", message);
        args.putStringArray("key_preference_key", strings);
        args.putInt("key_dsma_request_code", requestCode);
        args.putParcelable("key_bundle_to_return", bundleToReturn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The description parameter becomes the title and message becomes the body. No return bundle
     * is stored, so getBundle yields null and onAlertPositive receives null for it.
     */
    public static DSMAFragment newInstanceWithRequestCode(String description, int requestCode,
                                                          String message, String preferenceKey) {
        DSMAFragment fragment = new DSMAFragment();
        String[] strings = {preferenceKey};
        Bundle args = new Bundle();
        args.putString("key_dsma_title", description);
        args.putString("key_description", message);
        args.putStringArray("key_preference_key", strings);
        args.putInt("key_dsma_request_code", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stacks the ok, custom and cancel buttons below each other, each aligned to the parent's end.
     */
    @Override
    public void applyButtonConstraints() {
        // Cloning copies every current constraint of rootLayout, so only the button edges cleared
        // and reconnected below change.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        // Old anchors are cleared before reconnecting so each button keeps a single top link: ok
        // first, custom under ok, cancel under custom, all pinned to the parent's end.
        set.clear(okButton.getId(), BOTTOM);
        set.clear(customButton.getId(), BOTTOM);
        set.clear(customButton.getId(), END);
        set.clear(customButton.getId(), TOP);
        set.clear(cancelButton.getId(), END);
        set.clear(cancelButton.getId(), TOP);
        set.connect(okButton.getId(), END, PARENT_ID, END);
        set.connect(customButton.getId(), END, PARENT_ID, END);
        set.connect(customButton.getId(), TOP, okButton.getId(), BOTTOM);
        set.connect(cancelButton.getId(), END, PARENT_ID, END);
        set.connect(cancelButton.getId(), TOP, customButton.getId(), BOTTOM);
        // The same content padding replaces the left and right padding of all three buttons, while
        // each keeps its own top and bottom padding.
        int rightPadding = getResources().getDimensionPixelOffset(R.dimen.fragment_alert_content_padding);
        okButton.setPadding(rightPadding, okButton.getPaddingTop(), rightPadding, okButton.getPaddingBottom());
        customButton.setPadding(rightPadding, customButton.getPaddingTop(), rightPadding, customButton.getPaddingBottom());
        cancelButton.setPadding(rightPadding, cancelButton.getPaddingTop(), rightPadding, cancelButton.getPaddingBottom());
        // None of the clear and connect calls affect the screen until the set is applied back to
        // rootLayout.
        set.applyTo(rootLayout);
    }

    @Override
    public void applyOkButtonMargin() {
        // Only the right margin changes; the params are reassigned through setLayoutParams so the
        // new margin is applied.
        int margin = getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) okButton.getLayoutParams();
        layoutParams.rightMargin = margin;
        okButton.setLayoutParams(layoutParams);
    }

    @Override
    public void setDescription(String message) {
        descTextView.setText(message);
    }

    @Override
    public void setTitle(String text) {
        titleTextView.setText(text);
    }

    @Override
    public void setOkButtonText(String okButtonText) {
        okButton.setText(okButtonText);
    }

    @Override
    public void setOkButtonTextColor(int okButtonTextColor) {
        // The incoming int is not applied directly; it is first resolved through
        // ResourceHelper.getColor.
        okButton.setTextColor(ResourceHelper.getColor(dn(), okButtonTextColor));
    }

    @Override
    public void showCustomButton() {
        customButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCheckBox() {
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void hideDescription() {
        descTextView.setVisibility(View.GONE);
    }

    @Override
    public void updateStyle() {
        // Nothing to change for this alert.
    }

    /**
     * Reached through PositiveClickListener; the presenter decides what happens, and results reach
     * the listener only through the notify methods.
     */
    @OnClick(R.id.fragment_alert_ok_button)
    public void onPositiveButtonClick() {
        presenter.handlePositiveClick();
    }

    /**
     * Optional because the cancel and custom buttons may be missing from the layout, in which case
     * the binding attaches no listener to them.
     */
    @Optional
    @OnClick(R.id.fragment_alert_cancel_button)
    public void onNegativeButtonClick() {
        presenter.handleNegativeClick();
    }

    @Optional
    @OnClick(R.id.fragment_alert_custom_button)
    public void onCustomButtonClick() {
        presenter.handleCustomClick();
    }

    @Override
    public void setPresenter(PresenterView presenter) {
        // Cast without a check, so any PresenterView that is not an AlertPresenter throws
        // ClassCastException here.
        this.presenter = (AlertPresenter) presenter;
    }

    @Override
    public void notifyCustomButton() {
        // The guard drops the callback when there is no listener, no activity, or the activity is
        // being recreated for a configuration change, so a rotation does not report a button
        // choice.
        if (listener != null && getActivity() != null &&
                !getActivity().isChangingConfigurations()) {
            Bundle bundle = mArguments.getBundle("key_bundle_to_return");
            int requestCode = mArguments.getInt("key_dsma_request_code");
            listener.onAlertCustom();
        }
    }

    @Override
    public void notifyNegative() {
        if (listener != null && getActivity() != null &&
                !getActivity().isChangingConfigurations()) {
            Bundle bundle = mArguments.getBundle("key_bundle_to_return");
            int requestCode = mArguments.getInt("key_dsma_request_code");
            listener.onAlertNegative(requestCode);
        }
    }

    @Override
    public void notifyPositive() {
        if (listener != null && getActivity() != null &&
                !getActivity().isChangingConfigurations()) {
            Bundle bundle = mArguments.getBundle("key_bundle_to_return");
            int requestCode = mArguments.getInt("key_dsma_request_code");
            // The positive result carries the request code and the return bundle, which is null
            // when none was stored in the arguments.
            listener.onAlertPositive(requestCode, bundle);
        }
    }

    @Override
    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be bound before any of them is used below.
        ButterKnife.bind(this, view);
        // mixpanelHelper and mediaUtils are not declared here; they are inherited fields filled
        // from the application-wide component.
        AppComponent component = Tallatia.instance.appComponent;
        mixpanelHelper = component.mixpanelHelperProvider.get();
        AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
        mediaUtils = component.mediaUtilsProvider.get();
        // A new presenter is created on every view creation, replacing any presenter passed in
        // earlier through setPresenter.
        presenter = new DSMAPresenter();

        ButterKnife.bind(this, view);

        // The presenter is attached first and only then configured from the arguments.
        attachPresenter(this, presenter);

        ho(false);
        descTextView.setMovementMethod(new ScrollingMovementMethod());
        checkBox.setMovementMethod(new ScrollingMovementMethod());
        // The checkbox and cancel button start visible; hideCheckBox and hideCancelButton can
        // later set them to GONE.
        checkBox.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        // Without an arguments Bundle the presenter receives no configuration at all.
        if (mArguments != null) {
            // Every missing key falls back to a default: the notice title, an empty description,
            // the OK label, -1 for the text color and false for each flag. getString also returns
            // the default when null is stored, so a Builder title left null still shows the notice
            // title. The preference key array itself may be null.
            presenter.setAlertTitle(mArguments.getString("key_dsma_title", getString(R.string
                    .dialog_tallatia_error_title_notice)));
            presenter.setAlertDescription(mArguments.getString("key_description", ""));
            presenter.setHideNegativeButton(mArguments.getBoolean("key_dsma_hide_negative_button", false));
            presenter.setPreferenceKeys(mArguments.getStringArray("key_preference_key"));
            presenter.setPositiveButtonText(mArguments.getString("key_dsma_positive_button_text", getString(R.string.label_ok)));
            presenter.setPositiveButtonTextColor(mArguments.getInt("key_dsma_positive_button_text_color", -1));
            presenter.setHideCancel(mArguments.getBoolean("key_dsma_hide_cancel", false));
            presenter.setShowAsSuccess(mArguments.getBoolean("key_show_as_success", false));
            presenter.setAlignVertically(mArguments.getBoolean("key_align_vertically", false));
            presenter.setShouldShowCustomButton(mArguments.getBoolean("key_should_show_custom_button", false));

            // With the negative button hidden, a tap outside the dialog no longer dismisses it.
            if (mArguments.getBoolean("key_dsma_hide_negative_button", false)) {
                mDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The listener is resolved before any view exists: U first, then the hosting activity. If
        // neither implements AlertListener, the fragment fails immediately instead of later in a
        // notify method.
        if (U instanceof AlertListener) {
            listener = (AlertListener) U;
        } else if (getActivity() instanceof AlertListener) {
            listener = (AlertListener) getActivity();
        } else {
            throw new IllegalStateException("The view needs to implement the DSMAListener");
        }

        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_alert, container, false);
        return rootView;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Collects alert options in public fields and writes them under the same keys that
     * onViewCreated reads; desc and requestCode are inherited from ErrorDescriptor.
     */
    public static final class Builder extends ErrorDescriptor {

        public String title;
        public String preferenceKey;
        public String positiveButtonText;
        /**
         * Matches the -1 default that onViewCreated uses when the key is absent.
         */
        public int positiveButtonTextColor = -1;
        public boolean hideNegativeButton;
        public boolean hideCancelButton = false;
        public Bundle bundleToReturn;
        public boolean showAsSuccess = false;
        /**
         * When it has entries, this list takes priority over the single preferenceKey.
         */
        public final ArrayList<String> preferenceKeys = new ArrayList<>();

        public DSMAFragment build() {
            Bundle args = new Bundle();
            args.putString("key_dsma_title", title);
            args.putString("key_description", desc);
            args.putBoolean("key_dsma_hide_negative_button", hideNegativeButton);
            // If AppUtils.isEmpty reports the list empty, preferenceKey alone is wrapped, giving a
            // one-element array that holds null if it was never set. Otherwise the list is copied
            // in order and preferenceKey is ignored, so ["a", "b"] yields both entries.
            if (AppUtils.isEmpty(preferenceKeys)) {
                args.putStringArray("key_preference_key", new String[]{preferenceKey});
            } else {
                args.putStringArray("key_preference_key", preferenceKeys.toArray(new
                        String[preferenceKeys.size()]));
            }
            args.putBundle("key_bundle_to_return", bundleToReturn);
            args.putString("key_dsma_positive_button_text", positiveButtonText);
            args.putInt("key_dsma_positive_button_text_color", positiveButtonTextColor);
            args.putInt("key_dsma_request_code", requestCode);
            args.putBoolean("key_dsma_hide_cancel", hideCancelButton);
            args.putBoolean("key_show_as_success", showAsSuccess);
            // The Builder has no field for vertical alignment or the custom button, so both are
            // always written as false.
            args.putBoolean("key_align_vertically", false);
            args.putBoolean("key_should_show_custom_button", false);

            DSMAFragment fragment = new DSMAFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}

/*
 * Shows a dialog where the user confirms dismissing a suggested item, with checkboxes to block its
 * site, report it, or exclude a folder, item type or category. onCreate builds a
 * SuggestionDismissPresenter from the app component and gives it the item, source and feedback
 * values from the arguments, plus the preferences and settings objects. onCreateView resolves the
 * host listener, binds the views and attaches the view to the presenter. The SuggestionDismissView
 * overrides hide or reveal options, set the title, read checkbox states, report the result to the
 * host and show a success alert whose answer, under request code 1, dismisses this dialog.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import app.di.AppComponent;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import contracts.SuggestionDismissPresenterContract;
import contracts.SuggestionDismissView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import app.alerts2.GenericAlertDialogFragment;
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.notice.NoticeType;

import app.data.folder.ItemApi;

import analytics.AnalyticsTracker;
import app.callbacks3.UserRepositoryImpl;

public class SuggestionDismissDialog extends MvpDialogFragment implements SuggestionDismissView {

    @BindView(R.id.dialog_dismiss_remove_permanently)
    AppCompatTextView dialogTitleTextView;
    @BindView(R.id.dialog_dismiss_block_site)
    AppCompatCheckBox blockEntireSite;
    @BindView(R.id.dialog_dismiss_report_as_offensive)
    AppCompatCheckBox reportAsOffensive;
    @BindView(R.id.dialog_dismiss_exclude_all_items)
    AppCompatCheckBox excludeItemType;
    @BindView(R.id.dialog_dismiss_exclude_folder_content)
    AppCompatCheckBox excludeFolderContent;
    @BindView(R.id.dialog_dismiss_exclude_trending_category)
    AppCompatCheckBox excludeCategory;

    public SuggestionDismissPresenterContract presenter;
    public SuggestionDismissListener listener;
    /**
     * Filled by ButterKnife.bind in onCreateView, which runs before onResume reads it.
     */
    @BindBool(R.bool.is_tablet_device)
    boolean isTablet;
    /**
     * Holds the ItemApi from the screen component and is also passed to the presenter through
     * setAppSettings.
     */
    public ItemApi appSettings;

    /**
     * All five values go into the arguments; onCreate reads them back with empty-string and false
     * defaults.
     */
    public static SuggestionDismissDialog newInstance(MyStuffItem suggestionItem, String sourceId, String sourceType, String feedbackType, boolean isDetailsView) {

        SuggestionDismissDialog fragment = new SuggestionDismissDialog();
        Bundle args = new Bundle();
        args.putParcelable("key_suggestion_item", suggestionItem);
        args.putString("key_source_id", sourceId);
        args.putString("key_source_type", sourceType);
        args.putString("key_feedback_type", feedbackType);
        args.putBoolean("key_is_details_view", isDetailsView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        // The cast throws ClassCastException for a presenter that doesn't implement
        // SuggestionDismissPresenterContract.
        this.presenter = (SuggestionDismissPresenterContract) presenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws IllegalStateException when the fragment isn't attached, and the
        // application's getComponent() result must be a ScreenComponent or the next cast fails.
        AppComponent component = ((Tallatia) requireActivity().getApplication()).appComponent;
        AppComponent.ScreenComponent screen = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        AnalyticsTracker analyticsTracker = component.analyticsTrackerProvider.get();
        UserRepositoryImpl preferencesApi = screen.userRepositoryProvider.get();
        appSettings = screen.itemApiProvider.get();
        bindPresenter(this, presenter = new SuggestionDismissPresenter
                (
                        component.eventServiceProvider.get()));

        // Without arguments the presenter gets no item, source or flags, though it still receives
        // the preferences and settings set below.
        if (getArguments() != null) {
            MyStuffItem item = getArguments().getParcelable("key_suggestion_item");
            presenter.setSuggestionItem(item);
            // Missing strings become empty strings rather than null.
            presenter.setSourceId(getArguments().getString("key_source_id", ""));
            presenter.setSourceType(getArguments().getString("key_source_type", ""));
            presenter.setFeedbackType(getArguments().getString("key_feedback_type", ""));
            boolean isDetailsView = getArguments().getBoolean("key_is_details_view", false);
            presenter.setDetailsView(isDetailsView);
        }
        ((SuggestionDismissPresenter) presenter).preferencesApi = preferencesApi;
        presenter.setAppSettings(appSettings);
    }

    /**
     * Keeps the presenter across configuration changes and gives it its schedulers and settings
     * store; the view itself is attached in onCreateView once the views are bound.
     */
    public final void bindPresenter(SuggestionDismissView view, SuggestionDismissPresenterContract presenter) {
        initPresenter(view, presenter, ((AppComponent.ScreenComponent) Tallatia.instance.getComponent()).settingsStore());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent fragment is checked before the activity, so it wins when both implement
        // SuggestionDismissListener; the check runs before inflation, so a host without the
        // listener fails before any view exists.
        if (getParentFragment() instanceof SuggestionDismissListener) {
            //Targeted Fragments takes priority
            listener = (SuggestionDismissListener) getParentFragment();
        } else if (getActivity() instanceof SuggestionDismissListener) {
            listener = (SuggestionDismissListener) getActivity();
        } else {
            // If all fails, the target fragment or the activity should implement the SuggestionDismiss Listener
            throw new IllegalStateException("the view needs to implement SuggestionDismissDialogListener");
        }
        View view = inflater.inflate(R.layout.dialog_dismiss_suggestion, container, false);
        ButterKnife.bind(this, view);
        // attachView comes after ButterKnife.bind, so the title and checkbox fields are already
        // set when the presenter gets this view.
        presenter.attachView(this);
        // Passes getLifecycle() to the presenter so that its earlier state can be restored.
        presenter.restoreState(getLifecycle());
        return view;
    }

    @OnClick(R.id.button_cancel)
    public void onNegativeButtonClick() {
        // Neither button handler dismisses the dialog itself; each only notifies the presenter.
        presenter.onCancel();
    }

    @OnClick(R.id.button_dismiss)
    public void onPositiveButtonClick() {
        presenter.onDismissClicked();
    }

    @Override
    public final int getTheme() {
        return R.style.Theme_App_Dialog_Alert;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Width follows screen width: 1200 px gives 600 px on a tablet (0.5) and 1020 px on a
        // phone (0.85), while height wraps content; with no window nothing is resized.
        final Window window = getDialog().getWindow();
        final Point point = new Point();
        if (window != null) {
            window.getWindowManager().getDefaultDisplay().getSize(point);
            if (isTablet)
                window.setLayout((int) (point.x * .5), WindowManager.LayoutParams.WRAP_CONTENT);
            else
                window.setLayout((int) (point.x * .85), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public final void hideBlockEntireSite() {
        blockEntireSite.setVisibility(View.GONE);
    }

    @Override
    public final void hideReportOption() {
        reportAsOffensive.setVisibility(View.GONE);
    }

    @Override
    public final void showExcludeFolderOption(String folderName) {
        // Both folder options use excludeFolderContent with different labels, so
        // isExcludeFolderContentChecked reports the one whose label was set last.
        excludeFolderContent.setVisibility(View.VISIBLE);
        excludeFolderContent.setText(getString(R.string.label_dismiss_my_feed_exclude_folder_content, folderName));
    }

    @Override
    public final void showFolderSuggestionOption(String folderName) {
        excludeFolderContent.setVisibility(View.VISIBLE);
        excludeFolderContent.setText(getString(R.string.label_dismiss_my_feed_folder_suggestion_label, folderName));
    }

    @Override
    public final void showExcludeCategoryOption(String categoryName) {
        excludeCategory.setVisibility(View.VISIBLE);
        excludeCategory.setText(getString(R.string.label_dismiss_my_feed_exclude_trending_content, categoryName));
    }

    @Override
    public final void showItemTypeOption(EnumeratedValuesItem type) {
        excludeItemType.setVisibility(View.VISIBLE);
        // other_document gets its own sentence, and since getItemTypeLabel has no case for it, it
        // is filled with label_other; for example, pdf gives label_dismiss_my_feed_exclude_items
        // filled with label_pdf.
        if (type.getValue().equals("other_document"))
            excludeItemType.setText(getString(R.string.label_dismiss_my_feed_exclude_other_item_types, getItemTypeLabel(type.getValue())));
        else
            excludeItemType.setText(getString(R.string.label_dismiss_my_feed_exclude_items, getItemTypeLabel(type.getValue())));
    }

    /**
     * Matches the exact, case-sensitive value and returns label_other for anything unmatched;
     * itemType must be non-null, since a switch on a null String throws NullPointerException.
     */
    public final String getItemTypeLabel(String itemType) {
        switch (itemType) {
            case "image":
                return getString(R.string.label_image);
            case "pdf":
                return getString(R.string.label_pdf);
            case "excel":
                return getString(R.string.label_excel);
            case "powerpoint":
                return getString(R.string.label_power_point);
            case "word":
                return getString(R.string.label_word);
            case "roll":
                return getString(R.string.label_roll);
            case "link":
                return getString(R.string.plus_menu_link);
            case "audio":
                return getString(R.string.label_audio);
            case "video":
                return getString(R.string.label_video);
            case "note":
                return getString(R.string.note);
            case "checklist":
                return getString(R.string.plus_menu_checklist);
        }
        return getString(R.string.label_other);
    }

    @Override
    public final void setRemoveFromFeedTitle() {
        dialogTitleTextView.setText(getString(R.string.label_dismiss_remove_from_feed_label));
    }

    @Override
    public final void setRemoveTitle() {
        dialogTitleTextView.setText(getString(R.string.menu_remove));
    }

    @Override
    public final boolean isBlockEntireSiteChecked() {
        return blockEntireSite.isChecked();
    }

    @Override
    public final boolean isReportedAsOffensive() {
        return reportAsOffensive.isChecked();
    }

    @Override
    public final void onSuggestionDismissed(MyStuffItem item, boolean isBlockEntireSiteChecked, boolean isReportOffensive) {
        // Passes the item and the block-site and report states to the host; the exclude checkboxes
        // are not passed on here.
        listener.onSuggestionDismissConfirmed(item, isBlockEntireSiteChecked, isReportOffensive);
    }

    @Override
    public final boolean isExcludeFolderContentChecked() {
        return excludeFolderContent.isChecked();
    }

    @Override
    public final boolean isExcludeItemTypeChecked() {
        return excludeItemType.isChecked();
    }

    @Override
    public final boolean isExcludeCategoryChecked() {
        return excludeCategory.isChecked();
    }

    @Override
    public final void onDialogConfirmed(int actionRequestCode, Bundle data) {
        // Request code 1 is the one showSuccessAlert sets, and other codes are ignored;
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        if (actionRequestCode == 1) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onDialogCancelled(int actionRequestCode, Bundle data) {
        // Cancelling the success alert closes this dialog just as confirming it does.
        if (actionRequestCode == 1) {
            dismissAllowingStateLoss();
        }
    }

    /** The success alert's answers (GenericAlertDialogFragment reports to its parent fragment). */
    @Override
    public void onSecondBundle(int requestCode, Bundle returnedBundle) {
        super.onSecondBundle(requestCode, returnedBundle);
        // After the superclass has handled it, this answer is routed to onDialogConfirmed.
        onDialogConfirmed(requestCode, returnedBundle);
    }

    @Override
    public void onFirstBundle(int requestCode, Bundle returnedBundle) {
        super.onFirstBundle(requestCode, returnedBundle);
        // Routed to onDialogCancelled, so both routes end in the same dismissal for request code
        // 1.
        onDialogCancelled(requestCode, returnedBundle);
    }

    @Override
    public final void showSuccessAlert(String messageLabel) {
        GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
        // The notice type is passed as an ordinal, so the value sent depends on NoticeType's
        // declaration order.
        builder.setNoticeType(NoticeType.SUCCESS.ordinal());
        builder.message = messageLabel;
        builder.positiveText = getString(R.string.label_ok);
        // Must match the code checked in onDialogConfirmed and onDialogCancelled, or the alert's
        // answer won't close this dialog.
        builder.requestCode = 1;
        GenericAlertDialogFragment alertDialogFragment = builder.build();
        // The alert is shown with getChildFragmentManager() rather than the dialog's own fragment manager, so its
        // callbacks come back through onDialogConfirmed and onDialogCancelled.
        alertDialogFragment.showDialogFragment(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public final String getApiCallFailLabel() {
        return getString(R.string.label_suggestion_dismiss_api_call_fail_label);
    }


    public interface SuggestionDismissListener {
        /**
         * Implemented by the parent fragment or the activity, whichever onCreateView finds first.
         */
        void onSuggestionDismissConfirmed(MyStuffItem item, boolean isBlockSiteChecked, boolean isReportOffensive);
    }
}

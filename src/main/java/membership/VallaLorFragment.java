/*
 * Drives a membership and storage screen: onCreateView builds a presenter from services in the
 * application's dependency component, and the presenter then calls back through the DetailView
 * methods, which toggle visibility, fill texts, tint progress bars and open dialogs. onCreateView
 * must run before onViewCreated, which hands the presenter to initPresenter and wires throttled
 * click streams and plain listeners to this fragment. onViewHidden detaches the presenter from the
 * lifecycle and tells it the view is gone. Between onResume and onPause, a local broadcast of a
 * successful purchase makes the presenter show loading. Storage sizes are formatted by
 * FileSizeFormatter, and values of at least 1 are styled from a marker character to the end of the
 * text.
 */
package membership;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import app.about.ActionClickListener;
import app.alerts2.ClickActionListener;
import app.alerts2.SecondaryActionClickListener;
import app.alerts2.SwitchClickListener;
import app.callbacks3.CallbackAdapter;
import app.data.folder.ItemApi;
import app.di.AppComponent;
import app.errors.CallbackDispatcher;
import app.profile.ProfileService;
import app.purchase.ui.EditSubscriptionsDialog;
import app.purchase.ui.PurchaseFragment;
import app.ralvevex.RalveVexSource;
import app.trash.TrashService;
import app.ui.common.FileSizeFormatter;

import analytics.AnalyticsTracker;

import app.databinding.ProfileDetailsBinding;

import logging.Logger2;

import util.AppUtils;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.vallalor.presenters.VallaLorPresenter;
import ui.views.DetailView;
import ui.views.PrimaryView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import java.util.concurrent.TimeUnit;

import app.presentation.contracts.DualBundleListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import com.jakewharton.rxbinding3.view.RxView;
import app.account.ui2.ClickHandler;

public class VallaLorFragment extends MvpFragment implements DetailView, DualBundleListener {
    public static final int NONE = 0;
    /**
     * Set in onCreateView, and used by onResume and showDivider, so neither may run before the
     * view has been created.
     */
    public AnalyticsTracker analytics;
    /**
     * Null until onCreateView inflates the layout, and every show and hide callback writes through
     * it, so the presenter must not call back before then.
     */
    public ProfileDetailsBinding binding;
    /**
     * Created in onCreateView and replaceable through setPresenter; the receiver, onSecondBundle
     * and onViewHidden all call through whatever this field holds at that moment.
     */
    public PrimaryView presenter;
    /**
     * Only receives while registered with LocalBroadcastManager, which happens in onResume and is
     * undone in onPause.
     */
    public final BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Intents without an action end here, before any comparison is made.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if ("broadcast_purchase_successful".equals(intent.getAction())) {
                Logger2.error("IAP - VallaLorFragment Received broadcast");
                VallaLorFragment.this.presenter.showLoading();
            }
        }
    };

    @Override
    public final void disableActions() {
        // Changes no view; it only opens a web help dialog in the child fragment manager.
        AppUtils.showWebDialog(getChildFragmentManager(), "https://www.vendor.example/support/storage-limit/");
    }

    @Override
    public final void enableActions() {
        // The reverse of hideWarning: here the content shows and the separator hides, there the
        // opposite.
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.separator.setVisibility(View.GONE);
    }

    @Override
    public final void hideBanner() {
        // hideBanner, hidePlaceholder, showTimestamp and showWarning all write noteText, so the
        // last of them to run decides what it shows.
        binding.noteText.setText(R.string.label_emptying_trash);
    }

    @Override
    public final void hidePlaceholder() {
        binding.noteText.setText(R.string.label_error_calculating_trash_storage);
    }

    @Override
    public final void hideSpinner() {
        ProgressBar progressBar = binding.loadingSpinner;
        Context context = getContext();
        // Tints loadingSpinner, the bar showAmount fills, while hideFooter tints uploadProgress
        // with the same color.
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.logo_red)));
    }

    @Override
    public final void hideFooter() {
        ProgressBar progressBar = binding.uploadProgress;
        Context context = getContext();
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.logo_red)));
    }

    @Override
    public final void hideSummary() {
        // The dialog is tagged with its class name in the child fragment manager.
        new EditSubscriptionsDialog().show(getChildFragmentManager(), EditSubscriptionsDialog.class.getName());
    }

    @Override
    public final void hideWarning() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.separator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideDivider() {
        binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    public final void clearSelection() {
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFirstBundle(int i, Bundle bundle) {
    }

    @Override
    public final void onSecondBundle(int returnCode, Bundle none) {
        // Only return code 1 reaches the presenter, and the bundle is never read; every other code
        // is dropped.
        if (returnCode == 1) {
            this.presenter.hideRetry();
        }
    }

    @Override
    public final void setEnabled(boolean show) {
        if (show) {
            this.binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setExpanded(boolean show) {
        // Enabling footerLabel decides whether the click listener set on it in onViewCreated can
        // fire.
        binding.footerLabel.setEnabled(show);
    }

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        // A presenter that is not a PrimaryView fails this cast with ClassCastException.
        this.presenter = (PrimaryView) presenter;
    }

    @Override
    public final void showAmount(double amount) {
        // Math.round rounds halves up before the int cast, so 42.5 shows as 43 and 42.4 as 42.
        binding.loadingSpinner.setProgress((int) Math.round(amount));
    }

    @Override
    public final void showBadge() {
        binding.dividerTwo.setVisibility(View.GONE);
        binding.detailText.setVisibility(View.GONE);
    }

    @Override
    public final void showBanner() {
        AppUtils.showWebDialog(getChildFragmentManager(), "https://www.vendor.example/support/bandwidth-limit/");
    }

    @Override
    public final void showCount(int number) {
        binding.valueText.setVisibility(View.VISIBLE);
        binding.valueText.setText(getString(R.string.fragment_bonus_storage_label_text_with_storage, Integer.valueOf(number)));
    }

    @Override
    public final void showDeadline(long bytes) {
        // Fills the membership_data_storage format with a human-readable size of the byte count.
        binding.secondaryText.setText(String.format(getString(R.string.membership_data_storage), FileSizeFormatter.formatFileSize(getContext(), bytes)));
    }

    @Override
    public final void showDescription(String description) {
        binding.hintText.setText(description);
    }

    @Override
    public final void showDistance(double distance) {
        // The double is truncated to whole bytes before formatting, so 1536.9 is formatted as 1536
        // bytes.
        binding.statusText.setText(String.format(getString(R.string.membership_data_storage), FileSizeFormatter.formatFileSize(getContext(), (long) distance)));
    }

    @Override
    public final void showDivider() {
        // The event is logged before the purchase fragment is shown, so it is recorded even if
        // showing fails.
        this.analytics.logEventWithAction("iap_upgrade_from_start", "plans");
        new PurchaseFragment().show(getChildFragmentManager(), PurchaseFragment.class.getName());
    }

    @Override
    public final void showDuration(long bytes) {
        binding.labelText.setText(String.format(getString(R.string.membership_data_storage), FileSizeFormatter.formatFileSize(getContext(), bytes)));
    }

    @Override
    public final void showFooter() {
        ProgressBar progressBar = this.binding.syncProgress;
        Context context = getContext();
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tallatia_red)));
    }

    @Override
    public final void showHeader() {
        TextView textView = this.binding.headerText;
        Context context = getContext();
        // showHeader and showSummary both color headerText, the view whose text showNote sets.
        textView.setTextColor(ContextCompat.getColor(context, R.color.tallatia_error_red));
    }

    @Override
    public final void showSummary() {
        TextView textView = this.binding.headerText;
        Context context = getContext();
        textView.setTextColor(ContextCompat.getColor(context, R.color.tallatia_error_red));
    }

    /**
     * The message may carry markup, read in the legacy HTML mode.
     */
    @Override
    public final void showImage(@NonNull String message2) {
        binding.headerLayout.setVisibility(View.VISIBLE);
        // headerLayout is made visible before summaryText is filled.
        binding.summaryText.setText(Html.fromHtml(message2, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public final void showLabel(String id) {
        binding.infoText.setVisibility(View.VISIBLE);
        // infoText becomes visible before the id is checked, so an id other than the two handled
        // leaves its earlier text in place, and a null id throws NullPointerException once the
        // view is already visible.
        if (id.equals("apple")) {
            binding.infoText.setText(getResources().getText(R.string.label_manage_plan_with_apple));
        } else if (id.equals("stripe")) {
            binding.infoText.setText(getResources().getText(R.string.label_manage_plan_in_bublups_website));
        }
    }

    @Override
    public final void showMap() {
        binding.dividerTwo.setVisibility(View.VISIBLE);
        binding.detailText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showNote(@NonNull String message2) {
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.headerText.setText(Html.fromHtml(message2, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public final void showPlaceholder() {
        // showPlaceholder hides these three views; showBadge and showMap form a separate hide and
        // show pair for dividerTwo and detailText.
        binding.dividerOne.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
    }

    @Override
    public final void showProgress(double progress) {
        // Rounds the same way as showAmount, but into uploadProgress.
        binding.uploadProgress.setProgress((int) Math.round(progress));
    }

    @Override
    public final void showRange(long usage, long storage, float value) {
        // Below 1 only the exact storage total is shown, in the less-than-one-percent message; a
        // value of 0.4 takes that branch, while 12.5 goes to the styled format with usage, exact
        // storage and the value.
        if (value < 1.0f) {
            binding.secondaryText.setText(getString(R.string.membership_storage_less_than_1_percent, FileSizeFormatter.formatFileSizeExact(getContext(), storage)));
        } else {
            styleStorageText(String.format(getString(R.string.membership_storage_data_storage), FileSizeFormatter.formatFileSize(getContext(), usage), FileSizeFormatter.formatFileSizeExact(getContext(), storage), Float.valueOf(value)), binding.secondaryText);
        }
    }

    @Override
    public final void showRating(double rating) {
        // Rounds into syncProgress, the bar that showFooter tints.
        binding.syncProgress.setProgress((int) Math.round(rating));
    }

    @Override
    public final void showSpan(long usage, long storage, float value) {
        // Same split as showRange, but the text lands in labelText.
        if (value < 1.0f) {
            binding.labelText.setText(getString(R.string.membership_storage_less_than_1_percent, FileSizeFormatter.formatFileSizeExact(getContext(), storage)));
        } else {
            String formattedFileSize = FileSizeFormatter.formatFileSize(getContext(), usage);
            String formattedFileSizeExact = FileSizeFormatter.formatFileSizeExact(getContext(), storage);
            String string = getString(R.string.membership_storage_data_storage);
            AppCompatTextView appCompatTextView = binding.labelText;
            styleStorageText(String.format(string, formattedFileSize, formattedFileSizeExact, Float.valueOf(value)), appCompatTextView);
        }
    }

    @Override
    public final void showCoordinates(double usage, double storage, double value) {
        if (value < 1.0d) {
            // usage and storage are truncated to long bytes before formatting, while the value
            // stays a double in the format arguments.
            binding.statusText.setText(getString(R.string.membership_storage_less_than_1_percent, FileSizeFormatter.formatFileSizeExact(getContext(), (long) storage)));
        } else {
            String message = String.format(getString(R.string.membership_storage_data_storage), FileSizeFormatter.formatFileSize(getContext(), (long) usage), FileSizeFormatter.formatFileSizeExact(getContext(), (long) storage), Double.valueOf(value));
            TallatiaFontTextView tallatiaFontTextView = binding.statusText;
            // The one-argument overload sends the styled text to statusText.
            styleStorageText(message);
        }
    }

    @Override
    public final void showSpinner() {
        // Opens the same help dialog as showBanner.
        AppUtils.showWebDialog(getChildFragmentManager(), "https://www.vendor.example/support/bandwidth-limit/");
    }

    @Override
    public final void showStatus(String message2) {
        binding.subtitleText.setText(message2);
    }

    @Override
    public final void showSubtitle(String message2) {
        binding.footerText.setVisibility(View.VISIBLE);
        binding.footerText.setText(Html.fromHtml(message2, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public final void showTimestamp(long bytes) {
        // Puts the formatted trash size into noteText, which hideBanner, hidePlaceholder and
        // showWarning also write.
        binding.noteText.setText(getString(R.string.label_my_plans_trash_Storage, FileSizeFormatter.formatFileSize(getContext(), bytes)));
    }

    @Override
    public final void showTitle(String title) {
        binding.countText.setText(title);
    }

    @Override
    public final void showWarning() {
        binding.noteText.setText(R.string.label_trash_is_empty);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The application must be a Tallatia whose component is a ScreenComponent, otherwise one
        // of these casts throws.
        AppComponent.ScreenComponent appComponent = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        ProfileService profileService = appComponent.profileServiceProvider.get();
        ItemApi itemApi = appComponent.itemApiProvider.get();
        TrashService trashService = appComponent.trashServiceProvider.get();
        RalveVexSource ralveVexSource = appComponent.trashRepositoryProvider.get();
        SpecialFoldersInfo specialFoldersInfo = appComponent.specialFoldersInfoProvider.get();
        // This presenter replaces any presenter given earlier through setPresenter.
        this.presenter = new VallaLorPresenter(profileService, itemApi, trashService, ralveVexSource, specialFoldersInfo);
        // The referral rewards come from the settings store, handed to the presenter here.
        ((VallaLorPresenter) this.presenter).setDataSource(appComponent.getRepository());
        this.analytics = appComponent.appComponent.accountRepositoryProvider.get();
        // The style is applied before inflating so the inflated views resolve attributes from it,
        // and passing true lets its values override those already in the theme.
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // attachToParent is false because the fragment manager attaches the returned root itself.
        ProfileDetailsBinding profileDetailsBindingInflate = (ProfileDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_membership_billing, parent, false, null);
        this.binding = profileDetailsBindingInflate;
        return profileDetailsBindingInflate.getRoot();
    }

    @Override
    public final void onViewHidden() {
        // The presenter is detached from the lifecycle first and only then told that its view is
        // destroyed.
        this.presenter.detachFromLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
        this.presenter.onViewDestroyed();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // toLowerCase with no argument uses the default locale, so the result depends on the
        // device language.
        this.binding.footerLabel.setText(this.binding.footerLabel.getText().toString().toLowerCase());
        // Called before any listener is wired, so no click can reach the presenter before this
        // step.
        initPresenter(this, this.presenter);
        this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(6, this));
        // Click streams throttled by one second and delivered on the main thread
        RxView.clicks(this.binding.detailText).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(new CallbackAdapter(6, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // throttleFirst lets only the first click in each one-second window through, and an error
        // in the stream goes to the missing-error handler instead of being caught here.
        RxView.clicks(this.binding.actionButton).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(new CallbackDispatcher(8, this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        this.binding.iconImage.setOnClickListener(new SecondaryActionClickListener(10, this));
        this.binding.avatarImage.setOnClickListener(new ClickActionListener(3, this));
        this.binding.badgeImage.setOnClickListener(new SwitchClickListener(5, this));
        this.binding.footerLabel.setOnClickListener(new ActionClickListener(6, this));
    }

    @Override
    public final void onResume() {
        // Marks the superclass callback as having run
        super.onResume();
        // Registration here must be matched by unregistration in onPause; registering twice without it
        // would deliver each broadcast twice.
        this.analytics.logScreenView(getActivity(), "membership_billing", "de.a");
        // A new filter is built on every resume, holding only the purchase action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_purchase_successful");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.purchaseReceiver, intentFilter);
    }

    @Override
    public final void onPause() {
        // Marks the superclass callback as having run
        super.onPause();
        // Unregisters the receiver added in onResume, so broadcasts after this no longer trigger
        // loading.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.purchaseReceiver);
    }

    /**
     * Keeps statusText as the default target for callers that pass only the message.
     */
    public final void styleStorageText(String message2) {
        styleStorageText(message2, this.binding.statusText);
    }

    private void styleStorageText(String message2, TextView target) {
        // The message must contain the character with code 40, since indexOf returns -1 otherwise;
        // both spans cover the text from its first occurrence to the end, so in a 20-character
        // message with the marker at index 14, characters 14 to 19 get the typeface and the grey
        // color.
        SpannableString spannableString = new SpannableString(message2);
        // The span is inclusive at both ends, so text inserted at the edges takes the style.
        spannableString.setSpan(AppUtils.getTypeface(getString(R.string.roboto_medium)), message2.indexOf(40), message2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        Context context = getContext();
        // The color span covers the same range as the typeface span, so the styled tail has both
        // font and color.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.medium_dark_grey)), message2.indexOf(40), message2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The styled text goes to the given view; the one-argument form uses statusText.
        target.setText(spannableString);
    }
}

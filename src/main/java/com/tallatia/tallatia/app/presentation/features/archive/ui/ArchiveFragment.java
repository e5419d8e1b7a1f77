/*
 * Shows the state of the user's account archive and lets them request one. onViewCreated builds
 * the chain from API to repository to use case to presenter, then asks the presenter to load
 * archives. The presenter answers through the ArchiveViewContract methods: showInProgress,
 * showExport, showNoArchives and showLastExport each switch the screen to one state, and the set*
 * methods fill in the detail fields. Button clicks and toolbar navigation go back to the presenter
 * or the host. The views must be bound by ButterKnife before any presenter callback touches them.
 */
package com.tallatia.tallatia.app.presentation.features.archive.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import archivedata.ArchiveAccountUseCase;
import archivedata.ArchiveApi;
import archivedata.ArchiveRepository;

import base.BaseFragment;
import base.PresenterView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.archive.presenters.ArchivePresenter;

import contract.ArchiveHost;
import contract.ArchivePresenterContract;
import contract.ArchiveViewContract;

import di.AppComponent;

import formatting.FileSizeFormatter;

import listeners.ToolbarNavigationListener;

import network.ServiceFactory;

import resources.ResourceHelper;

import util.NullChecks;

import utils.AppUtils;

@SuppressWarnings("UnusedDeclaration")
public class ArchiveFragment extends BaseFragment implements ArchiveViewContract {

    @BindView(R.id.fragment_archive_account_toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_archive_account_icon)
    AppCompatImageView archiveIcon;
    @BindView(R.id.fragment_archive_account_progress_message)
    AppCompatTextView mMessage;
    @BindView(R.id.fragment_archive_account_details_layout)
    View mArchiveDetailsView;
    @BindView(R.id.fragment_archive_account_button)
    View archiveMyAccount;
    @BindView(R.id.fragment_archive_account_note)
    AppCompatTextView archiveNote;
    @BindView(R.id.fragment_archive_account_archives_status)
    AppCompatTextView archiveStatus;
    @BindView(R.id.fragment_archive_account_file_size)
    AppCompatTextView fileSizeTextView;
    @BindView(R.id.fragment_archive_account_expires)
    AppCompatTextView expiresTextView;
    @BindView(R.id.fragment_archive_account_created)
    AppCompatTextView createdTextView;
    @BindView(R.id.fragment_archive_account_warning)
    View warningTextView;
    @BindView(R.id.fragment_archive_next_available_date)
    AppCompatTextView nextAvailableTimeStamp;

    @BindBool(R.bool.is_dual_pane_view)
    boolean isDualPane;

    public ArchivePresenterContract presenter;

    /**
     * Stores both flags in the arguments bundle, which Android keeps when it recreates the
     * fragment. onViewCreated reads "key_closing_account" back by the same key, so the two key
     * strings must stay in step.
     */
    public static ArchiveFragment go(boolean showButton, boolean isFullScreenInTablet) {
        Bundle args = new Bundle();
        args.putBoolean("key_closing_account", showButton);
        args.putBoolean("key_full_screen_in_tablet", isFullScreenInTablet);
        ArchiveFragment fragment = new ArchiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding comes first, because presenter callbacks triggered further down (for example by
        // loadArchives) write to the bound views.
        ButterKnife.bind(this, view);

        // Each call wires up its own ArchiveApi, repository and use case, so no archive state is
        // shared between screens through these objects.
        AppComponent appComponent = Tallatia.instance.appComponent;
        ServiceFactory serviceFactory = appComponent.serviceFactoryProvider.get();
        ArchiveApi archiveApi = serviceFactory.create(ArchiveApi.class);
        NullChecks.checkNotNull(archiveApi);
        ArchiveRepository archiveRepository = new ArchiveRepository(archiveApi);
        ArchiveAccountUseCase velleNoUseCase = new ArchiveAccountUseCase(archiveRepository);

        // The field is assigned inline so that later view callbacks (onArchive, requestDownload)
        // reach this same presenter.
        attachPresenter(this, presenter = new ArchivePresenter(velleNoUseCase));

        // Let the hosting activity know this screen is shown
        if (getActivity() instanceof ArchiveHost) {
            ArchiveHost presenterWithToolbar = (ArchiveHost) getActivity();
            presenterWithToolbar.onArchiveScreenShown();
        }

        Bundle arguments = getArguments();
        // A fragment made through go always has arguments, so loading always starts. A fragment
        // made without arguments never calls loadArchives.
        if (arguments != null) {
            presenter.setClosingAccount(arguments.getBoolean("key_closing_account", false));
            // The full-screen flag is read but not used
            getArguments().getBoolean("key_full_screen_in_tablet", false);
            presenter.loadArchives();
        }

        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(0, this));
    }

    @OnClick(R.id.fragment_archive_account_button)
    public void onArchive() {
        presenter.onArchiveClicked();
    }

    @Override
    public void showInProgress() {
        mMessage.setVisibility(View.VISIBLE);
        mArchiveDetailsView.setVisibility(View.GONE);
        archiveMyAccount.setVisibility(View.GONE);
        archiveNote.setVisibility(View.GONE);
        archiveStatus.setText(R.string.label_archive_my_account_in_progress);
        AppUtils.setTintedDrawable(archiveIcon, R.drawable.clock_standard,
                ResourceHelper.getColor(archiveIcon.getContext(), R.color.grey));
        archiveIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLastExport(String createdDate, String nextAvailableDate) {
        archiveStatus.setVisibility(View.VISIBLE);
        archiveStatus.setText(getString(R.string.label_archive_my_account_no_archives));
        archiveMyAccount.setVisibility(View.GONE);

        this.archiveNote.setVisibility(View.VISIBLE);
        this.archiveNote.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.archiveNote.setTextColor(ResourceHelper.getColor(this.archiveNote.getContext(), R.color.black));
        this.archiveNote.setText(getString(R.string.label_last_created_export,
                AppUtils.formatDate(getApplicationContext(), createdDate)));

        this.mMessage.setVisibility(View.VISIBLE);
        this.mMessage.setTextColor(ResourceHelper.getColor(this.mMessage.getContext(), R.color.black));
        this.mMessage.setText(getString(R.string.label_next_export_create_date,
                AppUtils.formatTimestamp(nextAvailableDate, false)));

        // Bold everything from the first line break on
        String nextAvailableDateText = this.mMessage.getText().toString();
        // The formatted message must contain a line break, because the bold span starts there. For
        // the text "Ab\nCd", indexOf gives 2, so characters 2 to 5 ("\nCd") turn bold.
        int firstAppearanceOfLineSeparator = nextAvailableDateText.indexOf('\n');
        Spannable spannable = new SpannableString(nextAvailableDateText);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), firstAppearanceOfLineSeparator,
                nextAvailableDateText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The plain string is read back, wrapped in a Spannable and set again, because setText
        // with a format string gives no handle on the styling.
        mMessage.setText(spannable);
    }

    @Override
    public void showDownloadDescription() {
        mMessage.setVisibility(View.VISIBLE);
        mMessage.setText(R.string.label_archive_my_account_download_desc);
    }

    @Override
    public void showExport() {
        mMessage.setVisibility(View.GONE);
        mArchiveDetailsView.setVisibility(View.VISIBLE);
        archiveMyAccount.setVisibility(View.GONE);
        archiveNote.setVisibility(View.GONE);
        archiveStatus.setText(R.string.fragment_my_profile_export_account_title);
        archiveIcon.setVisibility(View.GONE);
    }

    @Override
    public void showNoArchives() {
        mMessage.setVisibility(View.GONE);
        mArchiveDetailsView.setVisibility(View.GONE);
        archiveMyAccount.setVisibility(View.VISIBLE);
        archiveNote.setVisibility(View.VISIBLE);
        archiveStatus.setText(R.string.label_archive_my_account_no_archives);
        archiveIcon.setVisibility(View.GONE);
    }

    @Override
    public void showWarning() {
        warningTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWarning() {
        warningTextView.setVisibility(View.GONE);
    }

    @Override
    public void setFileSize(long size) {
        fileSizeTextView.setText(getString(R.string.label_archive_my_account_file_size,
                FileSizeFormatter.format(getContext(), size)));
    }

    @Override
    public void setCreatedDate(String date) {
        createdTextView.setText(getString(R.string.label_archive_my_account_created,
                AppUtils.formatDate(getApplicationContext(), date)));
    }

    @Override
    public void setNextAvailableDate(long date) {
        // The long is turned into a string because formatTimestamp takes the same string form that
        // showLastExport passes.
        nextAvailableTimeStamp.setText(getString(R.string.label_archive_my_account_next_available_date,
                AppUtils.formatTimestamp(Long.toString(date), false)));
    }

    @Override
    public void setExpiresDate(String date) {
        expiresTextView.setText(getString(R.string.label_archive_my_account_expires,
                AppUtils.formatDate(getApplicationContext(), date)));
    }

    @Override
    public void requestDownload() {
        presenter.setDownloadUrl(downloadUrl);
        presenter.startDownload();
    }

    @Override
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setPresenter(PresenterView presenter) {
        this.presenter = (ArchivePresenterContract) presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The style is applied to the host activity's theme with force=true before inflating.
        // Theme attributes in the layout then resolve against the sub-screen style, which
        // overrides values already set.
        getHostActivity().getTheme()
                .applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        return inflater.inflate(R.layout.fragment_archive_account, parent, false);
    }
}

/*
 * Shows the account archive screen. onCreate builds an ArchivePresenter around the repository from
 * the application component, and onCreateView inflates the themed layout and keeps its binding.
 * onViewCreated then attaches the presenter, tells a VelleNoListener activity the screen is shown,
 * and passes on the closing-account flag. From then on the presenter drives the screen through the
 * SettingsView callbacks, most of which switch the visibility and text of the progress message,
 * details layout, button, note, status label and icon on the shared binding. Clicks on the toolbar
 * and button go back to the presenter.
 */
package velleno;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.archive.presenters.ArchivePresenter;

import app.di.AppComponent;
import app.ui.common.FileSizeFormatter;
import archive.api.ArchiveRepository;
import app.databinding.FragmentArchiveAccountBinding;
import ui.settings.VelleNoListener;
import ui.settings.SettingsPresenter;
import ui.settings.SettingsView;
import util.AppUtils;

public class VelleNoFragment extends MvpFragment implements SettingsView {
    private static final String ARG_KEY_CLOSING_ACCOUNT = "key_closing_account";
    private static final String ARG_KEY_FULL_SCREEN_IN_TABLET = "key_full_screen_in_tablet";

    /**
     * Starts as the ArchivePresenter built in onCreate; setPresenter can replace it.
     */
    public SettingsPresenter presenter;
    /**
     * Null until onCreateView runs, and every view callback writes through it, so the presenter
     * must not call them before the view exists.
     */
    public FragmentArchiveAccountBinding binding;

    @NonNull
    public static VelleNoFragment newInstance(boolean closingAccount,
                                              boolean fullScreenAccountInTablet) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_KEY_CLOSING_ACCOUNT, closingAccount);
        args.putBoolean(ARG_KEY_FULL_SCREEN_IN_TABLET, fullScreenAccountInTablet);
        VelleNoFragment fragment = new VelleNoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewHidden() {
        // The presenter stops observing the lifecycle before it is told the view is gone.
        presenter.detachFromLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
        presenter.onViewDestroyed();
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {
        // Only presenters that implement SettingsPresenter can be attached here; any other type fails
        // the cast.
        this.presenter = (SettingsPresenter) presenter;
    }

    @Override
    public void onDeleteItem(long createdAt) {
        // The long is passed to FileSizeFormatter to fill the file size label.
        binding.fileSize.setText(getString(R.string.label_archive_my_account_file_size, FileSizeFormatter.formatFileSize(getContext(), createdAt)));
    }

    @Override
    public void onNameEntered(@NonNull String name) {
        binding.created.setText(getString(R.string.label_archive_my_account_created, AppUtils.formatDateAt(getResources(), name)));
    }

    @Override
    public void showArchiveDetails() {
        // Details state: among the toggled views only the details layout stays visible, and the
        // status shows the export title.
        binding.progressMessage.setVisibility(View.GONE);
        binding.detailsLayout.setVisibility(View.VISIBLE);
        binding.button.setVisibility(View.GONE);
        binding.note.setVisibility(View.GONE);
        binding.archivesStatus.setText(R.string.fragment_my_profile_export_account_title);
        binding.icon.setVisibility(View.GONE);
    }

    @Override
    public void onBack() {
        // getActivity is null once the fragment is detached, so a late call does nothing instead
        // of throwing.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void onSaveClicked() {
        // No-archives state: the button and note are shown, the details, progress and icon hidden.
        binding.progressMessage.setVisibility(View.GONE);
        binding.detailsLayout.setVisibility(View.GONE);
        binding.button.setVisibility(View.VISIBLE);
        binding.note.setVisibility(View.VISIBLE);
        binding.archivesStatus.setText(R.string.label_archive_my_account_no_archives);
        binding.icon.setVisibility(View.GONE);
    }

    @Override
    public void onCancelClicked() {
        // Only the progress message changes here; the other views keep whatever the previous state
        // set.
        binding.progressMessage.setVisibility(View.VISIBLE);
        binding.progressMessage.setText(R.string.label_archive_my_account_download_desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application must be Tallatia and its component must be a ComponentImpl, otherwise
        // these casts throw.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication())
                .getComponent();
        ArchiveRepository repository = component.archiveRepositoryProvider.get();
        // The presenter is created here rather than injected, and its repository is set before
        // onViewCreated attaches it to this view.
        ArchivePresenter presenter = new ArchivePresenter();
        presenter.archiveRepository = repository;
        this.presenter = presenter;
        getResources().getBoolean(R.bool.is_dual_pane_view);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The style is applied to the context theme before inflation so the inflated views resolve
        // their attributes against it; passing true lets it override attributes already in the
        // theme.
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        View view = inflater.inflate(R.layout.fragment_archive_account, container, false);
        binding = FragmentArchiveAccountBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching comes before the argument handling below, so setRefreshing and finish act on a
        // presenter that already has this view.
        initPresenter(this, presenter);

        // Activities that do not implement VelleNoListener are simply not notified.
        if (getActivity() instanceof VelleNoListener) {
            ((VelleNoListener) getActivity()).onAccountScreenShown();
        }

        Bundle args = getArguments();
        // Without arguments the presenter gets no flag and finish is not called; with arguments, a
        // missing key reads as false.
        if (args != null) {
            boolean closingAccount = args.getBoolean(ARG_KEY_CLOSING_ACCOUNT, false);
            boolean fullScreenInTablet = args.getBoolean(ARG_KEY_FULL_SCREEN_IN_TABLET, false);
            presenter.setRefreshing(closingAccount);
            presenter.finish();
        }

        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showError();
            }
        });

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showEmpty();
            }
        });
    }

    @Override
    public void onEmailChanged(@NonNull String email) {
        // The string is formatted as a date for the expiry label, as onNameEntered does for the
        // created label.
        binding.expires.setText(getString(R.string.label_archive_my_account_expires, AppUtils.formatDateAt(getResources(), email)));
    }

    @Override
    public void onRefresh() {
        // This and showWarning are the only places that change the warning's visibility.
        binding.warning.setVisibility(View.GONE);
    }

    @Override
    public void onPairChanged(String parentId, String pairId) {
        // parentId feeds the last-export note and pairId the next-export message, both formatted
        // as dates by AppUtils.
        binding.archivesStatus.setVisibility(View.VISIBLE);
        binding.archivesStatus.setText(getString(R.string.label_archive_my_account_no_archives));
        binding.button.setVisibility(View.GONE);
        binding.note.setVisibility(View.VISIBLE);
        binding.note.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        binding.note.setTextColor(ContextCompat.getColor(binding.note.getContext(), R.color.black));
        binding.note.setText(getString(R.string.label_last_created_export, AppUtils.formatDateAt(getResources(), parentId)));
        binding.progressMessage.setVisibility(View.VISIBLE);
        binding.progressMessage.setTextColor(ContextCompat.getColor(binding.progressMessage.getContext(), R.color.black));
        binding.progressMessage.setText(getString(R.string.label_next_export_create_date, AppUtils.formatDate(pairId, false)));
        // Bold everything after the first line break
        String textMessage = binding.progressMessage.getText().toString();
        // The formatted text must contain a line break: with none, indexOf gives -1, which setSpan
        // rejects. The span starts at the break itself, so for text ab\ncd it covers indices 2 to
        // 5.
        int newLineIndex = textMessage.indexOf('\n');
        SpannableString spannablestring = new SpannableString(textMessage);
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the span bold but not text
        // appended at its end.
        spannablestring.setSpan(new StyleSpan(Typeface.BOLD),
                newLineIndex,
                textMessage.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span is built from the text just set, so it matches the formatted resource exactly.
        binding.progressMessage.setText(spannablestring);
    }

    @Override
    public void onSelectItem(long at) {
        // The timestamp becomes a string because formatDate takes one, the same form onPairChanged
        // passes.
        binding.nextAvailableDate.setText(getString(R.string.label_archive_my_account_next_available_date, AppUtils.formatDate(Long.toString(at), false)));
    }

    @Override
    public void showInProgress() {
        binding.progressMessage.setVisibility(View.VISIBLE);
        binding.detailsLayout.setVisibility(View.GONE);
        binding.button.setVisibility(View.GONE);
        binding.note.setVisibility(View.GONE);
        binding.archivesStatus.setText(R.string.label_archive_my_account_in_progress);
        // The clock icon is tinted grey at runtime; this is the only state here that makes the
        // icon visible.
        AppUtils.setImageWithTint(binding.icon, R.drawable.clock_standard, ContextCompat.getColor(binding.icon.getContext(), R.color.grey));
        binding.icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWarning() {
        binding.warning.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the roll domains list screen and acts as the view for a BrateDorPresenterContract
 * presenter. onCreateView builds the interactor, repository and presenter from the application
 * component, registers the back callback and inflates the layout. onViewCreated binds the views,
 * attaches the presenter and passes it the org info. After that the presenter drives the screen
 * through the view methods: labels with counts, helper text with a clickable support link, list
 * setup and refresh, visibility toggles and delete dialogs. The create flow puts
 * CreateRollDomainFragment into a frame and enables backPressedCallback, and both the callback and
 * onRollDomainCreated disable it again.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.n_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b9.AppComponent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c9.BaseDialogFragment;
import c9.PresenterView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.alerts.ui.GenericAlertDialogFragment;
import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.BrateDorPresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import ed.BrateDorPresenterContract;
import ed.BrateDorView;

import f9.AlertType;

import fd.BrateDorAdapter;

import g3.ResourceHelper;

import ra.InfoClickHandler;

import wf.OrgInfo;

import wj.AppUtils;
import wj.CustomTypefaceSpan;
import wj.LinkClickSpan;
import wj.BrateDorItemDecoration;

import ji.SwipeCallback;

import z8.BrateDorInteractor;
import z8.BrateDorRepository;

/**
 * Also implements CreateRollDomainListener, whose onRollDomainCreated callback reloads the list
 * and closes the create screen.
 */
public class BrateDorFragment extends BaseDialogFragment implements BrateDorView,
        CreateRollDomainFragment.CreateRollDomainListener {

    public static final int REQUEST_CODE = 0;

    /**
     * The same constant is passed as a format argument to the helper text and then searched for by
     * linkSupportUrl, so both must use this exact string for the link to be found.
     */
    private static final String ROLL_DOMAIN_SUPPORT_URL = "https://www.rollhelp.example/support/roll-domains";

    /**
     * Created in onCreateView and may be replaced through setPresenter; most view callbacks
     * forward to it, so it must be set before the views can be tapped.
     */
    public BrateDorPresenterContract presenter;

    /**
     * Null until setupRecyclerView runs; refreshDomains dereferences it without a check.
     */
    public BrateDorAdapter adapter;

    @BindView(R.id.fragment_roll_domain_available_domains)
    AppCompatTextView availableDomainsLabel;

    @BindView(R.id.fragment_roll_domain_info_text)
    TextView mBrateDorInfoTextView;

    @BindView(R.id.my_info_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.fragment_roll_domains_create_roll_domain)
    TallatiaFontTextView mCreateRollDomain;

    @BindView(R.id.fragment_roll_domains_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_roll_domain_swipe_left_label)
    AppCompatTextView swipeLeftLabelTextView;

    /**
     * Replaced by a new instance on each setupRecyclerView call.
     */
    public BrateDorItemDecoration itemDecoration;

    /**
     * Starts disabled so back presses get the default handling; showCreateRollDomainFragment
     * enables it only while the create screen is added.
     */
    public final OnBackPressedCallback backPressedCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    // Disabling itself first means the next back press is not caught again by this
                    // callback.
                    BrateDorFragment.this.backPressedCallback.setEnabled(false);
                    cn().Q();
                }
            };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public BrateDorFragment() {
    }

    @Override
    public void setPresenter(PresenterView presenter) {
        // The cast throws ClassCastException if the given presenter does not implement
        // BrateDorPresenterContract.
        this.presenter = (BrateDorPresenterContract) presenter;
    }

    /**
     * Asks the user to confirm deleting one domain and formats the domain name into the
     * confirmation message; onRefreshRequested forwards confirmation to
     * presenter.onDeleteConfirmed.
     */
    @Override
    public void showDeleteRollDomainDialog(String domainName) {

        GenericAlertDialogFragment.GenericAlertBuilder builder = new GenericAlertDialogFragment.GenericAlertBuilder();
        builder.setAlertType(AlertType.GENERIC);
        builder.title = getString(R.string.fragment_roll_domain_delete_label);
        builder.titleTopMargin = (int) getResources().getDimension(R.dimen.delete_roll_domain_title_top_margin);
        builder.message = getString(R.string.fragment_roll_domain_delete_confirmation_text, domainName);
        builder.titleTopMarginEnabled = true;
        builder.positiveButtonText = getString(R.string.label_delete);
        builder.negativeButtonText = getString(R.string.label_cancel);
        // Button colors are given as color resource ids, not resolved color values.
        builder.positiveButtonColor = R.color.error_red;
        builder.negativeButtonColor = R.color.black;
        builder.cancelable = true;
        builder.canceledOnTouchOutside = true;

        GenericAlertDialogFragment alertDialog = builder.build();
        // The dialog is tagged with its class name.
        alertDialog.wo(cn(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public void hideBrateDor() {
        recyclerView.setVisibility(View.GONE);
        swipeLeftLabelTextView.setVisibility(View.GONE);
    }

    /**
     * Styles the tail of the label, from the last occurrence of the count's decimal digits to the
     * end, with a fixed size, normal style, a Roboto Regular asset typeface and grey color. For
     * example, "Your domains: 3" with count 3 gives lastIndexOf("3") = 14, so all four spans cover
     * 14 to 15. The label must contain the count's digits, because a start of -1 is not a valid
     * span start.
     */
    public SpannableString formatAvailableCount(int availableCount, String label) {
        int availableCountTextSize = (int) getResources().getDimensionPixelSize(R.dimen.fragment_roll_domains_available_count_text_size);
        SpannableString spannageAvailable = new SpannableString(label);
        spannageAvailable.setSpan(new AbsoluteSizeSpan(availableCountTextSize),
                label.lastIndexOf(Integer.toString(availableCount)),
                label.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannageAvailable.setSpan(new StyleSpan(Typeface.NORMAL),
                label.lastIndexOf(Integer.toString(availableCount)),
                label.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The typeface is loaded from the assets again on every call.
        Typeface customBold = Typeface.createFromAsset(dn().getAssets(),
                "typeface/roboto/" + "Roboto-" + "Regular.ttf");
        spannageAvailable.setSpan(new CustomTypefaceSpan(customBold),
                label.lastIndexOf(Integer.toString(availableCount)),
                label.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannageAvailable.setSpan(new ForegroundColorSpan(ResourceHelper.getColor
                        (dn(), R.color.medium_grey)),
                label.lastIndexOf(Integer.toString(availableCount)),
                label.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannageAvailable;
    }

    @Override
    public void showMyBrateDorLabel() {
        availableDomainsLabel.setText(getString(R.string.fragment_my_roll_domains_label));
    }

    @Override
    public void showBrateDor() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showYourDomainsCount(int count) {
        // The resource template takes the count as its only argument; the formatted text then goes
        // through formatAvailableCount, which looks for those same digits.
        String label = String.format(getString(R.string.fragment_roll_domains_your_domains), count);
        SpannableString formatted = formatAvailableCount(count, label);
        availableDomainsLabel.setText(formatted);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        attachPresenter(this, presenter);

        // Org info is passed to the presenter only when F is non-null and there is no saved state,
        // so a re-created fragment does not overwrite the presenter's state with the original
        // value.
        if (F != null && savedInstanceState == null) {
            // The "parcel_org_info" key matches the one showCreateRollDomainFragment uses for the
            // child fragment's arguments.
            if (F.getParcelable("parcel_org_info") != null) {
                presenter.setOrgInfo((OrgInfo) F.getParcelable("parcel_org_info"));
            }
        }

        mToolbar.setNavigationOnClickListener(new InfoClickHandler(4, this));

    }

    @Override
    public void showOrgLabel(String orgName) {
        availableDomainsLabel.setText(getString(R.string.fragment_my_roll_domains_org_label, orgName));
    }

    /**
     * Uses the helper template without a count: when isPremium is true its first placeholder gets
     * the upgrade label, otherwise an empty string, and the second gets the support URL for
     * linkSupportUrl to find.
     */
    @Override
    public void showHelperText(boolean isPremium) {
        if (isPremium) {
            mBrateDorInfoTextView.setText(
                    String.format(getString(R.string.fragment_roll_domains_helper_text_without_count),
                            getString(R.string.label_roll_domain_upgrade_premium),
                            ROLL_DOMAIN_SUPPORT_URL)
            );
        } else {
            mBrateDorInfoTextView.setText(
                    String.format(
                            getResources().getString(R.string.fragment_roll_domains_helper_text_without_count),
                            "",
                            ROLL_DOMAIN_SUPPORT_URL)
            );
        }
    }

    /**
     * The count only selects the plural form; no format arguments are passed to the string.
     */
    @Override
    public String getProceedWarningText(int deletedDomainLinksCount) {
        return getResources().getQuantityString(R.plurals.fragment_roll_domains_proceed_warning_label,
                deletedDomainLinksCount);
    }

    @Override
    public String getDeleteLinksText(String orgName, String formattedCount) {
        return getString(R.string.fragment_delete_roll_domain_links, orgName, formattedCount);
    }

    /**
     * Ignores requestCode and arguments and always tells the presenter a delete was confirmed.
     */
    @Override
    public void onRefreshRequested(int requestCode, Bundle arguments) {
        presenter.onDeleteConfirmed();
    }

    /**
     * Picks the plural helper text for a quantity of 1 and fills it with the upgrade label or an
     * empty string, then the support URL, with no count argument.
     */
    @Override
    public void showPremiumHelperText(boolean isPremium) {
        if (isPremium) {
            mBrateDorInfoTextView.setText(
                    String.format(getResources().getQuantityString(R.plurals.fragment_roll_domains_helper_text_with_count, 1),
                        getString(R.string.label_roll_domain_upgrade_premium),
                    ROLL_DOMAIN_SUPPORT_URL)
            );
        } else {
            mBrateDorInfoTextView.setText(
                    String.format(getResources().getQuantityString(R.plurals.fragment_roll_domains_helper_text_with_count, 1),
                            "",
                            ROLL_DOMAIN_SUPPORT_URL)
            );
        }
    }

    /**
     * Checks for an attached adapter first, so this can run before setupRecyclerView without
     * failing.
     */
    @Override
    public void refreshAdapter(int requestCode, Bundle arguments) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().g();
        }
    }

    @Override
    public void showOrgDomainsCount(int count, String orgName) {
        // The org name comes first and the count second in the template; formatAvailableCount then
        // styles from the last occurrence of the count's digits.
        String label = String.format(getString(R.string.fragment_roll_domains_org_domains), orgName, count);
        SpannableString formatted = formatAvailableCount(count, label);
        availableDomainsLabel.setText(formatted);
    }

    @Override
    public void showCreateRollDomainButton() {
        mCreateRollDomain.setVisibility(View.VISIBLE);
    }

    @Override
    public void openSupportPage() {
        AppUtils.openWebPage(cn(), ROLL_DOMAIN_SUPPORT_URL);
    }

    @Override
    public void onRollDomainDeleted(int position) {
        // Reloads the whole list through the presenter after a deletion.
        presenter.loadBrateDor();
    }

    @Override
    public void showSwipeLeftLabel() {
        swipeLeftLabelTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The same handler is also wired by the generated binding through
     * CreateRollDomainClickListener.
     */
    @OnClick(R.id.fragment_roll_domains_create_roll_domain)
    public void createRollDomainClick() {
        presenter.onCreateRollDomainClicked();
    }

    @Override
    public void hideCreateRollDomainButton() {
        mCreateRollDomain.setVisibility(View.GONE);
    }

    /**
     * Reuses a CreateRollDomainFragment already registered under its class-name tag. Only a new
     * instance gets the org info argument, so a reused one keeps its earlier arguments.
     */
    @Override
    public void showCreateRollDomainFragment(OrgInfo orgInfo) {
        FragmentManager fragMan = cn();

        Fragment createBrateDor = (CreateRollDomainFragment) fragMan.findFragmentByTag(CreateRollDomainFragment.class.getName());

        if (createBrateDor == null) {
            createBrateDor = new CreateRollDomainFragment();

            final Bundle createBrateDorArgs = new Bundle();
            createBrateDorArgs.putParcelable("parcel_org_info", orgInfo);
            createBrateDor.setArguments(createBrateDorArgs);
        }

        FragmentManager childFragMan = fragMan;
        a_2 ft = n_2.d(childFragMan, fragMan);
        ft.f(
                R.anim.enter_from_right, R.anim.exit_to_right,
                R.anim.enter_from_right, R.anim.exit_to_right);
        ft.e(R.id.fragment_roll_domains_frame_layout,
                createBrateDor, CreateRollDomainFragment.class.getName());
        ft.c(null);
        ft.h();

        // Enabled once the transaction is set up, so the next back press goes to the callback,
        // which turns itself off again.
        backPressedCallback.setEnabled(true);
    }

    @Override
    public String getDeleteAllRollsText(int rollCount, String orgName) {
        // rollCount selects the plural form and also fills the first format argument; orgName
        // fills the second.
        return getResources().getQuantityString(R.plurals.fragment_roll_domain_delete_all_rolls_label,
                rollCount, rollCount, orgName);
    }

    /**
     * Rebuilds the current helper text as a plain SpannableString, so any earlier spans are
     * dropped. It then colors the support URL and makes it clickable. If the URL is not in the
     * text, start is -1 and nothing changes.
     */
    @Override
    public void linkSupportUrl(boolean isPremium) {
        int start = mBrateDorInfoTextView.getText().toString().indexOf(ROLL_DOMAIN_SUPPORT_URL);
        // end is only used when start is valid; for example, a URL starting at 40 with length 50
        // gives the span 40 to 90.
        int end = start + ROLL_DOMAIN_SUPPORT_URL.length();

        if (start > -1) {
            // Make the support URL inside the helper text clickable
            SpannableString ss = new SpannableString(mBrateDorInfoTextView.getText().toString());

            // Taps on the URL go to the presenter, not straight to the browser.
            LinkClickSpan linkClickSpan = new LinkClickSpan() {
                @Override
                public void onClick(View widget) {
                    presenter.onSupportLinkClicked();

                }
            };

            // Add spans to spannified URL
            ss.setSpan(new ForegroundColorSpan
                    (ResourceHelper.getColor(Rn(), R.color.link)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(linkClickSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // When isPremium is false, the text up to and including the first period is bolded;
            // for example, a period at index 7 gives a bold span from 0 to 8.
            if (!isPremium) {
                int premiumStart = mBrateDorInfoTextView.getText().toString().indexOf(".");
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, premiumStart + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // LinkMovementMethod routes taps on the text to click spans; without it the link would
            // not respond.
            mBrateDorInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mBrateDorInfoTextView.setText(ss);
        }
    }

    @Override
    public void setupRecyclerView() {
        // The adapter receives the presenter directly, so row events reach it without going
        // through this fragment.
        adapter = new BrateDorAdapter(presenter);
        recyclerView.setAdapter(adapter);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        SwipeCallback swipeCallback = new SwipeCallback(Rn(), null);

        // Swipe gestures on rows are handled by SwipeCallback through the ItemTouchHelper attached
        // to the list.
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView(recyclerView);

        itemDecoration = new BrateDorItemDecoration(dn());
        recyclerView.b0(itemDecoration);
        recyclerView.g(itemDecoration);

        // Lays the list out vertically.
        RecyclerView.LayoutManager layoutManager =  new LinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * count both selects the plural form and fills the first placeholder, so a count of 1 picks
     * the singular wording and prints "1". The upgrade label or an empty string comes second, and
     * the support URL third.
     */
    @Override
    public void showHelperTextWithCount(int count, boolean isPremium) {
        if (isPremium) {
            mBrateDorInfoTextView.setText(
                    String.format(getResources().getQuantityString(R.plurals.fragment_roll_domains_helper_text_with_count, count),
                            count,
                            getString(R.string.label_roll_domain_upgrade_premium),
                            ROLL_DOMAIN_SUPPORT_URL)
            );
        } else {
            mBrateDorInfoTextView.setText(
                    String.format(getResources().getQuantityString(R.plurals.fragment_roll_domains_helper_text_with_count, count),
                            count,
                            "",
                            ROLL_DOMAIN_SUPPORT_URL)
            );
        }
    }

    /**
     * Reloads the list, then disables the back callback before calling cn().Q(), the same steps
     * the callback takes on a back press.
     */
    @Override
    public void onRollDomainCreated() {
        presenter.loadBrateDor();
        backPressedCallback.setEnabled(false);
        cn().Q();
    }

    @Override
    public void refreshDomains() {
        // Requires setupRecyclerView to have run first, since adapter is dereferenced without a
        // null check.
        adapter.g();
    }

    /**
     * Same dialog layout as showDeleteRollDomainDialog, but the caller supplies the full message,
     * such as text from getDeleteAllRollsText.
     */
    @Override
    public void showDeleteAllRollsDialog(String deleteAllRollsLabel) {
        GenericAlertDialogFragment.GenericAlertBuilder builder = new GenericAlertDialogFragment.GenericAlertBuilder();
        builder.setAlertType(AlertType.GENERIC);
        builder.title = getString(R.string.fragment_roll_domain_delete_label);
        builder.titleTopMargin = (int) getResources().getDimension(R.dimen.delete_roll_domain_title_top_margin);
        builder.message = deleteAllRollsLabel;
        builder.titleTopMarginEnabled = true;
        builder.positiveButtonText = getString(R.string.label_delete);
        builder.negativeButtonText = getString(R.string.label_cancel);
        builder.positiveButtonColor = R.color.error_red;
        builder.negativeButtonColor = R.color.black;
        builder.cancelable = true;
        builder.canceledOnTouchOutside = true;

        GenericAlertDialogFragment alertDialog = builder.build();
        alertDialog.wo(cn(), GenericAlertDialogFragment.class.getName());
    }

    /**
     * Dependencies are resolved here, before the view exists, so the presenter is in place when
     * onViewCreated attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resolve the dependencies from the application component
        AppComponent appComponent = ((Tallatia) Pn().getApplication()).appComponent;
        baseService = appComponent.baseServiceProvider.get();
        appComponent.analyticsTrackerProvider.get();
        baseHelper = appComponent.baseHelperProvider.get();

        BrateDorInteractor brateDorInteractor =
                new BrateDorInteractor(new BrateDorRepository(appComponent.brateDorServiceProvider.get()));
        // A new presenter is built on every onCreateView, replacing any earlier one set through
        // setPresenter.
        presenter = new BrateDorPresenter(brateDorInteractor, appComponent.analyticsProvider.get());
        // Registering with this fragment as the lifecycle owner ties the callback to the
        // fragment's lifecycle; it stays disabled until the create screen is shown.
        Pn().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // The style is applied with force set to true before inflating, so its attributes override
        // the theme's current values and the inflated views pick them up.
        Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        View root = inflater.inflate(R.layout.fragment_roll_domains, container, false);

        return root;
    }
}

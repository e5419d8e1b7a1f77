/*
 * A dialog fragment that lists roll domains under a toolbar and helper labels, driven by a
 * presenter that calls back into the view methods here to set titles, counts, visibility, link
 * spans and delete confirmations. onCreateView builds the presenter from the application
 * component's providers, registers the back callback and inflates the binding. onViewCreated then
 * wires the presenter and click listeners. addGroup pushes a CreateRollDomainFragment onto the
 * child back stack and enables the back callback, so a back press or onRollDomainCreated pops it
 * again. The binding, adapter, presenter and current divider decoration are shared across these
 * methods.
 */
package app.bratedor;

import app.purchase.ui.PurchaseFragment;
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

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contacts.ContactPickerListener;
import contacts.ContactPickerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.BrateDorPresenter;

import roll.adapters.RollDomainAdapter;
import app.about.ActionClickListener;
import app.alerts2.ClickActionListener;
import app.alerts2.GenericAlertDialogFragment;
import app.alerts2.SwitchClickListener;
import app.databinding.RecyclerToolbarBinding4;
import util.AppDataStore;
import app.di.AppComponent;
import app.notice.NoticeType;
import app.organization.OrganizationInfo;
import app.purchase.RetryListener;
import app.swipeactions.SwipeActionCallback;
import util.AppUtils;
import util.DividerItemDecoration;
import util.NonUnderlinedClickableSpan;
import util.StyledTypefaceSpan;

public class BrateDorFragment extends MvpDialogFragment
        implements ContactPickerListener, CreateRollDomainFragment.CreateRollDomainListener, RetryListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onCreateView, so every view method here depends on that having run first.
     */
    public RecyclerToolbarBinding4 binding;
    public RollDomainAdapter adapter;
    /**
     * Held as ContactPickerView; created in onCreateView and replaceable through setPresenter.
     */
    public ContactPickerView presenter;
    public AppDataStore dataStore;
    /**
     * Remembers the decoration currently on the list so onCancelClick can remove it before adding
     * a fresh one.
     */
    public DividerItemDecoration itemDecoration;
    // ====================================================
    // =========== Listeners and observers ================
    // ====================================================

    public final OnBackPressedCallback backPressedCallback3 = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Disabled before popping, so once the child fragment is gone the next back press
            // reaches the default handler.
            BrateDorFragment.this.backPressedCallback3.setEnabled(false);
            getChildFragmentManager().popBackStackImmediate();
        }
    };

    // ====================================================
    // ============== Initialization ======================
    // ====================================================

    @SuppressWarnings("NullableProblems")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        final AppComponent.ScreenComponent appComponent = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication())
                .getComponent();
        initPresenter(this, presenter, appComponent.getRepository());

        // The savedInstanceState check limits showGroup to the first creation; after a restore,
        // the presenter is not asked to show the group again.
        if (getArguments() != null && savedInstanceState == null && getArguments().getParcelable("parcel_org_info") != null) {
            presenter.showGroup((OrganizationInfo) getArguments().getParcelable("parcel_org_info"));
        }
        binding.toolbar.setNavigationOnClickListener(new ClickActionListener(4, this));

        binding.footerView.setOnClickListener(new SwitchClickListener(6, this));

        // The support URL placed in this text must match the string setMultiSelect searches for,
        // or no link span is applied.
        binding.thirdLabel.setText(getString(R.string.label_more_info_support_site, "https://www.rollhelp.example/support/roll-domains"));

        binding.descriptionView.setOnClickListener(new ActionClickListener(7, this));
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final AppComponent.ScreenComponent appComponent = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication())
                .getComponent();

        // analyticsTracker is an inherited field filled here before the view exists.
        analyticsTracker = appComponent.appComponent.analyticsTrackerProvider.get();
        dataStore = appComponent.appComponent.appDataStoreProvider.get();

        presenter = new BrateDorPresenter(
                appComponent.domainRepositoryProvider.get(),
                appComponent.profileServiceProvider.get(),
                appComponent.appComponent.accountRepositoryProvider.get()
        );

        dataStore = appComponent.appComponent.appDataStoreProvider.get();

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback3);

        // Applied before inflation so the inflated layout resolves attributes from this style;
        // true lets it override values already in the theme.
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);

        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = RecyclerToolbarBinding4.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCancelClick() {
        // A new adapter and decoration are created on each call. The previous decoration is
        // removed before the new one is added.
        adapter = new RollDomainAdapter(presenter);
        // The adapter reads its data through the presenter, so reload and onFirstBundle only need
        // to notify it.
        binding.recyclerView.setAdapter(adapter);

        final RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        binding.recyclerView.setItemAnimator(animator);

        final SwipeActionCallback swipeActionCallback = new SwipeActionCallback(requireContext(), null);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeActionCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        // Removing the old decoration first keeps repeated calls from stacking divider lines.
        binding.recyclerView.removeItemDecoration(itemDecoration);
        itemDecoration = new DividerItemDecoration(getContext());
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // ====================================================
    // ========== View methods (As viewed by presenter) ===
    // ====================================================

    @Override
    public void addGroup(OrganizationInfo info) {
        // A fragment already registered under the class-name tag is reused as is; only a newly
        // created one gets the org info arguments.
        CreateRollDomainFragment rollDomainFragment = (CreateRollDomainFragment) getChildFragmentManager().findFragmentByTag(CreateRollDomainFragment.class.getName());
        if (rollDomainFragment == null) {
            rollDomainFragment = new CreateRollDomainFragment();
            Bundle extras = new Bundle();
            extras.putParcelable("parcel_org_info", info);
            rollDomainFragment.setArguments(extras);
        }

        final FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The same enter and exit animations are used for both the push and the pop.
        transaction.setCustomAnimations(
                R.anim.enter_from_right, // enter from right
                R.anim.exit_to_right,
                R.anim.enter_from_right,  // enter from right
                R.anim.exit_to_right
        );
        transaction.replace(R.id.fragment_roll_domains_frame_layout, rollDomainFragment, CreateRollDomainFragment.class.getName());
        // Adding to the back stack is what lets the back callback and onRollDomainCreated remove
        // the child with popBackStackImmediate.
        transaction.addToBackStack(null);
        transaction.commit();
        // Enabled only after the transaction is committed, so back presses now pop the child
        // screen instead of leaving.
        backPressedCallback3.setEnabled(true);
    }

    @Override
    public void onPageChanged(int position) {
        presenter.showEmptyContacts();
    }

    @Override
    public void reload() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectPosition(int selectionCount) {
        // selectionCount both selects the plural form and fills the format argument, e.g. 1 picks
        // the singular text and inserts 1.
        binding.firstLabel.setText(getResources().getQuantityString(R.plurals.fragment_roll_domains_helper_text_with_count, selectionCount, selectionCount));
    }

    @Override
    public void removeAt(int position) {
        // The position value is written into the text and then styled by buildCountSpannable, so
        // the formatted string must contain it as decimal digits.
        String text = String.format(getString(R.string.fragment_roll_domains_your_domains), position);
        binding.titleView.setText(buildCountSpannable(position, text));
    }

    @Override
    public String getContactName(int selectionCount) {
        // No format arguments are passed, so only the plural form chosen by selectionCount is
        // returned.
        return getResources().getQuantityString(R.plurals.fragment_roll_domains_proceed_warning_label, selectionCount);
    }

    @Override
    public void setContactName(int selectionCount, @NonNull String name) {
        // The org name comes first and the count second in the format; the count is then styled as
        // the tail of the title.
        String text = String.format(getString(R.string.fragment_roll_domains_org_domains), name, selectionCount);
        binding.titleView.setText(buildCountSpannable(selectionCount, text));
    }

    @Override
    public void clearQuery() {
        binding.firstLabel.setText(getString(R.string.fragment_roll_domains_helper_text_without_count));
    }

    @Override
    public void showKeyboard() {
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearch() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.secondLabel.setVisibility(View.GONE);
    }

    @Override
    public void showSearch() {
        binding.footerView.setVisibility(View.GONE);
        binding.subtitleView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveClick() {
        binding.descriptionView.setVisibility(View.VISIBLE);
    }

    @NonNull
    public SpannableString buildCountSpannable(int selectionCount, @NonNull String text) {
        // Every span below starts at the last occurrence of the count's digits and runs to the end
        // of the text.
        int countSize = getResources().getDimensionPixelSize(R.dimen.fragment_roll_domains_available_count_text_size);
        SpannableString contentPlain = new SpannableString(text);
        // For text "Domains 12" and count 12, lastIndexOf gives 8, so the spans cover "12" from 8
        // to 10. If the digits are missing, the start is -1 and setSpan throws, so callers must
        // pass text that contains the count.
        contentPlain.setSpan(new AbsoluteSizeSpan(countSize), text.lastIndexOf(Integer.toString(selectionCount)), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentPlain.setSpan(new StyleSpan(Typeface.NORMAL), text.lastIndexOf(Integer.toString(selectionCount)), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The typeface is loaded from assets again on each call and applied over the count tail
        // only.
        final Typeface robotoTypeface = Typeface.createFromAsset(getContext().getAssets(), "typeface/roboto/Roboto-Regular.ttf");
        contentPlain.setSpan(new StyledTypefaceSpan(robotoTypeface), text.lastIndexOf(Integer.toString(selectionCount)), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        int mediumGreyColor = ContextCompat.getColor(getContext(), R.color.medium_grey);
        contentPlain.setSpan(new ForegroundColorSpan(mediumGreyColor), text.lastIndexOf(Integer.toString(selectionCount)), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return contentPlain;
    }

    @NonNull
    @Override
    public String joinNames(String name, String domain) {
        // Formats the name and domain into a single resource string for the presenter.
        return getString(R.string.fragment_delete_roll_domain_links, name, domain);
    }

    @Override
    public void showEmptyHint() {
        binding.descriptionView.setVisibility(View.GONE);
    }

    @Override
    public void showGroupPicker() {
        binding.secondLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSecondBundle(int position, Bundle data) {
        // The bundle contents are ignored; the presenter simply refreshes its contacts.
        presenter.refreshContacts();
    }

    @Override
    public void onFirstBundle(int position, Bundle data) {
        // The adapter exists only after onCancelClick has run, hence the null check.
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public String formatLabel(int count, String displayName) {
        // count picks the plural form and is the first format argument; displayName is the second.
        return getResources().getQuantityString(R.plurals.fragment_roll_domain_delete_all_rolls_label, count, count, displayName);
    }

    @Override
    public void onRetry() {
        presenter.showEmptyContacts();
    }

    @Override
    public void onBackClick() {
        AppUtils.showWebDialog(getChildFragmentManager(), "https://www.rollhelp.example/support/roll-domains");
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {
        // The cast requires a ContactPickerView; any other presenter type throws
        // ClassCastException.
        this.presenter = (ContactPickerView) presenter;
    }

    @Override
    public void setQuery(String message) {
        // The message is shown as HTML in a delete confirmation with a red positive button and a
        // divider under the title.
        GenericAlertDialogFragment fragment = new GenericAlertDialogFragment.GenericAlertDialogBuilder().type(NoticeType.GENERIC.ordinal())
                .title(getString(R.string.fragment_roll_domain_delete_label))
                .titleTopMargin((int) getResources().getDimension(R.dimen.delete_roll_domain_title_top_margin))
                .description(message)
                .descriptionIsHtml(true)
                .positiveText(getString(R.string.label_delete))
                .negativeText(getString(R.string.label_cancel))
                .positiveButtonColor(R.color.error_red)
                .descriptionTextColor(R.color.black)
                .hideIcon(true)
                .showTitleDivider(true)
                .build();
        // Shown in the child fragment manager under the dialog's class name as tag.
        fragment.showDialogFragment(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public void showHint(String displayName) {
        // Same dialog as setQuery, but the description is built from a resource with displayName
        // inserted.
        GenericAlertDialogFragment fragment = new GenericAlertDialogFragment.GenericAlertDialogBuilder().type(NoticeType.GENERIC.ordinal())
                .title(getString(R.string.fragment_roll_domain_delete_label))
                .titleTopMargin((int) getResources().getDimension(R.dimen.delete_roll_domain_title_top_margin))
                .description(getString(R.string.fragment_roll_domain_delete_confirmation_text, displayName))
                .descriptionIsHtml(true)
                .positiveText(getString(R.string.label_delete))
                .negativeText(getString(R.string.label_cancel))
                .positiveButtonColor(R.color.error_red)
                .descriptionTextColor(R.color.black)
                .hideIcon(true)
                .showTitleDivider(true)
                .build();
        fragment.showDialogFragment(getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
    }

    @Override
    public void setMultiSelect(boolean multiSelect) {
        // The index is -1 when the URL is not in the label; the end is computed anyway but only
        // used inside the guard.
        int plainTextStart = binding.thirdLabel.getText().toString().indexOf("https://www.rollhelp.example/support/roll-domains");
        int plainTextEnd = plainTextStart + "https://www.rollhelp.example/support/roll-domains".length();
        if (plainTextStart > -1) {
            // The spannable copies the exact label text, so indices found above line up with it.
            String link = binding.thirdLabel.getText().toString();
            // create a spannable
            SpannableString ss = new SpannableString(link);

            // create a custom span
            NonUnderlinedClickableSpan clickSpan = new NonUnderlinedClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    // Tapping the link hands control to the presenter rather than opening the URL
                    // directly.
                    presenter.hideMenu();
                }
            };

            // set the color for part of your text
            int blue = ContextCompat.getColor(requireContext(), R.color.link);
            ss.setSpan(new ForegroundColorSpan(blue), plainTextStart, plainTextEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ss.setSpan(clickSpan, plainTextStart, plainTextEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // bold the first sentence
            if (!multiSelect) {
                // Bolds from the start through the first period. With "See help. Visit …",
                // indexOf('.') is 8, so the span covers 0 to 9. With no period, the end is 0 and
                // nothing is bolded.
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, binding.thirdLabel.getText().toString().indexOf(".") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Without LinkMovementMethod the TextView would not deliver taps to the clickable
            // span.
            binding.thirdLabel.setMovementMethod(LinkMovementMethod.getInstance());
            binding.thirdLabel.setText(ss);
        }
    }

    @Override
    public void onCreateGroup() {
        // Plain title without an org name, the counterpart of showGroupName.
        binding.titleView.setText(getString(R.string.fragment_my_roll_domains_label));
    }

    @Override
    public void showGroupName(@NonNull String displayName) {
        binding.titleView.setText(getString(R.string.fragment_my_roll_domains_org_label, displayName));
    }

    @Override
    public void onRollDomainCreated() {
        // The list is refreshed, the back callback disabled and the child create screen popped at
        // once, in that order, so later back presses leave this screen normally.
        presenter.showEmptyContacts();
        backPressedCallback3.setEnabled(false);
        getChildFragmentManager().popBackStackImmediate();
    }
}

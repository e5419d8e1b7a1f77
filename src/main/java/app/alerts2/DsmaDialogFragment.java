/*
 * Shows a one-off notice dialog driven by its arguments bundle, which holds a title, a
 * description, one or more preference keys, button settings and an optional bundle to hand back.
 * The static factories and DsmaDialogBuilder only write that bundle. onViewCreated reads it back,
 * fills in defaults, and passes each value to a new DSMAPresenter. Most ListView methods change
 * one widget, and three of them report a result. A ResultListener must be found in onCreateView
 * before any view exists, and the result methods use it with the stored request code and return
 * bundle.
 */
package app.alerts2;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import bundles.BundleBuilder;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.di.AppComponent;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import app.presentation.contracts.ListView;
import app.presentation.contracts.ResultListener;
import app.presentation.contracts.SettingsView;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.DSMAPresenter;
import util.AppUtils;

import compat.ResourceUtils;

import java.util.ArrayList;

public class DsmaDialogFragment extends AlertDialogFragment<ListView, SettingsView> implements ListView {
    /**
     * Equals the value getInt returns when no request code was stored, so a dialog created without
     * one reports 0.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Set in onCreateView from the parent fragment or the activity. The three result methods check
     * it for null before using it.
     */
    public ResultListener listener;
    /**
     * onViewCreated stores a new DSMAPresenter here before calling initPresenter. setPresenter
     * overwrites it with a cast of whatever presenter it receives.
     */
    public SettingsView presenter;

    /**
     * Builds a dialog with a caller-chosen positive label and the negative button hidden. The key
     * is wrapped in a one-element array because onViewCreated reads the keys as a String array on
     * every creation path.
     */
    public static DsmaDialogFragment createDialog(int requestCode, @NonNull String title, @NonNull String description, @NonNull String preferenceKey, @NonNull String positiveText) {
        Bundle bundle = new Bundle();
        bundle.putString("key_dsma_title", title);
        bundle.putString("key_description", description);
        bundle.putStringArray("key_preference_key", new String[]{preferenceKey});
        bundle.putInt("key_dsma_request_code", requestCode);
        bundle.putString("key_dsma_positive_button_text", positiveText);
        bundle.putBoolean("key_dsma_hide_negative_button", true);
        DsmaDialogFragment dsmaDialogFragment = new DsmaDialogFragment();
        dsmaDialogFragment.setArguments(bundle);
        return dsmaDialogFragment;
    }

    /**
     * No title is stored, so the view falls back to the R.string.dialog_tallatia_error_title_notice
     * title. The preference key is fixed, and the caller's bundle is stored under
     * "key_bundle_to_return" to be handed back with the result.
     */
    public static DsmaDialogFragment createWithReturnBundle(int requestCode, @NonNull Bundle bundle, @NonNull String description) {
        Bundle arguments = BundleBuilder.of("key_description", description);
        arguments.putStringArray("key_preference_key", new String[]{"dsma_opening_rolls_on_mobile"});
        arguments.putInt("key_dsma_request_code", requestCode);
        // Stored with putParcelable but read back with getBundle. That works because the stored
        // value is itself a Bundle.
        arguments.putParcelable("key_bundle_to_return", bundle);
        DsmaDialogFragment dsmaDialogFragment = new DsmaDialogFragment();
        dsmaDialogFragment.setArguments(arguments);
        return dsmaDialogFragment;
    }

    /**
     * Stores the caller's title and the fixed key dsma_saving_folder_images. The hide-negative
     * flag is left out, so onViewCreated passes false for it to the presenter.
     */
    public static DsmaDialogFragment createSavingFolderDialog(int requestCode, @NonNull Bundle bundle, @NonNull String title, @NonNull String description) {
        Bundle arguments = new Bundle();
        arguments.putString("key_dsma_title", title);
        arguments.putString("key_description", description);
        arguments.putStringArray("key_preference_key", new String[]{"dsma_saving_folder_images"});
        arguments.putInt("key_dsma_request_code", requestCode);
        arguments.putParcelable("key_bundle_to_return", bundle);
        DsmaDialogFragment dsmaDialogFragment = new DsmaDialogFragment();
        dsmaDialogFragment.setArguments(arguments);
        return dsmaDialogFragment;
    }

    /**
     * The parameter order differs from the other factories: the title comes before the request
     * code. No positive text is stored, so onViewCreated falls back to R.string.label_ok.
     */
    public static DsmaDialogFragment createDialogWithKeys(@NonNull String title, int requestCode, @NonNull String description, @NonNull String preferenceKey) {
        Bundle bundle = new Bundle();
        bundle.putString("key_dsma_title", title);
        bundle.putString("key_description", description);
        bundle.putStringArray("key_preference_key", new String[]{preferenceKey});
        bundle.putInt("key_dsma_request_code", requestCode);
        DsmaDialogFragment dsmaDialogFragment = new DsmaDialogFragment();
        dsmaDialogFragment.setArguments(bundle);
        return dsmaDialogFragment;
    }

    @Override
    public final void setCount(int i) {
        this.binding.positiveButton.setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), i));
    }

    @Override
    public final void showRefreshing() {
        // Makes the third, custom button visible.
        this.binding.customButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideRefreshing() {
        // Uses GONE, so the negative button also gives up its space. onViewCreated had made it
        // visible.
        this.binding.negativeButton.setVisibility(View.GONE);
    }

    /**
     * Field-based alternative to the factories. Its build writes every key onViewCreated reads,
     * including the colour, hide-cancel, success and mark flags that no factory sets. message and
     * requestCode are inherited from ErrorDetails.
     */
    public static final class DsmaDialogBuilder extends AlertDialogFragment.ErrorDetails {
        public String title;
        public String preferenceKey;
        public String positiveButtonText;
        public Bundle returnBundle;
        public boolean hideNegativeButton;
        /**
         * When this list has entries, build uses them in place of preferenceKey. The list is raw,
         * so a non-String entry makes the String[] toArray call throw ArrayStoreException at build
         * time.
         */
        public final ArrayList preferenceKeys = new ArrayList();
        /**
         * -1 is stored as it is. onViewCreated also uses -1 as its default, so the presenter sees
         * the same value whether the colour was unset or the key is missing.
         */
        public int positiveButtonColor = -1;
        public boolean hideCancel = false;
        public boolean showAsSuccess = false;
        public boolean markDsma = false;

        /**
         * Same effect as withMessage: both write the inherited message field, and the later call
         * wins.
         */
        public final DsmaDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public final DsmaDialogBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

        public final DsmaDialogBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        public final DsmaDialogBuilder withPreferenceKey(String preferenceKey) {
            this.preferenceKey = preferenceKey;
            return this;
        }

        /**
         * Same as withPreferenceKey. Whichever of the two is called last decides the key.
         */
        public final DsmaDialogBuilder setPreferenceKey(String preferenceKey) {
            this.preferenceKey = preferenceKey;
            return this;
        }

        public final DsmaDialogBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Stored under key_dsma_hide_cancel and handed to the presenter's setLockedFlag in
         * onViewCreated.
         */
        public final DsmaDialogBuilder hideCancel(boolean hideCancel) {
            this.hideCancel = hideCancel;
            return this;
        }

        /** Leaves the dialog with its positive button only (a tip to acknowledge). */
        public final DsmaDialogBuilder hideNegativeButton(boolean hideNegativeButton) {
            this.hideNegativeButton = hideNegativeButton;
            return this;
        }

        /** Marks the preference key as shown when the dialog is answered, so it is not shown again. */
        public final DsmaDialogBuilder markDsma(boolean markDsma) {
            this.markDsma = markDsma;
            return this;
        }

        /**
         * Writes every key, including null strings. Bundle.getString with a default returns that
         * default for a stored null. So a null title still shows the notice title resource, and a
         * null positive text shows R.string.label_ok.
         */
        public final DsmaDialogFragment build() {
            Bundle bundle = new Bundle();
            bundle.putString("key_dsma_title", this.title);
            bundle.putString("key_description", this.message);
            bundle.putBoolean("key_dsma_hide_negative_button", this.hideNegativeButton);
            ArrayList arrayList = this.preferenceKeys;
            // With an empty list, a one-element array of preferenceKey is stored, and it holds
            // null if no key was set. For example, list entries a and b give {a, b} and
            // preferenceKey is ignored.
            if (AppUtils.isNullOrEmpty(arrayList)) {
                bundle.putStringArray("key_preference_key", new String[]{this.preferenceKey});
            } else {
                bundle.putStringArray("key_preference_key", (String[]) arrayList.toArray(new String[arrayList.size()]));
            }
            // A null returnBundle is read back as null, and showHeaderBar then passes null to
            // onResultWithData.
            bundle.putBundle("key_bundle_to_return", this.returnBundle);
            bundle.putString("key_dsma_positive_button_text", this.positiveButtonText);
            bundle.putInt("key_dsma_positive_button_text_color", this.positiveButtonColor);
            bundle.putInt("key_dsma_request_code", this.requestCode);
            bundle.putBoolean("key_dsma_hide_cancel", this.hideCancel);
            bundle.putBoolean("key_show_as_success", this.showAsSuccess);
            // These two flags are always written as false, so a builder-made dialog can never turn
            // them on through its arguments.
            bundle.putBoolean("key_align_vertically", false);
            bundle.putBoolean("key_should_show_custom_button", false);
            bundle.putBoolean("key_mark_dsma", this.markDsma);
            DsmaDialogFragment dsmaDialogFragment = new DsmaDialogFragment();
            dsmaDialogFragment.setArguments(bundle);
            return dsmaDialogFragment;
        }
    }

    /**
     * Public and argument-free because the fragment framework re-creates fragments through this
     * constructor. Callers use the factories or the builder, so that the arguments bundle is set.
     */
    @Deprecated
    public DsmaDialogFragment() {
    }

    @Override
    public final void setPresenter(MvpPresenter mvpPresenter) {
        // Throws ClassCastException if the presenter is not a SettingsView.
        this.presenter = (SettingsView) mvpPresenter;
    }

    @Override
    public final void showFilters() {
        // Rebuilds constraints from the current layout of the root. The positive, custom and negative
        // buttons are detached from their old edges and chained top to bottom, each pinned to the
        // parent's end, and then share the same horizontal padding.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.binding.root);
        constraintSet.clear(this.binding.positiveButton.getId(), ConstraintSet.BOTTOM);
        constraintSet.clear(this.binding.customButton.getId(), ConstraintSet.BOTTOM);
        constraintSet.clear(this.binding.customButton.getId(), ConstraintSet.END);
        constraintSet.clear(this.binding.customButton.getId(), ConstraintSet.TOP);
        constraintSet.clear(this.binding.negativeButton.getId(), ConstraintSet.END);
        constraintSet.clear(this.binding.negativeButton.getId(), ConstraintSet.TOP);
        constraintSet.connect(this.binding.positiveButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(this.binding.customButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(this.binding.customButton.getId(), ConstraintSet.TOP, this.binding.positiveButton.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(this.binding.negativeButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.connect(this.binding.negativeButton.getId(), ConstraintSet.TOP, this.binding.customButton.getId(), ConstraintSet.BOTTOM);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.fragment_alert_content_padding);
        View view = this.binding.positiveButton;
        view.setPadding(dimensionPixelOffset, view.getPaddingTop(), dimensionPixelOffset, this.binding.positiveButton.getPaddingBottom());
        View view2 = this.binding.customButton;
        view2.setPadding(dimensionPixelOffset, view2.getPaddingTop(), dimensionPixelOffset, this.binding.customButton.getPaddingBottom());
        View view3 = this.binding.negativeButton;
        view3.setPadding(dimensionPixelOffset, view3.getPaddingTop(), dimensionPixelOffset, this.binding.negativeButton.getPaddingBottom());
        constraintSet.applyTo(this.binding.root);
    }

    @Override
    public final void hideFilters() {
    }

    @Override
    public final void showSort() {
        // Hides the checkbox that onViewCreated made visible. isEmptyList still reads its checked
        // state afterwards.
        this.binding.checkBox.setVisibility(View.GONE);
    }

    @Override
    public final void clearList() {
        ResultListener resultListener = this.listener;
        // No result is sent while the activity is being re-created for a configuration change, or
        // when the listener or activity is missing. A rotation therefore does not report a result
        // from the dialog being torn down.
        if (resultListener != null && getActivity() != null && !getActivity().isChangingConfigurations()) {
            getArguments().getBundle("key_bundle_to_return");
            resultListener.onCode(getArguments().getInt("key_dsma_request_code"));
        }
    }

    @Override
    public final boolean isEmptyList() {
        // Returns the checkbox's checked state, read straight from the widget.
        return this.binding.checkBox.isChecked();
    }

    @Override
    public final void showFab() {
        // Changes only the positive button's right margin, setting it to margin_normal.
        // setLayoutParams is what makes the new margin count in the next layout pass.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.margin_normal);
        // This cast assumes the positive button sits directly inside a ConstraintLayout; any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.positiveButton.getLayoutParams();
        layoutParams.rightMargin = dimensionPixelOffset;
        this.binding.positiveButton.setLayoutParams(layoutParams);
    }

    @Override
    public final void showHeaderBar() {
        ResultListener resultListener = this.listener;
        // Sends the stored request code with the return bundle, which is null if no bundle was
        // stored. The same guard as clearList applies.
        if (resultListener != null && getActivity() != null && !getActivity().isChangingConfigurations()) {
            Bundle bundle = getArguments().getBundle("key_bundle_to_return");
            resultListener.onResultWithData(getArguments().getInt("key_dsma_request_code"), bundle);
        }
    }

    @Override
    public final void showTag(@NonNull String str) {
        // Replaces the title text directly, whatever title the arguments supplied.
        this.binding.title.setText(str);
    }

    @Override
    public final void showSwipeHint() {
        // Hides the message view entirely.
        this.binding.message.setVisibility(View.GONE);
    }

    @Override
    public final void hideSwipeHint() {
        ResultListener resultListener = this.listener;
        // Reports a cancellation through onCancelled, which carries neither the request code nor
        // the bundle.
        if (resultListener != null && getActivity() != null && !getActivity().isChangingConfigurations()) {
            getArguments().getBundle("key_bundle_to_return");
            getArguments().getInt("key_dsma_request_code");
            resultListener.onCancelled();
        }
    }

    @Override
    public final void showSortLabel(@NonNull String str) {
        this.binding.message.setText(str);
    }

    @Override
    public final void showQuery(@NonNull String str) {
        this.binding.positiveButton.setText(str);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A listener is required. The parent fragment is checked first and the host activity
        // second; if neither implements ResultListener, creating the view fails.
        if (getParentFragment() instanceof ResultListener) {
            this.listener = (ResultListener) getParentFragment();
        } else if (getActivity() instanceof ResultListener) {
            this.listener = (ResultListener) getActivity();
        } else {
            throw new IllegalStateException("The view needs to implement the DSMAListener");
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        // The component is fetched twice, here from a static instance and below from the
        // activity's application. Both are cast to AppComponent.ScreenComponent.
        AppComponent appComponent = ((AppComponent.ScreenComponent) Tallatia.instance.getComponent()).appComponent;
        this.viewModelFactory = appComponent.userProvider.get();
        appComponent.sessionManagerProvider.get();
        this.analyticsTracker = appComponent.accountRepositoryProvider.get();
        appComponent.appModule.getClass();
        this.presenter = new DSMAPresenter();
        initPresenter(this, this.presenter, ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());
        setCancelable(false);
        // Lets long message and checkbox text scroll inside their own views rather than being cut
        // off.
        this.binding.message.setMovementMethod(new ScrollingMovementMethod());
        this.binding.checkBox.setMovementMethod(new ScrollingMovementMethod());
        // Both views are made visible each time the view is created. Only later calls such as
        // showSort and hideRefreshing hide them again.
        this.binding.checkBox.setVisibility(View.VISIBLE);
        this.binding.negativeButton.setVisibility(View.VISIBLE);
        Bundle bundle2 = getArguments();
        // With no arguments, the presenter receives none of these values, and the widgets keep
        // their layout state.
        if (bundle2 != null) {
            // getString returns the default both for a missing key and for a stored null.
            this.presenter.showName(bundle2.getString("key_dsma_title", getString(R.string.dialog_tallatia_error_title_notice)));
            this.presenter.setEmail(getArguments().getString("key_description", ""));
            this.presenter.setSelectedFlag(getArguments().getBoolean("key_dsma_hide_negative_button", false));
            // getStringArray has no default here. Every factory and the builder write this key, so
            // it is null only when the fragment is given other arguments without it.
            this.presenter.showOptions(getArguments().getStringArray("key_preference_key"));
            this.presenter.showHint(getArguments().getString("key_dsma_positive_button_text", getString(R.string.label_ok)));
            this.presenter.setTitleRes(getArguments().getInt("key_dsma_positive_button_text_color", -1));
            this.presenter.setLockedFlag(getArguments().getBoolean("key_dsma_hide_cancel", false));
            this.presenter.setVisibleFlag(getArguments().getBoolean("key_show_as_success", false));
            this.presenter.setActiveFlag(getArguments().getBoolean("key_align_vertically", false));
            this.presenter.setSoundEnabled(getArguments().getBoolean("key_should_show_custom_button", false));
            this.presenter.setNotifyEnabled(getArguments().getBoolean("key_mark_dsma", false));
            // Reads the same flag already handed to setSelectedFlag. When the flag is true,
            // outside touches are blocked as well.
            if (getArguments().getBoolean("key_dsma_hide_negative_button", false)) {
                getDialog().setCanceledOnTouchOutside(false);
            }
        }
        // The click listeners are attached after the presenter has received every argument.
        this.binding.positiveButton.setOnClickListener(new ActionClickListener(0, this));
        this.binding.negativeButton.setOnClickListener(new SecondaryActionClickListener(0, this));
        this.binding.customButton.setOnClickListener(new ClickActionListener(0, this));
    }
}

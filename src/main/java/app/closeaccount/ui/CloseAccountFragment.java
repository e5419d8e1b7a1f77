/*
 * Runs a two-step close-account screen. onCreateView binds the layout by hand and throws with the
 * ID of the first required view it cannot find. onViewCreated builds a CloseAccountPresenter,
 * gives it the repository and wires the toolbar, buttons, text field and checkbox to it. The other
 * public methods toggle the submit button, checkbox, title and input field, switch to the password
 * step, show an info popup, open the goodbye dialog or push a VelleNoFragment into the frame. A
 * KeyboardWatcher, attached between onResume and onPause, hides the submit button while the
 * keyboard is up in single-pane layout, and a back callback is on only while the pushed fragment
 * awaits its first back press.
 */
package app.closeaccount.ui;

import androidx.lifecycle.LifecycleRegistry;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import app.alerts2.ActionClickListener;
import app.alerts2.ClickActionListener;
import app.alerts2.SecondaryActionClickListener;
import app.alerts2.SwitchClickListener;
import androidx.fragment.app.FragmentTransaction;

import velleno.VelleNoFragment;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.closeaccount.presenters.CloseAccountPresenter;
import com.google.android.material.appbar.MaterialToolbar;
import app.ui.common.KeyboardWatcher;
import app.databinding.ButtonContainerBinding;
import app.databinding.ScrollFormBinding;
import app.databinding.ToolbarLayoutBinding2;
import app.di.AppComponent;
import keyboard.KeyboardStateListener;
import app.quicksave.contract.QuickSaveActions;
import app.quicksave.contract.QuickSaveView;
import androidx.viewbinding.ViewBindings;

public class CloseAccountFragment extends MvpFragment implements QuickSaveActions, KeyboardStateListener {
    public static final int REQUEST_CODE = 0;
    /**
     * Read from resources in onCreateView; when true the keyboard never hides the submit button.
     */
    public boolean isDualPane;
    /**
     * Read from resources in onCreateView; chooses the info popup's anchor.
     */
    public boolean isTablet;
    /**
     * The showing info popup, or null before the first one is shown and after it is dismissed.
     */
    public PopupWindow infoPopup;
    /**
     * Assigned in onCreateView only after every required view is found, so every later method can
     * use it without a null check.
     */
    public ToolbarLayoutBinding2 binding;
    /**
     * onViewCreated assigns a CloseAccountPresenter here, and the check listener, text watcher and
     * container click read this field at each event rather than keeping a copy.
     */
    public QuickSaveView presenter;
    /**
     * Null until onViewCreated creates it, which is why onPause and onResume check it.
     */
    public KeyboardWatcher resultHelper;
    /**
     * Starts disabled so back presses go to normal handling until onDismiss2 turns it on.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public final void handleOnBackPressed() {
            // Pops the transaction onDismiss2 added to the parent manager, then disables itself so
            // the next back press is handled normally again.
            CloseAccountFragment.this.getParentFragmentManager().popBackStack();
            setEnabled(false);
        }
    };

    public void onViewHidden() {
        // The lifecycle is detached before the presenter is told its view is gone.
        presenter.detachFromLifecycle((LifecycleRegistry) getLifecycle());
        this.presenter.onViewDestroyed();
    }

    public void setPresenter(MvpPresenter mvpPresenter) {
        // Throws ClassCastException if the presenter passed in does not implement QuickSaveView.
        this.presenter = (QuickSaveView) mvpPresenter;
    }

    public void onFolderSelected() {
        // Inflated without a parent, so the popup's size comes only from the constructor below.
        View inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.invitation_code_helper_edit_text, null);
        ((TextView) inflate.findViewById(R.id.invitation_code_helper_edit_text)).setText(R.string.label_close_account_info_message);
        // -2 is WRAP_CONTENT for width and height, and false keeps the popup from taking focus.
        this.  infoPopup = new PopupWindow(inflate, -2, -2, false);
        // A background drawable is set so that touches outside can dismiss the popup, which some
        // platform versions ignore without one.
        this.infoPopup.setBackgroundDrawable(new ColorDrawable());
        this.infoPopup.setOutsideTouchable(true);
        // Tablets drop the popup below the image view; other devices drop it 40 pixels below the
        // submit button.
        if (this.isTablet) {
            this.infoPopup.showAsDropDown(this.binding.contentArea.imageView);
        } else {
            this.infoPopup.showAsDropDown(this.binding.contentArea.submitButton, 0, 40);
        }
        // The dismiss listener is the only place infoPopup goes back to null.
        this.infoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public final void onDismiss() {
                CloseAccountFragment.this.infoPopup = null;
            }
        });
    }

    public void onTitleChanged() {
        // onTitleChanged and onImageSelected are a pair that turn the submit button on and off.
        this.binding.contentArea.submitButton.setEnabled(true);
    }

    public void onImageSelected() {
        this.binding.contentArea.submitButton.setEnabled(false);
    }

    public void onCancel2() {
        // Counterpart of hideCheckBox.
        this.binding.contentArea.checkBox.setVisibility(View.VISIBLE);
    }

    public void onAttachImages() {
        // Shows the title and input field that onDescriptionChanged hides; onViewCreated also
        // starts them visible.
        this.binding.contentArea.titleText.setVisibility(View.VISIBLE);
        this.binding.contentArea.inputField.setVisibility(View.VISIBLE);
    }

    public void onDescriptionChanged() {
        this.binding.contentArea.titleText.setVisibility(View.GONE);
        this.binding.contentArea.inputField.setVisibility(View.GONE);
    }

    public void showPasswordStep() {
        // Switches steps by hiding the navigation bar root and showing the content area's scroll
        // view; nothing in this class switches back.
        this.binding.navigationBar.rootLayout.setVisibility(View.GONE);
        this.binding.contentArea.scrollView.setVisibility(View.VISIBLE);
    }

    @NonNull
    public String getFolderName() {
        // Reads the input field's text fresh on each call.
        return this.binding.contentArea.inputField.getText().toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardWatcher keyboardWatcher = this.resultHelper;
        if (keyboardWatcher != null) {
            // Detached on pause so keyboard changes stop arriving while the fragment is not
            // resumed.
            keyboardWatcher.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardWatcher keyboardWatcher = this.resultHelper;
        if (keyboardWatcher != null) {
            // Reattached on every resume with this fragment as listener; onViewCreated runs before
            // the first resume, so the watcher exists by then.
            keyboardWatcher.attach(requireActivity(), this, null);
        }
    }

    public void onKeyboardStateChanged(boolean visible) {
        // In dual-pane layout the keyboard leaves the submit button alone; otherwise the button is
        // hidden while the keyboard shows and returns when it closes.
        if (!this.isDualPane) {
            if (visible) {
                this.binding.contentArea.submitButton.setVisibility(View.GONE);
            } else {
                this.binding.contentArea.submitButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideCheckBox() {
        this.binding.contentArea.checkBox.setVisibility(View.GONE);
    }

    public void onRetry() {
        // Shows a new goodbye dialog on each call, tagged with its class name.
        new GoodbyeDialogFragment().show(getParentFragmentManager(), GoodbyeDialogFragment.class.getName());
    }

    /**
     * Reuses an VelleNoFragment already registered under its class-name tag, otherwise
     * creates one, then shows it in the close-account frame.
     */
    public void onDismiss2() {
        VelleNoFragment velleNoFragment = (VelleNoFragment) getParentFragmentManager().findFragmentByTag(VelleNoFragment.class.getName());
        if (velleNoFragment == null) {
            velleNoFragment = VelleNoFragment.newInstance(true, false);
        }
        FragmentManager parentFragmentManager = getParentFragmentManager();
        FragmentTransaction beginTransaction = parentFragmentManager.beginTransaction();
        // The same enter and exit animations serve the push and its pop.
        beginTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        // Tagging with the class name is what lets the lookup above find this instance on a later
        // call.
        beginTransaction.replace(R.id.fragment_close_account_frame_layout, velleNoFragment, velleNoFragment.getClass().getName());
        // Recorded on the back stack so the back callback's popBackStack can undo this replace.
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        // From here the next back press pops this transaction, after which the callback turns
        // itself off.
        this.backPressedCallback.setEnabled(true);
    }

    public boolean hasChanges() {
        // The checkbox state is the only input to this flag.
        return this.binding.contentArea.checkBox.isChecked();
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both flags come from resource booleans, so they follow the qualifiers of the current
        // configuration.
        this.isDualPane = getResources().getBoolean(R.bool.is_dual_pane_view);
        this.isTablet = getResources().getBoolean(R.bool.is_tablet_device);
        // Forces the dual-pane subscreen style onto the context's theme before inflating, so the
        // layout resolves its attributes.
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        View root = inflater.inflate(R.layout.fragment_close_account, container, false);
        // Id of the first required view that could not be found, reported in the exception below
        int missingId = R.id.close_account_step_1;
        View stepOne = ViewBindings.findChildViewById(root, R.id.close_account_step_1);
        // Each found view moves the recorded ID on to the next one checked, so a failed check
        // leaves it naming the missing view for the matching throw. For example, if step two has
        // no checkbox, stepTwoMissingId is still close_account_checkbox when the step-two throw
        // runs.
        missing: {
            if (stepOne != null) {
                // The step-one header and archive layout are required to exist but are not kept in
                // the binding.
                int stepOneMissingId = R.id.close_account_archive_account;
                LinearLayout velleNo = (LinearLayout) ViewBindings.findChildViewById(stepOne, R.id.close_account_archive_account);
                if (velleNo != null) {
                    stepOneMissingId = R.id.close_account_archive_header_part_1;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(stepOne, R.id.close_account_archive_header_part_1) != null) {
                        stepOneMissingId = R.id.close_account_archive_layout;
                        if ((LinearLayout) ViewBindings.findChildViewById(stepOne, R.id.close_account_archive_layout) != null) {
                            stepOneMissingId = R.id.close_account_button;
                            AppCompatButton closeAccountButton = (AppCompatButton) ViewBindings.findChildViewById(stepOne, R.id.close_account_button);
                            if (closeAccountButton != null) {
                                // These casts assume the layout's root types; any other type
                                // throws ClassCastException instead of the missing-view error.
                                ConstraintLayout stepOneRoot = (ConstraintLayout) stepOne;
                                ButtonContainerBinding stepOneBinding = new ButtonContainerBinding(stepOneRoot, velleNo, closeAccountButton, stepOneRoot);
                                // Step two is looked up from the root, not from inside step one.
                                View stepTwo = ViewBindings.findChildViewById(root, R.id.close_account_step_2);
                                if (stepTwo != null) {
                                    int stepTwoMissingId = R.id.close_account_checkbox;
                                    AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(stepTwo, R.id.close_account_checkbox);
                                    if (checkBox != null) {
                                        stepTwoMissingId = R.id.close_account_continue;
                                        AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(stepTwo, R.id.close_account_continue);
                                        if (continueButton != null) {
                                            stepTwoMissingId = R.id.close_account_info;
                                            FrameLayout infoLayout = (FrameLayout) ViewBindings.findChildViewById(stepTwo, R.id.close_account_info);
                                            if (infoLayout != null) {
                                                stepTwoMissingId = R.id.close_account_info_icon;
                                                AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(stepTwo, R.id.close_account_info_icon);
                                                if (infoIcon != null) {
                                                    stepTwoMissingId = R.id.close_account_password;
                                                    AppCompatEditText passwordField = (AppCompatEditText) ViewBindings.findChildViewById(stepTwo, R.id.close_account_password);
                                                    if (passwordField != null) {
                                                        stepTwoMissingId = R.id.close_account_password_header;
                                                        AppCompatTextView passwordHeader = (AppCompatTextView) ViewBindings.findChildViewById(stepTwo, R.id.close_account_password_header);
                                                        if (passwordHeader != null) {
                                                            // Like the step-one header and layout, the warning
                                                            // headers below are checked but not kept.
                                                            ScrollView stepTwoRoot = (ScrollView) stepTwo;
                                                            stepTwoMissingId = R.id.close_account_warning_header;
                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(stepTwo, R.id.close_account_warning_header) != null) {
                                                                stepTwoMissingId = R.id.close_account_warning_header_2;
                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(stepTwo, R.id.close_account_warning_header_2) != null) {
                                                                    stepTwoMissingId = R.id.close_account_warning_header_3;
                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(stepTwo, R.id.close_account_warning_header_3) != null) {
                                                                        stepTwoMissingId = R.id.close_account_warning_header_4;
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(stepTwo, R.id.close_account_warning_header_4) != null) {
                                                                            ScrollFormBinding stepTwoBinding = new ScrollFormBinding(stepTwoRoot, checkBox, continueButton,
                                                                                    infoLayout, infoIcon, passwordField, passwordHeader, stepTwoRoot);
                                                                            missingId = R.id.fragment_close_account_frame_layout;
                                                                            // The frame layout is not kept in the binding, but
                                                                            // onDismiss2 replaces fragments inside it by this
                                                                            // ID.
                                                                            if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.fragment_close_account_frame_layout) != null) {
                                                                                missingId = R.id.fragment_close_account_toolbar;
                                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.fragment_close_account_toolbar);
                                                                                if (toolbar != null) {
                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                    this.binding = new ToolbarLayoutBinding2(rootLayout, stepOneBinding, stepTwoBinding, toolbar);
                                                                                    // Reached only when every required view was found.
                                                                                    return rootLayout;
                                                                                }
                                                                            }
                                                                            // Frame layout or toolbar missing: missingId names
                                                                            // it, and the root-level throw reports it.
                                                                            break missing;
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
                                    // A step-two child is missing; its name is resolved through
                                    // step two's resources.
                                    String resourceName = stepTwo.getResources().getResourceName(stepTwoMissingId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                // Step one is complete but step two is absent, so step two is
                                // reported from the root.
                                missingId = R.id.close_account_step_2;
                                break missing;
                            }
                        }
                    }
                }
                // A step-one child is missing.
                String resourceName = stepOne.getResources().getResourceName(stepOneMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when step one is absent or when a break has left a root-level ID in missingId.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is stored in the field before any listener is registered below, so every
        // event finds it set.
        CloseAccountPresenter qs = new CloseAccountPresenter();
        this.presenter = qs;
        // The close request goes through the settings store, so the presenter gets it first.
        qs.setDataSource(((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());
        initPresenter(this, this.presenter);

        // The window does not resize or pan when the keyboard opens, and the keyboard watcher
        // handles layout instead.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Bound to the view lifecycle, so the callback is removed with the view and added again
        // when onViewCreated runs for a new view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backPressedCallback);
        // Created here but attached only in onResume.
        this.resultHelper = new KeyboardWatcher();
        // Every new view starts with the title and input field visible.
        this.binding.contentArea.titleText.setVisibility(View.VISIBLE);
        this.binding.contentArea.inputField.setVisibility(View.VISIBLE);
        this.binding.toolbar.setNavigationOnClickListener(new ActionClickListener(6, this));
        this.binding.contentArea.inputField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                CloseAccountFragment fragment = CloseAccountFragment.this;
                // Sends the whole current text on every change, not just the changed range.
                fragment.presenter.showMessage(fragment.binding.contentArea.inputField.getText().toString());
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // Close account (step 1) goes on to the password step, cleared; its close button (step 2) closes the account
        // with the password; the archive row opens the archive screen; the info line shows the info popup.
        this.binding.navigationBar.actionButton.setOnClickListener(new SecondaryActionClickListener(9, this));
        this.binding.contentArea.submitButton.setOnClickListener(new ClickActionListener(2, this));
        this.binding.navigationBar.container.setOnClickListener(new SwitchClickListener(4, this));
        // The lambda reads the presenter field when tapped, not when registered.
        this.binding.contentArea.container.setOnClickListener(v -> presenter.onSaveClicked());
        // Check changes reach presenter.setProgressVisible through CloseAccountCheckListener.
        this.binding.contentArea.checkBox.setOnCheckedChangeListener(new CloseAccountCheckListener(this));
    }
}

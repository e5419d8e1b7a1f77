/*
 * Shows a general alert dialog configured only through its arguments bundle. Two builders write
 * that bundle: GenericAlertDialogBuilder holds many alias setters, and Builder merges alias fields
 * before delegating to it. onCreateView resolves a required DualBundleListener and an optional
 * BundleResultListener. onViewCreated then reads each key with a default and hands the values to a
 * new GenericAlertPresenter. The DetailView methods restyle single widgets, rearrange the buttons,
 * or report the caller's code together with the stored return bundle.
 */
package app.alerts2;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import app.about.ClickRouter;
import app.about.ActionClickListener;
import app.about.ViewActionClickListener;
import app.di.AppComponent;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import app.presentation.contracts.BundleResultListener;
import app.presentation.contracts.DetailView;
import app.presentation.contracts.DualBundleListener;
import app.presentation.contracts.ListPresenterView;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.GenericAlertPresenter;

import compat.ResourceUtils;

public class GenericAlertDialogFragment extends AlertDialogFragment<DetailView, ListPresenterView> implements DetailView {
    /**
     * Optional: it stays null when neither the parent fragment nor the activity implements
     * BundleResultListener, so setMode checks it before use.
     */
    public BundleResultListener linkListener;
    /**
     * Required: onCreateView throws if it cannot be set. setBadge and setOffset therefore call it
     * without a null check.
     */
    public DualBundleListener listener;
    public ListPresenterView presenter;

    /**
     * Several setters write the same field under different names, so the last call wins whatever
     * name it uses. For example, setBody("a") followed by message("b") leaves "b".
     */
    public static final class GenericAlertDialogBuilder extends AlertDialogFragment.ErrorDetails {
        public String negativeText;
        /**
         * -1 means no colour. onViewCreated uses the same -1 as the read default for both button
         * colours.
         */
        public int negativeButtonColor = -1;
        public String positiveText;
        public int positiveButtonColor = -1;

        public boolean hideNegativeButton;

        public boolean verticalAlignment;

        public boolean hideIcon = false;
        public boolean showTitleDivider = false;

        public int descriptionTextColor = -1;

        public boolean descriptionIsHtml = false;

        /**
         * -1 is passed on unchanged and matches the read default in onViewCreated.
         */
        public int titleTopMargin = -1;

        public boolean showCustomButton = false;
        public String customButtonText;

        public Bundle returnBundle;

        // Chainable setters for callers that build the dialog in one expression.

        public final GenericAlertDialogBuilder setNoticeType(int noticeType) {
            this.type = noticeType;
            return this;
        }

        /** The dialog's title, read back under the header name setHeader gives it. */
        public final String getHeader() {
            return title;
        }

        public final GenericAlertDialogBuilder setHeader(String title) {
            this.title = title;
            return this;
        }

        public final GenericAlertDialogBuilder setBody(String message) {
            this.message = message;
            return this;
        }

        public final GenericAlertDialogBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /** The notice type (a NoticeType ordinal), read back under the name setNoticeType gives it. */
        public final int getNoticeType() {
            return type;
        }

        /** The dialog's message, read back under the body name setBody gives it. */
        public final String getBody() {
            return message;
        }

        public final GenericAlertDialogBuilder setHideNegativeButton(boolean hideNegativeButton) {
            this.hideNegativeButton = hideNegativeButton;
            return this;
        }

        public final GenericAlertDialogBuilder setReturnBundle(Bundle returnBundle) {
            this.returnBundle = returnBundle;
            return this;
        }

        public final GenericAlertDialogBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /** The request code the dialog reports back with its result. */
        public final GenericAlertDialogBuilder setBadge(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        // The names the members screens chain (VelnoNorDialogFragment).

        public final GenericAlertDialogBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Stores the ordinal, so reordering NoticeType's constants changes which type a stored
         * number means. The same holds for withType.
         */
        public final GenericAlertDialogBuilder setNoticeType(NoticeType noticeType) {
            this.type = noticeType.ordinal();
            return this;
        }

        public final GenericAlertDialogBuilder setAlertTitle(String title) {
            this.title = title;
            return this;
        }

        public final GenericAlertDialogBuilder setAlertMessage(String message) {
            this.message = message;
            return this;
        }

        public final GenericAlertDialogBuilder setPositiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public final GenericAlertDialogBuilder setPositiveButtonColor(int positiveButtonColor) {
            this.positiveButtonColor = positiveButtonColor;
            return this;
        }


        // The same setters under the "with" names the folder screen chains.

        public final GenericAlertDialogBuilder withType(app.notice.NoticeType noticeType) {
            this.type = noticeType.ordinal();
            return this;
        }

        public final GenericAlertDialogBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        public final GenericAlertDialogBuilder withPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public final GenericAlertDialogBuilder withPositiveButtonColor(int positiveButtonColor) {
            this.positiveButtonColor = positiveButtonColor;
            return this;
        }

        public final GenericAlertDialogBuilder withRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        // The same setters under the short names other callers chain (field names).

        public final GenericAlertDialogBuilder type(int type) {
            this.type = type;
            return this;
        }

        public final GenericAlertDialogBuilder title(String title) {
            this.title = title;
            return this;
        }

        public final GenericAlertDialogBuilder titleTopMargin(int titleTopMargin) {
            this.titleTopMargin = titleTopMargin;
            return this;
        }

        /** The dialog's body text (the message). */
        public final GenericAlertDialogBuilder description(String description) {
            this.message = description;
            return this;
        }

        public final GenericAlertDialogBuilder message(String message) {
            this.message = message;
            return this;
        }

        public final GenericAlertDialogBuilder descriptionIsHtml(boolean descriptionIsHtml) {
            this.descriptionIsHtml = descriptionIsHtml;
            return this;
        }

        public final GenericAlertDialogBuilder descriptionTextColor(int descriptionTextColor) {
            this.descriptionTextColor = descriptionTextColor;
            return this;
        }

        public final GenericAlertDialogBuilder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public final GenericAlertDialogBuilder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public final GenericAlertDialogBuilder positiveButtonColor(int positiveButtonColor) {
            this.positiveButtonColor = positiveButtonColor;
            return this;
        }

        public final GenericAlertDialogBuilder hideIcon(boolean hideIcon) {
            this.hideIcon = hideIcon;
            return this;
        }

        public final GenericAlertDialogBuilder showTitleDivider(boolean showTitleDivider) {
            this.showTitleDivider = showTitleDivider;
            return this;
        }

        public final GenericAlertDialogBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Writes every key, null strings included. getString with a default returns that default
         * for a stored null. So a null positiveText shows R.string.label_ok, a null negativeText
         * shows R.string.label_cancel, and a null title shows an empty string.
         */
        public final GenericAlertDialogFragment build() {
            Bundle b = new Bundle();
            b.putInt("key_dialog_type", this.type);
            b.putString("key_title", this.title);
            b.putString("key_description", this.message);
            b.putString("key_positive_text", this.positiveText);
            b.putString("key_negative_text", this.negativeText);
            b.putInt("key_positive_button_color", this.positiveButtonColor);
            b.putInt("key_negative_button_color", this.negativeButtonColor);
            b.putBoolean("key_buttons_vertical_alignment", this.verticalAlignment);
            b.putInt("key_request_code", this.requestCode);
            b.putBoolean("key_hide_icon", this.hideIcon);
            b.putBoolean("key_should_show_title_divider", this.showTitleDivider);
            b.putInt("key_description_text_color", this.descriptionTextColor);
            b.putBoolean("key_is_description_text_html", this.descriptionIsHtml);
            b.putInt("key_title_top_margin", this.titleTopMargin);
            // This key has no key_ prefix. onViewCreated reads the same spelling, and the two must
            // stay in step.
            b.putBoolean("hide_negative_button", this.hideNegativeButton);
            // A null returnBundle is read back as null and passed as-is to both listeners.
            b.putBundle("key_return_bundle", this.returnBundle);
            b.putBoolean("key_show_custom_button", this.showCustomButton);
            b.putString("key_custom_button_text", this.customButtonText);
            GenericAlertDialogFragment dialogFragment = new GenericAlertDialogFragment();
            dialogFragment.setArguments(b);
            return dialogFragment;
        }
    }


    /**
     * Field-style builder (the My Stuff notices): the notice type as a NoticeType ordinal and the
     * button colours as colour resources, passed on to GenericAlertDialogBuilder.
     */
    public static final class Builder {
        public int noticeType;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public int positiveColor = -1;
        public int negativeColor = -1;
        public int requestCode;
        /** The same as noticeType / positiveText / negativeText / positiveColor (HomeDialogObserver's names). */
        public int type;
        public String positiveButton;
        public String negativeButton;
        public int colorRes = -1;
        /** The same as noticeType (the card details observers' name). */
        public int dialogType;
        /** Leaves the dialog with its positive button only. */
        public boolean hideNegativeButton;
        /** The same as noticeType (the folder cover dialog's name). */
        public int layoutType;
        /** The same as requestCode (the folder cover dialog's name). */
        public int mode;

        /**
         * Builder.build only copies the chosen values into a GenericAlertDialogBuilder, so fields
         * that Builder lacks keep that builder's defaults.
         */
        public final GenericAlertDialogFragment build() {
            GenericAlertDialogBuilder builder = new GenericAlertDialogBuilder();
            // The first non-zero of the four type fields wins. For example, noticeType 0, type 0,
            // dialogType 2 and layoutType 3 give 2. When all four are 0 the result is 0, the first
            // NoticeType constant.
            builder.type = noticeType != 0 ? noticeType : type != 0 ? type : dialogType != 0 ? dialogType : layoutType;
            builder.hideNegativeButton = hideNegativeButton;
            builder.title = title;
            builder.message = message;
            // A non-null positiveText beats positiveButton. If both are null, the text stays null
            // and shows as R.string.label_ok.
            builder.positiveText = positiveText != null ? positiveText : positiveButton;
            builder.negativeText = negativeText != null ? negativeText : negativeButton;
            // positiveColor wins unless it is -1. If positiveColor and colorRes are both -1, -1
            // goes through.
            builder.positiveButtonColor = positiveColor != -1 ? positiveColor : colorRes;
            builder.negativeButtonColor = negativeColor;
            // 0 counts as unset here. So requestCode 0 with mode 5 gives 5, and a real request
            // code of 0 loses to any non-zero mode.
            builder.requestCode = requestCode != 0 ? requestCode : mode;
            return builder.build();
        }
    }

    /**
     * Public and argument-free because the fragment framework re-creates fragments through this
     * constructor. Callers go through the builders so the arguments bundle exists.
     */
    @Deprecated
    public GenericAlertDialogFragment() {
    }

    @Override
    public final void setPresenter(MvpPresenter mvpPresenter) {
        // Throws ClassCastException if the presenter is not a ListPresenterView.
        this.presenter = (ListPresenterView) mvpPresenter;
    }

    @Override
    public final void showEdit() {
        // The layout is chosen from the argument key_show_custom_button. Without arguments, the
        // default two-button arrangement in the else branch is used.
        if (getArguments() != null && getArguments().getBoolean("key_show_custom_button", false)) {
            if (!isViewAlive()) {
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
                // The custom and negative buttons take the positive button's right margin, so the
                // stacked buttons line up on their trailing edge.
                constraintSet.setMargin(this.binding.customButton.getId(), ConstraintSet.RIGHT, ((ViewGroup.MarginLayoutParams) this.binding.positiveButton.getLayoutParams()).rightMargin);
                constraintSet.connect(this.binding.negativeButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.connect(this.binding.negativeButton.getId(), ConstraintSet.TOP, this.binding.customButton.getId(), ConstraintSet.BOTTOM);
                constraintSet.setMargin(this.binding.negativeButton.getId(), ConstraintSet.RIGHT, ((ViewGroup.MarginLayoutParams) this.binding.positiveButton.getLayoutParams()).rightMargin);
                // Aligns the positive button's label to its end, matching the stacked buttons'
                // shared trailing edge.
                this.binding.positiveButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                constraintSet.applyTo(this.binding.root);
            }
        } else {
            // The default layout places the negative button under the positive one, with both aligned
            // to the end of contentLayout. The set is applied to contentLayout, not to the root.
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.clone(this.binding.root);
            constraintSet2.clear(this.binding.negativeButton.getId(), ConstraintSet.TOP);
            constraintSet2.clear(this.binding.negativeButton.getId(), ConstraintSet.END);
            constraintSet2.clear(this.binding.positiveButton.getId(), ConstraintSet.BOTTOM);
            constraintSet2.connect(this.binding.negativeButton.getId(), ConstraintSet.TOP, this.binding.positiveButton.getId(), ConstraintSet.BOTTOM);
            constraintSet2.connect(this.binding.negativeButton.getId(), ConstraintSet.END, this.binding.contentLayout.getId(), ConstraintSet.END);
            constraintSet2.connect(this.binding.positiveButton.getId(), ConstraintSet.END, this.binding.contentLayout.getId(), ConstraintSet.END);
            constraintSet2.applyTo(this.binding.contentLayout);
            ((ViewGroup.MarginLayoutParams) this.binding.negativeButton.getLayoutParams()).rightMargin = ((ViewGroup.MarginLayoutParams) this.binding.positiveButton.getLayoutParams()).rightMargin;
            this.binding.negativeButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            this.binding.positiveButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    public final void hideEdit() {
        // Sets the title and message to fixed colours, replacing any message colour that setIndex
        // applied.
        this.binding.title.setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), R.color.text_title));
        this.binding.message.setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), R.color.text_secondary));
    }

    @Override
    public final void showDelete() {
        // Shows the divider under the title.
        this.binding.titleDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showAttachments() {
        // Removes the icon along with its space.
        this.binding.icon.setVisibility(View.GONE);
    }

    @Override
    public final void showLoadingMore() {
        // Makes the custom button visible. Its click listener is attached in onViewCreated.
        this.binding.customButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showFooterMessage(@NonNull String str) {
        this.binding.positiveButton.setText(str);
    }

    @Override
    public final void showShare() {
        // Removes the negative button along with its space; onViewCreated had made it visible.
        this.binding.negativeButton.setVisibility(View.GONE);
    }

    @Override
    public final void showNote(@NonNull String str) {
        this.binding.title.setText(str);
    }

    @Override
    public final void setBody(@NonNull String str) {
        // Sets the negative button's label.
        this.binding.negativeButton.setText(str);
    }

    @Override
    public final void setBadge(int i) {
        // Reports the caller's i, not the stored request code, through the listener's first
        // channel, together with the stored return bundle.
        this.listener.onFirstBundle(i, getArguments().getBundle("key_return_bundle"));
    }

    @Override
    public final void setMode(int i) {
        BundleResultListener bundleResultListener = this.linkListener;
        if (bundleResultListener != null) {
            // Sends nothing when no link listener was found. Otherwise it passes i and the stored
            // return bundle.
            bundleResultListener.onBundleResult(i, getArguments().getBundle("key_return_bundle"));
        }
    }

    @Override
    public final void setCaption(@NonNull String str) {
        this.binding.message.setText(str);
    }

    @Override
    public final void setSubject(String str) {
        // LinkMovementMethod is what delivers taps to the clickable span set below. Without it,
        // the span would never receive clicks.
        this.binding.message.setMovementMethod(LinkMovementMethod.getInstance());
        LinkClickSpan linkClickSpan = new LinkClickSpan();
        SpannableString spannableString = new SpannableString(Html.fromHtml(str));
        // Finds the first single newline and the last blank-line break in the rendered text. For
        // "A\nB\n\nC" these are 1 and 3, so the span covers "\nB".
        int indexOf = spannableString.toString().contains("\n") ? spannableString.toString().indexOf("\n") : -1;
        int lastIndexOf = spannableString.toString().lastIndexOf("\n\n") != -1 ? spannableString.toString().lastIndexOf("\n\n") : -1;
        // If either break is missing, the HTML is rendered with no span. If the only newline
        // starts the last "\n\n", both indexes are equal and the span has zero length.
        if (indexOf == -1 || lastIndexOf == -1) {
            this.binding.message.setText(Html.fromHtml(str));
        } else {
            spannableString.setSpan(linkClickSpan, indexOf, lastIndexOf, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            this.binding.message.setText(spannableString);
        }
    }

    @Override
    public final void setOffset(int i) {
        // Same as setBadge but through the listener's second channel.
        this.listener.onSecondBundle(i, getArguments().getBundle("key_return_bundle"));
    }

    @Override
    public final void setHeader(String str) {
        // Sets the custom button's label.
        this.binding.customButton.setText(str);
    }

    @Override
    public final void setRating(int i) {
        // Uses requireContext() as the context, unlike setIndex, which uses getContext().
        this.binding.positiveButton.setTextColor(ResourceUtils.ColorCompat.getColor(requireContext(), i));
    }

    @Override
    public final void setIndex(int i) {
        // i is a colour resource id, resolved against getContext(), and it colours the message
        // text.
        this.binding.message.setTextColor(ResourceUtils.ColorCompat.getColor(getContext(), i));
    }

    @Override
    public final void setLimit(int i) {
        // requireContext() throws IllegalStateException if the fragment is not attached when this
        // is called.
        this.binding.negativeButton.setTextColor(ResourceUtils.ColorCompat.getColor(requireContext(), i));
    }

    @Override
    public final void setColumnCount(int i) {
        // The value i becomes the top margin in pixels. This assumes the title's parent is a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.title.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, i, layoutParams.rightMargin, layoutParams.bottomMargin);
        this.binding.title.setLayoutParams(layoutParams);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // DualBundleListener is required, checked on the parent fragment first and then on the
        // activity. BundleResultListener is optional and may be left null.
        if (getParentFragment() instanceof DualBundleListener) {
            this.listener = (DualBundleListener) getParentFragment();
        } else if (getActivity() instanceof DualBundleListener) {
            this.listener = (DualBundleListener) getActivity();
        } else {
            throw new IllegalStateException("The view needs to implement GenericAlertDialogListener");
        }

        // Resolved independently of the required listener, so each can come from a different host.
        // The parent fragment is tried first in both cases.
        if (getParentFragment() instanceof BundleResultListener) {
            this.linkListener = (BundleResultListener) getParentFragment();
        } else if (getActivity() instanceof BundleResultListener) {
            this.linkListener = (BundleResultListener) getActivity();
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        // Reads the component from the application context here, whereas the DSMA dialog reads it
        // from a static instance.
        AppComponent appComponent = ((Tallatia) requireActivity().getApplicationContext()).appComponent;

        this.viewModelFactory = appComponent.userProvider.get();
        appComponent.sessionManagerProvider.get();
        this.analyticsTracker = appComponent.accountRepositoryProvider.get();
        appComponent.appModule.getClass();
        this.presenter = new GenericAlertPresenter();
        // Passes null where the DSMA dialog passes a repository.
        initPresenter(this, this.presenter, null);

        // Every generic alert ignores taps outside the dialog, whatever its arguments.
        getDialog().setCanceledOnTouchOutside(false);
        this.binding.message.setMovementMethod(new ScrollingMovementMethod());
        if (getArguments() != null) {
            // A missing key gives ordinal 0, the first NoticeType constant. Any stored number
            // outside the enum's range throws here.
            this.presenter.bindModel(NoticeType.values()[getArguments().getInt("key_dialog_type", 0)]);
            this.presenter.showSummary(getArguments().getString("key_title", ""));
            this.presenter.showCaption(getArguments().getString("key_description", ""));
            // A missing request code reads as 0.
            this.presenter.setPosition(getArguments().getInt("key_request_code"));
            this.presenter.showFooterText(getArguments().getString("key_positive_text", getString(R.string.label_ok)));
            this.presenter.showBody(getArguments().getString("key_negative_text", getString(R.string.label_cancel)));
            // -1 is the no-colour value written by the builders when no colour was chosen.
            this.presenter.setCounter(getArguments().getInt("key_positive_button_color", -1));
            this.presenter.setProgress(getArguments().getInt("key_negative_button_color", -1));
            this.presenter.setPinned(getArguments().getBoolean("key_buttons_vertical_alignment", false));
            this.presenter.setFavorite(getArguments().getBoolean("key_hide_icon", false));
            this.presenter.setDirty(getArguments().getBoolean("key_should_show_title_divider", false));
            this.presenter.setPage(getArguments().getInt("key_description_text_color", -1));
            this.presenter.setMuted(getArguments().getBoolean("key_is_description_text_html", false));
            this.presenter.setColumns(getArguments().getInt("key_title_top_margin", -1));
            this.presenter.setLoadingFlag(getArguments().getBoolean("hide_negative_button", false));
            this.presenter.setChecked(getArguments().getBoolean("key_show_custom_button", false));
            this.presenter.setHeading(getArguments().getString("key_custom_button_text", ""));
        }
        // Made visible on every view creation; showShare is what hides it later.
        this.binding.negativeButton.setVisibility(View.VISIBLE);
        this.binding.positiveButton.setOnClickListener(new ActionClickListener(2, this));
        this.binding.negativeButton.setOnClickListener(new ViewActionClickListener(2, this));
        // The click listeners are attached only after the presenter has received every argument.
        this.binding.customButton.setOnClickListener(new ClickRouter(2, this));
    }
}

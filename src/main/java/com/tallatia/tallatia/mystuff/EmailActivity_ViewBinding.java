/*
 * Wires an EmailActivity to its inflated layout. The constructor finds each view in source by
 * resource id, casts it to the type of the matching activity field and assigns it. It also
 * attaches click listeners to the CC view and to the two "myself" views. unbind reverses all of
 * this once: it nulls all fifteen fields the constructor assigned and detaches those three
 * listeners. Each listener holds the activity, so detaching them ends the views' hold on it.
 */
package com.tallatia.tallatia.mystuff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;

/**
 * Implements Butterknife's Unbinder, so the owner can release these bindings through that
 * interface without knowing this class.
 */
public class EmailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind. A null value is how unbind tells that
     * the bindings were already cleared.
     */
    public EmailActivity target;
    /**
     * Views that received click listeners, kept only so unbind can remove them. The other bound
     * views carry no listener and need no extra reference here.
     */
    public View ccView;
    public View myselfClickView;
    public View myselfImageClickView;

    /**
     * Each lookup stands alone and searches source for its own id. No assignment depends on an
     * earlier one, and each id is passed again to castView with the expected class.
     */
    public EmailActivity_ViewBinding(EmailActivity target, View source) {
        this.target = target;
        target.mMessageEditText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_short_message_edit_text, "field 'mMessageEditText'"), R.id.activity_email_short_message_edit_text, "field 'mMessageEditText'", AppCompatEditText.class);
        target.mContactsCompletionView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_search_view, "field 'mContactsCompletionView'"), R.id.activity_email_search_view, "field 'mContactsCompletionView'", ContactCompletionView.class);
        // The CC view is looked up once but used twice. It is cast into mContactsCompletionCCView
        // and also kept as a raw View for its click listener, which is why its description names
        // both the field and onCCBCCClick.
        View ccView = ViewBindingUtils.findRequiredView(source, R.id.activity_email_cc_view, "field 'mContactsCompletionCCView' and method 'onCCBCCClick'");
        target.mContactsCompletionCCView = ViewBindingUtils.castView(ccView, R.id.activity_email_cc_view, "field 'mContactsCompletionCCView'", ContactCompletionView.class);
        this.ccView = ccView;
        // The listener keeps a reference to target, so unbind must detach it to drop that
        // reference from the view.
        ccView.setOnClickListener(new CcBccClickListener(target));
        // The BCC view gets no listener; only the CC view routes clicks to onCCBCCClick.
        target.mContactsCompletionBCCView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_bcc_view, "field 'mContactsCompletionBCCView'"), R.id.activity_email_bcc_view, "field 'mContactsCompletionBCCView'", ContactCompletionView.class);
        target.mSubjectEditText = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_subject_edit_text, "field 'mSubjectEditText'"), R.id.activity_email_subject_edit_text, "field 'mSubjectEditText'", AppCompatEditText.class);
        target.mItemsIncluded = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_items_included, "field 'mItemsIncluded'"), R.id.activity_email_items_included, "field 'mItemsIncluded'", AppCompatTextView.class);
        target.mItemsIncludedLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_items_included_layout, "field 'mItemsIncludedLayout'"), R.id.activity_email_items_included_layout, "field 'mItemsIncludedLayout'", LinearLayout.class);
        target.mItemsIncludedOptionalMessage = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_items_included_optional_message, "field 'mItemsIncludedOptionalMessage'"), R.id.activity_email_items_included_optional_message, "field 'mItemsIncludedOptionalMessage'", AppCompatTextView.class);
        // Assigned without castView, taking the found view as it is.
        target.mBccDivider = ViewBindingUtils.findRequiredView(source, R.id.bcc_divider, "field 'mBccDivider'");
        target.mBccLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_cc_bcc_layout, "field 'mBccLayout'"), R.id.activity_email_cc_bcc_layout, "field 'mBccLayout'", LinearLayout.class);
        // The text label and the image view beside it both end in mySelfOnClick, through two
        // separate listener instances, so tapping either has the same effect.
        View myselfClickView = ViewBindingUtils.findRequiredView(source, R.id.activity_email_bcc_myself_view, "field 'mMyselfTextView' and method 'mySelfOnClick'");
        target.mMyselfTextView = ViewBindingUtils.castView(myselfClickView, R.id.activity_email_bcc_myself_view, "field 'mMyselfTextView'", AppCompatTextView.class);
        this.myselfClickView = myselfClickView;
        myselfClickView.setOnClickListener(new MyselfTextClickListener(target));
        View myselfImageClickView = ViewBindingUtils.findRequiredView(source, R.id.activity_email_layout_my_self_left_drawable, "field 'mMySelfImageView' and method 'mySelfOnClick'");
        target.mMySelfImageView = ViewBindingUtils.castView(myselfImageClickView, R.id.activity_email_layout_my_self_left_drawable, "field 'mMySelfImageView'", ImageView.class);
        this.myselfImageClickView = myselfImageClickView;
        myselfImageClickView.setOnClickListener(new MyselfImageClickListener(target));
        target.mItemsIncludedImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_items_included_left_drawable, "field 'mItemsIncludedImageView'"), R.id.activity_email_items_included_left_drawable, "field 'mItemsIncludedImageView'", ImageView.class);
        target.mCCVHeaderTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_cc_form_header, "field 'mCCVHeaderTextView'"), R.id.activity_email_cc_form_header, "field 'mCCVHeaderTextView'", AppCompatTextView.class);
        target.toolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.activity_email_header_toolbar_layout, "field 'toolbar'"), R.id.activity_email_header_toolbar_layout, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        // The target is read into a local and the field nulled before any clearing starts. A
        // second call therefore throws IllegalStateException before it reaches the listener views,
        // which are null after the first call.
        EmailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageEditText = null;
        target.mContactsCompletionView = null;
        target.mContactsCompletionCCView = null;
        target.mContactsCompletionBCCView = null;
        target.mSubjectEditText = null;
        target.mItemsIncluded = null;
        target.mItemsIncludedLayout = null;
        target.mItemsIncludedOptionalMessage = null;
        target.mBccDivider = null;
        target.mBccLayout = null;
        target.mMyselfTextView = null;
        target.mMySelfImageView = null;
        target.mItemsIncludedImageView = null;
        target.mCCVHeaderTextView = null;
        target.toolbar = null;

        // Setting each listener to null drops the view's reference to its listener and, through
        // it, to the activity. Each view field is then nulled as well.
        ccView.setOnClickListener(null);
        ccView = null;
        myselfClickView.setOnClickListener(null);
        myselfClickView = null;
        myselfImageClickView.setOnClickListener(null);
        myselfImageClickView = null;
    }
}

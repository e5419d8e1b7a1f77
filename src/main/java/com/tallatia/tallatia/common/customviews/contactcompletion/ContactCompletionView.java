/*
 * A compound email recipient field. Entries that are typed, pasted or restored become ContactChip
 * views in a ChipGroup, and a ContactInputEditText holds the text still being typed.
 * onFinishInflate finds the child views and wires their listeners, so every method that touches
 * them needs inflation done first. Ending text with a comma or space, pressing done, or pasting
 * commits it through addChip. addChip strips leading '@' and marks emails as valid (selected,
 * index 1); any other entry gets an activated chip, which counts as invalid. The getters scan the
 * chips for emails, usernames and invalid entries. Both registered listeners are cast to
 * EmailActivity to toggle the cc/bcc fields and refresh the send button.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.alerts2.ActionClickListener;
import app.alerts2.SecondaryActionClickListener;
import app.account.ui2.ClickHandler;

import app.comments.listeners.InputErrorPopup;
import app.contacts.ChipBackspaceListener;
import app.contacts.ContactCompletionClickListener;
import app.contacts.EditorDoneListener;
import app.contacts.EmailFocusListener;
import app.contacts.EmailFocusListener2;
import app.contacts.EmailFocusListener3;
import contacts.TypedContact;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SelectableOption;
import app.ui.listeners.SwitchClickListener;

import com.tallatia.tallatia.mystuff.EmailActivity;
import util.AppUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactCompletionView extends ConstraintLayout
{
    public static final int NO_SOURCE = 0;
    /**
     * The single invalid-username popup. It is replaced by a new popup, and dismissed on any text
     * edit and on detach, so at most one stays open.
     */
    public InputErrorPopup errorPopup;
    public String hintText;
    public ContactClickListener contactClickListener;
    public TextChangeListener textChangeListener;
    public ContactInputEditText inputEditText;
    public ChipGroup chipGroup;
    public HorizontalScrollView scrollView;
    public TextInputLayout inputLayout;
    /**
     * The only constructor sets this to true.
     */
    public final boolean popupEnabled;

    public ContactCompletionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        popupEnabled = true;
    }

    @Override
    public final void clearFocus()
    {
        // Clears only the input's focus; super.clearFocus is not called.
        inputEditText.clearFocus();
    }

    /**
     * Returns contacts in chip order and skips any child that is not a ContactChip.
     */
    public List<SelectableOption> getAllContacts()
    {
        List<SelectableOption> contacts = new ArrayList<>();

        for (int i = 0; i < chipGroup.getChildCount(); i++)
        {
            Chip chip = (Chip) chipGroup.getChildAt(i);

            if (chip instanceof ContactChip)
            {
                contacts.add(((ContactChip) chip).getContact());
            }
        }

        return contacts;
    }

    /**
     * Get valid email addresses
     */
    public List<String> getEmails()
    {
        Set<String> emails = new HashSet<>();

        for (int i = 0; i < chipGroup.getChildCount(); i++)
        {
            // Assumes every child is a ContactChip; any other child would throw
            // ClassCastException.
            SelectableOption contact = ((ContactChip) chipGroup.getChildAt(i)).getContact();

            if (contact.selected)
            {
                emails.add(contact.label);
            }
        }

        return new ArrayList<>(emails);
    }

    /**
     * Returns the label of the first activated ContactChip in chip order, or "" when none is
     * activated.
     */
    public String getFirstInvalidContact()
    {
        for (int i = 0; i < chipGroup.getChildCount(); i++)
        {
            Chip childItem = (Chip) chipGroup.getChildAt(i);

            if (childItem.isActivated())
            {
                if (childItem instanceof ContactChip)
                {
                    ContactChip chip = (ContactChip) childItem;
                    return chip.getContact().label;
                }
            }
        }

        return "";
    }

    /**
     * Counts every activated chip, including children that are not ContactChips.
     */
    public int getInvalidContactsCount()
    {
        int invalidCount = 0;

        for (int i = 0; i < chipGroup.getChildCount(); i++)
        {
            Chip chip = (Chip) chipGroup.getChildAt(i);

            if (chip.isActivated())
            {
                invalidCount++;
            }
        }

        return invalidCount;
    }

    /**
     * Usernames are the contacts that are not selected, i.e. non-email entries, deduplicated by
     * label.
     */
    public List<String> getUserNames()
    {
        Set<String> names = new HashSet<>();

        for (int i = 0; i < chipGroup.getChildCount(); i++)
        {
            SelectableOption contact = ((ContactChip) chipGroup.getChildAt(i)).getContact();

            if (!contact.selected)
            {
                names.add(contact.label);
            }
        }

        return new ArrayList<>(names);
    }

    /**
     * Keeps unselected contacts with index 1, deduplicated by SelectableOption's equals and
     * hashCode. addChip never creates this pair, so these come from added contacts.
     */
    public ArrayList<SelectableOption> getValidUserNamesContacts()
    {
        Set<SelectableOption> names = new HashSet<>();

        for (int i = 0; i < chipGroup.getChildCount(); i++)
        {
            SelectableOption contact = ((ContactChip) chipGroup.getChildAt(i)).getContact();

            if (!contact.selected)
            {
                if (contact.index == 1)
                {
                    names.add(contact);
                }
            }
        }

        return new ArrayList<>(names);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Dismissing here stops the popup from outliving the view's window.
        if (errorPopup != null)
        {
            errorPopup.dismiss();
        }
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        chipGroup = findViewById(R.id.contact_completion_chip_group);
        inputEditText = findViewById(R.id.contact_completion_input_edit_text);
        scrollView = findViewById(R.id.contact_completion_view_horizontal_view);
        inputLayout = findViewById(R.id.contact_completion_text_input_layout);

        inputEditText.setHint(hintText);
        inputEditText.setDropDownVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.margin_small));

        // Key events from the input go to ChipBackspaceListener, which holds this view.
        inputEditText.setOnKeyListener(new ChipBackspaceListener(this));

        // Initialize and set the event listener
        ContactInputEditText.InputEventListener eventListener = new ContactCompletionHandler();
        // ContactInputEditText's paste handling casts this listener to ContactCompletionHandler,
        // so it must be this type.
        inputEditText.setEventListener(eventListener);

        inputLayout.setOnClickListener(new ClickHandler(21, this));

        // Listening for text changes
        TextWatcher textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Any edit closes an open invalid popup before the text changes.
                if (errorPopup != null)
                {
                    errorPopup.dismiss();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                final String input = editable.toString();

                // Check for the comma or space added at the end of the text, and
                // add a chip when it is found, then clear the text
                if (AppUtils.isNotBlank(input))
                {
                    if (input.endsWith(",") || input.endsWith(" "))
                    {
                        // trim removes the trailing space first, so "bob " becomes "bob" before
                        // any trailing punctuation is cut.
                        addChip(AppUtils.trimTrailingPunctuation(editable.toString().trim()));
                        editable.clear();
                    }
                }

                // Runs after every change, including the nested call caused by clear.
                notifyTextChanged();
            }
        };

        // Add the textWatcher
        inputEditText.addTextChangedListener(textWatcher);

        inputEditText.setOnClickListener(new SwitchClickListener(17, this));
        chipGroup.setOnClickListener(new ActionClickListener(17, this));
        scrollView.setOnClickListener(new SecondaryActionClickListener(26, this));

        inputEditText.setOnEditorActionListener(new EditorDoneListener(this));

        inputEditText.setOnFocusChangeListener(new EmailFocusListener(this));
        chipGroup.setOnFocusChangeListener(new EmailFocusListener2(this));
        scrollView.setOnFocusChangeListener(new EmailFocusListener3(this));
    }

    public final void addChip(@NonNull String contactText)
    {
        // Inflated without a parent; it is attached to the group only at the end, after its
        // contact is set.
        final ContactChip chip = (ContactChip) View.inflate(getContext(), R.layout.contact_chip, null);

        chip.setOnClickListener(v -> showInvalidPopup(chip));
        // Typed chips pass 1 to the close-icon listener; chips from addContacts pass 0.
        chip.setOnCloseIconClickListener(new ContactCompletionClickListener(this, 1));

        int i = 0;
        int len = contactText.length();

        // Strips only leading '@': "@@bob" gives i = 2 and username "bob". An '@' inside the text
        // is kept.
        while (i < len && contactText.charAt(i) == '@')
        {
            i++;
        }

        String username = contactText;

        if (i > 0)
        {
            username = contactText.substring(i, len); // trim '@'
        }

        final String finalUsername = username;

        // The initializer block runs while the contact is being built. That is before the callback
        // assignment below and before setContact, so the new contact is not yet on the chip.
        SelectableOption contact = new TypedContact()
        {
            {
                index = -1; // UN_DETERMINED
                label = finalUsername;

                if (AppUtils.isValidEmail(finalUsername)) // IS VALID EMAIL ?
                {
                    selected = true; // is VALID
                    index = 1; // is VALID
                    if (callback != null)
                    {
                        chip.setText(chip.getResources().getString(R.string.label_username_representation, chip.contact.label));

                        chip.setActivated(false);
                    }
                }
                else
                {
                    // Non-email text marks the chip as invalid. It stays activated until the
                    // contact's callback runs.
                    chip.setActivated(true);
                }
            }
        };

        // When invoked, the callback marks the chip valid: it relabels it with the username
        // representation string and clears the activated (invalid) flag.
        contact.callback = () ->
        {
            chip.setText(chip.getResources().getString(R.string.label_username_representation, chip.contact.label));
            chip.setActivated(false);
        };

        chip.setContact(contact);

        chipGroup.addView(chip);

        // The hint is hidden while any chip exists; removeChip restores it when the last chip
        // goes.
        inputEditText.setHint("");
    }

    /**
     * A tap on the chip group, the input or the scroll view: on the cc view it toggles the cc and
     * bcc fields, on the search view it hides them.
     */
    public final void onViewClick()
    {
        if (contactClickListener != null)
        {
            // The listener must be an EmailActivity, or this cast throws ClassCastException. Other
            // view ids do nothing.
            EmailActivity activity = (EmailActivity) contactClickListener;
            int id = getId();
            if (id == R.id.activity_email_cc_view)
            {
                activity.toggleCcBcc();
            }
            else if (id == R.id.activity_email_search_view)
            {
                activity.hideCcBcc();
            }
        }
    }

    /**
     * Gaining focus anywhere in the widget hides the cc and bcc fields (search view) or toggles
     * them (cc view).
     */
    public final void onFocusChange(boolean hasFocus)
    {
        // Losing focus does nothing.
        if (hasFocus && contactClickListener != null)
        {
            EmailActivity activity = (EmailActivity) contactClickListener;
            int id = getId();
            if (id == R.id.activity_email_search_view)
            {
                activity.hideCcBcc();
            }
            else if (id == R.id.activity_email_cc_view)
            {
                activity.toggleCcBcc();
            }
        }
    }

    /**
     * The keyboard's done action commits the typed text as a chip; false leaves the default
     * handling in place.
     */
    public final boolean onEditorAction(android.widget.TextView textView, int actionId, android.view.KeyEvent event)
    {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        {
            commitInputText();
        }
        return false;
    }

    public final void commitInputText()
    {
        String text = inputEditText.getText().toString();

        // Unlike the watcher, any non-blank text is committed without a trailing separator: "carl"
        // becomes an invalid chip.
        if (AppUtils.isNotBlank(text))
        {
            addChip(AppUtils.trimTrailingPunctuation(text.trim()));
            inputEditText.getText().clear();
            AppUtils.isValidEmail(text);
        }
    }

    public final void showInvalidPopup(final ContactChip chip)
    {
        try
        {
            // A popup appears only for unselected (non-email) chips while the group is enabled.
            // Index 1 marks an accepted username and is skipped.
            if (!chip.getContact().selected && chipGroup.isEnabled())
            {
                if (chip.getContact().index == 1)
                {
                    return;
                }

                if (!popupEnabled)
                {
                    // if popup not enabled, do nothing
                    return;
                }

                LayoutInflater layoutInflater = (LayoutInflater) chip.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_invalid_username, null);

                if (errorPopup != null)
                {
                    errorPopup.dismiss();
                }

                errorPopup = new InputErrorPopup(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null);

                // Not focusable, so keyboard input stays with the edit text while the popup is
                // shown.
                errorPopup.setFocusable(false);
                errorPopup.showAsDropDown(chip, 0, 0, 0);
            }
        }
        catch (Exception exception)
        {
            // Any failure while building or showing the popup is logged and swallowed.
            Logger2.logException(exception);
        }
    }

    public void setAdapter(ArrayAdapter<SelectableOption> adapter)
    {
        inputEditText.setAdapter(adapter);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Enabling cascades to the input, the group and each chip. ContactChip hides its close
        // icon when disabled, and a disabled group suppresses the popup.
        super.setEnabled(enabled);
        inputEditText.setEnabled(enabled);

        chipGroup.setEnabled(enabled);

        for (int i = 0; i < chipGroup.getChildCount(); i++)
        {
            View childItem = chipGroup.getChildAt(i);
            childItem.setEnabled(enabled);
        }
    }

    public void setHintText(String hintText)
    {
        this.hintText = hintText;
        // Needs onFinishInflate to have run, because inputEditText is used directly.
        this.inputEditText.setHint(hintText);
    }

    public void setHintTextColor(int color)
    {
        inputEditText.setHintTextColor(color);
    }

    public void setOnContactViewClick(ContactClickListener listener)
    {
        contactClickListener = listener;
    }

    public void setText(SpannableString summary)
    {
        inputEditText.setText(summary);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener)
    {
        this.textChangeListener = textChangeListener;
    }

    public void setValidationLister(ValidationListener listener)
    {
    }

    public final boolean isInputEmpty()
    {
        // Empty means no chips and no typed text; text made only of spaces counts as not empty.
        return chipGroup.getChildCount() == 0 && inputEditText.getText().toString().isEmpty();
    }

    public final void notifyTextChanged()
    {
        // The listener must be an EmailActivity; its send button is refreshed on every call that
        // gets this far.
        if (textChangeListener != null)
        {
            if (chipGroup.getChildCount() <= 0)
            {
                AppUtils.isNotBlank(inputEditText.getText().toString());
            }

            ((EmailActivity) textChangeListener).updateSendButton();
        }
    }

    public final void removeChip(@NonNull View chip)
    {
        chipGroup.removeView(chip);

        // The hint comes back and the listener is notified only when the last chip goes. Removing
        // one of several chips does not notify.
        if (chipGroup.getChildCount() == 0)
        {
            inputEditText.setHint(hintText);
            notifyTextChanged();
        }
    }

    public final void addContacts(ArrayList<SelectableOption> contactsList)
    {
        // A null or empty list changes nothing.
        if (AppUtils.isEmptyList(contactsList))
        {
            return;
        }

        for (SelectableOption contact : contactsList)
        {
            final ContactChip chip = (ContactChip) View.inflate(this.getContext(), R.layout.contact_chip, null);

            chip.setOnClickListener(v -> showInvalidPopup(chip));
            chip.setOnCloseIconClickListener(new ContactCompletionClickListener(this, 0));
            // Contacts are used as given: no '@' stripping, no email check, and the chip stays not
            // activated, so it never counts as invalid.
            chip.setContact(contact);

            chipGroup.addView(chip);
        }

        inputEditText.setHint("");
    }

    /** Puts back the chips saved with the screen's state (getAllContacts), as addContacts does. */
    public final void restoreContacts(ArrayList<SelectableOption> savedContacts)
    {
        addContacts(savedContacts);
    }

    // Gives the input field access to this view when contacts are pasted
    public final class ContactCompletionHandler implements ContactInputEditText.InputEventListener
    {
        public ContactCompletionView getView()
        {
            return ContactCompletionView.this;
        }
    }

    /**
     * A marker interface with no methods; onViewClick casts the registered listener to
     * EmailActivity.
     */
    public interface ContactClickListener
    {
    }

    public interface TextChangeListener
    {
    }

    public interface ValidationListener
    {
    }
}

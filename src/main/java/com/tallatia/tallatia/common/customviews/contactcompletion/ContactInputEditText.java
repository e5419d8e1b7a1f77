/*
 * An autocomplete input that turns pasted clipboard text into several contact chips instead of
 * inserting it. Other context menu actions fall through to the default handling. The paste path
 * reaches the owning ContactCompletionView through eventListener, which must be that view's
 * ContactCompletionHandler.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.contacts.ContactItemClickListener;
import util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class ContactInputEditText extends AppCompatAutoCompleteTextView
{

    public InputEventListener eventListener;

    public ContactInputEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
        setOnItemClickListener(new ContactItemClickListener(this));
    }


    @Override
    // Handles paste events
    public final boolean onTextContextMenuItem(int id)
    {
        if (id != android.R.id.paste)
        {
            return super.onTextContextMenuItem(id);
        }

        // Paste action found, override in order to add a chip
        ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is used.
        ClipData clipData = manager.getPrimaryClip();

        // Paste addresses into multiple chips
        if (clipData != null && clipData.getItemCount() > 0)
        {
            String pastedText = clipData.getItemAt(0).coerceToText(getContext()).toString();
            String[] emails = pastedText.split("\\s*(,|\\s|\\n)\\s*");
            List<String> eMailList = Arrays.asList(emails);

            if (AppUtils.isNotEmpty(eMailList))
            {
                // eventListener must be set and of this type, or the paste throws.
                ContactCompletionView.ContactCompletionHandler completionHandler = (ContactCompletionView.ContactCompletionHandler) eventListener;
                ContactCompletionView view = completionHandler.getView();

                for (String email : eMailList)
                {
                    view.addChip(email);
                }

                // The change is reported once, after all chips are added, not once per chip.
                view.notifyTextChanged();
            }

        }

        // Clear data in the input edit text
        getText().clear();

        // The field is cleared whether or not anything was pasted. Returning true marks the paste
        // as handled, so the default paste never inserts the text.
        return true;
    }

    public void setEventListener(InputEventListener eventListener)
    {
        this.eventListener = eventListener;
    }

    public interface InputEventListener
    {
    }
}

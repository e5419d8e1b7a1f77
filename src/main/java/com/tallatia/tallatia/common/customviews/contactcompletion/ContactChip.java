/*
 * A Material Chip that holds the SelectableOption it shows: the option's label becomes the chip
 * text, and the close icon is shown only while the chip is enabled.
 */
package com.tallatia.tallatia.common.customviews.contactcompletion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SelectableOption;
import com.google.android.material.chip.Chip;

public class ContactChip extends Chip
{
    public SelectableOption contact;

    public ContactChip(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Chips start not activated. ContactCompletionView activates a chip to flag an invalid
        // entry and counts activated chips as invalid.
        setActivated(false);
    }

    public SelectableOption getContact()
    {
        return contact;
    }

    @Override
    public void setActivated(boolean activated)
    {
        super.setActivated(activated);
    }

    public void setContact(@NonNull SelectableOption contact)
    {
        this.contact = contact;
        // Needs a non-null contact, because its label is read at once for the text.
        setText(contact.label);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        setCloseIconVisible(enabled);
    }
}

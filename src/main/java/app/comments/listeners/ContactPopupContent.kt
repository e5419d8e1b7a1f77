/*
 * Display model that passes a contact straight to the base, showing no message.
 */
package app.comments.listeners

import android.content.Context
import app.contacts3.ContactItem

internal class ContactPopupContent(context: Context, team: ContactItem) : ContactItemBase(context, team)

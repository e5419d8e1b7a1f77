/*
 * Display model that hands a folder member to the base as its contact.
 */
package app.comments.listeners

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember

internal open class MemberPopupContent(context: Context, member: GroupFolderMember) : ContactItemBase(context, member)

/*
 * Holds a Member; the Context argument is taken but not stored.
 */
package app.teamdetails

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Member

class MemberItem( context: Context, val member: Member )

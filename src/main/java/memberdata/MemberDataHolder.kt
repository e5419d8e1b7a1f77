/*
 * Exposes the given nullable MyStuffItem unchanged as memberRepository.
 */
package memberdata

import android.content.Context
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class MemberDataHolder(context: Context, myStuffItem: MyStuffItem?) {
    val memberRepository: MyStuffItem? = myStuffItem
}

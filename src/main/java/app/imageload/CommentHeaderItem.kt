/*
 * Bundles a context, a header type and a nullable count into one value.
 */
package app.imageload

import android.content.Context
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data.HeaderViewType as CommentHeader

class CommentHeaderItem(val context: Context,val header: CommentHeader,val count: Int?)

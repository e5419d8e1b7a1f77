/*
 * Search adapter for Comment items; all of its view and binding logic comes from
 * BaseSearchAdapter.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel

class CommentSearchAdapter(
  model: SearchViewModel,
  diffCallback: DiffUtil.ItemCallback<Comment>
) : BaseSearchAdapter<Comment>(model, diffCallback)

/*
 * Search adapter for Wrap items; all of its view and binding logic comes from BaseSearchAdapter.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel

class ListItemSearchAdapter(
  model: SearchViewModel,
  diffCallback: DiffUtil.ItemCallback<Wrap>
) : BaseSearchAdapter<Wrap>(model, diffCallback)

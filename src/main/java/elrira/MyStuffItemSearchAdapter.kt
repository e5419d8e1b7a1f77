/*
 * Search adapter for Folder2 items; all of its view and binding logic comes from
 * BaseSearchAdapter.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2

class MyStuffItemSearchAdapter(
  model: SearchViewModel,
  diffCallback: DiffUtil.ItemCallback<Folder2>
) : BaseSearchAdapter<Folder2>(model, diffCallback)

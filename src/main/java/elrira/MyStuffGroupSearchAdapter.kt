/*
 * Search adapter for MyStuffItem entries; all of its view and binding logic comes from
 * BaseSearchAdapter.
 */
package elrira

import androidx.recyclerview.widget.DiffUtil
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class MyStuffGroupSearchAdapter(
  model: SearchViewModel,
  diffCallback: DiffUtil.ItemCallback<MyStuffItem>
) : BaseSearchAdapter<MyStuffItem>(model, diffCallback)

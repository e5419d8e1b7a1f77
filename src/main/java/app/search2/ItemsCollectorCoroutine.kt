/*
 * Suspends while it collects the view model's item pages, feeding each page into the fragment's
 * items adapter.
 */
package app.search2

suspend fun collectItems(fragment: SearchFragment) {
    fragment.viewModel.itemDataSource.collect(ItemsFlowCollector(fragment))
}

/*
 * Suspends while it collects the view model's roll pages, feeding each page into the fragment's
 * rolls adapter.
 */
package app.search2

suspend fun collectRolls(fragment: SearchFragment) {
    fragment.viewModel.rollsDataSource.collect(RollsFlowCollector(fragment))
}

/*
 * Suspends while it collects the view model's folder pages, feeding each page into the fragment's
 * folders adapter.
 */
package app.search2

suspend fun collectFolders(fragment: SearchFragment) {
    fragment.viewModel.foldersDataSource.collect(FoldersFlowCollector(fragment))
}

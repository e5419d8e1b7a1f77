/*
 * Suspends while it collects the view model's comment pages, feeding each page into the fragment's
 * comments adapter.
 */
package app.search2

suspend fun collectComments(fragment: SearchFragment) {
    fragment.viewModel.commentsDataSource.collect(CommentsFlowCollector(fragment))
}

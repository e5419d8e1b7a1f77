/*
 * Opens the query in a web dialog, then dismisses the help fragment if it has a dialog.
 */
package app.help

import util.AppUtils

class SearchQueryListener(
	val fragment: HelpFragment
) : (String) -> Unit {
	override fun invoke(query: String) {
		AppUtils.showWebDialog(fragment.requireActivity().supportFragmentManager, query)
		if (fragment.dialog != null) {
			fragment.dismiss()
		}
	}
}

/*
 * Subclass of ItemSpacingHelper that adds nothing beyond taking a Context.
 */
package app.folderview.ui

import android.content.Context
import app.folder.items.ItemSpacingHelper

class ThemedRollView(context: Context) : ItemSpacingHelper(context) {
}

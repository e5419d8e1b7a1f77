/*
 * Wraps the permissions content in a Surface with 4-percent rounded corners, which gives it its
 * dialog background and shape.
 */
package groupfolder.permissions.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.permissions.ui.EditPermissionsViewModel

@Composable
fun EditPermissionsDialog(
    viewModel: EditPermissionsViewModel
) {
    Surface(
        shape = RoundedCornerShape(4)
    ) {
        // Passes the same view model through unchanged.
        EditPermissionsContent(
            viewModel = viewModel
        )
    }
}

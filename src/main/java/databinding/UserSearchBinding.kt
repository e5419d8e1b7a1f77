package databinding

import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText

/**
 * View binding of user_search (merged into UserSearchViewGroup): the search progress and the
 * contact input.
 */
class UserSearchBinding(
    private val rootView: View,
    @JvmField val progress: ProgressBar,
    @JvmField val searchInputText: ContactInputEditText,
) : ViewBinding {

    override fun getRoot(): View = rootView
}

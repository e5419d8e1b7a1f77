package app.model.sof

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.databinding.SofBinding
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel
import kotlinx.coroutines.launch
import android.view.View

/** Menu item ids of the self-organizing folder screen's toolbar. */
object ItemActionConstants {
    /** Starts organizing the folder with the picked option. */
    @JvmField
    val ENTER_PROCESS: Int = R.id.action_apply
}

/**
 * Starts the organize request for the option picked on the screen ([SofViewModel.organizeMethod]:
 * smart, type, creator or time with the model's sort mode). Nothing starts without a folder or a
 * picked option.
 */
fun SofViewModel.isSofAction() {
    val folder = parcelFolder ?: return
    val method = organizeMethod ?: return
    viewModelScope.launch {
        when (method) {
            "smart" -> organizeBySmart(folder)
            "type" -> OrganizeByTypeContinuation(this@isSofAction, folder)
            "creator" -> organizeByCreator(folder)
            "time" -> OrganizeByTimeContinuation(this@isSofAction, folder)
        }
    }
}

fun precisionUtils(): PrecisionUtils = PrecisionUtils()

/** The precision picker of organize-by-time (automatic, day, month, year), shown as a popup. */
class PrecisionUtils {

    /**
     * Shows the popup_sof_by_time list under [anchor] (the by-time row), as wide as the row. The
     * mode [ownerView] shows is the view model's sort mode, which the list marks; a pick goes to
     * [fragment].onPrecisionSelected, which writes it to [ownerView] and closes the popup.
     */
    fun showOwnerPrecisionDialog(
        context: Context,
        ownerView: AppCompatTextView,
        anchor: View,
        fragment: SofDialogFragment
    ): PopupWindow {
        val binding: SofBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.popup_sof_by_time, null, false
        )
        binding.setPresenter(fragment)
        binding.setViewModel(fragment.viewModel)
        binding.executePendingBindings()
        val popup = PopupWindow(binding.root, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        fragment.popupWindow = popup
        popup.showAsDropDown(anchor)
        return popup
    }
}

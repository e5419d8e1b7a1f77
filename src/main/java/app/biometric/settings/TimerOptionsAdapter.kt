/*
 * Feeds the timer option list a fixed eight rows: a title row at position 0, then seven option
 * rows. The view types of the option rows are the view model's lockOption1 to lockOption7 values.
 * onCreateViewHolder turns each type into a title holder, a SelectionViewHolder or an
 * EmptyViewHolder, and onBindViewHolder maps each option type to its own lock policy object. So
 * position, view type and policy stay tied together only through those seven view model values.
 */
package app.biometric.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.security.biometriclock.ImmediateLockPolicy as LockOption1Policy
import app.security.biometriclock.OneMinuteLockPolicy as LockOption2Policy
import app.security.biometriclock.FiveMinutesLockPolicy as LockOption3Policy
import app.security.biometriclock.TenMinutesLockPolicy as LockOption4Policy
import app.security.biometriclock.FifteenMinutesLockPolicy as LockOption5Policy
import app.security.biometriclock.ThirtyMinutesLockPolicy as LockOption6Policy
import app.security.biometriclock.OneHourLockPolicy as LockOption7Policy
import app.databinding.BiometricSettingsBinding as ListItemFingerprintTimerSelectionBinding
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.biometrics.ui.BiometricSettingsViewModel
import viewholder.EmptyViewHolder

class TimerOptionsAdapter(
  val viewModel: BiometricSettingsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    // The count is fixed: one title plus seven options. DividerDecoration's last-row check gives 8
    // minus 1, so it treats position 7 as the last option.
    return 8
  }

  override fun getItemViewType(position: Int): Int {
    // For example, position 3 maps to viewModel.lockOption3. onCreateViewHolder then inflates a
    // selection row for it, and onBindViewHolder binds that row to a LockOption3Policy.
    return when (position) {
      //------------------------------------------------------------------------------------------/
      0 -> 0
      //------------------------------------------------------------------------------------------/
      1 -> viewModel.lockOption1
      //------------------------------------------------------------------------------------------/
      2 -> viewModel.lockOption2
      //------------------------------------------------------------------------------------------/
      3 -> viewModel.lockOption3
      //------------------------------------------------------------------------------------------/
      4 -> viewModel.lockOption4
      //------------------------------------------------------------------------------------------/
      5 -> viewModel.lockOption5
      //------------------------------------------------------------------------------------------/
      6 -> viewModel.lockOption6
      7 -> viewModel.lockOption7
      //------------------------------------------------------------------------------------------/
      else -> -1
    }
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // The type is worked out again from the position, not read from the holder, so both calls must
    // agree on the same view model values.
    val itemViewType = getItemViewType(position)
    // There is no branch for type 0, so the title row is never bound. The first matching branch
    // wins, so the seven lockOption values must be distinct for each policy to reach its own row.
    when (itemViewType) {
      //------------------------------------------------------------------------------------------/
      viewModel.lockOption1 -> (viewHolder as SelectionViewHolder).bind(LockOption1Policy(), viewModel)
      viewModel.lockOption2 -> (viewHolder as SelectionViewHolder).bind(LockOption2Policy(), viewModel)
      //------------------------------------------------------------------------------------------/
      viewModel.lockOption3 -> (viewHolder as SelectionViewHolder).bind(LockOption3Policy(), viewModel)
      //------------------------------------------------------------------------------------------/
      viewModel.lockOption4 -> (viewHolder as SelectionViewHolder).bind(LockOption4Policy(), viewModel)
      //------------------------------------------------------------------------------------------/
      viewModel.lockOption5 -> (viewHolder as SelectionViewHolder).bind(LockOption5Policy(), viewModel)
      //------------------------------------------------------------------------------------------/
      viewModel.lockOption6 -> (viewHolder as SelectionViewHolder).bind(LockOption6Policy(), viewModel)
      viewModel.lockOption7 -> (viewHolder as SelectionViewHolder).bind(LockOption7Policy(), viewModel)
      //------------------------------------------------------------------------------------------/
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    // Type 0 gives the title layout, the seven option types give the data-bound selection layout,
    // and any other type, such as the -1 for positions beyond seven, gives an empty placeholder.
    return when (type) {
      //------------------------------------------------------------------------------------------/
      0 -> {
        val view =
          LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_fingerprint_timer_title, parent, false)

        TitleViewHolder(view)
      }
      //------------------------------------------------------------------------------------------/
      viewModel.lockOption1, viewModel.lockOption2, viewModel.lockOption3,
      viewModel.lockOption4, viewModel.lockOption5, viewModel.lockOption6, viewModel.lockOption7
      -> {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated against the list without attaching, so the root's layout params are resolved
        // against the list.
        val binding = DataBindingUtil.inflate<ListItemFingerprintTimerSelectionBinding>(
          inflater, R.layout.list_item_fingerprint_timer_selection, parent, false
        )
        return SelectionViewHolder(binding)
      }
      else -> {
        val view =
          LayoutInflater.from(parent.context).inflate(R.layout.empty_content, parent, false)

        // Unknown types get a placeholder view, and onBindViewHolder never binds it.
        EmptyViewHolder(view)
      }
    }
  }
}

package margin

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter

/**
 * Binding adapters for the margins of a view (android:layout_marginTop="@{...}").
 */
object MarginAdapters {

  /** Sets the top margin of [view] to [marginTop] pixels when its layout params have margins. */
  @JvmStatic
  @BindingAdapter("android:layout_marginTop")
  fun setMarginTop(view: View, marginTop: Int) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (params.topMargin != marginTop) {
      params.topMargin = marginTop
      view.layoutParams = params
    }
  }
}

package app.welvovan.ui

import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.Observer
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.BrandingObject

/**
 * Fills WelvoVanFragment's brand radio group from its brandsEvent list; the kind 1 branch of the
 * merged LiveDataDispatcher.
 */
class WelvoVanBrandsEventObserver(private val fragment: WelvoVanFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val brands = value as List<*>
        // The group is rebuilt from scratch on every emission, so an empty list leaves no
        // buttons and repeated emissions never duplicate them.
        fragment.binding.layoutRadioGroup.removeAllViews()
        for (i in brands.indices) {
            val brand = brands[i] as BrandingObject
            val button = LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.radio_button_domain, null) as AppCompatRadioButton
            // The button id equals the list index, so brand order decides which id the
            // checked-change listener sees.
            button.id = i
            button.text = brand.label
            // The whole BrandingObject rides on the tag, letting the listener recover the
            // brand without the list.
            button.setTag(R.id.brand_folder_radio_button_id, brand)
            fragment.binding.layoutRadioGroup.addView(button, RadioGroup.LayoutParams(-1, -2))
        }
        // Attached after the buttons are added, so adding views does not fire the listener
        // for this batch.
        fragment.binding.layoutRadioGroup.setOnCheckedChangeListener(BrandRadioListener(fragment))
    }
}

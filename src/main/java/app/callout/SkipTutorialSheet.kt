/*
 * Shows a bottom sheet for one ItemGroup read from its arguments and passes the user's skip or
 * keep choice to its parent fragment. The dialog is created without a title and gets a show
 * listener, and the binding receives the sheet itself as its state. The parent listener is
 * resolved in onViewCreated, after the view exists, and each choice is forwarded before the sheet
 * dismisses itself.
 */
package app.callout

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.databinding.ItemStateBinding
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.base.ProgressBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog

class SkipTutorialSheet : ProgressBottomSheet(), SkipTutorialOptionsListener {

    private var optionsListener: SkipTutorialOptionsListener? = null

    private var binding: ItemStateBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ItemStateBinding.inflate(
            layoutInflater,
            container,
            false
        ).apply {
            // Exposes this sheet to the layout under the name state, alongside the item it
            // displays.
            state = this@SkipTutorialSheet

            // Reads the ItemGroup stored under "key_call_out" in the fragment arguments.
            item = arguments?.get("key_call_out") as ItemGroup
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hosting fragment receives the user's choice
        if (parentFragment !is SkipTutorialOptionsListener) throw Exception("Should set SkipTutorialOptionsListener")

        optionsListener = parentFragment as SkipTutorialOptionsListener
    }

    override fun onSkipCallOut(callOut: ItemGroup) {
        // Forwards first and then dismisses; if no listener was set, the choice is dropped but the
        // sheet still closes.
        optionsListener?.onSkipCallOut(callOut)
        dismiss()
    }

    override fun onKeepCallOut(callOut: ItemGroup) {
        optionsListener?.onKeepCallOut(callOut)
        dismiss()
    }

    companion object {
        const val defaultValue: Int = 0
    }
}

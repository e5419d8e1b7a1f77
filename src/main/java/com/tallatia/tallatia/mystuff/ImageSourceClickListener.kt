package com.tallatia.tallatia.mystuff

import android.os.Bundle
import android.view.View
import app.contracts.MediaPickerBottomSheet
import com.tallatia.tallatia.mystuff.data.ItemAction
import util.ItemType

/**
 * Opens the image picker on the source that suits what is edited: folder content for a folder, the website for a link item.
 */
class ImageSourceClickListener(private val host: ObraTecActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        host.apply {
             if (editAction == ItemAction.EDIT_FOLDER) {
                 imageOptions.addOption("5_from_folder_content")
             } else if (editAction == ItemAction.EDIT_ITEM && itemType == ItemType.LINK) {
                 imageOptions.addOption("4_from_this_website")
             } else if (editAction == ItemAction.EDIT_ROLL) {
                 imageOptions.addOption("5_from_folder_content")
             }

             val bundle = Bundle()
             bundle.putParcelable("key_image_options", imageOptions)
             bundle.putString("key_title", null)
             bundle.putParcelable("key_parcel_folder", null)
             bundle.putBoolean("key_is_upload", false)
             bundle.putBoolean("key_can_select_videos", false)
             bundle.putBoolean("key_can_select_multiple_items", false)
             bundle.putBoolean("key_open_front_camera", false)
             bundle.putBoolean("key_change_folder_bg", false)
             bundle.putBoolean("key_bypass_ui", false)
             bundle.putInt("key_workflow", -1)
             val picker = MediaPickerBottomSheet()
             picker.setArguments(bundle)
             picker.show(supportFragmentManager, MediaPickerBottomSheet::class.java.name)
         }
    }
}

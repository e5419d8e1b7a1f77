package app.about

import aboutlist.AboutAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import banners.BannerDialog
import bottomsheets.OptionsBottomSheet
import cards.EmailFolderHolder
import cards.FolderCardHolder
import cards.RollCardHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.TelraNiaHeader
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import com.tallatia.tallatia.mystuff.ObraTecActivity
import com.tallatia.tallatia.mystuff.data.EditMode
import com.tallatia.tallatia.mystuff.data.ItemAction
import com.tallatia.tallatia.mystuff.data.ItemDetails
import com.tallatia.tallatia.mystuff.fragments.folderview.EmptyFolderAnimationObserver
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import dialogs.BaseDialogFragment
import dialogs.CallbackDialog
import et.n_2
import ht.s_2
import imagepicker.ImagePickerDialogFragment
import imageselection.ImageSelectionFragment
import util.ItemType
import items.Session
import java.io.File
import java.util.HashMap
import java.util.HashSet
import logging.Led
import pages.BackablePage
import popups.PopupDialogFragment
import prompts.PromptDialogFragment
import selection.SelectionRow
import sharebase.ShareSheetLauncher
import sharing.ShareFragment
import sheets.ActionSheet
import subpages.InfoPageFragment
import web.FooterView
import web.WebLinkListener
import web.WebLinks

class DispatchClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {

            0 -> {
                val about = target as AboutAppFragment
                val context = about.context ?: return
                try {
                    val imagesURI = ArrayList<Uri>()
                    val dir = File(context.getExternalFilesDir(null), "logs")

                    if (dir.exists() && dir.listFiles() != null && dir.listFiles()!!.isNotEmpty()) {
                        for (file in dir.listFiles()!!) {
                            imagesURI.add(FileProvider.b(context, file))
                        }
                    }

                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                    shareIntent.type = "message/rfc822"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Northwind Diagnostics")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, about.getString(R.string.label_email_logs_email_body))
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@northwind.example"))
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagesURI)
                    about.startActivity(Intent.createChooser(shareIntent, about.getString(R.string.label_email_logs_chooser_title)))
                } catch (e: ActivityNotFoundException) {
                    Led.d(e)
                }
            }


            1 -> {
                val bn = target as BaseDialogFragment
                bn.Co(false, false)
            }

            2 -> {
                (target as CallbackDialog).callback.onSuccess()
            }

            3 -> {
                (target as ActionSheet).actionListener.onAction()
            }

            4 -> {
                val imageSearch = target as ImageSearchDialogFragment
                imageSearch.closeSearch()
                imageSearch.balloon?.g()
            }

            5 -> {
                val dialog = target as BackablePage
                dialog.requireActivity().onBackPressed()
            }

            6 -> {
                val dialog = target as PopupDialogFragment
                dialog.Co(false, false)
            }

            7 -> {
                (target as SelectionRow).selectionListener.onSelectionClicked()
            }

            8 -> {
                val dialog = target as PromptDialogFragment
                dialog.Co(false, false)
            }

            9 -> {
                (target as FolderInfoActivity).viewModel.onInfoClicked()
            }

            10 -> {
                val share = target as ShareFragment
                ShareSheetLauncher.open(
                    share,
                    share.shareArgs().itemId,
                    share.shareArgs().itemName,
                    null,
                    share.shareArgs().itemUrl,
                    share.shareArgs().itemType
                )
            }

            11 -> {
                val ownTelraNia = target as TelraNiaHeader
                    if (ownTelraNia.binding.toggle.isActivated) {
                        ownTelraNia.listener.onActiveClicked()
                    }else {
                        ownTelraNia.activate()
                    }
            }

            12 -> {
                (target as NotificationsScreenFragment).viewModel.onHeaderActionClicked()
            }

            13 -> {
                (target as BannerDialog).bannerListener.onBannerClicked()
            }

            14 -> {
                val webView = target as FooterView

                webView.listener?.let {
                    (it as AboutAdapter.FooterHolder).`this$0`.linkListener?.let { style ->

                        val message = style as WebLinkListener
                        WebLinks.openLink(message.fragment, "https://www.northwind.example")
                    }
                }

            }


            15-> {
                val imageSelection = target as ImageSelectionFragment
                imageSelection.binding.sortToggle.apply { isChecked = !isChecked }
                if (imageSelection.binding.sortToggle.isChecked) {
                    imageSelection.viewModel.sortBy( imageSelection.binding.tabLayout.selectedTabPosition,"date_picture_taken",  "asc")
                } else {
                    imageSelection.viewModel.sortBy(imageSelection.binding.tabLayout.selectedTabPosition,"date_picture_taken", "desc")
                }
                imageSelection.binding.sortToggle.apply {
                    contentDescription = text.toString()
                }
                imageSelection.updateSortViews()
            }

            16 -> {
               (target as ObraTecActivity).apply {
                    if (editMode == EditMode.EDIT_FOLDER) {
                        imageOptions.selectOption("5_from_folder_content")
                    } else if (editMode == EditMode.EDIT_ITEM && itemType == ItemType.LINK) {
                        imageOptions.selectOption("4_from_this_website")
                    } else if (editMode == EditMode.EDIT_ROLL) {
                        imageOptions.selectOption("5_from_folder_content")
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
                    val picker = ImagePickerDialogFragment()
                    picker.to(bundle)
                    picker.show(supportFragmentManager, ImagePickerDialogFragment::class.java.name)
                }
            }


            17 -> {
                (target as FolderCardHolder).apply {
                    if (mode == 0) {
                        listener?.onCardClicked(this)
                    }
                }
            }

            18-> {
                (target as RollCardHolder).apply {
                    if (mode == 1) {
                        openRoll()
                    } else {
                        listener.onItemClicked(v, item)
                    }
                }
            }

            19-> {
                val rolls = target as EmailFolderHolder
                rolls.listener?.apply {
                    val i2: ItemDetails = ItemDetails.createFolder(
                        rolls.emailFolder.context.getString(R.string.label_special_folder_email),
                        rolls.emailFolder.emailFolderToken)
                    this.onItemAction(ItemAction.ITEM_CLICK, i2)
                }
            }

            20-> {
                (target as FolderViewFragment).apply {
                    binding.emptyFolderAnimation.cancelAnimation()
                    val preferenceUpdate = viewModel.updatePreference(
                        Session.currentUserId(),
                        "Update Preferences",
                        "dsma_empty_folder_animation",
                        false
                    )
                        .l(e10.a_2.b)
                        .i(m00.a_2.a())
                    val observer = EmptyFolderAnimationObserver(this)
                    preferenceUpdate.a(observer)
                    disposables.a(observer)
                }
            }

            21-> {
                val v = target as OptionsBottomSheet
                v.listener.onConfirmed()
                v.Bo()

            }

            22-> {
                (target as InfoPageFragment).requireActivity().onBackPressed()
            }

            else -> {
                val trackSelectionDialogFragment =
                    (target as com.google.android.exoplayer2.ui.d_2.a_2).`this$0$`
                val player = trackSelectionDialogFragment.i0
                if (player != null) {
                    val parameters = player.z()
                    // Drop every override that targets an audio track
                    val builder = HashMap(parameters.S.a)
                    val iter = builder.values.iterator()
                    while (iter.hasNext()) {
                        if (s_2.g((iter.next() as n_2.a_2).a.x[0].G) == 1) {
                            iter.remove()
                        }
                    }
                    val params = n_2(builder)
                    val rendererDisabledIndices = HashSet(parameters.T)
                    rendererDisabledIndices.remove(1)
                    trackSelectionDialogFragment.i0.l(
                        parameters.a().d(params).c(rendererDisabledIndices).a()
                    )
                    trackSelectionDialogFragment.y0.z[1] =
                        trackSelectionDialogFragment.resources.getString(R.string.exo_track_selection_auto)
                    trackSelectionDialogFragment.A0.dismiss()
                }
            }
        }
    }
}

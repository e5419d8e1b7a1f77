package app.about

import app.startpage.WebStartPageAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import app.webmenu.WebContextMenuSheet
import folderview.SpecialFolderHolder
import folderview.FolderInfoHolder
import folderview.ItemCardViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import com.tallatia.tallatia.mystuff.ObraTecActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.ItemAction
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.fragments.folderview.EmptyFolderAnimationObserver
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import app.alerts2.UpdateNoticeDialog
import app.contracts.MediaPickerBottomSheet
import app.dialogs3.SortDialog
import util.ItemType
import auth.AuthTokenStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import logging.Logger2
import app.myprofile.changename.ChangeNameFragment
import app.ralrato.InviteUserDialogFragment
import app.invite4.InviteTeamFragment
import app.signup.CopyrightFragment
import app.webhistory.WebItemViewHolder
import app.webhistory.HistoryEventForwarder
import app.webhistory.RecentWebHistoryFragment
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment
/* Named only by the cases in block comments below: classes missing from this app (ActionSheet, BackablePage,
   PopupDialogFragment, PromptDialogFragment, BannerDialog, TelraNiaHeader), screens not part of this app and
   internal ExoPlayer classes.
import banners.BannerDialog
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.TelraNiaHeader
import et.n_2
import ht.s_2
import java.util.HashMap
import java.util.HashSet
import pages.BackablePage
import popups.PopupDialogFragment
import prompts.PromptDialogFragment
import sheets.ActionSheet
*/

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
                            imagesURI.add(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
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
                    Logger2.log(e)
                }
            }


            1 -> {
                val bn = target as BaseDialogFragment
                bn.dismiss()
            }

            2 -> {
                (target as UpdateNoticeDialog).presenter.showModal()
            }

            3 -> {
                // ActionSheet is missing from this app and nothing constructs this case.
                /*
                (target as ActionSheet).actionListener.onAction()
                */
            }

            4 -> {
                // The premium image info popup's upgrade button: the built screen's upsell, then its popup closes.
                val imageSearch = target as ImageSearchDialogFragment
                imageSearch.showPremiumUpsell()
                imageSearch.infoBalloon?.dismiss()
            }

            5 -> {
                // BackablePage is missing from this app and nothing constructs this case.
                /*
                val dialog = target as BackablePage
                dialog.requireActivity().onBackPressed()
                */
            }

            6 -> {
                // PopupDialogFragment is missing from this app and nothing constructs this case.
                /*
                val dialog = target as PopupDialogFragment
                dialog.Co(false, false)
                */
            }

            7 -> {
                (target as ChangeNameFragment).dismiss()
            }

            8 -> {
                // PromptDialogFragment is missing from this app and nothing constructs this case.
                /*
                val dialog = target as PromptDialogFragment
                dialog.Co(false, false)
                */
            }

            9 -> {
                (target as FolderInfoActivity).presenter.onItemDetails()
            }

            10 -> {
                val share = target as InviteTeamFragment
                InviteUserDialogFragment.showDialog(
                    share,
                    share.folder,
                    share.member,
                    null,
                    share.selectedRole,
                    false
                )
            }

            11 -> {
                // TelraNiaHeader is missing from this app (its caller is LiveCameraFragment's shutter).
                /*
                val ownTelraNia = target as TelraNiaHeader
                    if (ownTelraNia.binding.toggle.isActivated) {
                        ownTelraNia.listener.onActiveClicked()
                    }else {
                        ownTelraNia.activate()
                    }
                */
            }

            12 -> {
                (target as NotificationsScreenFragment).presenter.hideProgress()
            }

            13 -> {
                // BannerDialog is missing from this app and nothing constructs this case.
                /*
                (target as BannerDialog).bannerListener.onBannerClicked()
                */
            }

            14 -> {
                val webView = target as WebItemViewHolder

                webView.callback?.let {
                    (it as WebStartPageAdapter.HolderCallback).outer.host?.let { style ->

                        val message = style as HistoryEventForwarder
                        RecentWebHistoryFragment.openUrl(message.fragment, "https://www.northwind.example")
                    }
                }

            }


            15-> {
                val imageSelection = target as SortDialog
                imageSelection.binding.fileTypes.apply { isChecked = !isChecked }
                if (imageSelection.binding.fileTypes.isChecked) {
                    imageSelection.viewModel.setSortOrder( imageSelection.binding.tabs.selectedTabPosition,"date_picture_taken",  "asc")
                } else {
                    imageSelection.viewModel.setSortOrder(imageSelection.binding.tabs.selectedTabPosition,"date_picture_taken", "desc")
                }
                imageSelection.binding.fileTypes.apply {
                    contentDescription = text.toString()
                }
                imageSelection.applySort()
                // The chosen order goes to the folder (ActionObserver case 11 tells the listener and closes the dialog).
                imageSelection.viewModel.sortLabel.setValue("date_picture_taken")
            }

            16 -> {
               (target as ObraTecActivity).apply {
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


            17 -> {
                (target as FolderInfoHolder).apply {
                    if (clickMode == 0) {
                        listener?.let { it.onRestoreState(ActionType.SHOW_FOLDER_DESC, it.getFolder()) }
                    }
                }
            }

            18-> {
                (target as ItemCardViewHolder).apply {
                    if (displayMode == 1) {
                        openItem()
                    } else {
                        itemListener?.onRestoreState(ActionType.ITEM_CLICK, currentItem)
                    }
                }
            }

            19-> {
                val rolls = target as SpecialFolderHolder
                rolls.presenter?.apply {
                    val emailFolder: Folder2 = Folder2.create(
                        rolls.folderData.context.getString(R.string.label_special_folder_email),
                        rolls.folderData.emailFolderToken)
                    this.onRestoreState(ActionType.ITEM_CLICK, emailFolder)
                }
            }

            20-> {
                (target as FolderViewFragment).apply {
                    binding.loadingAnimation.cancelAnimation()
                    val preferenceUpdate = viewModel.updatePreference(
                        AuthTokenStore.getAuthToken(),
                        "Update Preferences",
                        "dsma_empty_folder_animation",
                        false
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val observer = EmptyFolderAnimationObserver(this)
                    preferenceUpdate.subscribe(observer)
                    disposables?.add(observer)
                }
            }

            21-> {
                val v = target as WebContextMenuSheet
                v.pickerListener.onShareLink()
                v.dismiss()

            }

            22-> {
                (target as CopyrightFragment).requireActivity().onBackPressed()
            }

            else -> {
                // The default acts on internal ExoPlayer track-selection classes and nothing constructs it.
                /*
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
                */
            }
        }
    }
}

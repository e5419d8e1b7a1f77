package app.alerts2

import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.closeaccount.ui.CloseAccountFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.web.OfflineWebViewerFragment
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import ui.contracts.ItemListView
import app.dialogs2.CreateGoogleDocDialog
import editteam.ui.EditTeamDialogFragment
import folderview.SpecialFolderHolder
import app.zentavo.members.GroupFolderMembersDialogFragment
import menu.Menu2
import menu.MenuListItem
import app.referrals.ui.ReferralsFragment
import app.signup.PrivacyPolicyFragment
import app.slideshow.SlideShowFragment
import app.ralveto.RalveToFragment
import app.startpage.WebStartPageAdapter
import util.AppUtils
import wallpaper.WallpaperSource
import app.webhistory.HistoryEventForwarder
import app.webhistory.RecentWebHistoryFragment
import app.webhistory.WebItemViewHolder
import websites.WebsiteViewHolder
import app.galvedex.GalveDexDialog
/* Missing from this app, or members their targets lack (cases 2-4, 9, 10, 12, 21 and the default are commented out below):
import com.tallatia.tallatia.app.presentation.features.comments.ui.CommentViewHolder
import app.ui.listeners.CommentsFragment
import app.invitation.ui.RollPreviewDialog
import app.photoviewer.holders.VideoViewHolder
import app.holder.quicksave.EditableViewHolder
import app.shareoptions.dialog.ShareOptionsDialogFragment
import com.google.android.exoplayer2.ui.d_2
import collect.FrozenSet
import views.ViewClickHandler
*/

class ActionClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as DsmaDialogFragment).presenter.showPicker()
            1 -> (target as NoInternetDialog).presenter.showSheet()
            // Its caller, CommentViewHolder (and its TYPE_COMMENT), is not part of this app, nor is the comments adapter.
            /*
            2 -> {
                val listView = target as ItemListView
                val i = CommentViewHolder.TYPE_COMMENT
                listView.clearAll()
            }
            */
            // app.ui.listeners.CommentsFragment's presenter has no onInputSubmitted; no caller.
            /*
            3 -> {
                val fragment = target as CommentsFragment
                fragment.presenter.onInputSubmitted(fragment.inputField.text.toString().isEmpty())
            }
            */
            // RollPreviewDialog's presenter (DataExportPresenter) has no onActionClicked; no caller.
            /*
            4 -> (target as RollPreviewDialog).presenter.onActionClicked()
            */
            5 -> {
                val dialog = target as GalveDexDialog
                val initialValue = GalveDexDialog.initialValue
                val model = dialog.viewModel
                val isImageSearch = model.currentOption != WallpaperSource.IMAGE_SEARCH
                val list = ArrayList<MenuListItem>()
                list.add(
                    MenuListItem(R.id.menu_image_search,
                        R.drawable.magnifying_glass_standard,
                        R.string.label_media_picker_image_search,
                        -1,
                        -1,
                        R.string.content_description_image_search,
                        isImageSearch)
                )
                val model1 = dialog.viewModel
                val isFromFolderContent = model1.currentOption != WallpaperSource.FROM_FOLDER_CONTENT
                list.add(
                    MenuListItem(R.id.menu_image_from_folder_content,
                        R.drawable.folder,
                        R.string.label_media_picker_from_folder,
                        -1,
                        -1,
                        R.string.content_description_from_folder_content,
                        isFromFolderContent)
                )
                val model2 = dialog.viewModel
                val isSolidColor = model2.currentOption != WallpaperSource.SOLID_COLOR
                list.add(
                    MenuListItem(R.id.menu_solid_color,
                        R.drawable.paintbrush_fine_standard,
                        R.string.label_media_picker_select_color,
                        -1,
                        -1,
                        R.string.content_description_solid_color,
                        isSolidColor)
                )
                list.add(
                    MenuListItem(R.id.menu_image_select_from_gallery,
                        R.drawable.upload_standard,
                        R.string.label_media_picker_select_from_gallery,
                        -1,
                        -1,
                        R.string.content_description_select_from_gallery,
                        true)
                )
                list.add(
                    MenuListItem(R.id.menu_take_picture,
                        R.drawable.camera_standard,
                        R.string.label_media_picker_take_a_picture,
                        -1,
                        -1,
                        R.string.content_description_take_a_picture,
                        true)
                )
                list.add(MenuListItem(R.id.menu_image_paste,
                    R.drawable.paste_standard,
                    R.string.label_media_picker_paste,
                    -1,
                    -1,
                    R.string.content_description_paste_image,
                    true))

                val menu = Menu2("", list)
                val menuFragment = RalveToFragment()

                val bundle = Bundle()
                bundle.putParcelable("menu_list", menu)
                bundle.putParcelable("menu_object", null)
                bundle.putParcelable("menu_folder", null)
                bundle.putBoolean("menu_is_plus_menu", false)
                bundle.putInt("menu_request_code", -1)

                menuFragment.arguments = bundle

                val fragmentManager = dialog.childFragmentManager
                menuFragment.show(fragmentManager, RalveToFragment::class.simpleName)
            }
            6 -> {
                val fragment = target as CloseAccountFragment
                fragment.hideKeyboard4()
                fragment.requireActivity().onBackPressed()
            }
            7 -> {
                val dialog = target as CreateGoogleDocDialog
                val viewModel = dialog.viewModel
                viewModel.isCreating = false
                viewModel.isRefreshing = false
                viewModel.isAccessPending = false
                viewModel.isRefreshing = true
                dialog.selectAccountOption(v as AppCompatTextView)
            }
            8 -> {
                val dialog = target as GroupFolderMembersDialogFragment
                dialog.onRetryClicked()
            }
            // Its caller, VideoViewHolder, is not part of this app, nor is its adapter MediaListAdapter.
            /*
            9 -> {
                val holder = target as VideoViewHolder
                val fullscreenButton = holder.fullscreenButton
                fullscreenButton.isActivated = !fullscreenButton.isActivated
                val activated = fullscreenButton.isActivated
                val presenter = holder.presenter
                if (activated) {
                    presenter.showEmptyMessage()
                } else {
                    presenter.showError()
                }
            }
            */
            // EditableViewHolder is QuickSaveViewHolder (QuickSaveAdapter builds it), whose presenter FolderView has no onActionClicked; no caller.
            /*
            10 -> (target as EditableViewHolder).presenter.onActionClicked()
            */
            11 -> {
                val fragment = target as ReferralsFragment
                val bundle: BaseBundle? = fragment.arguments
                if (bundle != null &&
                    bundle.getBoolean("key_show_as_modal_dialog", false)
                ) {
                    fragment.dismiss()
                } else {
                    fragment.requireActivity().onBackPressed()
                }
            }
            // app.shareoptions.dialog.ShareOptionsDialogFragment is missing from this app (the app's sharing.shareoptions.ui one has no presenter with a primary action); no caller.
            /*
            12 -> (target as ShareOptionsDialogFragment).presenter.onPrimaryActionClicked()
            */
            13 -> (target as SlideShowFragment).presenter.onPrimaryActionClicked()
            14 -> {
                val fragment: DialogFragment = target as EditTeamDialogFragment
                fragment.dismiss()
            }
            15 -> {
                val fragment: DialogFragment = target as OfflineWebViewerFragment
                fragment.dismiss()
            }
            16 -> {
                val callback = (target as WebItemViewHolder).callback
                if (callback != null) {
                    val host: WebStartPageAdapter.WebStartPageHost? =
                        (callback as WebStartPageAdapter.ItemCallback).adapter.host
                    if (host != null) {
                        RecentWebHistoryFragment.openUrl(
                            ((host as HistoryEventForwarder).fragment), "https://www.google.com/"
                        )
                    }
                }
            }
            17 -> {
                val completionView = target as ContactCompletionView

                val listener = completionView.contactClickListener
                if (listener != null) {
                    val id = completionView.id
                    val activityListener = listener as EmailActivity
                    if (id == R.id.activity_email_cc_view) {
                        activityListener.toggleCcBcc()
                    } else if (id == R.id.activity_email_search_view) {
                        activityListener.hideCcBcc()
                    }
                }
            }
            18 -> {
                val holder = target as SpecialFolderHolder

                val rollFolder = Folder2.create(
                    holder.itemView.resources.getString(R.string.label_recent_and_favorites),
                    "/mystuff/recent-faves/recent"
                )

                val presenter = holder.presenter
                presenter?.onRestoreState(ActionType.ITEM_CLICK, rollFolder)

            }
            19 -> {
                val holder = target as WebsiteViewHolder
                holder.handleClick()
            }
            20 -> {
                val fragment: Fragment = target as PrivacyPolicyFragment
                AppUtils.showWebDialog(
                    fragment.childFragmentManager,
                    "https://www.company.example/privacy-policy.html"
                )
            }
            // An ExoPlayer control view's internal dialog and collect.FrozenSet, both missing from this app; no caller.
            /*
            21 -> {
                val dialog = target as d_2.i_2
                val outer = dialog.`this$0$`
                val selector = outer.i0
                if (selector != null) {
                    val parameters = selector.getTrackParameters()
                    val builder = parameters.buildUpon()
                    val selector2 = outer.i0
                    // keeps the already disabled track types and adds type 3
                    val typesBuilder = FrozenSet.Builder<Int>()
                    typesBuilder.addAll(parameters.disabledTrackTypes)
                    typesBuilder.add(3)
                    selector2.setTrackParameters(builder.setDisabledTrackTypes(typesBuilder.build()).build())
                    outer.A0.dismiss()
                }
            }
            */
            // views.ViewClickHandler is missing from this app; no caller passes another kind.
            /*
            else -> ViewClickHandler.handleClick(target as ViewClickHandler, v)
            */
        }
    }
}

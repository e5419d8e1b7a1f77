package app.alerts2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import app.dialogs3.SortDialog
import app.model.sof.SofDialogFragment
import app.bratedor.BrateDorFragment
import app.signup.AccountNotFoundFragment
import app.signup.NoticesFragment
import app.signup.SignUpFragment
import app.util.NetworkUtils
import membership.VallaLorFragment
import app.alerts2.TallatiaErrorDialog
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.home.NavigationBarUIHelper
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.app.presentation.features.uploads.ui.FailedUploadsBannerCardView
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import folderview.SpecialFolderHolder
import folderview.FolderTileViewHolder
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import app.preferences.AddBlockedSiteFragment
import app.myinfo.ui.MyInfoScreenFragment
import app.closeaccount.ui.CloseAccountFragment
import plusmenu.PlusMenuBuilder
import app.ralveto.RalveToFragment
import app.util.RolePermissions
import app.folderview.FolderFragment
import app.purchase.ui.PurchaseFragment as UpgradeDialogFragment

/**
 * Single click listener that dispatches on switch; transferObj must be the matching type for that
 * code or the cast throws ClassCastException.
 */
class SwitchClickListener(switch: Int, transferObj: Any) : View.OnClickListener {
    val switch: Int
    val transferObj: Any

    init {
        this.switch = switch
        this.transferObj = transferObj
    }

    override fun onClick(view: View) {
        when (switch) {
            0 -> {
                // Analytics tracking and the upgrade dialog happen before the error action, and
                // only when the presenter offers an upgrade.
                val dialog = transferObj as TallatiaErrorDialog
                if (dialog.presenter.showsPrimaryAction()) {
                    dialog.networkMonitor.logEventWithAction("iap_upgrade_from_start", "during_error")
                    UpgradeDialogFragment().show(dialog.parentFragmentManager, UpgradeDialogFragment::class.java.name)
                }
                dialog.presenter.onDoneClicked()
                return
            }
            1 -> {
                // PromptFragment is missing from this app and nothing constructs this case.
                // (transferObj as PromptFragment).presenter.onPrimaryButtonClicked()
                return
            }
            2 -> {
                (transferObj as FolderFragment).requireActivity().onBackPressed()
                return
            }
            3 -> {
                (transferObj as MyInfoScreenFragment).requireActivity().onBackPressed()
                return
            }
            4 -> {
                (transferObj as CloseAccountFragment).presenter.showSuccess()
                return
            }
            5 -> {
                (transferObj as VallaLorFragment).presenter.showRetry()
                return
            }
            6 -> {
                val fragment = transferObj as BrateDorFragment
                fragment.analyticsTracker.logEventWithAction("iap_upgrade_from_start", "roll_domains")
                UpgradeDialogFragment().show(fragment.childFragmentManager, UpgradeDialogFragment::class.java.name)
                return
            }
            7 -> {
                // SofDialogFragment has no onClick(AppCompatTextView) and nothing constructs this case.
                // (transferObj as SofDialogFragment).onClick(view as AppCompatTextView)
                return
            }
            8 -> {
                val activity = transferObj as MediaViewerActivity
                activity.presenter.onShareClicked(activity.getCurrentMedia())
                return
            }
            9 -> {
                (transferObj as SlideShowSettingsActivity).commentsPresenter.refreshComments()
                return
            }
            10 -> {
                val fragment = transferObj as AddBlockedSiteFragment
                // The host can be null once detached, so back is only sent when present.
                if (fragment.activity != null) {
                    fragment.requireActivity().onBackPressed()
                }
                return
            }
            11 -> {
                // FullScreenDialog is missing from this app and nothing constructs this case.
                // val dialog = transferObj as FullScreenDialog
                // dialog.Ao()
                // The navigation bar is restored before back is pressed, so the host still shows
                // it after the dialog closes.
                // if (dialog.xn() is NavigationBarUIHelper) {
                //     (dialog.xn() as NavigationBarUIHelper).showNavigationBar()
                // }
                // dialog.mo().onBackPressed()
                return
            }
            12 -> {
                // MenuFragment is missing from this app and nothing constructs this case.
                // (transferObj as MenuFragment).presenter.onMenuButtonClicked()
                return
            }
            13 -> {
                val bannerView = transferObj as FailedUploadsBannerCardView
                bannerView.bannerEnabled = true
                bannerView.updateVisibility(false)
                return
            }
            14 -> {
                // The built ChangeFolderImageDialog's listener has no onImageRemoved (only onFolderPicked, onImageUrlSelected).
                // val dialog = transferObj as ChangeFolderImageDialog
                // The removal callback fires only with a listener and a stored current image URL;
                // the dialog is dismissed either way.
                // if (dialog.listener != null && dialog.B.getString("key_current_item_image_url") != null) {
                //     dialog.listener.onImageRemoved(dialog.B.getString("key_current_item_image_url"))
                // }
                // dialog.Ao()
                return
            }
            15 -> {
                val dialog = transferObj as SortDialog
                val toggle = dialog.binding.closeButton as android.widget.CompoundButton
                // The toggle is flipped before reading it, so checked means ascending by
                // created_at after this click.
                toggle.isChecked = !toggle.isChecked
                if (toggle.isChecked) {
                    dialog.viewModel.setSortOrder(dialog.binding.tabs.selectedTabPosition, "created_at", "asc")
                } else {
                    dialog.viewModel.setSortOrder(dialog.binding.tabs.selectedTabPosition, "created_at", "desc")
                }
                val toggleButton = toggle
                // Content description mirrors the toggle's current text for accessibility.
                toggleButton.contentDescription = toggleButton.text.toString()
                dialog.applySort()
                // The chosen order goes to the folder (ActionObserver case 11 tells the listener and closes the dialog).
                dialog.viewModel.sortLabel.setValue("created_at")
                return
            }
            16 -> {
                val activity = transferObj as EmailActivity
                val intent = Intent()
                val rollShare = activity.preShareResponse
                // The roll token is returned only when a roll share with a roll exists; result
                // code 0 is sent either way.
                if (rollShare != null && rollShare.getRollData() != null) {
                    intent.putExtra("key_parcel_roll_token", activity.preShareResponse.getRollData().getToken())
                }
                activity.setResult(0, intent)
                activity.finish()
                return
            }
            17 -> {
                // FolderTileViewHolder has no display mode, selection or like; RollViewHolder, its call site, keeps its lambda.
                // val holder = transferObj as FolderTileViewHolder
                // // Display mode 1 means selection, where a tap toggles selection instead of liking.
                // if (holder.displayMode == 1) {
                //     holder.toggleSelection()
                // } else {
                //     // Prefers item, falls back to folderItem; locked entries ignore the tap and no
                //     // like action is sent.
                //     var item = holder.item
                //     if (item != null) {
                //         if (item.isLocked()) {
                //             return
                //         }
                //         // Toggles the like: an existing reaction type is cleared, otherwise it
                //         // becomes "heart".
                //         if (holder.item.getReaction() != null && holder.item.getReaction().getType() != null) {
                //             holder.item.setReactionType(null)
                //         } else {
                //             holder.item.setReactionType("heart")
                //         }
                //     } else {
                //         item = holder.folderItem
                //         if (item.isLocked()) {
                //             return
                //         }
                //         if (holder.folderItem.getReaction() != null && holder.folderItem.getReaction().getType() != null) {
                //             holder.folderItem.reactionType = null
                //         } else {
                //             holder.folderItem.reactionType = "heart"
                //         }
                //     }
                //     // The listener gets the same object whose reaction was just changed.
                //     holder.listener.onItemAction(ActionType.ITEM_LIKE, item)
                // }
                return
            }
            18 -> {
                // QuickSaveHeaderView is missing from this app; its call site (FolderTileViewHolder's browse button) keeps its lambda.
                // val presenter = (transferObj as QuickSaveHeaderView).presenter
                // if (presenter != null) {
                //     (presenter as QuickSaveScreenPresenter).onCloseClicked()
                // }
                return
            }
            19 -> {
                val holder = transferObj as SpecialFolderHolder
                // Opens the fixed favorites folder by path, labelled from resources.
                val folder = Folder2.create(holder.itemView.resources.getString(R.string.label_recent_and_favorites),
                        "/mystuff/recent-faves/favorites")
                val listener = holder.presenter
                if (listener != null) {
                    listener.onRestoreState(ActionType.ITEM_CLICK, folder)
                }
                return
            }
            20 -> {
                val fragment = transferObj as FolderViewFragment
                try {
                    val fragmentManager = fragment.parentFragmentManager
                    // Ignored while the fragment manager reports J(), and when a manager is null
                    // it proceeds.
                    if (fragmentManager == null || !fragmentManager.isStateSaved) {
                        // A non-activated plus button only explains why items cannot be added.
                        if (!view.isActivated) {
                            val model = fragment.viewModel
                            if (model.folder?.isEditable() != true) {
                                // Folders the user may only view get their own message
                                val role = model.folder?.getUi()?.currentMember?.maxRole
                                if (role != null) {
                                    val folder = model.folder
                                    // The view-only message is shown only for a non-editable
                                    // folder whose role is not owner, editor or contributor;
                                    // otherwise the general message follows.
                                    if (folder != null && !folder.isEditable() && !RolePermissions.isOwner(role)
                                            && !RolePermissions.isEditor(role) && !RolePermissions.isContributor(role)) {
                                        Toast.makeText(view.context,
                                                R.string.label_items_cannot_add_items_here_view_only, Toast.LENGTH_SHORT)
                                                .show()
                                        return
                                    }
                                }
                            }
                            Toast.makeText(view.context, R.string.label_items_cannot_add_items_here, Toast.LENGTH_SHORT).show()
                        } else {
                            val model = fragment.viewModel
                            val menuList = PlusMenuBuilder(model.folder, model.items, fragment.menuOptions, fragment.currentUser).build()
                            val menuObject = fragment.viewModel.folder?.getParentFolder()
                            val menuFolder = fragment.viewModel.folder?.getParentFolder()
                            val menuDialog = RalveToFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("menu_list", menuList)
                            bundle.putParcelable("menu_object", menuObject)
                            // Menu folder is the grandparent of the current folder, while menu
                            // object is its parent.
                            bundle.putParcelable("menu_folder", menuFolder?.getParentFolder())
                            bundle.putBoolean("menu_is_plus_menu", true)
                            bundle.putInt("menu_request_code", 1)
                            menuDialog.arguments = bundle
                            menuDialog.show(fragment.childFragmentManager, RalveToFragment::class.java.name)
                            // The pizza_wheel feature is tracked only the first time, flagged by a
                            // stored "true" string.
                            if (!java.lang.Boolean.parseBoolean(fragment.userPrefs.getString("opened_pizza_menu", null))) {
                                fragment.userPrefs.edit().putString("opened_pizza_menu", true.toString()).apply()
                                fragment.viewModel.trackFeature("pizza_wheel")
                            }
                            fragment.analytics.track("plus_menu_open")
                            fragment.onPlusMenuOpened()
                            // The overlay is skipped while in selection mode.
                            if (!fragment.viewModel.selectionEnabled) {
                                fragment.showMenuOverlay()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logError("Exception caught when invoking plus button", e)
                }
                return
            }
            21 -> {
                // BannerView is missing from this app and nothing constructs this case.
                // (transferObj as BannerView).onBannerClicked()
                return
            }
            22 -> {
                val fragment = transferObj as AccountNotFoundFragment
                fragment.onUseExistingAccount()
                return
            }
            23 -> {
                val fragment = transferObj as NoticesFragment
                val parent = fragment.parentFragment
                if (parent != null) {
                    if (parent is SignUpFragment) {
                        parent.childFragmentManager.popBackStack()
                    } else if (parent is AccountNotFoundFragment) {
                        // Pops the back stack only when it has entries; otherwise the activity
                        // handles back.
                        if (parent.childFragmentManager.backStackEntryCount > 0) {
                            parent.childFragmentManager.popBackStack()
                        } else {
                            val activity = parent.activity
                            activity?.onBackPressed()
                        }
                    }
                }
                return
            }
            else -> {
                // SignUpFragment signs in with Google through its own button; nothing constructs this case.
                // val fragment = transferObj as SignUpFragment
                // val analytics = fragment.analytics
                // val label = ResourceStrings.get(fragment.zn(), R.string.button_sign_up_google)
                // val tracker = analytics.tracker
                // if (!analytics.isOptedOut()) {
                //     val properties = JSONObject()
                //     try {
                //         properties.put("Label", label)
                //     } catch (e: JSONException) {
                //         e.printStackTrace()
                //     } finally {
                //         // The finally block sends the click event even if adding the label failed.
                //         tracker.k("Signup: Click Google", properties)
                //     }
                // }
                // // Properties are cleared first so only this attempt's signup type is recorded.
                // fragment.signupProperties.clear()
                // val signupProperties = fragment.signupProperties
                // try {
                //     signupProperties.properties.put("Signup Type Attempted", "Google")
                // } catch (e: JSONException) {
                //     e.printStackTrace()
                // }
                // // Google sign-in starts with request code 100 only when a context exists and the
                // // network is connected.
                // if (fragment.zn() != null && NetworkUtils.isConnected(fragment.zn())) {
                //     fragment.zo((fragment.xn().application as Tallatia).googleSignInClient.signInIntent, 100)
                // } else {
                //     fragment.showDialog(ErrorDialogs.noConnection())
                // }
                return
            }
        }
    }
}

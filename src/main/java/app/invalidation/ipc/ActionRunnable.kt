package app.invalidation.ipc

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaCodec
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow

/* Kotlin sees no class ViewTreeLifecycleOwner in the lifecycle library this app uses (only its extension functions); case 1 alone uses it:
import androidx.lifecycle.ViewTreeLifecycleOwner
*/

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.callouts.ui.CallOutFrameLayout
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import com.skydoves.balloon.Balloon
import app.databinding.CallOutBinding3
import app.shortcuts.ShortcutType
import folderactions.FolderActionType
import app.folderselect.SelectFolderFragment
/* SelectFolderUIHelper is missing from this app (case 3 is commented out):
import app.folderselect.SelectFolderUIHelper
*/
import androidx.core.widget.PopupWindowCompat as PopupAnchor
import app.comments.listeners.InputErrorPopup
import app.ui.util.ColorResolver
import util.AppUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable whose run() picks one task by type, 0 to 7 or any other value, reading its two
 * operands from target and argument. Each branch casts them to the types it expects, so a
 * mismatched pair fails with ClassCastException when run() executes, not at construction.
 */
class ActionRunnable : Runnable {
    val type: Int

    //Default Constructor
    constructor(target: Any?, type: Int, argument: Any?) {
        this.target = target
        this.type = type
        this.argument = argument

    }

    //Constructor for the view tree hashing task
    /* Its first parameter's type is a Facebook SDK internal class, missing from this app; only case 5 uses this constructor:
    constructor(target: on.f_2, argument: String) {
        // This constructor always selects branch 5, so the operands are an on.f_2 and a tree
        // string.
        this.type = 5
        this.argument = argument
        this.target = target

    }
    */


    override fun run() {
        when (this.type) {
            // Branch 0 casts its operands and then always throws NullPointerException.
            /* Case 0 casts to CursorQueryCallback (its supertype, the library class f5.b_2, is missing):
            0 -> {
                val CeCallBack = this.target as CursorQueryCallback
                val query = this.argument as String
                throw NullPointerException()
            }
            */
            /* Case 1 sets internal Balloon.Builder fields of another Balloon version than the 1.6.4 this app uses;
               nothing constructs it:
            1 -> {
                val callOutFrameLayout = this.target as CallOutFrameLayout
                val popupBinding = this.argument as CallOutBinding3
                val nOffset = CallOutFrameLayout.DEFAULT_OFFSET
                // The height starts at zero and adds five 20dp gaps plus the measured heights of
                // the content layout, body text and action button. These heights are 0 until
                // layout has run, so this should run after the binding's views are measured.
                callOutFrameLayout.popupHeight = 0
                callOutFrameLayout.popupHeight += AppUtils.dpToPx(20f)
                callOutFrameLayout.popupHeight += popupBinding.contentLayout.height
                callOutFrameLayout.popupHeight += AppUtils.dpToPx(20f)
                callOutFrameLayout.popupHeight += popupBinding.bodyText.height
                callOutFrameLayout.popupHeight += AppUtils.dpToPx(20f)
                callOutFrameLayout.popupHeight += popupBinding.actionButton.height
                callOutFrameLayout.popupHeight += AppUtils.dpToPx(20f)
                callOutFrameLayout.popupHeight += AppUtils.dpToPx(20f)

                // Removes any earlier content layout before the binding's root is handed to a new
                // balloon.
                callOutFrameLayout.removeView(
                    callOutFrameLayout.findViewById<View>(R.id.call_out_content_layout)
                )
                val inflateInfoPopupLayout: View = popupBinding.root
                inflateInfoPopupLayout.setVisibility(View.VISIBLE)
                // Any balloon from an earlier run is cleared before it is replaced below.
                if (callOutFrameLayout.balloon != null) {
                    callOutFrameLayout.balloon!!.g()
                }

                //First Need To Tell Us If We Have Target
                val bHasTarget:Boolean
                if (callOutFrameLayout.anchorView != null) {
                    val view: View? = callOutFrameLayout.anchorView
                    val rect: Rect? = callOutFrameLayout.targetRect
                    // With no usable target rect, the anchor becomes a 48x48dp view centred in the
                    // frame, offset by half its size (24dp) on each axis. Otherwise the anchor is
                    // moved and sized to cover the rect exactly.
                    if (rect == null || rect!!.isEmpty) {
                        bHasTarget = false
                        val layoutParams = view!!.getLayoutParams() as FrameLayout.LayoutParams
                        layoutParams.width = AppUtils.dpToPx(48 / 1f)
                        layoutParams.height = AppUtils.dpToPx(48 / 1f)
                        view.setLayoutParams(layoutParams)
                        view.setX((callOutFrameLayout.getWidth() / 2 - AppUtils.dpToPx(
                            24 / 1f
                        )).toFloat())
                        view.setY((callOutFrameLayout.getHeight() / 2 - AppUtils.dpToPx(
                            24 / 1f
                        )).toFloat())
                    } else {
                        bHasTarget = true
                        view!!.setX(rect!!.left.toFloat())
                        view.setY(rect!!.top.toFloat())
                        val layoutParams2 = view.getLayoutParams() as FrameLayout.LayoutParams
                        // For a rect of left 10, right 110, the width is 100 px.
                        layoutParams2.width = rect!!.right - rect!!.left
                        layoutParams2.height = rect!!.bottom - rect!!.top
                        view.setLayoutParams(layoutParams2)
                    }
                } else {
                    // With no anchor view, bHasTarget is false. The later show call then passes
                    // anchorView!!, which throws if the anchor view is still null.
                    bHasTarget = false
                }
                val context: Context? = callOutFrameLayout.getContext()
                val _Balloon = Balloon.Builder(context!!)
                _Balloon.h(350)
                // popupHeight is in pixels; dividing by system density gives dp. For example, 600
                // px at density 3.0 gives 200.
                _Balloon.g((callOutFrameLayout.popupHeight / Resources.getSystem().displayMetrics.density).toInt())
                _Balloon.A = inflateInfoPopupLayout
                _Balloon.e(4f)
                _Balloon.e = bHasTarget
                _Balloon.h = 0.5f
                _Balloon.a(c00.c_2.ALIGN_ANCHOR)
                _Balloon.j = c00.b_2.ALIGN_ANCHOR
                val backgroundColor: Int =
                    ColorResolver.getColor(callOutFrameLayout.getContext(), R.color.dialog_background)
                _Balloon.n = hv.a_2.a(
                    inflateInfoPopupLayout.context,
                    R.attr.callOutBackground,
                    backgroundColor
                )
                _Balloon.d(c00.j_2.FADE)
                _Balloon.J = ViewTreeLifecycleOwner.get(callOutFrameLayout)
                _Balloon.F = false
                _Balloon.H = false
                _Balloon.G = false
                _Balloon.E = false
                _Balloon.T = false

                callOutFrameLayout.balloon = Balloon(context, _Balloon)
                // The popup window is kept out of the decor when it exists.
                val balloonWindow: PopupWindow? = callOutFrameLayout.balloon!!.z
                if (balloonWindow != null) {
                    balloonWindow!!.setAttachedInDecor(false)
                }
                // Without a target, the balloon goes through Balloon.p. With a target, it is shown
                // at an x offset of -100 and a y offset of 0.
                if (bHasTarget == false) {
                    if (callOutFrameLayout.balloon != null) {
                        Balloon.p(callOutFrameLayout.balloon!!, callOutFrameLayout.anchorView!!)
                    }
                } else if (callOutFrameLayout.balloon != null) {
                    callOutFrameLayout.balloon!!.o(callOutFrameLayout.anchorView!!, -100, 0)
                }
                return
            }
            */
            2 -> {
                val contactInputEditText = this.target as ContactInputEditText
                val customMessage = this.argument as String
                val defaultValue = ContactInputEditText.DEFAULT_VALUE
                val layoutInflater: LayoutInflater =
                    contactInputEditText.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                PopupAnchor.showAsDropDown(
                    InputErrorPopup(
                        layoutInflater.inflate(R.layout.popup_invalid_username, null),
                        customMessage
                    ), contactInputEditText,
                    contactInputEditText.selectionStart, contactInputEditText.yVerticalPosition, 0
                )
                return
            }
            /* Case 3 reads app.folderselect.SelectFolderUIHelper, missing from this app; nothing constructs it:
            3 -> {
                val `this$0`: SelectFolderFragment = this.target as SelectFolderFragment
                val selectFolderUIHelper: SelectFolderUIHelper = this.argument as SelectFolderUIHelper
                val folder3 = SelectFolderFragment.PLACEHOLDER
                val binding1 = `this$0`.getBinding()
                val mContext1 = selectFolderUIHelper.context
                val mMoveState = selectFolderUIHelper.moveState
                var strToShow: String
                if (mMoveState != null) {
                    if (mMoveState.isCreateRoll) {
                        strToShow =
                            mContext1.resources.getString(R.string.create_roll_choose_where)
                    } else if (mMoveState.isCreateFolderShortcuts()) {
                        strToShow = mContext1.resources.getQuantityString(
                            R.plurals.create_shortcuts, mMoveState.itemIds.size
                        )
                    } else {
                        val folder = selectFolderUIHelper.folder
                        val aSpecialFoldersInfo = selectFolderUIHelper.specialFoldersInfo
                        if (mMoveState.isMovingFolder && aSpecialFoldersInfo != null && !aSpecialFoldersInfo.isHomeFolder(
                                folder
                            )
                        ) {
                            strToShow = mContext1.resources.getString(
                                R.string.label_fragment_top_level_folder_move_where
                            )
                        } else if (aSpecialFoldersInfo != null && aSpecialFoldersInfo.isHomeFolder(
                                folder
                            ) || aSpecialFoldersInfo != null && aSpecialFoldersInfo.isSpecialFolder(
                                folder
                            )
                        ) {
                            if ((mMoveState.movingType == FolderActionType.COPY_FOLDER.ordinal
                                        || mMoveState.movingType == FolderActionType.COPY_FOLDER_COLLECTION.ordinal
                                        ) && !aSpecialFoldersInfo.isSpecialFolder(folder)
                            ) {
                                strToShow = mContext1.resources.getString(
                                    R.string.label_fragment_top_level_folder_copy
                                )
                            } else if (mMoveState.isSetAsFolderImage) {
                                strToShow = mContext1.resources.getString(
                                    R.string.label_fragment_top_level_which_folder
                                )
                            } else if (mMoveState.isCopy) {
                                strToShow = mContext1.resources.getString(
                                    R.string.label_fragment_top_level_folder_copy
                                )
                            } else if (mMoveState.isMove()) {
                                strToShow = mContext1.resources.getString(
                                    R.string.label_fragment_top_level_folder_move_where
                                )
                            } else if (mMoveState.isSave || mMoveState.isCreateItemFromHome) {
                                strToShow = mContext1.resources.getString(
                                    R.string.label_fragment_top_level_folder_save
                                )
                            } else {
                                strToShow = mContext1.resources.getString(
                                    R.string.label_fragment_top_level_folder_select_a_folder
                                )
                            }
                        } else if (mMoveState.isCopy) {
                            strToShow = mContext1.resources.getString(
                                R.string.label_fragment_top_level_folder_copy
                            )
                        } else if (mMoveState.isMove()) {
                            strToShow = mContext1.resources.getString(
                                R.string.label_fragment_top_level_folder_move_where
                            )
                        } else if (mMoveState.isSetAsFolderImage) {
                            strToShow = mContext1.resources.getString(
                                R.string.label_fragment_top_level_which_folder
                            )
                        } else if (mMoveState.isCreateItemFromHome) {
                            strToShow = mContext1.resources.getString(
                                R.string.label_fragment_top_level_folder_save
                            )
                        } else if (mMoveState.isIncludeFolders) {
                            strToShow = mContext1.resources.getString(
                                R.string.label_exclude_select_folder_title
                            )
                        } else if (mMoveState.isSelect && mMoveState.viewMode === ShortcutType.GO_TO_FOLDER) {
                            strToShow = mContext1.resources.getString(
                                R.string.label_fragment_top_level_folder_open
                            )
                        } else if (mMoveState.isSelect) {
                            strToShow =
                                mContext1.resources.getString(R.string.label_fragment_top_level_folder_save)
                        } else {
                            strToShow =
                                mContext1.resources.getString(R.string.label_fragment_top_level_folder_save)
                        }
                    }
                } else {
                    strToShow =
                        mContext1.resources.getString(R.string.label_fragment_top_level_folder_save_here)
                }
                binding1.headerText.setText(strToShow)
                return
            }
            */
            /* Cases 4 to 7 and the default act on library internals missing from this app (of the
               Facebook SDK and ExoPlayer); nothing constructs them:
            4 -> {
                val mContext = this.target as Context
                val applicationId = this.argument as String
                // The whole install ping is skipped when qq.a_2.b reports the sdk as flagged.
                // Throwables that escape are passed to qq.a_2.a instead of being thrown.
                val sdk = kn.u_2.a
                if (!qq.a_2.b(sdk)) {
                    try {
                        try {
                            val mInstance = lq.a_2.a_3.a(mContext)
                            val _Prefs = mContext.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                Context.MODE_PRIVATE
                            )
                            // The key is per application id, so each id keeps its own last ping
                            // time; 0 means none is recorded.
                            val pingKey: String = "ping$applicationId"
                            val lastPing: Long = _Prefs.getLong(pingKey, 0L)
                            val productEvent: JSONObject
                            try {
                                productEvent = tn.g_2.a(
                                    tn.g_2.a_2.MOBILE_INSTALL_EVENT,
                                    mInstance,
                                    ln.l_2.a_2.a(mContext),
                                    kn.u_2.f(mContext),
                                    mContext
                                )
                            } catch (ex: JSONException) {
                                throw kn.p_2("An error occurred while publishing install.", ex)
                            }

                            val publishParams =
                                kn.y_2.c_2.i(
                                    null,
                                    String.format("%s/activities", applicationId),
                                    productEvent,
                                    null
                                )
                            // Remember the first successful install ping
                            if (lastPing == 0L && publishParams.c().c == null) {
                                val editor: SharedPreferences.Editor = _Prefs.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (ex: Exception) {
                            // Failures of the install ping are ignored
                        }
                    } catch (ex: Throwable) {
                        qq.a_2.a(sdk, ex)
                    }
                }
                return
            }
            5 -> {
                val tree = this.argument as String?
                val mDynamicSession = this.target as on.f_2?
                if (!qq.a_2.b(on.f_2::class.java)) {
                    try {
                        val md5: String? = lq.g0_2.u(
                            "MD5", tree!!.toByteArray(
                                Charsets.UTF_8
                            )
                        )
                        val eventCheckK = kn.a_2.b_2.b()
                        if (md5 == null || md5 != mDynamicSession!!.d) {
                            val chunkResponse = on.f_2.a_2.a(
                                tree,
                                eventCheckK,
                                kn.u_2.b()
                            )
                            mDynamicSession!!.b(chunkResponse, md5)
                        }
                    } catch (ex: Throwable) {
                        qq.a_2.a(on.f_2::class.java, ex)
                    }
                }
                return
            }
            6 -> {
                val `this$1`: ur.j_2.a_2 = this.target as ur.j_2.a_2
                val resumeOp = this.argument as vr.e_2?
                `this$1`.b.v(resumeOp)
                return
            }
            7 -> {
                val `this$1`: wr.h_2.a_2 = this.target as wr.h_2.a_2
                val squareXXX: wr.h_2 = this.argument as wr.h_2
                squareXXX.D(`this$1`.a, `this$1`.b)
                return
            }
            else -> {
                val `this$0`: `is`.g_2 = this.target as `is`.g_2
                val codec = this.argument as MediaCodec?
                synchronized(`this$0`.a) {
                    if (`this$0`.l) {
                        return
                    }
                    `this$0`.k--
                    if (`this$0`.k > 0) {
                        //Do Nothing
                    } else if (`this$0`.k < 0) {
                        `this$0`.m = IllegalStateException()
                    } else {
                        `this$0`.b()
                        if (codec != null) {
                            try {
                                // Start failures are stored in m and not thrown. Other exceptions
                                // are wrapped as IllegalStateException.
                                codec!!.start()
                            } catch (e: IllegalStateException) {
                                synchronized(`this$0`.a) {
                                    `this$0`.m = e
                                }
                            } catch (e: Exception) {
                                synchronized(`this$0`.a) {
                                    `this$0`.m = IllegalStateException(e)
                                }
                            }
                        }
                    }
                    return
                }
            }
            */
        }
    }

    val target: Any?
    val argument: Any?
}

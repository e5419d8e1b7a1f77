/*
 * Turns an option index into a profile action for ProfileAvatarFragment. Index 1 opens a
 * MediaPickerBottomSheet on the owner's child fragment manager. Indexes 2 and 3 open the name and
 * username screens, and 4 and 5 open ChangeEmailFragment as a primary or a recovery email screen.
 * For 2 to 5, a child fragment already held under its class-name tag (the tag showFragment
 * assigns) is reused; otherwise a new one is built, and owner.showFragment swaps it in on the back
 * stack. Any other index does nothing.
 */
package app.profile2

import android.os.Bundle
import app.changeemail.ChangeEmailFragment
import app.changeusername.ChangeUserNameFragment
import app.contracts.MediaPickerBottomSheet
import app.myprofile.changename.ChangeNameFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import logging.Logger2

class AvatarOptionsHandler(private val owner: ProfileAvatarFragment) : Function1<Int, Unit> {
    override fun invoke(optionIndex: Int) {
        when (optionIndex) {
            1 -> {
                Logger2.e("Avatar Update - show image options")
                val title: String = owner.getString(
                    R.string.label_my_info_popup_choose_image
                )
                // These arguments describe a single-image pick: videos and multiple items are off,
                // key_open_front_camera is true, there is no folder, and key_workflow is -1.
                val options = Bundle()
                val folder: Folder2? = null
                val isUpload = false
                val canSelectVideos = false
                val canSelectMultipleItems = false
                val openFrontCamera = true
                val changeFolderBg = false
                val bypassUI = false
                val workflow = -1


                options.putParcelable("key_image_options", null)
                options.putString("key_title", title)
                options.putParcelable("key_parcel_folder", folder)
                options.putBoolean("key_is_upload", isUpload)
                options.putBoolean("key_can_select_videos", canSelectVideos)
                options.putBoolean("key_can_select_multiple_items", canSelectMultipleItems)
                options.putBoolean("key_open_front_camera", openFrontCamera)
                options.putBoolean("key_change_folder_bg", changeFolderBg)
                options.putBoolean("key_bypass_ui", bypassUI)
                options.putInt("key_workflow", workflow)
                val pickerBottomSheet = MediaPickerBottomSheet()
                pickerBottomSheet.setArguments(options)
                // The sheet is shown as a dialog under its class name. Unlike options 2 to 5, it
                // does not go through showFragment, so it adds no child back-stack entry and does
                // not enable the back callback.
                pickerBottomSheet.show(
                    owner.getChildFragmentManager(),
                    MediaPickerBottomSheet::class.java.name
                )
                return
            }

            2 -> {
                // A fragment left under this tag by an earlier showFragment call is reused; the
                // run block builds a new one only on a miss.
                val fragment = owner.getChildFragmentManager().findFragmentByTag(
                    ChangeNameFragment::class.java.name
                ) ?: run {
                    ChangeNameFragment()
                }
                owner
                    .showFragment(fragment)
            }

            3 -> {
                val changeUserNameScreenFragment =
                    owner
                        .getChildFragmentManager().findFragmentByTag(ChangeUserNameFragment::class.java.name)
                        ?: ChangeUserNameFragment()

                owner
                    .showFragment(changeUserNameScreenFragment)
            }

            4 -> {
                // profileState.value is null until a profile is loaded. In that case, or when the
                // user has no email, the tap does nothing.
                val currentUserDetails = owner.viewModel.profileState.value

                if (currentUserDetails?.email != null) {
                    val changeEmailScreenFragment =
                        owner
                            .getChildFragmentManager()
                            .findFragmentByTag(ChangeEmailFragment::class.java.name)
                            ?: run {
                                val options = Bundle()
                                // false marks a primary-email change; option 5 builds the same
                                // fragment with true.
                                options.putBoolean("parcel_is_recovery_email", false)
                                options.putParcelable("key_parcel_user", currentUserDetails)
                                ChangeEmailFragment().apply {
                                    setArguments(options)
                                }
                            }

                    owner
                        .showFragment(changeEmailScreenFragment)
                }
            }

            5 -> {
                val currentUserDetails = owner.viewModel.profileState.value

                if (currentUserDetails?.email != null) {
                    // This looks up the same ChangeEmailFragment tag as option 4. An instance
                    // still held under that tag is shown as it is, and the arguments below apply
                    // only to a newly built fragment.
                    val addRecoveryEmailFragmentFragment =
                        owner
                            .getChildFragmentManager()
                            .findFragmentByTag(ChangeEmailFragment::class.java.name)
                            ?: run {
                                val options = Bundle()
                                options.putBoolean("parcel_is_recovery_email", true)
                                options.putParcelable("key_parcel_user", currentUserDetails)
                                ChangeEmailFragment().apply {
                                    setArguments(options)
                                }
                            }

                    owner
                        .showFragment(addRecoveryEmailFragmentFragment)
                }
            }
        }
    }

}

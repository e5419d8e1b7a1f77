/*
 * Shows a bottom sheet of invite options whose visibility and enabled state come from fragment
 * arguments, and routes their clicks to an InviteMembersListener found on the parent fragment or
 * the activity. Lifecycle order matters: onCreate pulls repositories from the application
 * component and builds the view model, onCreateView inflates and sets up the buttons, and
 * onViewCreated hands the repositories to the view model and registers the LiveData observers.
 * Guided call out state is shared with BackKeyListener, SolveDorCallback and
 * SolveDorActionListener through the public solveDor field and the view model's in-progress flag.
 * A cancel-tutorial confirmation comes back through onConfirmed.
 */
package invitemembers

import app.callout.setDismissListener
import app.callout.setClickListeners
import app.callout.setCallOut
import app.alerts2.ConfirmationDialogFragment
import app.alerts2.ConfirmationDialogFragment.ConfirmationListener as ConfirmDialogListener
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callout.CallOutReadyListener
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import app.callouts.CallOutListProvider
import app.checklist.ui2.SwitchingClickListener
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers.InviteMembersViewModel
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import app.databinding.InviteDialogBindingBase as BottomSheetInviteMembersBinding
import com.tallatia.tallatia.app.presentation.base.BaseBottomSheetFragment as BaseBottomSheetDialog
import com.tallatia.tallatia.app.presentation.base.ViewModelInitializer
import api.errors.ErrorResponse
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.ui.listeners.FragmentClickListener
import logging.Logger2
import app.notice.NoticeType
import app.profile.ProfileService
import callout.CallOutRepository

/**
 * Bottom view sheet listing the various options to invite members.
 *
 */
class InviteMembersBottomSheet : BaseBottomSheetDialog(), ConfirmDialogListener {
    lateinit var viewModel: InviteMembersViewModel
    lateinit var binding: BottomSheetInviteMembersBinding

    // guided call out shown in this sheet
    var solveDor: SolveDor? = null

    /**
     * This is only set when the parent fragment implements CallOutReadyListener, and it is told
     * when the guided call out is dismissed.
     */
    private var guidedCancelListener: CallOutReadyListener? = null
    @Inject
    lateinit var callOutListProvider: CallOutListProvider
    @Inject
    lateinit var callOutHelper: ItemList
    @Inject
    lateinit var callOutRepo: CallOutRepository
    @Inject
    lateinit var profileRepo: ProfileService
    /**
     * These argument keys are read in onCreateView; a missing key counts as false.
     */
    private val showAddTeamOrMemberKey = "show_add_team_or_member"
    private val showInviteByLinkKey = "show_invite_by_link"
    private val disableInviteMembersKey = "disable_invite_members"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // BackKeyListener consumes every back key release, so back never reaches the default
        // dialog handling. The sheet closes only while solveDor is null.
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    override fun onConfirmed(requestCode: Int) {
        // 36 is the request code put into the confirmation dialog's bundle below, so only that
        // dialog triggers the invite. Without a current call out, nothing happens.
        if (36 == requestCode) {
            solveDor?.let {
                viewModel.inviteToGroup(
                    it.callOut.groupName,
                )
            }
        }
    }

    /**
     * Declining leaves the guided call out on screen.
     */
    override fun onDeclined(requestCode: Int) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreen = true
        // The sheet's dependencies come from the screen component (the component injects only
        // BaseDialogFragments).
        val component = (requireActivity().application as Tallatia).getComponent()
        // Each provider's get() fills a field that onViewCreated later copies into the view model.
        // These fields must be set here, before onViewCreated runs.
        callOutListProvider = component.callOutListProvider.get()
        callOutHelper = component.callOutHelperProvider.get()
        callOutRepo = component.callOutRepositoryProvider.get()
        profileRepo = component.profileServiceProvider.get()

        // The view model is scoped to this fragment, so it survives configuration changes along
        // with the sheet.
        viewModel = ViewModelProvider(this).get(InviteMembersViewModel::class.java)
        setupModel(viewModel)
        // Both dispatchers are assigned before ViewModelInitializer.initialize is called.
        viewModel.backgroundDispatcher = Dispatchers.IO
        viewModel.mainDispatcher = Dispatchers.Main
        ViewModelInitializer.initialize(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetInviteMembersBinding.inflate(inflater, container, false)
        // The binding's own row listeners are set now, so the sheet's below replace them.
        binding.executePendingBindings()
        // The primary button shows only when the flag is true. Null arguments or an absent key
        // hide it.
        if (arguments != null && arguments!!.getBoolean(showAddTeamOrMemberKey, false)) {
            binding.primaryButton.visibility = View.VISIBLE
        } else {
            binding.primaryButton.visibility = View.GONE
        }
        // As the primary button, the link button shows only when its flag is set.
        if (arguments != null && arguments!!.getBoolean(showInviteByLinkKey, false)) {
            binding.inviteLinkButton.visibility = View.VISIBLE
        } else {
            binding.inviteLinkButton.visibility = View.GONE
        }

        // The tertiary button is only ever disabled here, never re-enabled, so without the flag it
        // keeps its layout state.
        if (arguments != null &&
            arguments!!.getBoolean(disableInviteMembersKey, false)
        ) {
            binding.tertiaryButton.isEnabled = false
        }


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.callOutListProvider = callOutListProvider
        viewModel.callOutHelper = callOutHelper
        viewModel.callOutRepo = callOutRepo
        viewModel.profileRepo = profileRepo
        // A shared mutable holder is passed to the click listeners so that they read the listener
        // when clicked. The parent fragment wins over the activity. If neither implements
        // InviteMembersListener, the element stays null.
        val listenerRef = Ref.ObjectRef<InviteMembersListener>()
        (parentFragment as? InviteMembersListener)?.let {
            listenerRef.element = it
        }?: (activity as? InviteMembersListener)?.let{
            listenerRef.element = it
        }

        if (parentFragment is CallOutReadyListener) {
            guidedCancelListener = parentFragment as CallOutReadyListener
        }

        // Set the click listeners
        binding.inviteLinkButton.setOnClickListener(
            FragmentClickListener(
                this,
                listenerRef,
                1
            )
        )
        // Type 0 in ClickDispatcher dismisses this sheet and then calls onDoneClicked through
        // listenerRef.
        binding.tertiaryButton.setOnClickListener(ClickDispatcher(this,0 , listenerRef))
        binding.primaryButton.setOnClickListener(SwitchingClickListener(this,4, listenerRef))

        // hide or show the loading indicator
        viewModel.flagStates.observe(viewLifecycleOwner, Observer { state: Boolean ->
            if (state) {
                // True shows the loading dialog and false hides it, so each show depends on a
                // later false to close it.
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
            Unit
        }
        )

        // show an error if any api calls fail
        viewModel.errors.observe(viewLifecycleOwner, Observer { errorResponse: ErrorResponse ->
            handleResult(errorResponse, NoticeType.ERROR, 0)
            Unit
        }
        )
        // reset the sequence in progress flag
        viewModel.sequenceReset.observe(
            viewLifecycleOwner,
            Observer { aVoid: Any? ->
                arguments?.putBoolean("key_is_sequence_in_progress", false)
                Unit
            }
        )
        // show guided call outs
        viewModel.showSolveDor
            .observe(
                viewLifecycleOwner,
                Observer { callOut: ItemGroup ->
                    // check if a guided call out is already in progress
                    if (!viewModel.solveDorInProgress) {
                        // The flag blocks a second call out while one is up. SolveDorCallback
                        // clears it in both canDismiss and onDismiss, so the next emission can
                        // show again.
                        viewModel.solveDorInProgress = true
                        val solveDorBuilder = SolveDor.Builder(requireContext())
                        solveDorBuilder.apply {
                            // The call out is anchored to the invite link button, and its layout
                            // values come from the ItemGroup's extension getters.
                            this.anchorView = binding.inviteLinkButton
                            this.gravity = callOut.getGravity()
                            this.margin = callOut.getStepIndex()
                            this.overlayMargin =
                                callOut.getHighlightPadding(resources)
                            this.verticalOffset = callOut.getAnchorMargin(resources)
                            setCallOut(callOut)
                            // On dismissal, canDismiss removes this call out from the view model's
                            // list and always allows the dismiss. onDismiss then nulls solveDor,
                            // which lets the back key close the sheet again.
                            this.setDismissListener(SolveDorCallback(this@InviteMembersBottomSheet, callOut))
                            // The primary action posts showCancelTutorial, which opens the
                            // confirmation dialog built below.
                            this.setClickListeners(
                                SolveDorActionListener(this@InviteMembersBottomSheet)
                            )
                        }
                        // The call out is kept in solveDor so that BackKeyListener, onConfirmed,
                        // dismissSolveDor and onDestroyView can reach it.
                        solveDor = solveDorBuilder.build()

                        solveDor?.show()
                        Logger2.d("Guided CallOuts Logging: Guided CallOut in InviteMembersBottomSheet is shown!")
                    } else {
                        Logger2.d("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in InviteMembersBottomSheet")
                    }
                }
            )

        // show the cancel tutorial confirmation
        viewModel.showCancelTutorial
            .observe(
                viewLifecycleOwner,
                Observer { aVoid: Any? ->
                    val message = resources.getString(R.string.label_guided_call_out_cancel_tutorial)
                    val positiveButtonText = getString(R.string.label_guided_call_out_cancel)
                    val negativeButtonText = getString(R.string.label_guided_call_out_resume_tutorial)
                    val description = getString(R.string.label_cancel_tutorial_dialog_description)
                    val cancelTutorialConfirmDialogData = ConfirmDialogData()
                    cancelTutorialConfirmDialogData.title = message
                    cancelTutorialConfirmDialogData.header = ""
                    cancelTutorialConfirmDialogData.message = description
                    cancelTutorialConfirmDialogData.footerText = ""
                    cancelTutorialConfirmDialogData.positiveButtonText = positiveButtonText
                    cancelTutorialConfirmDialogData.negativeButtonText = negativeButtonText
                    cancelTutorialConfirmDialogData.iconResId = -1
                    cancelTutorialConfirmDialogData.themeResId =
                        R.color.guided_call_out_cancel_tutorial_text_color

                    val cancelTutorialConfirmDialog = ConfirmationDialogFragment()
                    val cancelTutorialConfirmDialogBundle = Bundle()
                    cancelTutorialConfirmDialogBundle.putParcelable(
                        "ConfirmationData",
                        cancelTutorialConfirmDialogData
                    )
                    // onConfirmed checks this same code before inviting to the call out's group.
                    cancelTutorialConfirmDialogBundle.putInt("RequestCode", 36)
                    cancelTutorialConfirmDialog.arguments = cancelTutorialConfirmDialogBundle
                    // The dialog is shown with the parent's fragment manager rather than this
                    // sheet's child manager.
                    cancelTutorialConfirmDialog.show(
                        parentFragmentManager,
                        ConfirmationDialogFragment::class.java.name
                    )
                }
            )

        // dismiss the guided call out
        viewModel.dismissSolveDor
            .observe(
                viewLifecycleOwner,
                Observer { aVoid: Any? ->
                    solveDor?.run {
                        // Inside run, polling resumes before the call out is dismissed and before
                        // the parent fragment's CallOutReadyListener, if any, is notified.
                        resumePolling()
                        solveDor!!.dismiss()
                        guidedCancelListener?.onReady()
                    }
                }
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The call out is anchored to a button in this view, so it is dismissed when the view is
        // torn down. The null-safe call covers the case where none is showing.
        solveDor?.dismiss()
    }
}

/*
 * A contact-picking dialog that takes its dependencies from the application's component, inflates
 * a search layout and asks for the keyboard on the contact input 300 ms after start.
 * showSuggestions attaches a ContactAdapter with a drop-down sized to the dialog or the screen.
 * observeViewModel links a team view model's errors, progress, back, toast and warning events to
 * the dialog. Only one popup is kept at a time, and any that is left is dismissed with the view.
 */
package contacts.picker

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.PopupWindow
import app.alerts2.SecondaryActionClickListener
import app.avatar.PopupWindowListener
import app.comments.listeners.AvatarPopupWindow
import app.contacts3.ContactAdapter
import app.contacts3.ContactItem
import app.contacts3.ContactSuggestionHost
import app.databinding.UserSearchFragmentBinding
import app.di.AppComponent
import app.invalidation.ipc.CallbackRunnable
import app.notice.NoticeType
import app.organization2.OrganizationRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import logging.Logger2
import app.ui.util.isTabletDevice
import app.ui.util.onTextChanged
import app.util.DialogWindowUtils
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.base.MultiCallback
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import com.tallatia.tallatia.app.presentation.features.teams.add.BaseTeamViewModel
import java.util.concurrent.TimeUnit
import util.AppUtils

open class ContactPickerDialog :
    BaseDialogFragment(),
    PopupWindowListener,
    ContactSuggestionHost {

    /**
     * Bound to the layout's editText in onCreateView; reading it before then throws because it is
     * lateinit.
     */
    lateinit var input: ContactInputEditText
    lateinit var binding: UserSearchFragmentBinding

    /**
     * The one popup currently shown; showPopup and onPopupDisplayed replace it.
     */
    var popup: PopupWindow? = null

    lateinit var factory: OrganizationRepository

    /** The organization repository under the name the pickers use. */
    var organizationRepo: OrganizationRepository
        get() = factory
        set(value) {
            factory = value
        }

    /**
     * Returns a new empty set on every read, so anything added to it is not kept.
     */
    override val selectedContacts: HashSet<ContactItem>
        get() = HashSet()

    final override fun getThemeResId(): Int = R.style.Theme_App_ZentaVo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The casts throw ClassCastException if the application or its component is of another
        // type.
        val application = requireActivity().application as Tallatia
        val screenComponent = application.component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent

        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        factory = screenComponent.organizationRepositoryProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflater = LayoutInflater.from(requireContext())
        binding = UserSearchFragmentBinding.inflate(inflater, container, false)
        input = binding.contactInputLayout.editText
        input.setDelimiters("[ ,\n;]")
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any popup still open so it does not outlive the view.
        if (popup != null) {
            popup!!.dismiss()
        }
    }

    final override fun onStart() {
        super.onStart()

        // Hands the contact input to its callback after a short delay
        val operation = Completable.timer(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(mainScheduler)
            .observeOn(computationScheduler)
        // showKeyboardFor runs on computationScheduler once the timer fires; errors are only
        // logged, and the subscription is added to disposables.
        val observer = operation.subscribe(
            { showKeyboardFor(binding.contactInputLayout.editText) },
            { Logger2.logError(it) }
        )
        disposables.add(observer)

        // The tablet size is applied only when both the dialog and its window exist.
        if (dialog != null && dialog!!.window != null) {
            val context = requireContext()
            DialogWindowUtils.applyTabletDialogSize(context, dialog!!.window!!)
        }
    }

    /**
     * Always false, so no user name is accepted as an email here.
     */
    override fun isEmailAllowed(userName: String): Boolean {
        return false
    }

    /**
     * Sets a new adapter over contactList, then sizes the drop-down: for example, a 600 px width
     * and a 16 px margin give a 568 px drop-down, 16 px from the left and 2 dp down.
     */
    fun showSuggestions(contactList: ArrayList<ContactItem>) {
        val adapter = ContactAdapter(requireContext(), contactList, null)
        input.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        val paddingPixel = resources.getDimensionPixelOffset(R.dimen.fragment_comments_drop_down_edge_margin)
        val dialogWidth = if (resources.isTabletDevice()) DialogWindowUtils.getDialogWidth(requireContext()) else DialogWindowUtils.getScreenWidth(requireContext())
        input.setDropDownWidth(dialogWidth - paddingPixel * 2)
        input.setDropDownHorizontalOffset(paddingPixel)
        input.setDropDownVerticalOffset(AppUtils.dpToPx(2f))
    }

    open fun onContactsChanged() {
    }

    /**
     * Observers use viewLifecycleOwner, so call this only once the view exists, from onViewCreated
     * or later.
     */
    fun observeViewModel(viewModel: BaseTeamViewModel) {
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            showError(
                error
            )
        }
        viewModel.flagStates.observe(viewLifecycleOwner) { state: Boolean ->
            setProgressVisible(
                state
            )
        }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.toastEvent.observe(viewLifecycleOwner) {
            // Toast events post a CallbackRunnable to the UI thread; nothing runs while the
            // fragment has no activity.
            activity?.runOnUiThread(
                CallbackRunnable(
                    this,
                    2,
                    viewModel
                )
            )
        }
        viewModel.teamEvent.observe(viewLifecycleOwner) { item ->
            showMessage(
                item.error, NoticeType.WARNING,
                item.errorCode
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(SecondaryActionClickListener(22, this))
        input.listener = this

        binding.toolbar.setOnMenuItemClickListener(MultiCallback(16, this))

        // The add item is enabled only when the text has non-whitespace characters: "  " disables
        // it, while " a" enables it.
        input.onTextChanged {
            binding.toolbar.getMenu().findItem(R.id.add).setEnabled(it.trim().length > 0)
        }
    }

    /**
     * By default no clickable spans, span or avatar menu are created for contacts.
     */
    override fun getSpansForContact(index: Int, contact: ContactItem): List<ClickableSpan> {
        return ArrayList()
    }

    override fun createSpan(index: Int, contactData: String?): ClickableSpan? {
        return null
    }

    override fun createContactMenu(contact: ContactItem, popupWindowContent: View): AvatarPopupWindow? {
        return null
    }

    final override fun clearSelection() {
    }

    /**
     * Both popup callbacks dismiss the old popup before storing the new one, which may be null.
     */
    final override fun showPopup(instance: PopupWindow?) {
        if (popup != null) {
            popup!!.dismiss()
        }

        popup = instance
    }

    final override fun onPopupDisplayed(instance: PopupWindow?) {
        if (popup != null) {
            popup!!.dismiss()
        }

        popup = instance
    }
}

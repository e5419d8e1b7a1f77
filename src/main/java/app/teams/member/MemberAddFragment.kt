/*
 * Runs a contact-picker dialog for adding members to a team. onCreate pulls repositories from the
 * application's dependency component, builds a MemberAddViewModel and a UserSearchViewModel, and
 * makes the member view model receive the search results. The view then routes typed input to the
 * search view model, while the selected contacts live in the member view model. Edits go through
 * onContactsChanged, which saves only when every entry is valid. Team updates are passed on to the
 * parent fragment, which must implement MemberAddListener, and onCreate must run before the view
 * methods use the lateinit fields.
 */
package app.teams.member

import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.add.member.MemberAddViewModel
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import app.callbacks3.UserDataSource
import app.comments.listeners.AvatarPopupWindow
import app.comments.listeners.CustomMemberPopup
import app.comments.listeners.MemberPopupBase
import app.contacts3.ContactItem
import app.di.AppComponent
import app.teams.TeamRepo
import app.ui.spans.CustomMessageMemberSpan
import app.ui.spans.MemberSpan
import app.ui.spans.UsernamePopupSpan
import contacts.picker.ContactPickerDialog
import util.AppUtils
import workspace.model.Workspace

class MemberAddFragment : ContactPickerDialog() {

	lateinit var viewModel: MemberAddViewModel
	lateinit var userSearchViewModel: UserSearchViewModel
	lateinit var teamRepo: TeamRepo
	lateinit var userRepo: UserDataSource
	/**
	 * Set from the parent fragment in onCreate. Creating this fragment outside a parent that
	 * implements MemberAddListener fails there.
	 */
	lateinit var memberAddListener: MemberAddListener

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The application is cast to Tallatia and its component to ScreenComponent; any other setup
		// throws ClassCastException here.
		val component = (requireActivity().application as Tallatia)
			.component as AppComponent.ScreenComponent

		val appComponent = component.appComponent

		viewModelFactory = appComponent.userProvider.get()

		val sessionManager = appComponent.sessionManagerProvider.get()
		analyticsTracker = appComponent.accountRepositoryProvider.get()
		organizationRepo = component.organizationProvider()
		teamRepo = component.teamsProvider()
		userRepo = component.getUserDataSource()

		viewModel = ViewModelProvider(this)[MemberAddViewModel::class.java]

		// Registered as a lifecycle observer so the view model receives this fragment's lifecycle
		// events.
		lifecycle.addObserver(viewModel)
		setDispatchers(viewModel)
		viewModel.teamRepository = organizationRepo
		viewModel.teamRepo = teamRepo


		userSearchViewModel = ViewModelProvider(this)[UserSearchViewModel::class.java]
		userSearchViewModel.userSearchRepo = userRepo
		lifecycle.addObserver(userSearchViewModel)
		setDispatchers(userSearchViewModel)

		userSearchViewModel.apply {
			contextKey = "mention"
			// Search results go to the member view model rather than to this fragment.
			resultsListener = viewModel
			// the folder itself if it is an organization root, else its nearest organization root ancestor
			val folder = viewModel.folder
			// A null folder gives null and an organization root gives itself. Otherwise it is the
			// first ancestor marked as a root, or null if the ancestors are null or none is a
			// root.
			val org: Folder2? = if (folder == null || folder.isOrganizationRoot)
				folder
			else
				folder.ancestors?.firstOrNull { it.isOrganizationRoot }
			currentUser = org
			currentUserToken = viewModel.folder?.organizationToken
		}
		// requireParentFragment throws if the fragment has no parent, and the cast throws if that
		// parent does not implement MemberAddListener.
		memberAddListener = requireParentFragment() as MemberAddListener
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		input.apply {
			supportsKnownUserNames = false
			setSupportsUsername(true)
		}

		// Text typed in the contact input is handed to the search view model.
		binding.contactInputLayout.listener = userSearchViewModel
		binding.userSearchState = MemberAddLabels(requireContext())
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dismissed so that an open popup does not outlive the view it was shown from.
		popup?.dismiss()
	}

	/**
	 * The selection is read from the view model, so it persists as long as the view model does.
	 */
	override val selectedContacts: HashSet<ContactItem> get() {
		return viewModel.selectedContactSet
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		input.apply {
			getIdentifiersList().add("@")
		}
		// Shows the contacts already selected in the view model once the view exists.
		showSuggestions(viewModel.selectedContacts)
		observeViewModel(viewModel)
		viewModel.teamUpdateEvent.observe(viewLifecycleOwner) {
			memberAddListener.onTeamChanged(team = it)
		}


	}

	override fun isEmailAllowed(userName: String): Boolean {
		return viewModel.selectedContactSet.any {
			("@" + it.email).equals(userName, ignoreCase = true)
		}
	}

	/**
	 * An email-shaped name gets the "use usernames" message. Any other name, or null, gets the
	 * outside-organization message.
	 */
	override fun createSpan(start: Int, username: String?): ClickableSpan {
		// check if user has tried to use email address
		return if (username != null && Patterns.EMAIL_ADDRESS.matcher(username)
				.matches()
		) UsernamePopupSpan(
			start,
			getString(R.string.label_use_usernames_not_email_addresses)
		) else UsernamePopupSpan(start, getString(R.string.label_outside_organization))
	}

	/**
	 * Only Member contacts get a span, so any other contact yields an empty list. Owners get the
	 * invalid colour and the owner message, because they cannot be added to a team.
	 */
	override fun getSpansForContact(
		index: Int,
		contact: ContactItem
	): List<ClickableSpan> {
		val spans = mutableListOf<ClickableSpan>()
		if (contact is Member) {
			if (contact.isOwner) {
				spans += CustomMessageMemberSpan(
					color = input.defaultInvalidColor,
					member = contact,
					listener = this,
					customMessage = getString(R.string.label_cannot_add_organization_owner_to_team)
				)

			} else {
				spans += MemberSpan(index, this, contact)
			}

		}
		return spans
	}

	/**
	 * Saves the valid contacts only when no invalid popups remain. Otherwise it shows an error and
	 * saves nothing.
	 */
	override fun onContactsChanged() {
		if (!input.hasValidPopups()) {
			viewModel.onSave(input.getValidContacts())
		} else showError(
			AppUtils.createLinkItem(getString(R.string.label_error_invalid_usernames))
		)

	}

	/**
	 * Owners get a popup with the owner message. Other members get the plain popup, and contacts
	 * that are not Members get none.
	 */
	override fun createContactMenu(contact: ContactItem, popupWindowContent: View): AvatarPopupWindow? {
		if (contact is Member) {
			return if (contact.isOwner) {
				val message = getString(R.string.label_cannot_add_organization_owner_to_team)
				CustomMemberPopup(
					contentView = popupWindowContent,
					member = contact,
					customMessage = message,
				)
			} else {
				MemberPopupBase(
					contentView = popupWindowContent,

					member = contact
				)
			}
		}
		return null
	}

	companion object {
		/** The member picker for [team], a team of [folder]'s organization. */
		fun newInstance(folder: Folder2, team: Workspace): MemberAddFragment {
			val fragment = MemberAddFragment()
			// Passed as arguments, which the fragment keeps when it is recreated.
			fragment.arguments = Bundle().apply {
				putParcelable("key_parcel_folder", folder)
				putParcelable("parcel_team", team)
			}
			return fragment
		}
	}
}

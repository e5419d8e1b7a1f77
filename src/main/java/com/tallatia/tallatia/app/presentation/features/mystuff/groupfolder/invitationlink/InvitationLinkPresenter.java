/*
 * Presenter for a shared folder's invitation-link screen. It holds the current invitation, two
 * folder references and a role string, and turns view actions into link creation, role updates and
 * delayed callout display. Each Rx subscriber runs on subscribeScheduler, reports on
 * observeScheduler and is registered with addViewDisposable. Without an invitation, share, copy
 * and role change all go through createInvitationLink, whose response is handled by
 * InvitationLinkCountObserver; an existing invitation is updated through
 * InvitationLinkLoadObserver. Every share, copy or create event is logged to the same three
 * trackers in a fixed order.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitationlink;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Invitation;
import com.tallatia.tallatia.mystuff.data.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;
import app.errors.ErrorCallback;
import app.callouts.CallOutListProvider;
import api.errors.ErrorResponse;
import app.zentavo.ZentaVoRepo;
import app.invitationlink.InvitationLinkContract;
import app.invitationlink.InvitationLinkCountObserver;
import app.invitationlink.InvitationLinkLoadObserver;
import app.invitationlink.InvitationLinkView;
import observers.ActionObserver;
import app.organization2.OrganizationRepository;
import io.reactivex.Observable;
import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.Workspace;
import callout.CallOutRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.callbacks3.SettingsStore;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;
import app.models.User;
import util.AppUtils;
import app.wrapper.ModelWrapper;

public class InvitationLinkPresenter
		extends BasePresenter<InvitationLinkView>
		implements InvitationLinkContract
{
	public final ZentaVoRepo linkService;
	public final ModelWrapper preferences;
	public final OrganizationRepository folderRepository;
	public final AnalyticsTracker analytics;
	public final FacebookTracker primaryTracker;
	public final AppsFlyerTracker secondaryTracker;
	public final CallOutListProvider experiments;
	public final ItemList permissionsStore;
	public final CallOutRepository permissionApi;
	public final SettingsStore settingsStore;

	/**
	 * Null until setSelectedItem sets it; while it is null, showEmptyState, refreshList and
	 * showMessage create a link instead of reusing this one.
	 */
	public Invitation invitationLink;
	/**
	 * folder is set by showFolder and feeds every link request, and createInvitationLink does
	 * nothing while it is null; pendingFolder is set by setFolder and only handed back by
	 * getFolder.
	 */
	public Folder2 folder, pendingFolder;
	/**
	 * Set by setShareEnabled and reported by isOwner; dismiss and removeInvitation reset it to
	 * false.
	 */
	public boolean busy = false;
	/**
	 * Written by setLoading and cleared by dismiss.
	 */
	public boolean permissionsChanged = false;
	/**
	 * Role sent when a link is created. onResume replaces it with the invitation's title,
	 * showMessage with the chosen text, and createInvitationLink with "viewer" for
	 * organization-managed folders.
	 */
	public String role = "editor";
	
	public InvitationLinkPresenter(@NonNull ZentaVoRepo linkService,
								   @NonNull OrganizationRepository folderRepository,
								   @NonNull ModelWrapper preferences,
								   @NonNull AnalyticsTracker analytics,
								   @NonNull FacebookTracker primaryTracker,
								   @NonNull AppsFlyerTracker secondaryTracker,
								   @NonNull CallOutListProvider experiments,
								   @NonNull ItemList permissionsStore,
								   @NonNull CallOutRepository permissionApi,
								   @NonNull SettingsStore settingsStore)
	{
		super();
		this.linkService = linkService;
		this.folderRepository = folderRepository;
		this.preferences = preferences;
		this.analytics = analytics;
		this.primaryTracker = primaryTracker;
		this.secondaryTracker = secondaryTracker;
		this.experiments = experiments;
		this.permissionsStore = permissionsStore;
		this.permissionApi = permissionApi;
		this.settingsStore = settingsStore;
	}

	@Override
	public final void setSelectedItem(Invitation transfer)
	{
		this.invitationLink = transfer;
	}

	@Override
	public final void setFolder(Folder2 f)
	{
		this.pendingFolder = f;
	}

	@Override
	public final void openShareSheet()
	{
		view.showShareSheet();
	}

	@Override
	public final void onRefresh()
	{
		view.onCancel();
	}

	@Override
	public final void dismiss()
	{
		// Clears both flags and the permissions store before the view is reset and closed.
		busy = false;
		permissionsChanged = false;
		permissionsStore.clearItems();
		view.resetViews();
		view.close();
	}

	@Override
	public final void removeInvitation(ItemGroup group)
	{
		// The group is removed by identifier; only the two link-related identifiers below trigger
		// a follow-up callout refresh.
		String name = group.getIdentifier();
		permissionsStore.removeById(name);
		busy = false;
		if (group.getIdentifier().equals("invite_friends_with_link_permissions_mobile") ||
			group.getIdentifier().equals("invite_friends_with_link_create_link_mobile"))
			fetchInvitePermissions();
	}

	@Override
	public final Invitation getSelectedItem()
	{
		return invitationLink;
	}

	@Override
	public final void addInvitation(@NonNull ItemGroup group)
	{
		applyPermissions(group);
	}

	public final void fetchInvitePermissions() {
		// Waits 50 ms on the computation scheduler, then has the view refresh its callouts on
		// observeScheduler.
		ActionObserver observer = new ActionObserver(() -> view.refreshCallOuts());
		Observable
				.timer(50, TimeUnit.MILLISECONDS, Schedulers.computation())
				.subscribeOn(delayScheduler)
				.observeOn(observeScheduler)
				.subscribe(observer);
		addViewDisposable(observer);
	}

	public final void applyPermissions(@NonNull ItemGroup group)
	{
		// Same delay pattern as fetchInvitePermissions but 500 ms, delivered on the Android main
		// thread, and shows the given callout group.
		ActionObserver observer = new ActionObserver(() -> view.showCallOut(group));
		Observable
				.timer(500, TimeUnit.MILLISECONDS, Schedulers.computation())
				.subscribeOn(subscribeScheduler)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);
		addViewDisposable(observer);
	}

	@Override
	public final void setShareEnabled(boolean enabled)
	{
		this.busy = enabled;
	}

	@Override
	public final void setTitle(@NonNull final String title)
	{
		view.showLoading();
		// Each request gets a freshly generated id from AppUtils.generateUniqueFileName.
		String folderId = AppUtils.generateUniqueFileName();
		ErrorCallback<Result> callback = new ErrorCallback<Result>()
		{
			@Override
			public void onComplete()
			{
			}

			@Override
			public void onSuccess(@NonNull Result resultData)
			{
				view.hideLoading();
				dismiss();
			}

			@Override
			public void onError(ErrorResponse errorResponse)
			{
				view.hideLoading();
				view.showError(errorResponse);
			}
		};
		// Success hides loading and runs dismiss, which closes the view; an error hides loading
		// and leaves the screen open with the error shown.
		permissionApi.dismissCallOutGroup(title, folderId)
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe(callback);
		addViewDisposable(callback);
	}

	@Override
	public final void onBack()
	{
		// This is the same store onResume searches for the "invite_permissions_r25" group.
		preferences.model.clearItems();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Example: an invitation titled "viewer" sets role to "viewer" and shows it; with no
		// invitation the current role, "editor" at first, is shown.
		if (invitationLink != null)
		{
			role = invitationLink.getTitle();
			view.showLink(invitationLink.getTitle());
		}
		else
		{
			view.showLink(role);
		}
		// A stored group is shown after 500 ms; without one, callouts are refreshed after 50 ms.
		ItemGroup group = preferences.model.findById("invite_permissions_r25");
		if (group != null)
			applyPermissions(group);
		else
			fetchInvitePermissions();
	}

	@Override
	public final void setLoading(boolean loading)
	{
		this.permissionsChanged = loading;
	}

	@Override
	public final Folder2 getParentFolder()
	{
		return folder;
	}

	@Override
	public final void showEmptyState()
	{
		analytics.logSimpleEvent("gf_link_share");
		primaryTracker.logEvent("gf_link_share");
		secondaryTracker.logEvent("gf_link_share");
		// Creates a link with owner false and allowAnyoneToShare true; an existing link's accept
		// URL is shown as a member link.
		if (invitationLink == null)
		{
			createInvitationLink(false, true);
		}
		else
		{
			view.showMemberLink(this.invitationLink.getOpenLinkAcceptUrl());
		}
	}

	@Override
	public final void refreshList()
	{
		analytics.logSimpleEvent("gf_link_copy");
		primaryTracker.logEvent("gf_link_copy");
		secondaryTracker.logEvent("gf_link_copy");
		// Creates a link with owner true and allowAnyoneToShare false; an existing link's accept
		// URL is shown as an owner link.
		if (invitationLink == null)
		{
			createInvitationLink(true, false);
		}
		else
		{
			view.showOwnerLink(this.invitationLink.getOpenLinkAcceptUrl());
		}
	}

	@Override
	public final void onCreate()
	{
		super.onCreate();
		// All three handlers have empty bodies, so nothing on this screen changes with the profile
		// result.
		ErrorCallback<User> callback = new ErrorCallback<User>()
		{
			@Override
			public void onComplete()
			{
			}

			@Override
			public void onSuccess(User user)
			{
			}

			@Override
			public void onError(ErrorResponse errorResponse)
			{

			}
		};
		settingsStore.fetchUserProfile()
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe(callback);
		addViewDisposable(callback);
	}

	@Override
	public final void showFolder(Folder2 folder)
	{
		this.folder = folder;
	}

	@Override
	public final Folder2 getFolder()
	{
		return pendingFolder;
	}

	@Override
	public final void showMessage(String text)
	{
		// The role is stored first, so a link created below already carries the new role, with
		// both flags false.
		this.role = text;
		if (invitationLink == null)
		{
			createInvitationLink(false, false);
		}
		else
		{
			view.showLink(text);
			boolean allowAnyoneToShare = this.invitationLink.isAllowAnyoneToShare();
			// The update is sent only once a folder is set. The copy keeps the current token,
			// accept URL and share flag and changes only the role.
			if (invitationLink != null && folder != null)
			{
				Invitation invitation = new Invitation();
				invitation.setToken(invitationLink.getToken());
				invitation.setRole(role);
				invitation.setOpenLinkAcceptUrl(invitationLink.getOpenLinkAcceptUrl());
				invitation.setAllowAnyoneToShare(allowAnyoneToShare);
				ArrayList<Invitation> invitations = new ArrayList<Invitation>();
				invitations.add(invitation);
				String folderId = AppUtils.generateUniqueFileName();
				// The request passes the one-element invitations list between two empty lists,
				// labelled "Update invitation".
				InvitationLinkLoadObserver observer = new InvitationLinkLoadObserver(this, invitation);
				((Observable<ApiResponse>) linkService.observeSearch(folder.getToken(), new ArrayList<>(), invitations, new ArrayList<>(), "Update invitation", folderId))
						.subscribeOn(subscribeScheduler)
						.observeOn(observeScheduler)
						.subscribe(observer);
				addViewDisposable(observer);
			}
		}
	}

	@Override
	public final boolean isOwner()
	{
		return busy;
	}

	@Override
	public final String getLinkText()
	{
		return role;
	}

	public final void createInvitationLink(boolean owner, boolean allowAnyoneToShare)
	{
		// Nothing is logged and no loading is shown when no folder is set. owner and
		// allowAnyoneToShare are only passed on to InvitationLinkCountObserver.
		if (folder == null) return;
		analytics.logSimpleEvent("gf_link_create");
		primaryTracker.logEvent("gf_link_create");
		secondaryTracker.logEvent("gf_link_create");
		// Example: role "editor" becomes "viewer" before the request and stays "viewer"
		// afterwards.
		if (folder.isManagedByOrganization())
			role = "viewer";
		view.showLoading();
		String folderId = AppUtils.generateUniqueFileName();
		InvitationLinkCountObserver observer = new InvitationLinkCountObserver(this, owner, allowAnyoneToShare);
		((Observable<Workspace>) linkService.observeFolderMembers(folder.getToken(), role, folderId))
				.subscribeOn(subscribeScheduler)
				.observeOn(observeScheduler)
				.subscribe(observer);
		addViewDisposable(observer);
	}
}

/*
 * Holds three member-filter selections plus an organization flag for a filter dialog, and keeps
 * them across process death through the SavedStateHandle. The constructor restores each selection
 * from the handle by enum constant name. onPaused writes the three selections back as names.
 * onResume republishes each selection's integer value through its SingleLiveEvent so the view can
 * reselect it. Each selection keeps its ALL default until its key is present in the handle.
 */
package com.tallatia.tallatia.app.presentation.features.members.filters;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

import app.soldabex.AccessLevel;
import app.soldabex.InvitePermission;
import app.soldabex.InviteStatus;

public class SoldaBexViewModel extends BaseMVVMViewModel {

    @NonNull
    public final SavedStateHandle savedStateHandle;

    /**
     * Restored from the handle only in the constructor, and false when the parcelOrgMemberFilter
     * key is absent.
     */
    public boolean orgMemberFilter;
    public AccessLevel editingFilter = AccessLevel.ALL;
    public InvitePermission invitingFilter = InvitePermission.ALL;
    public InviteStatus invitationsFilter = InviteStatus.ALL;
    /**
     * Each event carries getValue() of the matching selection rather than the enum itself, so
     * observers receive a plain integer on every resume.
     */
    public final SingleLiveEvent<Integer> editingFilterValue = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> invitingFilterValue = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> invitationsFilterValue = new SingleLiveEvent<>();

    public SoldaBexViewModel(@NonNull SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;

        if (savedStateHandle.contains("parcelOrgMemberFilter")) {
            orgMemberFilter = savedStateHandle.get("parcelOrgMemberFilter");
        }
        // valueOf matches the stored string exactly against constant names. A name written by
        // onPaused round-trips, while a string that matches no constant throws
        // IllegalArgumentException.
        if (savedStateHandle.contains("parcelEditingFilter")) {
            editingFilter =
                    AccessLevel.valueOf(savedStateHandle.get("parcelEditingFilter"));
        }
        if (savedStateHandle.contains("parcelInvitingFilter")) {
            invitingFilter =
                    InvitePermission.valueOf(savedStateHandle.get("parcelInvitingFilter"));
        }
        if (savedStateHandle.contains("parcelInvitationsFilter")) {
            invitationsFilter =
                    InviteStatus.valueOf(savedStateHandle.get("parcelInvitationsFilter"));
        }
    }


    /**
     * True when the dialog filters an organization's members (set from its arguments).
     */
    public boolean isOrg() {
        return orgMemberFilter;
    }

    @Override
    public final void onPaused() {
        // Storing name() keeps each saved value a plain String, which is the form the
        // constructor's valueOf calls expect.
        savedStateHandle.set("parcelEditingFilter", editingFilter.name());
        savedStateHandle.set("parcelInvitingFilter", invitingFilter.name());
        savedStateHandle.set("parcelInvitationsFilter", invitationsFilter.name());
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        editingFilterValue.setValue(editingFilter.getValue());
        invitingFilterValue.setValue(invitingFilter.getValue());
        invitationsFilterValue.setValue(invitationsFilter.getValue());
    }

}

/*
 * Backs the screen shown after a roll is created. The constructor restores the roll and the
 * guided-sequence flag from the SavedStateHandle. onCreate fetches the user profile on
 * ioScheduler, observed on computationScheduler. On success it stores currentUser and fires
 * profileCheckEvent when the profile is incomplete or lacks a username; on failure it sets errors.
 * onResume sends the roll's image info and warnings to observers through SingleLiveEvent fields.
 * userApi must be set before onCreate, roll must be non-null by onResume, and preferenceStore is
 * needed only during a guided sequence.
 */
package com.tallatia.tallatia.app.presentation.features.rolls;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import api.errors.ErrorItem;
import api.errors.ErrorResponse;

import logging.Logger2;

import java.util.List;

import io.reactivex.Observable;

import app.profile.ProfileService;

import util.AppUtils;

import app.models.User;

public class RollCreateSuccessViewModel extends BaseMVVMViewModel {
    public User currentUser;
    public ProfileService userApi;
    public final SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    /** Whether the success dialog lists all of the roll's warnings; toggled by the "more errors" text. */
    public boolean showAllErrors;
    public final SingleLiveEvent<Boolean> showAllErrorsEvent = new SingleLiveEvent<>();
    /** The roll's url to share, sent by the share button. */
    public final SingleLiveEvent<String> shareUrlEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<ImageInfo> rollEvent;
    public final SingleLiveEvent<Boolean> flagEvent;
    public final SingleLiveEvent<ErrorItem> itemEvent;
    public final SingleLiveEvent<ImageInfo> updatedRollEvent;
    public final SingleLiveEvent<Void> profileCheckEvent;
    public final SingleLiveEvent<ItemGroup> websiteDoneEvent;

    public Wrap roll;
    public ItemList preferenceStore;
    public boolean useUpdated = false, guidedSequence, unused, pending;
    /** True while the guided call-out popup is up; cleared when the guided sequence is left. */
    public boolean popupActive;

    public RollCreateSuccessViewModel(SavedStateHandle savedInstanceState) {
        super();
        rollEvent = new SingleLiveEvent<>();
        flagEvent = new SingleLiveEvent<>();
        itemEvent = new SingleLiveEvent<>();
        updatedRollEvent = new SingleLiveEvent<>();
        profileCheckEvent = new SingleLiveEvent<>();
        websiteDoneEvent = new SingleLiveEvent<>();

        // Without saved state, roll stays null and guidedSequence stays false until set directly.
        if (savedInstanceState != null) {
            roll = savedInstanceState.get("key_parcel_wrap");
            guidedSequence = savedInstanceState.get("is_guided_sequence_in_progress");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger2.debug("UpdateUserProfile: fetchUser in roll create");
        // A new id is generated for this profile request.
        String uniqueId = AppUtils.generateUniqueFileName();

        Observable myPagePileSingle = userApi.observeProfile(uniqueId, "Get Profile")
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler);

        ErrorCallback<User> callback = new ErrorCallback<User>() {
            @Override
            public final void onStart() {}

            @Override
            public final void onSuccess(User user) {
                currentUser = user;

                // Either condition alone is enough; for a Void event the value sent is null.
                if (currentUser.isProfileIncomplete() || currentUser.isUsernameMissing()) {
                    profileCheckEvent.setValue(null);
                }
            }

            @Override
            public final void onError(ErrorResponse errorResponse) {
                errors.setValue(errorResponse);
            }
        };

        myPagePileSingle.subscribe(callback);
        addClearDisposable(callback);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // useUpdated decides which event gets the roll's image info, and only one of the two fires
        // per resume.
        if (useUpdated) {
            // roll is read through its MyStuffItem type to get the image info.
            final MyStuffItem updatedItem = roll;
            updatedRollEvent.setValue(updatedItem.getImageInfo());
        } else {
            final MyStuffItem item = roll;
            rollEvent.setValue(item.getImageInfo());
        }

        // Warnings are sent only when there are at least two and
        // AppUtils.hasEnabledEntryDeprecated accepts the warning info.
        if (hasMultipleItems()) {
            final List<ErrorItem> errorItems = roll.getWarningInfo().getErrorList();
            // Starts at 1, so the first warning is never sent. With three warnings, indexes 1 and
            // 2 are emitted, one setValue each.
            int index = 1;
            while (index < errorItems.size()) {
                final ErrorItem errorItem = errorItems.get(index);
                itemEvent.setValue(errorItem);
                index++;
            }
        }

        // In a guided sequence the website-done item is posted only if the preference store holds
        // it; postValue hands delivery to the main thread.
        if (guidedSequence) {
            ItemGroup item = preferenceStore.findById("website_creation_done");
            if (item != null) {
                websiteDoneEvent.postValue(item);
            }
        }
    }

    @Override
    public final void onPaused() {
    }

    /**
     * A null warning info or error list gives false. Otherwise it needs more than one warning and
     * the helper's approval.
     */
    public final boolean hasMultipleItems() {
        ErrorResponse warningInfo = roll.getWarningInfo();
        if (warningInfo == null || warningInfo.getErrorList() == null) {
            return false;
        }

        return warningInfo.getErrorList().size() > 1 && AppUtils.hasEnabledEntryDeprecated(warningInfo);
    }

    /**
     * Same checks as hasMultipleItems with a lower threshold, so a list of exactly one warning
     * passes here but fails there.
     */
    public final boolean hasItems() {
        ErrorResponse warningInfo = roll.getWarningInfo();
        return warningInfo != null &&
                warningInfo.getErrorList() != null &&
                warningInfo.getErrorList().size() > 0 && AppUtils.hasEnabledEntryDeprecated(warningInfo);
    }
}

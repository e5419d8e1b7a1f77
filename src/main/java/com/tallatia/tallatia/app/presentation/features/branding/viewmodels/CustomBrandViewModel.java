/*
 * Edits one brand for a user or an organization, keeping the brand and the user in
 * SavedStateHandle so they survive recreation. The constructor restores them and picks brandMode,
 * which onResume turns into one of three screen events. Saving goes through onSaveClick, which
 * creates a brand that has no id or updates an existing one. Each repository call raises
 * flagStates while it runs and clears it on success or error, routing any ErrorResponse to errors.
 * Required confirmations in a reply are reported through createdEvent or updatedEvent.
 */
package com.tallatia.tallatia.app.presentation.features.branding.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.data.models.Confirmation;
import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

import app.account.AccountSelection;
import app.brands.BrandRepository;
import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.organization.OrganizationInfo;
import io.reactivex.Observable;
import app.models.User;
import util.AppUtils;

public class CustomBrandViewModel extends BaseMVVMViewModel
{
    public BrandRepository brandRepo;

    public final SavedStateHandle savedState;

    /**
     * onResume maps 0 to customEvent, 1 to presetEvent and 2 to inheritEvent. The constructor only
     * ever sets 0 or 1, so 2 is reached only if other code assigns it.
     */
    public int brandMode = 0;
    public final SingleLiveEvent<AccountSelection> inheritEvent       = new SingleLiveEvent<>();
    public final SingleLiveEvent<AccountSelection> customEvent        = new SingleLiveEvent<>();
    public final SingleLiveEvent<AccountSelection> presetEvent        = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> saveEvent        = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> emptyNameEvent   = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> resetEvent       = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> deleteEvent      = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> errorEvent       = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> loadingEvent  = new SingleLiveEvent<>();
    public final SingleLiveEvent<Confirmation> createdEvent   = new SingleLiveEvent<>();
    public final SingleLiveEvent<Confirmation> updatedEvent   = new SingleLiveEvent<>();
    /** The brand image was tapped: the screen opens the image picker (its choice comes back in onUriPicked). */
    public final SingleLiveEvent<Void> pickImageEvent = new SingleLiveEvent<>();

    public BrandingObject brand;
    public Confirmation selectedItem;
    public User parcelUser;
    public OrganizationInfo orgInfo;

    @Override
    public final void onPaused()
    {
        // These keys must match those read in the constructor. Otherwise a recreated view model
        // starts with a new blank brand and no user.
        savedState.set("key_parcel_user", parcelUser);
        savedState.set("Parcel_Brand", brand);
    }

    public CustomBrandViewModel(SavedStateHandle savedStateHandle)
    {
        savedState = savedStateHandle;

        // If the key is missing, the cast yields null and parcelUser stays null.
        parcelUser = (User) savedStateHandle.get("key_parcel_user");

        BrandingObject parcelBrand = (BrandingObject) savedStateHandle.get("Parcel_Brand");

        // A restored brand that reports itself valid opens in preset mode (1); a missing or
        // invalid one opens in custom mode (0).
        if (parcelBrand != null && parcelBrand.isValid())
        {
            brandMode = 1;
        }
        else
        {
            brandMode = 0;
        }

        // brand is kept non-null here so the save paths, onPaused and onResume can read it without
        // checks.
        brand = parcelBrand != null ? parcelBrand : new BrandingObject();

        // The instanceof check stops a value of another type under this key from being cast. If it
        // fails, orgInfo stays null and every request sends a null organization token.
        if (savedStateHandle.contains("parcel_org_info") && savedStateHandle.get("parcel_org_info") instanceof OrganizationInfo)
        {
            orgInfo = (OrganizationInfo) savedStateHandle.get("parcel_org_info");
        }
    }

    /**
     * Sends a name and description for the current brand id through updateBrandField. On success,
     * an enabled gate posts errorEvent. Otherwise the first required confirmation, if any, is kept
     * in selectedItem and posted through createdEvent. With neither, only flagStates is cleared.
     */
    public final void createBrand(String brandName, String brandDescription)
    {
        flagStates.postValue(true);
        // Without an organization a null token is passed, the same as in the other requests.
        Observable single = brandRepo.updateBrandField(orgInfo != null ? orgInfo.getToken() : null, brand.getId(), brandName, brandDescription, AppUtils.generateUniqueFileName())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler);
        ErrorCallback callback = new ErrorCallback()
        {
            @Override
            public final void onComplete()
            {
            }

            @Override
            public final void onSuccess(@NonNull Object o)
            {
                ConfirmationGate result = (ConfirmationGate) o;
                flagStates.postValue(false);

                if (result.enabled)
                {
                    errorEvent.postValue(null);
                }
                else if (AppUtils.isNotEmpty(result.getRequiredConfirmations()))
                {
                    selectedItem = (Confirmation) result.getRequiredConfirmations().get(0);
                    createdEvent.postValue(selectedItem);
                }
            }

            @Override
            public final void onError(ErrorResponse error)
            {
                flagStates.postValue(false);
                errors.postValue(error);
            }
        };
        single.subscribe(callback);
        addDisposable(callback);
    }

    /**
     * Stops early with saveEvent when the brand has neither an image url nor extra data. It also
     * stops with emptyNameEvent when the url is non-blank but not a valid url. Only when both
     * checks pass is the request sent.
     */
    public final void updateBrand(String brandName, String brandDescription)
    {
        if (AppUtils.isBlank(brand.getImageUrl()) && AppUtils.isBlank(brand.extraData))
        {
            saveEvent.postValue(null);
            return;
        }

        if (AppUtils.isNotBlank(brand.getUrl()) && !AppUtils.isValidUrl(brand.getUrl()))
        {
            emptyNameEvent.postValue(null);
            return;
        }

        flagStates.postValue(true);
        // Sends the name and description together with the brand's label, url and extra data
        // through deleteBrandWithImage.
        Observable single = brandRepo.deleteBrandWithImage(orgInfo != null ? orgInfo.getToken() : null, brand.getId(), brandName, brandDescription, brand.getLabel(), brand.getUrl(), brand.extraData, AppUtils.generateUniqueFileName())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler);
        ErrorCallback callback = new ErrorCallback()
        {
            @Override
            public final void onComplete()
            {
            }

            @Override
            public final void onSuccess(@NonNull Object o)
            {
                ConfirmationGate result = (ConfirmationGate) o;
                flagStates.postValue(false);

                // A reply with confirmations posts only the first one through updatedEvent; an
                // empty confirmation list posts errorEvent instead.
                if (AppUtils.isNotEmpty(result.getRequiredConfirmations()))
                {
                    Confirmation confirmationItem = (Confirmation) result.getRequiredConfirmations().get(0);
                    updatedEvent.postValue(confirmationItem);
                }
                else
                {
                    errorEvent.postValue(null);
                }
            }

            @Override
            public final void onError(ErrorResponse error)
            {
                flagStates.postValue(false);
                errors.postValue(error);
            }
        };
        single.subscribe(callback);
        addDisposable(callback);
    }

    /**
     * Saves the edited brand. A brand without an id yet is created (its picked image is uploaded
     * first); an existing one is updated with no confirmation answered yet.
     */
    public final void onSaveClick()
    {
        if (AppUtils.isBlank(brand.getId()))
        {
            createNewBrand();
        }
        else
        {
            updateBrand("", "");
        }
    }

    /**
     * Creates the brand from its label, url and picked image; errorEvent (the screen's saved-brand event) tells the
     * screen it was saved.
     */
    private void createNewBrand()
    {
        flagStates.postValue(true);
        // A brand with no picked image sends an empty string for imageUri rather than null.
        Observable<BrandingObject> single = brandRepo.createBrandWithImage(orgInfo != null ? orgInfo.getToken() : null, brand.getLabel(), brand.getUrl(), brand.imageUri != null ? brand.imageUri : "", AppUtils.generateUniqueFileName())
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler);
        ErrorCallback<BrandingObject> callback = new ErrorCallback<BrandingObject>()
        {
            @Override
            public final void onComplete()
            {
            }

            @Override
            public final void onSuccess(@NonNull BrandingObject created)
            {
                flagStates.postValue(false);
                // The returned brand replaces the local copy, so later saves, onPaused and
                // onResume work with the server's version.
                brand = created;
                errorEvent.postValue(null);
            }

            @Override
            public final void onError(ErrorResponse error)
            {
                flagStates.postValue(false);
                errors.postValue(error);
            }
        };
        single.subscribe(callback);
        addDisposable(callback);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume()
    {
        // Each case builds an AccountSelection from the default image and extra data. Only preset
        // mode passes the brand label; the others pass an empty string. A brandMode other than 0,
        // 1 or 2 posts nothing.
        switch (brandMode)
        {
            case 0:
            {
                AccountSelection select = new AccountSelection(brand.getDefaultImage(), brand.extraData, "");
                customEvent.postValue(select);
                break;
            }
            case 1:
            {
                AccountSelection select = new AccountSelection(brand.getDefaultImage(), brand.extraData, brand.getLabel());
                presetEvent.postValue(select);
                break;
            }
            case 2:
            {
                AccountSelection select = new AccountSelection(brand.getDefaultImage(), brand.extraData, "");
                inheritEvent.postValue(select);
                break;
            }
        }
    }
}

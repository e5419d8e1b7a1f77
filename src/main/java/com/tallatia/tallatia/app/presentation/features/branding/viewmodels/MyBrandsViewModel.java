/*
 * Lists the brands of a user or an organization and tells the screen how many there are. onCreate
 * fetches the user profile into parcelUser, and onResume reloads brandList through loadBrands
 * every time. The has* checks combine the user, orgInfo and the list size. parcelUser is written
 * to SavedStateHandle in onPaused and read back in the constructor, while orgInfo is only ever
 * read from the handle.
 */
package com.tallatia.tallatia.app.presentation.features.branding.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;

import app.brands.BrandRepository;
import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.organization.OrganizationInfo;
import io.reactivex.Observable;
import app.callbacks3.SettingsStore;
import app.models.User;
import util.AppUtils;

import java.util.ArrayList;

public class MyBrandsViewModel extends BaseMVVMViewModel
{
    public BrandRepository brandRepo;
    public SettingsStore myBrandsRepo;

    public final SingleLiveEvent<Void> loadedEvent    = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> refreshEvent   = new SingleLiveEvent<>();
    public final SingleLiveEvent<BrandingObject> brandEvent     = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> nameEvent    = new SingleLiveEvent<>();

    public ArrayList<BrandingObject> brandList = new ArrayList<>();
    public final SavedStateHandle savedState;
    public OrganizationInfo orgInfo;
    public User parcelUser;

    public MyBrandsViewModel(SavedStateHandle savedStateHandle)
    {
        savedState = savedStateHandle;

        if (savedStateHandle != null)
        {
            if (savedStateHandle.contains("parcel_org_info") && savedStateHandle.get("parcel_org_info") instanceof OrganizationInfo)
            {
                orgInfo = (OrganizationInfo) savedStateHandle.get("parcel_org_info");
            }
        }

        parcelUser = (User) savedStateHandle.get("key_parcel_user");
    }

    @Override
    public final void onPaused()
    {
        savedState.set("key_parcel_user", parcelUser);
    }

    /**
     * Because && binds tighter than ||, an orgInfo alone is enough. Without one, a user is needed
     * whose hasBranding is true.
     */
    public final boolean hasUser()
    {
        if (parcelUser != null && parcelUser.hasBranding() || orgInfo != null)
            return true;

        return false;
    }

    /**
     * Each count check first requires hasUser, so a loaded list is ignored when there is neither a
     * branded user nor an organization.
     */
    public final boolean hasBrands()
    {
        return hasUser() && AppUtils.isNotEmpty(brandList);
    }

    /**
     * Needs at least three brands. With exactly 2, hasSeveralBrands is true but this returns
     * false.
     */
    public final boolean hasMultipleBrands()
    {
        return hasUser() && AppUtils.isNotEmpty(brandList) && brandList.size() > 2;
    }

    public final boolean hasSeveralBrands()
    {
        return hasUser() && AppUtils.isNotEmpty(brandList) && brandList.size() > 1;
    }

    /**
     * On success brandList is replaced with the container's list and loadedEvent is posted. On
     * error the old list is kept and the error goes to errors.
     */
    public final void loadBrands()
    {
        flagStates.postValue(true);
        Observable single = brandRepo.getBrands(orgInfo != null ? orgInfo.getToken() : null, AppUtils.generateUniqueFileName())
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
                BrandingContainer result = (BrandingContainer) o;
                flagStates.postValue(false);
                brandList = result.getBrandingObjects();
                loadedEvent.postValue(null);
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
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate()
    {
        // A failed profile fetch is ignored and leaves any restored parcelUser as it was. A
        // success overwrites parcelUser without posting an event, so the has* checks only see the
        // change the next time they are called.
        Observable single = myBrandsRepo.fetchUserProfile()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler);
        ErrorCallback callback = new ErrorCallback()
        {
            @Override
            public final void onComplete()
            {
            }

            @Override
            public final void onSuccess(Object o)
            {
                parcelUser = (User) o;
            }

            @Override
            public final void onError(ErrorResponse error)
            {
            }
        };
        single.subscribe(callback);
        addDisposable(callback);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume()
    {
        // Runs on every resume, so returning to the screen always fetches the list again.
        loadBrands();
    }
}

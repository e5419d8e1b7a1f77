/*
 * Chooses the branding for the welvoVan folder. onResume either replays a cached brand list and
 * the current choice, or starts a load whose reply goes to WelvoVanLoadObserver; saveWelvoVan
 * sends the choice. The choice is held in inheritBrand and selectedBrand. When a reply needs
 * confirmation, the first one is kept in brandItem and its message is shown through
 * brandNameError, so the next saveWelvoVan resends its key and value. welvoVan must be set before
 * saveWelvoVan and before any onResume without a cache, because its token is read without a check.
 */
package com.tallatia.tallatia.app.presentation.features.branding.viewmodels;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.app.data.models.BrandingContainer;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.data.models.Confirmation;
import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import com.tallatia.tallatia.app.data.models.ImageFile;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.branding.WelvoVanLoadObserver;
import app.brands.BrandRepository;
import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import app.data.folder.ItemApi;
import io.reactivex.Observable;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WelvoVanViewModel extends BaseMVVMViewModel
{
    public BrandRepository brandRepo;
    public ItemApi welvoVanRepo;

    public final SingleLiveEvent<List<BrandingObject>> brandsEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> brandLoadedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> brandNameEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> brandEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<ImageFile> folderEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> folderNameEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Folder2> welvoVanEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> inheritEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> brandNameError = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> loadingFlag = new SingleLiveEvent<>();

    public Folder2 welvoVan;
    public BrandingContainer brandCache;
    public BrandingObject selectedBrand;
    public Confirmation brandItem;
    public final String defaultName = "tallatia";
    public final String noBrandingName = "No Branding";
    public boolean inheritBrand = false;
    public SpecialFoldersInfo brandInfo;

    @Override
    public final void onPaused()
    {

    }

    /**
     * Matches on id rather than name, ignoring case, and returns the first match or null. For
     * example, "TALLATIA" finds an item whose id is "tallatia". The list must hold only
     * BrandingObject items, none with a null id.
     */
    public static BrandingObject findBrandByName(String brandId, ArrayList list)
    {
        for (BrandingObject brandingObject : (ArrayList<BrandingObject>) list)
        {
            if (brandingObject.getId().equalsIgnoreCase(brandId)) return brandingObject;
        }

        return null;
    }

    public WelvoVanViewModel(SavedStateHandle savedStateHandle)
    {

    }

    /**
     * Sends the branding choice for welvoVan. A confirmation key and value are sent only when
     * brandItem holds an earlier required confirmation; otherwise both are empty strings.
     */
    public final void saveWelvoVan()
    {
        String returnKey = "";
        String returnValue = "";
        if (brandItem != null)
        {
            returnKey = brandItem.getConfirmationKey();
            returnValue = brandItem.getConfirmationValue();
        }

        String accountName = "custom";
        String accountToken = "";

        // The id values "tallatia" and "none" map to accounts of the same name, and any other id is
        // sent as a custom token. When inheritBrand is true, selectedBrand is not read, so it may
        // be null; when it is false, it must be non-null.
        if (!inheritBrand)
        {
            if (selectedBrand.getId().equalsIgnoreCase("tallatia"))
            {
                accountName = "tallatia";
            }
            else if (selectedBrand.getId().equalsIgnoreCase("none"))
            {
                accountName = "none";
            }
            else
            {
                accountName = "custom";
                // For an id of "b42" this sends the account "custom" with token "b42"; in the
                // "tallatia", "none" and inherit cases the token stays an empty string.
                accountToken = selectedBrand.getId();
            }
        }
        else
        {
            accountName = "inherit";
        }

        flagStates.postValue(true);
        // The arguments are, in order: confirmation key and value, folder token, account name,
        // custom token, and a freshly generated request name.
        Observable single = welvoVanRepo.watchUploads(returnKey, returnValue, welvoVan.getToken(), accountName, accountToken, AppUtils.generateUniqueFileName())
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
                Folder2 result = (Folder2) o;
                flagStates.postValue(false);
                // brandItem is cleared first, so a confirmation sent with this request is not
                // resent unless the reply asks for one again.
                brandItem = null;

                ConfirmationGate confirmationGate = result.inlineConfirmation;

                if (confirmationGate != null)
                {
                    // Only the first required confirmation is kept. The gate's list must hold at
                    // least one entry, since get(0) is called without a check.
                    brandItem = (Confirmation) confirmationGate.getRequiredConfirmations().get(0);
                    brandNameError.postValue(brandItem.getMessage());
                }
                else
                {
                    // When no confirmation is needed, the updated folder and a payload-free loaded
                    // signal are both posted.
                    welvoVanEvent.postValue(result);
                    brandLoadedEvent.postValue(null);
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

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume()
    {
        // With a cached container, resume replays the list and the current choice without a
        // network call. Otherwise welvoVan must be non-null, because its token is read.
        if (brandCache != null)
        {
            brandsEvent.postValue(brandCache.getBrandingObjects());

            // inheritBrand takes precedence over selectedBrand. When inheritBrand is false and
            // selectedBrand is null, no choice event is posted at all.
            if (inheritBrand)
            {
                inheritEvent.postValue(null);
            }
            else if (selectedBrand != null)
            {
                brandNameEvent.postValue(selectedBrand.getId());
            }
        }
        else
        {
            Observable single = welvoVanRepo.renameItem(welvoVan.getToken(), AppUtils.generateUniqueFileName())
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler);
            // The reply goes to WelvoVanLoadObserver, which is given this view model. Unlike
            // saveWelvoVan, this request does not raise flagStates.
            WelvoVanLoadObserver observer = new WelvoVanLoadObserver(this);
            single.subscribe(observer);
            addDisposable(observer);
        }
    }
}

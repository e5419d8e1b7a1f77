/*
 * Fetches product details for every product in the request from the billing service, in batches of
 * at most 20, and turns each JSON entry into a d_2. The first failure ends the batching, and
 * details from batches already fetched stay in the list. One response code, a message and the
 * accumulated list are then passed to the callback once, on the thread running call. call itself
 * always returns null.
 */
package billing;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

import app.data.folder.MultiActionCallback;

public final class ProductDetailsTask implements Callable {

    public final com.android.billingclient.api.a_2 billingClient;
    public final e_2 productRequest;
    public final MultiActionCallback callback;

    public ProductDetailsTask(com.android.billingclient.api.a_2 billingClient, e_2 productRequest, MultiActionCallback callback) {
        this.billingClient = billingClient;
        this.productRequest = productRequest;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        com.android.billingclient.api.a_2 client = billingClient;
        e_2 request = productRequest;
        MultiActionCallback fetchCallback = callback;

        ArrayList detailsList = new ArrayList();
        String productType = request.a();
        List productList = request.a;
        // lowerBoundPrice holds the start index of the current batch, and pendingExecution is the
        // total number of products.
        int pendingExecution = productList.size();
        int lowerBoundPrice = 0;
        String string2 = "";
        int responseCode = 0;

        // Products are queried in chunks of at most 20
        loop2:
        while (true) {
            if (lowerBoundPrice >= pendingExecution) {
                break;
            }
            // Example: 45 products give the batches [0,20), [20,40) and [40,45), since end is
            // capped at the total.
            int upperBound = lowerBoundPrice + 20;
            int end = upperBound > pendingExecution ? pendingExecution : upperBound;
            ArrayList listSku = new ArrayList(productList.subList(lowerBoundPrice, end));
            ArrayList skuList = new ArrayList();
            int size = listSku.size();
            for (int i = 0; i < size; i++) {
                skuList.add(((e_2.b_2) listSku.get(i)).a);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", skuList);
            bundle.putString("playBillingLibraryVersion", client.w);
            try {
                g2_2 service = client.A;
                String packageName = client.z.getPackageName();
                // Set only when both client.K and client.M are true; when set, an extra flag is
                // added to extraParams.
                int enablePendingPurchase = client.K && client.M ? 1 : 0;
                String libVersion = client.w;
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", libVersion);
                extraParams.putBoolean("enablePendingPurchases", true);
                extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                if (enablePendingPurchase != 0) {
                    extraParams.putBoolean("enablePendingPurchaseForSubscriptions", true);
                }
                ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
                ArrayList<String> skuSerializedDocIdList = new ArrayList<>();
                int sizeOfList2 = listSku.size();
                boolean CheckIsValidity = false;
                for (int j = 0; j < sizeOfList2; j++) {
                    e_2.b_2 product = (e_2.b_2) listSku.get(j);
                    String offerIdToken = null;
                    skuOfferIdTokenList.add(offerIdToken);
                    boolean checkValidity = !TextUtils.isEmpty(offerIdToken);
                    CheckIsValidity |= checkValidity;
                    String firstParty = "first_party";
                    // A product whose b equals "first_party" throws here, and the catch below
                    // turns that into response code 6.
                    if (product.b.equals(firstParty)) {
                        String message = "Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.";
                        throw new NullPointerException(message);
                    }
                }
                if (CheckIsValidity) {
                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                }
                if (!skuSerializedDocIdList.isEmpty()) {
                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocIdList);
                }
                // A remote call; its reply replaces the request bundle and is checked below.
                bundle = service.d0(packageName, productType, bundle, extraParams);
            } catch (Exception e) {
                t_2.f("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                responseCode = 6;
                string2 = "An internal error occurred.";
                break;
            }
            // A null reply ends batching with code 4.
            if (bundle == null) {
                t_2.e("BillingClient", "queryProductDetailsAsync got empty product details response.");
                responseCode = 4;
                string2 = "Item is unavailable for purchase.";
                break;
            }
            // Without DETAILS_LIST, the code and message come from the bundle; a zero code is
            // still reported as error 6, because no details came back.
            if (!bundle.containsKey("DETAILS_LIST")) {
                responseCode = t_2.a(bundle, "BillingClient");
                string2 = t_2.c(bundle, "BillingClient");
                if (responseCode != 0) {
                    t_2.e("BillingClient", "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                    break;
                }
                t_2.e("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                responseCode = 6;
                break;
            }

            ArrayList<String> skuDetailsJsonList = bundle.getStringArrayList("DETAILS_LIST");
            if (skuDetailsJsonList == null) {
                t_2.e("BillingClient", "queryProductDetailsAsync got null response list");
                responseCode = 4;
                string2 = "Item is unavailable for purchase.";
                break;
            }

            // Each JSON entry becomes a d_2; one JSONException leaves both loops through loop2
            // with code 6.
            for (int index = 0; index < skuDetailsJsonList.size(); index++) {
                String skuDetailsJson = skuDetailsJsonList.get(index);
                d_2 productDetails;
                try {
                    productDetails = new d_2(skuDetailsJson);
                } catch (JSONException e) {
                    t_2.f("BillingClient", "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e);
                    responseCode = 6;
                    string2 = "Error trying to decode SkuDetails.";
                    break loop2;
                }

                String detailsLogMessage = "Got product details: ".concat(productDetails.toString());
                t_2.d("BillingClient", detailsLogMessage);
                detailsList.add(productDetails);
            }
            // upperBound can pass the total here, and the check at the top of the loop then ends
            // it.
            lowerBoundPrice = upperBound;
        }

        // On success the code is 0 and the message is an empty string.
        com.android.billingclient.api.c_2.a_2 listener = com.android.billingclient.api.c_2.a();
        listener.a = responseCode;
        listener.b = string2;
        c_2 result = listener.a();
        fetchCallback.onProductDetailsResponse(result, detailsList);
        return null;
    }
}

/*
 * Stand-in for the Play Store, which isn't here: it answers the billing client with the app's eight subscription
 * products and, until a purchase is made, no purchase (unpaid). Only a test's own call, buy(), completes the
 * purchase flow the user launched; the store then keeps the purchase token, which the backend's stand-in
 * (server.PurchaseRoutes) checks with it, as the backend checks a token with Google.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

public final class PlayStore {

    /** The products on sale: id, price of a period, period. */
    private static final String[][] PRODUCTS = {
            {"google_basic_base_monthly", "basic-base-monthly", "1990000", "P1M"},
            {"google_basic_base_yearly", "basic-base-yearly", "19990000", "P1Y"},
            {"google_premium_base_monthly", "premium-base-monthly", "4990000", "P1M"},
            {"google_premium_base_yearly", "premium-base-yearly", "49990000", "P1Y"},
            {"google_pro_base_monthly", "pro-base-monthly", "9990000", "P1M"},
            {"google_pro_base_yearly", "pro-base-yearly", "99990000", "P1Y"},
            {"google_teams_base_monthly", "teams-base-monthly", "19990000", "P1M"},
            {"google_teams_base_yearly", "teams-base-yearly", "199990000", "P1Y"},
    };

    /** What the store sold: purchase token -> product id. */
    private static final Map<String, String> sold = new ConcurrentHashMap<>();
    /** The device's Google account's purchases. */
    private static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    /** The client whose purchase flow is open (the user chose a product), or null. */
    private static volatile Client open;

    private PlayStore() {
    }

    /** The product a purchase token was sold for, or null when the store sold no such token. */
    public static String productOf(String purchaseToken) {
        return purchaseToken == null ? null : sold.get(purchaseToken);
    }

    /** The product the open purchase flow shows, or null when none is open. */
    public static String shownProduct() {
        Client client = open;
        return client == null ? null : client.product;
    }

    /** Forgets every purchase (a fresh Google account). */
    public static void reset() {
        sold.clear();
        purchases.clear();
        open = null;
    }

    /**
     * The user pays in the open purchase flow: the store makes the purchase and hands it to the app's listener, as
     * the Play Store's purchase screen does. Returns the purchase token.
     */
    public static String buy() throws JSONException {
        Client client = open;
        if (client == null) throw new IllegalStateException("No purchase flow is open");
        open = null;
        String token = "play-" + UUID.randomUUID();
        String json = "{\"orderId\":\"GPA." + token.substring(5, 13) + "\",\"packageName\":\""
                + client.context.getPackageName() + "\",\"productId\":\"" + client.product + "\",\"purchaseTime\":"
                + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"" + token
                + "\",\"obfuscatedAccountId\":\"" + client.account + "\",\"acknowledged\":false,\"autoRenewing\":true}";
        Purchase purchase = new Purchase(json, "signature");
        sold.put(token, client.product);
        purchases.add(purchase);
        post(() -> client.listener.onPurchasesUpdated(ok(), new ArrayList<>(Collections.singletonList(purchase))));
        return token;
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static ProductDetails details(String[] product) throws JSONException {
        long micros = Long.parseLong(product[2]);
        String name = product[1].split("-")[0];
        name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return new ProductDetails("{\"productId\":\"" + product[0] + "\",\"type\":\"subs\",\"title\":\"" + name
                + " (Tallatia)\",\"name\":\"" + name + "\",\"description\":\"Tallatia " + name + "\","
                + "\"skuDetailsToken\":\"details-" + product[0] + "\",\"subscriptionOfferDetails\":[{\"basePlanId\":\""
                + product[1] + "\",\"offerIdToken\":\"offer-" + product[1] + "\",\"offerTags\":[],\"pricingPhases\":[{"
                + "\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$"
                + (micros / 1000000) + "." + String.format("%02d", micros / 10000 % 100) + "\",\"billingPeriod\":\""
                + product[3] + "\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
    }

    /** A billing client connected to this store. */
    static final class Client extends BillingClient {
        final Context context;
        final PurchasesUpdatedListener listener;
        private boolean ready;
        String product;
        String account;

        Client(Context context, PurchasesUpdatedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener stateListener) {
            ready = true;
            post(() -> stateListener.onBillingSetupFinished(ok()));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
            List<ProductDetails> list = new ArrayList<>();
            try {
                for (String[] product : PRODUCTS) list.add(details(product));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            post(() -> responseListener.onProductDetailsResponse(ok(), list));
        }

        @Override
        public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
            List<Purchase> list = new ArrayList<>(purchases);
            post(() -> responseListener.onQueryPurchasesResponse(ok(), list));
        }

        /** Opens the store's purchase screen on the chosen product; nothing is bought until buy(). */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            product = params.zzh().isEmpty() ? null
                    : ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza().getProductId();
            account = params.zzc();
            open = this;
            return ok();
        }
    }
}

/*
 * Part of the stand-in for the app's backend (TallatiaServer): the account's plan and its purchases. The profile
 * carries the plan (free until a purchase is verified); POST /api/google/verify checks a Play purchase token with the
 * Play Store (its stand-in, PlayStore, as the backend checks one with Google) and, when the store sold that token for
 * that product, puts the account on the product's plan. Kept in memory per account.
 */
package server;

import com.android.billingclient.api.PlayStore;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PurchaseRoutes implements TallatiaServer.Routes {
    private final TallatiaServer server;
    /** The product of each account's plan, by the account's e-mail (none: the free plan). */
    private final Map<String, String> plans = new ConcurrentHashMap<>();

    PurchaseRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The purchase routes of a server. */
    public static PurchaseRoutes of(TallatiaServer server) {
        return server.part(PurchaseRoutes.class);
    }

    /** The product of an account's plan, or null on the free plan. */
    public String plan(String email) {
        return plans.get(email.toLowerCase());
    }

    /** Puts an account on a product's plan, as a purchase made earlier does. */
    public void subscribe(String email, String productId) {
        plans.put(email.toLowerCase(), productId);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (!(method.equals("POST") && path.equals("/api/google/verify"))) return false;
        String productId = params.getOrDefault("product_id", "");
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (productId.isEmpty() || !productId.equals(PlayStore.productOf(params.get("purchase_token")))) {
            server.error(exchange, 422, "invalid_purchase", "Google Play has no such purchase.");
        } else {
            plans.put(current.email.toLowerCase(), productId);
            TallatiaServer.send(exchange, 200, "{\"success\":true}");
        }
        return true;
    }

    /** The plan fields of the user record: premium_level and subscription. */
    @Override
    public void addUserFields(TallatiaServer.Account account, JsonObject user) {
        String productId = account.email == null ? null : plans.get(account.email.toLowerCase());
        JsonObject subscription = new JsonObject();
        if (productId == null) {
            user.addProperty("premium_level", "Free");
            subscription.addProperty("premium_level", "free");
            subscription.addProperty("storage_limit_gb", 2);
        } else {
            String[] parts = productId.split("_");
            String level = Character.toUpperCase(parts[1].charAt(0)) + parts[1].substring(1);
            user.addProperty("premium_level", level);
            subscription.addProperty("premium_level", parts[1]);
            subscription.addProperty("product_id", productId);
            subscription.addProperty("platform", "google");
            subscription.addProperty("platform_translated", "Google Play");
            subscription.addProperty("billing_frequency", parts[3]);
            subscription.addProperty("billing_frequency_translated", parts[3].equals("yearly") ? "Yearly" : "Monthly");
            subscription.addProperty("storage_limit_gb", 100);
        }
        user.add("subscription", subscription);
    }
}

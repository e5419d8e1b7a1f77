/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the brands (branding objects) and roll domains
 * (custom publishing domains) of an account or of the organization a request names in its context, and the image
 * uploads a brand takes its image from. It keeps what it is sent in memory and answers from it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class BrandRoutes implements TallatiaServer.Routes {
    /** A roll domain's name: lowercase letters, digits and inner hyphens, 3 to 30 characters. */
    private static final String DOMAIN_NAME = "[a-z0-9][a-z0-9-]{1,28}[a-z0-9]";
    /** The key of the confirmation a brand's delete needs. */
    private static final String CONFIRM_DELETE = "confirm_delete";

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The brands of each owner (an account's e-mail, or an organization's token), in order of creation. */
    private final Map<String, List<JsonObject>> brands = new ConcurrentHashMap<>();
    /** The roll domains of each owner, in order of creation. */
    private final Map<String, List<JsonObject>> domains = new ConcurrentHashMap<>();
    /** The uploaded images by token. */
    private final Map<String, JsonObject> images = new ConcurrentHashMap<>();

    BrandRoutes(TallatiaServer server) {
        this.server = server;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        boolean brandPath = path.matches("/api/v1/branding_objects(/[^/]+)?");
        boolean domainPath = path.matches("/api/v1/user_domains(/[^/]+(/destroy_preflight)?)?");
        boolean imagePath = path.equals("/media_api/v1/images");
        if (!brandPath && !domainPath && !imagePath) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (imagePath && method.equals("POST")) {
            upload(exchange);
        } else if (brandPath) {
            brand(exchange, method, path, params, owner(params, current));
        } else if (domainPath) {
            domain(exchange, method, path, params, current);
        } else {
            return false;
        }
        return true;
    }

    /** The owner a request acts for: the organization of its context, else the signed-in account. */
    private static String owner(Map<String, String> params, TallatiaServer.Account current) {
        String context = params.get("context");
        return context == null || context.isEmpty() ? current.email.toLowerCase() : context;
    }

    /** An uploaded image: its token and the thumbnail the app shows (the file itself isn't kept). */
    private void upload(HttpExchange exchange) throws IOException {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject image = new JsonObject();
        image.addProperty("token", token);
        image.addProperty("thumb_url", "http://" + exchange.getLocalAddress().getHostString() + ":"
                + exchange.getLocalAddress().getPort() + "/media/images/" + token + ".png");
        image.addProperty("thumb_width", 64);
        image.addProperty("thumb_height", 64);
        images.put(token, image);
        TallatiaServer.send(exchange, 200, gson.toJson(image));
    }

    /** GET lists, POST creates (label and image required), PUT changes, DELETE (once confirmed) removes a brand of the owner. */
    private void brand(HttpExchange exchange, String method, String path, Map<String, String> params, String owner)
            throws IOException {
        List<JsonObject> list = brands.computeIfAbsent(owner, key -> new CopyOnWriteArrayList<>());
        String id = path.startsWith("/api/v1/branding_objects/") ? path.substring(path.lastIndexOf('/') + 1) : null;
        JsonObject brand = id == null ? null
                : list.stream().filter(each -> each.get("id").getAsString().equals(id)).findFirst().orElse(null);
        if (id == null && method.equals("GET")) {
            JsonObject answer = new JsonObject();
            answer.add("branding_objects", gson.toJsonTree(list));
            TallatiaServer.send(exchange, 200, gson.toJson(answer));
        } else if (id == null && method.equals("POST")) {
            if (params.getOrDefault("label", "").isBlank()) {
                server.error(exchange, 422, "label_blank", "The brand needs a name.");
            } else if (!images.containsKey(params.getOrDefault("image_token", ""))) {
                server.error(exchange, 422, "image_required", "The brand needs an image.");
            } else {
                brand = new JsonObject();
                brand.addProperty("id", UUID.randomUUID().toString());
                set(brand, params);
                list.add(brand);
                TallatiaServer.send(exchange, 200, gson.toJson(brand));
            }
        } else if (brand == null) {
            server.error(exchange, 404, "not_found", "No such brand.");
        } else if (method.equals("PUT")) {
            set(brand, params);
            TallatiaServer.send(exchange, 200, "{\"required_confirmations\":[]}");
        } else if (method.equals("DELETE") && !params.containsKey(CONFIRM_DELETE)) {
            confirmDelete(exchange);
        } else if (method.equals("DELETE")) {
            list.remove(brand);
            TallatiaServer.send(exchange, 200, "{}");
        } else {
            server.error(exchange, 404, "not_found", "No endpoint " + method + " " + path);
        }
    }

    /**
     * A delete sent without its confirmation is refused (422) with the confirmation the app shows and sends back with
     * the delete (its key and value in the body). No folder here uses a brand, so it lists none.
     */
    private void confirmDelete(HttpExchange exchange) throws IOException {
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("confirmation_key", CONFIRM_DELETE);
        confirmation.addProperty("confirmation_value", "true");
        confirmation.addProperty("message", "Delete this brand?");
        JsonArray confirmations = new JsonArray();
        confirmations.add(confirmation);
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", "confirmation_required");
        answer.add("required_confirmations", confirmations);
        TallatiaServer.send(exchange, 422, gson.toJson(answer));
    }

    /** Sets a brand's label, url and image from what a create or an update sends. */
    private void set(JsonObject brand, Map<String, String> params) {
        if (params.containsKey("label")) brand.addProperty("label", params.get("label"));
        if (params.containsKey("url")) brand.addProperty("url", params.get("url"));
        JsonObject image = images.get(params.getOrDefault("image_token", ""));
        if (image != null) {
            JsonObject imageData = new JsonObject();
            imageData.add("image_data", image);
            JsonObject brandImages = new JsonObject();
            brandImages.add("default", imageData);
            brand.add("images", brandImages);
        }
    }

    /**
     * GET lists the owner's domains; POST check tells whether a name is free; POST creates one (a free, valid name,
     * within the plan's max_domains); PUT makes one the default; GET destroy_preflight tells whether it may go;
     * DELETE removes it.
     */
    private void domain(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        String owner = owner(params, current);
        List<JsonObject> list = domains.computeIfAbsent(owner, key -> new CopyOnWriteArrayList<>());
        String[] parts = path.split("/");
        String id = parts.length > 4 ? parts[4] : null;
        if (method.equals("POST") && "check".equals(id)) {
            String name = params.getOrDefault("domain", "");
            String holder = holder(name);
            JsonObject answer = new JsonObject();
            answer.addProperty("available", holder == null);
            answer.addProperty("owned_by_user", owner.equals(holder));
            answer.addProperty("valid_name", name.matches(DOMAIN_NAME));
            JsonArray problems = new JsonArray();
            if (!name.matches(DOMAIN_NAME)) problems.add("Use 3 to 30 lowercase letters, digits or hyphens.");
            answer.add("validation_errors", problems);
            TallatiaServer.send(exchange, 200, gson.toJson(answer));
            return;
        }
        JsonObject domain = id == null ? null
                : list.stream().filter(each -> each.get("id").getAsString().equals(id)).findFirst().orElse(null);
        if (id == null && method.equals("GET")) {
            JsonObject answer = new JsonObject();
            answer.add("domains", gson.toJsonTree(list));
            TallatiaServer.send(exchange, 200, gson.toJson(answer));
        } else if (id == null && method.equals("POST")) {
            String name = params.getOrDefault("name", "");
            if (!name.matches(DOMAIN_NAME)) {
                server.error(exchange, 422, "invalid_domain", "Use 3 to 30 lowercase letters, digits or hyphens.");
            } else if (holder(name) != null) {
                server.error(exchange, 422, "domain_taken", "This domain is taken.");
            } else if (list.size() >= maxDomains(current)) {
                server.error(exchange, 403, "upgrade_required", "Your plan has no roll domains left.");
            } else {
                domain = new JsonObject();
                domain.addProperty("id", UUID.randomUUID().toString());
                domain.addProperty("domain", name);
                domain.addProperty("domain_type", "internal");
                domain.addProperty("is_default", list.isEmpty());
                domain.addProperty("user_id", current.userToken);
                list.add(domain);
                TallatiaServer.send(exchange, 200, gson.toJson(domain));
            }
        } else if (domain == null) {
            server.error(exchange, 404, "not_found", "No such domain.");
        } else if (method.equals("PUT")) {
            for (JsonObject each : list) each.addProperty("is_default", each == domain);
            TallatiaServer.send(exchange, 200, gson.toJson(domain));
        } else if (method.equals("GET") && path.endsWith("/destroy_preflight")) {
            // Nothing published here uses a domain, so each may go without a list of what would be affected.
            TallatiaServer.send(exchange, 200, "{\"is_allowed\":true,\"acceptable\":[]}");
        } else if (method.equals("DELETE")) {
            list.remove(domain);
            TallatiaServer.send(exchange, 200, "{}");
        } else {
            server.error(exchange, 404, "not_found", "No endpoint " + method + " " + path);
        }
    }

    /** The owner holding a domain name, or null when it is free. */
    private String holder(String name) {
        return domains.entrySet().stream()
                .filter(entry -> entry.getValue().stream().anyMatch(each -> each.get("domain").getAsString().equals(name)))
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** How many roll domains the account's plan allows (its limits.max_domains; none without a plan). */
    private static int maxDomains(TallatiaServer.Account account) {
        JsonObject limits = account.plan.getAsJsonObject("limits");
        return limits != null && limits.has("max_domains") ? limits.get("max_domains").getAsInt() : 0;
    }
}

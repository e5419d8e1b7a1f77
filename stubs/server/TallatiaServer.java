/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 (JDK's
 * com.sun.net.httpserver) with the endpoints the app's Retrofit interfaces call on its start and
 * sign-in path. It keeps what it is sent in memory and answers from it; the start command and the
 * tests point the app's server-URL setting (Tallatia.SERVER_URL_SETTING) at url().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TallatiaServer {

    /** One account: the fields the app sends on sign-up and reads back as its user record. */
    static final class Account {
        String email;
        String password;
        String firstName;
        String lastName;
        String userToken = UUID.randomUUID().toString();
        boolean verified;
        /** The preferences the user set (key -> value). */
        final Map<String, String> preferences = new ConcurrentHashMap<>();
        /** What the account's plan adds to its user record (features, limits, subscription), as a test names it. */
        final JsonObject plan = new JsonObject();
    }

    private final Gson gson = new Gson();
    final Map<String, Account> accountsByEmail = new ConcurrentHashMap<>();
    final Map<String, Account> sessions = new ConcurrentHashMap<>();
    /** Password-reset tokens by e-mail, as the forgot-password e-mail would carry them. */
    public final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    /** Sign-up codes by e-mail, made at sign-up and e-mailed as the link users/CODE/verify_email. */
    public final Map<String, String> signUpCodes = new ConcurrentHashMap<>();
    /** The sign-in providers' access tokens ("provider:token") and the e-mail each stands for. */
    final Map<String, String> providerTokens = new ConcurrentHashMap<>();
    /** The links the feed suggests (its bubbled-up cards), in order. */
    public final List<String> feedLinks = new CopyOnWriteArrayList<>();
    /** The sites the user chooses where to open the links of (preference key -> the site's domain). */
    public final Map<String, String> linkSites = new ConcurrentHashMap<>();
    /** The endpoints of the app's other parts (folders and items, comments...), each kept in a file of its own. */
    private final List<Routes> routes = new CopyOnWriteArrayList<>();
    private HttpServer http;
    /** While a test keeps this on, the server is in maintenance: it answers every call 503 until switched back. */
    public volatile boolean maintenance;

    /** One part's endpoints. */
    interface Routes {
        /** Answers the request if it is one of this part's endpoints, else returns false. */
        boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params, Account current)
                throws IOException;

        /** Adds this part's fields of an account to the user record the app reads back (profile, sign-in...). */
        default void addUserFields(Account account, JsonObject user) {
        }
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public TallatiaServer start(int port) throws IOException {
        routes.add(new AccountRoutes(this));
        routes.add(new PurchaseRoutes(this));
        routes.add(new PreferenceRoutes(this));
        routes.add(new PushRoutes(this));
        routes.add(new GrowthRoutes(this));
        routes.add(new FolderRoutes(this));
        routes.add(new TaskRoutes(this)); // before ItemRoutes: it answers the checklists it keeps, ItemRoutes the rest
        routes.add(new UploadRoutes(this)); // before ItemRoutes: it answers the create-item call of an uploaded file
        routes.add(new ItemRoutes(this));
        routes.add(new TagRoutes(this));
        routes.add(new ProfileRoutes(this));
        routes.add(new BrandRoutes(this));
        routes.add(new FolderToolRoutes(this));
        routes.add(new MemberRoutes(this));
        routes.add(new SearchRoutes(this));
        routes.add(new NoteRoutes(this));
        routes.add(new CommentRoutes(this));
        routes.add(new ConfigRoutes(this));
        routes.add(new EmailRoutes(this));
        routes.add(new WebRoutes(this));
        routes.add(new OfflineRoutes(this));
        routes.add(new NotificationRoutes(this));
        routes.add(new VersionRoutes(this));
        routes.add(new MediaRoutes(this));
        routes.add(new TeamRoutes(this));
        routes.add(new RollRoutes(this));
        routes.add(new AIRoutes(this));
        routes.add(new ImageRoutes(this));
        routes.add(new SuggestionRoutes(this));
        routes.add(new ReactionRoutes(this));
        routes.add(new StreakRoutes());
        routes.add(new DocsRoutes(this));
        listen(port);
        return this;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The part of this server of the given class (a test reads what that part holds). */
    <T extends Routes> T part(Class<T> type) {
        for (Routes part : routes) if (type.isInstance(part)) return type.cast(part);
        return null;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** Listens again on its port after stop(), holding what it held (a test's server, unreachable a while, back). */
    public void restart() throws IOException {
        listen(http.getAddress().getPort());
    }

    /** The base URL the app's server-URL setting points at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds an account with a password, as one that signed up and set its password. */
    public void addAccount(String email, String password, String firstName, String lastName) {
        Account account = new Account();
        account.email = email;
        account.password = password;
        account.firstName = firstName;
        account.lastName = lastName;
        account.verified = true;
        accountsByEmail.put(email.toLowerCase(), account);
    }

    /** Issues an access token of a sign-in provider ("google", "facebook") for an e-mail, as the provider would. */
    public void addProviderToken(String provider, String accessToken, String email) {
        providerTokens.put(provider + ":" + accessToken, email);
    }

    /** A new random token (sessions, sign-up codes, reset tokens). */
    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The key (an e-mail) under which the map holds the token, or null. */
    private static String emailOf(Map<String, String> tokens, String token) {
        return tokens.entrySet().stream().filter(entry -> entry.getValue().equals(token))
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** The preferences an account's user set. */
    public Map<String, String> preferences(String email) {
        return accountsByEmail.get(email.toLowerCase()).preferences;
    }

    /** The plan fields of an account's user record (features, limits, subscription) that a test sets. */
    public JsonObject plan(String email) {
        return accountsByEmail.get(email.toLowerCase()).plan;
    }

    /** Opens a session for an account, as a sign-in does; returns its token. */
    public String openSession(String email) {
        String token = newToken();
        sessions.put(token, accountsByEmail.get(email.toLowerCase()));
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        Map<String, String> params = params(exchange);
        Account current = sessions.get(token(exchange));
        try {
            if (maintenance) {
                error(exchange, 503, "maintenance", "Tallatia is down for maintenance.");
            } else if (method.equals("POST") && path.equals("/api/v1/users")) {
                signUp(exchange, params);
            } else if (method.equals("POST") && path.equals("/api/v1/sessions")) {
                Account account = accountsByEmail.get(params.getOrDefault("email", "").toLowerCase());
                if (account == null) {
                    error(exchange, 404, "user_not_found", "No account for this email.");
                } else if (account.password == null || !account.password.equals(params.get("password"))) {
                    error(exchange, 401, "invalid_credentials", "The email or password is incorrect.");
                } else {
                    user(exchange, account, openSession(account.email));
                }
            } else if (method.equals("POST") && path.equals("/api/v1/sessions/from_access_token")) {
                // Sign-in with a provider token; with create_new_account, sign-up: the account of the token's e-mail
                // is created (verified, no password).
                String email = providerTokens.get(params.get("provider") + ":" + params.get("access_token"));
                boolean create = "true".equals(params.get("create_new_account"));
                if (email == null) error(exchange, 401, "invalid_token", "The sign-in provider refused the token.");
                else if (create && accountsByEmail.containsKey(email.toLowerCase())) error(exchange, 422, "account_already_exists", "account_already_exists");
                else if (!create && !accountsByEmail.containsKey(email.toLowerCase())) error(exchange, 404, "no_account", "No account for this sign-in.");
                else {
                    if (create) addAccount(email, null, null, null);
                    user(exchange, accountsByEmail.get(email.toLowerCase()), openSession(email));
                }
            } else if (method.equals("POST") && path.equals("/api/v1/sessions/from_session_token")) {
                if (current == null) error(exchange, 401, "unauthorized", "Session expired.");
                else user(exchange, current, token(exchange));
            } else if (method.equals("POST") && path.equals("/api/v1/sessions/login_token")) {
                // A roll opened in the browser signs in with a token that is a session of the account.
                if (current == null) error(exchange, 401, "unauthorized", "Session expired.");
                else send(exchange, 200, "{\"login_token\":\"" + openSession(current.email) + "\"}");
            } else if (method.equals("DELETE") && path.equals("/api/v1/sessions")) {
                sessions.remove(token(exchange));
                send(exchange, 200, "{\"success\":true}");
            } else if (method.equals("POST") && path.equals("/api/v1/sessions/destroy_all")) {
                sessions.values().removeIf(account -> account == current);
                send(exchange, 200, "{\"success\":true}");
            } else if (method.equals("GET") && path.startsWith("/api/v1/profiles/") && !path.endsWith("/data_storage")
                    && !path.endsWith("/templates")) {
                if (current == null) error(exchange, 401, "unauthorized", "Session expired.");
                else user(exchange, current, token(exchange));
            } else if (method.equals("PUT") && path.equals("/api/v1/users/resend_email_conf")) {
                String email = params.getOrDefault("email", "").toLowerCase();
                if (!signUpCodes.containsKey(email)) error(exchange, 404, "user_not_found", "No unverified account for this email.");
                else {
                    signUpCodes.put(email, newToken());
                    send(exchange, 200, "{\"success\":true}");
                }
            } else if (method.equals("PUT") && path.matches("/api/v1/users/[^/]+/verify_email")) {
                // The sign-up code verifies its account and sets the account's first password.
                String email = emailOf(signUpCodes, path.split("/")[4]);
                if (email == null) error(exchange, 404, "invalid_token", "This verification link is invalid or has expired.");
                else if (!params.getOrDefault("password", "").equals(params.get("password_confirmation")))
                    error(exchange, 422, "password_mismatch", "The passwords don't match.");
                else {
                    accountsByEmail.get(email).password = params.get("password");
                    accountsByEmail.get(email).verified = true;
                    signUpCodes.remove(email);
                    send(exchange, 200, "{\"success\":true}");
                }
            } else if (current == null && (path.equals("/api/v1/favorites") || path.equals("/api/v1/recents")
                    || path.equals("/api/v1/user_preferences") || path.startsWith("/api/v1/myfeed"))) {
                error(exchange, 401, "unauthorized", "Session expired.");
            } else if (method.equals("POST") && path.equals("/api/v1/event_feedback")) {
                SuggestionRoutes.of(this).feedback(current, params); // a dismissed suggestion isn't suggested again
                send(exchange, 200, "{\"success\":true}");
            } else if (method.equals("GET") && path.equals("/api/v1/myfeed/bubbled_up")) {
                feed(exchange, current);
            } else if (path.startsWith("/api/v1/forgot_password")) {
                forgotPassword(exchange, method, path, params);
            } else if (!routed(exchange, method, path, params, current)) {
                error(exchange, 404, "not_found", "No endpoint " + method + " " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 500, "server_error", String.valueOf(e.getMessage()));
        }
    }

    private boolean routed(HttpExchange exchange, String method, String path, Map<String, String> params, Account current)
            throws IOException {
        for (Routes part : routes) {
            if (part.handle(exchange, method, path, params, current)) return true;
        }
        return false;
    }

    /**
     * POST forgot_password keeps a reset token for a known e-mail; GET forgot_password/TOKEN checks it and
     * PUT forgot_password/TOKEN sets the password and uses the token up.
     */
    private void forgotPassword(HttpExchange exchange, String method, String path, Map<String, String> params) throws IOException {
        String email = emailOf(resetTokens, path.substring(path.lastIndexOf('/') + 1));
        if (method.equals("POST") && accountsByEmail.containsKey(params.getOrDefault("user_email", "").toLowerCase())) {
            resetTokens.put(params.get("user_email").toLowerCase(), newToken());
            send(exchange, 200, "{\"success\":true}");
        } else if (method.equals("GET") && email != null) {
            send(exchange, 200, "{\"success\":true}");
        } else if (method.equals("PUT") && email != null) {
            accountsByEmail.get(email).password = params.get("password");
            resetTokens.remove(email);
            send(exchange, 200, "{\"success\":true}");
        } else {
            error(exchange, 404, "user_not_found", "No account or reset token for this request.");
        }
    }

    /**
     * The preference tree's group of the link sites (sites_to_open_outside), each "ask" until the user sets it; the
     * rest of the tree and its endpoints are PreferenceRoutes'.
     */
    JsonObject linkSitesGroup(Map<String, String> values) {
        JsonArray sites = new JsonArray();
        linkSites.forEach((key, domain) -> {
            JsonObject site = PreferenceRoutes.pref(key, domain, "enum", "pick_list", null,
                    "ask", "Ask me", "inside", "Open in Tallatia", "outside", "Open outside");
            site.add("domains", gson.toJsonTree(new String[] {domain}));
            site.addProperty("current_value", values.getOrDefault(key, "ask"));
            sites.add(site);
        });
        JsonObject group = PreferenceRoutes.group("sites_to_open_outside", "Sites to open outside", "preference_external_apps");
        group.add("preferences", sites);
        return group;
    }

    /** The feed's one page: a web-page card for each of feedLinks. */
    private void feed(HttpExchange exchange, Account current) throws IOException {
        JsonArray cards = new JsonArray();
        for (String url : feedLinks) {
            JsonObject source = new JsonObject();
            source.addProperty("type", "link");
            source.addProperty("content", "webpage");
            source.addProperty("url", url);
            JsonObject card = new JsonObject();
            card.addProperty("token", "card-" + cards.size());
            card.addProperty("title", url);
            card.addProperty("myfeed_type", "item");
            // The app reads the creation time as epoch milliseconds.
            card.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
            card.add("source", source);
            cards.add(card);
        }
        SearchRoutes.bubbledUp(this, current, cards);
        JsonObject page = new JsonObject();
        page.add("bubbled_up", cards);
        send(exchange, 200, gson.toJson(page));
    }

    private void signUp(HttpExchange exchange, Map<String, String> params) throws IOException {
        String email = params.getOrDefault("email", "");
        if (email.isEmpty()) {
            error(exchange, 422, "email_blank", "Email can't be blank.");
        } else if (accountsByEmail.containsKey(email.toLowerCase())) {
            error(exchange, 422, "email_taken", "An account with this email already exists.");
        } else {
            Account account = new Account();
            account.email = email;
            account.firstName = params.get("first_name");
            account.lastName = params.get("last_name");
            account.password = params.get("password");
            accountsByEmail.put(email.toLowerCase(), account);
            signUpCodes.put(email.toLowerCase(), newToken());
            user(exchange, account, openSession(email));
        }
    }

    void user(HttpExchange exchange, Account account, String sessionToken) throws IOException {
        JsonObject user = new JsonObject();
        account.plan.entrySet().forEach(field -> user.add(field.getKey(), field.getValue()));
        user.addProperty("email", account.email);
        user.addProperty("first_name", account.firstName);
        user.addProperty("last_name", account.lastName);
        user.addProperty("full_name", ((account.firstName == null ? "" : account.firstName) + " "
                + (account.lastName == null ? "" : account.lastName)).trim());
        user.addProperty("user_token", account.userToken);
        user.addProperty("token", sessionToken);
        user.addProperty("verified", account.verified);
        user.addProperty("unset_password", account.password == null);
        routes.forEach(part -> part.addUserFields(account, user));
        send(exchange, 200, gson.toJson(user));
    }

    boolean wrongPassword(HttpExchange exchange, Account account, Map<String, String> params) throws IOException {
        if (account.password == null || account.password.equals(params.get("current_password"))) return false;
        error(exchange, 422, "invalid_password", "The password is incorrect.");
        return true;
    }

    void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", code);
        // The app looks its error codes up in "errors" (e.g. "no_account", "user_not_verified").
        body.add("errors", gson.toJsonTree(new String[] {code}));
        // The items the app shows (api.errors.ErrorItem): its problem text, shown to the user (no item code of its
        // own, so the app takes the HTTP status as the error's status).
        JsonObject item = new JsonObject();
        item.addProperty("problem", message);
        item.addProperty("visibility", "show");
        JsonArray items = new JsonArray();
        items.add(item);
        body.add("error_list", items);
        send(exchange, status, gson.toJson(body));
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The session token of "Authorization: Token X", or "". */
    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? "" : header.replaceFirst("^Token\\s+", "");
    }

    /** Query, form (user[email]=...) and JSON ({"user":{"email":...}}) parameters, flattened to their last key. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) form(query, params);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        exchange.setAttribute("form", body); // the form's text, for repeated fields (formValues)
        if (type != null && type.startsWith("multipart/")) { // the app builds its forms as multipart/mixed
            multipart(raw, type.replaceFirst(".*boundary=", ""), params);
        } else if (body.startsWith("{")) {
            json(JsonParser.parseString(body), params);
        } else if (!body.isEmpty()) {
            form(body, params);
        }
        return params;
    }

    /**
     * A multipart form's parts by name: a text part as its text, a file part as its bytes one char each (ISO-8859-1,
     * so that value.getBytes(ISO_8859_1) gives the file back).
     */
    private static void multipart(byte[] raw, String boundary, Map<String, String> params) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String value = part.substring(split + 4, part.length() - 2);
            boolean file = part.substring(0, split).contains("filename=");
            params.put(name.group(1), file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The values of the query's or form's repeated fields whose name ends with the given text (members[], roles[]). */
    static List<String> formValues(HttpExchange exchange, String name) {
        List<String> values = new CopyOnWriteArrayList<>();
        for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + exchange.getAttribute("form")).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).endsWith(name))
                values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key.replaceAll("^.*\\[([^\\]]*)\\]$", "$1"), value);
        }
    }

    private static void json(JsonElement element, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            if (entry.getValue().isJsonObject()) json(entry.getValue(), params);
            else if (entry.getValue().isJsonPrimitive()) params.put(entry.getKey(), entry.getValue().getAsString());
            // A list (a preference's domains or e-mails) is kept as its JSON text.
            else if (entry.getValue().isJsonArray()) params.put(entry.getKey(), entry.getValue().toString());
        }
    }
}

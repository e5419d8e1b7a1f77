/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the app version check the home screen makes at a
 * fresh start (UpdateApi.getCompatibleVersion, GET api/v1/versions/compatible/, answered as AppVersionCheck). The
 * server keeps the app's releases in memory: each with its version, whether it is the oldest one still supported
 * (minimal), and the new features it brought. The newest release is the current version. The answer tells the client
 * (its "client-version" header) whether it runs the current or a still-supported version, and lists the new features of
 * the releases after the version the app last checked in with (prior_client_version) up to its own: none when it
 * sends no prior version (a first install). With no release kept, the client's own version is the current one.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VersionRoutes implements TallatiaServer.Routes {
    /** One release of the app. */
    static final class Release {
        String version;
        boolean minimal;
        final JsonArray features = new JsonArray();
    }

    /** The releases, as added. */
    public final List<Release> releases = new CopyOnWriteArrayList<>();
    private final TallatiaServer server;

    VersionRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The version routes of a server. */
    public static VersionRoutes of(TallatiaServer server) {
        return server.part(VersionRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (!path.equals("/api/v1/versions/compatible")) return false;
        if (!method.equals("GET")) {
            server.error(exchange, 405, "method_not_allowed", "Only GET checks a version.");
            return true;
        }
        String client = exchange.getRequestHeaders().getFirst("client-version");
        if (client == null || client.isEmpty()) {
            server.error(exchange, 422, "client_version_blank", "The client version is missing.");
            return true;
        }
        String prior = params.getOrDefault("prior_client_version", "");
        String newest = client;
        String minimal = null;
        for (Release release : releases) {
            if (compare(release.version, newest) > 0) newest = release.version;
            if (release.minimal && (minimal == null || compare(release.version, minimal) > 0)) minimal = release.version;
        }
        if (minimal == null) minimal = releases.isEmpty() ? client : oldest();
        JsonArray features = new JsonArray();
        if (!prior.isEmpty()) {
            for (Release release : releases) {
                if (compare(release.version, prior) > 0 && compare(release.version, client) <= 0) features.addAll(release.features);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("client_type", "android");
        answer.addProperty("client_version", client);
        answer.addProperty("is_current", compare(client, newest) >= 0);
        answer.addProperty("is_minimal", compare(client, minimal) >= 0);
        answer.addProperty("current", newest);
        answer.addProperty("minimal", minimal);
        answer.addProperty("user_agent", exchange.getRequestHeaders().getFirst("User-Agent"));
        answer.add("new_features_summary", features);
        TallatiaServer.send(exchange, 200, new Gson().toJson(answer));
        return true;
    }

    /** Adds a release with the new features it brought (title, description, title, description...). */
    public void addRelease(String version, boolean minimal, String... titlesAndDescriptions) {
        Release release = new Release();
        release.version = version;
        release.minimal = minimal;
        for (int i = 0; i + 1 < titlesAndDescriptions.length; i += 2) {
            JsonObject feature = new JsonObject();
            feature.addProperty("title", titlesAndDescriptions[i]);
            feature.addProperty("description", titlesAndDescriptions[i + 1]);
            release.features.add(feature);
        }
        releases.add(release);
    }

    private String oldest() {
        String oldest = releases.get(0).version;
        for (Release release : releases) if (compare(release.version, oldest) < 0) oldest = release.version;
        return oldest;
    }

    /** Compares versions such as "18.1.0 (6)" by their numbers in order. */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("\\D+", " ").trim().split(" ");
        String[] y = b.replaceAll("\\D+", " ").trim().split(" ");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }
}

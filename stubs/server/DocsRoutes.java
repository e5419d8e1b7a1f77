/*
 * Stand-in for Google's APIs that the app calls for Google Docs (app.docs.DocsService), which can't be reached here:
 * the app sends them to this server when the setting `tallatia.google_url` names it. The token check
 * (/oauth2/v1/tokeninfo) knows the Google access tokens a test issues as Google would
 * (TallatiaServer.addProviderToken("google", ...)). Docs, Sheets and Slides (POST /v1/documents, /v4/spreadsheets,
 * /v1/presentations) make a file with an id and the title sent, kept for the token's account; Drive's file read
 * (GET /drive/v3/files/ID) answers a file's name to its account and 404 to any other (a new file has no thumbnail yet).
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class DocsRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    /** The files made, by id: the account (e-mail) that made it and its title. */
    public final Map<String, String[]> files = new ConcurrentHashMap<>();

    DocsRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The Google files a server keeps. */
    public static DocsRoutes of(TallatiaServer server) {
        return server.part(DocsRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        boolean making = method.equals("POST") && path.matches("/v1/documents|/v4/spreadsheets|/v1/presentations");
        boolean reading = method.equals("GET") && path.matches("/drive/v3/files/[^/]+");
        if (method.equals("GET") && path.equals("/oauth2/v1/tokeninfo")) {
            String email = server.providerTokens.get("google:" + params.getOrDefault("access_token", ""));
            JsonObject info = new JsonObject();
            if (email == null) {
                info.addProperty("error", "invalid_token");
                info.addProperty("error_description", "Invalid Value");
                TallatiaServer.send(exchange, 400, info.toString());
                return true;
            }
            info.addProperty("scope", "https://www.googleapis.com/auth/drive");
            info.addProperty("email", email);
            info.addProperty("expires_in", 3599);
            TallatiaServer.send(exchange, 200, info.toString());
            return true;
        }
        if (!making && !reading) return false;
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String email = server.providerTokens.get("google:" + (header == null ? "" : header.replaceFirst("^Bearer\\s+", "")));
        if (email == null) {
            googleError(exchange, 401, "Request had invalid authentication credentials.");
            return true;
        }
        JsonObject answer = new JsonObject();
        if (reading) {
            String[] file = files.get(path.substring(path.lastIndexOf('/') + 1));
            if (file == null || !file[0].equals(email)) {
                googleError(exchange, 404, "File not found.");
                return true;
            }
            answer.addProperty("name", file[1]);
            TallatiaServer.send(exchange, 200, answer.toString());
            return true;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        String title = params.getOrDefault("title", "");
        files.put(id, new String[] {email, title});
        if (path.equals("/v4/spreadsheets")) {
            // Sheets answers the title inside the properties, with the sheet's address.
            JsonObject properties = new JsonObject();
            properties.addProperty("title", title);
            answer.addProperty("spreadsheetId", id);
            answer.addProperty("spreadsheetUrl", "https://docs.google.com/spreadsheets/d/" + id + "/edit");
            answer.add("properties", properties);
        } else {
            answer.addProperty(path.equals("/v1/documents") ? "documentId" : "presentationId", id);
            answer.addProperty("title", title);
        }
        TallatiaServer.send(exchange, 200, answer.toString());
        return true;
    }

    /** Google's error shape: {"error": {"code", "message"}}. */
    private static void googleError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        TallatiaServer.send(exchange, status, body.toString());
    }
}

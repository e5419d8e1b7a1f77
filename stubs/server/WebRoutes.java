/*
 * Part of the stand-in for the app's backend (TallatiaServer): what the in-app browser asks of it. The quick save of a
 * shown page lists the account's folders to save into (its recent folders, and the folders it suggests for the page);
 * the page is then saved as a link item by ItemRoutes. The address bar's typeahead (`/complete/search`, the search
 * engine's suggest call, whose host is the setting `tallatia.suggest_url`) answers from the searches a test names.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The searches the search engine knows, which the typeahead offers for what is typed (a test names them). */
    public final List<String> searches = new CopyOnWriteArrayList<>();

    WebRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The browser's part of a server. */
    public static WebRoutes of(TallatiaServer server) {
        return server.part(WebRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (method.equals("GET") && path.equals("/complete/search")) {
            // The suggest answer: [query, [suggestions]].
            String query = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (String search : searches) if (search.toLowerCase(Locale.ROOT).startsWith(query)) found.add(search);
            JsonArray answer = new JsonArray();
            answer.add(query);
            answer.add(found);
            TallatiaServer.send(exchange, 200, gson.toJson(answer));
            return true;
        }
        boolean recent = method.equals("GET") && path.equals("/api/v1/folder_options/recent");
        boolean suggested = method.equals("POST") && path.equals("/api/v2/folder_options/suggested");
        if (!recent && !suggested) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        FolderRoutes folders = FolderRoutes.of(server);
        String root = folders.root(current.email);
        JsonArray list = new JsonArray();
        String title = params.getOrDefault("title", "").toLowerCase(Locale.ROOT);
        for (FolderRoutes.Folder folder : folders.folders.values()) {
            // Recent: the account's own folders (its root's tree, not its trash). Suggested: those whose name the page's title holds.
            if (folder.token.equals(root) || folder.token.equals(folders.folders.get(root).trash) || !folders.owns(current, folder.token)) continue;
            if (recent || !title.isEmpty() && title.contains(folder.name.toLowerCase(Locale.ROOT))) list.add(folders.summary(folder));
        }
        JsonObject answer = new JsonObject();
        answer.add(recent ? "recent" : "suggested", list);
        TallatiaServer.send(exchange, 200, gson.toJson(answer));
        return true;
    }
}

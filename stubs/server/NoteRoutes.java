/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the notes of My Stuff's folders. A note is an item of
 * a folder of FolderRoutes (source type "note", its text in the description), read as any item is (ItemRoutes); a test
 * writes one with addNote, as the user would have saved it before.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class NoteRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;

    NoteRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The note routes of a server. */
    public static NoteRoutes of(TallatiaServer server) {
        return server.part(NoteRoutes.class);
    }

    /** Keeps a note (its title and text, HTML as the editor writes it) in the folder; returns the item's token. */
    public String addNote(String folderToken, String title, String html) {
        String token = FolderRoutes.of(server).addItem(folderToken, title, "");
        write(folderToken, token, html);
        return token;
    }

    /** Writes a note's text, as another device of its owner would. */
    public void write(String folderToken, String token, String html) {
        for (JsonObject item : FolderRoutes.of(server).folders.get(folderToken).items) {
            if (!item.get("token").getAsString().equals(token)) continue;
            JsonObject source = new JsonObject();
            source.addProperty("type", "note");
            item.add("source", source);
            item.add("video_info", new JsonObject()); // a note has no video (the app reads video_info of every item)
            item.addProperty("description", html);
        }
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        return false;
    }
}

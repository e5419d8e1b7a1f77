/*
 * Part of the stand-in for the app's backend (TallatiaServer): photos of a folder for the media viewer. A photo is an
 * uploaded image item (as UploadRoutes makes one) whose image, with its three sizes, OfflineRoutes.addImage gives and
 * serves. The media access check (GET /api/v1/media-access/check/T, which the share progress asks before it downloads an
 * item's file): allowed when the signed-in account may read the item's folder. A photo's original, the file as it was
 * saved, at its source address (GET /media/TITLE, which the share progress downloads for the Actual size). Its landing
 * page is given as UploadRoutes gives an upload's. A video: such an item whose content type is video/mp4, not yet made
 * into versions (its video_info has no status), so it plays from its source address; the bytes it is given are its
 * picture and what that address serves. A document: an uploaded PDF, made ready (article_status complete), whose source
 * address (/share/TITLE) redirects, a HEAD as a GET, to its file (/files/TITLE.pdf), served as application/pdf (to a
 * HEAD, its headers alone). A shared video: a video whose source address is its share address (/share/TITLE), which
 * redirects, as a document's does, to its file (/media/TITLE; to a HEAD, its headers alone).
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    /** Each photo's original (its bytes as saved) by the path of its source address. */
    private final Map<String, byte[]> originals = new ConcurrentHashMap<>();
    /** Each document's bytes by the path of its file. */
    private final Map<String, byte[]> documents = new ConcurrentHashMap<>();

    MediaRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The photos a server keeps. */
    public static MediaRoutes of(TallatiaServer server) {
        return server.part(MediaRoutes.class);
    }

    /** Saves a photo (a JPEG's bytes) as an item of the folder; returns the item's token. */
    public String addPhoto(String folderToken, String title, byte[] bytes) {
        JsonObject item = addUpload(folderToken, title, server.url() + "media/" + title, "image/jpeg");
        String token = item.get("token").getAsString();
        item.getAsJsonObject("source").addProperty("upload_file_size", bytes.length);
        item.addProperty("landing_page_url", server.url() + "items/" + token);
        OfflineRoutes.of(server).addImage(token, bytes);
        originals.put("/media/" + title, bytes);
        return token;
    }

    /** Saves a video as an item of the folder (bytes: see the top); returns the item's token. */
    public String addVideo(String folderToken, String title, byte[] bytes) {
        String token = addPhoto(folderToken, title, bytes);
        JsonObject item = ItemRoutes.find(FolderRoutes.of(server).folders.get(folderToken), token);
        item.getAsJsonObject("source").addProperty("content_type", "video/mp4");
        item.add("video_info", new JsonObject());
        return token;
    }

    /** Saves a shared video as an item of the folder (see the top); returns the item's token. */
    public String addSharedVideo(String folderToken, String title, byte[] bytes) {
        String token = addVideo(folderToken, title, bytes);
        ItemRoutes.find(FolderRoutes.of(server).folders.get(folderToken), token).getAsJsonObject("source").addProperty("url", server.url() + "share/" + title);
        return token;
    }

    /** Saves a document (a PDF's bytes) as an item of the folder (see the top); returns the item's token. */
    public String addDocument(String folderToken, String title, byte[] bytes) {
        JsonObject item = addUpload(folderToken, title, server.url() + "share/" + title, "application/pdf");
        item.addProperty("article_status", "complete");
        documents.put("/files/" + title + ".pdf", bytes);
        return item.get("token").getAsString();
    }

    /** Answers with the bytes as the type (to a HEAD, its headers alone). */
    private static void serve(HttpExchange exchange, String method, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, method.equals("HEAD") ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (method.equals("GET")) out.write(bytes);
        }
    }

    /** Adds an uploaded file of the type, found at the address, as an item of the folder; returns the item. */
    private JsonObject addUpload(String folderToken, String title, String address, String contentType) {
        FolderRoutes folders = FolderRoutes.of(server);
        JsonObject item = ItemRoutes.find(folders.folders.get(folderToken), folders.addItem(folderToken, title, address));
        JsonObject source = item.getAsJsonObject("source");
        source.addProperty("type", "upload");
        source.addProperty("content", "upload");
        source.addProperty("content_type", contentType);
        return item;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (originals.containsKey(path)) {
            serve(exchange, method, "image/jpeg", originals.get(path));
            return true;
        }
        String shared = path.startsWith("/share/") ? path.substring(7) : "";
        String file = documents.containsKey("/files/" + shared + ".pdf") ? "files/" + shared + ".pdf" : originals.containsKey("/media/" + shared) ? "media/" + shared : null;
        if (file != null) {
            exchange.getResponseHeaders().set("Location", server.url() + file);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return true;
        }
        if (documents.containsKey(path)) {
            serve(exchange, method, "application/pdf", documents.get(path));
            return true;
        }
        if (method.equals("GET") && path.matches("/api/v1/media-access/check/[^/]+")) {
            String token = path.split("/")[5];
            FolderRoutes.Folder folder = ItemRoutes.of(server).folderOf(null, token);
            if (current == null || folder == null) {
                server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
                return true;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            answer.addProperty("allowed", FolderRoutes.of(server).owns(current, folder.token));
            TallatiaServer.send(exchange, 200, answer.toString());
            return true;
        }
        return false; // the photos' sizes are served with the other item images (OfflineRoutes)
    }
}

/*
 * Part of the stand-in for the app's backend (TallatiaServer): what offline folders and downloads read. The items'
 * images (their full, medium and thumbnail files, which the offline download stores) and the batch item read
 * (POST /api/v1/items/get_items: the refresh of items marked offline and the offline folder sync), answered from
 * the items FolderRoutes keeps; the folder's zip (GET /api/v1/folders/T/download_zip), made from what the folder
 * holds (a link file per item, sub-folders' items too unless "single" is asked) and kept for the user to fetch; a
 * saved page's stored copy (GET /api/v1/items/T/get_article, the offline download of a link item): a page of the
 * item's title and its link, made from the item as this server keeps it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.concurrent.ConcurrentHashMap;

public final class OfflineRoutes implements TallatiaServer.Routes {
    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** Each image's bytes by its image token. */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** Each folder's last zip by the folder's token. */
    private final Map<String, byte[]> zips = new ConcurrentHashMap<>();

    OfflineRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The offline part of a server. */
    public static OfflineRoutes of(TallatiaServer server) {
        return server.part(OfflineRoutes.class);
    }

    /** Gives an item an image (its image info, with the three sizes this server serves); returns the image's token. */
    public String addImage(String itemToken, byte[] bytes) {
        String token = "img" + Math.abs(itemToken.hashCode());
        images.put(token, bytes);
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.addProperty("status", "done");
        for (String colour : new String[] {"rgb_dominant", "rgb_tint"}) {
            JsonArray rgb = new JsonArray();
            for (int part : new int[] {120, 160, 200}) rgb.add(part);
            info.add(colour, rgb);
        }
        for (String size : new String[] {"full", "medium", "thumb"}) {
            info.addProperty(size + "_url", server.url() + "offline/images/" + token + "/" + size);
            info.addProperty(size + "_width", 8);
            info.addProperty(size + "_height", 8);
        }
        JsonObject item = item(itemToken);
        item.add("image_info", info);
        item.addProperty("image_info_token", token);
        return token;
    }

    /** Renames an item, as its owner would on another device since it was marked offline. */
    public void rename(String itemToken, String title) {
        item(itemToken).addProperty("title", title);
        item(itemToken).addProperty("name", title);
    }

    /** Counts an item's comments (its recursive_comment_count), as others commenting on it since it was marked offline would. */
    public void commented(String itemToken, int count) {
        item(itemToken).addProperty("recursive_comment_count", count);
    }

    /** The folder's last zip (null: none was asked for). */
    public byte[] zip(String folderToken) {
        return zips.get(folderToken);
    }

    /** Adds the folder's items (and its sub-folders', under their names, unless single) to the zip. */
    private void addToZip(ZipOutputStream zip, FolderRoutes.Folder folder, String prefix, boolean single) throws IOException {
        for (JsonObject item : folder.items) {
            zip.putNextEntry(new ZipEntry(prefix + item.get("title").getAsString() + ".url"));
            String url = item.getAsJsonObject("source").get("url").getAsString();
            zip.write(("[InternetShortcut]\nURL=" + url + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        if (single) return;
        for (String child : folder.children) {
            FolderRoutes.Folder sub = FolderRoutes.of(server).folders.get(child);
            addToZip(zip, sub, prefix + sub.name + "/", false);
        }
    }

    /** The text as HTML shows it literally. */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private JsonObject item(String token) {
        for (FolderRoutes.Folder folder : FolderRoutes.of(server).folders.values()) {
            JsonObject item = ItemRoutes.find(folder, token);
            if (item != null) return item;
        }
        return null;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (method.equals("GET") && path.matches("/offline/images/[^/]+/[^/]+")) {
            byte[] bytes = images.get(path.split("/")[3]);
            if (bytes == null) {
                server.error(exchange, 404, "not_found", "This image doesn't exist.");
                return true;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return true;
        }
        if (method.equals("GET") && path.matches("/api/v1/folders/[^/]+/download_zip")) {
            FolderRoutes.Folder folder = FolderRoutes.of(server).folders.get(path.split("/")[4]);
            if (current == null || folder == null || !FolderRoutes.of(server).owns(current, folder.token)) {
                server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
                return true;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("token", folder.token);
            answer.addProperty("name", folder.name);
            if (folder.items.isEmpty() && folder.children.isEmpty()) {
                // Nothing to zip: the answer carries a warning, in the app's ErrorResponse shape.
                JsonObject warning = new JsonObject();
                JsonObject problem = new JsonObject();
                problem.addProperty("problem", "This folder is empty.");
                problem.addProperty("visibility", "show");
                JsonArray list = new JsonArray();
                list.add(problem);
                warning.add("error_list", list);
                answer.add("warning_info", warning);
            } else {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    addToZip(zip, folder, "", "single".equals(params.get("mode")));
                }
                zips.put(folder.token, bytes.toByteArray());
            }
            TallatiaServer.send(exchange, 200, gson.toJson(answer));
            return true;
        }
        if (method.equals("GET") && path.matches("/api/v1/items/[^/]+/get_article")) {
            String token = path.split("/")[4];
            FolderRoutes.Folder folder = current == null ? null : ItemRoutes.of(server).folderOf(current, token);
            if (folder == null) {
                server.error(exchange, 404, "item_not_found", "This item doesn't exist.");
                return true;
            }
            JsonObject item = ItemRoutes.find(folder, token);
            String title = escape(item.get("title").getAsString());
            String url = escape(item.getAsJsonObject("source").get("url").getAsString());
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p><a href=\"" + url + "\">" + url + "</a></p></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return true;
        }
        if (!(method.equals("POST") && path.equals("/api/v1/items/get_items"))) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        JsonArray items = new JsonArray();
        String tokens = params.get("item_tokens");
        if (tokens != null && !tokens.isEmpty()) {
            for (JsonElement token : JsonParser.parseString(tokens).getAsJsonArray()) {
                JsonObject item = item(token.getAsString());
                if (item != null) items.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        TallatiaServer.send(exchange, 200, gson.toJson(answer));
        return true;
    }
}

/*
 * Part of the stand-in for the app's backend (TallatiaServer): photos of a folder for the media viewer. A photo is an
 * uploaded image item (as UploadRoutes makes one) whose image info names its three sizes on this server, which serves
 * the photo's bytes at each (GET /media/<image token>/<size>).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaRoutes implements TallatiaServer.Routes {

    private final TallatiaServer server;
    /** The photos' bytes by their image token. */
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    MediaRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The photos a server keeps. */
    public static MediaRoutes of(TallatiaServer server) {
        return server.part(MediaRoutes.class);
    }

    /** Saves a photo (a JPEG's bytes) as an item of the folder; returns the item's token. */
    public String addPhoto(String folderToken, String title, byte[] bytes) {
        FolderRoutes folders = FolderRoutes.of(server);
        String token = folders.addItem(folderToken, title, server.url() + "media/" + title);
        JsonObject item = ItemRoutes.find(folders.folders.get(folderToken), token);
        JsonObject source = item.getAsJsonObject("source");
        source.addProperty("type", "upload");
        source.addProperty("content", "upload");
        source.addProperty("content_type", "image/jpeg");
        source.addProperty("upload_file_size", bytes.length);
        String image = "photo" + token;
        photos.put(image, bytes);
        JsonObject info = new JsonObject();
        info.addProperty("token", image);
        info.addProperty("status", "done");
        for (String colour : new String[] {"rgb_dominant", "rgb_tint"}) {
            JsonArray rgb = new JsonArray();
            for (int part : new int[] {90, 90, 90}) rgb.add(part);
            info.add(colour, rgb);
        }
        for (String size : new String[] {"full", "medium", "thumb"}) {
            info.addProperty(size + "_url", server.url() + "media/" + image + "/" + size);
            info.addProperty(size + "_width", 8);
            info.addProperty(size + "_height", 8);
        }
        item.add("image_info", info);
        item.addProperty("image_info_token", image);
        return token;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (!method.equals("GET") || !path.matches("/media/[^/]+/[^/]+")) return false;
        byte[] bytes = photos.get(path.split("/")[2]);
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
}

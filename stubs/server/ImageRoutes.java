/*
 * Part of the stand-in for the app's backend (TallatiaServer): the image search of the folder cover picker
 * (ImageSearchClient, POST /api/v3/image with the JSON fields term, index and source, answered as a SuggestionQueue).
 * The server keeps the images a test adds, each with its title, its creator and whether it is a premium image, and
 * serves their bytes. A search answers the images whose title holds every word of the term (all of them for an empty
 * term), a page at a time from the index asked for, with the index of the next page and whether more remain.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImageRoutes implements TallatiaServer.Routes {
    /** Results in one page of a search. */
    static final int PAGE = 12;

    /** One image the search can find. */
    static final class Image {
        String token;
        String title;
        String creator;
        boolean premium;
        byte[] bytes;
    }

    /** The images, as added. */
    final List<Image> images = new CopyOnWriteArrayList<>();
    private final TallatiaServer server;

    ImageRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The image search part of a server. */
    public static ImageRoutes of(TallatiaServer server) {
        return server.part(ImageRoutes.class);
    }

    /** Adds an image (its bytes, a JPEG's or a PNG's) to what the search finds; returns its address. */
    public String addImage(String title, String creator, boolean premium, byte[] bytes) {
        Image image = new Image();
        image.token = "search" + (images.size() + 1);
        image.title = title;
        image.creator = creator;
        image.premium = premium;
        image.bytes = bytes;
        images.add(image);
        return server.url() + "image-search/" + image.token;
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (method.equals("GET") && path.startsWith("/image-search/")) {
            for (Image image : images) {
                if (path.equals("/image-search/" + image.token)) {
                    exchange.sendResponseHeaders(200, image.bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(image.bytes);
                    }
                    return true;
                }
            }
            server.error(exchange, 404, "not_found", "No such image.");
            return true;
        }
        if (!path.equals("/api/v3/image")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        if (!method.equals("POST")) {
            server.error(exchange, 405, "method_not_allowed", "Only POST searches images.");
            return true;
        }
        String[] words = params.getOrDefault("term", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Image> found = new ArrayList<>();
        for (Image image : images) {
            boolean all = true;
            for (String word : words) all &= image.title.toLowerCase(Locale.ROOT).contains(word);
            if (all) found.add(image);
        }
        int index;
        try {
            index = Math.max(0, Integer.parseInt(params.getOrDefault("index", "0")));
        } catch (NumberFormatException e) {
            server.error(exchange, 422, "invalid_index", "The index is not a number.");
            return true;
        }
        JsonArray links = new JsonArray();
        int end = Math.min(found.size(), index + PAGE);
        for (int i = index; i < end; i++) links.add(link(found.get(i)));
        JsonObject answer = new JsonObject();
        answer.add("suggested_links", links);
        answer.addProperty("next_index", end);
        answer.addProperty("more_suggestions", end < found.size());
        answer.addProperty("refresh_required", false);
        TallatiaServer.send(exchange, 200, new Gson().toJson(answer));
        return true;
    }

    /** An image as a suggested link: its address, title, creator (attribution) and premium label, with its image info. */
    private JsonObject link(Image image) {
        String url = server.url() + "image-search/" + image.token;
        JsonObject link = new JsonObject();
        link.addProperty("token", image.token);
        link.addProperty("title", image.title);
        link.addProperty("url", url);
        link.addProperty("snippet", image.title);
        link.addProperty("method", "Image search");
        link.addProperty("content_type", "image");
        link.addProperty("suggestion_type", "image");
        if (image.premium) link.addProperty("label", "premium");
        // The image as the item's source (the preview reads its content type) and no video, as each item has.
        JsonObject source = new JsonObject();
        source.addProperty("url", url);
        source.addProperty("type", "image");
        source.addProperty("content_type", image.bytes.length > 0 && image.bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        link.add("source", source);
        link.add("video_info", new JsonObject());
        JsonObject attribution = new JsonObject();
        attribution.addProperty("creator", image.creator);
        attribution.addProperty("url", url);
        link.add("attribution", attribution);
        JsonObject info = new JsonObject();
        info.addProperty("token", image.token);
        info.addProperty("status", "done");
        for (String size : new String[] {"full", "medium", "thumb"}) info.addProperty(size + "_url", url);
        link.add("image_info", info);
        return link;
    }
}

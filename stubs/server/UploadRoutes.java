/*
 * Part of the stand-in for the app's backend (TallatiaServer): file uploads, in the three stages UploadWorker runs. An
 * upload session (POST /api/v1/uploads/sessions) hands out a pre-signed form whose URL is on this server itself (it
 * stands in for S3 too); the file's form POST there keeps the bytes under the form's key and answers S3's XML; the
 * create-item call (POST /api/v1/items with "temp_upload_location") makes the uploaded file an item of its folder,
 * named by the uploaded file's name when the call sends no name. The
 * uploaded file is served at its location (GET /KEY, the item's source address), with the type its form gave. An
 * uploaded item's landing page (landing_page_url, what the app shares and copies for it) is an address on this server
 * (/items/TOKEN), not served: nothing loads it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadRoutes implements TallatiaServer.Routes {

    /** One upload: the folder and file name its session was opened for, and the bytes once the file is sent. */
    public static final class Upload {
        String folderToken;
        String fileName;
        String contentType;
        public byte[] bytes;
    }

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The uploads by their form key (the temp upload location the create-item call names). */
    public final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    UploadRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The uploads a server keeps. */
    public static UploadRoutes of(TallatiaServer server) {
        return server.part(UploadRoutes.class);
    }

    /** The folder is deleted elsewhere (on another device): the server no longer has it. */
    public void deleteFolder(String folderToken) {
        FolderRoutes.of(server).folders.remove(folderToken);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        boolean session = method.equals("POST") && path.equals("/api/v1/uploads/sessions");
        boolean file = method.equals("POST") && path.equals("/s3/uploads");
        boolean item = method.equals("POST") && path.equals("/api/v1/items") && params.containsKey("temp_upload_location");
        boolean stored = method.equals("GET") && uploads.containsKey(path.substring(1));
        if (!session && !file && !item && !stored) return false;
        if (stored) {
            Upload upload = uploads.get(path.substring(1));
            if (upload.bytes == null) {
                server.error(exchange, 404, "not_found", "This file doesn't exist.");
                return true;
            }
            exchange.getResponseHeaders().set("Content-Type", upload.contentType);
            exchange.sendResponseHeaders(200, upload.bytes.length);
            exchange.getResponseBody().write(upload.bytes);
            exchange.close();
            return true;
        }
        if (file) {
            // The "S3" form post: no session, the form's key stands for the signature.
            Upload upload = uploads.get(params.getOrDefault("key", ""));
            if (upload == null || !params.containsKey("file")) {
                server.error(exchange, 403, "access_denied", "This upload isn't allowed.");
                return true;
            }
            upload.bytes = params.get("file").getBytes(StandardCharsets.ISO_8859_1);
            upload.contentType = params.getOrDefault("Content-Type", "application/octet-stream");
            String key = params.get("key");
            String xml = "<PostResponse><Location>" + server.url() + key + "</Location><Bucket>uploads</Bucket><Key>" + key
                    + "</Key><ETag>\"" + Integer.toHexString(java.util.Arrays.hashCode(upload.bytes)) + "\"</ETag></PostResponse>";
            byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(201, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            return true;
        }
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        FolderRoutes folders = FolderRoutes.of(server);
        String folderToken = params.getOrDefault("save_to_folder_token", "");
        if (folderToken.isEmpty()) folderToken = folders.root(current.email);
        if (!folders.folders.containsKey(folderToken) || !folders.owns(current, folderToken)) {
            server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            return true;
        }
        if (session) {
            Upload upload = new Upload();
            upload.folderToken = folderToken;
            upload.fileName = params.getOrDefault("filename", "file");
            String key = "uploads/" + UUID.randomUUID() + "/" + upload.fileName;
            uploads.put(key, upload);
            JsonObject fields = new JsonObject();
            fields.addProperty("key", key);
            fields.addProperty("acl", "private");
            fields.addProperty("Expires", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).plusHours(1)));
            fields.addProperty("policy", "stand-in");
            fields.addProperty("success_action_status", "201");
            fields.addProperty("x-amz-algorithm", "AWS4-HMAC-SHA256");
            fields.addProperty("x-amz-credential", "stand-in");
            fields.addProperty("x-amz-date", "20260101T000000Z");
            fields.addProperty("x-amz-signature", "stand-in");
            JsonObject link = new JsonObject();
            link.addProperty("url", server.url() + "s3/uploads");
            link.add("fields", fields);
            TallatiaServer.send(exchange, 200, gson.toJson(link));
            return true;
        }
        Upload upload = uploads.get(params.get("temp_upload_location"));
        if (upload == null || upload.bytes == null) {
            server.error(exchange, 400, "upload_not_found", "The file wasn't uploaded.");
            return true;
        }
        // An item sent with no name is named by its uploaded file's name (the session's file name).
        String name = params.getOrDefault("name", "");
        if (name.isEmpty()) name = upload.fileName;
        String token = folders.addItem(folderToken, name, server.url() + params.get("temp_upload_location"));
        JsonObject created = null;
        for (JsonObject each : folders.folders.get(folderToken).items) if (each.get("token").getAsString().equals(token)) created = each;
        JsonObject source = created.getAsJsonObject("source");
        source.addProperty("type", "upload");
        source.addProperty("content", "upload");
        source.addProperty("content_type", params.getOrDefault("content_type", "application/octet-stream"));
        source.addProperty("upload_file_size", upload.bytes.length);
        created.addProperty("description", params.getOrDefault("description", ""));
        created.addProperty("landing_page_url", server.url() + "items/" + token);
        JsonObject holder = new JsonObject();
        holder.add("item", created);
        TallatiaServer.send(exchange, 200, gson.toJson(holder));
        return true;
    }
}

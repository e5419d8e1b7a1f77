/*
 * Part of the stand-in for the app's backend (TallatiaServer): the AI creator. Generation is a service that can't be
 * had here, so the stand-in keeps the prompt catalog and each job it is sent in memory: a job starts at 0 percent and,
 * on the next status call, ends by filling its folder with plain notes made from the request (or fails when the folder
 * is gone). Each job uses one of the account's monthly AI requests (the user record's limits.remaining_ai_requests).
 * Answered as the app's AICatalog, AIPrompt and AIJob models read them.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AIRoutes implements TallatiaServer.Routes {

    /** The AI requests an account may make in a month, unless its plan gives another number (requestsAMonth). */
    static final int REQUESTS_A_MONTH = 10;

    /** One prompt of the catalog, as AIPrompt reads it. */
    static final class Prompt {
        String key;
        String name;
        String primary_display_hint;
        String primary_display_prompt;
        String use_case;
        String secondary_display_hint;
        String secondary_display_prompt;
    }

    /** One job: what it was sent and how far it got. */
    static final class Job {
        final String token = UUID.randomUUID().toString().replace("-", "");
        String email;
        String folder;
        String type;
        String input;
        String title;
        int progress;
        String progressText = "Starting";
        boolean hadError;
        boolean noResult;
    }

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The catalog of prompts the creator offers, in order. */
    public final List<Prompt> catalog = new CopyOnWriteArrayList<>();
    final Map<String, Job> jobs = new ConcurrentHashMap<>();
    /** The AI requests a month of the accounts whose plan a test names (e-mail -> requests). */
    public final Map<String, Integer> requestsAMonth = new ConcurrentHashMap<>();

    AIRoutes(TallatiaServer server) {
        this.server = server;
        catalog.add(prompt("ideas", "Ideas", "What should the ideas be about?", "Folder title", "Give the folder a title"));
        catalog.add(prompt("trip", "Trip plan", "Where to, and for how long?", "Folder title", "Name the trip"));
    }

    /** The AI creator part of a server. */
    public static AIRoutes of(TallatiaServer server) {
        return server.part(AIRoutes.class);
    }

    private static Prompt prompt(String key, String name, String hint, String secondPrompt, String secondHint) {
        Prompt prompt = new Prompt();
        prompt.key = key;
        prompt.name = name;
        prompt.primary_display_hint = hint;
        prompt.primary_display_prompt = secondPrompt;
        prompt.use_case = key;
        prompt.secondary_display_hint = secondHint;
        prompt.secondary_display_prompt = secondPrompt;
        return prompt;
    }

    private long used(TallatiaServer.Account account) {
        return jobs.values().stream().filter(job -> job.email.equals(account.email)).count();
    }

    private int allowed(TallatiaServer.Account account) {
        return requestsAMonth.getOrDefault(account.email, REQUESTS_A_MONTH);
    }

    /**
     * A plan with limits (the app reads its other limits as 0 when absent, so none is added to a record without them)
     * gets limits.remaining_ai_requests: the month's requests less the jobs made, unless the plan sets it.
     */
    @Override
    public void addUserFields(TallatiaServer.Account account, JsonObject user) {
        if (!user.has("limits")) return;
        JsonObject limits = user.getAsJsonObject("limits").deepCopy();
        if (!limits.has("remaining_ai_requests")) limits.addProperty("remaining_ai_requests", allowed(account) - used(account));
        user.add("limits", limits);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        if (!path.startsWith("/api/v1/ai")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (method.equals("GET") && path.equals("/api/v1/ai/catalog")) {
            JsonObject answer = new JsonObject();
            answer.add("prompts", gson.toJsonTree(catalog));
            TallatiaServer.send(exchange, 200, answer.toString());
        } else if (method.equals("POST") && path.equals("/api/v1/ai")) {
            String folder = params.getOrDefault("folder_id", "");
            if (!FolderRoutes.of(server).folders.containsKey(folder) || !FolderRoutes.of(server).owns(current, folder)) {
                server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            } else if (used(current) >= allowed(current)) {
                server.error(exchange, 422, "ai_requests_exhausted", "You have used this month's AI requests.");
            } else {
                Job job = new Job();
                job.email = current.email;
                job.folder = folder;
                job.type = params.get("ai_request_type");
                job.input = params.getOrDefault("primary_user_input", "");
                job.title = params.get("secondary_user_input");
                jobs.put(job.token, job);
                TallatiaServer.send(exchange, 200, job(job).toString());
            }
        } else if (method.equals("GET") && path.equals("/api/v1/ai")) {
            Job job = jobs.get(params.getOrDefault("job_id", ""));
            if (job == null || !job.email.equals(current.email)) {
                server.error(exchange, 404, "job_not_found", "This job doesn't exist.");
            } else {
                if (job.progress < 100) finish(job);
                TallatiaServer.send(exchange, 200, job(job).toString());
            }
        } else {
            server.error(exchange, 404, "not_found", "No endpoint " + method + " " + path);
        }
        return true;
    }

    /** Ends the job: three notes made from its request go into its folder, or it fails if the folder is gone. */
    private void finish(Job job) {
        job.progress = 100;
        if (!FolderRoutes.of(server).folders.containsKey(job.folder)) {
            job.hadError = job.noResult = true;
            job.progressText = "The folder was deleted.";
            return;
        }
        String name = job.title == null || job.title.isEmpty() ? job.input : job.title;
        for (int i = 1; i <= 3; i++) {
            NoteRoutes.of(server).addNote(job.folder, name + " " + i, "<p>" + job.input + " (" + job.type + ")</p>");
        }
        job.progressText = "Done";
    }

    private static JsonObject job(Job job) {
        JsonObject answer = new JsonObject();
        answer.addProperty("job_id", job.token);
        answer.addProperty("folder_id", job.folder);
        answer.addProperty("progress_string", job.progressText);
        answer.addProperty("progress_percent", job.progress);
        answer.addProperty("had_error", job.hadError);
        answer.addProperty("no_result", job.noResult);
        return answer;
    }
}

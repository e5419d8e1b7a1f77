/*
 * Part of the stand-in for the app's backend (see TallatiaServer): the checklist tasks the task center's lists,
 * search and task details read and change (ChecklistApi: GET checklist_tasks, PUT/DELETE
 * items/ITEM/checklist_tasks/TASK), and the checklists they sit in (RecentApi: GET recents/tasklists). The tasks are kept in memory; a test adds one with addTask, as another user
 * assigning a task of a shared checklist would. The checklist screen reads a checklist item with its tasks (GET
 * items/ITEM) and adds tasks to it (POST items/ITEM/checklist_tasks); addChecklist puts a checklist in a folder of
 * FolderRoutes shared with a member. A new checklist of ItemRoutes (no task yet) is answered there until its first task
 * is added here; from then on its folder's listing gives it the tasks kept here (listed). The assignee search (GET
 * users/typeahead, context "assignment") offers the members of the checklists of the folder it names (folder_id;
 * without one, of every checklist the user shares), whose name or handle holds the typed text.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRoutes implements TallatiaServer.Routes {

    /** One task of a checklist item; the checklist's folder has members (user tokens), who see and may be assigned it. */
    public static final class Task {
        String token = UUID.randomUUID().toString();
        String name;
        public String checkmark = "unchecked";
        public Long dueAt;
        public String assignee;
        String creator;
        String itemToken;
        String itemTitle;
        String folderToken;
        long createdAt = System.currentTimeMillis();
        final Set<String> members = ConcurrentHashMap.newKeySet();
    }

    /** The users the tasks name (token -> display name), for the creator and assignee records. */
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final TallatiaServer server;
    private final Gson gson = new Gson();
    private final Map<String, Task> tasks = new LinkedHashMap<>();

    TaskRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** The task routes of a server. */
    public static TaskRoutes of(TallatiaServer server) {
        return server.part(TaskRoutes.class);
    }

    /**
     * Another user (creatorToken) adds a task to a checklist of a folder shared with members and assigns it to
     * assigneeToken (null: nobody); dueAt in epoch milliseconds or null. Returns the task's token.
     */
    public synchronized String addTask(String creatorToken, String assigneeToken, String name, Long dueAt,
            String checklistTitle, String... otherMembers) {
        Task task = new Task();
        task.name = name;
        task.dueAt = dueAt;
        task.creator = creatorToken;
        task.assignee = assigneeToken;
        task.itemToken = "checklist-" + checklistTitle.hashCode();
        task.itemTitle = checklistTitle;
        // The checklist sits in a folder of FolderRoutes ("<title> folder") that its creator keeps and shares with the
        // other members, so the task's folder_token names a folder the app can load (task details' "In <folder>").
        Task first = firstOf(task.itemToken);
        task.folderToken = first != null ? first.folderToken : FolderRoutes.of(server).addFolder(creatorToken, null, checklistTitle + " folder");
        task.members.add(creatorToken);
        if (assigneeToken != null) task.members.add(assigneeToken);
        task.members.addAll(Set.of(otherMembers));
        for (String member : task.members) if (!member.equals(creatorToken)) FolderRoutes.of(server).share(task.folderToken, member);
        tasks.put(task.token, task);
        return task.token;
    }

    /**
     * Another user (ownerEmail) keeps a checklist with the named tasks in a folder shared with memberToken. Returns the
     * checklist item's token.
     */
    public synchronized String addChecklist(String ownerEmail, String memberToken, String title, String... taskNames) {
        String item = null;
        for (String name : taskNames) {
            Task task = tasks.get(addTask("owner-" + ownerEmail, null, name, null, title, memberToken));
            item = task.itemToken;
        }
        return item;
    }

    /** The names of a checklist item's tasks, in order (for a test's check of what the app added). */
    public synchronized java.util.List<String> taskNames(String itemToken) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Task task : tasks.values()) if (task.itemToken.equals(itemToken)) names.add(task.name);
        return names;
    }

    /** The folder a checklist item's tasks are in (for a test to share it with more members). */
    public synchronized String folder(String itemToken) {
        for (Task task : tasks.values()) if (task.itemToken.equals(itemToken)) return task.folderToken;
        return null;
    }

    /** Deletes a task, as its checklist's owner would. */
    public synchronized void remove(String token) {
        tasks.remove(token);
    }

    /** Names a user for the tasks' creator and assignee records. */
    public void name(String userToken, String displayName) {
        names.put(userToken, displayName);
    }

    /** The task as the server keeps it (for a test's check of what the app saved). */
    public synchronized Task task(String token) {
        return tasks.get(token);
    }

    @Override
    public synchronized boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        boolean list = path.equals("/api/v1/checklist_tasks");
        boolean one = path.matches("/api/v1/items/[^/]+/checklist_tasks/[^/]+");
        boolean recent = path.equals("/api/v1/recents/tasklists");
        boolean item = path.matches("/api/v1/items/[^/]+");
        boolean create = path.matches("/api/v1/items/[^/]+/checklist_tasks");
        boolean assignees = path.equals("/api/v1/users/typeahead") && "assignment".equals(params.get("context"));
        // Items other than the checklists kept here are left to the other parts.
        Task first = item || create ? firstOf(path.split("/")[4]) : null;
        if (first == null && create && current != null) first = held(path.split("/")[4], current);
        if (!list && !one && !recent && !assignees && first == null) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (list && method.equals("GET")) {
            list(exchange, params, current);
        } else if (recent && method.equals("GET")) {
            recent(exchange, current);
        } else if (assignees && method.equals("GET")) {
            assignees(exchange, params, current);
        } else if (first != null && !first.members.contains(current.userToken)) {
            server.error(exchange, 404, "item_not_found", "This item doesn't exist anymore.");
        } else if (item && method.equals("GET")) {
            TallatiaServer.send(exchange, 200, gson.toJson(checklist(first)));
        } else if (create && method.equals("POST")) {
            Task task = new Task();
            task.name = params.getOrDefault("name", "");
            task.checkmark = params.getOrDefault("checkmark", "unchecked");
            task.creator = current.userToken;
            task.itemToken = first.itemToken;
            task.itemTitle = first.itemTitle;
            task.folderToken = first.folderToken;
            task.members.addAll(first.members);
            tasks.put(task.token, task);
            TallatiaServer.send(exchange, 200, gson.toJson(json(task)));
        } else if (one) {
            Task task = tasks.get(path.substring(path.lastIndexOf('/') + 1));
            if (task == null || !task.members.contains(current.userToken)) {
                server.error(exchange, 404, "task_not_found", "This task doesn't exist anymore.");
            } else if (method.equals("DELETE")) {
                tasks.remove(task.token);
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            } else if (method.equals("PUT")) {
                update(exchange, task, params);
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /** The folder of a checklist item kept here, or null when no checklist here has that token. */
    synchronized FolderRoutes.Folder folderOf(String itemToken) {
        Task first = firstOf(itemToken);
        return first == null ? null : FolderRoutes.of(server).folders.get(first.folderToken);
    }

    /** The first task of a checklist item, or null when no checklist here has that token. */
    private Task firstOf(String itemToken) {
        for (Task task : tasks.values()) if (task.itemToken.equals(itemToken)) return task;
        return null;
    }

    /**
     * A checklist of ItemRoutes (the plus menu's or the task center's new checklist, kept in a folder the account may
     * read) as the model of its first task, not kept: null when the account has no checklist with that token.
     */
    private Task held(String itemToken, TallatiaServer.Account account) {
        FolderRoutes.Folder folder = ItemRoutes.of(server).folderOf(account, itemToken);
        JsonObject item = folder == null ? null : ItemRoutes.find(folder, itemToken);
        if (item == null || !"checklist".equals(item.getAsJsonObject("source").get("type").getAsString())) return null;
        Task model = new Task();
        model.itemToken = itemToken;
        model.itemTitle = item.get("title").getAsString();
        model.folderToken = folder.token;
        model.members.add(account.userToken);
        model.members.addAll(folder.members);
        TallatiaServer.Account owner = server.accountsByEmail.get(folder.owner);
        if (owner != null) model.members.add(owner.userToken);
        return model;
    }

    /**
     * An item of a folder listing (FolderRoutes): a checklist of ItemRoutes with tasks kept here gets the source GET
     * items/ITEM answers (its task counts and tasks); any other item is listed as kept.
     */
    synchronized JsonObject listed(JsonObject item) {
        Task first = firstOf(item.get("token").getAsString());
        if (first == null) return item;
        JsonObject copy = item.deepCopy();
        copy.add("source", checklist(first).get("source"));
        return copy;
    }

    /** A checklist item as MyStuffItem reads it: its source's checklist_data holds its tasks. */
    private JsonObject checklist(Task first) {
        JsonArray all = new JsonArray();
        int checked = 0;
        for (Task task : tasks.values()) {
            if (!task.itemToken.equals(first.itemToken)) continue;
            all.add(json(task));
            if (!"unchecked".equals(task.checkmark)) checked++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_task_count", all.size());
        data.addProperty("checked_task_count", checked);
        data.add("checklist_tasks", all);
        JsonObject source = new JsonObject();
        source.addProperty("type", "checklist");
        source.add("checklist_data", data);
        // A checklist of ItemRoutes keeps its own fields (its title and description as last saved).
        FolderRoutes.Folder folder = FolderRoutes.of(server).folders.get(first.folderToken);
        JsonObject kept = folder == null ? null : ItemRoutes.find(folder, first.itemToken);
        JsonObject item = kept != null ? kept.deepCopy() : json(first).getAsJsonObject("item");
        if (kept == null) {
            item.addProperty("name", first.itemTitle);
            item.addProperty("description", "");
            item.addProperty("created_at", String.valueOf(first.createdAt));
            item.addProperty("updated_at", String.valueOf(first.createdAt));
        }
        item.add("source", source);
        return item;
    }

    /** GET checklist_tasks: the user's tasks under the lists' and the search's filters, one page. */
    private void list(HttpExchange exchange, Map<String, String> params, TallatiaServer.Account current) throws IOException {
        String query = params.get("query");
        String assignee = params.get("assignee_token");
        Long dueAfter = date(params.get("due_after"));
        Long dueBefore = date(params.get("due_before"));
        Long dueAfterOrUndue = date(params.get("due_after_or_undue"));
        String checked = params.get("checked");
        boolean forMe = "true".equals(params.get("for_me"));
        JsonArray found = new JsonArray();
        for (Task task : tasks.values()) {
            if (!task.members.contains(current.userToken)) continue;
            if (query != null && !query.isEmpty() && (task.name == null
                    || !task.name.toLowerCase().contains(query.toLowerCase()))) continue;
            if (assignee != null && !assignee.equals(task.assignee)) continue;
            if (forMe && !current.userToken.equals(task.assignee)) continue;
            if (dueAfter != null && (task.dueAt == null || task.dueAt < dueAfter)) continue;
            if (dueBefore != null && (task.dueAt == null || task.dueAt > dueBefore)) continue;
            if (dueAfterOrUndue != null && task.dueAt != null && task.dueAt < dueAfterOrUndue) continue;
            if (checked != null && Boolean.parseBoolean(checked) == "unchecked".equals(task.checkmark)) continue;
            found.add(json(task));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total_found", found.size());
        page.addProperty("next_page", "");
        page.add("checklist_tasks", found);
        TallatiaServer.send(exchange, 200, gson.toJson(page));
    }

    /** GET recents/tasklists: the checklists holding the user's tasks, each once, as the task center's recent lists. */
    private void recent(HttpExchange exchange, TallatiaServer.Account current) throws IOException {
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (Task task : tasks.values()) {
            if (task.members.contains(current.userToken)) items.putIfAbsent(task.itemToken, json(task).getAsJsonObject("item"));
        }
        JsonArray found = new JsonArray();
        items.values().forEach(found::add);
        JsonObject page = new JsonObject();
        page.add("recent_items", found);
        TallatiaServer.send(exchange, 200, gson.toJson(page));
    }

    /** GET users/typeahead (assignment): the members of the user's checklists in folder_id (any, without one) matching name. */
    private void assignees(HttpExchange exchange, Map<String, String> params, TallatiaServer.Account current) throws IOException {
        String folder = params.get("folder_id");
        String name = params.getOrDefault("name", "").toLowerCase();
        int size = Integer.parseInt(params.getOrDefault("size", "30"));
        Set<String> members = new java.util.LinkedHashSet<>();
        for (Task task : tasks.values()) {
            if (task.members.contains(current.userToken) && (folder == null || folder.equals(task.folderToken))) members.addAll(task.members);
        }
        JsonArray users = new JsonArray();
        for (String token : members) {
            String display = displayName(token);
            String handle = display.toLowerCase().replace(' ', '.');
            if (users.size() >= size || !(display.toLowerCase().contains(name) || handle.contains(name))) continue;
            JsonObject user = new JsonObject();
            user.addProperty("token", token);
            user.addProperty("user_token", token);
            user.addProperty("handle", handle);
            user.addProperty("display_name", display);
            user.addProperty("full_name", display);
            users.add(user);
        }
        JsonObject page = new JsonObject();
        page.add("users", users);
        TallatiaServer.send(exchange, 200, gson.toJson(page));
    }

    /** A user's name: as a test named it, else the account's first and last names, else the token. */
    private String displayName(String token) {
        if (names.containsKey(token)) return names.get(token);
        for (TallatiaServer.Account account : server.accountsByEmail.values()) {
            if (account.userToken.equals(token) && account.firstName != null) {
                return (account.firstName + " " + (account.lastName == null ? "" : account.lastName)).trim();
            }
        }
        return token;
    }

    /** PUT a task: its name, check mark, due date and assignee; the assignee has to be a member of its folder. */
    private void update(HttpExchange exchange, Task task, Map<String, String> params) throws IOException {
        String assignee = params.get("assignee_token");
        if (assignee != null && !task.members.contains(assignee)) {
            server.error(exchange, 422, "assignee_not_member", "The assignee isn't a member of this list's folder.");
            return;
        }
        if (params.containsKey("name")) task.name = params.get("name");
        if (params.containsKey("checkmark")) task.checkmark = params.get("checkmark");
        if (params.containsKey("due_at")) task.dueAt = date(params.get("due_at"));
        if ("true".equals(params.get("clear_due_at"))) task.dueAt = null;
        if (assignee != null) task.assignee = assignee;
        if ("true".equals(params.get("clear_assignee_token"))) task.assignee = null;
        TallatiaServer.send(exchange, 200, gson.toJson(json(task)));
    }

    /** "yyyy-MM-dd HH:mm:ss +zzzz" (the app's due bounds and due dates) as epoch milliseconds; null stays null. */
    private static Long date(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            // A "+" the query left unencoded arrives as a space.
            String fixed = text.trim().replaceAll("\\s+(\\d{4})$", " +$1");
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").parse(fixed).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date: " + text);
        }
    }

    private JsonObject json(Task task) {
        JsonObject item = new JsonObject();
        item.addProperty("token", task.itemToken);
        item.addProperty("title", task.itemTitle);
        item.addProperty("folder_token", task.folderToken);
        item.addProperty("permission", "RCIEMT");
        JsonObject json = new JsonObject();
        json.addProperty("token", task.token);
        json.addProperty("name", task.name);
        json.addProperty("checkmark", task.checkmark);
        json.addProperty("created_at", String.valueOf(task.createdAt));
        json.addProperty("updated_at", String.valueOf(task.createdAt));
        json.addProperty("can_toggle", true);
        json.addProperty("is_group_folder", true);
        json.add("item", item);
        if (task.dueAt != null) json.addProperty("due_at", String.valueOf(task.dueAt));
        json.add("creator", user(task.creator, task));
        if (task.assignee != null) json.add("assignee", user(task.assignee, task));
        return json;
    }

    private JsonObject user(String token, Task task) {
        JsonObject user = new JsonObject();
        String name = names.getOrDefault(token, token);
        user.addProperty("token", token);
        user.addProperty("is_member", task.members.contains(token));
        user.addProperty("username", name.toLowerCase().replace(' ', '.'));
        user.addProperty("display_name", name);
        return user;
    }
}

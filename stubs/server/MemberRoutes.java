/*
 * Part of the stand-in for the app's backend (TallatiaServer): the members and invitations of group folders. A folder
 * becomes a group folder the first time its members are asked for or someone is invited to it; the account that does
 * so is its owner. Invitations sent by e-mail are kept until the invitee accepts them (then a member) and answered as
 * the app's Workspace, Member, Invitation and InvitationResponse models read them. An open link (invitation_type
 * open_link) is kept with its role until withdrawn: whoever opens it joins with that role.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MemberRoutes implements TallatiaServer.Routes {

    /** A member or a pending invitation of a group folder. */
    static final class Entry {
        String token = UUID.randomUUID().toString().replace("-", "");
        String email;
        String role;
        String inviter;
        String message;
        /** What the member may invite ("can_invite" once allowed; the owner and admins always may). */
        String inviteRole;
        /** How many times the invitation was e-mailed (1 when sent). */
        int sends = 1;
    }

    /** A group folder: its owner, members (owner first) and pending invitations, in the order added. */
    static final class Group {
        String token;
        String name;
        String owner;
        final List<Entry> members = new CopyOnWriteArrayList<>();
        final List<Entry> invitations = new CopyOnWriteArrayList<>();
        final List<Entry> links = new CopyOnWriteArrayList<>();
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PATH = Pattern.compile("/api/v1/group_folders/([^/]+)(/.*)?");
    private static final Pattern INVITATION = Pattern.compile("/api/v1/invitations/([^/]+)");

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();

    MemberRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** This part's routes of a server. */
    public static MemberRoutes of(TallatiaServer server) {
        return server.part(MemberRoutes.class);
    }

    /** Adds a member to a folder (made a group folder owned by ownerEmail if it isn't one yet). */
    public void addMember(String folderToken, String ownerEmail, String email, String role) {
        Entry member = new Entry();
        member.email = email.toLowerCase();
        member.role = role;
        group(folderToken, ownerEmail).members.add(member);
        // The folder then answers as a group folder (FolderRoutes: is_group_folder, its member count).
        TallatiaServer.Account account = server.accountsByEmail.get(member.email);
        if (account != null && FolderRoutes.of(server).folders.containsKey(folderToken)) FolderRoutes.of(server).share(folderToken, account.userToken);
    }

    /** Lets a member of a folder invite others (the owner and admins always may). */
    public void allowInvites(String folderToken, String email) {
        groups.get(folderToken).members.stream().filter(entry -> entry.email.equalsIgnoreCase(email))
                .forEach(entry -> entry.inviteRole = "can_invite");
    }

    /** Invites an e-mail address to a folder "name" owned by ownerEmail, as its invite dialog would; returns the invitation's token. */
    public String invite(String folderToken, String ownerEmail, String name, String email, String role) {
        Group group = group(folderToken, ownerEmail);
        group.name = name;
        Entry invitation = new Entry();
        invitation.email = email.toLowerCase();
        invitation.role = role;
        invitation.inviter = ownerEmail.toLowerCase();
        group.invitations.add(invitation);
        return invitation.token;
    }

    /** Makes an open invitation link to a folder owned by ownerEmail, with the role, as the invitation link screen would. */
    public void addLink(String folderToken, String ownerEmail, String role) {
        Entry link = new Entry();
        link.email = "";
        link.role = role;
        link.inviter = ownerEmail.toLowerCase();
        group(folderToken, ownerEmail).links.add(link);
    }

    /** The e-mail addresses of a folder's members (the owner first). */
    public List<String> members(String folderToken) {
        List<String> emails = new CopyOnWriteArrayList<>();
        Group group = groups.get(folderToken);
        if (group != null) group.members.forEach(member -> emails.add(member.email));
        return emails;
    }

    /** A member's role in a folder ("" if not a member). */
    public String role(String folderToken, String email) {
        Group group = groups.get(folderToken);
        Entry member = group == null ? null : group.members.stream().filter(entry -> entry.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        return member == null ? "" : member.role;
    }

    /** The e-mail addresses invited to a folder and not joined yet. */
    public List<String> invited(String folderToken) {
        List<String> emails = new CopyOnWriteArrayList<>();
        Group group = groups.get(folderToken);
        if (group != null) group.invitations.forEach(invitation -> emails.add(invitation.email));
        return emails;
    }

    /** How many times the invitation to that e-mail address was sent (0 if there is none). */
    public int sends(String folderToken, String email) {
        Group group = groups.get(folderToken);
        Entry invitation = group == null ? null : group.invitations.stream().filter(entry -> entry.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        return invitation == null ? 0 : invitation.sends;
    }

    private Group group(String token, String ownerEmail) {
        return groups.computeIfAbsent(token, key -> {
            Group group = new Group();
            group.token = key;
            group.owner = ownerEmail.toLowerCase();
            Entry owner = new Entry();
            owner.email = group.owner;
            owner.role = "owner";
            group.members.add(owner);
            return group;
        });
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        Matcher invitationPath = INVITATION.matcher(path);
        if (method.equals("GET") && invitationPath.matches()) {
            // The invitation link of the e-mail (invite.<host>/TOKEN): the invitation, whichever folder it is to.
            for (Group group : groups.values()) {
                Entry invitation = find(group.invitations, group.links, invitationPath.group(1));
                if (invitation != null && current != null) {
                    TallatiaServer.send(exchange, 200, gson.toJson(invitationResponse(group, invitation, current)));
                    return true;
                }
            }
            server.error(exchange, 404, "invitation_not_found", "This invitation is no longer valid.");
            return true;
        }
        Matcher matcher = PATH.matcher(path);
        if (!matcher.matches()) return false;
        String token = matcher.group(1);
        String rest = matcher.group(2) == null ? "" : matcher.group(2);
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
            return true;
        }
        Group known = groups.get(token);
        if (method.equals("GET") && rest.equals("/members")) {
            Group group = group(token, current.email);
            if (!isMember(group, current)) server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            else {
                // The members search's role filter (roles[]=admin&roles[]=owner): only the members of those roles.
                JsonObject workspace = workspace(group, current, group.invitations);
                List<String> roles = TallatiaServer.formValues(exchange, "roles[]");
                JsonArray members = new JsonArray();
                workspace.getAsJsonArray("members").forEach(member -> {
                    if (roles.isEmpty() || roles.contains(member.getAsJsonObject().get("role").getAsString())) members.add(member);
                });
                workspace.add("members", members);
                // How many members the search found (the nested folder confirmation reads their count from it).
                JsonObject searchData = new JsonObject();
                searchData.addProperty("total", members.size());
                workspace.add("search_data", searchData);
                TallatiaServer.send(exchange, 200, gson.toJson(workspace));
            }
        } else if (method.equals("POST") && rest.equals("/invitations") && "open_link".equals(params.get("invitation_type"))) {
            // An open link with the role sent (a ShareInviteRequest); its accept URL is the invite host's link.
            Group group = group(token, current.email);
            if (!isMember(group, current)) server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            else {
                Entry link = new Entry();
                link.email = "";
                link.role = params.getOrDefault("role", "viewer");
                link.inviter = current.email.toLowerCase();
                group.links.add(link);
                TallatiaServer.send(exchange, 200, gson.toJson(workspace(group, current, List.of())));
            }
        } else if (method.equals("POST") && rest.equals("/share")) {
            share(exchange, group(token, current.email), params, current);
        } else if (method.equals("PUT") && rest.equals("/update_roles")) {
            // Role changes ({"members": {token: role}, "invitations": {"role_changes": {token: role}}}).
            Group group = group(token, current.email);
            if (!isMember(group, current)) server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            else {
                group.members.stream().filter(entry -> params.containsKey(entry.token)).forEach(entry -> entry.role = params.get(entry.token));
                group.invitations.stream().filter(entry -> params.containsKey(entry.token)).forEach(entry -> entry.role = params.get(entry.token));
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            }
        } else if (method.equals("PUT") && rest.equals("/remove_members")) {
            // Removes the members, invitations (and teams) whose tokens are sent as member_tokens[], invitation_tokens[]
            // and team_tokens[] (repeated form fields); the owner can't be removed.
            Group group = group(token, current.email);
            List<String> tokens = TallatiaServer.formValues(exchange, "_tokens[]");
            if (!isMember(group, current)) server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            else if (tokens.contains(group.members.get(0).token))
                server.error(exchange, 422, "owner_cannot_be_removed", "The folder's owner can't be removed.");
            else {
                group.members.removeIf(entry -> tokens.contains(entry.token));
                group.invitations.removeIf(entry -> tokens.contains(entry.token));
                TallatiaServer.send(exchange, 200, gson.toJson(workspace(group, current, group.invitations)));
            }
        } else if (method.equals("PUT") && (rest.equals("/invitations/resend_all") || rest.equals("/invitations/resend"))) {
            // Sends the pending invitations again: all of them, or those whose tokens the body's role_changes name
            // ({"invitations": {"role_changes": {token: role}, "message": ...}}), with that role and message.
            if (known == null || !isMember(known, current)) server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            else {
                boolean all = rest.endsWith("_all");
                List<Entry> resent = new CopyOnWriteArrayList<>();
                known.invitations.stream().filter(entry -> all || params.containsKey(entry.token)).forEach(entry -> {
                    if (!all) {
                        entry.role = params.get(entry.token);
                        if (params.containsKey("message")) entry.message = params.get("message");
                    }
                    entry.sends++;
                    resent.add(entry);
                });
                TallatiaServer.send(exchange, 200, all ? "{\"success\":true}" : gson.toJson(workspace(known, current, resent)));
            }
        } else if (method.equals("GET") && rest.matches("/invitations/[^/]+/preview")) {
            Entry invitation = known == null ? null : find(known.invitations, known.links, rest.split("/")[2]);
            if (invitation == null) server.error(exchange, 404, "invitation_not_found", "This invitation is no longer valid.");
            else TallatiaServer.send(exchange, 200, gson.toJson(invitationResponse(known, invitation, current)));
        } else if (method.equals("POST") && rest.matches("/invitations/[^/]+/accept")) {
            Entry invitation = known == null ? null : find(known.invitations, known.links, rest.split("/")[2]);
            if (invitation == null) server.error(exchange, 404, "invitation_not_found", "This invitation is no longer valid.");
            else if (known.links.contains(invitation)) {
                // An open link stays; the one who opens it joins with its role (once).
                Entry member = new Entry();
                member.email = current.email.toLowerCase();
                member.role = invitation.role;
                if (!isMember(known, current)) known.members.add(member);
                TallatiaServer.send(exchange, 200, gson.toJson(invitationResponse(known, invitation, current)));
            } else if (!invitation.email.equalsIgnoreCase(current.email))
                server.error(exchange, 403, "not_the_invitee", "This invitation was sent to someone else.");
            else {
                known.invitations.remove(invitation);
                known.members.add(invitation);
                TallatiaServer.send(exchange, 200, gson.toJson(invitationResponse(known, invitation, current)));
            }
        } else {
            return false;
        }
        return true;
    }

    /** POST share: invites the e-mail addresses sent (a ShareInviteRequest); an invalid address refuses them all. */
    private void share(HttpExchange exchange, Group group, Map<String, String> params, TallatiaServer.Account current)
            throws IOException {
        if (!isMember(group, current)) {
            server.error(exchange, 404, "folder_not_found", "This folder doesn't exist.");
            return;
        }
        JsonArray emails = params.containsKey("emails") ? JsonParser.parseString(params.get("emails")).getAsJsonArray()
                : new JsonArray();
        for (int i = 0; i < emails.size(); i++) {
            if (!EMAIL.matcher(emails.get(i).getAsString()).matches()) {
                server.error(exchange, 422, "invalid_email", emails.get(i).getAsString() + " is not a valid e-mail address.");
                return;
            }
        }
        List<Entry> created = new CopyOnWriteArrayList<>();
        for (int i = 0; i < emails.size(); i++) {
            String email = emails.get(i).getAsString().toLowerCase();
            if (group.members.stream().anyMatch(member -> member.email.equals(email))
                    || group.invitations.stream().anyMatch(invitation -> invitation.email.equals(email))) continue;
            Entry invitation = new Entry();
            invitation.email = email;
            invitation.role = params.getOrDefault("role", "viewer");
            invitation.message = params.get("message");
            invitation.inviter = current.email.toLowerCase();
            group.invitations.add(invitation);
            created.add(invitation);
        }
        TallatiaServer.send(exchange, 200, gson.toJson(workspace(group, current, created)));
    }

    private static boolean isMember(Group group, TallatiaServer.Account account) {
        return group.members.stream().anyMatch(member -> member.email.equalsIgnoreCase(account.email));
    }

    private static Entry find(List<Entry> entries, String token) {
        return entries.stream().filter(entry -> entry.token.equals(token)).findFirst().orElse(null);
    }

    /** An e-mail invitation, else an open link, of that token. */
    private static Entry find(List<Entry> invitations, List<Entry> links, String token) {
        Entry invitation = find(invitations, token);
        return invitation != null ? invitation : find(links, token);
    }

    /** The group folder as Workspace reads it: its members, the invitations given, the owner's and the user's membership. */
    private JsonObject workspace(Group group, TallatiaServer.Account current, List<Entry> invitations) {
        JsonObject workspace = new JsonObject();
        JsonArray members = new JsonArray();
        group.members.forEach(member -> members.add(member(member, current)));
        JsonArray invited = new JsonArray();
        invitations.forEach(invitation -> invited.add(invitation(group, invitation)));
        workspace.add("members", members);
        workspace.add("invitations", invited);
        JsonArray links = new JsonArray();
        group.links.forEach(link -> links.add(invitation(group, link)));
        workspace.add("open_invitations", links);
        workspace.add("teams", new JsonArray());
        TeamRoutes.of(server).addTeams(group.token, current, workspace);
        workspace.addProperty("slot_limit", 100);
        workspace.addProperty("slots_used", group.members.size() + group.invitations.size());
        workspace.addProperty("max_role", "owner");
        workspace.add("owner_membership", member(group.members.get(0), current));
        group.members.stream().filter(member -> member.email.equalsIgnoreCase(current.email)).findFirst()
                .ifPresent(member -> workspace.add("current_user_membership", member(member, current)));
        return workspace;
    }

    private JsonObject member(Entry member, TallatiaServer.Account current) {
        TallatiaServer.Account account = server.accountsByEmail.get(member.email);
        String name = account == null ? member.email : ((account.firstName == null ? "" : account.firstName) + " "
                + (account.lastName == null ? "" : account.lastName)).trim();
        JsonObject json = new JsonObject();
        json.addProperty("token", member.token);
        json.addProperty("user_token", account == null ? "" : account.userToken);
        json.addProperty("org_member_token", member.token);
        json.addProperty("email", member.email);
        json.addProperty("full_name", name.isEmpty() ? member.email : name);
        json.addProperty("display_name", name.isEmpty() ? member.email : name);
        json.addProperty("role", member.role);
        json.addProperty("display_role", member.role);
        json.addProperty("owner", member.role.equals("owner"));
        json.addProperty("is_me", member.email.equalsIgnoreCase(current.email));
        json.addProperty("direct", true);
        boolean manages = member.role.equals("owner") || member.role.equals("admin");
        if (manages || member.inviteRole != null) json.addProperty("invite_role", manages ? "can_invite" : member.inviteRole);
        if (manages) json.addProperty("max_invite_role", member.role); // the highest role they may give
        return json;
    }

    private JsonObject invitation(Group group, Entry invitation) {
        JsonObject json = new JsonObject();
        json.addProperty("token", invitation.token);
        json.addProperty("email", invitation.email);
        json.addProperty("role", invitation.role);
        json.addProperty("display_role", invitation.role);
        boolean link = group.links.contains(invitation);
        json.addProperty("invitation_type", link ? "open_link" : "email");
        if (link) json.addProperty("open_link_accept_url", "https://invite.tallatia.com/" + invitation.token);
        json.addProperty("message", invitation.message);
        json.addProperty("inviter_display_name", invitation.inviter);
        json.add("folder_info", folderInfo(group));
        return json;
    }

    /** An invitation as InvitationResponse reads it (the preview and the answer to accepting it). */
    private JsonObject invitationResponse(Group group, Entry invitation, TallatiaServer.Account current) {
        JsonObject json = invitation(group, invitation);
        json.addProperty("folder_token", group.token);
        json.addProperty("is_owner", group.owner.equalsIgnoreCase(current.email));
        json.addProperty("already_a_member", isMember(group, current));
        json.addProperty("invited_user_exists", server.accountsByEmail.containsKey(invitation.email));
        json.addProperty("user_is_the_invitee", invitation.email.equalsIgnoreCase(current.email));
        json.addProperty("owner_display_name", group.owner);
        return json;
    }

    private JsonObject folderInfo(Group group) {
        JsonObject folder = new JsonObject();
        folder.addProperty("token", group.token);
        folder.addProperty("name", group.name == null ? "" : group.name);
        folder.addProperty("permission", "RCIEMT");
        return folder;
    }
}

/*
 * Part of the stand-in for the app's backend (TallatiaServer): organizations with their members and teams. An
 * organization has a folder (its root, whose members list carries the organization's teams as managed_teams), an owner
 * and members; a team has a name and members of the organization. Answered as the app's Organization, Workspace
 * (workspace.model), Member and Result models read them: the team, its members added and removed, a team created and
 * deleted, the organization with its members and teams, and leaving it (its owner can't). Its owner deletes it in two
 * steps, as the app asks: remove_prepare checks the account's password and hands out a request uuid, remove with that
 * uuid deletes the organization and its teams. The organizations an account owns are in its organization list
 * (PreferenceRoutes); the search's organization clause keeps to an organization's root folder (SearchRoutes).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TeamRoutes implements TallatiaServer.Routes {

    /** A member of an organization: its membership token (what the app sends back) and e-mail. */
    static final class Membership {
        final String token = UUID.randomUUID().toString().replace("-", "");
        String email;
    }

    static final class Team {
        final String token = UUID.randomUUID().toString().replace("-", "");
        String name;
        String description;
        Org org;
        final List<String> members = new CopyOnWriteArrayList<>();
    }

    static final class Org {
        final String token = UUID.randomUUID().toString().replace("-", "");
        String name;
        String folder;
        String owner;
        final List<Membership> members = new CopyOnWriteArrayList<>();
        final List<Team> teams = new CopyOnWriteArrayList<>();
    }

    private static final Pattern TEAM = Pattern.compile("/api/v1/teams/([^/]+)(/.*)?");
    private static final Pattern ORG = Pattern.compile("/api/v1/organizations/([^/]+)(/.*)?");

    private final TallatiaServer server;
    private final Map<String, Org> orgs = new ConcurrentHashMap<>();
    private final Map<String, Team> teams = new ConcurrentHashMap<>();
    /** The delete requests that passed the password check, by their uuid. */
    private final Map<String, Org> removals = new ConcurrentHashMap<>();

    TeamRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** This part's routes of a server. */
    public static TeamRoutes of(TallatiaServer server) {
        return server.part(TeamRoutes.class);
    }

    /** Makes the folder an organization's root folder, owned by ownerEmail (its first member); returns its token. */
    public String addOrganization(String folderToken, String ownerEmail, String name) {
        Org org = new Org();
        org.name = name;
        org.folder = folderToken;
        org.owner = ownerEmail.toLowerCase();
        orgs.put(org.token, org);
        addMember(org.token, ownerEmail);
        return org.token;
    }

    /** Adds an account to an organization; returns its membership token. */
    public String addMember(String orgToken, String email) {
        Membership member = new Membership();
        member.email = email.toLowerCase();
        orgs.get(orgToken).members.add(member);
        return member.token;
    }

    /** Adds a team of members (e-mail addresses) to an organization; returns its token. */
    public String addTeam(String orgToken, String name, String... emails) {
        Team team = new Team();
        team.name = name;
        team.org = orgs.get(orgToken);
        for (String email : emails) team.members.add(email.toLowerCase());
        team.org.teams.add(team);
        teams.put(team.token, team);
        return team.token;
    }

    /** Whether the organization is kept (not deleted). */
    public boolean exists(String orgToken) {
        return orgs.containsKey(orgToken);
    }

    /** The e-mail addresses of an organization's members. */
    public List<String> members(String orgToken) {
        List<String> emails = new CopyOnWriteArrayList<>();
        orgs.get(orgToken).members.forEach(member -> emails.add(member.email));
        return emails;
    }

    /** The names of an organization's teams. */
    public List<String> teams(String orgToken) {
        List<String> names = new CopyOnWriteArrayList<>();
        orgs.get(orgToken).teams.forEach(team -> names.add(team.name));
        return names;
    }

    /** The e-mail addresses of a team's members. */
    public List<String> teamMembers(String teamToken) {
        return teams.get(teamToken).members;
    }

    /** The organizations the account owns, as the organization list (PreferenceRoutes) gives an account's. */
    JsonArray owned(TallatiaServer.Account current) {
        JsonArray list = new JsonArray();
        for (Org org : orgs.values()) {
            if (!org.owner.equalsIgnoreCase(current.email)) continue;
            JsonObject json = new JsonObject();
            json.addProperty("token", org.token);
            json.addProperty("name", org.name);
            json.addProperty("role", "admin");
            json.add("limits", new JsonObject());
            list.add(json);
        }
        return list;
    }

    /** The token of the organization's root folder, or null for an unknown organization. */
    String folder(String orgToken) {
        Org org = orgs.get(orgToken);
        return org == null ? null : org.folder;
    }

    /** Adds the teams of the organization whose root the folder is to the folder's members answer (MemberRoutes). */
    void addTeams(String folderToken, TallatiaServer.Account current, JsonObject workspace) {
        for (Org org : orgs.values()) {
            if (!org.folder.equals(folderToken)) continue;
            JsonArray list = new JsonArray();
            org.teams.forEach(team -> list.add(team(team, current)));
            workspace.add("managed_teams", list);
        }
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
                          TallatiaServer.Account current) throws IOException {
        Matcher teamPath = TEAM.matcher(path);
        Matcher orgPath = ORG.matcher(path);
        if (current == null || !(teamPath.matches() || orgPath.matches())) return false;
        if (teamPath.matches()) {
            Team team = teams.get(teamPath.group(1));
            String rest = teamPath.group(2) == null ? "" : teamPath.group(2);
            if (team == null || member(team.org, current.email) == null) {
                server.error(exchange, 404, "team_not_found", "This team doesn't exist.");
            } else if (method.equals("GET") && rest.isEmpty()) {
                TallatiaServer.send(exchange, 200, team(team, current).toString());
            } else if (method.equals("PUT") && rest.isEmpty()) {
                team.name = params.getOrDefault("name", team.name);
                team.description = params.get("description");
                TallatiaServer.send(exchange, 200, team(team, current).toString());
            } else if (method.equals("DELETE") && rest.isEmpty()) {
                team.org.teams.remove(team);
                teams.remove(team.token);
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            } else if (method.equals("PUT") && (rest.equals("/add_members") || rest.equals("/remove_members"))) {
                // members[]: membership tokens, repeated form fields.
                for (String token : TallatiaServer.formValues(exchange, "members[]")) {
                    team.org.members.stream().filter(member -> member.token.equals(token)).findFirst().ifPresent(member -> {
                        team.members.remove(member.email);
                        if (rest.equals("/add_members")) team.members.add(member.email);
                    });
                }
                TallatiaServer.send(exchange, 200, team(team, current).toString());
            } else {
                return false;
            }
            return true;
        }
        Org org = orgs.get(orgPath.group(1));
        String rest = orgPath.group(2) == null ? "" : orgPath.group(2);
        if (org == null || member(org, current.email) == null) {
            server.error(exchange, 404, "organization_not_found", "This organization doesn't exist.");
        } else if (method.equals("GET") && (rest.isEmpty() || rest.equals("/get_members_and_teams"))) {
            TallatiaServer.send(exchange, 200, organization(org, current).toString());
        } else if (method.equals("POST") && rest.equals("/teams")) {
            String name = params.getOrDefault("name", "").trim();
            if (name.isEmpty()) {
                server.error(exchange, 422, "name_blank", "A team needs a name.");
            } else {
                Team team = teams.get(addTeam(org.token, name));
                team.description = params.get("description");
                TallatiaServer.send(exchange, 200, team(team, current).toString());
            }
        } else if (method.equals("DELETE") && rest.equals("/memberships/leave")) {
            if (org.owner.equalsIgnoreCase(current.email)) {
                server.error(exchange, 422, "owner_cannot_leave", "The organization's owner can't leave it.");
            } else {
                org.members.remove(member(org, current.email));
                org.teams.forEach(team -> team.members.remove(current.email.toLowerCase()));
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            }
        } else if (method.equals("PUT") && rest.equals("/remove_prepare")) {
            if (!org.owner.equalsIgnoreCase(current.email)) {
                server.error(exchange, 403, "not_owner", "Only the organization's owner can delete it.");
            } else if (!server.wrongPassword(exchange, current, params)) {
                String uuid = UUID.randomUUID().toString();
                removals.put(uuid, org);
                TallatiaServer.send(exchange, 200, "{\"uuid\":\"" + uuid + "\"}");
            }
        } else if (method.equals("PUT") && rest.equals("/remove")) {
            if (removals.remove(params.getOrDefault("uuid", "")) != org) {
                server.error(exchange, 404, "invalid_uuid", "This delete request is unknown or has expired.");
            } else {
                orgs.remove(org.token);
                org.teams.forEach(team -> teams.remove(team.token));
                TallatiaServer.send(exchange, 200, "{\"success\":true}");
            }
        } else {
            return false;
        }
        return true;
    }

    private static Membership member(Org org, String email) {
        return org.members.stream().filter(member -> member.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    /** A team as workspace.model.Workspace reads it. */
    private JsonObject team(Team team, TallatiaServer.Account current) {
        JsonObject json = new JsonObject();
        json.addProperty("token", team.token);
        json.addProperty("name", team.name);
        json.addProperty("description", team.description);
        json.addProperty("role", team.org.owner.equalsIgnoreCase(current.email) ? "owner" : "member");
        json.addProperty("member_count", team.members.size());
        json.addProperty("includes_me", team.members.contains(current.email.toLowerCase()));
        JsonArray members = new JsonArray();
        JsonArray tokens = new JsonArray();
        team.org.members.stream().filter(member -> team.members.contains(member.email)).forEach(member -> {
            members.add(member(team.org, member, current));
            tokens.add(member.token);
        });
        json.add("members", members);
        json.add("org_member_tokens", tokens);
        return json;
    }

    /** An organization member as Member reads it. */
    private JsonObject member(Org org, Membership member, TallatiaServer.Account current) {
        TallatiaServer.Account account = server.accountsByEmail.get(member.email);
        String name = account == null ? "" : ((account.firstName == null ? "" : account.firstName) + " "
                + (account.lastName == null ? "" : account.lastName)).trim();
        String role = org.owner.equals(member.email) ? "owner" : "member";
        JsonObject json = new JsonObject();
        json.addProperty("token", member.token);
        json.addProperty("org_member_token", member.token);
        json.addProperty("user_token", account == null ? "" : account.userToken);
        json.addProperty("email", member.email);
        json.addProperty("full_name", name.isEmpty() ? member.email : name);
        json.addProperty("display_name", name.isEmpty() ? member.email : name);
        json.addProperty("role", role);
        json.addProperty("display_role", role);
        json.addProperty("owner", role.equals("owner"));
        json.addProperty("is_me", member.email.equalsIgnoreCase(current.email));
        return json;
    }

    /** The organization as Organization reads it, with its members and teams. */
    private JsonObject organization(Org org, TallatiaServer.Account current) {
        JsonObject json = new JsonObject();
        json.addProperty("organization_token", org.token);
        json.addProperty("organization_folder_token", org.folder);
        json.addProperty("organization_name", org.name);
        json.addProperty("member_cost_guidance", "");
        JsonArray members = new JsonArray();
        org.members.forEach(member -> members.add(member(org, member, current)));
        JsonArray list = new JsonArray();
        org.teams.forEach(team -> list.add(team(team, current)));
        json.add("members", members);
        json.add("teams", list);
        json.add("managed_teams", list);
        return json;
    }
}

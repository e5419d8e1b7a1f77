/*
 * Part of the stand-in for the app's backend (see TallatiaServer): referrals (an account's referral link, the friends
 * who joined with it and the rewards they earned; sign-up's check of a link's code) and the membership screen's figures (data storage and its limit,
 * sponsored slots; the trash's storage is FolderRoutes'). It keeps what it is sent in memory and answers from it.
 * The storage used is the size of the files the account's folders hold, its trash folder's included.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GrowthRoutes implements TallatiaServer.Routes {
    /** The storage an account holds (the stand-in's plans differ in features, not storage), and what each friend who
     * joined (verified) adds, in GB. */
    private static final int FREE_GB = 3, REFERRAL_GB = 1;

    private final TallatiaServer server;
    private final Gson gson = new Gson();
    /** The friends each account referred (referrer's e-mail -> friends' e-mails), in the order they joined. */
    private final Map<String, List<String>> referrals = new ConcurrentHashMap<>();

    GrowthRoutes(TallatiaServer server) {
        this.server = server;
    }

    /** This part of the server (a test records a referral with it). */
    public static GrowthRoutes of(TallatiaServer server) {
        return server.part(GrowthRoutes.class);
    }

    /** A friend signed up with the referrer's link: the referrer's referrals hold the friend from now on. */
    public void referred(String referrer, String friend) {
        referrals.computeIfAbsent(referrer.toLowerCase(), key -> new CopyOnWriteArrayList<>())
                .add(friend.toLowerCase());
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) throws IOException {
        if (method.equals("GET") && path.matches("/api/v1/referrals/[^/]+/check")) {
            // Sign-up checks the code of a referral link before anyone is signed in: the code is an account's own.
            String code = path.split("/")[4];
            TallatiaServer.Account owner = server.accountsByEmail.values().stream()
                    .filter(account -> code(account).equals(code)).findFirst().orElse(null);
            if (owner != null) {
                JsonObject summary = new JsonObject();
                summary.addProperty("summary", " " + owner.firstName + " " + owner.lastName + " invited you.");
                TallatiaServer.send(exchange, 200, gson.toJson(summary));
                return true;
            }
            // The sign-up screen shows under its form the item coded as the event it checked ("referral_code_link").
            JsonObject item = new JsonObject();
            item.addProperty("error_code", "referral_code_link");
            item.addProperty("problem", "This referral link is not valid.");
            item.addProperty("visibility", "show");
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject body = new JsonObject();
            body.addProperty("error_code", "invalid_referral_code");
            body.add("errors", gson.toJsonTree(new String[] {"invalid_referral_code"}));
            body.add("error_list", items);
            TallatiaServer.send(exchange, 400, gson.toJson(body));
            return true;
        }
        boolean ours = path.equals("/api/v1/referrals") || path.equals("/api/v1/referrals/referral_link")
                || path.equals("/api/v1/users/referral_reward_summary") || path.equals("/api/v1/profiles/data_storage")
                || path.equals("/api/v1/sponsored_slots");
        if (!ours || !method.equals("GET")) return false;
        if (current == null) {
            server.error(exchange, 401, "unauthorized", "Session expired.");
        } else if (path.startsWith("/api/v1/referrals")) {
            TallatiaServer.send(exchange, 200, gson.toJson(status(current)));
        } else if (path.equals("/api/v1/users/referral_reward_summary")) {
            JsonObject rewards = new JsonObject();
            rewards.addProperty("referral_program_summary", "Invite friends to Tallatia: you get " + REFERRAL_GB
                    + " GB of storage for each friend who joins and confirms their e-mail.");
            rewards.addProperty("total_additional_gb_from_referral_rewards", joined(current) * REFERRAL_GB);
            rewards.addProperty("total_additional_gb_from_joining_rewards", 0);
            TallatiaServer.send(exchange, 200, gson.toJson(rewards));
        } else if (path.equals("/api/v1/profiles/data_storage")) {
            // Used: the account's files, trashed ones too, until the trash is emptied; the limit is the plan's and the rewards'.
            long gb = 1024L * 1024L * 1024L, used = 0;
            for (FolderRoutes.Folder folder : FolderRoutes.of(server).folders.values()) {
                if (folder.owner.equals(current.email.toLowerCase())) used += FolderRoutes.storage(folder);
            }
            JsonObject quota = new JsonObject();
            quota.addProperty("data_storage_used", used);
            quota.addProperty("data_storage_limit", (FREE_GB + joined(current) * REFERRAL_GB) * gb);
            quota.addProperty("daily_bandwidth_used", 0);
            quota.addProperty("daily_bandwidth_limit", gb);
            quota.addProperty("monthly_bandwidth_used", 0);
            quota.addProperty("monthly_bandwidth_limit", 10 * gb);
            quota.addProperty("trash_being_emptied", false);
            TallatiaServer.send(exchange, 200, gson.toJson(quota));
        } else {
            TallatiaServer.send(exchange, 200, "{}"); // no account here sponsors others' plans
        }
        return true;
    }

    /** The account's referral status: its link, the friends who joined with it and the rewards they earned. */
    private JsonObject status(TallatiaServer.Account account) {
        List<String> friends = referrals.getOrDefault(account.email.toLowerCase(), List.of());
        JsonArray list = new JsonArray();
        for (String email : friends) {
            TallatiaServer.Account friend = server.accountsByEmail.get(email);
            JsonObject reward = new JsonObject();
            reward.addProperty("full_name", friend == null ? email : friend.firstName + " " + friend.lastName);
            reward.addProperty("username", email);
            reward.addProperty("type", friend != null && friend.verified ? "awarded" : "pending");
            list.add(reward);
        }
        int joined = joined(account), pending = friends.size() - joined;
        JsonObject summary = new JsonObject();
        if (joined > 0) summary.addProperty("awarded", joined + (joined == 1 ? " friend joined" : " friends joined"));
        if (pending > 0) summary.addProperty("pending", pending + (pending == 1 ? " invitation pending" : " invitations pending"));
        if (joined > 0) summary.addProperty("storage", "+" + joined * REFERRAL_GB + " GB storage earned");
        JsonObject status = new JsonObject();
        status.addProperty("id", account.userToken);
        status.addProperty("referral_link", "https://tallatia.example/join/" + code(account));
        status.addProperty("referral_count", friends.size());
        status.add("referrals", list);
        status.add("reward_summary", summary);
        return status;
    }

    /** The account's referral code, the last part of its referral link. */
    private static String code(TallatiaServer.Account account) {
        return account.userToken.substring(0, 8);
    }

    /** How many of the account's referred friends joined (confirmed their e-mail). */
    private int joined(TallatiaServer.Account account) {
        return (int) referrals.getOrDefault(account.email.toLowerCase(), List.of()).stream()
                .map(server.accountsByEmail::get).filter(friend -> friend != null && friend.verified).count();
    }
}

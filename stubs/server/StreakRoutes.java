/*
 * Part of the stand-in for the app's backend (see TallatiaServer): each account's day streak, which its user record
 * carries as streak_info in the app's field names (Streaks: current_size, longest_size, current_start_time_ms,
 * longest_start_time_ms). The server keeps the days (UTC) on which each account was active: the day of each answer
 * with the account's user record (sign-up, sign-in, session refresh, profile) counts, and a test may name earlier
 * days (addActiveDays), as if the user had been active then. The current streak is the run of days in a row that
 * ends with the last active day (today), the longest the longest run (the earliest of equal ones); each starts at its
 * first day's midnight (UTC), in epoch milliseconds.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.NavigableSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public final class StreakRoutes implements TallatiaServer.Routes {
    /** The days each account was active, by e-mail (lower case). */
    private final Map<String, NavigableSet<LocalDate>> activeDays = new ConcurrentHashMap<>();
    /** The streak routes of a server. */
    public static StreakRoutes of(TallatiaServer server) {
        return server.part(StreakRoutes.class);
    }

    /** Days on which an account was active, as if its user had used the app then. */
    public void addActiveDays(String email, LocalDate... days) {
        for (LocalDate day : days) days(email).add(day);
    }

    private NavigableSet<LocalDate> days(String email) {
        return activeDays.computeIfAbsent(email.toLowerCase(), key -> new ConcurrentSkipListSet<>());
    }

    /** The streak has no endpoint of its own: the user record brings it. */
    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) {
        return false;
    }

    @Override
    public void addUserFields(TallatiaServer.Account account, JsonObject user) {
        if (account.email == null) return;
        NavigableSet<LocalDate> days = days(account.email);
        days.add(LocalDate.now(ZoneOffset.UTC));
        LocalDate runStart = null, previous = null, longestStart = null;
        int run = 0, longest = 0;
        for (LocalDate day : days) {
            if (previous != null && previous.plusDays(1).equals(day)) {
                run++;
            } else {
                runStart = day;
                run = 1;
            }
            if (run > longest) {
                longest = run;
                longestStart = runStart;
            }
            previous = day;
        }
        JsonObject streak = new JsonObject();
        streak.addProperty("current_size", run);
        streak.addProperty("longest_size", longest);
        streak.addProperty("current_start_time_ms", runStart.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        streak.addProperty("longest_start_time_ms", longestStart.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        user.add("streak_info", streak);
    }
}

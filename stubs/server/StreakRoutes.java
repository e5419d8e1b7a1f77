/*
 * Part of the stand-in for the app's backend (see TallatiaServer): day streaks. The backend counts the days in a row an
 * account used the app and puts them in the user record the app reads back ("streak_info": the current run and the
 * longest one, each with its length in days and its first day in ms; app.models.User, Streaks). The stand-in keeps each
 * account's active days in memory: the day the account's user record is served (sign-in, profile) is one, and a test
 * may add earlier days as the account's past use. No endpoint of its own.
 */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public final class StreakRoutes implements TallatiaServer.Routes {
    /** The days each account (by e-mail) used the app. */
    final Map<String, Set<LocalDate>> activeDays = new ConcurrentHashMap<>();

    StreakRoutes(TallatiaServer server) {
    }

    /** The streak routes of a server. */
    public static StreakRoutes of(TallatiaServer server) {
        return server.part(StreakRoutes.class);
    }

    @Override
    public boolean handle(HttpExchange exchange, String method, String path, Map<String, String> params,
            TallatiaServer.Account current) {
        return false;
    }

    @Override
    public void addUserFields(TallatiaServer.Account account, JsonObject user) {
        Set<LocalDate> days = days(account.email);
        days.add(LocalDate.now());
        // Runs of days in a row, oldest first; the last run ends today (the current streak).
        LocalDate previous = null, runStart = null, longestStart = null;
        int run = 0, longest = 0;
        for (LocalDate day : days) {
            if (previous != null && day.equals(previous.plusDays(1))) run++;
            else {
                run = 1;
                runStart = day;
            }
            if (run >= longest) {
                longest = run;
                longestStart = runStart;
            }
            previous = day;
        }
        JsonObject streak = new JsonObject();
        streak.addProperty("current_size", run);
        streak.addProperty("longest_size", longest);
        streak.addProperty("current_start_time_ms", millis(runStart));
        streak.addProperty("longest_start_time_ms", millis(longestStart));
        user.add("streak_info", streak);
    }

    /** Adds days the account with this e-mail used the app. */
    public void addActiveDays(String email, LocalDate... days) {
        for (LocalDate day : days) days(email).add(day);
    }

    private Set<LocalDate> days(String email) {
        return activeDays.computeIfAbsent(email.toLowerCase(), e -> new ConcurrentSkipListSet<>());
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}

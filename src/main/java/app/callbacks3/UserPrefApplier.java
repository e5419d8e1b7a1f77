/*
 * Applies one key and value change to the preference tree kept as JSON in secure storage. It
 * parses the tree, finds items whose key matches, turns JSONArray values into lists, and saves the
 * tree back even when no item matched. Within each group the search covers the "personal_feed"
 * sub-group for the two email-digest keys, all sub-groups for other keys, and then the group's own
 * items. A sub-group hit also updates the UrlLinkHandler domain lists, and the theme and dark-mode
 * keys are copied into separate stored strings.
 */
package app.callbacks3;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import app.links.UrlLinkHandler;
import util.AppDataStore;
import util.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import io.reactivex.functions.Consumer;

/**
 * Writes a changed preference value into the locally stored preference tree, keeps the
 * link handler's domain lists in sync and persists the updated tree.
 */
public final class UserPrefApplier implements Consumer {

    /**
     * A UserRepositoryImpl that supplies secure storage, its editor and the link handler.
     */
    public final Object store;
    /**
     * The preference key to change, as a String.
     */
    public final Object key;
    /**
     * The new value: a JSONArray for list settings, otherwise stored as it is; it must be a String
     * for the two theme keys handled at the end.
     */
    public final Object value;

    public UserPrefApplier(Object store, Object key, Object value) {
        this.store = store;
        this.key = key;
        this.value = value;
    }

    /**
     * The emitted result is ignored; the change comes wholly from the constructor values.
     */
    @Override
    public final void accept(Object result) {
        // store must be a UserRepositoryImpl and key a String, or these casts throw
        // ClassCastException.
        UserRepositoryImpl prefsStore = (UserRepositoryImpl) store;
        String prefKey = (String) key;
        String json = prefsStore.getSecurePreferences().getString("secure_pref_user_pref", "");
        PreferencesResponse preferences = (PreferencesResponse) new Gson().fromJson(json, PreferencesResponse.class);
        // A missing tree, or one without groups, ends the call with nothing written.
        if (preferences == null || preferences.getGroups() == null) {
            return;
        }
        ListIterator<PreferenceGroup> groupIterator = preferences.getGroups().listIterator();
        while (groupIterator.hasNext()) {
            PreferenceGroup group = groupIterator.next();
            List<PreferenceGroup> subGroups = group.getGroups();
            List<PreferenceItem> items = group.getPreferences();
            if (AppUtils.isNotEmpty(subGroups)) {
                // Digest keys skip findSettingByKey and the group's own items, and only the first
                // sub-group keyed "personal_feed" is searched.
                if (prefKey.equals("receive_email_digest") || prefKey.equals("interval_time_to_receive_email_digest")) {
                    // Digest settings are kept in the "personal_feed" sub-group
                    ListIterator<PreferenceGroup> subGroupIterator = subGroups.listIterator();
                    while (subGroupIterator.hasNext()) {
                        PreferenceGroup subGroup = subGroupIterator.next();
                        if (!AppUtils.isNotBlank(subGroup.getKey()) || !subGroup.getKey().equals("personal_feed")) {
                            continue;
                        }
                        if (AppUtils.isNotEmpty(subGroup.getPreferences())) {
                            ListIterator<PreferenceItem> itemIterator = subGroup.getPreferences().listIterator();
                            while (itemIterator.hasNext()) {
                                PreferenceItem item = itemIterator.next();
                                if (AppUtils.isNotBlank(item.getKey()) && item.getKey().equals(prefKey)) {
                                    item.setCurrentValue(value);
                                    itemIterator.set(item);
                                    break;
                                }
                            }
                        }
                        subGroupIterator.set(subGroup);
                        // Stops at the first "personal_feed" sub-group whether or not it held the
                        // key; the outer loop still visits the remaining groups.
                        break;
                    }
                } else {
                    // Any other key is searched across all sub-groups of this group.
                    PreferenceItem item = AppUtils.findSettingByKey(prefKey, subGroups);
                    if (AppUtils.keyMatches(item, prefKey)) {
                        boolean isArray = value instanceof JSONArray;
                        // A JSONArray becomes a plain ArrayList of its elements, and an empty
                        // array becomes an empty list; if reading an element throws, the exception
                        // is logged and the item keeps its old value.
                        if (isArray) {
                            JSONArray array = (JSONArray) value;
                            if (array.length() == 0) {
                                item.setCurrentValue(new ArrayList<>());
                            } else {
                                try {
                                    ArrayList<Object> values = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        values.add(array.get(i));
                                    }
                                    item.setCurrentValue(values);
                                } catch (Exception e) {
                                    Logger2.d(e);
                                }
                            }
                        } else {
                            item.setCurrentValue(value);
                        }

                        boolean isCustomSites = prefKey.equals("custom_sites");
                        UrlLinkHandler linkHandler = prefsStore.getTrackingHelper();
                        // For custom_sites with an array, the handler's custom domain list is
                        // replaced by the string form of each element: ["x","y"] leaves exactly
                        // "x" and "y". An element that can't be read is logged and left out.
                        if (isCustomSites && isArray) {
                            ArrayList<String> tmpDomainNames = new ArrayList<>();
                            JSONArray domains = (JSONArray) value;

                            for (int i = 0; i < domains.length(); ++i) {
                                try {
                                    tmpDomainNames.add(domains.get(i).toString());
                                } catch (JSONException e) {
                                    Logger2.d(e);
                                }
                            }

                            linkHandler.customDomains.clear();
                            linkHandler.customDomains.addAll(tmpDomainNames);
                            // Ends the whole group search and skips the domain-list step below;
                            // the tree is still saved afterwards.
                            break;
                        }

                        // For an item that has domains, the value decides their list: "outside"
                        // moves them into standardDomains, "ask" moves them into inAppDomains, and
                        // any other value removes them from both.
                        if (AppUtils.isNotEmpty(item.getDomains())) {
                            if (value.equals("outside")) {
                                linkHandler.standardDomains.addAll(item.getDomains());
                                linkHandler.inAppDomains.removeAll(item.getDomains());
                            } else if (value.equals("ask")) {
                                linkHandler.inAppDomains.addAll(item.getDomains());
                                linkHandler.standardDomains.removeAll(item.getDomains());
                            } else {
                                linkHandler.inAppDomains.removeAll(item.getDomains());
                                linkHandler.standardDomains.removeAll(item.getDomains());
                            }
                        }
                        // A sub-group hit ends the search over all groups.
                        break;
                    }

                    // Reached only when no sub-group item matched; the group's own items are
                    // checked next.
                    if (AppUtils.isNotEmpty(items)) {
                        for (PreferenceItem preference : items) {
                            if (!AppUtils.keyMatches(preference, prefKey)) {
                                continue;
                            }
                            try {
                                // Integer arrays are stored as lists of doubles
                                if (value instanceof JSONArray && ((JSONArray) value).length() > 0
                                        && ((JSONArray) value).get(0) instanceof Integer) {
                                    // Only the first element's type is checked. For example, [3,
                                    // 5] becomes [3.0, 5.0], and optDouble gives NaN for any later
                                    // element that isn't numeric.
                                    ArrayList<Double> numbers = new ArrayList<>();
                                    JSONArray array = (JSONArray) value;
                                    for (int i = 0; i < array.length(); i++) {
                                        numbers.add(Double.valueOf(array.optDouble(i)));
                                    }
                                    preference.setCurrentValue(numbers);
                                } else {
                                    preference.setCurrentValue(value);
                                }
                            } catch (JSONException e) {
                                // If reading the first element throws a JSONException, the raw
                                // value is stored instead.
                                preference.setCurrentValue(value);
                            }
                            // Exits only the item loop; the outer loop goes on, so later groups
                            // can also take the value.
                            break;
                        }
                    }
                }
            } else if (AppUtils.isNotEmpty(items)) {
                // A group without sub-groups checks only its own items. Arrays become plain lists
                // as in the sub-group path, with no Integer-to-Double change.
                for (PreferenceItem preference : items) {
                    if (!AppUtils.keyMatches(preference, prefKey)) {
                        continue;
                    }
                    if (value instanceof JSONArray) {
                        JSONArray array = (JSONArray) value;
                        if (array.length() == 0) {
                            preference.setCurrentValue(new ArrayList<>());
                        } else {
                            try {
                                ArrayList<Object> values = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    values.add(array.get(i));
                                }
                                preference.setCurrentValue(values);
                            } catch (Exception e) {
                                Logger2.d(e);
                            }
                        }
                    } else {
                        preference.setCurrentValue(value);
                    }
                    // Exits only the item loop; the remaining groups are still searched.
                    break;
                }
            }
            groupIterator.set(group);
        }

        AppDataStore.PrefsEditor editor = prefsStore.getSecurePreferencesEditor();
        // Theme choices are also stored under their own keys; value must be a String here or the
        // cast throws a ClassCastException.
        if (prefKey.equals("mystuff_theme")) {
            editor.putString("current_selected_look_and_feel", (String) value);
        }

        if (prefKey.equals("mystuff_dark_mode")) {
            editor.putString("current_selected_theme", (String) value);
        }

        // The tree is written back after every change that gets this far, whether or not an item
        // matched.
        editor.putString("secure_pref_user_pref", preferences.toJson());
        editor.apply();
    }
}


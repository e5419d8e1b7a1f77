/*
 * Serves as one callback object for several interfaces, with each method reading the same receiver
 * and argument pair through different casts. apply asks a FolderViewFragment for the callout
 * rectangle of an ItemGroup and passes it to k00.g_2.h. d merges a HashMap of preference keys and
 * values into the stored preference JSON and writes it back. run opens an ItemGroup on the
 * comments presenter's view. Only the method that matches the types given to the constructor can
 * run without a ClassCastException.
 */
package app.callbacks3;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import util.AppDataStore;
import util.AppUtils;
import com.google.gson.Gson;

import ui.contracts.PickerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lq.a0_2;

/**
 * Shared callback: applies a map of preference values to the stored preference tree,
 * loads a folder item, and opens direct mentions from the comments screen.
 */
public final class PrefMapApplier implements p00.d_2, p00.a_2, p00.e_2, a0_2.a_2 {

    /**
     * Typed as Object so one class can serve every callback; it must be a FolderViewFragment for
     * apply, a CardDetailsFragment for d or a CommentsPresenter for run.
     */
    public final Object receiver;
    /**
     * An ItemGroup for apply and run, or a HashMap of preference keys to new values for d.
     */
    public final Object argument;

    public PrefMapApplier(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object value) {
        // Ignores the incoming value; the result comes only from the stored fragment and group.
        return k00.g_2.h(((FolderViewFragment) receiver).getCalloutRect((ItemGroup) argument));
    }

    @Override
    public final void d(Object result) {
        CardDetailsFragment prefsStore = (CardDetailsFragment) receiver;
        HashMap values = (HashMap) argument;
        // Reads the serialized preference tree, falling back to an empty default when nothing is
        // stored.
        String json = prefsStore.prefs.getString("secure_pref_user_pref", "");
        PreferencesResponse preferences = (PreferencesResponse) new Gson().b(PreferencesResponse.class, json);
        // When no tree is parsed, the map is dropped and nothing is written.
        if (preferences != null) {
            // For each entry, every top-level group is searched: its sub-groups first through
            // findSettingByKey, then the group's own items.
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                for (PreferenceGroup group : preferences.getGroups()) {
                    List<PreferenceGroup> subGroups = group.getGroups();
                    List<PreferenceItem> items = group.getPreferences();
                    if (AppUtils.isNotEmpty(subGroups)) {
                        PreferenceItem item = AppUtils.findSettingByKey((String) entry.getKey(), subGroups);
                        if (AppUtils.keyMatches(item, (String) entry.getKey())) {
                            item.setCurrentValue(entry.getValue());
                            // Leaves the loop over groups, so after a sub-group hit no later group
                            // is searched and the merge moves on to the next key.
                            break;
                        }
                    }
                    if (AppUtils.isNotEmpty(items)) {
                        for (PreferenceItem preference : items) {
                            if (AppUtils.keyMatches(preference, (String) entry.getKey())) {
                                preference.setCurrentValue(entry.getValue());
                                // Exits only the item loop, so later groups are still searched and
                                // can also take this value.
                                break;
                            }
                        }
                    }
                }
            }
            // The whole tree, with every matched value replaced, is stored back under the same key
            // it was read from.
            String updatedJson = preferences.toJson();
            AppDataStore.PrefsEditor editor = prefsStore.prefsEditor;
            editor.putString("secure_pref_user_pref", updatedJson);
            editor.apply();
        }
    }

    @Override
    public final void run() {
        BasePresenter presenter = (CommentsPresenter) receiver;
        ItemGroup group = (ItemGroup) argument;
        // Only the group whose identifier is "direct_mentions" is opened; any other group is
        // ignored.
        if (group.getIdentifier().equals("direct_mentions")) {
            ((PickerView) presenter.view).openItem(group);
        }
    }
}

package app.calbenia;

import static app.carddetails.observers.CardDetailsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.alerts2.GenericAlertDialogFragment;
import app.carddetails.observers.CardDetailsFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.mystuff.EmailTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FolderRoutes;
import server.RollRoutes;

/**
 * Sync to roll from an item's details: the sync screen lists the user's rolls and syncs the item to the chosen one. The
 * details' menu sheet (ItemMenu) lists no "sync to roll" row in this version, so the test hands that choice to the
 * details as the sheet's callback would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SyncToRollTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Test
    public void itemIsSyncedToTheRollChosenFromItsDetails() throws Exception {
        CardDetailsFragment card = EmailTest.details("rolls@example.com", "Soup", "https://example.com/soup");
        RollRoutes rolls = RollRoutes.of(StartTest.server);
        RollRoutes.Roll roll = rolls.rolls.get(rolls.addRoll("rolls@example.com", "Weekend reads"));
        roll.folderName = "Reading list";
        roll.folderToken = FolderRoutes.of(StartTest.server).addFolder("rolls@example.com", null, roll.folderName);
        card.onChange(R.id.item_option_action_sync_item_to_roll, card.mViewModel.currentItem);

        // The sync screen lists the one roll, chosen, so Sync is on.
        SyncToRollFragment sync = await(() -> {
            Fragment shown = card.getParentFragmentManager().findFragmentByTag(SyncToRollFragment.class.getName());
            return shown instanceof SyncToRollFragment && shown.getView() != null
                    && ((SyncToRollFragment) shown).viewModel.knownRolls.size() == 1 ? (SyncToRollFragment) shown : null;
        });
        assertTrue(sync != null);
        assertEquals("1 item will be synced", sync.getBinding().titleText.getText().toString()); // no folder token as a name
        assertTrue(sync.getBinding().toolbar.getMenu().findItem(R.id.sync_to_roll).isEnabled());
        // The roll's row names the folder the roll is synced from.
        assertEquals("Reading list", await(() -> {
            TextView name = sync.getBinding().recyclerView.findViewById(R.id.sync_to_roll_row_status);
            return name != null && name.length() > 0 ? name.getText().toString() : null;
        }));
        // Its third line, shown for a roll synced from a folder, says so.
        TextView synced = sync.getBinding().recyclerView.findViewById(R.id.sync_to_roll_row_subtitle);
        assertTrue(synced.isShown());
        assertEquals(sync.getString(R.string.label_sync_to_roll_row_synced_from_folder), synced.getText().toString());

        sync.getBinding().toolbar.getMenu().performIdentifierAction(R.id.sync_to_roll, 0);
        GenericAlertDialogFragment done = await(() -> (GenericAlertDialogFragment)
                sync.getChildFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName()));
        assertEquals(sync.getString(R.string.label_successful_sync_to_roll, "Weekend reads"),
                done.requireArguments().getString("key_description"));
        assertEquals(card.mViewModel.currentItem.getToken(), roll.entities.get(0));
    }
}

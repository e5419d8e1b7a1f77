package app.notes.presenter;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import notes.callouts.NoteCallOuts;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;

/**
 * Shared callback.
 * As a consumer it picks the call-out to show for the loaded note (only for type 1);
 * as a listener event it passes the target and the type on to the listener.
 */
public final class NoteLoadCallback implements Consumer, ListenerSet.Event {
    public final Object target;
    public final int type;

    public NoteLoadCallback(int type, Object target) {
        this.target = target;
        this.type = type;
    }

    /**
     * Runs for every type, but only type 1 adds groups; any other type shows nothing because the
     * list stays empty.
     */
    @Override
    public void accept(Object data) {
        NoteScreenPresenter presenter = (NoteScreenPresenter) target;

        MyStuffItem item = presenter.currentItem;
        NoteCallOuts noteCallOuts = presenter.callOuts;
        List<ItemGroup> visibleItemGroups = new ArrayList<>();
        if (type == 1) {
            for (ItemGroup activeItemGroup : noteCallOuts.getCallOuts()) {
                String identifier = activeItemGroup.getIdentifier();
                if (identifier == null) {
                    continue;
                }
                // Groups whose identifier matches none of the cases below are never shown.
                switch (identifier) {
                    case "notes_formatting":
                        visibleItemGroups.add(activeItemGroup);
                        break;
                    case "tag_note":
                        // Only for a note without tags
                        if (item != null) {
                            List<String> tags = item.getTags();
                            // A null tag list does not count as empty, so the tag call-out needs a
                            // non-null, empty list.
                            if (tags != null && tags.isEmpty()) {
                                visibleItemGroups.add(activeItemGroup);
                            }
                        }
                        break;
                    case "hide_note_title":
                        if (item != null) {
                            String title = item.getDisplayTitle();
                            // Only for a note with an empty title
                            if (title != null && title.length() == 0) {
                                visibleItemGroups.add(activeItemGroup);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The list is sorted in place, so get(0) below takes the highest-priority group; only that
        // one is shown.
        ItemList.sortByPriority(ItemList.sameGroupItems(visibleItemGroups));

        if (!visibleItemGroups.isEmpty()) {
            presenter.view.showCallOut(visibleItemGroups.get(0));
        }
    }

    @Override
    public void invoke(Object data) {
        // Casts both target and data, so it only works where the target is a MediaItem and data is an
        // Player.Listener.
        MediaItem item = (MediaItem) target;
        Player.Listener callbacks = (Player.Listener) data;
        callbacks.onMediaItemTransition(item, type);
    }
}

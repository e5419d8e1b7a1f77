package app.quicksave.picker;

import androidx.annotation.NonNull;
import folderpicker.FolderAncestor;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import util.AppUtils;

public final class QuickSaveFolderPicker {
    public FolderAncestor view;
    public SpecialFoldersInfo store;

    public Folder2 currentItem;
    public List<Folder2> recentFolders;
    public List<Folder2> suggestedFolders;
    public ArrayList<Folder2> shortlist;

    public boolean hasRecent;
    public boolean hasSuggested;

    public final void rebuildShortlist() {
        // clear all items in the list to build a new shortlist
        shortlist.clear();

        // start with current folder, unless it is the "review later" folder
        try {
            if (!this.store.isReviewLaterFolder(currentItem) &&
                    currentItem != null &&
                    currentItem.hasViewerPermission()) {
                shortlist.add(currentItem);
            }
        } catch (NullPointerException ex) {
        }

        // when the current folder was added, remove it from the other sections
        if (shortlist.size() == 1) {
            this.recentFolders.remove(currentItem);
            this.suggestedFolders.remove(currentItem);
        }

        // add first two recent folders not in current folder
        int maxRecentFills = 2;
        int recentFilled = 0;
        for (Folder2 recent : this.recentFolders) {
            if (!shortlist.contains(recent)) {
                shortlist.add(recent);
                recentFilled++;
            }

            if (recentFilled >= maxRecentFills) {
                break;
            }
        }

        if (this.hasSuggested == true) {
            // add up to two suggested folders not in current or recent
            int maxSuggestFills = 2;
            int suggestFilled = 0;
            for (Folder2 suggested : this.suggestedFolders) {
                if (!shortlist.contains(suggested)) {
                    shortlist.add(suggested);
                    suggestFilled++;
                }

                if (suggestFilled >= maxSuggestFills || shortlist.size() == 4) {
                    // now we can stop adding suggested folders
                    // if shortlist now has four items, we don't need to move on to step below
                    break;
                }
            }

            // final step - if there are more slots, fill in with recent folders
            if (shortlist.size() < 4) {
                for (int i = 0; i < this.recentFolders.size(); i++) {
                    Folder2 recent = this.recentFolders.get(i);
                    if (!shortlist.contains(recent)) {
                        shortlist.add(recent);
                    }

                    // now we can stop adding recent folders
                    if (shortlist.size() == 4) {
                        break;
                    }
                }
            }
        }

        // sort in the section order defined by FolderSection
        Collections.sort(shortlist, new FolderOrderComparator());

        // clear the placeholder tokens given to new folders
        for (Folder2 aShortlist : shortlist) {
            if (aShortlist.getToken().contains("new_folder_token")) {
                aShortlist.setToken("");
            }
        }

        // clear and regenerate entire folder list
        QuickSaveScreenPresenter presenter = (QuickSaveScreenPresenter) this.view;
        presenter.folders = shortlist;
        presenter.refreshItems();
    }

    public final void setRecentFolders(@NonNull ArrayList<Folder2> recent) {
        this.hasRecent = true;

        // only mirror relevant data
        // iterator lets us remove elements as we iterate without throwing concurrent exception
        for (Iterator<Folder2> iterator = recent.iterator(); iterator.hasNext(); ) {
            Folder2 r = iterator.next();
            if (!r.hasViewerPermission()) {
                iterator.remove();
            }
        }

        this.recentFolders = recent;

        for (Folder2 folder : recent) {
            // apply defined section order - in this case, recent folders
            folder.orderInFolderOptions = FolderSection.RECENT_FOLDER.ordinal();
        }

        rebuildShortlist();
    }

    public final void setSuggestedFolders(@NonNull ArrayList<Folder2> suggested) {
        // only mirror relevant data
        // iterator lets us remove elements as we iterate without throwing concurrent exception
        for (Iterator<Folder2> iterator = suggested.iterator(); iterator.hasNext(); ) {
            Folder2 s = iterator.next();
            if (!s.hasViewerPermission()) {
                iterator.remove();
            }
        }

        this.suggestedFolders = suggested;

        int k = 0;
        for (Folder2 sets : suggested) {
            // if there is no token, then this is a "new folder" which needs special decoration
            if (AppUtils.isBlank(sets.getToken())) {
                sets.orderInFolderOptions = FolderSection.NEW_FOLDER.ordinal();
                // assign a unique placeholder token
                sets.setToken("new_folder_token_" + k);
                k++;
            } else {
                sets.orderInFolderOptions = FolderSection.SUGGESTED_FOLDER.ordinal();
            }
        }

        this.hasSuggested = true;

        if (this.hasRecent == true) {
            rebuildShortlist();
        }
    }
}

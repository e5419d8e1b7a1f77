/*
 * Collects each value passed to e() into the list handed to the constructor, logs any throwable
 * passed to c(), and in a() requests a download of the stored item under the label of the first
 * collected entry.
 */
package app.carddetails.observers;

import com.tallatia.tallatia.app.data.models.KeyedItem;
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.folderview.DownloadRequest;
import logging.Logger2;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class CardSuggestionSubscriber extends c10.b_2 {
    public final CardDetailsViewModel model;
    public final List list;
    public final MyStuffItem item;

    public CardSuggestionSubscriber(CardDetailsViewModel model, ArrayList list, MyStuffItem item) {
        this.model = model;
        // The caller's list is stored as is, so entries added here are visible to the caller too.
        this.list = list;
        this.item = item;
    }

    @Override
    public final void a() {
        // With nothing collected, no download request is posted.
        if (AppUtils.isNotEmpty(list)) {
            KeyedItem keyedItem = (KeyedItem) list.get(0);
            model.downloadEvent.setValue(new DownloadRequest(item, keyedItem.label));
        }
    }

    @Override
    public final void c(Throwable e) {
        Logger2.logError(e);
    }

    @Override
    public final void e(Object o) {
        KeyedItem value = (KeyedItem) o;
        // Entries are appended in arrival order, so the first value received is the one a() uses.
        list.add(value);
    }
}

/*
 * Gathers every KeyedItem the stream emits into a list. Once the stream completes, it requests a
 * download of the folder using the first item's label; errors are only logged.
 */
package gallenex;

import com.tallatia.tallatia.app.data.models.KeyedItem;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.List;

import app.folderview.DownloadRequest;
import logging.ErrorLogger;
import reactive.DataObserver;
import util.AppUtils;

public final class GalleNexListCallback extends DataObserver {

    public final GalleNexViewModel viewModel;
    public final List<KeyedItem> items;
    public final MyStuffItem folder;

    public GalleNexListCallback(GalleNexViewModel viewModel, ArrayList<KeyedItem> items, MyStuffItem folder) {

        this.viewModel = viewModel;
        // The caller's list is stored by reference, so additions made here are visible to the
        // caller.
        this.items = items;
        this.folder = folder;
    }

    @Override
    public void onComplete() {

        // An empty list produces no request; with emissions A, B and C, only A's label is used.
        if (AppUtils.isNotEmpty(items)) {
            KeyedItem item = items.get(0);
            viewModel.downloadRequestEvent.setValue(new DownloadRequest(folder, item.label));
        }
    }

    @Override
    public void onError(Throwable e) {

        ErrorLogger.log(e);
    }

    @Override
    public void onSuccess(Object object) {

        KeyedItem value = (KeyedItem) object;
        items.add(value);
    }
}

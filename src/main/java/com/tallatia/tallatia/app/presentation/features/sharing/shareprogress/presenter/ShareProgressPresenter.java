/*
 * Fetches each shared item's file at the size the user picked and reports progress and results
 * back to the view. setSelectedOption stores the ImageSize, which setItem and setItems then pass
 * to uploadAttachments. After onViewResumed sets finished, later item setters do nothing.
 * uploadAttachments chooses a URL per item by type and size, wraps shareCache.shareItem in a
 * ThumbnailLoadTask, and merges all of them into one stream. That stream feeds a ProgressCounter
 * and ends in a ThumbnailLoadCallback, which share the item total, an attachment set and a
 * counter.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tallatia.tallatia.app.data.models.KeyedItem;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.attachments.AttachmentPresenter;
import app.attachments.AttachmentView;

import app.download.DownloadApi;

import app.imagesize.ImageSize;

import media.selection.MediaListChecks;

import app.network.redirect.UpdateRepository;

import sharing.ProgressCounter;
import sharing.ThumbnailLoadCallback;
import sharing.ThumbnailLoadTask;

import util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Function;

public class ShareProgressPresenter extends BasePresenter<AttachmentPresenter> implements AttachmentView {
    /**
     * Given to the view on confirm; exactly one entry goes through shareFile, and any other count,
     * including zero, through shareFiles.
     */
    public final HashSet<KeyedItem> selectedItems = new HashSet<>();
    public final DownloadApi shareCache;
    public final UpdateRepository shareUploader;
    /**
     * Null until setSelectedOption runs, and uploadAttachments switches on it.
     */
    public ImageSize imageSize;

    public boolean finished = false;
    /**
     * Kept only so getSelectionTitle can classify the list.
     */
    public ArrayList items = new ArrayList();

    public ShareProgressPresenter(@NonNull DownloadApi shareCache,
            @NonNull UpdateRepository shareUploader) {
        this.shareCache = shareCache;
        this.shareUploader = shareUploader;
    }

    @Override
    public final void setItem(MyStuffItem item) {
        if (finished) {
            return;
        }
        if(item != null){
            ArrayList<MyStuffItem> myStuffItems = new ArrayList<>();
            myStuffItems.add(item);
            uploadAttachments(imageSize, myStuffItems);
            myStuffItems.add(item);
        }
    }
    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        // From here on, setItem and setItems return early, so uploads start only for items
        // supplied before the view resumed.
        finished = true;
    }

    public final void uploadAttachments(@NonNull ImageSize imageSize,
            @NonNull ArrayList<MyStuffItem> myStuffItems) {

        ArrayList observables = new ArrayList();

        for (MyStuffItem myStuffItem : myStuffItems) {
            String thumbnailUrl;
            // URL table. Example: IMAGE at SMALL uses the thumb URL, NOTE at ACTUAL yields an
            // empty string, and any type not listed uses the source URL whatever the size.
            switch (myStuffItem.getItemType()) {
                case IMAGE:
                    switch (imageSize) {

                        case MEDIUM:
                            thumbnailUrl = myStuffItem.getImageInfo().getFullUrl();
                            break;
                        case SMALL:
                            thumbnailUrl = myStuffItem.getImageInfo().getThumbUrl();
                            break;
                        case ACTUAL:
                            // Link items use their full image URL.
                            if (myStuffItem.isLinkItem()) {
                                thumbnailUrl = myStuffItem.getImageInfo().getFullUrl();
                            } else {
                                thumbnailUrl = myStuffItem.getSource().getUrl();
                            }
                            break;
                        default:
                            thumbnailUrl = "";
                            break;
                    }
                    break;
                case VIDEO:
                case YOUTUBE_VIDEO:
                    switch (imageSize) {

                        case MEDIUM:
                            thumbnailUrl = myStuffItem.getPreviewUrl();
                            break;
                        case SMALL:
                            thumbnailUrl = myStuffItem.getAlternateUrl();
                            break;
                        case ACTUAL:
                            thumbnailUrl = myStuffItem.getSourceUrl();
                            break;
                        default:
                            thumbnailUrl = "";
                            break;
                    }
                    break;
                case NOTE:
                    switch (imageSize) {
                        case MEDIUM:
                            thumbnailUrl = myStuffItem.getImageInfo().getFullUrl();
                            break;
                        case SMALL:
                            thumbnailUrl = myStuffItem.getImageInfo().getThumbUrl();
                            break;
                        case ACTUAL:
                        default:
                            thumbnailUrl = "";
                            break;
                    }
                    break;
                default:
                    thumbnailUrl = myStuffItem.getSource().getUrl();
                    break;
            }

            String title = myStuffItem.getDisplayTitle();
            // A blank title falls back to the view's name for unnamed downloads.
            if (AppUtils.isBlank(title)) {
                title = view.getUnnamedDownloadFileName();
            }
            // Each item gets a freshly generated file name that does not depend on its title.
            String fileName = AppUtils.generateUniqueFileName();

            observables.add(shareCache
                    .shareItem(myStuffItem, thumbnailUrl, fileName)
                    .flatMap(new ThumbnailLoadTask(0, this, title, thumbnailUrl), false));
        }

        int total = myStuffItems.size();
        HashSet attachments = new HashSet<>();
        AtomicInteger counter = new AtomicInteger();
        ProgressCounter progressCounter = new ProgressCounter(total, this, attachments, counter);
        // Merges the per-item streams with errors delayed, so one failing item does not stop the
        // rest. Work runs on subscribeScheduler and results arrive on observeScheduler.
        Observable uploads = new ObservableFromIterable<>(observables).flatMap((Function) Functions.identity(), true)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        ThumbnailLoadCallback callback = new ThumbnailLoadCallback(total, this, attachments, counter);
        // The callback runs once the merged stream completes, fails or is disposed;
        // progressCounter is the subscriber.
        new ObservableDoFinally(uploads, callback).subscribe(progressCounter);
        // Registering it lets cancel and onPause stop every pending fetch.
        this.addViewDisposable(progressCounter);
    }

    @Override
    public final void setItems(ArrayList<MyStuffItem> items) {
        if (finished) {
            return;
        }
        if(items != null){
            this.items = items;
            uploadAttachments(imageSize, items);
        }
    }

    @Override
    public final void setSelectedOption(int i) {
        // Maps the option index to an ImageSize by ordinal; an index outside the enum throws
        // ArrayIndexOutOfBoundsException.
        imageSize = ImageSize.values()[i];
    }

    @Override
    public final void confirmShare() {
        notifySelection();
    }

    @Override
    public final void cancel() {
        // Disposes the pending fetches before telling the view to cancel and close.
        viewDisposables.dispose();
        view.onCancel();
        view.close();
    }

    public final void notifySelection() {
        if (selectedItems.size() == 1) {
            for (KeyedItem keyedItem : selectedItems) {
                view.shareFile(keyedItem);
            }
        } else {
            view.shareFiles(selectedItems);
        }
        view.close();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // viewDisposables may be null here, so it is checked before disposing.
        if (viewDisposables != null) {
            viewDisposables.dispose();
        }
    }

    /**
     * The message is chosen by the first match among all audio, all videos, all images, else
     * generic files; i is passed through unchanged.
     */
    public final String getSelectionTitle(int i) {
        if (MediaListChecks.allAudio(items)) {
            return view.getAudioFilesFailedMessage(i);
        } else if (MediaListChecks.allVideos(items)) {
            return view.getVideosFailedMessage(i);
        } else if (MediaListChecks.allImages(items)) {
            return view.getImagesFailedMessage(i);
        } else {
            return view.getFilesFailedMessage(i);
        }
    }
}

package app.data.folder;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.features.callouts.viewmodels.CallOutViewModel;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.CameraOptionMenuView;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.LiveCameraFragment;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import java.util.List;

import app.holder.quicksave.QuickSaveViewHolder;
import app.suggestions2.DialogHost;
import app.ui.callbacks.BoundsListener;
import callout.rect.CallOutRect;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

/**
 * A merged handler with the cases the built code constructs; kind picks the case:
 * 0, FolderRepositoryImpl.fetchItem's second step (target the repository);
 * 1, CallOutFragmentBinding's drop bounds (target the CallOutViewModel);
 * 6 and 7, LiveCameraFragment's flash and self-timer selectors (target the fragment);
 * 7, CameraScreenPresenter's self-timer end, as an Action (target the presenter);
 * 9, QuickSaveViewHolder's image size (target the holder);
 * 12, DialogHost's suggestion page store (target the DialogHost).
 */
public final class MultiActionCallback implements BoundsListener, ImageDraweeView.ImageSizeListener, Function,
        Action, CameraOptionMenuView.SelectionListener {

    public final int kind;
    public final Object target;

    public MultiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBoundsChanged(@NonNull Rect rect, @NonNull ItemGroup itemGroup) {
        switch (kind) {
            case 1: {
                // When the host has found the bounds of the next call-out of the sequence, the
                // shown call-out moves there instead of being dismissed.
                CallOutViewModel viewModel = (CallOutViewModel) target;
                viewModel.callOut = itemGroup;
                viewModel.resultEvent.setValue(new CallOutRect(rect, itemGroup));
                return;
            }
            default:
        }
    }

    @Override
    public void onSelected(int index) {
        switch (kind) {
            case 6: {
                // The picked flash option (0 auto, 1 on, 2 off) goes to the camera.
                ((LiveCameraFragment) target).presenter.setFlashMode(index);
                return;
            }
            case 7: {
                // The picked self-timer option (0 off, 1 five, 2 ten, 3 twenty seconds).
                ((LiveCameraFragment) target).presenter.setTimeDelay(index);
                return;
            }
            default:
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // The self-timer ran out: its text goes and the photo is taken.
                CameraScreenPresenter presenter = (CameraScreenPresenter) target;
                presenter.recording = false;
                presenter.view.hideCountdown();
                presenter.view.showCaptureButton();
                presenter.view.showNoNetwork();
                return;
            }
            default:
        }
    }

    @Override
    public void onImageSize(int[] dimensions) {
        switch (kind) {
            case 9: {
                // Passes the size of the quick-save card's loaded image to the presenter, which
                // uploads the image with that width and height: setProgress takes the image width
                // and setFilterModeValue its height.
                QuickSaveViewHolder holder = (QuickSaveViewHolder) target;
                holder.presenter.setProgress(dimensions[0]);
                holder.presenter.setFilterModeValue(dimensions[1]);
                return;
            }
            default:
        }
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0: {
                // After the item's details were written (with its image token), its image info is
                // stored too, so the token resolves in the local store. Passes the item on.
                MyStuffItem item = (MyStuffItem) input;
                ImageInfo imageInfo = item.getImageInfo();
                if (imageInfo != null && imageInfo.getToken() != null) {
                    ((FolderRepositoryImpl) target).gateway.getImageInfoDao().saveItem(imageInfo);
                }
                return Observable.just(item);
            }
            case 12: {
                // Stores each fetched page of suggestions in the suggested-items table the paged
                // list reads, counts them into DialogHost.itemCount, and passes the page on.
                DialogHost host = (DialogHost) target;
                SuggestionQueue queue = (SuggestionQueue) input;
                List<SuggestedLink> links = queue.getSuggestedLinks();
                if (links != null && !links.isEmpty()) {
                    // Each is kept under the session it was fetched for (the paged list's key).
                    for (SuggestedLink link : links) link.names.add(host.sessionToken);
                    host.schedulerProvider.insertFolders(links);
                    host.itemCount += links.size();
                }
                return Observable.just(queue);
            }
            default:
                return Observable.just(input);
        }
    }
}

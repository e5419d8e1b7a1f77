package folderbackground;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.data.folder.ItemApi;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import logging.Logger2;

/**
 * The folder colour picker: loads the folder background colours (ItemApi.observeState, the
 * folder_background_colors array), keeps the picked one selected and reports a pick to the view.
 * As a plain picker the screen closes after a pick; inside the cover picker (select-all enabled) it
 * stays open and shows no toolbar.
 */
public class FolderBackgroundPresenter extends BasePresenter<FolderBackgroundView> {

    public final ItemApi colorSource;
    public final List<String> colors = new ArrayList<>();
    public String selectedColor;
    public int selectedIndex = -1;
    public boolean selectAllEnabled;

    public FolderBackgroundPresenter(@NonNull ItemApi colorSource) {
        this.colorSource = colorSource;
    }

    public final void setSelectAllEnabled(boolean enabled) {
        selectAllEnabled = enabled;
        if (enabled && view != null) {
            view.hideToolbar();
        }
    }

    /** Loads the colours; the list is redrawn once they arrive. */
    @SuppressWarnings("unchecked")
    public final void processItems() {
        Observable<List<String>> load = colorSource.observeState();
        DisposableObserver<List<String>> observer = new DisposableObserver<List<String>>() {
            @Override
            public void onNext(@NonNull List<String> result) {
                colors.clear();
                colors.addAll(result);
                selectedIndex = colors.indexOf(selectedColor);
                if (view != null) {
                    view.refreshColors();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Logger2.d(e);
            }

            @Override
            public void onComplete() {
            }
        };
        load.subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(observer);
        addViewDisposable(observer);
    }

    public final int getColorCount() {
        return colors.size();
    }

    public final String getColorAt(int position) {
        return colors.get(position);
    }

    public final boolean isSelected(int position) {
        return position == selectedIndex;
    }

    /** A swatch was tapped: it becomes the selected colour and goes to the caller. */
    public final void onColorPicked(int position) {
        int previous = selectedIndex;
        selectedIndex = position;
        selectedColor = colors.get(position);
        if (view == null) {
            return;
        }
        view.onPageSelected(previous);
        view.onPageSelected(position);
        view.onQueryChanged(selectedColor);
        if (!selectAllEnabled) {
            view.closeScreen();
        }
    }
}

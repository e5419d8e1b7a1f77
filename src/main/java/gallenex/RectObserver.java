package gallenex;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import app.ui.callbacks.BoundsListener;
import io.reactivex.observers.DisposableObserver;
import com.tallatia.tallatia.app.data.models.ItemGroup;

/**
 * Passes emitted bounds to the listener, or to the fragment when there is no listener.
 */
public final class RectObserver extends DisposableObserver {
    /**
     * Both the fragment and the item are stored as given and passed on without null checks.
     */
    public final GalleNexFragment fragment;
    public final BoundsListener    listener;
    public final ItemGroup         item;

    public RectObserver(GalleNexFragment fragment, BoundsListener listener, ItemGroup item) {
        this.fragment = fragment;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onNext(@NonNull Object value) {
        final Rect rect = (Rect) value;
        if (listener != null) {
            listener.onBoundsChanged(rect, item);
        } else {
            if (!rect.isEmpty()) {
                fragment.openCallout(rect, item);
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // errors require no action
    }

    @Override
    public final void onComplete() {
        // complete requires no action
    }
}

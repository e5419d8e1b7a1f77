package gallenex

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.app.data.models.FeedItem
import io.reactivex.observers.DisposableObserver

/**
 * Opens the card read by ItemCallable in the media viewer (mediaEvent). A failed read opens
 * nothing.
 */
class ImageObserver(val viewModel: GalleNexViewModel) : DisposableObserver<FeedItem>() {

    override fun onNext(item: FeedItem) {
        viewModel.mediaEvent.setValue(item)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}

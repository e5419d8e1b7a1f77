package app.photoviewer.observers

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter.CameraScreenPresenter
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
/* (missing from this app: the default case below is commented out)
import sync.BlockingResult
*/

/**
 * Runs one of several small tasks, chosen by [kind].
 */
class DispatchingCallable(
  val target: Any,
  val kind: Int,
  val argument: Any?) : Callable<Any?> {
  /**
   * The casts of target and argument must match kind; a mismatch throws ClassCastException.
   */
  override fun call(): Any? {
    when (kind) {
      0 -> {
        val presenter: MediaViewerPresenter = target as MediaViewerPresenter
        val uploadRequest: UploadRequest = argument as UploadRequest
        val uCid: String = uploadRequest.clientId
        return presenter.uploadRepo.getByUri(uCid)
      }

      1 -> {
        val viewModel: ShowPendingUploadsViewModel = target as ShowPendingUploadsViewModel
        val userId: String = argument as String
        val loadingState = viewModel.loadingState
        // The flag is true when the user has at least one upload request.
        loadingState.postValue(!viewModel.uploadRequestRepo.listByFolder(userId).isEmpty())
        return Unit
      }

      2 -> {
        // The live camera's capture is queued as a pending upload; its row id is the upload's job id.
        val presenter: CameraScreenPresenter = target as CameraScreenPresenter
        return presenter.cameraProvider.insert(argument as UploadRequest)
      }

      else -> {
        /* sync.BlockingResult is missing from this app; nothing constructs this case:
        // Any other kind runs the wrapped callable and publishes its result to the holder.
        val resultHolder: BlockingResult = target as BlockingResult
        val decorated: Callable<*> = argument as Callable<*>
        try {
          resultHolder.result = decorated.call()
        } finally {
          val latch: CountDownLatch? = resultHolder.latch
          latch?.countDown()
        }
        */
        return null
      }
    }
  }

}

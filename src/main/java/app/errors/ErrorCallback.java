package app.errors;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;

import observers.ResultObserver;

/**
 * Communicates service errors
 *
 * @param <T> response body
 */
public abstract class ErrorCallback<T> extends ResultObserver<T> {

  /**
   * Called when the operation fails. The throwable is mapped to an ErrorResponse with
   * {@link ErrorMapper#fromException(Throwable)} and passed on to {@link #onError(ErrorResponse)}.
   *
   * @param throwable from throughout the workflow operation
   */
  @Override
  public final void onFailure(@NonNull Throwable throwable) {
    ErrorResponse errorResponse = ErrorMapper.fromException(throwable);
    onError(errorResponse);
  }

  /**
   * Implemented for outside callers which will override this method
   *
   * @param errorResponse the error resolved in onFailure(Throwable)
   */
  public abstract void onError(ErrorResponse errorResponse);

}

package app.callbacks4;

/**
 * Single-method callback run when an operation has finished.
 */
public interface DoneCallback {

	void onDone();

}

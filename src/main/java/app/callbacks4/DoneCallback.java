package app.callbacks4;

/**
 * Told by a brand editing sub-screen how it finished: the brand was saved, or the screen was
 * closed without saving.
 */
public interface DoneCallback {

	void onBrandSaved();

	void onClose();

}

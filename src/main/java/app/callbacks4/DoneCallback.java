package app.callbacks4;

/**
 * Told by a brand editing sub-screen how it finished: the brand was saved, or the screen was
 * closed without saving.
 */
public interface DoneCallback {

	void onBrandSaved();

	void onClose();

	/**
	 * The brand was deleted (BrandDeleteObserver): the same outcome as a save, the brand screen is
	 * left and the list reloads without it.
	 */
	default void onBrandDeleted() {
		onBrandSaved();
	}

}

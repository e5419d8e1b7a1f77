/*
 * Callback contract that hands a Bundle of saved configuration back for restoring.
 */
package app.callbacks;

import android.os.Bundle;

public interface StateCallbacks {
	void onRestoreState(Bundle configs);
}

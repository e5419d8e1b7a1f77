/*
 * Click listener whose onClick does nothing, so a view takes taps without acting on them.
 */
package app.startpage;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View view) {}
}

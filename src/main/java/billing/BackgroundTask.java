/*
 * Wraps one of two targets in a Runnable, with the constructor fixing which one through kind. Kind
 * 0 reports f_2.i and an empty list to a MultiActionCallback. Kind 1 sets the thread priority to 0
 * and then runs the wrapped Runnable.
 */
package billing;

import android.os.Process;

import com.android.billingclient.api.f_2;

import java.util.ArrayList;

import app.data.folder.MultiActionCallback;

public final class BackgroundTask implements Runnable
{
	public final int kind;
	public final Object target;

	public BackgroundTask(Runnable target)
	{
		this.kind = 1;
		this.target = target;
	}

	public BackgroundTask(MultiActionCallback target)
	{
		this.kind = 0;
		this.target = target;
	}

	@Override
	public final void run()
	{
		Object target = this.target;
		switch (kind)
		{
			case 0:
				((MultiActionCallback)target).onProductDetailsResponse(f_2.i, new ArrayList());
				return;
			default:
				Process.setThreadPriority(0);
				((Runnable)target).run();
				return;
		}
	}
}

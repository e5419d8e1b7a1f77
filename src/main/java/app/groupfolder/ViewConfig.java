/*
 * Holds an immutable grid setup: row and column counts, a non-null Context and an enabled flag.
 */
package app.groupfolder;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ViewConfig
{
	public final @NonNull Context context;
	public final int rowCount;
	public final int columnCount;
	public final boolean enabled;
	
	/**
	 * The constructor takes rows, columns, context and enabled in that order, which differs from
	 * the order of the fields.
	 */
	public ViewConfig(int rows, int columns, @NonNull Context context, boolean enabled)
	{
		super();
		this.context = context;
		this.rowCount = rows;
		this.enabled = enabled;
		this.columnCount = columns;
	}
}

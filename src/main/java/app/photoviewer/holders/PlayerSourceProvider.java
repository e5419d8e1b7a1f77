/*
 * A data source factory that returns the one FileDataSource it was built with on every call,
 * instead of creating a new source.
 */
package app.photoviewer.holders;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

public final class PlayerSourceProvider implements DataSource.Factory
{
	public final FileDataSource source;

	public PlayerSourceProvider(FileDataSource dDataSource)
	{
		this.source = dDataSource;
	}

	@Override
	public DataSource createDataSource()
	{
		return source;
	}
}

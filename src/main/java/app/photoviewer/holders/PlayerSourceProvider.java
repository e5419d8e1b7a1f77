package app.photoviewer.holders;

import datasource.ReadableSource;
import datasource.UriDataSource;

/**
 * Returns the same already-open source on every create() call, not a new instance each time.
 */
public final class PlayerSourceProvider implements ReadableSource.Factory
{
	public final UriDataSource source;

	public PlayerSourceProvider(UriDataSource dDataSource)
	{
		this.source = dDataSource;
	}

	@Override
	public ReadableSource create()
	{
		return source;
	}
}

package app.api;

/**
 * Wraps one FolderOptionsApi instance for injection.
 */
public final class ApiHolder
{
  public final FolderOptionsApi api;
  /** The same service, under the name the folder API reads it by. */
  public final FolderOptionsApi service;

    public ApiHolder(FolderOptionsApi api)
    {
        this.api = api;
        this.service = api;
    }
}

package app.api;

/**
 * Wraps one FolderOptionsApi instance for injection.
 */
public final class ApiHolder
{
  public final FolderOptionsApi api;

    public ApiHolder(FolderOptionsApi api)
    {
        this.api = api;
    }
}

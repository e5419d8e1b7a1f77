/*
 * Holds the ArchiveUsersService through which ArchiveRepositoryImpl issues its requests.
 */
package archive.api;

public final class ArchiveApiHolder {

    public ArchiveUsersService service;

}

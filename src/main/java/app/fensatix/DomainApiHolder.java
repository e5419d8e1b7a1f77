/*
 * Wraps a DomainApi instance in a single final field for injection.
 */
package app.fensatix;

import androidx.annotation.NonNull;

public final class DomainApiHolder {
    public final DomainApi api;

    public DomainApiHolder(@NonNull DomainApi domainApi) {
        this.api = domainApi;
    }
}

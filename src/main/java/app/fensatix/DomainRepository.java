/*
 * Declares domain operations that return raw Observables, keyed by a context and an operation id.
 */
package app.fensatix;

import androidx.annotation.NonNull;

import app.domains.settings.DomainEntry;

import io.reactivex.Observable;

public interface DomainRepository {
    @NonNull
    Observable getBrateDor(String context, @NonNull String operationId);

    @NonNull
    Observable createRollDomain(String context, @NonNull String operationId, @NonNull String domainName);

    @NonNull
    Observable updateDefaultDomain(String context, @NonNull String operationId, @NonNull DomainEntry domainEntry);

    /**
     * The argument order differs between deleteDomain (domain id before operation id) and
     * deleteDomainPreCheck (operation id first), so callers must match each signature.
     */
    @NonNull
    Observable deleteDomain(String context, @NonNull String domainId, @NonNull String operationId);

    @NonNull
    Observable deleteDomainPreCheck(String context, @NonNull String operationId, @NonNull String domainId);

    @NonNull
    Observable checkNewDomain(@NonNull String domain, @NonNull String operationId);
}

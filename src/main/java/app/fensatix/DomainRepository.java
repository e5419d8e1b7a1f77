package app.fensatix;

import androidx.annotation.NonNull;

import app.domains.settings.DomainEntry;

import k00.g_2;

/**
 * Domain operations for the roll screens. The caller supplies the operation id and the
 * implementation adds the operation name and locale. Note that deleteDomain takes the domain id
 * before the operation id, while deleteDomainPreCheck takes it after.
 */
public interface DomainRepository {
    @NonNull
    g_2 getBrateDor(String context, @NonNull String operationId);

    @NonNull
    g_2 createRollDomain(String context, @NonNull String operationId, @NonNull String domainName);

    @NonNull
    g_2 updateDefaultDomain(String context, @NonNull String operationId, @NonNull DomainEntry domainEntry);

    @NonNull
    g_2 deleteDomain(String context, @NonNull String domainId, @NonNull String operationId);

    @NonNull
    g_2 deleteDomainPreCheck(String context, @NonNull String operationId, @NonNull String domainId);

    @NonNull
    g_2 checkNewDomain(@NonNull String domain, @NonNull String operationId);
}

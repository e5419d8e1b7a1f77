/*
 * Implements DomainRepository by forwarding each call to the DomainApi in the held
 * DomainApiHolder. Each method adds its own fixed operation-name label and the device's current
 * language, which is read from Locale.getDefault() at call time, so a locale change applies to the
 * next request.
 */
package app.fensatix;

import androidx.annotation.NonNull;

import app.domains.settings.DomainEntry;

import java.util.Locale;

import io.reactivex.Observable;

public final class DomainRepositoryImpl implements DomainRepository {
    public final DomainApiHolder service;

    public DomainRepositoryImpl(@NonNull DomainApiHolder domainApiHolder) {
        this.service = domainApiHolder;
    }

    @Override
    @NonNull
    public final Observable getBrateDor(String context, @NonNull String operationId) {
        DomainApiHolder domainApiHolder = this.service;
        // getLanguage gives only the language code, such as "en" for an English-US default locale,
        // without the country.
        String language = Locale.getDefault().getLanguage();
        return domainApiHolder.api.listDomains(context, operationId, "Get Roll Domains", language);
    }

    @Override
    @NonNull
    public final Observable createRollDomain(String context, @NonNull String operationId, @NonNull String domainName) {
        return this.service.api.createDomain(context, operationId, "Create Roll Domain", Locale.getDefault().getLanguage(), domainName);
    }

    @Override
    @NonNull
    public final Observable updateDefaultDomain(String context, @NonNull String operationId, @NonNull DomainEntry domainEntry) {
        // The entry's id picks the domain and the default flag is always sent as true, so this
        // method cannot unset a default.
        return this.service.api.updateDomain(domainEntry.getId(), context, operationId, "Update Default Domain", Locale.getDefault().getLanguage(), true);
    }

    @Override
    @NonNull
    public final Observable deleteDomain(String context, @NonNull String domainId, @NonNull String operationId) {
        // Each delete response passes through flatMap with MultiAdapter(0) and delayErrors false,
        // so the caller receives whatever that mapper emits rather than the raw Response.
        return this.service.api.deleteDomain(domainId, context, operationId, "Delete Domain", Locale.getDefault().getLanguage()).flatMap(new MultiAdapter(0), false);
    }

    @Override
    @NonNull
    public final Observable deleteDomainPreCheck(String context, @NonNull String operationId, @NonNull String domainId) {
        return this.service.api.destroyPreflight(domainId, context, operationId, "Delete Domain Pre Check", Locale.getDefault().getLanguage());
    }

    @Override
    @NonNull
    public final Observable checkNewDomain(@NonNull String domain, @NonNull String operationId) {
        DomainApiHolder domainApiHolder = this.service;
        String language = Locale.getDefault().getLanguage();
        return domainApiHolder.api.checkDomain(domain, operationId, "Check for New Domain", language);
    }
}

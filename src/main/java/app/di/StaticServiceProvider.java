/*
 * Builds objects that need no upstream dependency: each get() returns a new HeaderInterceptor for
 * index 0 and a new SyncController for any other index. The module is only cast and dereferenced,
 * so a module of the wrong type throws ClassCastException.
 */
package app.di;

import bindings.DataModule;

import app.network.HeaderInterceptor;

import sync.SyncController;
import javax.inject.Provider;

public final class StaticServiceProvider implements Provider {
    public StaticServiceProvider(int caseIndex, Object module) {
        this.caseIndex = caseIndex;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
                ((ServerUrlModule) module).getClass();
                return new HeaderInterceptor();

            default:
                DataModule biometricState = (DataModule) module;
                biometricState.getClass();
                return new SyncController();
        }
    }

    public final int caseIndex;
    public final Object module;
}

/*
 * Hands out the Resources of the application held by AppModule, read from the application again on
 * each get.
 */
package app.di;

import android.content.res.Resources;

import javax.inject.Provider;

/**
 * Provider of the application's resources.
 */
public final class ResourcesFactory implements Provider<Resources> {
  public final AppModule module;

  public ResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    final Resources resources = module.application.getResources();
    core.CoreModule.checkNotNull(resources);
    return resources;
  }
}

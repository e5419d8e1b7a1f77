/*
 * Builds a new image API client on each get, resolving the context provider first and the image
 * API provider second, and passing them to the constructor in that order.
 */
package app.di;

import android.content.Context;

import imageapi.ImageApi;
import imageapi.ImageApiClient;
import javax.inject.Provider;

/**
 * Provider of the image API client used by the scanner.
 */
public final class ScannerSourceFactory implements Provider<ImageApiClient> {
  public final MembersModule module;

  /**
   * Must supply a Context and scannerApiProvider an ImageApi; get casts to both, so a wrong
   * binding fails there with ClassCastException.
   */
  public final Provider contextProvider;

  public final Provider scannerApiProvider;

  public ScannerSourceFactory(MembersModule module, Provider contextProvider, Provider scannerApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scannerApiProvider = scannerApiProvider;
  }

  @Override
  public ImageApiClient get() {
    final Context context = (Context) contextProvider.get();
    final ImageApi imageApi = (ImageApi) scannerApiProvider.get();
    return new ImageApiClient(context, imageApi);
  }
}

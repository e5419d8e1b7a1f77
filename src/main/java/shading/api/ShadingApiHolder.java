/*
 * Mutable holder whose api field supplies WebPageLoaderImpl with its ShadingApi.
 */
package shading.api;

public final class ShadingApiHolder {
    public ShadingApi api;
}

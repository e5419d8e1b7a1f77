package daltevio;

/**
 * Holds the known-handles service. The service field starts null and is set by the dependency graph
 * before DalteVioRepositoryImpl uses it.
 */
public final class DalteVioApiHolder {

    public DalteVioService service;
}

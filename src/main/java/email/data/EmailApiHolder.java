/*
 * Mutable holder whose public api field supplies EmailRepositoryImpl with its EmailApi.
 */
package email.data;

public final class EmailApiHolder {
    public EmailApi api;
}

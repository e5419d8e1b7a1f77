/*
 * Names the polling rates, each carrying its interval in milliseconds.
 */
package util;

public enum PollingInterval {
    /**
     * NONE carries -1; the others are 60, 5 and 10 seconds.
     */
    NONE(-1), REGULAR(60*1000), FREQUENT(5*1000), INTERVAL_10_SEC(10*1000);
    private int pollingInterval;
    PollingInterval(int pollInterval) {
        pollingInterval = pollInterval;
    }

    public int getPollInterval() {
        return pollingInterval;
    }
}

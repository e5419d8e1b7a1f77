package settings;

import androidx.annotation.NonNull;

/**
 * The signed-in user's offline-download settings, kept as JSON in the user's folder under the
 * app's files directory: whether downloads may use cellular data, and how many bytes the offline
 * copies may take (Long.MAX_VALUE for no limit).
 */
public final class OfflineSettings {
    private boolean canUseCellularData;
    private long maxSpaceCanUse = Long.MAX_VALUE;

    public OfflineSettings() {
    }

    public OfflineSettings(boolean canUseCellularData, long maxSpaceCanUse) {
        this.canUseCellularData = canUseCellularData;
        this.maxSpaceCanUse = maxSpaceCanUse;
    }

    public boolean getCanUseCellularData() {
        return canUseCellularData;
    }

    public void setCanUseCellularData(boolean canUseCellularData) {
        this.canUseCellularData = canUseCellularData;
    }

    public long getMaxSpaceCanUse() {
        return maxSpaceCanUse;
    }

    public void setMaxSpaceCanUse(long maxSpaceCanUse) {
        this.maxSpaceCanUse = maxSpaceCanUse;
    }

    @NonNull
    @Override
    public String toString() {
        return "OfflineSettings(canUseCellularData=" + canUseCellularData + ", maxSpaceCanUse="
                + maxSpaceCanUse + ")";
    }
}

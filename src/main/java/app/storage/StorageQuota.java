/*
 * A Gson model of storage and bandwidth quotas. Each private field is filled from the snake_case
 * JSON key named in its @SerializedName and exposed through a read-only getter. A key absent from
 * the JSON leaves the field's default of 0 or false.
 */
package app.storage;

import com.google.gson.annotations.SerializedName;

public final class StorageQuota
{
  @SerializedName("daily_bandwidth_limit")
  private long dailyBandwidthLimit;
  @SerializedName("daily_bandwidth_used")
  private long dailyBandwidthUsed;
  @SerializedName("data_storage_limit")
  private long dataStorageLimit;
  @SerializedName("data_storage_used")
  private long dataStorageUsed;
  @SerializedName("monthly_bandwidth_limit")
  private long monthlyBandwidthLimit;
  @SerializedName("monthly_bandwidth_used")
  private long monthlyBandwidthUsed;
  /**
   * Read from "trash_being_emptied" and reported by isTrashBeingEmptied().
   */
  @SerializedName("trash_being_emptied")
  private boolean trashBeingEmptied;

  public final long getDailyBandwidthLimit()
  {
    return dailyBandwidthLimit;
  }

  public final long getDailyBandwidthUsed()
  {
    return dailyBandwidthUsed;
  }

  public final long getDataStorageLimit()
  {
    return dataStorageLimit;
  }

  public final long getDataStorageUsed()
  {
    return dataStorageUsed;
  }

  public final long getMonthlyBandwidthLimit()
  {
    return monthlyBandwidthLimit;
  }

  public final long getMonthlyBandwidthUsed()
  {
    return monthlyBandwidthUsed;
  }

  public final boolean isTrashBeingEmptied()
  {
    return trashBeingEmptied;
  }
}

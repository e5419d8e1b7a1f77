package app.storage;

import sx.b_2;

/**
 * Storage and bandwidth usage as deserialized from JSON; a missing field stays 0 or false.
 */
public final class StorageQuota
{
  @b_2("daily_bandwidth_limit")
  private long dailyBandwidthLimit;
  @b_2("daily_bandwidth_used")
  private long dailyBandwidthUsed;
  @b_2("data_storage_limit")
  private long dataStorageLimit;
  @b_2("data_storage_used")
  private long dataStorageUsed;
  @b_2("monthly_bandwidth_limit")
  private long monthlyBandwidthLimit;
  @b_2("monthly_bandwidth_used")
  private long monthlyBandwidthUsed;
  @b_2("trash_being_emptied")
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

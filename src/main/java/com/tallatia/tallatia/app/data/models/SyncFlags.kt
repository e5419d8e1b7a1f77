package com.tallatia.tallatia.app.data.models

/**
 * Plain mutable flags with defaults: disabled, not hidden, zero count.
 */
class SyncFlags {
  @JvmField var isEnabled = false
  @JvmField var isHidden = false
  @JvmField var count = 0
  /** Set when a new suggestions session starts: the list starts over instead of paging on. */
  @JvmField var needsRefresh = false
}

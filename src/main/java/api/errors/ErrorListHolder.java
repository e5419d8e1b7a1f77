/*
 * Wraps one raw, initially empty ArrayList exposed as a final field.
 */
package api.errors;

import java.util.ArrayList;

/**
 * Simple List wrapper
 */
public final class ErrorListHolder {
  public final ArrayList items;

  public ErrorListHolder() {
    this.items = new ArrayList<>();
  }
}

/*
 * DEFAULT_BOOL points to the same Boolean.FALSE instance as FALSE_FLAG.
 */
package app.dialogs;

public final class Constants {

    public static final Boolean FALSE_FLAG = Boolean.FALSE;
    public static final Boolean DEFAULT_BOOL = FALSE_FLAG;

}

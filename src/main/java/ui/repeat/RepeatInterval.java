/*
 * Four repeat settings: off, or five, ten or twenty seconds.
 */
package ui.repeat;

public enum RepeatInterval {
    OFF,
    FIVE_SECONDS,
    TEN_SECONDS,
    TWENTY_SECONDS
}

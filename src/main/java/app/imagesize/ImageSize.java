/*
 * Defines three fixed image size constants: SMALL, MEDIUM and ACTUAL.
 */
package app.imagesize;

public enum ImageSize {
    SMALL,
    MEDIUM,
    ACTUAL
}

/*
 * Final BaseDrawable subclass that adds nothing and inherits all its behavior.
 */
package app.ui.drawable;

public final class ColorFilterDrawable extends BaseDrawable {
}

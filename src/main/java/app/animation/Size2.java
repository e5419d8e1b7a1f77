/*
 * A mutable float width and height pair; the no-argument constructor gives 1 by 1.
 */
package app.animation;

public final class Size2
{
  public float width;
  public float height;

    public Size2()
    {
        this(1.0F, 1.0F);
    }

    public Size2(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString()
    {
        // For example "2.0x3.0".
        return width + "x" + height;
    }
}

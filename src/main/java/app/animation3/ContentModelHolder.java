/*
 * Groups one element's animatable properties as final fields fixed by the constructor: shape,
 * position, text, rotation, opacity, scale, skew, skew angle and anchor.
 */
package app.animation3;

import android.graphics.PointF;

import shapes.ShapeContent;
import drawable.LottieDrawable;
import layer.BaseLayer;
import shape.ContentModel;

public final class ContentModelHolder
        implements ContentModel
{
    public final KeyframeValueWrapper shape;

    public final AnimatableValue<PointF, PointF> position;

    public final TextAnimatableValue text;

    public final FloatAnimatableValue rotation;

    public final OpacityAnimatableValue opacity;

    public final FloatAnimatableValue scale;

    public final FloatAnimatableValue skew;

    public final FloatAnimatableValue skewAngle;

    public final FloatAnimatableValue anchor;

    @Override
    public final ShapeContent createContent(LottieDrawable drawable, BaseLayer layer)
    {
        return null;
    }

    public ContentModelHolder()
    {
        // Every property is null in this instance, so code reading any field from it must handle
        // null.
        this(null, null, null, null, null, null,
                null, null, null);
    }

    /**
     * Skew, skewAngle and anchor share one type, so swapping those arguments still compiles; only
     * their position tells them apart.
     */
    public ContentModelHolder(KeyframeValueWrapper shape, AnimatableValue<PointF, PointF> position, TextAnimatableValue text,
                              FloatAnimatableValue rotation, OpacityAnimatableValue opacity, FloatAnimatableValue scale,
                              FloatAnimatableValue skew, FloatAnimatableValue skewAngle, FloatAnimatableValue anchor)
    {
        this.shape = shape;
        this.position = position;
        this.text = text;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scale = scale;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.anchor = anchor;
    }
}

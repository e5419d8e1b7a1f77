/*
 * Draws an animated stroke whose color comes from a keyframe animation; cap, join, miter limit,
 * opacity, width and dashes are passed to BaseStrokeContent. Each draw sets the paint color from
 * the color animation's current progress and value. If a color filter animation is installed, it
 * also sets the filter, then hands drawing to the base class. addValueCallback can override the
 * color animation. It can also attach, replace or remove a color filter animation, which is added
 * to or removed from the layer.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import app.animation.FrameValueCallback;
import pending.Metadata;
import pending.SelectionConsumer;

import keyframes.ColorKeyframeAnimation;
import keyframes.ValueCallbackKeyframeAnimation;

import model.StrokeData;

import layers.BaseLayer;

/**
 * Stroke drawing content.
 */
public final class StrokeContent extends BaseStrokeContent {
    public final BaseLayer baseLayer;
    public final String name;
    public final boolean hidden;
    public final ColorKeyframeAnimation colorAnimation;
    /**
     * Null until a COLOR_FILTER callback is installed, and null again once that callback is
     * cleared.
     */
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public StrokeContent(
            SelectionConsumer drawable,
            BaseLayer layer,
            StrokeData stroke) {
        super(
                drawable,
                layer,
                stroke.capType.toPaintCap(),
                stroke.joinType.toPaintJoin(),
                stroke.miterLimit,
                stroke.opacity,
                stroke.width,
                stroke.lineDashPattern,
                stroke.dashOffset);

        baseLayer = layer;
        name = stroke.name;
        hidden = stroke.hidden;

        colorAnimation = (ColorKeyframeAnimation) stroke.color.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, though its animations stay registered with the layer.
        if (hidden) {
            return;
        }

        paint.setColor(colorAnimation.computeColor(colorAnimation.getProgress(), colorAnimation.getTypedValue()));
        // Without a filter animation, the paint keeps whatever filter it last had.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        super.drawContent(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addValueCallback(FrameValueCallback callback, Object callbackValue) {
        super.addValueCallback(callback, callbackValue);
        // Keys are compared by identity, so only the Metadata constants themselves match.
        if (callbackValue == Metadata.COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (callbackValue == Metadata.COLOR_FILTER) {
            // The old filter animation is taken off the layer first, so a replacement does not
            // leave two registered.
            if (colorFilterAnimation != null) {
                baseLayer.removeAnimation(colorFilterAnimation);
            }

            // A null callback clears the filter animation but does not reset the paint's filter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation =
                        new ValueCallbackKeyframeAnimation<>(callback, null);
                colorFilterAnimation.addUpdateListener(this);
                baseLayer.addAnimation(colorFilterAnimation);
            }
        }
    }
}

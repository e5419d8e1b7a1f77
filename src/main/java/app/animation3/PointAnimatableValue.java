/*
 * Point-valued animatable property whose animator is a StaticKeyframeAnimation for every keyframe
 * list, whereas KeyframeValueWrapper picks that type only when the first keyframe is static.
 */
package app.animation3;

import android.graphics.PointF;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.StaticKeyframeAnimation;

public final class PointAnimatableValue extends BaseAnimatableValue<PointF, PointF>
{

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimator()
    {
        return new StaticKeyframeAnimation(keyframes);
    }

    public PointAnimatableValue(List points)
    {
        super(points);
    }
}

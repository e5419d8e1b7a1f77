/*
 * Combines two float animatables, one per axis, into a point property. createAnimator pairs their
 * animators in a SplitDimensionPathKeyframeAnimation, and isStatic holds only when both axes are
 * static. No combined keyframe list exists, so getKeyframes throws.
 */
package app.animation3;

import android.graphics.PointF;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import keyframe.SplitDimensionPathKeyframeAnimation;
import app.animation.Keyframe;

public final class SplitPointAnimatableValue implements AnimatableValue<PointF, PointF>
{
    public final FloatAnimatableValue xAnimatable;

    public final FloatAnimatableValue yAnimatable;

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimator()
    {
        BaseKeyframeAnimation<Float, Float> xAnimation = xAnimatable.createAnimator();

        BaseKeyframeAnimation<Float, Float> yAnimation = yAnimatable.createAnimator();
        // These casts hold because FloatAnimatableValue.createAnimator returns a
        // FloatKeyframeAnimation.
        FloatKeyframeAnimation animation = (FloatKeyframeAnimation) xAnimation;
        FloatKeyframeAnimation animation2 = (FloatKeyframeAnimation) yAnimation;
        return new SplitDimensionPathKeyframeAnimation(animation, animation2);
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes()
    {
        // Code that handles any AnimatableValue must check for this type or catch the exception
        // before asking for keyframes.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic()
    {
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }

    public SplitPointAnimatableValue(FloatAnimatableValue xAnimatable, FloatAnimatableValue yAnimatable)
    {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }
}

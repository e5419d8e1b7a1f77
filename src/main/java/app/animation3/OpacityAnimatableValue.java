/*
 * Integer-valued animatable property like IntegerAnimatableValue, except that its animator is an
 * OpacityKeyframeAnimation over the stored keyframes.
 */
package app.animation3;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.OpacityKeyframeAnimation;

public final class OpacityAnimatableValue extends BaseAnimatableValue<Integer, Integer>
{

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimator()
    {
        return new OpacityKeyframeAnimation(keyframes);
    }

    public   OpacityAnimatableValue(List opacity)
    {
        super(opacity);
    }
}

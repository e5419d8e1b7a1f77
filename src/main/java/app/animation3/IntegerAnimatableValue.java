/*
 * Integer-valued animatable property whose animator is an IntegerKeyframeAnimation built from the
 * stored keyframe list.
 */
package app.animation3;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.IntegerKeyframeAnimation;

public final class IntegerAnimatableValue extends BaseAnimatableValue<Integer, Integer>
{

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimator()
    {
        return new IntegerKeyframeAnimation(keyframes);
    }

    public   IntegerAnimatableValue(List val)
    {
        super(val);
    }
}

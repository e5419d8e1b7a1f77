/*
 * Float-valued animatable property whose animator is a FloatKeyframeAnimation over the stored
 * keyframes; SplitPointAnimatableValue relies on that concrete type when it casts.
 */
package app.animation3;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;

public final class FloatAnimatableValue extends BaseAnimatableValue<Float, Float>
{

    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimator()
    {
        return new FloatKeyframeAnimation(keyframes);
    }

    public FloatAnimatableValue()
    {
        super(null);
        // Always fails; only the list constructor is usable.
        throw new NullPointerException();
    }

    /**
     * The raw List is accepted unchecked; its items should be Float keyframes to match the type
     * parameters.
     */
    public   FloatAnimatableValue(List list)
    {
        super(list);
    }
}

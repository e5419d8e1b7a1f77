/*
 * Shared base for list-backed animatable values: it stores the keyframe list given to the
 * constructor and derives isStatic and toString from it, leaving createAnimator to subclasses.
 */
package app.animation3;

import java.util.Arrays;
import java.util.List;

import app.animation.Keyframe;

public abstract class BaseAnimatableValue<V, O>
        implements AnimatableValue<V, O>
{

    public final List<Keyframe<V>> keyframes;

    @Override
    public final List<Keyframe<V>> getKeyframes()
    {
        return keyframes;
    }

    @Override
    public final boolean isStatic()
    {
        // && binds tighter than ||, so an empty list or exactly one static keyframe counts as
        // static, and two or more keyframes never do.
        return keyframes.isEmpty() || keyframes.size() == 1 && keyframes.get(0).isStatic();
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();
        if(!keyframes.isEmpty())
        {
            builder.append("values=");
            builder.append(Arrays.toString(keyframes.toArray()));
        }

        return builder.toString();
    }

    public BaseAnimatableValue(List<Keyframe<V>> list)
    {
        keyframes = list;
    }
}

/*
 * Animatable property keyed on DocumentData whose animator, returned as a raw
 * BaseKeyframeAnimation, is a GradientColorKeyframeAnimation over the stored keyframes.
 */
package app.animation3;

import java.util.List;

import document.DocumentData;
import keyframe.BaseKeyframeAnimation;
import keyframe.GradientColorKeyframeAnimation;

public final class GradientAnimatableValue extends BaseAnimatableValue<DocumentData, DocumentData>
{
    @Override
    public final BaseKeyframeAnimation createAnimator()
    {
        return new GradientColorKeyframeAnimation(keyframes);
    }

    public   GradientAnimatableValue(List props)
    {
        super(props);
    }
}

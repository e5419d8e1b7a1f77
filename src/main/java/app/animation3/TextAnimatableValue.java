/*
 * Animatable property over Size2 keyframes whose animator is a TextKeyframeAnimation built from
 * the stored list.
 */
package app.animation3;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.TextKeyframeAnimation;
import app.animation.Size2;

public final class TextAnimatableValue extends BaseAnimatableValue<Size2, Size2>
{

    @Override
    public final BaseKeyframeAnimation<Size2, Size2> createAnimator()
    {
        return new TextKeyframeAnimation(keyframes);
    }

    public TextAnimatableValue(List propsList)
    {
        super(propsList);
    }
}

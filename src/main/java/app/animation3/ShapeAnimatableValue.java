/*
 * Animatable property over ShapeData keyframes whose animator is a ShapeKeyframeAnimation built
 * from the stored list.
 */
package app.animation3;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;
import shape.ShapeData;

public final class ShapeAnimatableValue extends BaseAnimatableValue<ShapeData, ShapeData>
{

    @Override
    public final BaseKeyframeAnimation<ShapeData, ShapeData> createAnimator()
    {
        return new ShapeKeyframeAnimation(keyframes);
    }

    public ShapeAnimatableValue(List props)
    {
        super(props);
    }
}

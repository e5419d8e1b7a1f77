/*
 * Animatable property whose keyframes hold PathData and whose animator, a PathKeyframeAnimation,
 * yields android.graphics.Path values.
 */
package app.animation3;

import android.graphics.Path;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.PathKeyframeAnimation;
import shape.PathData;

public final class PathAnimatableValue extends BaseAnimatableValue<PathData, Path>
{

    @Override
    public final BaseKeyframeAnimation createAnimator()
    {
        return new PathKeyframeAnimation(keyframes);
    }

    public PathAnimatableValue(List propsList)
    {
        super(propsList);
    }
}

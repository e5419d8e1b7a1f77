/*
 * Contract for an animated property: its keyframes, whether it holds still, and a factory for the
 * keyframe animation that plays them.
 */
package app.animation3;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import app.animation.Keyframe;

public interface AnimatableValue<K, A>
{
    BaseKeyframeAnimation<K, A> createAnimator();

    public abstract List<Keyframe<K>> getKeyframes();

    public abstract  boolean    isStatic        (                                                               );
}

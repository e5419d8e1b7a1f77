/*
 * Wraps one untyped value that is used in two ways. The AnimatableValue methods treat it as a
 * keyframe list. dispatchProperty treats it as an OwnerHolder whose layer transform receives
 * values. Each group casts value to its own type, so only the methods that match the stored object
 * can be used on an instance.
 */
package app.animation3;

import java.util.List;

import keyframe.BaseKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.StaticKeyframeAnimation;
import properties.OwnerHolder;
import properties.Preconditions;
import properties.PropertySetter;
import properties.TransformProperties;
import app.animation.Keyframe;

public final class KeyframeValueWrapper
        implements AnimatableValue
{
    // Holds either a keyframe list or an OwnerHolder, depending on which methods are used.
    public final Object value;

    @Override
    public final BaseKeyframeAnimation createAnimator()
    {
        // The animator type depends on the first keyframe alone, and an empty list throws
        // IndexOutOfBoundsException here.
        if(((Keyframe) ((List) this.value).get(0)).isStatic())
            return new StaticKeyframeAnimation((List) value);
        else
            return new KeyframeAnimation((List) value);
    }

    @Override
    public final List getKeyframes()
    {
        return (List)this.value;
    }

    @Override
    public final boolean isStatic()
    {
        // Unlike BaseAnimatableValue, this treats an empty list as not static, because the size
        // check fails before get(0) runs.
        return ((List)this.value).size() == 1 && ((Keyframe) ((List)value).get(0)).isStatic();
    }

    // Picks a setter from the type and flags, then passes it the value with up to three arguments.
    public final void dispatchProperty(int propertyType, String propertyValue, List list, boolean xy, boolean isLastIndex)
    {
        TransformProperties transform = ((OwnerHolder)value).layer.transform;
        Preconditions.checkNotNull(transform);
        PropertySetter setter;
        // Type 3 and any unlisted type fall to the position setter. For types 2 and 5, xy takes
        // precedence over isLastIndex; for example, type 2 with xy false and isLastIndex true
        // selects strokeWidthSetter.
        switch (propertyType)
        {
            case 1:
                setter = transform.opacitySetter;
                break;
            case 2:
                if (xy)
                    setter = transform.strokeSetter;
                else if (!isLastIndex)
                    setter = transform.fillSetter;
                else
                    setter = transform.strokeWidthSetter;
                break;
            case 4:
                setter = transform.anchorSetter;
                break;
            case 5:
                if (xy)
                    setter = transform.trimStartSetter;
                else if (!isLastIndex)
                    setter = transform.trimEndSetter;
                else
                    setter = transform.trimOffsetSetter;
                break;
            default:
                setter = transform.positionSetter;
        }

        // Argument order depends on the count. One or two items come before propertyValue, and
        // three come after it as (value, a, b, c). With zero or more than three items,
        // propertyValue is passed alone.
        switch (list.size())
        {
            case 1:
                setter.setValue(list.get(0), propertyValue);
                break;
            case 2:
                setter.setValue(list.get(0), list.get(1), propertyValue);
                break;
            case 3:
                setter.setValue(propertyValue, list.get(0), list.get(1), list.get(2));
                break;
            default:
                setter.setValue(propertyValue);
                break;
        }
    }

    public KeyframeValueWrapper(Object value)
    {
        this.value = value;
    }
}

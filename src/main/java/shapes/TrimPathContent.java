/*
 * Holds a trim's start, end and offset animations and registers all three with the layer. It
 * listens to each one and passes every change on to the listeners added through addListener.
 * PathContent adds itself for simultaneous trims, so a change to any of the three marks that path
 * stale.
 */
package shapes;

import keyframes.BaseKeyframeAnimation;
import keyframes.FloatKeyframeAnimation;

import model.TrimPathData;

import layers.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements ShapeContent, BaseKeyframeAnimation.AnimationListener {
    public final TrimPathData.Type type;
    public final FloatKeyframeAnimation startAnimation;
    public final FloatKeyframeAnimation endAnimation;
    public final FloatKeyframeAnimation offsetAnimation;
    /**
     * Notified in the order they were added; a listener added twice is notified twice.
     */
    public final ArrayList<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final boolean merge;

    @Override
    public void setContents(List<ShapeContent> addBefore, List<ShapeContent> addAfter) {
        // Do nothing.
    }

    public TrimPathContent(BaseLayer layer, TrimPathData trimPath) {
        this.merge = trimPath.merge;
        this.type = trimPath.type;
        startAnimation = (FloatKeyframeAnimation) trimPath.start.createAnimation();
        endAnimation = (FloatKeyframeAnimation) trimPath.end.createAnimation();
        offsetAnimation = (FloatKeyframeAnimation) trimPath.offset.createAnimation();
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    /**
     * A change in any one of the three animations reaches every listener.
     */
    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }
}

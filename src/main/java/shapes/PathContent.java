/*
 * Supplies one animated shape path for drawing and caches it until the path animation or a
 * simultaneous trim path changes. The constructor registers the path animation with the layer and
 * listens to it. onValueChanged then marks the cache stale and invalidates the drawable.
 * setContents must run before trims and modifiers can take effect: it gathers simultaneous trim
 * paths into trimPaths and hands any shape modifiers to the path animation. getPath rebuilds the
 * path when needed by copying the animated value, forcing even-odd fill and applying the trims.
 */
package shapes;

import android.graphics.Path;

import pending.SelectionConsumer;

import keyframes.BaseKeyframeAnimation;
import keyframes.PathKeyframeAnimation;

import model.ShapePathData;
import model.TrimPathData;

import layers.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class PathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {
    public final Path path = new Path();
    public final PathKeyframeAnimation pathAnimation;
    public final SelectionConsumer drawable;
    public final TrimPathGroup trimPaths = new TrimPathGroup();
    public final boolean hidden;
    /**
     * Cleared by every change; getPath sets it again once the path has been rebuilt.
     */
    public boolean isPathValid;

    public PathContent(
            SelectionConsumer drawable, BaseLayer layer, ShapePathData shapePath) {
        this.drawable = drawable;
        hidden = shapePath.hidden;

        pathAnimation = new PathKeyframeAnimation(shapePath.shapePath.keyframes);
        layer.addAnimation(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    @Override public void onValueChanged() {
        isPathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
        List<ShapeModifierContent> modifiers = null;

        for (int i = 0; i < contentsBefore.size(); i++) {
            ShapeContent content = contentsBefore.get(i);
            // Only simultaneous trims are collected; other trim types and other non-modifier
            // content are skipped.
            if (content instanceof TrimPathContent
                    && ((TrimPathContent) content).type == TrimPathData.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                trimPaths.contents.add(trimPath);
                // Listening to the trim lets a trim change mark this path stale as well.
                trimPath.addListener(this);
            } else if (content instanceof ShapeModifierContent) {
                if (modifiers == null) {
                    modifiers = new ArrayList<>();
                }
                modifiers.add((ShapeModifierContent) content);
            }
        }

        // Stays null when no modifier comes before this path.
        pathAnimation.shapeModifiers = modifiers;
    }

    @Override public Path getPath() {
        if (isPathValid) {
            return path;
        }
        path.reset();

        // A hidden path stays empty and is cached in that state.
        if (hidden) {
            isPathValid = true;
            return path;
        }

        Path path = pathAnimation.getValue();
        // With no animated value, the empty path is returned without being marked valid, so the
        // next call tries again.
        if (path == null) {
            return this.path;
        }

        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.apply(this.path);
        isPathValid = true;
        return this.path;
    }
}

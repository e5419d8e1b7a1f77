/*
 * Rounds the sharp corners of an animated shape. Each eligible corner is replaced by two vertices
 * joined by a curve shaped like a circular arc, and the radius comes from a keyframe animation.
 * The constructor registers that animation with the layer, and each change to it invalidates the
 * drawable. modifyShape first counts how many output vertices it needs, then reuses or rebuilds a
 * cached ShapeData of that size and fills it in place. The returned shape is therefore shared and
 * overwritten by the next call. Shapes with two or fewer vertices, or a zero radius, come back
 * unchanged.
 */
package shapes;

import android.graphics.PointF;

import pending.SelectionConsumer;

import maths.MathUtils;

import keyframes.BaseKeyframeAnimation;

import curves.ShapeVertex;

import model.RoundedCornersData;
import model.ShapeData;

import layers.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class RoundedCornersModifier implements BaseKeyframeAnimation.AnimationListener, ShapeModifierContent {
    public final BaseKeyframeAnimation<Float, Float> radius;
    public final SelectionConsumer drawable;
    /**
     * Output buffer reused across calls; it is replaced only when the number of vertices needed
     * changes.
     */
    public ShapeData cachedShape;

    @Override
    public void setContents(List<ShapeContent> addContentsBefore, List<ShapeContent> addContentsAfter) {
        // Do nothing.
    }

    public RoundedCornersModifier(SelectionConsumer drawable, BaseLayer layer, RoundedCornersData roundedCorners) {
        this.drawable = drawable;
        radius = roundedCorners.radius.createAnimation();
        layer.addAnimation(radius);
        radius.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public ShapeData modifyShape(ShapeData shapeData) {
        List<ShapeVertex> vertices = shapeData.vertices;
        if (vertices.size() <= 2) {
            return shapeData;
        }

        float roundedness = radius.getValue();
        if (roundedness == 0f) {
            return shapeData;
        }

        List<ShapeVertex> inVertices = shapeData.vertices;
        boolean shapeClosed = shapeData.closed;

        // Worst case we end up adding 2 vertices for each existing vertex.
        int maxNewVertices = 0;
        // Pairs each vertex with the one before it, wrapping from index 0 to the last. n is the
        // corner point between them, except at index 0 of an open shape, where the shape's initial
        // point takes its place.
        for (int i = inVertices.size() - 1; i >= 0; i--) {
            ShapeVertex vertex = inVertices.get(i);
            ShapeVertex nextVertex = inVertices.get(floorMod(i - 1, inVertices.size()));
            PointF n = (i == 0 && !shapeClosed) ? shapeData.initialPoint : nextVertex.vertex;
            PointF outControl = (i == 0 && !shapeClosed) ? n : nextVertex.controlPointOut;
            PointF inControl = vertex.controlPointIn;

            boolean isStartWithCurve = !shapeData.closed && (i == 0 || i == inVertices.size() - 1);
            // A corner is rounded only when both handles coincide with n. The first and last vertices
            // of an open shape are never rounded.
            boolean shoudLineIn = outControl.equals(n) && inControl.equals(n) && !isStartWithCurve;

            // Each rounded corner takes two output vertices and every other vertex takes one. For
            // example, three vertices of which two qualify need 2 + 2 + 1 = 5.
            maxNewVertices += shoudLineIn ? 2 : 1;
        }

        // A new buffer starts with placeholder vertices; its closed flag and initial point are
        // overwritten just below.
        if (cachedShape == null || cachedShape.vertices.size() != maxNewVertices) {
            ArrayList<ShapeVertex> newCachedVertices = new ArrayList<>(maxNewVertices);
            for (int i = 0; i < maxNewVertices; i++) {
                newCachedVertices.add(new ShapeVertex());
            }
            cachedShape = new ShapeData(new PointF(0, 0), false, newCachedVertices);
        }

        ShapeData newShapeData = cachedShape;
        List<ShapeVertex> newVertices = newShapeData.vertices;
        newShapeData.closed = shapeClosed;
        newShapeData.setInitialPoint(
                shapeData.initialPoint.x, shapeData.initialPoint.y);
        int currentVertIdx = 0;
        for (int i = 0; i < inVertices.size(); i++) {
            ShapeVertex vertex = inVertices.get(i);
            ShapeVertex nextVertex = inVertices.get(floorMod(i - 1, inVertices.size()));
            ShapeVertex nextNextVertex = inVertices.get(floorMod(i - 2, inVertices.size()));
            PointF n = (i == 0 && !shapeClosed) ? shapeData.initialPoint : nextVertex.vertex;
            PointF outControl = (i == 0 && !shapeClosed) ? n : nextVertex.controlPointOut;
            PointF inControl = vertex.controlPointIn;
            PointF p = vertex.vertex;
            PointF nnp = nextNextVertex.vertex;

            boolean isStartWithCurve = !shapeData.closed && (i == 0 || i == inVertices.size() - 1);
            boolean shoudLineIn = outControl.equals(n) && inControl.equals(n) && !isStartWithCurve;
            // This test must match the counting pass exactly, or the filled slots would not match
            // the buffer size.
            if (!shoudLineIn) {
                // A corner left as it is copies the previous vertex's point and out handle into
                // the previous output slot, and its own in handle into the current slot. Slot -1
                // wraps to the last slot.
                ShapeVertex newVertex = newVertices.get(floorMod(currentVertIdx - 1, newVertices.size()));
                ShapeVertex newVertex2 = newVertices.get(currentVertIdx);
                newVertex.controlPointOut.set(nextVertex.controlPointOut.x, nextVertex.controlPointOut.y);
                newVertex.vertex.set(nextVertex.vertex.x, nextVertex.vertex.y);
                newVertex2.controlPointIn.set(inControl.x, inControl.y);
                currentVertIdx += 1;
                continue;
            }

            // offset runs along the edge from nnp to n, and offset2 along the edge from n to p.
            float offsetX = n.x - nnp.x;
            float offsetY = n.y - nnp.y;

            float offset2X = p.x - n.x;
            float offset2Y = p.y - n.y;

            float vertexDist1 = (float) Math.hypot(offsetX, offsetY);
            float vertexDist2 = (float) Math.hypot(offset2X, offset2Y);

            // Each multiplier is the radius divided by the edge length, capped at 0.5. Radius 10
            // on an edge of 40 gives 0.25, and on an edge of 15 it gives 0.667, capped to 0.5.
            // These values feed the lerp that places the cut points n2 and p2.
            float roundedCornerMultiplier = Math.min(roundedness / vertexDist1, 0.5f);
            float roundedCornerMultiplier2 = Math.min(roundedness / vertexDist2, 0.5f);

            // Cubic bezier circle approximation ratio for the control points of the rounded corner.
            float r = 0.5519f;
            // in2 and out2 move from each cut point toward n by the fraction r, giving the two
            // handles of the corner curve.
            float n2x = MathUtils.lerp(nnp.x, n.x, roundedCornerMultiplier, n.x),
                    n2y = MathUtils.lerp(nnp.y, n.y, roundedCornerMultiplier, n.y),
                    p2x = MathUtils.lerp(p.x, n.x, roundedCornerMultiplier2, n.x),
                    p2y = MathUtils.lerp(p.y, n.y, roundedCornerMultiplier2, n.y),
                    in2x = n2x - (n2x - n.x) * r,
                    in2y = n2y - (n2y - n.y) * r,
                    out2x = p2x - (p2x - n.x) * r,
                    out2y = p2y - (p2y - n.y) * r;

            // The first cut point closes the previous output slot as a point whose out handle sits
            // on itself. The second cut point fills the current slot.
            ShapeVertex newVertex = newVertices.get(floorMod(currentVertIdx - 1, newVertices.size()));
            ShapeVertex newVertex2 = newVertices.get(currentVertIdx);

            newVertex.controlPointOut.set(n2x, n2y);
            newVertex.vertex.set(n2x, n2y);
            // At index 0 the first cut point also becomes the shape's start.
            if (i == 0) {
                newShapeData.setInitialPoint(n2x, n2y);
            }

            newVertex2.controlPointIn.set(in2x, in2y);
            // currentVertIdx + 1 stays in range because the counting pass reserved two slots for
            // this corner.
            ShapeVertex outVertex = newVertices.get(currentVertIdx + 1);

            newVertex2.controlPointOut.set(out2x, out2y);
            newVertex2.vertex.set(p2x, p2y);
            outVertex.controlPointIn.set(p2x, p2y);

            currentVertIdx += 2;
        }

        return newShapeData;
    }

    /**
     * Modulo whose result takes the sign of y, so floorMod(-1, 5) is 4 where -1 % 5 is -1; it is
     * used here to wrap vertex indexes below 0.
     */
    public static int floorMod(int x, int y) {
        int r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return x - y * r;
    }
}

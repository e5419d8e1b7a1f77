/*
 * Drag shadow with the dragged view's own size, drawn by the view itself. The touch point is at
 * the centre using integer division, so a 201 by 100 view gives a touch point of 100, 50.
 */
package app.alnovia;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class ViewDragShadowBuilder extends View.DragShadowBuilder
{
    public ViewDragShadowBuilder(View view)
    {
        super(view);
    }

    @Override
    public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint)
    {
        outShadowSize.set(getView().getWidth(), getView().getHeight());
        outShadowTouchPoint.set(getView().getWidth() / 2, getView().getHeight() / 2);
    }

    @Override
    public final void onDrawShadow(Canvas canvas)
    {
        getView().draw(canvas);
    }
}

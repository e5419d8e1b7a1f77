/*
 * Shape content that maps one ShapeData to a modified ShapeData.
 */
package shapes;

import model.ShapeData;

public interface ShapeModifierContent extends ShapeContent {

    ShapeData modifyShape(ShapeData shapeData);
}

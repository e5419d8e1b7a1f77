package image.decode;

import com.facebook.imagepipeline.image.ImmutableQualityInfo;

/**
 * Picks the scale levels to wait for and gives the quality info of a scale level.
 */
public interface ScaleLevelProvider {
  /**
   * Returns the scale level to wait for after the given one.
   *
   * @see #getScaleInfo(int)
   */
  int getNextScale(int scaleLevel);

  /**
   * Returns the quality info for the given scale level.
   *
   * @param scaleLevel the scale level of the image
   */
  ImmutableQualityInfo getScaleInfo(int scaleLevel);
}

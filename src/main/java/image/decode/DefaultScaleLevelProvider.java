package image.decode;

import com.facebook.imagepipeline.image.ImmutableQualityInfo;

import java.util.Collections;
import java.util.List;

/** Default implementation of the {@link ScaleLevelProvider}. */
public final class DefaultScaleLevelProvider implements ScaleLevelProvider {
  /**
   * Always an EmptyScaleSource here, so getNextScale always returns lastScale + 1.
   */
  public final ScaleSource source;

  public DefaultScaleLevelProvider() {
    source = new EmptyScaleSource();
  }

  public interface ScaleSource {
    List<Integer> getScales();

    void clear();
  }

  public static final class EmptyScaleSource implements ScaleSource {
    @Override
    public final List<Integer> getScales() {
      return Collections.emptyList();
    }

    @Override
    public final void clear() {}
  }

  @Override
  public final int getNextScale(int lastScale) {
    List<Integer> scales = source.getScales();
    if (scales == null || scales.isEmpty()) {
      // No scale list: wait for the next scale level.
      return lastScale + 1;
    }
    // The first listed scale above the last one.
    for (int i = 0; i < scales.size(); i++) {
      if (scales.get(i) > lastScale) {
        return scales.get(i);
      }
    }
    // No listed scale lies above lastScale.
    return Integer.MAX_VALUE;
  }

  @Override
  public final ImmutableQualityInfo getScaleInfo(int scaleLevel) {
    source.clear();
    // Good enough for any level of 0 or above and not for negative levels; never full quality.
    ImmutableQualityInfo scaleInfo = (ImmutableQualityInfo) ImmutableQualityInfo.of(scaleLevel, scaleLevel >= 0, false);
    return scaleInfo;
  }
}

package image.decode;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.common.internal.Preconditions;

import com.facebook.common.internal.Throwables;

import java.io.IOException;
import java.util.Objects;
import com.facebook.common.memory.PooledByteArrayBufferedInputStream;
import com.facebook.common.memory.ByteArrayPool;
import com.facebook.common.util.StreamUtil;
import com.facebook.common.internal.Closeables;

/**
 *
 * <p>Reads a JPEG stream part by part and counts the scans found so far.</p>
 * <br></br>
 * <p>Each call goes on from the last offset, so the encoded image may grow between calls.
 * Parsing stops for good at the byte after an end-of-image marker or when the data is not
 * a JPEG.</p>
 */
public final class JpegScanParser {

  /**
   * Parser states. The stream must open with 0xFF 0xD8 (SOI) or parsing stops.
   */
  private static final int STATE_START         = 0x00;
  private static final int STATE_SOI           = 0x01;
  private static final int STATE_CONSUME       = 0x02;
  private static final int STATE_MARKER        = 0x03;
  private static final int STATE_SIZE_HIGH     = 0x04;
  private static final int STATE_SIZE_LOW      = 0x05;
  private static final int STATE_STOP          = 0x06;

  private static final int MIN_BUFFER_SIZE = 16384;

  public final ByteArrayPool bytePool;

  /**
   * offset counts bytes taken from the start of the image, including skipped segment bodies, so
   * parseImage can resume there.
   */
  public int state;
  public int numMarkers;
  public int lastMarker;
  public int offset;
  public int firstMarkerOffset;
  public int lastByte;
  public boolean sawNewCycle;

  public JpegScanParser(ByteArrayPool bytePool) {
    this.bytePool = Objects.requireNonNull(bytePool);
    this.offset = 0;
    this.lastByte = 0;
    this.numMarkers = 0;
    this.firstMarkerOffset = 0;
    this.lastMarker = 0;
    this.state = STATE_START;
  }

  /**
   * Returns true if a new scan was found.
   */
  public final boolean parseStream(PooledByteArrayBufferedInputStream is) {
    final
    int currentMarker = lastMarker;

    try {
      int b;
      while (state != STATE_STOP && (b = is.read()) != -1) {

        offset++;

        // The byte after an end-of-image marker stops parsing.
        if (sawNewCycle) {
          state = STATE_STOP;
          sawNewCycle = false;
          return false;
        }

        switch (state) {
          case STATE_START:
            // A first byte other than 0xFF, or a second byte other than 0xD8, stops the parser for
            // good.
            if (b == 255) {
              state = STATE_SOI;
            } else {
              state = STATE_STOP;
            }
            break;

          case STATE_SOI:
            if (b == 216) {
              state = STATE_CONSUME;
            } else {
              state = STATE_STOP;
            }
            break;

          case STATE_CONSUME:
            if (b == 255) {
              state = STATE_MARKER;
            }
            break;

          case STATE_MARKER:
            // Repeated 0xFF bytes are fill. 0xFF followed by 0x00 is a stuffed data byte, not a
            // marker.
            if (b == 255) {
              state = STATE_MARKER;
            } else if (b == 0) {
              state = STATE_CONSUME;
            } else if (b == 217) {
              // End of image.
              sawNewCycle = true;

              // Record a scan ending before this marker; its offset is kept
              // from the second scan on.
              int markerOffset = offset - 2;
              if (numMarkers > 0) {
                firstMarkerOffset = markerOffset;
              }
              lastMarker = numMarkers;
              numMarkers++;
              state = STATE_CONSUME;
            } else {
              if (b == 218) {
                // SOS (0xDA) starts a scan. offset - 2 points at its 0xFF, e.g. FF DA at bytes 100
                // and 101 gives 100.
                int markerOffset = offset - 2;
                if (numMarkers > 0) {
                  firstMarkerOffset = markerOffset;
                }
                lastMarker = numMarkers;
                numMarkers++;
              }
              // TEM, RST0 to RST7, SOI and EOI carry no length field. Every other marker is
              // followed by two size bytes.
              if (b == 1 || (b >= 208 && b <= 215) || b == 217 || b == 216) {
                state = STATE_CONSUME;
              } else {
                state = STATE_SIZE_HIGH;
              }
            }
            break;

          case STATE_SIZE_HIGH:
            // The high size byte is kept in lastByte and used in the next state.
            state = STATE_SIZE_LOW;
            break;

          case STATE_SIZE_LOW: {
            // Skip the rest of the marker segment; its length counts the two size bytes.
            int length = (lastByte << 8) + b - 2;
            // For example, size bytes 00 10 give 14. offset moves by the same amount to stay in
            // line with the bytes passed over.
            StreamUtil.skip(is, length);
            offset += length;
            state = STATE_CONSUME;
            break;
          }

          default:
            Preconditions.checkState(false);
            break;
        }
        lastByte = b;
      }
    } catch (IOException e) {
      Throwables.propagate(e);
      throw null;
    }
    // The result is true only while parsing can continue and lastMarker changed during this call.
    // Reaching EOI therefore also counts.
    return state != STATE_STOP && lastMarker != currentMarker;
  }

  /**
   * Parses the part of the image not read yet; returns true if a new scan was found.
   *
   * @see #parseStream(PooledByteArrayBufferedInputStream)
   */
  public final boolean parseImage(EncodedImage eif) {
    // A stopped parser never resumes, and an image no longer than offset has nothing new.
    if (state == STATE_STOP) {
      return false;
    }
    if (eif.getSize() <= offset) {
      return false;
    }

    PooledByteArrayBufferedInputStream is = new PooledByteArrayBufferedInputStream(eif.getInputStreamOrThrow(), bytePool.get(MIN_BUFFER_SIZE), bytePool);

    try {
      // The bytes already parsed are skipped so the state machine continues where the last call
      // ended.
      StreamUtil.skip(is, offset);
      return parseStream(is);
    } catch (IOException e) {
      Throwables.propagate(e);
      throw null;
    } finally {
      // The pooled-buffer stream is passed to Closeables.b even when parsing throws.
      Closeables.closeQuietly(is);
    }
  }
}

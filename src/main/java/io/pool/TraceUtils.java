package io.pool;

import android.os.Trace;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.google.android.gms.internal.measurement.k5_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.m5_2;

import graphics.ColorUtils;
import graphics.ScaleUtils;

import request.RequestSpec;
import request.ResolvedRequest;

import platform.Build2;

import ranges.IntPairs;

import files.FileVisitor;

import resolver.Resettable;

import java.io.File;
import java.io.Serializable;

public class TraceUtils implements Releasable, Resettable {

  public static TraceUtils instance;

  public synchronized static TraceUtils getInstance () {
    if (instance == null) {
      instance = new TraceUtils();
    }
    return instance;
  }

  /**
   * Packs two ints into a long, {@code first} in the upper and {@code second} in the lower 32 bits.
   */
  public static final long packIntPair(int first, int second) {
    // The mask stops a negative second from sign-extending. For example first=1, second=-1 gives
    // 0x00000001FFFFFFFF.
    return second & 0xffffffffL | (long) first << 32;
  }

  /**
   * @param spannableStringBuilder that holds characters
   * @param what Style object
   * @param start starting index of this style spans
   * @param end ending index of this style spans
   */
  @SuppressWarnings("unused")
  public static void replaceSpan(
      SpannableStringBuilder spannableStringBuilder,
      Object what,
      int start,
      int end
  ) {
    // remove previous span if already present
    Object[] spans = spannableStringBuilder.getSpans(start, end, what.getClass());
    for (Object span : spans) {
      if (spannableStringBuilder.getSpanStart(span) == start
          && spannableStringBuilder.getSpanEnd(span) == end
          && spannableStringBuilder.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
        spannableStringBuilder.removeSpan(span);
      }
    }
    // set new span
    spannableStringBuilder.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * @see android.os.Trace#beginSection(String)
   */
  public static void beginTraceSection(String sectionName) {
    // android.os.Trace exists from API 18, so on older releases the call is skipped.
    // endTraceSection must use the same check to stay balanced.
    if (Build2.sdkInt >= 18)
      Trace.beginSection(sectionName);
  }

  public static final float contrastRatio(long foreground, float foregroundAlpha, long background,
      long sampler) {
    long compositeForeground = ColorUtils.composite(ScaleUtils.withAlpha(foreground, foregroundAlpha), sampler);
    long luminance1 = ColorUtils.composite(background, compositeForeground);
    // Adding 0.05 to each luminance keeps the divisor above zero; the ratio is always at least 1.
    float cr1 = ColorUtils.luminance(luminance1) + 0.05f;
    float cr2 = ColorUtils.luminance(compositeForeground) + 0.05f;
    return Math.max(cr1, cr2) / Math.min(cr1, cr2);
  }

  /**
   * Recursively deletes everything in {@code dirOrFile}.
   *
   * @param dirOrFile dir or file to delete, must not be {@code null}
   * @return {@code true} if the file or directory itself was deleted
   */
  public static boolean deleteRecursively(File dirOrFile) {
    // Children go first, because a directory only deletes when empty. Failures of inner deletes
    // are ignored, showing up only as a false from this final delete.
    if (dirOrFile.isDirectory()) {
      File[] files = dirOrFile.listFiles();
      // listFiles returns null on an I/O error, and then the directory is simply not emptied.
      if (files != null) {
        for (final File innerFile : files) {
          deleteRecursively(innerFile);
        }
      }
    }

    return dirOrFile.delete();
  }

  /**
   * @see android.os.Trace#endSection()
   */
  public static void endTraceSection() {
    if (Build2.sdkInt >= 18) {
      Trace.endSection();
    }
  }

  /**
   * Returns the packed pair of offsets next to {@code intIndex} within a range of {@code length},
   * ordered by {@code forward}; at either bound the pair points back into the range.
   */
  public static final long pairFor(int intIndex, int length, boolean forward, boolean hasScrolled) {
    // An empty range yields the index paired with itself.
    if (length == 0)
      return IntPairs.pack(intIndex, intIndex);

    if (intIndex == 0)
      return forward ? IntPairs.pack(1, 0) : IntPairs.pack(0, 1);

    if (intIndex == length)
      return forward ? IntPairs.pack(length-1, length)
          : IntPairs.pack(length, length-1);

    // In the interior, hasScrolled flips which neighbour is used. For example index 3 forward
    // gives (4,3) when scrolled and (2,3) otherwise.
    return forward
        ? ( hasScrolled
            ? IntPairs.pack(intIndex+1, intIndex)
            : IntPairs.pack(intIndex-1, intIndex) )
        : ( hasScrolled
            ? IntPairs.pack(intIndex, intIndex-1)
            : IntPairs.pack(intIndex, intIndex+1) );
  }

  /**
   * Interleaves the two strings together, beginning with the first: { a1, b1, a2, b2,...}.
   *
   * @param a first string
   * @param b second string
   * @return the interleaved string composed from {a, b}
   * @throws IllegalArgumentException if |a| - |b| not in {0, 1}
   */
  public static String interleave(String a, String b)
      throws IllegalArgumentException {
    // a may be exactly as long as b or one longer. For example "ace" and "bd" give "abcde".
    int delta = a.length() - b.length();
    if (delta < 0 || delta > 1) {
      throw new IllegalArgumentException("Invalid input received");
    }
    StringBuilder builder = new StringBuilder(a.length() + b.length());
    for (int i = 0; i < a.length(); i++) {
      builder.append(a.charAt(i));
      if (b.length() <= i) {
        continue;
      }
      builder.append(b.charAt(i));
    }
    return builder.toString();
  }

  public static void walkDirectory(File dir, FileVisitor visitor) {
    // Enter is called before the children and leave after them, even if listing fails and returns
    // null.
    visitor.enterDirectory(dir);
    File[] children = dir.listFiles();
    if (children != null) {
      for (File child : children) {
        if (child.isDirectory()) {
          walkDirectory(child, visitor);
        } else {
          visitor.visitFile(child);
        }
      }
    }
    visitor.leaveDirectory(dir);
  }

  /**
   * Returns the value unchanged if it is already an {@code m5_2} or {@code l5_2}; otherwise wraps
   * it, in an {@code l5_2} when it is serializable.
   */
  public static k5_2 wrapSerializable(k5_2 value) {
    k5_2 wrapper;
    // Values already wrapped are returned as they are, so they never get wrapped twice.
    if (value instanceof m5_2 || value instanceof l5_2) {
      wrapper = value;
    } else if (value instanceof Serializable) {
      wrapper = new l5_2<>(value);
    } else {
      m5_2 plainWrapper = new m5_2<>();
      wrapper = plainWrapper;
      plainWrapper.a = value;
    }
    return wrapper;
  }

  @Override public void release() { }

  @Override public ResolvedRequest convertRequest(RequestSpec spec) {
    // Note the argument order: tertiary is passed before secondary.
    return new ResolvedRequest(spec.primary, spec.tertiary, spec.secondary, spec.extra);
  }

  public void trimMemory(int level) {
    synchronized (this) {
    }
  }

}

/*
 * Immutable record of a touched span: its target, its text, and its start and end offsets.
 */
package ui.text;

import links.SpanTarget;

public final class SpanTouchInfo {

    public final int end;
    public final SpanTarget span;
    public final int start;
    public final String text;

    public SpanTouchInfo(int start, int end, String text, SpanTarget span) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.span = span;
    }
}

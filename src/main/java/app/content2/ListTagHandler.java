/*
 * Adds list formatting to text built by Html.fromHtml through three custom tags: "uli" and "ol"
 * open and close lists, and "lin" marks an item. Each open list becomes a ListTag pushed on
 * blockStack. Opening an item places a zero-width marker span at the item's start. Closing it
 * replaces that marker with indent or bullet spans that run to the current end of the text. The
 * stack size gives the nesting depth, and any exception is logged so one bad tag does not stop the
 * parse.
 */
package app.content2;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Stack;

import org.xml.sax.XMLReader;

import logging.Logger2;

public final class ListTagHandler implements Html.TagHandler
{
    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader)
    {
	    try
	    {
		    if ("uli".equalsIgnoreCase(tag))
	        {
		        if (opening)
		        {
			        blockStack.push(new UnorderedListTag());
		        } else
		        {
			        // A closing tag with no list open is ignored instead of throwing on an empty
			        // stack.
			        if (!blockStack.isEmpty())
			        {
				        blockStack.pop();
			        }
		        }
	        } else if ("ol".equalsIgnoreCase(tag))
	        {
		        if (opening)
		        {
			        blockStack.push(new OrderedListTag());
		        } else
		        {
			        if (!blockStack.isEmpty())
			        {
				        blockStack.pop();
			        }
		        }
	        } else if ("lin".equalsIgnoreCase(tag))
	        {
		        if (opening)
		        {
			        if (!blockStack.isEmpty())
			        {
				        // Items always belong to the innermost open list, which is the top of the
				        // stack.
				        ListTag lTag = blockStack.peek();
				        lTag.markStart(output);
			        }
		        } else
		        {
			        if (!blockStack.isEmpty())
			        {
				        ListTag lTag = blockStack.peek();
				        // The stack size is the nesting level, so an item in a top-level list gets
				        // 1 and an item in a list nested once gets 2.
				        lTag.applySpans(output, blockStack.size());
			        }
		        }
	        }
	    } catch (Exception e)
	    {
		    Logger2.logException(e);
	    }
    }

    public static final class UnorderedListTag extends ListTag {

        @Override
        public final Object[] createSpans(int nestingLevel) {
            if (nestingLevel > 1) {
                BULLET_SPAN.getLeadingMargin(true);
            }
            // The margin is (level - 1) * 20 px, so level 1 gives 0 and level 2 gives 20. The
            // bullet is drawn with a 30 px gap.
            return new Object[]{
                    new LeadingMarginSpan.Standard((nestingLevel - 1) * LIST_INDENTATION_PX),
                    new BulletSpan(BULLET_INDENTATION_PX)
            };
        }
    }

    public static final class OrderedListTag extends ListTag {
        /**
         * Each ordered list holds its own counter starting at 1, so nested or sibling lists number
         * their items independently.
         */
        public int mCount = 1;

        @Override
        public final Object[] createSpans(int nestingLevel) {
            // Level 1 gives 0 and level 2 gives 20. At level 3 the subtraction gives 40 - 20 = 20,
            // and every deeper level also ends at 20.
            int indentation = (nestingLevel - 1) * LIST_INDENTATION_PX;
            if (nestingLevel > 2) {
                indentation -= (nestingLevel - 2)
                        * LIST_INDENTATION_PX;
            }
            return new Object[]{
                    new LeadingMarginSpan.Standard(indentation)
            };
        }

        @Override
        public final void markStart(Editable output) {
            super.markStart(output);
            // The number is appended after the marker is placed, so it falls inside the range the
            // item's spans later cover.
            output.append(Integer.toString(mCount++)).append(". ");
        }
    }

    public abstract static class ListTag {
        public abstract Object[] createSpans(int nestingLevel);

        public void markStart(Editable output) {
            // Each item starts on a fresh line, unless the output is still empty.
            if (output.length() > 0
                    && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            final int len = output.length();
            // A zero-length SPAN_MARK_MARK span stays at its offset when text is inserted there,
            // so it keeps recording where the item began.
            output.setSpan(this, len, len, Spanned.SPAN_MARK_MARK);
        }

        public final void applySpans(Editable output, int nestingLevel) {
            // The item is closed with a line break so its paragraph spans end on a whole line.
            if (output.length() > 0
                    && output.charAt(output.length() - 1) != '\n') {
                output.append("\n");
            }
            final Object[] spans = createSpans(nestingLevel);
            final int len = output.length();
            // The marker used is the last ListTag span in the array that getSpans returns.
            final ListTag lastMark = getLast(output);
            final int where = output.getSpanStart(lastMark);
            // The marker is removed so a later item cannot pick it up again.
            output.removeSpan(lastMark);
            // An empty item (start equals end) or a missing marker (start -1) gets no spans.
            if (where != len && where != -1) {
                for (Object span : spans) {
                    // Exclusive bounds keep text appended later for following items outside this
                    // item's spans.
                    output.setSpan(span, where, len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        private ListTag getLast(Editable text) {
            final ListTag[] listTags =
                    text.getSpans(0, text.length(), ListTag.class);

            if (listTags.length == 0) {
                return null;
            }

            return listTags[listTags.length - 1];
        }
    }

    private static final int LIST_INDENTATION_PX = 20;
    public static final BulletSpan BULLET_SPAN = new BulletSpan(10);
    private static final int BULLET_INDENTATION_PX = 30;
    /**
     * The stack lives on the handler instance, so open lists carry over between handleTag calls on
     * the same handler.
     */
    public final Stack<ListTag> blockStack = new Stack<>();

}

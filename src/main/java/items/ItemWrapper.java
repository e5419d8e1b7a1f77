package items;

/**
 * Something that wraps one item of a folder listing (a card or tile holder); getItem gives the
 * wrapped item, a MyStuffItem or a BubbleItem.
 */
public interface ItemWrapper {
    Object getItem();
}

package itemcards;

/**
 * Told when a card's item is selected, deselected or has its check box ticked.
 */
public interface SelectionListener<T> {
    void onSelected(T item);

    void onDeselected(T item);

    void onItemChecked(T item);
}

package itemcards;

/**
 * A card that can hand out the item it currently shows.
 */
public interface CardItemProvider {
    Object getItem();
}

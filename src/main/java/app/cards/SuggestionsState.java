package app.cards;

/**
 * The suggestions screen's state holder (its view model), as the suggestions binding and the card
 * details screen hold it.
 */
public interface SuggestionsState {
}

package host;

/**
 * The fragment that holds the card details pages; a page asks it to expand the item's preview
 * attachment or to bring up the suggestions tab.
 */
public interface CardDetailsHost {
    void expandPreviewAttachment();

    void showSuggestionsTab();
}

package selectables;

/**
 * A card whose check box and favorite icon can be set from outside.
 */
public interface SelectableCard {
    void setChecked(boolean checked);

    void setFavoriteVisible(boolean visible);
}

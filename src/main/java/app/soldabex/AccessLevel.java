/*
 * Access levels with fixed integer codes that don't follow declaration order: ADMIN is declared
 * last (ordinal 4) but has code 2, so read getValue, not ordinal().
 */
package app.soldabex;

public enum AccessLevel {
    ALL(0), CAN_VIEW(1), CAN_ADD(3), CAN_EDIT(4), ADMIN(2);
    private final int value;
    AccessLevel(int value) {
        this.value = value;
    }
    public int getValue(){return this.value;}
}

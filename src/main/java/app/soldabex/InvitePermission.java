/*
 * Invite permission values carrying integer codes 0, 1 and 2, read through getValue; ALL is 0.
 */
package app.soldabex;

public enum InvitePermission {
        ALL(0), CAN_INVITE(1), CANNOT_INVITE(2);
        private final int value;
        InvitePermission(int value) {
            this.value = value;
        }
        public int getValue(){return this.value;}
    }

/*
 * Invite status values carrying integer codes 0, 1 and 2, read through getValue; ALL is 0.
 */
package app.soldabex;

public enum InviteStatus {
        ALL(0), ACCEPTED(1), PENDING_ACCEPTANCE(2);
        private final int value;
        InviteStatus(int value) {
            this.value = value;
        }
        public int getValue(){return this.value;}
    }

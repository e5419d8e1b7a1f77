/*
 * IllegalStateException subtype that carries only a message.
 */
package util;

final public class StateException extends IllegalStateException {

    public StateException(String s) {
        super(s);
    }
}

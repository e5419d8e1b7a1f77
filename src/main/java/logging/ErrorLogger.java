package logging;

/**
 * Logger2 under the name some callers use.
 */
public class ErrorLogger extends Logger2 {

    protected ErrorLogger() {
    }
}

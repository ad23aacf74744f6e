/*
 * Exception subtype of BaseException whose constructors pass a message, a message with a cause, or
 * a cause on to the superclass.
 */
package unnamed;

public final class WrappedException
extends BaseException {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}

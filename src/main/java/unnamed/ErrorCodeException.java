package unnamed;

/**
 * A checked exception that carries an integer code and no message.
 */
public final class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(int code) {
        this.code = code;
    }
}

/*
 * Stand-ins: base classes of library internals that only unused first-commit files extend
 * (an exception base of WrappedException, Compose's PathNode as PathCommand).
 */
package unnamed;

class BaseException extends Exception {
    BaseException(String message) { super(message); }
    BaseException(String message, Throwable cause) { super(message, cause); }
    BaseException(Throwable cause) { super(cause); }
}

abstract class PathCommand {
    final int flags;

    PathCommand(int flags) { this.flags = flags; }
}

package app.hybrid.core.net.exception;

/**
 * A reply that could not be read, with the status code it came with.
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code) {
        super("http error " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

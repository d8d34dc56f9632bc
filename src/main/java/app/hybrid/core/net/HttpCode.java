package app.hybrid.core.net;

/**
 * HTTP statuses the client tells apart; Unknown covers the rest and failures with no status.
 */
public enum HttpCode {
    BadRequest(400),
    Unauthorized(401),
    Forbidden(403),
    NotFound(404),
    ServerError(500),
    Unknown(-1);

    public final int code;

    HttpCode(int code) {
        this.code = code;
    }
}

// Stand-in for the DigitalSky backend, written for tests: an error reply as the real server sends it,
// an HTTP status plus the JSON body {"code": "...", "message": "..."} (the app's network/vo/ServerError).
package stubs.server;

public final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int status;
    public final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError badRequest(String code, String message) { return new ApiError(400, code, message); }
    public static ApiError notFound(String code, String message) { return new ApiError(404, code, message); }
    public static ApiError conflict(String code, String message) { return new ApiError(409, code, message); }
    public static ApiError forbidden(String message) { return new ApiError(403, "AUTH005", message); }
    /** The one code (with INP331) that makes the app refresh its token, or end the session. */
    public static ApiError invalidToken(String message) { return new ApiError(401, "AUTH002", message); }
}

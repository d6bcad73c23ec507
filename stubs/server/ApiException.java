// Stand-in for the station's backend server, not the real service: an API error reply.
package server;

/**
 * Thrown by a route handler to answer with {@code {"code": code, "msg": msg}} (and optional data).
 */
public class ApiException extends Exception {

    private final int code;
    private final Object data;

    public ApiException(int code, String msg) {
        this(code, msg, null);
    }

    public ApiException(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

/*
 * Unchecked exception that carries a server message and a numeric code, thrown by the response
 * flow for failed requests.
 */
package cn.valvavio.apilibrary.base.exception;

/**
 * 网络请求返回Code!=200，或者==200但code!=0或status为false时抛出
 */
public class RxException extends RuntimeException {
    private final String message;
    private final int code;

    public RxException(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public RxException(String message) {
        this.message = message;
        // Without an explicit code, -1 is stored.
        this.code = -1;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}

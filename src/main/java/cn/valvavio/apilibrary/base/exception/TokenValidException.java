/*
 * Marks authorization failures, thrown with code 401 or 402 after a logout event.
 */
package cn.valvavio.apilibrary.base.exception;

public class TokenValidException extends RxException {
    public TokenValidException(String message, int code) {
        super(message, code);
    }
}

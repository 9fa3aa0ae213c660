/*
 * Holds the status fields shared by every server response: a numeric code, a message and a status
 * flag. The response flow accepts a body only when the code is 0 and the status is true.
 */
package cn.valvavio.apilibrary.base;

public class BaseBean {

    private int code;
    private String message;
    private boolean status;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // A missing message reads as an empty string, never null.
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

/*
 * Serializable holder for the token type, token and expiry strings. The login cache stores it as
 * JSON, and the header interceptor joins the type and token into the Authorization value.
 */
package cn.valvavio.apilibrary.base.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    private String tokenType;
    private String token;
    private String expires;

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}

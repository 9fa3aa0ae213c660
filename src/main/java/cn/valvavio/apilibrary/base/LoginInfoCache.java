/*
 * Stores the login token as JSON under one key in a named shared-preferences store and reads it
 * back. An absent or blank value yields null, which the header interceptor treats as having no
 * token.
 */
package cn.valvavio.apilibrary.base;

import cn.valvavio.apilibrary.base.bean.LoginInfo;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

public class LoginInfoCache {

    public static LoginInfo getLoginInfoToken() {
        String loginInfoJson = SPUtils.getInstance("login_info_sp").getString("login_info_key");
        if (StringUtils.isTrimEmpty(loginInfoJson)) {
            return null;
        } else {
            return JSON.parseObject(loginInfoJson, LoginInfo.class);
        }
    }

    public static void setLoginToekn(LoginInfo loginInfo) {
        SPUtils.getInstance("login_info_sp")
                .put("login_info_key", JSON.toJSONString(loginInfo));
    }

}

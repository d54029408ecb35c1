/*
 * Holds a password-login response as four strings; toString lists all four.
 */
package com.project.renrenlexiang.base.entity.main.mine.login;

import java.io.Serializable;

/**
 * 密码登录
 */
public class LoginBean implements Serializable {
    public String msg;
    public String code;
    public String data;
    public String other;

    @Override
    public String toString() {
        // For msg "ok" and other null this prints LoginBean{msg='ok', ..., other='null'}.
        return "LoginBean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", data='" + data + '\'' +
                ", other='" + other + '\'' +
                '}';
    }
}

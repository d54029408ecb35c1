/*
 * Serializable holder of the last login's username and password; both are set once by the
 * constructor and only read afterwards, since there are no setters.
 */
package com.project.renrenlexiang.base.entity.main.mine.login;

import java.io.Serializable;

/**
 * 登录缓存：上次登录的账号和密码
 */
public class LoginInfo implements Serializable {

    private String username;
    private String password;

    public LoginInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}

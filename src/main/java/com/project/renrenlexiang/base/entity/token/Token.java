/*
 * Wraps one access token string, set only through the constructor and read through
 * getAccess_token.
 */
package com.project.renrenlexiang.base.entity.token;

import java.io.Serializable;

public class Token implements Serializable{

    private String access_token;
    public Token(String access_token){
        this.access_token=access_token;
    }

    public  String getAccess_token(){
        return access_token;
    }
}

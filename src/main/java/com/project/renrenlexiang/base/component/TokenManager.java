/*
 * Holds the current login Token as a lazily created singleton, with an in-memory copy backed by an
 * ACache store named "token". Reads prefer memory and fall back to the cache when the access token
 * is null or empty. Writes go to both memory and the cache. clearToken resets memory and empties
 * the store, and isLogin reports whether a non-empty access token is available.
 */
package com.project.renrenlexiang.base.component;

import android.text.TextUtils;

import com.project.renrenlexiang.base.entity.token.Token;
import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.ACache;

/**
 * Token的全局管理器
 */
public class TokenManager {
    /**
     * Marked volatile so that other threads see a fully constructed instance under the
     * double-checked locking below.
     */
    private static volatile TokenManager instance;
    private Token tokenModel;
    private ACache aCache;


    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts with an empty access token, so the first getTokenModel call reads from the cache.
     */
    public TokenManager() {
        this.aCache = ACache.get(UIUtils.getContext(), "token");
        this.tokenModel = new Token("");

    }

    /**
     * Returns the in-memory token when it has a non-empty access_token. Otherwise it loads the
     * "token" entry from the cache. If that entry is absent, for example once its hour has passed,
     * it returns the empty token.
     */
    public Token getTokenModel() {
        if (tokenModel == null || tokenModel.getAccess_token() == null
                || tokenModel.getAccess_token().equals("")) {
            Object asObject = aCache.getAsObject("token");
            if (asObject != null) {
                this.tokenModel = (Token) asObject;
            }
        }
        return tokenModel;
    }

    /**
     * A null argument changes nothing. Otherwise the token is kept in memory and cached with a
     * 3600-second lifetime.
     */
    public void setTokenModel(Token tokenModel) {
        if (tokenModel != null) {
            this.tokenModel = tokenModel;
            // 缓存一小时（秒）
            aCache.put("token", tokenModel, 3600);
        }
    }

    /**
     * 清空token、退出登录
     */
    public void clearToken() {
        this.tokenModel = new Token("");
        aCache.put("token", tokenModel);
        // clear() then empties the whole "token" store, including the entry written just above.
        aCache.clear();
    }

    /**
     * 判断是否登录
     *
     * @return 是否登录
     */
    public boolean isLogin() {
        // Each getTokenModel call here may reach the cache if the memory copy has no access token.
        return getTokenModel() != null && !TextUtils.isEmpty(getTokenModel().getAccess_token());
    }
}

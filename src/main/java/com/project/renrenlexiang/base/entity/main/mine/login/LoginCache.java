/*
 * Keeps one shared LoginCache that writes a LoginInfo built from a username and password into
 * ACache and reads it back under one fixed key. The cache handle is opened in the constructor only
 * when UIUtils supplies a context; save retries opening it if it is still null, while get just
 * returns null.
 */
package com.project.renrenlexiang.base.entity.main.mine.login;

import com.project.renrenlexiang.utils.UIUtils;
import com.project.renrenlexiang.utils.cache.ACache;

/**
 * Holds the last saved account and password in an ACache file named "logincache".
 */
public class LoginCache {

    /**
     * Created lazily by getInstance; the public constructor still allows other instances, each
     * opening its own handle.
     */
    private static LoginCache instance;
    /**
     * Stays null when no context existed at construction; get treats null as nothing stored.
     */
    private ACache mAcache = null;
    private static final  String fileName="logincache";

    public LoginCache() {
        if(UIUtils.getContext()!=null){
        mAcache = ACache.get(UIUtils.getContext(),fileName);
    }}

    /**
     * The outer null test skips the lock once set; the inner one stops two threads that both saw
     * null from each creating an instance.
     */
    public  static LoginCache getInstance(){
        if (instance == null) {
            synchronized (LoginCache.class) {
                if (instance == null) {
                    instance = new LoginCache();
                }
            }
        }

        return instance;

    }

    public void save(String username, String password) {
        if (mAcache != null) {
            // The key is the simple class name, "LoginCache" here, which get reads back.
            mAcache.put(getClass().getSimpleName(),new LoginInfo(username,password));
        }else {
            // With still no context, the save is dropped without any error.
            if (UIUtils.getContext() != null) {
                mAcache = ACache.get(UIUtils.getContext(),fileName);
                mAcache.put(getClass().getSimpleName(),new LoginInfo(username,password));
            }
        }
    }

    public LoginInfo get() {
        if (mAcache == null) {
            return null;
        }
        // Returns null when nothing is stored under the key; the cast expects a LoginInfo.
        return (LoginInfo) mAcache.getAsObject(getClass().getSimpleName());
    }


}

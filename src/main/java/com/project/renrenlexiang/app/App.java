package com.project.renrenlexiang.app;

import android.app.Application;
import android.content.Context;

import com.bimromatic.http.HttpUtils;
import com.project.renrenlexiang.base.http.interceptor.token.TokenInterceptor;

/**
 * The application: keeps the application context for UIUtils and puts the expired-session check
 * (TokenInterceptor) on the shared HTTP client.
 */
public class App extends Application {
    private static Context sContext;
    // the HTTP client is static, so the interceptor goes on it once per process even if the
    // application is created again (as in tests)
    private static boolean sInterceptorAdded;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        if (!sInterceptorAdded) {
            HttpUtils.addInterceptor(new TokenInterceptor());
            sInterceptorAdded = true;
        }
    }

    public static Context getContext() {
        return sContext;
    }
}

/*
 * Mutable, serializable record of an APK download's state: integer progress, total and current
 * sizes as longs, name, path and an error flag. Each field has a plain getter and setter with no
 * checks, so callers must keep progress and sizes consistent.
 */
package com.project.renrenlexiang.base.entity.update;

import java.io.Serializable;

public class DownloadApkInfo implements Serializable {

    /**
     * Nothing here derives it from currentSize and apkSize; it holds whatever is set.
     */
    private int downloadProgress;
    private long apkSize;
    private long currentSize;
    private String apkName;
    private String apkPath;
    /**
     * Starts false; only setUpdateError changes it.
     */
    private boolean isUpdateError=false;

    public boolean isUpdateError() {
        return isUpdateError;
    }

    public void setUpdateError(boolean updateError) {
        isUpdateError = updateError;
    }

    public DownloadApkInfo(){

    }
    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }
}

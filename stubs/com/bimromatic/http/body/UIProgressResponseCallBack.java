/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * upload progress of a file given to PostRequest.params(key, file, callback), on the main thread. */
package com.bimromatic.http.body;

public interface UIProgressResponseCallBack {
    void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}

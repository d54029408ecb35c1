/* Stand-in for the maker's own HTTP library (com.bimromatic.http), which no registry here serves:
 * the reply envelope, parsed with Gson; only its code is read. */
package com.bimromatic.http.model;

public class ApiResult {
    private int code;

    public int getCode() {
        return code;
    }
}

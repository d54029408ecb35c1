package com.project.renrenlexiang.base.mvp.view;

/**
 * The view side of CurrencyPresenter: every request's result comes back here, told apart by the
 * request code the screen passed.
 */
public interface ICurrrencyView {
    /**
     * @param data        the response's "data"
     * @param other       the response's "other"
     * @param maxid       the response's "maxid" (a paging cursor)
     * @param requestCode the code the request was sent with
     */
    void onSuccess(Object data, Object other, int maxid, int requestCode);

    /** A non-zero response code; msg is the server's message. */
    void onFailure(String msg);
}

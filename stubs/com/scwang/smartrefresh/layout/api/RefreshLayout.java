/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves: the refresh layout as the listeners see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh();

    /** Ends the refresh after {@code delayed} ms. */
    void finishRefresh(int delayed, boolean success);

    void finishLoadMore();

    void finishLoadMore(boolean success);

    /** With true, pulling up no longer loads more until the next refresh. */
    void setNoMoreData(boolean noMoreData);
}

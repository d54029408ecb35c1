/*
 * Stand-in for ShimmerRecyclerView (com.cooltechworks.views.shimmer), which no registry here
 * serves: a plain RecyclerView. No shimmer placeholder is drawn; the real adapter is always shown.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ShimmerRecyclerView extends RecyclerView {

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No placeholder: the real adapter stays visible. */
    public void showShimmerAdapter() {
    }

    /** No placeholder to remove: the real adapter stays visible. */
    public void hideShimmerAdapter() {
    }
}

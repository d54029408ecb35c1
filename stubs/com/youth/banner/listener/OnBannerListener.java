/* Stand-in for the youth Banner library (com.youth.banner), which no registry here serves: click callback of a Banner page. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the position of the tapped page, an index into the images given to the Banner. */
    void OnBannerClick(int position);
}

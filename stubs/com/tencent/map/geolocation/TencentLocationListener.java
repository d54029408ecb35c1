/* Stand-in for the Tencent geolocation SDK (com.tencent.map.geolocation), which no registry here serves: location callbacks (nothing here delivers any). */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** A new fix, with an error code (TencentLocation.ERROR_OK on success) and reason. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /** A status change of the named location source. */
    void onStatusUpdate(String name, int status, String desc);
}

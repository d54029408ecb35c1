/* Stand-in for the Tencent geolocation SDK (com.tencent.map.geolocation), which no registry here serves: a location fix (no device location here). */
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** Error code of a successful fix. */
    int ERROR_OK = 0;
}

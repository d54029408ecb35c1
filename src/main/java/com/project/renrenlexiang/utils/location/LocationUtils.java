package com.project.renrenlexiang.utils.location;

import com.amap.api.location.AMapLocation;

/**
 * Readable text for an AMap location result.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * For a successful fix: coordinates, accuracy and the address parts; for a failed one: the
     * error code and info. A null location gives null.
     */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("经度: ").append(location.getLongitude()).append('\n');
            sb.append("纬度: ").append(location.getLatitude()).append('\n');
            sb.append("精度: ").append(location.getAccuracy()).append("米\n");
            sb.append("省: ").append(location.getProvince()).append('\n');
            sb.append("市: ").append(location.getCity()).append('\n');
            sb.append("区: ").append(location.getDistrict()).append('\n');
            sb.append("区域码: ").append(location.getAdCode()).append('\n');
            sb.append("地址: ").append(location.getAddress()).append('\n');
        } else {
            sb.append("定位失败\n");
            sb.append("错误码: ").append(location.getErrorCode()).append('\n');
            sb.append("错误信息: ").append(location.getErrorInfo()).append('\n');
        }
        return sb.toString();
    }
}

/*
 * Exposes a custom permission name as a constant for code to reference.
 */
package com.example.hall_client;

public final class Manifest {
    public static final class permission {
        /**  定位SDK需要的权限请求  */
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}

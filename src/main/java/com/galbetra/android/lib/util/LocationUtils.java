/*
 * Wraps Android's LocationManager and Geocoder behind static methods. requestLocationUpdates
 * stores the manager, the caller's callback and one shared LocationListenerImpl in static fields.
 * The listener forwards each fix and status change to whatever callback is stored at that moment,
 * and removeLocationUpdates unregisters it and clears all three. getLastKnownLocation queries
 * providers only after requestLocationUpdates has set the manager. Address helpers reverse-geocode
 * a coordinate to its first match, and isBetterLocation ranks two fixes by age, accuracy and
 * provider.
 */
package com.galbetra.android.lib.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * LocationUtils
 * <p>
 * 坐标工具类
 */
public class LocationUtils {

    /**
     * Age window in milliseconds (120000); fixes closer together than this are compared by
     * accuracy instead of time.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;
    /**
     * Shared by getLastKnownLocation and the listener; it is null before requestLocationUpdates
     * and after removeLocationUpdates.
     */
    private static LocationCallback callback;
    private static LocationManager locationManager;
    private static LocationListenerImpl locationListener;

    private LocationUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取地理位置回调
     */
    public interface LocationCallback {
        /**
         * 经纬度发生变化
         * @param location 位置
         */
        void onLocationChanged(Location location);

        /**
         * 变化监听
         * @param provider 定位提供者
         * @param status 状态
         * @param extras 附加信息
         */
        void onStatusChanged(String provider, int status, Bundle extras);

        /**
         * 发现位置
         * @param location 定位
         */
        void onLocationFound(Location location);
    }

    /**
     * LocationListenerImpl reads the callback through this on each event, so replacing or clearing
     * it takes effect at once.
     */
    static LocationCallback getCallback() {
        return callback;
    }

    /**
     * Return the address by GPS address.
     *
     * @param lat   纬度 The latitude.
     * @param lng   经度 The longitude.
     * @return 详细地址 the address by GPS address
     */
    public static Address getAddress(double lat, double lng) {
        // Uses the context from Utils and the default locale. It asks for at most one result and
        // returns null when none is found or the lookup throws IOException.
        Geocoder geocoder = new Geocoder(Utils.getContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Return the countryName by GPS address.
     *
     * @param lat 纬度  The latitude.
     * @param lng 经度 The longitude.
     * @return 国家 the countryName by GPS address
     */
    public static String getCountryName(double lat, double lng) {
        Address address = getAddress(lat, lng);
        // Falls back to the literal "unknown" when geocoding finds nothing, though a found address
        // may still give null here.
        return address == null ? "unknown" : address.getCountryName();
    }

    /**
     * Return the locality by GPS address.
     *
     * @param lat 纬度  The latitude.
     * @param lng 经度 The longitude.
     * @return 城市 the locality by GPS address
     */
    public static String getLocality(double lat, double lng) {
        Address address = getAddress(lat, lng);
        return address == null ? "unknown" : address.getLocality();
    }

    /**
     * Return the address line by GPS address.
     *
     * @param lat 纬度 The latitude.
     * @param lng 经度 The longitude.
     * @return GPS address
     */
    public static String getAddressLine(double lat, double lng) {
        Address address = getAddress(lat, lng);
        // Returns only the first address line.
        return address == null ? "unknown" : address.getAddressLine(0);
    }

    /**
     * Return whether gps is enabled.
     *
     * @return {@code true}: 是否开启位置 yes<br>{@code false}: no
     */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) Utils.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Return whether location is enabled.
     *
     * @return {@code true}: 是否开启定位 yes<br>{@code false}: no
     */
    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) Utils.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        // True when either the network or the GPS provider is enabled.
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Return whether {@code newLocation} is better than {@code currentLocation}
     *
     * @param newLocation     The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     * @return {@code true}: newLocation更好 is better<br>{@code false} : no
     */
    public static boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        // A null current fix always loses. Beyond that, age decides first: a fix more than two
        // minutes newer wins, and one more than two minutes older loses.
        if (currentBestLocation == null) {
            return true;
        }

        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Accuracy is a radius in meters, so a smaller value is better. The difference is
        // truncated to int before the comparisons.
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        boolean isFromSameProvider = isSameProvider(newLocation.getProvider(),
                currentBestLocation.getProvider());

        // Example: with fixes one minute apart, new accuracy 50 against current 30 gives a delta
        // of 20. The new fix is less accurate, but it is newer, within 200 and from the same
        // provider, so the result is true. A delta of 250, or a different provider, would give
        // false.
        if (isMoreAccurate) {
            return true;
        } else {
            return isNewer && !isLessAccurate
                    || isNewer
                    && !isSignificantlyLessAccurate
                    && isFromSameProvider;
        }
    }

    /**
     * Two null providers count as the same.
     */
    public static boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
    /**
     * Asks for low power, with no speed, altitude, bearing or cost. It is passed to
     * getBestProvider with enabledOnly set to true.
     */
    private static Criteria createCriteria() {
        Criteria criteria = new Criteria();
        criteria.setSpeedRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    /**
     * 启动系统的GPS设置页面
     */
    public static void openGpsSettings() {
        // The flag lets the settings screen start from a context that is not an activity.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        Utils.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * 请求获取最后定位的地址
     * @return 最后一个位置
     */
    @RequiresPermission(anyOf = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    public static Location getLastKnownLocation() {
        // Picks, among enabled providers, the cached fix with the smallest accuracy radius and
        // skips providers with none. The result is also pushed to the stored callback. Returns
        // null when nothing is cached or when requestLocationUpdates has not set the manager.
        Location bestLocation = null;
        if (locationManager != null) {
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
        }
        if (bestLocation != null && callback != null) {
            callback.onLocationChanged(bestLocation);
        }
        LogUtils.logDebugWithTag("LocationUtils", "getLastLocation=" + (bestLocation != null ? bestLocation.toString() : "---"));
        return bestLocation;
    }

    /**
     * 请求地理位置更新
     * @param minDuration   最低uodate间隔
     * @param minDistance   最低距离间隔
     * @param locationCallback  回调监听
     */
    @RequiresPermission(anyOf = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    public static boolean requestLocationUpdates(long minDuration, long minDistance, LocationCallback locationCallback) {
        // Returns false without storing the callback when it is null or when network and GPS are
        // both off; the second case also shows a toast.
        if (locationCallback == null) {
            return false;
        }
        locationManager = (LocationManager) Utils.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LogUtils.logDebugWithTag("LocationUtils", "无法定位，请打开定位服务");
            ToastUtils.showMessage("请开启定位服务");
            return false;
        }
        callback = locationCallback;
        String bestProvider = locationManager.getBestProvider(createCriteria(), true);
        // Empty, passive and fused results are replaced by the network provider, or by GPS when
        // the network provider is off.
        if (TextUtils.isEmpty(bestProvider) || LocationManager.PASSIVE_PROVIDER.equals(bestProvider) || LocationManager.FUSED_PROVIDER.equals(bestProvider)) {
            bestProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        }
        LogUtils.logDebugWithTag("LocationUtils", "getBestProvider=" + bestProvider);
        // One listener is created and reused, so a repeated call asks for updates again with the
        // same listener on the chosen provider.
        if (locationListener == null) {
            locationListener = new LocationListenerImpl();
        }
        // minDuration is in milliseconds and minDistance in meters, as LocationManager expects.
        locationManager.requestLocationUpdates(bestProvider, minDuration, minDistance, locationListener);

        return true;
    }

    @RequiresPermission(anyOf = {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION})
    public static void removeLocationUpdates() {
        if (locationManager != null) {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                locationListener = null;
            }
            locationManager = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    private static class LocationListenerImpl implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // The address in this message is looked up through the Geocoder for each fix, before
            // the callback is told.
            LogUtils.logDebug("LocationUtils::onLocationChanged=" + getAddress(location.getLatitude(), location.getLongitude()));
            if (LocationUtils.getCallback() != null) {
                LocationUtils.getCallback().onLocationChanged(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogUtils.logDebug("LocationUtils::onProviderDisabled");
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtils.logDebug("LocationUtils::onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // The status is forwarded first and then logged; the switch only picks the log text.
            if (LocationUtils.getCallback() != null) {
                LocationUtils.getCallback().onStatusChanged(provider, status, extras);
            }
            LogUtils.logDebugWithTag("LocationUtils", "onStatusChanged=" + provider + "-" + status);
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE:
                    LogUtils.logDebugWithTag("LocationUtils", "当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    LogUtils.logDebugWithTag("LocationUtils", "当前GPS状态为暂停服务状态");
                    break;
                case LocationProvider.AVAILABLE:
                    LogUtils.logDebugWithTag("LocationUtils", "当前GPS状态为可见状态");
                    break;
                default:
                    break;
            }
        }

        /**
         * For batched fixes only the last entry of the list is forwarded.
         */
        @Override
        public void onLocationChanged(@NonNull List<Location> locations) {
            if (LocationUtils.getCallback() != null && !ListUtils.isNullOrEmpty(locations)) {
                //找位置最后一个位置
                Location location = locations.get(locations.size() - 1);
                LocationUtils.getCallback().onLocationChanged(location);
                LogUtils.logDebug("LocationUtils::onLocationChanged2=" + getAddress(location.getLatitude(), location.getLongitude()));
            }
        }
    }

}

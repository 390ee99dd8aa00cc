/*
 * Looks up the device's place through a LocationClient and keeps the resulting names in static
 * fields backed by CacheManager. The constructor loads the cached city and configures the client
 * but does not start it; startLocation does. LocationReceiver logs each result and builds the city
 * text from province, city and district. It saves city and district to the cache, stops the client
 * and calls the registered LocationCallback. getCity and getDistrict read the static fields,
 * refill them from the cache when empty, and return '' when nothing usable is stored.
 */
package com.galvovex.hegang.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.core.cache.CacheManager;
import com.galvovex.hegangCommon.util.Logger;

public class LocationUtil {

    private Context context;
    private String TAG = "LocationUtil";
    private LocationClient locClient =null;

    /**
     * city and district are static, so every instance and both static getters share them, and the
     * receiver overwrites them.
     */
    private static String city;

    private static String district;
    /**
     * Created when the class first loads, so ReaderApplication.applicationContext must already be
     * set before any use of this class.
     */
    public static CacheManager cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);

    private LocationCallback listener;

    public static String getDistrict() {
        // The literal "null" counts as missing.
        if (StringUtils.isEmpty(district)) {
            // Refills only when empty, so the cached value is read once and then kept until the
            // receiver replaces the field.
            district = cacheStore.getString("locDistrict");
        }
        if (!StringUtils.isEmpty(district) && !district.equals("null")) {
            return district;
        } else {
            return "";
        }
    }

    public static String getCity() {
        if (StringUtils.isEmpty(city)) {
            city = cacheStore.getString("locCity");
        }
        if (!StringUtils.isEmpty(city) && !city.equals("null")) {


            return city;
        } else {
            return "";
        }
    }
    /**
     * Loads the cached city first so getCity has a value before any location arrives; the client
     * is only configured here, not started.
     */
    public LocationUtil(ReaderApplication application) {
        context = application;
        // 从缓存中取出用户的地址
        loadCachedCity();
        initLocationClient();
    }

    private void initLocationClient() {
        LocationReceiver mReceiver = new LocationReceiver();

        // 创建LocationClient
        locClient = new LocationClient(context.getApplicationContext());

        //注册监听函数
        locClient.registerLocationListener(mReceiver);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving
        );//设置定位模式
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        // A span of 0 is the request interval passed to the client; the receiver itself stops the
        // client once it has a city.
        int span = 0;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // This later call overrides the setIgnoreKillProcess(false) above, so true is the value in
        // effect.
        option.setIgnoreKillProcess(true);

        locClient.setLocOption(option);
    }

    /**
     * Unlike getCity, this replaces city even when it already holds a value.
     */
    private void loadCachedCity() {
        city = cacheStore.getString("locCity");
    }
    public void stopLocation() {
        if (locClient != null)
            locClient.stop();
    }

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null and server-error results are ignored, and the client is left running for
            // another result.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // The buffer only feeds the log line below; nothing else reads it.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }

                Logger.info(TAG, TAG + ",onReceiveLocation:" + sb.toString());

                // 判断省份是否为直辖市
                if (!StringUtils.isEmpty(location.getProvince()) && location.getProvince().endsWith("市")) {

                    // For a province whose name ends in 市, city becomes city plus district, for
                    // example 'X市' and 'Y区' give 'X市Y区'. Values equal to the string 'null' are
                    // skipped.
                    if (!location.getCity().equals("null") && !location.getDistrict().equals("null")) {
                        city = location.getCity() + location.getDistrict();
                        district = location.getDistrict();
                    }
                } else if (location.getProvince() != null && !location.getProvince().equals("null") && !location.getCity().equals("null") && !location.getDistrict().equals("null")) {

                    // Other provinces get province, city and district joined with no separator.
                    city = location.getProvince() + location.getCity() + location.getDistrict();
                    district = location.getDistrict();
                }

                Logger.info(TAG, TAG + ",locCityName:" + city);
                // District is saved on its own, even when the city check below fails.
                if (!StringUtils.isEmpty(district)) {

                    cacheStore.putString("locDistrict", district);
                }
                // city is static and may still hold the cached value, so a result that yields no
                // new city still stops the client and notifies the listener, passing on the old
                // name.
                if (!StringUtils.isEmpty(city)) {
                    cacheStore.putString("locCity", city);

                    // 关闭定位
                    stopLocation();

                    if (listener != null) {
                        listener.onLocated();
                    }
                }
            }

        }

    }

    /**
     * Does nothing if the client was never created; results arrive through LocationReceiver.
     */
    public void startLocation() {

        if (locClient != null) {
            locClient.start();
        }

    }

    /**
     * 是否定位中
     *
     * @return
     */
    public boolean isLocating() {
        // Reports the client's started state, which stays true until the receiver or stopLocation
        // calls stop.
        if (locClient != null) {
            return locClient.isStarted();
        }
        return false;
    }

    /**
     * The callback carries no data; read getCity or getDistrict for the result.
     */
    public interface LocationCallback {
        public void onLocated();
    }
}

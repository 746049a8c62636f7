// Part of the AMap stand-ins (not an SDK class): the small POI data set that the stand-in location
// client and POI search work over, with the distance and last-known-fix helpers they share.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers locating and POI search from a fixed table of 33 places in six Chinese cities, where
 * AMap's real SDK asks its online service. So a fix anywhere gets the address of the nearest of
 * these rows, however far away, and a keyword search can only ever return some of these 33 rows.
 */
public final class PoiData {
    /** One place: name, address and administrative parts, at lat/lon in degrees. */
    public static final class Row {
        public final String id;
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final double lat;
        public final double lon;

        Row(String id, String name, String address, String province, String city, String district,
                String street, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.lat = lat;
            this.lon = lon;
        }

        public PoiItemV2 toPoiItem() {
            PoiItemV2 item = new PoiItemV2(id, new LatLonPoint(lat, lon), name, address);
            item.i = province;
            item.j = city;
            item.k = district;
            return item;
        }
    }

    private static final double EARTH_RADIUS_M = 6371000.0;

    public static final Row[] ROWS = {
        new Row("P001", "天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "东长安街", 39.9031, 116.3976),
        new Row("P002", "故宫博物院", "北京市东城区景山前街4号", "北京市", "北京市", "东城区", "景山前街", 39.9163, 116.3972),
        new Row("P003", "王府井百货大楼", "北京市东城区王府井大街255号", "北京市", "北京市", "东城区", "王府井大街", 39.9143, 116.4108),
        new Row("P004", "北京南站", "北京市丰台区车站路12号", "北京市", "北京市", "丰台区", "车站路", 39.8652, 116.3786),
        new Row("P005", "颐和园", "北京市海淀区新建宫门路19号", "北京市", "北京市", "海淀区", "新建宫门路", 39.9999, 116.2755),
        new Row("P006", "中关村广场", "北京市海淀区中关村大街", "北京市", "北京市", "海淀区", "中关村大街", 39.9834, 116.3160),
        new Row("P007", "三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", "北京市", "朝阳区", "三里屯路", 39.9354, 116.4547),
        new Row("P008", "国家体育场", "北京市朝阳区国家体育场南路1号", "北京市", "北京市", "朝阳区", "国家体育场南路", 39.9929, 116.3965),
        new Row("P009", "外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", "中山东一路", 31.2400, 121.4900),
        new Row("P010", "人民广场", "上海市黄浦区人民大道", "上海市", "上海市", "黄浦区", "人民大道", 31.2317, 121.4752),
        new Row("P011", "东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "上海市", "上海市", "浦东新区", "世纪大道", 31.2397, 121.4998),
        new Row("P012", "上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "上海市", "闵行区", "申贵路", 31.1943, 121.3206),
        new Row("P013", "静安寺", "上海市静安区南京西路1686号", "上海市", "上海市", "静安区", "南京西路", 31.2235, 121.4456),
        new Row("P014", "港汇恒隆广场", "上海市徐汇区虹桥路1号", "上海市", "上海市", "徐汇区", "虹桥路", 31.1949, 121.4370),
        new Row("P015", "广州塔", "广东省广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", "阅江西路", 23.1064, 113.3245),
        new Row("P016", "北京路步行街", "广东省广州市越秀区北京路", "广东省", "广州市", "越秀区", "北京路", 23.1255, 113.2690),
        new Row("P017", "广州南站", "广东省广州市番禺区南站北路", "广东省", "广州市", "番禺区", "南站北路", 22.9889, 113.2695),
        new Row("P018", "天河城", "广东省广州市天河区天河路208号", "广东省", "广州市", "天河区", "天河路", 23.1324, 113.3234),
        new Row("P019", "深圳北站", "广东省深圳市龙华区致远中路28号", "广东省", "深圳市", "龙华区", "致远中路", 22.6097, 114.0290),
        new Row("P020", "世界之窗", "广东省深圳市南山区深南大道9037号", "广东省", "深圳市", "南山区", "深南大道", 22.5350, 113.9736),
        new Row("P021", "东门步行街", "广东省深圳市罗湖区东门中路", "广东省", "深圳市", "罗湖区", "东门中路", 22.5480, 114.1180),
        new Row("P022", "断桥残雪", "浙江省杭州市西湖区北山街", "浙江省", "杭州市", "西湖区", "北山街", 30.2590, 120.1510),
        new Row("P023", "杭州东站", "浙江省杭州市上城区天城路1号", "浙江省", "杭州市", "上城区", "天城路", 30.2907, 120.2127),
        new Row("P024", "河坊街", "浙江省杭州市上城区河坊街", "浙江省", "杭州市", "上城区", "河坊街", 30.2425, 120.1700),
        new Row("P025", "春熙路步行街", "四川省成都市锦江区春熙路", "四川省", "成都市", "锦江区", "春熙路", 30.6570, 104.0810),
        new Row("P026", "宽窄巷子", "四川省成都市青羊区长顺上街", "四川省", "成都市", "青羊区", "长顺上街", 30.6700, 104.0560),
        new Row("P027", "成都大熊猫繁育研究基地", "四川省成都市成华区熊猫大道1375号", "四川省", "成都市", "成华区", "熊猫大道", 30.7330, 104.1450),
        new Row("P028", "黄鹤楼", "湖北省武汉市武昌区蛇山西山坡特1号", "湖北省", "武汉市", "武昌区", "蛇山西山坡", 30.5460, 114.3020),
        new Row("P029", "江汉路步行街", "湖北省武汉市江汉区江汉路", "湖北省", "武汉市", "江汉区", "江汉路", 30.5790, 114.2890),
        new Row("P030", "西安钟楼", "陕西省西安市碑林区东大街", "陕西省", "西安市", "碑林区", "东大街", 34.2610, 108.9430),
        new Row("P031", "大雁塔", "陕西省西安市雁塔区雁塔路", "陕西省", "西安市", "雁塔区", "雁塔路", 34.2190, 108.9640),
        new Row("P032", "夫子庙", "江苏省南京市秦淮区贡院街152号", "江苏省", "南京市", "秦淮区", "贡院街", 32.0210, 118.7880),
        new Row("P033", "新街口", "江苏省南京市秦淮区中山路", "江苏省", "南京市", "秦淮区", "中山路", 32.0420, 118.7840),
    };

    private PoiData() {
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    public static Row nearest(double lat, double lon) {
        Row best = ROWS[0];
        double bestDistance = Double.MAX_VALUE;
        for (Row row : ROWS) {
            double d = distance(lat, lon, row.lat, row.lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = row;
            }
        }
        return best;
    }

    /**
     * Rows whose name or address contains the keyword (ignoring case; a blank keyword matches
     * all), nearest first to the centre. A null centre keeps the data order.
     */
    public static List<Row> search(String keyword, LatLonPoint centre) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Row> found = new ArrayList<>();
        for (Row row : ROWS) {
            if (key.isEmpty()
                    || row.name.toLowerCase(Locale.ROOT).contains(key)
                    || row.address.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(row);
            }
        }
        if (centre != null) {
            double lat = centre.getLatitude();
            double lon = centre.getLongitude();
            found.sort(Comparator.comparingDouble(row -> distance(lat, lon, row.lat, row.lon)));
        }
        return found;
    }

    /**
     * The newest last-known fix of any provider, or null when there is none or location access is
     * not granted.
     */
    public static Location lastKnownFix(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider, or it went away
            }
        }
        return newest;
    }
}

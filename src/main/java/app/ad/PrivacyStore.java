/*
 * Keeps privacy-consent state in static volatile fields and persists its record in shared
 * preferences, encrypted with a key from DeviceIdProvider and a salt cut from that key's first
 * half. loadPrivacyState reads one encrypted '&'-separated record back into those fields. Pending
 * records travel as encrypted files named "<timestamp>-privacy.data": moveReloadFile shifts one
 * from the Upload folder to the Reload folder, and processReloadFiles decrypts each there, posts
 * it through uploadPrivacyRecord and deletes what the server accepts. Other helpers read and write
 * plain preferences while swallowing errors, hash to hex, and turn a JSON "pois" array into
 * PoiItemV2 objects.
 */
package app.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.Business;
import com.amap.api.services.poisearch.IndoorDataV2;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiNavi;
import com.amap.api.services.poisearch.SubPoiItemV2;
import com.melsavan.camera.biz.other.activity.LocationSelectActivity;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import network.RequestExecutor;

public abstract class PrivacyStore {
    /**
     * Like adAuthState and dataCollectState, this starts at 1 and keeps it until loadPrivacyState
     * reads a valid record.
     */
    public static volatile int locationAuthState;
    public static volatile int adAuthState;
    public static volatile String privacyVersion;
    public static volatile long privacyTimestamp;
    public static volatile int dataCollectState;
    public static volatile long dataCollectTimestamp;
    public static volatile String privacyUserId;
    public static volatile String privacyDeviceId;
    public static volatile long privacyExpireTime;
    public static volatile long privacyUploadTime;
    public static volatile boolean privacyLoaded;
    public static volatile boolean privacyEnabled;
    /**
     * Filled by getCipherKey on its first call with a non-null context. Once it is non-empty,
     * later calls reuse it.
     */
    public static byte[] cachedCipherKey;
    /**
     * First half of the key bytes, cached the first time a value is encrypted or decrypted. A
     * 32-byte key gives a 16-byte salt, and a 33-byte key also gives 16.
     */
    public static byte[] cachedCipherSalt;

    static {
        PrivacyStore.locationAuthState = 1;
        PrivacyStore.adAuthState = 1;
        PrivacyStore.privacyVersion = "";
        PrivacyStore.privacyTimestamp = -1L;
        PrivacyStore.dataCollectState = 1;
        PrivacyStore.dataCollectTimestamp = -1L;
        PrivacyStore.privacyUserId = "";
        PrivacyStore.privacyDeviceId = "";
        PrivacyStore.privacyExpireTime = 0L;
        PrivacyStore.privacyUploadTime = 0L;
        PrivacyStore.privacyLoaded = false;
        PrivacyStore.privacyEnabled = true;
    }

    /**
     * Reads from the "open_common" file. Any failure, such as a null context or a value of another
     * type stored under key, is logged and defVal is returned.
     */
    public static int getCommonIntPref(Context ctx, int defVal, String key) {
        try{
            return ctx.getSharedPreferences("open_common", Context.MODE_PRIVATE).getInt(key, defVal);
        }catch(Throwable e){
            DebugLogger.log("csp", "giv", e);
        }
        return defVal;
    }

    /**
     * Same read-or-default pattern as getCommonIntPref, for long values.
     */
    public static long getCommonLongPref(Context ctx, String key, long defVal) {
        try{
            return ctx.getSharedPreferences("open_common", Context.MODE_PRIVATE).getLong(key, defVal);
        }catch(Throwable e){
            DebugLogger.log("csp", "glv", e);
        }
        return defVal;
    }

    /**
     * Returns null for a null context, an empty name, or a throw while opening the file.
     * putStringPref and applyEditor return early on null. putIntPref and putBoolPref instead catch
     * and log the resulting exception.
     */
    public static Editor getEditor(Context ctx, String sp_name) {
        SharedPreferences sp = null;
        try {
            if (ctx != null && !TextUtils.isEmpty(sp_name)) {
                sp = ctx.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
                return sp.edit();
            }
        }catch(Throwable e){
            ExceptionReporter.report(e, "sp", "ge");
        }

        return null;
    }

    /**
     * Reverses putEncryptedPref: hex text is parsed two characters per byte, decrypted with the
     * cached key and salt, and turned back into a string. A decryption failure becomes an empty
     * byte array. Any other failure, such as a non-hex character making parseInt throw, leaves the
     * result as "".
     */
    public static String getEncryptedPref(Context ctx, String sp_name, String key) {
        String v = "";
        if (ctx == null) {
            return v;
        }

        try {
            String enc_data = ctx.getSharedPreferences(sp_name, Context.MODE_PRIVATE).getString(key, "");
            // the stored value is hex text; pad to an even length before decoding
            if (enc_data.length() % 2 != 0) {
                enc_data = "0".concat(enc_data);
            }
            // For example, "abc" becomes "0abc", which gives two bytes, 0x0a and 0xbc.
            int size = enc_data.length() / 2;
            byte[] raw_data = new byte[size];
            for (int i = 0; i < size; i++) {
                int pos = i * 2;
                raw_data[i] = (byte) Integer.parseInt(enc_data.substring(pos, pos + 2), 16);
            }
            byte[] dcrd_data;
            try {
                // The key is fetched first so cachedCipherKey is filled. The salt is derived only
                // once, from the key's first half, and is shared with putEncryptedPref and
                // processReloadFiles so that all three use the same values.
                byte[] cipher_key = PrivacyStore.getCipherKey(ctx);
                byte[] salt = PrivacyStore.cachedCipherSalt;
                if (salt == null || salt.length <= 0) {
                    salt = Arrays.copyOfRange(PrivacyStore.getCipherKey(ctx), 0, PrivacyStore.getCipherKey(ctx).length / 2);
                    PrivacyStore.cachedCipherSalt = salt;
                }
                dcrd_data = AesHelper.decrypt(cipher_key, raw_data, salt);
            } catch(Exception e) {
                dcrd_data = new byte[0];
            }
            v = StringCodec.fromBytes(dcrd_data);
        }catch(Throwable e){}

        return v;
    }

    /**
     * Hashes the text's bytes with the algorithm named by the decoded constant and returns hex;
     * null text gives null. If getInstance throws, the empty digest array is still passed to
     * toHex. A throw from toHex is reported and null is returned.
     */
    public static String md5Hex(String text) {
        String hex;
        if(text == null) {
            return null;
        }

        byte[] digest = new byte[0];
        try {
            MessageDigest md = MessageDigest.getInstance(StringCodec.decode("ETUQ1"));
            md.update(StringCodec.toBytes(text));
            digest = md.digest();
        }catch(Throwable e){
            ExceptionReporter.report(e, "MD5", "gmb");
        }

        hex = null;
        try {
            hex = StringCodec.toHex(digest);
        }catch(Throwable e){
            ExceptionReporter.report(e, "ut", "h2s");
        }

        return hex;
    }

    /**
     * Returns the trimmed value of key, or "" when data is null, the key is absent, or the value
     * is the literal text "[]". optString turns non-string values into text, so a number 5 comes
     * back as "5".
     */
    public static String optTrimmedString(String key, JSONObject data) {
        String v1 = "";
        if(data == null) {
            return v1;
        }

        if(data.has(key) && !data.optString(key).equals("[]")) {
            return data.optString(key).trim();
        }

        return v1;
    }

    /**
     * Byte-array counterpart of md5Hex. Here a failed digest leaves digest null before it reaches
     * toHex, and a throw from toHex is reported and gives null.
     */
    public static String md5HexOfBytes(byte[] data) {
        String algorithm = StringCodec.decode("ETUQ1");
        String hex;
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            digest = md.digest();
        }catch(Throwable e){
            ExceptionReporter.report(e, "MD5", "gmb");
        }

        hex = null;
        try {
            hex = StringCodec.toHex(digest);
        }catch(Throwable e){
            ExceptionReporter.report(e, "ut", "h2s");
        }

        return hex;
    }

    /**
     * value is declared String, so its simple class name is "String" and putString is used. A null
     * value throws NullPointerException from getClass. commit writes synchronously, unlike the
     * apply used by applyEditor.
     */
    public static void saveSearchPref(Context context, String key, String value){
        String type = value.getClass().getSimpleName();
        Editor sp = context.getSharedPreferences("amap_search", Context.MODE_PRIVATE).edit();
        if ("String".equals(type)) {
            sp.putString(key, value);
        }
        else if ("Integer".equals(type)) {
            sp.putInt(key, ((Integer)(Object)value).intValue());
        }
        else if ("Boolean".equals(type)) {
            sp.putBoolean(key, ((Boolean)(Object)value).booleanValue());
        }
        else if ("Float".equals(type)) {
            sp.putFloat(key, ((Float)(Object)value).floatValue());
        }
        else if ("Long".equals(type)) {
            sp.putLong(key, ((Long)(Object)value).longValue());
        }

        sp.commit();
    }

    /**
     * Stores v encrypted and hex-encoded under key, the inverse of getEncryptedPref. A null
     * context, an empty key or an empty value writes nothing. If encryption throws, enced_data
     * keeps its empty initial array, and that array is what gets hex-encoded and stored.
     */
    public static void putEncryptedPref(Context ctx, String sp_name, String key, String v) {
        if(ctx == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(v)) {
            return;
        }

        Editor editor = null;
        try {
            editor = ctx.getSharedPreferences(sp_name, Context.MODE_PRIVATE).edit();
            byte[] raw_data = StringCodec.toBytes(v);
            byte[] enced_data = new byte[0];
            try {
                byte[] cipher_key = PrivacyStore.getCipherKey(ctx);
                byte[] salt = PrivacyStore.cachedCipherSalt;
                if (salt == null || salt.length <= 0) {
                    salt = Arrays.copyOfRange(PrivacyStore.getCipherKey(ctx), 0, PrivacyStore.getCipherKey(ctx).length / 2);
                    PrivacyStore.cachedCipherSalt = salt;
                }
                enced_data = AesHelper.encrypt(cipher_key, raw_data, salt);
            } catch(Throwable e) {
            }

            editor.putString(key, StringCodec.toHex(enced_data));
            PrivacyStore.applyEditor(editor);
        }catch(Throwable e){}
    }

    /**
     * apply schedules the disk write asynchronously. A null editor is ignored, and failures are
     * reported rather than thrown.
     */
    public static void applyEditor(Editor e) {
        if(e == null) {
            return;
        }

        try {
            e.apply();
        }
        catch(Throwable ex) {
            ExceptionReporter.report(ex, "sp", "cm");
        }
    }

    /**
     * The editor is not null-checked here; the resulting exception is caught and logged.
     */
    public static void putIntPref(Editor editor, String key, int value){
        try{
            editor.putInt(key, value);
        }catch(Throwable e){
            DebugLogger.log("csp", "putPrefsInt", e);
        }
    }
    /**
     * Empty values are skipped rather than stored, so this cannot overwrite a key with "".
     */
    public static void putStringPref(Editor editor, String key, String value){
        try{
            if(editor == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }

            editor.putString(key, value);
        }catch(Throwable e){
            ExceptionReporter.report(e, "sp", "ps");
        }
    }
    public static void putBoolPref(Editor editor, String key, boolean value){
        try{
            editor.putBoolean(key, value);
        }catch(Throwable e){
            DebugLogger.log("csp", "setPrefsStr", e);
        }
    }

    /**
     * Moves a file from the Upload folder to the same relative path under Reload, where
     * processReloadFiles looks. Parent folders are created first because renameTo does not create
     * missing directories. A missing source or an empty path does nothing.
     */
    public static void moveReloadFile(LocationSelectActivity t, String fileRelativePath) {
        if(fileRelativePath == null || (fileRelativePath.length() == 0)) {
            return;
        }

        try {
            String srcFilePathName = PrivacyStore.getUploadDirectory(t) + "/" + fileRelativePath;
            File srcFile = new File(srcFilePathName);
            if(srcFile.exists()) {
                String reloadPathName = t.getFilesDir().getAbsolutePath() + "/AMap/Privacy/Reload";
                String reloadFilePathname = reloadPathName + "/" + fileRelativePath;
                File reloadFile = new File(reloadFilePathname);
                if(!reloadFile.getParentFile().exists()) {
                    reloadFile.getParentFile().mkdirs();
                }

                srcFile.renameTo(reloadFile);
            }

            return;
        }
        catch(Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Same read-or-default pattern as getCommonIntPref, for boolean values.
     */
    public static boolean getCommonBoolPref(Context ctx, String key, boolean defVal) {
        try{
            return ctx.getSharedPreferences("open_common", Context.MODE_PRIVATE).getBoolean(key, defVal);
        }catch(Throwable e){
            DebugLogger.log("csp", "gbv", e);
        }
        return defVal;
    }

    /**
     * Key bytes are the id from DeviceIdProvider in the platform default charset. A null context
     * returns an empty array without caching it, so a later call with a context still fills the
     * cache.
     */
    public static byte[] getCipherKey(Context ctx) {
        if(ctx == null) {
            return new byte[0];
        }

        if(PrivacyStore.cachedCipherKey == null || PrivacyStore.cachedCipherKey.length <= 0) {
            byte[] keyBytes = DeviceIdProvider.getId(ctx).getBytes();
            PrivacyStore.cachedCipherKey = keyBytes;
            return keyBytes;
        }

        return PrivacyStore.cachedCipherKey;
    }

    /**
     * The type name is taken from an empty string, so the value under key is read as a string,
     * with "" when it is absent.
     */
    public static Object getSearchPref(Context context, String key){
        String type = "".getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("amap_search", Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, "");
        }
        else if ("Integer".equals(type)) {
            return Integer.valueOf(sp.getInt(key, (Integer)(Object)""));
        }
        else if ("Boolean".equals(type)) {
            return Boolean.valueOf(sp.getBoolean(key, (Boolean)(Object)""));
        }
        else if ("Float".equals(type)) {
            return Float.valueOf(sp.getFloat(key, (Float)(Object)""));
        }
        else if ("Long".equals(type)) {
            return Long.valueOf(sp.getLong(key, (Long)(Object)""));
        }

        return null;
    }

    /**
     * For example, 12345 gives "12345-privacy.data", which is the shape processReloadFiles
     * accepts. A negative value such as -5 gives "-5-privacy.data", which splits into three parts
     * and is deleted there.
     */
    public static String buildPrivacyFileName(long timestamp) {
        return String.format("%d-%s", timestamp, "privacy.data");
    }

    /**
     * A null context returns null, while a failed read returns "", so callers can tell the two
     * cases apart.
     */
    public static String getStringPref(Context ctx, String sp_name, String key) {
        if(ctx == null) {
            return null;
        }

        try {
            return ctx.getSharedPreferences(sp_name, Context.MODE_PRIVATE).getString(key, "");
        }catch(Throwable e){
            DebugLogger.log("csp", "gsv", e);
        }
        return "";
    }

    /**
     * Only regular files directly inside the folder are returned, and subfolders are not searched.
     * A null or empty path, or a missing folder, gives an empty list.
     */
    public static ArrayList<File> listFilesIn(String pathName) {
        ArrayList<File> file_list = new ArrayList<File>();
        if (pathName != null && pathName.length() != 0) {
            File dir = new File(pathName);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        file_list.add(files[i]);
                    }
                }

                return file_list;
            }
            else {
                return file_list;
            }
        }

        return file_list;
    }

    /**
     * Each file in Reload is checked by name, decrypted with the same key and salt as the
     * encrypted preferences, parsed as JSON and uploaded. A file is deleted when its name is
     * malformed, its timestamp is not positive, or the server accepts it. A failure on one file is
     * printed, the file is kept for a later call, and the loop moves on.
     */
    public static void processReloadFiles(LocationSelectActivity t) {
        try {
            ArrayList<File> list = PrivacyStore.listFilesIn(t.getFilesDir().getAbsolutePath() + "/AMap/Privacy/Reload");
            for(File f: list) {
                try {
                    String filename = f.getName();
                    if(!filename.endsWith("-privacy.data")) {
                        f.delete();
                        continue;
                    }

                    // "12345-privacy.data" splits into "12345" and "privacy.data".
                    // "0-privacy.data" is deleted for its zero timestamp. A non-numeric first part
                    // makes parseLong throw, and that file stays in place.
                    String[] list_fields = filename.split("-");
                    if(list_fields != null && (list_fields.length == 2)) {
                        long timestamp = Long.parseLong(list_fields[0]);
                        if(timestamp <= 0) {
                            f.delete();
                            continue;
                        }
                    }
                    else {
                        f.delete();
                        continue;
                    }

                    FileInputStream fin = new FileInputStream(f);
                    // The buffer is sized from available() and filled by a single read.
                    byte[] buffer = new byte[fin.available()];
                    fin.read(buffer);
                    fin.close();
                    byte[] enced_data = new byte[0];
                    try {
                        byte[] cipher_key = PrivacyStore.getCipherKey(t);
                        byte[] salt = PrivacyStore.cachedCipherSalt;
                        if (salt == null || salt.length <= 0) {
                            salt = Arrays.copyOfRange(PrivacyStore.getCipherKey(t), 0, PrivacyStore.getCipherKey(t).length / 2);
                            PrivacyStore.cachedCipherSalt = salt;
                        }
                        // If decryption throws, enced_data stays empty. new JSONObject("") then
                        // throws, the outer catch prints it, and the file is kept.
                        enced_data = AesHelper.decrypt(cipher_key, buffer, salt);
                    }catch(Exception e) {
                    }

                    String data_str = new String(enced_data);
                    JSONObject privacy_json = new JSONObject(data_str);
                    // A rejected or failed upload leaves the file, so it is retried on the next
                    // call.
                    if(PrivacyStore.uploadPrivacyRecord(t, privacy_json)) {
                        f.delete();
                    }
                }
                catch(Throwable e) {
                    e.printStackTrace();
                }
            }

            return;
        }
        catch(Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Sends json in a ServerRequestParams(1) request after SdkInitializer.initialize(). Returns
     * true only when the response body parses as JSON with an integer status of 1. Any failure,
     * such as a network error or a non-JSON body, gives false.
     */
    public static boolean uploadPrivacyRecord(LocationSelectActivity t, JSONObject json) {
        try {
            ServerRequestParams server_request = new ServerRequestParams(1);
            server_request.context = t;
            server_request.json = json;
            SdkInitializer.initialize();
            byte[] response_bytes = (byte[])RequestExecutor.execute(server_request).data;

            String response_str = StringCodec.fromBytes(response_bytes);
            JSONObject response_json = new JSONObject(response_str);
            if(response_json.has("status") && response_json.getInt("status") == 1) {
                return true;
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the field is missing, empty or "[]", or when it does not split into
     * exactly two parts. The first part is longitude, so "116.4,39.9" gives LatLonPoint(39.9,
     * 116.4). "1, 2" splits into three parts and gives null. A non-numeric part throws
     * NumberFormatException to the caller.
     */
    public static LatLonPoint optLatLonPoint(String fieldName, JSONObject data) {
        LatLonPoint point = null;
        if(data.has(fieldName)) {
            String value = data.optString(fieldName);
            if (value != null) {
                if (!value.equals("")) {
                    if (!value.equals("[]")) {
                        // stored as "lng,lat" or "lng lat"
                        String[] values = value.split(",| ");
                        if (values.length == 2) {
                            double lng = Double.parseDouble(values[0]);
                            double lat = Double.parseDouble(values[1]);
                            point = new LatLonPoint(lat, lng);
                        } else {
                            return point;
                        }
                    }
                }
            }
        }

        return point;
    }

    /**
     * null, "", "[]" and non-integer text all give 0, so a stored zero cannot be told apart from a
     * bad value. For example, "3.5" is logged and gives 0.
     */
    public static int parseIntOrZero(String v) {
        int v_int;
        if(v != null && !v.equals("") && !v.equals("[]")) {
            try {
                v_int = Integer.parseInt(v);
            }
            catch(NumberFormatException e) {
                ErrorLogger.log(e, "JSONHelper", "str2int");
                return 0;
            }

            return v_int;
        }

        return 0;
    }

    /**
     * Builds one PoiItemV2 for each object in the "pois" array and skips non-object entries. A
     * missing or empty array gives an empty list. Every item gets business, indoor, navi and photo
     * objects, filled with defaults when those sections are absent. The sub-item list is set only
     * when a "children" key exists.
     */
    public static ArrayList<PoiItemV2> parsePoiItems(JSONObject poi_list_json) {
        ArrayList<PoiItemV2> list = new ArrayList<PoiItemV2>();
        JSONArray pois = poi_list_json.optJSONArray("pois");
        if(pois != null && pois.length() != 0) {
            for(int i = 0; i < pois.length(); ++i) {
                JSONObject poi = pois.optJSONObject(i);
                if(poi == null) {
                    continue;
                }

                String id = PrivacyStore.optTrimmedString("id", poi);
                LatLonPoint point = PrivacyStore.optLatLonPoint("location", poi);
                String name = PrivacyStore.optTrimmedString("name", poi);
                String address = PrivacyStore.optTrimmedString("address", poi);
                PoiItemV2 poiv2 = new PoiItemV2(id, point, name, address);
                poiv2.d = PrivacyStore.optTrimmedString("type", poi);
                poiv2.h = PrivacyStore.optTrimmedString("typecode", poi);
                poiv2.i = PrivacyStore.optTrimmedString("pname", poi);
                poiv2.j = PrivacyStore.optTrimmedString("cityname", poi);
                poiv2.k = PrivacyStore.optTrimmedString("adname", poi);
                poiv2.l = PrivacyStore.optTrimmedString("pcode", poi);
                poiv2.b = PrivacyStore.optTrimmedString("adcode", poi);
                poiv2.c = PrivacyStore.optTrimmedString("citycode", poi);
                ArrayList<SubPoiItemV2> subpois = new ArrayList<SubPoiItemV2>();
                if (poi.has("children")){
                    JSONArray subpoi_arr = poi.optJSONArray("children");
                    if (subpoi_arr != null) {
                        for (int j = 0; j < subpoi_arr.length(); j++) {
                            JSONObject subpoi_json = subpoi_arr.optJSONObject(j);
                            if (subpoi_json != null) {
                                String subpoi_id = PrivacyStore.optTrimmedString("id", subpoi_json);
                                LatLonPoint subpoi_location = PrivacyStore.optLatLonPoint(
                                        "location", subpoi_json);
                                String subpoi_name = PrivacyStore.optTrimmedString(
                                        "name", subpoi_json);
                                String subpoi_address = PrivacyStore.optTrimmedString(
                                        "address", subpoi_json);
                                SubPoiItemV2 subpoi = new SubPoiItemV2();
                                subpoi.a = subpoi_id;
                                subpoi.c = subpoi_location;
                                subpoi.b = subpoi_name;
                                subpoi.d = subpoi_address;
                                subpoi.e = PrivacyStore.optTrimmedString(
                                        "subtype", subpoi_json);
                                subpoi.f = PrivacyStore.optTrimmedString(
                                        "typecode", subpoi_json);
                                subpois.add(subpoi);
                            }
                        }
                    }

                    // Set whenever the key is present, even when it holds no array, so m is then
                    // an empty list.
                    poiv2.m = subpois;
                }

                String areaName = "";
                String openTimeToday = "";
                String openTimeWeek = "";
                String tel = "";
                String tag = "";
                String rating = "";
                String cost = "";
                String parking = "";
                String alias = "";
                String poiid = "";
                if( poi.has("business") ) {
                    JSONObject business_json = poi.optJSONObject("business");
                    if( business_json != null ) {
                        areaName = PrivacyStore.optTrimmedString("business_area",
                                business_json);
                        openTimeToday = PrivacyStore.optTrimmedString(
                                "opentime_today", business_json);
                        openTimeWeek = PrivacyStore.optTrimmedString(
                                "opentime_week", business_json);
                        tel = PrivacyStore.optTrimmedString("tel", business_json);
                        tag = PrivacyStore.optTrimmedString("tag", business_json);
                        rating = PrivacyStore.optTrimmedString("rating", business_json);
                        cost = PrivacyStore.optTrimmedString("cost", business_json);
                        parking = PrivacyStore.optTrimmedString(
                                "parking_type", business_json);
                        alias = PrivacyStore.optTrimmedString("alias", business_json);
                        poiid = PrivacyStore.optTrimmedString("cpid", business_json);
                    }
                }

                Business business = new Business();
                business.a = areaName;
                business.b = openTimeToday;
                business.c = openTimeWeek;
                business.d = tel;
                business.e = tag;
                business.f = rating;
                business.g = cost;
                business.h = parking;
                business.i = alias;
                business.j = poiid;
                poiv2.n = business;
                boolean indoorMap = false;
                String cpId = "";
                int floor = 0;
                String trueFloor = "";
                if( poi.has("indoor") ) {
                    JSONObject indoor_json = poi.optJSONObject("indoor");
                    if( indoor_json != null ) {
                        // indoor_map counts as true only when it parses to exactly 1. Missing or
                        // malformed values give false, and floor then becomes 0.
                        indoorMap = PrivacyStore.parseIntOrZero(PrivacyStore.optTrimmedString(
                                "indoor_map", indoor_json)) == 1;
                        cpId = PrivacyStore.optTrimmedString("cpid", indoor_json);
                        floor = PrivacyStore.parseIntOrZero(PrivacyStore.optTrimmedString(
                                "floor", indoor_json));
                        trueFloor = PrivacyStore.optTrimmedString("truefloor",
                                indoor_json);
                    }
                }

                IndoorDataV2 indoorData = new IndoorDataV2();
                indoorData.a = indoorMap;
                indoorData.b = cpId;
                indoorData.c = floor;
                indoorData.d = trueFloor;
                poiv2.o = indoorData;
                LatLonPoint entr_location = null;
                String naviPoiId = "";
                LatLonPoint exit_location = null;
                String gridCode = "";
                if( poi.has("navi") ) {
                    JSONObject navi_json = poi.optJSONObject("navi");
                    if( navi_json != null ) {
                        naviPoiId = PrivacyStore.optTrimmedString("navi_poiid", navi_json);
                        entr_location = PrivacyStore.optLatLonPoint(
                                "entr_location", navi_json);
                        exit_location = PrivacyStore.optLatLonPoint(
                                "exit_location", navi_json);
                        gridCode = PrivacyStore.optTrimmedString("gridcode", navi_json);
                    }
                }

                PoiNavi navi = new PoiNavi();
                navi.a = naviPoiId;
                navi.b = entr_location;
                navi.c = exit_location;
                navi.d = gridCode;
                poiv2.p = navi;
                ArrayList<Photo> photos = new ArrayList<Photo>();
                if (poi.optJSONArray("photos") != null) {
                    JSONArray photos_arr = poi.optJSONArray("photos");
                    for (int j = 0; j < photos_arr.length(); j++) {
                        // A non-object entry gives null here. optTrimmedString treats null as
                        // absent, so that photo gets an empty title and url rather than being
                        // skipped.
                        JSONObject photo_json = photos_arr.optJSONObject(j);
                        Photo photo = new Photo();
                        photo.a = PrivacyStore.optTrimmedString("title", photo_json);
                        photo.b = PrivacyStore.optTrimmedString("url", photo_json);
                        photos.add(photo);
                    }
                }

                poiv2.q = photos;
                list.add(poiv2);
            }
        }

        return list;
    }

    /**
     * Reads the encrypted record stored under the same name for both file and key, and splits it
     * on '&'. The static fields are filled only when there are exactly eleven parts. Parsing stops
     * at the first bad number, so fields before it are updated and later ones are not.
     */
    public static void loadPrivacyState(LocationSelectActivity locationselectactivity)
    {
        String accumulatePrivacyDataStr;
        try {
            accumulatePrivacyDataStr = PrivacyStore.getEncryptedPref(locationselectactivity,
                    "AMap.privacy.data",
                    "AMap.privacy.data");
        }catch(Throwable e){
            e.printStackTrace();
            return;
        }

        if (accumulatePrivacyDataStr != null) {
            // eleven '&'-separated fields
            String[] privacyDataSplit = accumulatePrivacyDataStr.split("&");
            if (privacyDataSplit != null) {
                // An empty or missing record splits into a single empty part, so every field keeps
                // its current value.
                if (privacyDataSplit.length != 11) {
                    privacyDataSplit = null;
                }
            }
            if (privacyDataSplit != null) {
                try {
                    // A stored 0 becomes 2, a 1 becomes 3, and any other integer becomes 1. For
                    // example, a record starting "0&1&" sets locationAuthState to 2 and
                    // adAuthState to 3.
                    PrivacyStore.locationAuthState =
                            Integer.parseInt(privacyDataSplit[0]) == 0 ? 2 :
                                    Integer.parseInt(privacyDataSplit[0]) == 1 ? 3 : 1;
                    PrivacyStore.adAuthState =
                            Integer.parseInt(privacyDataSplit[1]) == 0 ? 2 :
                                    Integer.parseInt(privacyDataSplit[1]) == 1 ? 3 : 1;
                    PrivacyStore.privacyTimestamp = Long.parseLong(privacyDataSplit[2]);
                    PrivacyStore.privacyVersion = privacyDataSplit[3];
                    PrivacyStore.privacyVersion = privacyDataSplit[4];
                    PrivacyStore.dataCollectState = Integer.parseInt(privacyDataSplit[5]) == 0 ? 2 :
                            Integer.parseInt(privacyDataSplit[5]) == 1 ? 3 : 1;
                    PrivacyStore.dataCollectTimestamp = Long.parseLong(privacyDataSplit[6]);
                    PrivacyStore.privacyUserId = privacyDataSplit[7];
                    PrivacyStore.privacyDeviceId = privacyDataSplit[8];
                    PrivacyStore.privacyExpireTime = Long.parseLong(privacyDataSplit[9]);
                    PrivacyStore.privacyUploadTime = Long.parseLong(privacyDataSplit[10]);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return;
    }

    /**
     * Source folder for moveReloadFile. It sits beside Reload under the same Privacy folder in the
     * app's files directory.
     */
    public static String getUploadDirectory(LocationSelectActivity locationselectactivity) {
        return locationselectactivity.getFilesDir().getAbsolutePath() + "/AMap/Privacy/Upload";
    }
}

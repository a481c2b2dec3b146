/*
 * Static helpers for moving backup data to and from org.json. Collections of Jsonizable objects,
 * strings and integers become JSONArrays, and the matching fromJSONArray methods rebuild lists in
 * array order, handing each object element to an Unjsonizer. A Calendar is stored as a small
 * object with year, month, day, hour and minute keys, and jsonToCalendar reads back exactly what
 * calendarToJSONObject writes.
 */
package com.garrebex.ocnmobileone.data.backup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONの生成、読み取りに係るユーティリティです。
 *
 *
 * @see Jsonizable
 * @see Unjsonizer
 */
public class JsonUtils {
    private JsonUtils() {
    }

    public static String getStringOpt(JSONObject json, String keyName, String defValue)
            throws JSONException {
        // Returns defValue only when the key is absent, so callers can read optional keys without
        // catching an exception.
        if (json.has(keyName)) {
            return json.getString(keyName);
        }
        return defValue;
    }

    public static JSONArray toJSONArray(Collection<? extends Jsonizable> objects)
            throws JSONException {
        JSONArray array = new JSONArray();
        for (Jsonizable object : objects) {
            array.put(object.toJSONObject());
        }
        return array;
    }

    public static JSONArray stringListToJSONArray(Collection<String> objects) {
        JSONArray array = new JSONArray();
        for (String object : objects) {
            array.put(object);
        }
        return array;
    }

    public static JSONArray integerListToJSONArray(Collection<Integer> objects) {
        JSONArray array = new JSONArray();
        for (Integer object : objects) {
            // Unboxing means a null element throws NullPointerException.
            array.put(object.intValue());
        }
        return array;
    }


    public static <T> List<T> fromJSONArray(JSONArray array, Unjsonizer<T> unjsonizer)
            throws JSONException {
        // Elements are read in index order, so the list keeps the array's order. A non-object
        // element makes getJSONObject throw JSONException, and then no list is returned.
        List<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); ++i) {
            list.add(unjsonizer.fromJSONObject(array.getJSONObject(i)));
        }
        return list;
    }

    public static List<String> stringListFromJSONArray(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); ++i) {
            list.add(array.getString(i));
        }
        return list;
    }

    public static List<Integer> integerListFromJSONArray(JSONArray array) throws JSONException {
        List<Integer> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); ++i) {
            list.add(array.getInt(i));
        }
        return list;
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DATE = "date";
    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";

    /**
     * A null calendar yields an empty object rather than an exception. MONTH is zero-based, so a
     * time in March at 14:30 is stored as month 2, hour 14, minute 30.
     */
    public static JSONObject calendarToJSONObject(Calendar calendar)
            throws JSONException {
        JSONObject json = new JSONObject();
        if (calendar == null)
            return json;

        json.put(KEY_YEAR, calendar.get(Calendar.YEAR));
        json.put(KEY_MONTH, calendar.get(Calendar.MONTH));
        json.put(KEY_DATE, calendar.get(Calendar.DATE));
        json.put(KEY_HOUR, calendar.get(Calendar.HOUR_OF_DAY));
        json.put(KEY_MINUTE, calendar.get(Calendar.MINUTE));
        return json;
    }

    public static Calendar jsonToCalendar(JSONObject json) throws JSONException {
        // getInstance starts from the current time in the default time zone, and set overwrites
        // only the five stored fields.
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.set(
                    json.getInt(KEY_YEAR), json.getInt(KEY_MONTH), json.getInt(KEY_DATE),
                    json.getInt(KEY_HOUR), json.getInt(KEY_MINUTE));
        } catch (JSONException e) {
            // Any missing key gives null instead of an exception, including the empty object
            // written for a null calendar, so a null calendar comes back as null.
            return null;
        }
        return calendar;
    }
}

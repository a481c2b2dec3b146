/*
 * Base record of one day's traffic: a year, a zero-based month as used by Calendar, a day of month
 * and three traffic counters (total, coupon on, coupon off). toJSONObject and fromJSONObject map
 * each field to a fixed key, and subclasses extend both by calling super first. getCalendar and
 * getDate turn the stored day into midnight in the default time zone.
 */
package com.garrebex.ocnmobileone.data.backup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * トラフィック情報のクラスです。
 */
public class Traffic implements Jsonizable {
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DATE = "date";
    private static final String KEY_TRAFFIC = "traffic";
    private static final String KEY_COUPONON_TRAFFIC = "couponOnTraffic";
    private static final String KEY_COUPONOFF_TRAFFIC = "couponOffTraffic";

    public int year;

    /**
     * Zero-based like Calendar.MONTH, because getCalendar passes it straight to Calendar.set and
     * MobileTraffic fills it from Calendar.MONTH.
     */
    public int month;

    public int date;

    public long traffic;

    public long couponOnTraffic;

    public long couponOffTraffic;

    Traffic(int year, int month, int date, long traffic,
            long couponOnTraffic, long couponOffTraffic) {
        this.year = year;
        this.month = month;
        this.date = date;
        this.traffic = traffic;
        this.couponOnTraffic = couponOnTraffic;
        this.couponOffTraffic = couponOffTraffic;
    }

    Traffic() {}

    public Calendar getCalendar() {
        Calendar calendar = GregorianCalendar.getInstance();
        // clear resets every field, milliseconds included, so the result is exactly 00:00:00.000
        // of that day and repeated calls give equal times.
        calendar.clear();
        calendar.set(year, month, date, 0, 0, 0);
        return calendar;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    /**
     * オブジェクトをJSONオブジェクトに変換します。
     *
     * @return JSONオブジェクト
     * @throws JSONException JSON関連例外
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_YEAR, year);
        json.put(KEY_MONTH, month);
        json.put(KEY_DATE, date);
        json.put(KEY_TRAFFIC, traffic);
        json.put(KEY_COUPONON_TRAFFIC, couponOnTraffic);
        json.put(KEY_COUPONOFF_TRAFFIC, couponOffTraffic);
        return json;
    }

    /**
     * JSONオブジェクトから値を読み込みます。
     *
     * @param json 生成元となるJSONオブジェクト
     * @throws JSONException JSON関連例外
     */
    public void fromJSONObject(JSONObject json) throws JSONException {
        // Every key is required. A missing key throws JSONException, and any field read before it
        // has already been overwritten.
        year = json.getInt(KEY_YEAR);
        month = json.getInt(KEY_MONTH);
        date = json.getInt(KEY_DATE);
        traffic = json.getLong(KEY_TRAFFIC);
        couponOnTraffic = json.getLong(KEY_COUPONON_TRAFFIC);
        couponOffTraffic = json.getLong(KEY_COUPONOFF_TRAFFIC);
    }

    public final static Unjsonizer<Traffic> unjsonizer =
            new Unjsonizer<Traffic>() {
                @Override
                public Traffic fromJSONObject(JSONObject json)
                        throws JSONException {
                    Traffic trafficData = new Traffic();
                    trafficData.fromJSONObject(json);
                    return trafficData;
                }
            };

    @Override
    public String toString() {
        // getDate is always at midnight, so the text is the day as yyyy-MM-ddT00:00:00 followed by
        // the three counters joined by colons; a record with counts 100, 60 and 40 ends in
        // :100:60:40.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.JAPAN);
        return ((format.format(getDate())) + ":" + traffic + ":"
                + couponOnTraffic) + ":" + couponOffTraffic;
    }
}

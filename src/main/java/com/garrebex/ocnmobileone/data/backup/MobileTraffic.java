/*
 * One day's mobile traffic record: Traffic plus the time the figures were last fetched and an
 * optional line number. toJSONObject and fromJSONObject call the parent first and then handle the
 * extra lastModifiedSince key, stored as a nested calendar object through JsonUtils; lineNumber is
 * not part of the JSON. The static unjsonizer plugs into JsonUtils.fromJSONArray to rebuild lists
 * of records.
 */
package com.garrebex.ocnmobileone.data.backup;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日ごとのトラフィック情報を管理します。
 */
public class MobileTraffic extends Traffic {
    /**
     * トラフィックの最終取得時刻を示すキーです。
     */
    private static final String KEY_LAST_MODIFIED_SINCE = "lastModifiedSince";
    public Calendar lastModifiedSince;

    /**
     * Set only by the six-argument constructor; the other constructors leave it null.
     */
    public String lineNumber;

    // コンストラクター
    private MobileTraffic() {
    }

    public MobileTraffic(int year, int month, int date, long traffic,
                         long couponOnTraffic, long couponOffTraffic, Calendar lastModifiedSince) {
        super(year, month, date, traffic, couponOnTraffic, couponOffTraffic);
        this.lastModifiedSince = lastModifiedSince;
    }

    public MobileTraffic(Calendar calendar, long traffic,
                         long couponOnTraffic, long couponOffTraffic,
                         Calendar lastModifiedSince) {
        // Only year, month and day are taken from calendar. Its time of day is dropped, and
        // getCalendar later rebuilds the day at midnight.
        super(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), traffic, couponOnTraffic, couponOffTraffic);
        this.lastModifiedSince = lastModifiedSince;
    }

    public MobileTraffic(Calendar calendar, long traffic,
                         long couponOnTraffic, long couponOffTraffic,
                         Calendar lastModifiedSince, String lineNumber) {
        super(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), traffic, couponOnTraffic, couponOffTraffic);
        this.lastModifiedSince = lastModifiedSince;
        this.lineNumber = lineNumber;
    }

    /**
     * オブジェクトをJSONオブジェクトに変換します。
     * <br/>
     * <p>通常、親クラス({@link com.garrebex.ocnmobileone.data.backup.Traffic})の
     * toJSONObjectメソッドを呼び出し、その後キーを追加して返します。</p>
     *
     * @return JSONオブジェクト
     * @throws JSONException JSON関連例外
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        json.put(KEY_LAST_MODIFIED_SINCE,
                JsonUtils.calendarToJSONObject(lastModifiedSince));
        return json;
    }

    /**
     * JSONオブジェクトから値を読み込みます。
     *
     * <p>通常、親クラス({@link com.garrebex.ocnmobileone.data.backup.Traffic})の
     * fromJSONObjectメソッドを呼び出し、その後追加のキーを読み込みます。</p>
     *
     * @param json 生成元となるJSONオブジェクト
     * @throws JSONException JSON関連例外
     */
    @Override
    public void fromJSONObject(JSONObject json) throws JSONException {
        super.fromJSONObject(json);
        // getJSONObject throws if the key is missing. A nested object that is empty or incomplete
        // instead makes jsonToCalendar return null, which leaves lastModifiedSince null.
        lastModifiedSince =
                JsonUtils.jsonToCalendar(json.getJSONObject(KEY_LAST_MODIFIED_SINCE));

    }

    public final static Unjsonizer<MobileTraffic> unjsonizer =
            new Unjsonizer<MobileTraffic>() {
                @Override
                public MobileTraffic fromJSONObject(JSONObject json)
                        throws JSONException {
                    // The private no-argument constructor leaves every field at its default until
                    // fromJSONObject fills the keys it reads, so lineNumber stays null.
                    MobileTraffic trafficData = new MobileTraffic();
                    trafficData.fromJSONObject(json);
                    return trafficData;
                }
            };
}

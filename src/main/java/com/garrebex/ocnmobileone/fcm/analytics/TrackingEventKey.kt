/*
 * Collects the fixed label strings for analytics events in one companion object, so callers refer
 * to each label by constant name instead of repeating the text. The labels are grouped under
 * numbered feature headings and are all compile-time constants. Only one of them is a format
 * template that must be filled in before use.
 */
package com.garrebex.ocnmobileone.fcm.analytics

class TrackingEventKey {
    companion object {
        /**
         * Unlike the labels below, this holds the short key name "value" rather than a label text.
         */
        const val TRACK_KEY = "value"
        //1.ホーム画面表示
        const val TRACK_HOME_SCREEN_VIEW = "ホーム画面表示"

        //2.データタブ設定
        const val TRACK_TAB_DATA_DAILY = "日別利用グラフ"
        const val TRACK_TAB_DATA_MONTHLY = "月別利用グラフ"

        //3.容量追加ボタン
        const val TRACK_ADDITIONAL_COUPON = "追加容量"
        /**
         * This contains a %s placeholder, so it must go through String.format before it is sent;
         * String.format(TRACK_ADDITIONAL_COUPON_HAS_DATA, arg) puts arg where %s sits, and sending
         * it unformatted would log the literal %s.
         */
        const val TRACK_ADDITIONAL_COUPON_HAS_DATA = "追加容量%sあり"

        //4.繰越容量ボタン
        const val TRACK_CARRYOVER_COUPON = "繰越容量"
        /**
         * The with/without pair lets the one carryover button report two distinct labels,
         * depending on whether carryover capacity exists.
         */
        const val TRACK_CARRYOVER_HAS_DATA = "繰越容量あり"
        const val TRACK_CARRYOVER_HAS_NO_DATA = "繰越容量なし"

        //5.その他のサービスボタン
        const val TRACK_SELECT_LINE_NUMBER = "利用する回線の選択"
        const val TRACK_ADD_SIM = "SIMの追加"
        const val TRACK_CHANGE_COURSE = "コースの変更"
        const val TRACK_CHANGE_ACCOUNT = "別契約回線切替"
        const val TRACK_CALL_CHARGE = "通話料金の明細"
        const val TRACK_BILLING_INFO = "請求情報"

        //6.画面更新ボタンタップ
        const val TRACK_HOME_RELOAD = "手動更新_ホーム"

        //7画面更新、起動時
        const val TRACK_WIDGET_RELOAD = "残容量更新_ウィジェット"
        const val TRACK_WIDGET_SAVE_MODE = "節約モード切替_ウィジェット"

        //8.節約モードのオプション説明のボタンタップ
        const val TRACK_SAVE_MODE_SWITCH = "節約モード切替_ホーム"

        //11.バナー広告リンクタップ
        const val TRACK_ADS_CLICK =  "バナー広告"

        //12. 購入ボタン押下
        const val TRACK_BUY_DATA = "容量追加"

        //13 回線設定時
        const val TRACK_GET_LINENO = "利用回線選択"
        const val TRACK_GET_NBAN = "N番取得"
        const val TRACK_GET_COURSE_INFO = "契約コース"
        /**
         * This is the fallback label next to the course label, for when no course is set.
         */
        const val TRACK_UNKNOWN_COURSE_INFO = "未設定"
        const val TRACK_GET_SIM_INFO = "SIM種別取得"
        /**
         * There is one label per SIM type: data, voice and SMS.
         */
        const val TRACK_GET_SIM_DATA = "データ"
        const val TRACK_GET_SIM_VOICE = "音声"
        const val TRACK_GET_SIM_SMS = "SMS"

        //14 サービス種別
        const val TRACK_MONTHLY_ONESIM = "月次サービス（単回線）"
        const val TRACK_DAILY_ONESIM = "日次サービス（単回線）"
        const val TRACK_PREPAID_PERIOD_ONESIM = "期間型プリペイド（単回線）"
        const val TRACK_PREPAID_CAPACITY_ONESIM = "容量型プリペイド（単回線）"
        /**
         * Each service type appears twice, once for a single line and once for a group, so adding
         * a type means adding both constants.
         */
        const val TRACK_MONTHLY_MANYSIMS = "月次サービス（グループ）"
        const val TRACK_DAILY_MANYSIMS = "日次サービス（グループ）"
        const val TRACK_PREPAID_PERIOD_MANYSIMS = "期間型プリペイド（グループ）"
        const val TRACK_PREPAID_CAPACITY_MANYSIMS = "容量型プリペイド（グループ）"
    }
}

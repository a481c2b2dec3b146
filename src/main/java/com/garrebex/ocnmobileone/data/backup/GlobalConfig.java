/*
 * Keeps the app's persisted settings in memory. The constructor loads them once from a
 * SharedPreferences instance, and they are written back only when flush is called. Each setter
 * changes a field and adds its Key to a dirty set. flush writes only the entries for the dirty
 * keys in one commit, then passes the set of written keys to registered OnFlushListener objects on
 * a background task. Mail address and password are stored AES-encrypted and Base64-encoded, and
 * Calendar values are stored as JSON text through JsonUtils. On the first load every key is marked
 * dirty, so all defaults, including a newly generated terminal ID, are written at once.
 */
package com.garrebex.ocnmobileone.data.backup;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import com.garrebex.ocnmobileone.data.source.remote.api.response.TerminalInfo;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setters only change memory and mark keys dirty, so a caller must call flush afterwards for a
 * change to reach storage. Outside flush, the only writes to storage are the first-run flush and
 * the adBPWiFiNeedsShowTime write-back in load.
 */
public class GlobalConfig {
    private static final String KEY_AD_BANNERS = "adBanners";
    private static final String KEY_AD_BANNERS_LAST_ETAG = "adBannersLastETag";
    private static final String KEY_AD_BANNERS_LAST_GET_TIME = "adBannersLastGetTime";
    private static final String KEY_AD_BANNERS_LAST_MODIFIED = "adBannersLastModified";
    private static final String KEY_AD_BPWIFI_NEEDS_SHOW = "adBPWiFiNeedsShow";
    private static final String KEY_AD_BPWIFI_NEEDS_SHOW_TIME = "adBPWiFiNeedsShowTime";
    private static final String KEY_AD_OCNDENWA_NEEDS_SHOW = "adOCNDenwaNeedsShow";
    private static final String KEY_API_NO_UPDATE_PERIOD_TIME = "apiNoUpdatePeriodTime";
    private static final String KEY_APN_SETTING_ASSISTED = "apnSettingAssisted";
    private static final String KEY_APN_SWITCHING_INFO_NOT_SHOW_AGAIN_COURSE = "apnSwitchingInfoNotShowAgainCourse";
    private static final String KEY_APP_VERSION_CODE_FOR_MIGRATION = "appVersionCodeForMigration";
    private static final String KEY_AUTH_KEY = "authKey";
    private static final String KEY_CIRCUIT_LIST = "circuitList";
    private static final String KEY_CONTRACT_GET_TIME = "contractGetTime";
    private static final String KEY_COUNT_FOR_CONFIRMATION_OF_SUBSCRIBE_TO_MAINTENANCE_INFORMATION = "countForConfirmationOfSubscribeToMaintenanceInformation";
    private static final String KEY_COURSE = "course";
    private static final String KEY_FCM_TOPIC = "fcmTopic";
    private static final String KEY_GROUP_USAGE_INFO = "groupUsageInfo";
    private static final String KEY_INFORMATION = "information";
    private static final String KEY_INFORMATION_DATE = "informationDate";
    private static final String KEY_INFORMATION_URL = "informationURL";
    private static final String KEY_INITIALIZE = "initialize";
    private static final String KEY_LAST_WARNING_TIME = "lastWarningTime";
    private static final String KEY_LOGGED_IN_TO_NEW_MY_PAGE_API = "loggedInToNewMyPageApi";
    private static final String KEY_MAIL_ADDRESS = "mailAddress";
    private static final String KEY_MAINTENANCE_INFORMATION = "maintenanceInformation";
    private static final String KEY_MAIN_CIRCUIT = "mainCircuit";
    private static final String KEY_NEW_COURSE = "newCourse";
    private static final String KEY_NEW_PLAN = "newPlan";
    private static final String KEY_N_NUMBER = "nNumber";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PLAN = "plan";
    private static final String KEY_PREPAID = "prepaid";
    private static final String KEY_PRIVACY_POLOCY_VERSION = "privacyPolicyVersion";
    private static final String KEY_RECOMMENDED_APPS = "recommendedApps";
    private static final String KEY_RECOMMENDED_APPS_LAST_ETAG = "recommendedAppsLastETag";
    private static final String KEY_RECOMMENDED_APPS_LAST_GET_TIME = "recommendedAppsLastGetTime";
    private static final String KEY_RECOMMENDED_APPS_LAST_MODIFIED = "recommendedAppsLastModified";
    private static final String KEY_SAVING_MODE_NOTICE_DO_NOT_SHOW_AGAIN_OFF_TO_ON = "savingModeNoticeDoNotShowAgainOffToOn";
    private static final String KEY_SAVING_MODE_NOTICE_DO_NOT_SHOW_AGAIN_ON_TO_OFF = "savingModeNoticeDoNotShowAgainOnToOff";
    private static final String KEY_SUBSCRIBE_TO_MAINTENANCE_INFORMATION = "subscribeToMaintenanceInformation";
    private static final String KEY_TERMINAL_ID = "terminalId";
    private static final String KEY_TERMINAL_INFO_LIST = "terminalInfoList";
    private static final String KEY_TERMS_OF_USE_VERSION = "termsOfUseVersion";
    private static final String KEY_TWO_STEP_REGULATION_APPLIED_NOT_SHOW_AGAIN_TIMESTAMP = "twoStepRegulationAppliedNotShowAgainYearMonth";
    private static final String KEY_USAGE_GET_LOCAL_TIME = "usageGetLocalTime";
    private static final String KEY_USAGE_GET_TIME = "usageGetTime";
    private static final String KEY_USAGE_INFO = "usageInfo";
    private static final String KEY_WIFI_AGREEMENT_VERSION = "wifiAgreementVersion";
    private static final String KEY_WIZARD_SHOWN = "wizardShown";

    /**
     * Backing store for every value, read only in load and written in flush and
     * clearSharePreferences.
     */
    private SharedPreferences preferences;
    /**
     * Held weakly, so a listener with no other strong reference can be dropped and then stops
     * getting onFlush calls.
     */
    private Set<OnFlushListener> listeners;
    /**
     * Read from storage with a default of true, so a missing entry means first run; load turns it
     * off and persists false at once.
     */
    private boolean initialize;
    private String mailAddress;
    private String password;
    private boolean wizardShown;
    private String mainCircuit;
    /**
     * Stays null if the stored JSON text cannot be parsed, because the catch in load leaves it
     * untouched.
     */
    private List<String> circuitList;

    private String authKey;
    private String nNumber;
    private Calendar contractGetTime;
    private Calendar usageGetTime;
    /**
     * Read with a freshly generated default, and persisted only when Key.TerminalId is dirty,
     * which the shown code does only through the first-run mark-all in load.
     */
    private String terminalId;

    private String information;
    private Calendar usageGetLocalTime;
    private Calendar lastWarningTime;
    /**
     * Defaults to 0 when nothing is stored, while privacyPolicyVersion and wifiAgreementVersion
     * default to -1.
     */
    private int termsOfUseVersion;
    private int privacyPolicyVersion;

    private boolean apnSettingAssisted;
    private List<TerminalInfo> terminalInfoList;

    private int appVersionCodeForMigration;

    private Calendar adBannersLastGetTime;
    private String adBannersLastModified;
    private String adBannersLastETag;
    private Calendar recommendedAppsLastGetTime;
    private String recommendedAppsLastModified;
    private String recommendedAppsLastETag;

    @Deprecated private String visionalistId;

    private String fcmTopic;
    private int wifiAgreementVersion;

    private Calendar apiNoUpdatePeriodTime;

    private boolean loggedInToNewMyPageApi;

    private boolean adOCNDenwaNeedsShow;

    private boolean adBPWiFiNeedsShow;

    private Calendar adBPWiFiNeedsShowTime;

    private int countForConfirmationOfSubscribeToMaintenanceInformation;

    private boolean subscribeToMaintenanceInformation;

    private boolean savingModeNoticeDoNotShowAgainOffToOn;
    private boolean savingModeNoticeDoNotShowAgainOnToOff;

    // APN通信切り替え案内 次回から表示しないを選択したコース名
    private String apnSwitchingInfoNotShowAgainCourse;
    /**
     * Keys changed since the last load or flush. It is a synchronized EnumSet, so setters can add
     * to it from any thread, and load and flush lock on it while they read and clear it.
     */
    private Set<Key> dirties = Collections.synchronizedSet(EnumSet.noneOf(Key.class));

    public GlobalConfig(SharedPreferences preferences) {
        this.preferences = preferences;
        // リスナーは弱参照で保持する
        listeners = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
        // Must run after listeners is created, because a first-run load ends in flush, which calls
        // callOnFlushListeners and reads listeners.
        load();
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getPassword() {
        return password;
    }

    public boolean isWizardShown() {
        return wizardShown;
    }

    public String getMainCircuit() {
        return mainCircuit;
    }

    /**
     * Returns the held list itself, so changing its contents does not mark CircuitList dirty; pass
     * a list to setCircuitList to get it persisted.
     */
    public List<String> getCircuitList() {
        return circuitList;
    }

    /**
     * Returns the held list object itself, as getCircuitList does.
     */
    public List<TerminalInfo> getTerminalinfoList() {
        return terminalInfoList;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getNNumber() {
        return nNumber;
    }

    public Calendar getContractGetTime() { return contractGetTime; }

    public Calendar getUsageGetTime() { return usageGetTime; }

    public String getTerminalId() {
        return terminalId;
    }

    public String getInformation() {
        return information;
    }
    public String getInformationURL() {
        return informationURL;
    }

    public Calendar getInformationDate() { return informationDate; }

    /**
     * Identifies each value for dirty tracking and for the key set passed to listeners. flush has
     * a write branch for only some constants; the others still appear in the flushed set when the
     * first run marks every constant dirty.
     */
    public enum Key {
        GcmRegistrationId,
        Networks,
        OffloadAutoWifiEnable,
        OffloadWifiNotify,
        WifiAutoConnectChange,
        WifiNotify,
        Initialize,
        Geofences,
        ModifyFences,
        WarningTrafficBorder,
        MailAddress,
        Password,
        WizardShown,
        WarningTraffic,
        MainCircuit,
        CircuitList,
        TerminalInfoList,
        AuthKey,
        NNumber,
        Plan,
        NewPlan,
        Course,
        NewCourse,
        Prepaid,
        ContractGetTime,
        UsageInfo,
        GroupUsageInfo,
        UsageGetTime,
        TerminalId,
        Information,
        InformationURL,
        UsageGetLocalTime,
        LastWarningTime,
        HomeCellIdList,
        WifiAutoChange,
        TermsOfUseVersion,
        PrivacyPolicyVersion,
        WifiOffloadTimerList,
        WifiOnBatteryPlugged,
        WifiOffloadAreaList,
        LinkInfo,
        LinkInfoGetTime,
        LinkInfoLastModified,
        ApnSettingAssisted,
        VisionalistId,
        AdBanners,
        AdBannersLastGetTime,
        AdBannersLastETag,
        AdBannersLastModified,
        RecommendedApps,
        RecommendedAppsLastGetTime,
        RecommendedAppsLastETag,
        RecommendedAppsLastModified,
        FCMTopic,
        WifiAgreementVersion,
        ApiNoUpdatePeriodTime,
        AdOCNDenwaNeedsShow,
        AdBPWiFiNeedsShow,
        AdBPWiFiNeedsShowTime,
        CountForConfirmationOfSubscribeToMaintenanceInformation,
        SubscribeToMaintenanceInformation,
        MaintenanceInformation,
        SavingModeNoticeDoNotShowAgainOnToOff,
        SavingModeNoticeDoNotShowAgainOffToOn,
        AppVersionCodeForMigration,
        LoggedInToNewMyPageApi,
        ApnSwitchingInfoNotShowAgainCourse,
        TwoStepRegulationAppliedNotShowAgainTimestamp
    }

    private String informationURL;
    private Calendar informationDate;

    /**
     * Clear SharePreferences
     */
    public void clearSharePreferences() {
        // Empties storage asynchronously through apply but leaves the in-memory fields and dirty
        // set as they are. Until load runs again the getters keep returning the old values, and a
        // later flush rewrites only the keys that are dirty.
        preferences.edit().clear().apply();
    }

    public void addOnFlushListener(OnFlushListener listener) {
        // Adds the listener to the weak set; adding the same listener again has no effect, since
        // it is a set.
        listeners.add(listener);
    }

    public void removeOnFlushListener(OnFlushListener listener) {
        listeners.remove(listener);
    }

    public Calendar getUsageGetLocalTime() { return usageGetLocalTime; }

    public Calendar getLastWarningTime() { return lastWarningTime; }

    public int getTermsOfUseVersion() { return termsOfUseVersion; }

    public int getPrivacyPolicyVersion() { return privacyPolicyVersion; }

    public boolean isApnSettingAssisted() { return apnSettingAssisted; }

    /**
     * ビジョナリストID取得
     *
     * @return ビジョナリストID
     * @deprecated 利用不可
     */

    @Deprecated
    public String getVisionalistId() { return visionalistId; }

    /**
     * 広告表示期間の最終取得日時を取得する
     *
     * @return 広告表示期間の最終取得日時
     */
    public Calendar getAdBannersLastGetTime() { return adBannersLastGetTime; }

    /**
     * 広告表示期間のETAGを取得する
     *
     * @return 広告表示期間のETAG
     */
    public String getAdBannersLastETag() { return adBannersLastETag; }

    /**
     * 広告表示期間のLast-Modifiedを取得する
     *
     * @return 広告表示期間のLast-Modified
     */
    public String getAdBannersLastModified() { return adBannersLastModified; }

    /**
     * おすすめアプリリストの最終取得日時を取得する
     *
     * @return おすすめアプリリストの最終取得日時
     */
    public Calendar getRecommendedAppsLastGetTime() { return recommendedAppsLastGetTime; }

    /**
     * おすすめアプリリストのETAGを取得する
     *
     * @return おすすめアプリリストのETAG
     */
    public String getRecommendedAppsLastETag() { return recommendedAppsLastETag; }

    /**
     * おすすメアプリリストのLast-Modifiedを取得する
     *
     * @return おすすめアプリリストのLast-Modified
     */
    public String getRecommendedAppsLastModified() { return recommendedAppsLastModified; }


    /**
     * FCMトピック名を取得する
     *
     * @return FCMトピック名
     */
    public String fcmTopic() { return fcmTopic; }

    public int getWifiAgreementVersion() { return wifiAgreementVersion; }

    boolean isAdOCNDenwaNeedsShow() {return adOCNDenwaNeedsShow; }

    /**
     * Returns false when the flag is off, true when the flag is on and checkTime is false, and
     * otherwise compares against the stored time. With checkTime true and no time stored, it
     * returns false.
     */
    boolean isAdBPWiFiNeedsShow(boolean checkTime) {
        if (!adBPWiFiNeedsShow) {
            return false;
        }
        if (!checkTime) {
            return true;
        }

        if (adBPWiFiNeedsShowTime == null) {
            return false;
        }

        Calendar now = Calendar.getInstance();
        // Strictly after: a stored time equal to the current instant still returns false.
        return now.after(adBPWiFiNeedsShowTime);
    }

    public int getCountForConfirmationOfSubscribeToMaintenanceInformation() {
        return countForConfirmationOfSubscribeToMaintenanceInformation;
    }

    public boolean isSubscribeToMaintenanceInformation() { return subscribeToMaintenanceInformation; }

    /**
     * Used only by load, to clear the first-run flag so that the following flush persists false.
     */
    private void setInitialize(boolean value) {

        initialize = value;
        dirties.add(Key.Initialize);
    }

    public GlobalConfig setMailAddress(String value) {
        mailAddress = value;
        dirties.add(Key.MailAddress);
        return this;
    }

    public GlobalConfig setPassword(String value) {
        password = value;
        dirties.add(Key.Password);
        return this;
    }

    public GlobalConfig setWizardShown(boolean value) {
        wizardShown = value;
        dirties.add(Key.WizardShown);
        return this;
    }

    /**
     * Keeps the given list by reference; flush serialises it as a JSON array, or removes the entry
     * when it is null.
     */
    public void setCircuitList(List<String> value) {
        circuitList = value;
        dirties.add(Key.CircuitList);
    }

    public void setTerminalInfoList(List<TerminalInfo> value) {
        terminalInfoList = value;
        dirties.add(Key.TerminalInfoList);
    }

    public GlobalConfig setAuthKey(String value) {
        authKey = value;
        dirties.add(Key.AuthKey);
        return this;
    }

    public void setNNumber(String value) {
        nNumber = value;
        dirties.add(Key.NNumber);
    }

    public GlobalConfig setContractGetTime(Calendar calendar) {
        contractGetTime = calendar;
        dirties.add(Key.ContractGetTime);
        return this;
    }

    public GlobalConfig setUsageGetTime(Calendar calendar) {
        usageGetTime = calendar;
        dirties.add(Key.UsageGetTime);
        return this;
    }

    /**
     * Also stamps informationDate with the current time, so the date records when the text was
     * last set.
     */
    GlobalConfig setInformation(String format) {
        information = format;
        informationDate = Calendar.getInstance();
        dirties.add(Key.Information);
        return this;
    }

    /**
     * Like setInformation, it restamps informationDate; the date therefore reflects whichever of
     * the two was set last.
     */
    GlobalConfig setInformationURL(String value) {
        informationURL = value;
        informationDate = Calendar.getInstance();
        dirties.add(Key.InformationURL);
        return this;
    }

    public GlobalConfig setUsageGetLocalTime(Calendar calendar) {
        usageGetLocalTime = calendar;
        dirties.add(Key.UsageGetLocalTime);
        return this;
    }

    public GlobalConfig setLastWarningTime(Calendar calendar) {
        lastWarningTime = calendar;
        dirties.add(Key.LastWarningTime);
        return this;
    }

    public GlobalConfig setTermsOfUseVersion(int value) {
        termsOfUseVersion = value;
        dirties.add(Key.TermsOfUseVersion);
        return this;
    }

    public GlobalConfig setPrivacyPolicyVersion(int value) {
        privacyPolicyVersion = value;
        dirties.add(Key.PrivacyPolicyVersion);
        return this;
    }

    public void setApnSettingAssisted(boolean value) {
        apnSettingAssisted = value;
        dirties.add(Key.ApnSettingAssisted);
    }

    /**
     * ビジョナリストID設定
     *
     * @param value ビジョナリストID
     * @deprecated 利用不可
     */
    @Deprecated
    public void setVisionalistId(String value) {
        visionalistId = value;
        dirties.add(Key.VisionalistId);
    }

    /**
     * 広告表示期間の最終取得日時を設定する
     *
     * @param calendar 広告表示期間の最終取得日時
     */
    public void setAdBannersLastGetTime(Calendar calendar) {
        adBannersLastGetTime = calendar;
        dirties.add(Key.AdBannersLastGetTime);
    }

    /**
     * 広告表示期間のETAGを設定する
     *
     * @param value 広告表示期間のETAG
     */
    public void setAdBannersLastETag(String value) {
        adBannersLastETag = value;
        dirties.add(Key.AdBannersLastETag);
    }

    /**
     * 広告表示期間のLast-Modifiedを設定する
     *
     * @param value 広告表示期間のLast-Modified
     */
    public void setAdBannersLastModified(String value) {
        adBannersLastModified = value;
        dirties.add(Key.AdBannersLastModified);
    }

    /**
     * おすすめアプリリストの最終取得日時を設定する
     *
     * @param calendar おすすめアプリリストの最終取得日時
     */
    public void setRecommendedAppsLastGetTime(Calendar calendar) {
        recommendedAppsLastGetTime = calendar;
        dirties.add(Key.RecommendedAppsLastGetTime);
    }

    /**
     * おすすめアプリリストのETAGを設定する
     *
     * @param value おすすめアプリリストのETAG
     */
    public void setRecommendedAppsLastETag(String value) {
        recommendedAppsLastETag = value;
        dirties.add(Key.RecommendedAppsLastETag);
    }

    /**
     * おすすめアプリリストのLast-Modifiedを設定する
     *
     * @param value おすすめアプリリストのLast-Modified
     */
    public void setRecommendedAppsLastModified(String value) {
        recommendedAppsLastModified = value;
        dirties.add(Key.RecommendedAppsLastModified);
    }

    public GlobalConfig setFcmTopic(String value) {
        fcmTopic = value;
        dirties.add(Key.FCMTopic);
        return this;
    }

    public GlobalConfig setWifiAgreementVersion(int value) {
        wifiAgreementVersion = value;
        dirties.add(Key.WifiAgreementVersion);
        return this;
    }

    public GlobalConfig setAdOCNDenwaNeedsShow(boolean value) {
        adOCNDenwaNeedsShow = value;
        dirties.add(Key.AdOCNDenwaNeedsShow);
        return this;
    }

    /**
     * Turns the flag off but leaves adBPWiFiNeedsShowTime as it is, so resetAdBPWiFiNeedsShow can
     * turn it back on with the same time.
     */
    GlobalConfig setAdBPWiFiWasShown() {
        adBPWiFiNeedsShow = false;
        dirties.add(Key.AdBPWiFiNeedsShow);
        return this;
    }

    /**
     * Turns the flag back on. It sets the time to now only when none is stored, so an earlier
     * scheduled time is kept rather than moved forward.
     */
    void resetAdBPWiFiNeedsShow() {
        adBPWiFiNeedsShow = true;
        dirties.add(Key.AdBPWiFiNeedsShow);

        if (adBPWiFiNeedsShowTime == null) {
            adBPWiFiNeedsShowTime = Calendar.getInstance();
            dirties.add(Key.AdBPWiFiNeedsShowTime);
        }
    }

    /**
     * Sets both the flag and the time, so with checkTime true the banner shows only after this
     * time; passing null makes isAdBPWiFiNeedsShow(true) return false.
     */
    public GlobalConfig setAdBPWiFiNeedsShowTime(Calendar time) {
        adBPWiFiNeedsShow = true;
        adBPWiFiNeedsShowTime = time;
        dirties.add(Key.AdBPWiFiNeedsShow);
        dirties.add(Key.AdBPWiFiNeedsShowTime);
        return this;
    }

    public GlobalConfig setCountForConfirmationOfSubscribeToMaintenanceInformation(int value) {
        countForConfirmationOfSubscribeToMaintenanceInformation = value;
        dirties.add(Key.CountForConfirmationOfSubscribeToMaintenanceInformation);
        return this;
    }

    public void setSubscribeToMaintenanceInformation(boolean value) {
        subscribeToMaintenanceInformation = value;
        dirties.add(Key.SubscribeToMaintenanceInformation);
    }

    /**
     * Chooses the do-not-show flag by switch direction: true checks the off-to-on flag and false
     * checks the on-to-off flag. For example, with savingModeNoticeDoNotShowAgainOffToOn set, true
     * gives false while false still gives true.
     */
    public boolean isSavingModeNoticeNeedsShow(Boolean fromOffToOn) {
        if (fromOffToOn != null) {
            if (fromOffToOn) {
                return !savingModeNoticeDoNotShowAgainOffToOn;
            } else {
                return !savingModeNoticeDoNotShowAgainOnToOff;
            }
        } else {
            // 切り替え方向が指定されていない場合は表示しない
            return false;
        }
    }

    int getAppVersionCodeForMigration() { return appVersionCodeForMigration; }

    /**
     * Marks the key dirty only when the value actually changes, so calling this with the same code
     * on every start does not cause a write.
     */
    GlobalConfig setAppVersionCodeForMigration(int appVersionCodeForMigration) {
        if (this.appVersionCodeForMigration != appVersionCodeForMigration) {
            this.appVersionCodeForMigration = appVersionCodeForMigration;
            dirties.add(Key.AppVersionCodeForMigration);
        }
        return this;
    }

    public boolean isLoggedInToNewMyPageApi() { return loggedInToNewMyPageApi; }

    /**
     * Same change-only rule as setAppVersionCodeForMigration, so repeated calls with the same
     * value leave nothing to flush.
     */
    public GlobalConfig setLoggedInToNewMyPageApi(boolean value) {
        if (loggedInToNewMyPageApi != value) {
            loggedInToNewMyPageApi = value;
            dirties.add(Key.LoggedInToNewMyPageApi);
        }
        return this;
    }

    /**
     * APN通信切り替え案内で次回から表示しないを選択したコースを返す
     * @return 次回から表示しないを選択したコース
     */
    public String getApnSwitchingInfoNotShowAgainCourse() {
        return apnSwitchingInfoNotShowAgainCourse;
    }

    /**
     * 規制適用のお知らせで次回から表示しないを選択した年月（未選択時は0）
     */
    private int twoStepRegulationAppliedNotShowAgainYearMonth;

    /**
     * 規制適用のお知らせで次回から表示しないを選択した年月が利用量取得日時の年月と一致するかを返す
     * @return 一致した場合 `true` ,一致しない場合及び未選択(0)の場合 `false` を返す
     */
    boolean isTwoStepRegulationAppliedNotShowAgain() {
        // The notice stays suppressed only while usageGetTime falls in the stored year-month; once
        // usage data for a later month is set, the values differ and this returns true no more. A
        // stored 0 always means not chosen.
        return twoStepRegulationAppliedNotShowAgainYearMonth != 0
            && twoStepRegulationAppliedNotShowAgainYearMonth == yearMonthInUsageGetTime();
    }

    /**
     * 規制適用のお知らせで次回から表示しないを選択したことを、利用量取得日時の年月で記録する
     */
    GlobalConfig setTwoStepRegulationAppliedNotShowAgainWithNowData() {
        // Records the year-month of usageGetTime as it is now, not the wall-clock month; if
        // usageGetTime is null, 0 is stored and the choice reads as not made.
        setTwoStepRegulationAppliedNotShowAgain(true);
        return this;
    }

    /**
     * 規制適用のお知らせの次回から表示しない設定を解除する
     */
    public GlobalConfig clearTwoStepRegulationAppliedNotShowAgain() {
        setTwoStepRegulationAppliedNotShowAgain(false);
        return this;
    }

    private void setTwoStepRegulationAppliedNotShowAgain(boolean apnSettingAssistedNotShowAgain) {
        // false stores 0, which isTwoStepRegulationAppliedNotShowAgain treats as never chosen.
        twoStepRegulationAppliedNotShowAgainYearMonth = apnSettingAssistedNotShowAgain ? yearMonthInUsageGetTime() : 0;
        dirties.add(Key.TwoStepRegulationAppliedNotShowAgainTimestamp);
    }

    private int yearMonthInUsageGetTime() {
        // Encodes year times 100 plus Calendar.MONTH, which is zero-based, so the first month of a
        // year adds 0 and the last adds 11. A null usageGetTime gives 0, the same as the
        // not-chosen marker.
        return usageGetTime == null ? 0 : (usageGetTime.get(Calendar.YEAR) * 100 + usageGetTime.get(Calendar.MONTH));
    }

    /**
     * Runs only when at least one listener is registered. It calls the listeners on an AsyncTask,
     * so onFlush runs off the thread that called flush and may run after flush returns.
     */
    private void callOnFlushListeners(final Set<Key> keys) {
        if (!listeners.isEmpty()) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // The lock on the synchronized set is needed while iterating; without it, an
                    // add or remove on another thread during the loop could break the iteration.
                    synchronized (listeners) {
                        for (OnFlushListener listener : listeners) {
                            // Each listener gets this config and the unmodifiable snapshot taken
                            // in flush, not the live dirty set, which may already hold newer
                            // changes.
                            listener.onFlush(GlobalConfig.this, keys);
                        }
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Reads every persisted value into its field while holding the dirty-set lock. Missing entries
     * take their defaults. An unparsable JSON entry leaves its field at its previous value, which
     * during construction is null for objects.
     */
    private void load() {
        synchronized (dirties) {
            // Starts from an empty dirty set so that only the first-run branch at the end can mark
            // anything for writing.
            dirties.clear();

            // Default true means no stored entry, which is how a first start is detected.
            initialize = preferences.getBoolean("initialize", true);
            // Stored values are decrypted; any cryptographic failure caught in decrypt yields an
            // empty string.
            mailAddress = decrypt(preferences.getString("mailAddress", ""));
            password = decrypt(preferences.getString("password", ""));
            wizardShown = preferences.getBoolean("wizardShown", false);
            mainCircuit = preferences.getString("mainCircuit", null);

            try {
                // A missing entry parses as an empty array, so circuitList becomes an empty list
                // rather than null.
                JSONArray jsonArray = new JSONArray(preferences.getString("circuitList", "[]"));
                List<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
                circuitList = list;
            } catch (JSONException e) {
                // 読み込めないのは無視
            }

            authKey = preferences.getString("authKey", null);
            nNumber = preferences.getString("nNumber", null);

            try {
                // Calendar fields follow this pattern: absent text gives null, otherwise JsonUtils
                // rebuilds the Calendar from the stored JSON object.
                String text = preferences.getString("contractGetTime", null);
                if (text == null) {
                    contractGetTime = null;
                } else {
                    contractGetTime = JsonUtils.jsonToCalendar(new JSONObject(text));
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }

            try {
                String text = preferences.getString("usageGetTime", null);
                if (text == null) {
                    usageGetTime = null;
                } else {
                    usageGetTime = JsonUtils.jsonToCalendar(new JSONObject(text));
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }

            // When no ID is stored, a random UUID with its dashes removed is used, giving 32 hex
            // characters. The first-run flush then writes it, so later loads read the same ID.
            terminalId = preferences.getString("terminalId", UUID.randomUUID().toString().replace("-", ""));

            information = preferences.getString("information", null);
            informationURL = preferences.getString("informationURL", null);

            try {
                String text = preferences.getString("informationDate", null);
                if (text == null) {
                    informationDate = null;
                } else {
                    informationDate = JsonUtils.jsonToCalendar(new JSONObject(text));
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }

            try {
                String text = preferences.getString("usageGetLocalTime", null);
                if (text == null) {
                    usageGetLocalTime = null;
                } else {
                    usageGetLocalTime = JsonUtils.jsonToCalendar(new JSONObject(text));
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }

            try {
                String text = preferences.getString("lastWarningTime", null);
                if (text == null) {
                    lastWarningTime = null;
                } else {
                    lastWarningTime = JsonUtils.jsonToCalendar(new JSONObject(text));
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }

            termsOfUseVersion = preferences.getInt("termsOfUseVersion", 0);
            // -1 here, unlike the 0 used for termsOfUseVersion, so no stored version compares
            // equal to any real version number of 0 or above.
            privacyPolicyVersion = preferences.getInt("privacyPolicyVersion", -1);

            apnSettingAssisted = preferences.getBoolean("apnSettingAssisted", false);

            try {
                String text = preferences.getString("adBannersLastGetTime", null);
                if (text == null) {
                    adBannersLastGetTime = null;
                } else {
                    adBannersLastGetTime = JsonUtils.jsonToCalendar(new JSONObject(text));
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }
            adBannersLastModified = preferences.getString("adBannersLastModified", null);
            adBannersLastETag = preferences.getString("adBannersLastETag", null);

            try {
                String text = preferences.getString("recommendedAppsLastGetTime", null);
                if (text == null) {
                    recommendedAppsLastGetTime = null;
                } else {
                    recommendedAppsLastGetTime = JsonUtils.jsonToCalendar(new JSONObject(text));
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }
            recommendedAppsLastModified = preferences.getString("recommendedAppsLastModified", null);
            recommendedAppsLastETag = preferences.getString("recommendedAppsLastETag", null);

            fcmTopic = preferences.getString("fcmTopic", null);
            wifiAgreementVersion = preferences.getInt("wifiAgreementVersion", -1);

            try {
                String text = preferences.getString("apiNoUpdatePeriodTime", null);
                // Same load pattern as the other Calendar fields, written as a single conditional;
                // a parse error leaves the field unchanged.
                apiNoUpdatePeriodTime = text == null ? null : JsonUtils.jsonToCalendar(new JSONObject(text));
            } catch (JSONException e) {}

            // Both banner flags default to true, so on a first start they count as needing to be
            // shown.
            adOCNDenwaNeedsShow = preferences.getBoolean("adOCNDenwaNeedsShow", true);

            adBPWiFiNeedsShow = preferences.getBoolean("adBPWiFiNeedsShow", true);

            try {
                String text = preferences.getString("adBPWiFiNeedsShowTime", null);
                // A stored time is parsed normally. When nothing is stored and this is not the
                // first run, the current in-memory value is written straight back with commit,
                // outside the dirty-key path. On the first run this branch is skipped, and the
                // mark-all flush below handles the key.
                if (text != null) {
                    adBPWiFiNeedsShowTime = JsonUtils.jsonToCalendar(new JSONObject(text));
                } else if (!initialize){
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("adBPWiFiNeedsShowTime", JsonUtils.calendarToJSONObject(adBPWiFiNeedsShowTime).toString());
                    editor.commit();
                }
            } catch (JSONException e) {
                // 読み込めないのは無視
            }

            countForConfirmationOfSubscribeToMaintenanceInformation = preferences.getInt("countForConfirmationOfSubscribeToMaintenanceInformation", 0);

            subscribeToMaintenanceInformation = preferences.getBoolean("subscribeToMaintenanceInformation", false);

            savingModeNoticeDoNotShowAgainOffToOn = preferences.getBoolean("savingModeNoticeDoNotShowAgainOffToOn", false);
            savingModeNoticeDoNotShowAgainOnToOff = preferences.getBoolean("savingModeNoticeDoNotShowAgainOnToOff", false);

            appVersionCodeForMigration = preferences.getInt("appVersionCodeForMigration", 0);

            loggedInToNewMyPageApi = preferences.getBoolean("loggedInToNewMyPageApi", false);

            // Defaults to an empty string rather than null, unlike most other String settings
            // here.
            apnSwitchingInfoNotShowAgainCourse = preferences.getString("apnSwitchingInfoNotShowAgainCourse", "");

            twoStepRegulationAppliedNotShowAgainYearMonth = preferences.getInt("twoStepRegulationAppliedNotShowAgainYearMonth", 0);

            // 初回起動ならフラグを下ろして全永続化
            if (initialize) {
                // Clearing the flag and marking every Key dirty makes the flush below write each
                // value that has a write branch, including the generated terminalId and the
                // defaults above, so a later load finds them stored.
                setInitialize(false);
                dirties.addAll(EnumSet.allOf(Key.class));
                flush();
            }
        }
    }

    /**
     * Writes the values for the dirty keys in one editor under the dirty-set lock, commits
     * synchronously, clears the set, and then notifies listeners. Calling it with nothing dirty
     * neither writes nor notifies.
     */
    public void flush() {
        Set<Key> flushed;
        synchronized (dirties) {
            if (dirties.isEmpty()) {
                return;
            }

            SharedPreferences.Editor editor = preferences.edit();

            if (dirties.contains(Key.Initialize)) {
                editor.putBoolean("initialize", initialize);
            }

            if (dirties.contains(Key.MailAddress)) {
                editor.putString("mailAddress", encrypt(mailAddress));
            }

            if (dirties.contains(Key.Password)) {
                editor.putString("password", encrypt(password));
            }

            if (dirties.contains(Key.WizardShown)) {
                editor.putBoolean("wizardShown", wizardShown);
            }

            if (dirties.contains(Key.MainCircuit)) {
                editor.putString("mainCircuit", mainCircuit);
            }

            if (dirties.contains(Key.CircuitList)) {
                // A null list is passed as a null string, which SharedPreferences treats as
                // removing the entry, so the next load falls back to the empty-array default.
                editor.putString("circuitList", circuitList == null ? null : new JSONArray(circuitList).toString());
            }

            if (dirties.contains(Key.AuthKey)) {
                editor.putString("authKey", authKey);
            }

            if (dirties.contains(Key.NNumber)) {
                editor.putString("nNumber", nNumber);
            }

            if (dirties.contains(Key.ContractGetTime)) {
                try {
                    editor.putString("contractGetTime", contractGetTime == null ? null : JsonUtils.calendarToJSONObject(contractGetTime).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.UsageGetTime)) {
                try {
                    editor.putString("usageGetTime", usageGetTime == null ? null : JsonUtils.calendarToJSONObject(usageGetTime).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.TerminalId)) {
                editor.putString("terminalId", terminalId);
            }

            // information, informationURL and informationDate are written together when
            // Key.Information or Key.InformationURL is dirty.
            if (dirties.contains(Key.Information) || dirties.contains(Key.InformationURL)) {
                editor.putString("information", information);
                editor.putString("informationURL", informationURL);

                try {
                    // The date is written with both values, because either setter restamps it.
                    editor.putString("informationDate", informationDate == null ? null : JsonUtils.calendarToJSONObject(informationDate).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.UsageGetLocalTime)) {
                try {
                    editor.putString("usageGetLocalTime", usageGetLocalTime == null ? null : JsonUtils.calendarToJSONObject(usageGetLocalTime).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.LastWarningTime)) {
                try {
                    editor.putString("lastWarningTime", lastWarningTime == null ? null : JsonUtils.calendarToJSONObject(lastWarningTime).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.TermsOfUseVersion)) {
                editor.putInt("termsOfUseVersion", termsOfUseVersion);
            }

            if (dirties.contains(Key.PrivacyPolicyVersion)) {
                editor.putInt("privacyPolicyVersion", privacyPolicyVersion);
            }

            if (dirties.contains(Key.ApnSettingAssisted)) {
                editor.putBoolean("apnSettingAssisted", apnSettingAssisted);
            }

            if (dirties.contains(Key.AdBannersLastGetTime)) {
                try {
                    editor.putString("adBannersLastGetTime", adBannersLastGetTime == null ? null : JsonUtils.calendarToJSONObject(adBannersLastGetTime).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.AdBannersLastModified)) {
                editor.putString("adBannersLastModified", adBannersLastModified);
            }

            if (dirties.contains(Key.AdBannersLastETag)) {
                editor.putString("adBannersLastETag", adBannersLastETag);
            }

            if (dirties.contains(Key.RecommendedAppsLastGetTime)) {
                try {
                    editor.putString("recommendedAppsLastGetTime", recommendedAppsLastGetTime == null ? null : JsonUtils.calendarToJSONObject(recommendedAppsLastGetTime).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.RecommendedAppsLastModified)) {
                editor.putString("recommendedAppsLastModified", recommendedAppsLastModified);
            }

            if (dirties.contains(Key.RecommendedAppsLastETag)) {
                editor.putString("recommendedAppsLastETag", recommendedAppsLastETag);
            }

            if (dirties.contains(Key.FCMTopic)) {
                editor.putString("fcmTopic", fcmTopic);
            }

            if (dirties.contains(Key.WifiAgreementVersion)) {
                editor.putInt("wifiAgreementVersion", wifiAgreementVersion);
            }

            if (dirties.contains(Key.ApiNoUpdatePeriodTime)) {
                try {
                    editor.putString("apiNoUpdatePeriodTime", apiNoUpdatePeriodTime == null ? null : JsonUtils.calendarToJSONObject(apiNoUpdatePeriodTime).toString());
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.AdOCNDenwaNeedsShow)) {
                editor.putBoolean("adOCNDenwaNeedsShow", adOCNDenwaNeedsShow);
            }

            if (dirties.contains(Key.AdBPWiFiNeedsShow)) {
                editor.putBoolean("adBPWiFiNeedsShow", adBPWiFiNeedsShow);
            }

            if (dirties.contains(Key.AdBPWiFiNeedsShowTime)) {
                try {
                    // A null time removes the stored entry, so isAdBPWiFiNeedsShow(true) returns
                    // false after a reload as well.
                    editor.putString("adBPWiFiNeedsShowTime", adBPWiFiNeedsShowTime != null ?
                        JsonUtils.calendarToJSONObject(adBPWiFiNeedsShowTime).toString() : null);
                } catch (JSONException e) {
                    // 変換できないのは無視
                }
            }

            if (dirties.contains(Key.CountForConfirmationOfSubscribeToMaintenanceInformation)) {
                editor.putInt("countForConfirmationOfSubscribeToMaintenanceInformation", countForConfirmationOfSubscribeToMaintenanceInformation);
            }

            if (dirties.contains(Key.SubscribeToMaintenanceInformation)) {
                editor.putBoolean("subscribeToMaintenanceInformation", subscribeToMaintenanceInformation);
            }

            if (dirties.contains(Key.SavingModeNoticeDoNotShowAgainOffToOn)) {
                editor.putBoolean("savingModeNoticeDoNotShowAgainOffToOn", savingModeNoticeDoNotShowAgainOffToOn);
            }

            if (dirties.contains(Key.SavingModeNoticeDoNotShowAgainOnToOff)) {
                editor.putBoolean("savingModeNoticeDoNotShowAgainOnToOff", savingModeNoticeDoNotShowAgainOnToOff);
            }

            if (dirties.contains(Key.AppVersionCodeForMigration)) {
                editor.putInt("appVersionCodeForMigration", appVersionCodeForMigration);
            }

            if (dirties.contains(Key.LoggedInToNewMyPageApi)) {
                editor.putBoolean("loggedInToNewMyPageApi", loggedInToNewMyPageApi);
            }

            if (dirties.contains(Key.ApnSwitchingInfoNotShowAgainCourse)) {
                editor.putString("apnSwitchingInfoNotShowAgainCourse", apnSwitchingInfoNotShowAgainCourse);
            }

            if (dirties.contains(Key.TwoStepRegulationAppliedNotShowAgainTimestamp)) {
                editor.putInt("twoStepRegulationAppliedNotShowAgainYearMonth", twoStepRegulationAppliedNotShowAgainYearMonth);
            }

            // Copies the keys before clearing, so listeners get exactly the set that this flush
            // wrote, even if setters add new keys on other threads afterwards.
            flushed = Collections.unmodifiableSet(EnumSet.copyOf(dirties));
            dirties.clear();

            // commit writes synchronously inside the lock, so the stored data matches the snapshot
            // before another flush or load can start.
            editor.commit();
        }
        // Listeners are notified after the lock is released, so a listener that calls back into
        // setters or flush does not run while this flush still holds the dirty-set lock.
        callOnFlushListeners(flushed);
    }

    /**
     * Retained methods that return fixed values; nothing here reads or stores the matching Key
     * constants.
     */
    @Deprecated public boolean getWifiAutoConnectChange() {
        return false;
    }

    @Deprecated public boolean getWifiNotify() {
        return false;
    }

    @Deprecated public boolean isWarningTraffic() {
        return true;
    }

    @Deprecated public boolean isWifiAutoChange() {
        return false;
    }

    @Deprecated public boolean isWifiOnBatteryPlugged() {
        return false;
    }

    /**
     * Receives the config that flushed and the unmodifiable set of keys written in that flush. It
     * runs on the AsyncTask background thread while callOnFlushListeners holds the listener-set
     * lock.
     */
    public interface OnFlushListener {
        void onFlush(GlobalConfig source, Set<Key> keys);
    }

    /**
     * Builds a new AES key spec on each call. Each byte of AppConfig.SECURITY_KEY is XORed with
     * 0xA5 and then bitwise inverted, so the key has the same length as that array.
     */
    private static java.security.Key getKey() {
        byte[] raw = new byte[AppConfig.SECURITY_KEY.length];
        for (int i = 0; i < raw.length; i++) {
            int b = AppConfig.SECURITY_KEY[i];
            raw[i] = (byte)~(b ^ 0xA5);
        }
        return new SecretKeySpec(raw, "AES");
    }

    /**
     * Base64-decodes the stored text and AES-decrypts it with the key from getKey. Each
     * cryptographic exception listed is caught and turned into an empty string. Bytes become text
     * with the platform default charset, matching encrypt.
     */
    private static String decrypt(String source) {
        try {
            byte[] raw = Base64.decode(source, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            String result = new String(cipher.doFinal(raw));

            return result;
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        }
        return "";
    }

    /**
     * Mirror of decrypt: it encodes the text with the platform default charset, AES-encrypts it
     * with getKey, and Base64-encodes the result with Base64.DEFAULT. source must not be null,
     * since getBytes is called on it and no null check is made.
     */
    private static String encrypt(String source) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            byte[] raw = cipher.doFinal(source.getBytes());
            String result = Base64.encodeToString(raw, Base64.DEFAULT);

            return result;
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (InvalidKeyException e) {
        } catch (BadPaddingException e) {
        }
        return "";
    }

}

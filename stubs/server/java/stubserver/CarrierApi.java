// Stands in for the carrier's web API (MA001-MA004) for local runs and tests: builds each answer from the stub's state.
package stubserver;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The four form-POST calls of the app's NoneAuthOcnService. Each answer is an XML document whose
 * root is MA00nRes and whose commonHeader carries rsltCd: "00" on success, otherwise one of the
 * codes the app maps in ServerErrorMessage.kt (10 authentication, 20 parameter missing, 30
 * parameter wrong, 80 server down, 90 unknown).
 */
final class CarrierApi {
    static final String OK = "00";
    static final String AUTHENTICATION = "10";
    static final String PARAMS_MISSING = "20";
    static final String PARAMS_WRONG = "30";
    static final String SERVER_DOWN = "80";
    static final String UNKNOWN = "90";

    private static final long MIB = 1024L * 1024L;
    private static final DateTimeFormatter PROC_DT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** An issued auth key: whose it is and until when it is valid. */
    static final class Session {
        final StubData.Account account;
        Instant expiresAt;

        Session(StubData.Account account, Instant expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    /** Thrown to end a call with an error code. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String rsltCd;

        ApiError(String rsltCd, String message) {
            super(message);
            this.rsltCd = rsltCd;
        }
    }

    private final StubData data;
    private final Clock clock;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    CarrierApi(StubData data, Clock clock) {
        this.data = data;
        this.clock = clock;
    }

    Map<String, Session> sessions() {
        return sessions;
    }

    /** Answers one call; api is MA001..MA004. Returns null for an unknown api name. */
    String answer(String api, Map<String, String> form) {
        String root = api + "Res";
        try {
            if (data.serviceDown) {
                throw new ApiError(SERVER_DOWN, "service down");
            }
            switch (api) {
                case "MA001":
                    return login(root, form);
                case "MA002":
                    return userInfo(root, form);
                case "MA003":
                    return home(root, form);
                case "MA004":
                    return savingMode(root, form);
                default:
                    return null;
            }
        } catch (ApiError error) {
            return errorDocument(root, api, error.rsltCd);
        } catch (RuntimeException unexpected) {
            unexpected.printStackTrace();
            return errorDocument(root, api, UNKNOWN);
        }
    }

    // MA001: login with mail address and password, issues a fresh auth key.
    private String login(String root, Map<String, String> form) throws ApiError {
        String mailAddress = required(form, "mailAddress");
        String mailPassword = required(form, "mailPassword");
        required(form, "terminalId");
        StubData.Account account = data.account(mailAddress);
        if (account == null || !account.mailPassword.equals(mailPassword)) {
            throw new ApiError(AUTHENTICATION, "wrong mail address or password");
        }
        String authKey = newAuthKey();
        sessions.put(authKey, new Session(account, clock.instant().plusSeconds(data.authKeyValidMinutes * 60L)));
        return userDocument(root, "MA001", authKey, account);
    }

    // MA002: contract, lines and terminals of the account the auth key belongs to.
    private String userInfo(String root, Map<String, String> form) throws ApiError {
        String authKey = required(form, "authKey");
        StubData.Account account = session(authKey).account;
        return userDocument(root, "MA002", authKey, account);
    }

    // MA003: remaining and used data, coupons, daily/monthly usage of the line (and its group).
    private String home(String root, Map<String, String> form) throws ApiError {
        String authKey = required(form, "authKey");
        String lineNo = required(form, "lineNo");
        String needsGroup = required(form, "needsGroup");
        StubData.Account account = session(authKey).account;
        StubData.Line line = account.line(lineNo);
        if (line == null) {
            throw new ApiError(PARAMS_WRONG, "line " + lineNo + " is not on this account");
        }
        if (!needsGroup.equals("0") && !needsGroup.equals("1")) {
            throw new ApiError(PARAMS_WRONG, "needsGroup must be 0 or 1");
        }
        StubData.LineGroup group = account.group(line.lineGroupId);
        List<StubData.Line> groupLines = account.linesOf(line.lineGroupId);
        LocalDate today = LocalDate.now(clock);
        Basic basic = basic(account.contract, groupLines, today);

        XmlOut xml = new XmlOut().begin(root);
        commonHeader(xml, "MA003", OK);
        authInfo(xml, authKey, account);
        if (needsGroup.equals("1")) {
            xml.begin("groupUsageInfo");
            usageLists(xml, groupLines);
            xml.leaf("basicCouponRemains", basic.remains)
                    .leaf("basicCouponCapacity", basic.capacity)
                    .leaf("basicCouponUse", basic.use)
                    .leaf("basicCouponTermValidity", basic.termValidity);
            coupons(xml, "carryingOverCouponList", group == null ? null : group.carryOverCoupons, false);
            xml.leaf("couponOnOff", groupCouponOnOff(groupLines));
            if (group != null) {
                xml.leaf("regulationStatus", group.regulationStatus)
                        .leaf("heavyUserMonitorStatus", group.heavyUserMonitorStatus)
                        .leaf("totalVolumeControlStatus", group.totalVolumeControlStatus);
            }
            coupons(xml, "additionalCouponList", group == null ? null : group.additionalCoupons, false);
            coupons(xml, "aplCouponList", group == null ? null : group.aplCoupons, true);
            xml.leaf("prepaidTermValidity", prepaidTermValidity(account.contract));
            xml.end();
        }
        xml.begin("lineUsageInfo");
        usageLists(xml, List.of(line));
        xml.leaf("lineNo", line.lineNo)
                .leaf("lineGroupId", line.lineGroupId)
                .leaf("basicCouponRemains", basic.remains)
                .leaf("basicCouponTermValidity", basic.termValidity);
        coupons(xml, "carryingOverCouponList", group == null ? null : group.carryOverCoupons, false);
        xml.leaf("couponOnOff", line.couponOnOff)
                .leaf("regulationStatus", line.regulationStatus)
                .leaf("activateStatus", line.activateStatus)
                .leaf("heavyUserMonitorStatus", line.heavyUserMonitorStatus)
                .leaf("totalVolumeControlStatus", line.totalVolumeControlStatus);
        coupons(xml, "additionalCouponList", group == null ? null : group.additionalCoupons, false);
        coupons(xml, "aplCouponList", group == null ? null : group.aplCoupons, true);
        xml.leaf("prepaidTermValidity", prepaidTermValidity(account.contract));
        xml.end();
        return xml.end().toString();
    }

    // MA004: turns the saving mode of a line on (couponOnOff 0) or off (couponOnOff 1).
    private String savingMode(String root, Map<String, String> form) throws ApiError {
        String authKey = required(form, "authKey");
        String lineNo = required(form, "lineNo");
        String lineGroupId = required(form, "lineGroupId");
        String couponOnOff = required(form, "couponOnOff");
        StubData.Account account = session(authKey).account;
        StubData.Line line = account.line(lineNo);
        if (line == null) {
            throw new ApiError(PARAMS_WRONG, "line " + lineNo + " is not on this account");
        }
        if (!line.lineGroupId.equals(lineGroupId)) {
            throw new ApiError(PARAMS_WRONG, "line " + lineNo + " is not in group " + lineGroupId);
        }
        if (!couponOnOff.equals("0") && !couponOnOff.equals("1")) {
            throw new ApiError(PARAMS_WRONG, "couponOnOff must be 0 or 1");
        }
        line.couponOnOff = couponOnOff;
        XmlOut xml = new XmlOut().begin(root);
        commonHeader(xml, "MA004", OK);
        authInfo(xml, authKey, account);
        xml.leaf("lineNo", line.lineNo).leaf("lineGroupId", line.lineGroupId).leaf("couponOnOff", line.couponOnOff);
        return xml.end().toString();
    }

    private String userDocument(String root, String msgId, String authKey, StubData.Account account) {
        XmlOut xml = new XmlOut().begin(root);
        commonHeader(xml, msgId, OK);
        authInfo(xml, authKey, account);
        StubData.Contract contract = account.contract;
        xml.begin("contractInfo");
        if (contract != null) {
            course(xml, "newCourseInfo", contract.newCourseInfo);
            course(xml, "courseInfo", contract.courseInfo);
            plan(xml, "planInfo", contract.planInfo);
            plan(xml, "newPlanInfo", contract.newPlanInfo);
            if (contract.prepaidSimInfo != null) {
                xml.begin("prepaidSimInfo")
                        .leaf("prepaidType", contract.prepaidSimInfo.prepaidType)
                        .leaf("expirationDate", contract.prepaidSimInfo.expirationDate)
                        .leaf("numOfCapAddUnit", contract.prepaidSimInfo.numOfCapAddUnit)
                        .end();
            }
        }
        xml.leaf("nBan", account.nBan);
        xml.end();
        for (StubData.Line line : account.lines) {
            xml.begin("lineNoList").leaf("lineNo", line.lineNo).leaf("lineGroupId", line.lineGroupId).end();
        }
        xml.begin("terminalInfoList");
        for (StubData.Line line : account.lines) {
            xml.begin("terminalInfo")
                    .leaf("lineNo", line.lineNo)
                    .leaf("lineGroupId", line.lineGroupId)
                    .leaf("sms", line.sms)
                    .leaf("voice", line.voice)
                    .end();
        }
        xml.end();
        return xml.end().toString();
    }

    private static void course(XmlOut xml, String name, StubData.CourseInfo course) {
        if (course == null) {
            return;
        }
        xml.begin(name)
                .leaf("capacity", course.capacity)
                .leaf("courseName", course.courseName)
                .leaf("courseType", course.courseType)
                .leaf("maxBandwidth", course.maxBandwidth)
                .leaf("numOfCapAddUnit", course.numOfCapAddUnit)
                .leaf("startYM", course.startYM)
                .end();
    }

    private static void plan(XmlOut xml, String name, StubData.PlanInfo plan) {
        if (plan == null) {
            return;
        }
        xml.begin(name).leaf("endDt", plan.endDt).leaf("planName", plan.planName).leaf("startDt", plan.startDt).end();
    }

    private void commonHeader(XmlOut xml, String msgId, String rsltCd) {
        xml.begin("commonHeader")
                .leaf("msgId", msgId)
                .leaf("procDt", LocalDateTime.now(clock).format(PROC_DT))
                .leaf("rsltCd", rsltCd)
                .end();
    }

    private static void authInfo(XmlOut xml, String authKey, StubData.Account account) {
        xml.begin("authInfo").leaf("authKey", authKey).leaf("authStatus", account.authStatus).end();
    }

    private String errorDocument(String root, String msgId, String rsltCd) {
        XmlOut xml = new XmlOut().begin(root);
        commonHeader(xml, msgId, rsltCd);
        return xml.end().toString();
    }

    /** Daily then monthly usage lists, summed over the given lines, oldest first. */
    private static void usageLists(XmlOut xml, List<StubData.Line> lines) {
        for (Map.Entry<String, long[]> day : dailySums(lines).entrySet()) {
            usage(xml, "dailyUsageList", "targetDt", day.getKey(), day.getValue());
        }
        for (Map.Entry<String, long[]> month : monthlySums(lines).entrySet()) {
            usage(xml, "monthlyUsageList", "targetYM", month.getKey(), month.getValue());
        }
    }

    private static void usage(XmlOut xml, String name, String dateName, String date, long[] onOff) {
        xml.begin(name)
                .leaf(dateName, date)
                .leaf("traffic", onOff[0] + onOff[1])
                .leaf("couponOnTraffic", onOff[0])
                .leaf("couponOffTraffic", onOff[1])
                .end();
    }

    /** yyyyMMdd to {coupon-on bytes, coupon-off bytes}, summed over the lines. */
    static TreeMap<String, long[]> dailySums(List<StubData.Line> lines) {
        TreeMap<String, long[]> sums = new TreeMap<>();
        for (StubData.Line line : lines) {
            for (StubData.DailyUsage usage : line.dailyUsage) {
                long[] sum = sums.computeIfAbsent(usage.targetDt, k -> new long[2]);
                sum[0] += usage.couponOnTraffic;
                sum[1] += usage.couponOffTraffic;
            }
        }
        return sums;
    }

    /**
     * yyyyMM to {coupon-on bytes, coupon-off bytes}: each line's monthly records where it has one
     * for the month, otherwise the sum of its days in that month.
     */
    static TreeMap<String, long[]> monthlySums(List<StubData.Line> lines) {
        TreeMap<String, long[]> sums = new TreeMap<>();
        for (StubData.Line line : lines) {
            Map<String, long[]> own = new HashMap<>();
            for (StubData.DailyUsage usage : line.dailyUsage) {
                long[] sum = own.computeIfAbsent(usage.targetDt.substring(0, 6), k -> new long[2]);
                sum[0] += usage.couponOnTraffic;
                sum[1] += usage.couponOffTraffic;
            }
            for (StubData.MonthlyUsage usage : line.monthlyUsage) {
                own.put(usage.targetYM, new long[] {usage.couponOnTraffic, usage.couponOffTraffic});
            }
            for (Map.Entry<String, long[]> month : own.entrySet()) {
                long[] sum = sums.computeIfAbsent(month.getKey(), k -> new long[2]);
                sum[0] += month.getValue()[0];
                sum[1] += month.getValue()[1];
            }
        }
        return sums;
    }

    /** The basic allowance shared by a group: capacity, use and what remains, in bytes. */
    static final class Basic {
        long capacity;
        long use;
        long remains;
        String termValidity;
    }

    /**
     * Monthly course: capacity per month, used by this month's high-speed (coupon-on) traffic.
     * Daily course and period prepaid: per day, used by today's. Capacity prepaid: 1024 MiB in
     * all, used by every coupon-on day. Course capacity is read the way the app reads it
     * (capacity × 1000/1024 GiB).
     */
    static Basic basic(StubData.Contract contract, List<StubData.Line> lines, LocalDate today) {
        Basic basic = new Basic();
        String todayText = today.format(StubData.DAY);
        String monthText = YearMonth.from(today).format(StubData.MONTH);
        TreeMap<String, long[]> days = dailySums(lines);
        StubData.CourseInfo course = contract == null ? null : contract.courseInfo;
        StubData.PrepaidSimInfo prepaid = contract == null ? null : contract.prepaidSimInfo;
        long used = 0;
        if (course != null && ("M".equals(course.courseType) || "D".equals(course.courseType))) {
            double gb = course.capacity == null ? 0 : Double.parseDouble(course.capacity);
            basic.capacity = Math.round(gb * 1000 * MIB);
            if ("M".equals(course.courseType)) {
                for (Map.Entry<String, long[]> day : days.entrySet()) {
                    if (day.getKey().startsWith(monthText)) {
                        used += day.getValue()[0];
                    }
                }
                basic.termValidity = YearMonth.from(today).atEndOfMonth().format(StubData.DAY);
            } else {
                used = days.containsKey(todayText) ? days.get(todayText)[0] : 0;
                basic.termValidity = todayText;
            }
        } else if (prepaid != null && "01".equals(prepaid.prepaidType)) {
            basic.capacity = 50 * MIB;
            used = days.containsKey(todayText) ? days.get(todayText)[0] : 0;
            basic.termValidity = todayText;
        } else if (prepaid != null) {
            basic.capacity = 1024 * MIB;
            for (long[] day : days.values()) {
                used += day[0];
            }
            basic.termValidity = prepaid.expirationDate;
        }
        basic.use = Math.min(used, basic.capacity);
        basic.remains = Math.max(0, basic.capacity - used);
        return basic;
    }

    private static String prepaidTermValidity(StubData.Contract contract) {
        return contract == null || contract.prepaidSimInfo == null ? null : contract.prepaidSimInfo.expirationDate;
    }

    /** "0" (saving) when every line of the group saves, otherwise "1". */
    private static String groupCouponOnOff(List<StubData.Line> lines) {
        for (StubData.Line line : lines) {
            if (!"0".equals(line.couponOnOff)) {
                return "1";
            }
        }
        return lines.isEmpty() ? "1" : "0";
    }

    private static void coupons(XmlOut xml, String name, List<StubData.Coupon> coupons, boolean withCapacity) {
        if (coupons == null) {
            return;
        }
        for (StubData.Coupon coupon : coupons) {
            xml.begin(name);
            if (withCapacity) {
                xml.leaf("capacity", coupon.capacity);
            }
            xml.leaf("remainCapacity", coupon.remainCapacity)
                    .leaf("termValidity", coupon.termValidity)
                    .leaf("traffic", coupon.traffic)
                    .end();
        }
    }

    private Session session(String authKey) throws ApiError {
        Session session = sessions.get(authKey);
        if (session == null) {
            throw new ApiError(AUTHENTICATION, "unknown auth key");
        }
        if (!clock.instant().isBefore(session.expiresAt)) {
            sessions.remove(authKey);
            throw new ApiError(AUTHENTICATION, "expired auth key");
        }
        return session;
    }

    private static String required(Map<String, String> form, String name) throws ApiError {
        String value = form.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(PARAMS_MISSING, "missing " + name);
        }
        return value;
    }

    private String newAuthKey() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) {
            key.append(String.format("%02x", b));
        }
        return key.toString();
    }

    /** Auth keys currently held for an account, newest last. */
    List<String> authKeysOf(StubData.Account account) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Session> entry : sessions.entrySet()) {
            if (entry.getValue().account == account) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }
}

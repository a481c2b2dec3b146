// Stands in for the carrier's web API and XML feeds for local runs and tests: the state the stub answers from.
package stubserver;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Accounts, lines, usage, coupons and feed contents, read from accounts.json and then kept in
 * memory. Dates in the file may be relative (daysAgo, monthsAgo, validDays, expiresInDays); they
 * are turned into absolute yyyyMMdd / yyyyMM values once, when the file is loaded, so the data
 * never goes stale. Every field is public and mutable: tests change the state under
 * {@code synchronized (server)} and the next request answers from it.
 */
public final class StubData {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    /** While true every API call (MA001-MA004) answers rsltCd 80 (server down). */
    public boolean serviceDown;
    /** Lifetime of an auth key issued by MA001. */
    public int authKeyValidMinutes = 1440;
    public AppVersions appVersions = new AppVersions();
    /** Maintenance RSS feeds keyed by the last path segment (/maintenance/service/rss/{key}). */
    public Map<String, MaintenanceFeed> maintenanceFeeds = new TreeMap<>();
    public BannerFile banners = new BannerFile();
    public List<NoticeMessage> noticeMessages = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();

    public static final class AppVersions {
        public String currentVersion;
        public String currentMessage;
        public String updateVersion;
        public String updateMessage;
    }

    public static final class MaintenanceFeed {
        public String title;
        public String link;
        public String description;
        public List<MaintenanceItem> items = new ArrayList<>();
    }

    public static final class MaintenanceItem {
        public String title;
        public String link;
        public String description;
        /** UTC, yyyy-MM-dd'T'HH:mm:ss'Z' (the app's dc:date format). */
        public String date;
    }

    public static final class BannerFile {
        public String version;
        public List<Banner> items = new ArrayList<>();
    }

    public static final class Banner {
        public String order;
        public String title;
        public String imageUrl;
        public String contentUrl;
    }

    public static final class NoticeMessage {
        /** Matched by the app against the msg_no of a push message. */
        public String msgNo;
        public String url;
        public String text;
    }

    public static final class Account {
        public String mailAddress;
        public String mailPassword;
        public String nBan;
        public String authStatus = "1";
        public Contract contract = new Contract();
        public List<LineGroup> lineGroups = new ArrayList<>();
        public List<Line> lines = new ArrayList<>();

        public Line line(String lineNo) {
            for (Line line : lines) {
                if (line.lineNo.equals(lineNo)) {
                    return line;
                }
            }
            return null;
        }

        public LineGroup group(String lineGroupId) {
            for (LineGroup group : lineGroups) {
                if (group.lineGroupId.equals(lineGroupId)) {
                    return group;
                }
            }
            return null;
        }

        public List<Line> linesOf(String lineGroupId) {
            List<Line> result = new ArrayList<>();
            for (Line line : lines) {
                if (line.lineGroupId.equals(lineGroupId)) {
                    result.add(line);
                }
            }
            return result;
        }
    }

    public static final class Contract {
        public CourseInfo courseInfo;
        public CourseInfo newCourseInfo;
        public PlanInfo planInfo;
        public PlanInfo newPlanInfo;
        public PrepaidSimInfo prepaidSimInfo;
    }

    public static final class CourseInfo {
        public String courseName;
        /** "D" daily course, "M" monthly course. */
        public String courseType;
        /** Basic capacity as the app reads it: capacity × 1000/1024 GiB (per month, or per day for "D"). */
        public String capacity;
        public String maxBandwidth;
        public String numOfCapAddUnit;
        /** yyyyMM; for a new course, monthsAhead may give it relative to the load date. */
        public String startYM;
        public Integer monthsAhead;
    }

    public static final class PlanInfo {
        public String planName;
        public String startDt;
        public String endDt;
    }

    public static final class PrepaidSimInfo {
        /** "01" period prepaid (50 MiB a day), "02" capacity prepaid (1024 MiB in all). */
        public String prepaidType;
        public String expirationDate;
        public Integer expiresInDays;
        public String numOfCapAddUnit;
    }

    public static final class LineGroup {
        public String lineGroupId;
        public String regulationStatus = "0";
        public String heavyUserMonitorStatus = "0";
        public String totalVolumeControlStatus = "0";
        public List<Coupon> carryOverCoupons = new ArrayList<>();
        public List<Coupon> additionalCoupons = new ArrayList<>();
        public List<Coupon> aplCoupons = new ArrayList<>();
    }

    /** Sizes in bytes; termValidity yyyyMMdd (or validDays from the load date). */
    public static final class Coupon {
        public Long capacity;
        public long remainCapacity;
        public long traffic;
        public String termValidity;
        public Integer validDays;
    }

    public static final class Line {
        public String lineNo;
        public String lineGroupId;
        public String sms = "0";
        public String voice = "0";
        /** "1" high speed coupon on, "0" saving mode (coupon off). */
        public String couponOnOff = "1";
        public String activateStatus = "1";
        public String regulationStatus = "0";
        public String heavyUserMonitorStatus = "0";
        public String totalVolumeControlStatus = "0";
        public List<DailyUsage> dailyUsage = new ArrayList<>();
        /** Months older than the daily records; a month listed here wins over summed days. */
        public List<MonthlyUsage> monthlyUsage = new ArrayList<>();

        /** Sets (or adds) the usage of one day, in bytes. */
        public void setDailyUsage(String targetDt, long couponOnTraffic, long couponOffTraffic) {
            for (DailyUsage usage : dailyUsage) {
                if (targetDt.equals(usage.targetDt)) {
                    usage.couponOnTraffic = couponOnTraffic;
                    usage.couponOffTraffic = couponOffTraffic;
                    return;
                }
            }
            DailyUsage usage = new DailyUsage();
            usage.targetDt = targetDt;
            usage.couponOnTraffic = couponOnTraffic;
            usage.couponOffTraffic = couponOffTraffic;
            dailyUsage.add(usage);
        }
    }

    public static final class DailyUsage {
        public String targetDt;
        public Integer daysAgo;
        public long couponOnTraffic;
        public long couponOffTraffic;
    }

    public static final class MonthlyUsage {
        public String targetYM;
        public Integer monthsAgo;
        public long couponOnTraffic;
        public long couponOffTraffic;
    }

    public Account account(String mailAddress) {
        for (Account account : accounts) {
            if (account.mailAddress.equalsIgnoreCase(mailAddress)) {
                return account;
            }
        }
        return null;
    }

    public Line line(String lineNo) {
        for (Account account : accounts) {
            Line line = account.line(lineNo);
            if (line != null) {
                return line;
            }
        }
        return null;
    }

    static StubData load(Path file, LocalDate today) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            StubData data = new Gson().fromJson(reader, StubData.class);
            if (data == null) {
                throw new IOException("empty data file " + file);
            }
            data.resolveDates(today);
            return data;
        }
    }

    /** Turns the relative dates of the file into absolute ones, counted from today. */
    private void resolveDates(LocalDate today) {
        for (Account account : accounts) {
            Contract contract = account.contract;
            if (contract != null) {
                if (contract.newCourseInfo != null && contract.newCourseInfo.monthsAhead != null) {
                    contract.newCourseInfo.startYM = YearMonth.from(today).plusMonths(contract.newCourseInfo.monthsAhead).format(MONTH);
                }
                PrepaidSimInfo prepaid = contract.prepaidSimInfo;
                if (prepaid != null && prepaid.expiresInDays != null) {
                    prepaid.expirationDate = today.plusDays(prepaid.expiresInDays).format(DAY);
                }
            }
            for (LineGroup group : account.lineGroups) {
                for (List<Coupon> coupons : List.of(group.carryOverCoupons, group.additionalCoupons, group.aplCoupons)) {
                    for (Coupon coupon : coupons) {
                        if (coupon.validDays != null) {
                            coupon.termValidity = today.plusDays(coupon.validDays).format(DAY);
                        }
                    }
                }
            }
            for (Line line : account.lines) {
                for (DailyUsage usage : line.dailyUsage) {
                    if (usage.daysAgo != null) {
                        usage.targetDt = today.minusDays(usage.daysAgo).format(DAY);
                    }
                }
                for (MonthlyUsage usage : line.monthlyUsage) {
                    if (usage.monthsAgo != null) {
                        usage.targetYM = YearMonth.from(today).minusMonths(usage.monthsAgo).format(MONTH);
                    }
                }
            }
        }
    }
}

// Stands in for the carrier's XML feeds (app versions, maintenance RSS, ad banners, notice messages) for local runs and tests.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * The XML files the app reads from absolute URLs, generated from the stub's state. Only the path
 * matters; any host is served the same.
 */
final class Feeds {
    static final String APP_VERSIONS = "/appversion/Android_AppVersions.xml";
    static final String MAINTENANCE_PREFIX = "/maintenance/service/rss/";
    static final String BANNERS = "/upload/content/app/Android_AdBanners.xml";
    static final String NOTICES = "/upload/content/app/msg.xml";
    static final String IMAGE_PREFIX = "/upload/content/app/";

    private final StubData data;

    Feeds(StubData data) {
        this.data = data;
    }

    /** The XML for a feed path, or null when the path is no feed. */
    String answer(String path) {
        if (path.equals(APP_VERSIONS)) {
            return appVersions();
        }
        if (path.equals(BANNERS)) {
            return banners();
        }
        if (path.equals(NOTICES)) {
            return notices();
        }
        if (path.startsWith(MAINTENANCE_PREFIX)) {
            StubData.MaintenanceFeed feed = data.maintenanceFeeds.get(path.substring(MAINTENANCE_PREFIX.length()));
            return feed == null ? null : maintenance(feed);
        }
        return null;
    }

    // <omo-app-versions> as AppVersionResponse reads it.
    private String appVersions() {
        StubData.AppVersions versions = data.appVersions;
        return new XmlOut().begin("omo-app-versions")
                .leaf("currentVersion", versions.currentVersion)
                .leaf("currentMessage", versions.currentMessage)
                .leaf("updateVersion", versions.updateVersion)
                .leaf("updateMessage", versions.updateMessage)
                .end().toString();
    }

    /**
     * RSS 1.0 (rdf:RDF with item siblings of channel). The app takes the first item as the latest,
     * so items go newest first. The app's Item adapter reads the title from an attribute, so it is
     * given there as well as in the usual title child.
     */
    private String maintenance(StubData.MaintenanceFeed feed) {
        List<StubData.MaintenanceItem> items = new ArrayList<>(feed.items);
        items.sort(Comparator.comparing((StubData.MaintenanceItem item) -> item.date == null ? "" : item.date).reversed());
        XmlOut xml = new XmlOut().begin("rdf:RDF",
                "xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#",
                "xmlns", "http://purl.org/rss/1.0/",
                "xmlns:dc", "http://purl.org/dc/elements/1.1/");
        xml.begin("channel", "rdf:about", feed.link)
                .leaf("title", feed.title)
                .leaf("link", feed.link)
                .leaf("description", feed.description)
                .begin("items").begin("rdf:Seq");
        for (StubData.MaintenanceItem item : items) {
            xml.begin("rdf:li", "rdf:resource", item.link).end();
        }
        xml.end().end().end();
        for (StubData.MaintenanceItem item : items) {
            xml.begin("item", "rdf:about", item.link, "title", item.title)
                    .leaf("title", item.title)
                    .leaf("link", item.link)
                    .leaf("description", item.description)
                    .leaf("dc:date", item.date)
                    .end();
        }
        return xml.end().toString();
    }

    // <omo-ad-banners> as AdsResponse reads it: one <banner order=".."> per banner.
    private String banners() {
        XmlOut xml = new XmlOut().begin("omo-ad-banners").leaf("def-file-version", data.banners.version);
        for (StubData.Banner banner : data.banners.items) {
            xml.begin("banner", "order", banner.order)
                    .leaf("title", banner.title)
                    .leaf("imageUrl", banner.imageUrl)
                    .leaf("contentUrl", banner.contentUrl)
                    .end();
        }
        return xml.end().toString();
    }

    // <iHS-mes> with <msg no=".." url="..">text</msg>, as OCNNoticeResponse reads it.
    private String notices() {
        XmlOut xml = new XmlOut().begin("iHS-mes");
        for (StubData.NoticeMessage message : data.noticeMessages) {
            xml.leaf("msg", message.text == null ? "" : message.text, "no", message.msgNo, "url", message.url);
        }
        return xml.end().toString();
    }

    /**
     * A banner image named by one of the banners' imageUrl (same path, any host): a small PNG in
     * a colour taken from the banner's order, so each banner looks different. Null if no banner
     * names the path.
     */
    byte[] bannerImage(String path) throws IOException {
        for (StubData.Banner banner : data.banners.items) {
            if (banner.imageUrl != null && pathOf(banner.imageUrl).equals(path)) {
                BufferedImage image = new BufferedImage(64, 20, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = image.createGraphics();
                graphics.setColor(Color.getHSBColor((String.valueOf(banner.order).hashCode() % 12) / 12f, 0.5f, 0.9f));
                graphics.fillRect(0, 0, 64, 20);
                graphics.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
        }
        return null;
    }

    private static String pathOf(String url) {
        int scheme = url.indexOf("://");
        int slash = scheme < 0 ? url.indexOf('/') : url.indexOf('/', scheme + 3);
        String path = slash < 0 ? "/" : url.substring(slash);
        int query = path.indexOf('?');
        return query < 0 ? path : path.substring(0, query);
    }
}

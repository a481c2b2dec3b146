// Stands in for the carrier's web API and XML feeds for local runs and tests: a small XML writer for the stub's answers.
package stubserver;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds an XML document as text. Null values are left out (no empty element), the way the app's
 * own TikXml writers leave out null fields. Text holding '&' or '<' is written as CDATA, which the
 * app's TikXml reader takes verbatim (it decodes no entities).
 */
final class XmlOut {
    private final StringBuilder text = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    private final Deque<String> open = new ArrayDeque<>();
    private boolean tagPending;

    /** Opens an element; attributes come as name/value pairs, null values are skipped. */
    XmlOut begin(String name, String... attributes) {
        closePendingTag();
        indent();
        text.append('<').append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            if (attributes[i + 1] != null) {
                text.append(' ').append(attributes[i]).append("=\"").append(escapeAttribute(attributes[i + 1])).append('"');
            }
        }
        open.push(name);
        tagPending = true;
        return this;
    }

    XmlOut end() {
        String name = open.pop();
        if (tagPending) {
            text.append("/>\n");
            tagPending = false;
        } else {
            indent();
            text.append("</").append(name).append(">\n");
        }
        return this;
    }

    /** A leaf element holding text; skipped when the value is null. */
    XmlOut leaf(String name, Object value, String... attributes) {
        if (value == null) {
            return this;
        }
        closePendingTag();
        indent();
        text.append('<').append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            if (attributes[i + 1] != null) {
                text.append(' ').append(attributes[i]).append("=\"").append(escapeAttribute(attributes[i + 1])).append('"');
            }
        }
        text.append('>').append(textContent(String.valueOf(value))).append("</").append(name).append(">\n");
        return this;
    }

    @Override
    public String toString() {
        if (!open.isEmpty()) {
            throw new IllegalStateException("unclosed elements: " + open);
        }
        return text.toString();
    }

    private void closePendingTag() {
        if (tagPending) {
            text.append(">\n");
            tagPending = false;
        }
    }

    private void indent() {
        for (int i = 0; i < open.size(); i++) {
            text.append("  ");
        }
    }

    private static String textContent(String value) {
        if (value.indexOf('&') < 0 && value.indexOf('<') < 0) {
            return value;
        }
        // "]]>" cannot stand inside one CDATA section, so it is split over two.
        return "<![CDATA[" + value.replace("]]>", "]]]]><![CDATA[>") + "]]>";
    }

    private static String escapeAttribute(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

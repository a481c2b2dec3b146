// Stand-in for TikXml's converter-htmlescape (not served here): a TypeConverter<String> that
// unescapes HTML character references when reading (the HTML 4 named entities plus &apos;, and
// decimal/hex numeric references) and escapes the XML-significant characters when writing.
package com.tickaroo.tikxml.converter.htmlescape;

import com.tickaroo.tikxml.TypeConverter;
import java.util.HashMap;
import java.util.Map;

public class HtmlEscapeStringConverter implements TypeConverter<String> {

    /** Latin-1 entities, code points 160 to 255 in order. */
    private static final String[] LATIN1 = (
            "nbsp iexcl cent pound curren yen brvbar sect uml copy ordf laquo not shy reg macr "
            + "deg plusmn sup2 sup3 acute micro para middot cedil sup1 ordm raquo frac14 frac12 frac34 iquest "
            + "Agrave Aacute Acirc Atilde Auml Aring AElig Ccedil Egrave Eacute Ecirc Euml Igrave Iacute Icirc Iuml "
            + "ETH Ntilde Ograve Oacute Ocirc Otilde Ouml times Oslash Ugrave Uacute Ucirc Uuml Yacute THORN szlig "
            + "agrave aacute acirc atilde auml aring aelig ccedil egrave eacute ecirc euml igrave iacute icirc iuml "
            + "eth ntilde ograve oacute ocirc otilde ouml divide oslash ugrave uacute ucirc uuml yacute thorn yuml")
            .split(" ");

    /** Greek capitals from 913 (930 is unassigned) and small letters from 945. */
    private static final String[] GREEK = (
            "Alpha Beta Gamma Delta Epsilon Zeta Eta Theta Iota Kappa Lambda Mu Nu Xi Omicron Pi Rho - "
            + "Sigma Tau Upsilon Phi Chi Psi Omega").split(" ");
    private static final String[] GREEK_SMALL = (
            "alpha beta gamma delta epsilon zeta eta theta iota kappa lambda mu nu xi omicron pi rho sigmaf "
            + "sigma tau upsilon phi chi psi omega").split(" ");

    /** The remaining entities as name=code point. */
    private static final String OTHERS =
            "quot=34 amp=38 apos=39 lt=60 gt=62 OElig=338 oelig=339 Scaron=352 scaron=353 Yuml=376 "
            + "fnof=402 circ=710 tilde=732 thetasym=977 upsih=978 piv=982 ensp=8194 emsp=8195 thinsp=8201 "
            + "zwnj=8204 zwj=8205 lrm=8206 rlm=8207 ndash=8211 mdash=8212 lsquo=8216 rsquo=8217 sbquo=8218 "
            + "ldquo=8220 rdquo=8221 bdquo=8222 dagger=8224 Dagger=8225 bull=8226 hellip=8230 permil=8240 "
            + "prime=8242 Prime=8243 lsaquo=8249 rsaquo=8250 oline=8254 frasl=8260 euro=8364 image=8465 "
            + "weierp=8472 real=8476 trade=8482 alefsym=8501 larr=8592 uarr=8593 rarr=8594 darr=8595 "
            + "harr=8596 crarr=8629 lArr=8656 uArr=8657 rArr=8658 dArr=8659 hArr=8660 forall=8704 part=8706 "
            + "exist=8707 empty=8709 nabla=8711 isin=8712 notin=8713 ni=8715 prod=8719 sum=8721 minus=8722 "
            + "lowast=8727 radic=8730 prop=8733 infin=8734 ang=8736 and=8743 or=8744 cap=8745 cup=8746 "
            + "int=8747 there4=8756 sim=8764 cong=8773 asymp=8776 ne=8800 equiv=8801 le=8804 ge=8805 "
            + "sub=8834 sup=8835 nsub=8836 sube=8838 supe=8839 oplus=8853 otimes=8855 perp=8869 sdot=8901 "
            + "lceil=8968 rceil=8969 lfloor=8970 rfloor=8971 lang=9001 rang=9002 loz=9674 spades=9824 "
            + "clubs=9827 hearts=9829 diams=9830";

    private static final Map<String, Integer> ENTITIES = new HashMap<>();

    static {
        for (int i = 0; i < LATIN1.length; i++) {
            ENTITIES.put(LATIN1[i], 160 + i);
        }
        for (int i = 0; i < GREEK.length; i++) {
            if (!GREEK[i].equals("-")) {
                ENTITIES.put(GREEK[i], 913 + i);
            }
        }
        for (int i = 0; i < GREEK_SMALL.length; i++) {
            ENTITIES.put(GREEK_SMALL[i], 945 + i);
        }
        for (String pair : OTHERS.split(" ")) {
            int eq = pair.indexOf('=');
            ENTITIES.put(pair.substring(0, eq), Integer.parseInt(pair.substring(eq + 1)));
        }
    }

    @Override
    public String read(String value) throws Exception {
        return unescape(value);
    }

    @Override
    public String write(String value) throws Exception {
        return escape(value);
    }

    static String unescape(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == '&' ? decode(text, i, out) : -1;
            if (end < 0) {
                out.append(c);
                i++;
            } else {
                i = end;
            }
        }
        return out.toString();
    }

    /**
     * Decodes the reference starting at the '&' at {@code start} into {@code out} and returns the
     * index after it, or -1 when there is no valid reference there (the '&' then stays as it is).
     */
    private static int decode(String text, int start, StringBuilder out) {
        int i = start + 1;
        if (i < text.length() && text.charAt(i) == '#') {
            i++;
            boolean hex = i < text.length() && (text.charAt(i) == 'x' || text.charAt(i) == 'X');
            if (hex) {
                i++;
            }
            int digitsStart = i;
            long codePoint = 0;
            while (i < text.length() && Character.digit(text.charAt(i), hex ? 16 : 10) >= 0) {
                codePoint = Math.min(codePoint * (hex ? 16 : 10) + Character.digit(text.charAt(i), hex ? 16 : 10),
                        Integer.MAX_VALUE);
                i++;
            }
            if (i == digitsStart) {
                return -1;
            }
            if (i < text.length() && text.charAt(i) == ';') {
                i++;
            }
            boolean valid = codePoint > 0 && codePoint <= Character.MAX_CODE_POINT
                    && !(codePoint >= Character.MIN_SURROGATE && codePoint <= Character.MAX_SURROGATE);
            out.appendCodePoint(valid ? (int) codePoint : 0xFFFD);
            return i;
        }
        int semicolon = text.indexOf(';', i);
        if (semicolon < 0 || semicolon - i > 10) {
            return -1;
        }
        // Names are looked up only in this table of HTML 4 entities plus apos, so an HTML5-only
        // name such as &Tab; is left as written; TikXml's converter reads through unbescape's
        // unescapeHtml, which also knows the HTML5 names and would decode it.
        Integer codePoint = ENTITIES.get(text.substring(i, semicolon));
        if (codePoint == null) {
            return -1;
        }
        out.appendCodePoint(codePoint);
        return semicolon + 1;
    }

    static String escape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}

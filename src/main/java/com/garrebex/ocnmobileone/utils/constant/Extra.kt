/*
 * Holds string constants shared across screens: intent extra keys for a web page (URL, title) and
 * a PDF (title, file name), three page addresses, a terms-of-service PDF file name, and
 * BROWSER_WHITE_LIST of allowed scheme and host pairs. Everything sits in one companion object, so
 * it is read as Extra.NAME with no instance needed.
 */
package com.garrebex.ocnmobileone.utils.constant

/**
 * The class body holds nothing but the companion object; an Extra instance gives access to none of
 * these values.
 */
class Extra {

    companion object {
        /**
         * Each key's value equals its own name; the code that puts an extra and the code that
         * reads it must use the same constant, or the value is not found.
         */
        const val EXTRA_WEB_URL = "EXTRA_WEB_URL"
        const val EXTRA_WEB_TITLE = "EXTRA_WEB_TITLE"

        /**
         * Same rule as the web keys: the value is the key's own name.
         */
        const val EXTRA_PDF_TITLE = "EXTRA_PDF_TITLE"
        const val EXTRA_PDF_FILE_NAME = "EXTRA_PDF_FILE_NAME"

        /**
         * Complete addresses; the two forgot links already carry a query string, so any further
         * parameter must be joined with & rather than ?.
         */
        const val LINK_PRIVACY_POLICY =
            "https://www.carrier.example/personal/signup/appolicy/mobileone_android.html"
        const val LINK_FORGOT_EMAIL =
            "https://mypage.carrier.example/procedure/isp/mail/isp_login/index?pc_sp_disp_mode=SP_MODE"
        const val LINK_FORGOT_PASSWORD =
            "https://mypage.carrier.example/procedure/isp/mail/otc/index?pc_sp_disp_mode=SP_MODE"

        /**
         * A bare file name with no directory part, so whoever opens it supplies the location.
         */
        const val TERM_OF_SERVICE_FILE = "c185.pdf"

        /**
         * Each row holds exactly three strings: scheme, host, then "*". http and https are
         * separate rows, so a host listed only with https has no http entry, and each subdomain
         * has its own row. It is a val rather than const because arrays cannot be const, and that
         * one mutable array is shared by every reader, so writing into it changes it everywhere.
         */
        val BROWSER_WHITE_LIST = arrayOf(
            arrayOf("https", "portal.carrier.example", "*"),
            arrayOf("http", "portal.carrier.example", "*"),
            arrayOf("https", "a1.goo.ne.jp", "*"),
            arrayOf("http", "a1.goo.ne.jp", "*"),
            arrayOf("https", "adcdn.goo.ne.jp", "*"),
            arrayOf("https", "b92.yahoo.co.jp", "*"),
            arrayOf("https", "c001.isp.example", "*"),
            arrayOf("https", "c002.isp.example", "*"),
            arrayOf("https", "c011.isp.example", "*"),
            arrayOf("http", "c011.isp.example", "*"),
            arrayOf("https", "code.usergram.info", "*"),
            arrayOf("https", "comid.sdnp.isp.example", "*"),
            arrayOf("https", "googleads.g.doubleclick.net", "*"),
            arrayOf("https", "h.online-metrix.net", "*"),
            arrayOf("https", "img.news.goo.ne.jp", "*"),
            arrayOf("http", "img03.en25.com", "*"),
            arrayOf("https", "login.isp.example", "*"),
            arrayOf("https", "login.sdnp.isp.example", "*"),
            arrayOf("https", "mail.isp.example", "*"),
            arrayOf("https", "mobile.carrier.example", "*"),
            arrayOf("http", "mobile.carrier.example", "*"),
            arrayOf("http", "mypage.carrier.example", "*"),
            arrayOf("https", "mypage.carrier.example", "*"),
            arrayOf("https", "stg.mypage.carrier.example", "*"),
            arrayOf("https", "sec.mypage.carrier.example", "*"),
            arrayOf("https", "sec.stg.mypage.carrier.example", "*"),
            arrayOf("https", "s.isp-short.example", "*"),
            arrayOf("http", "s.isp-short.example", "*"),
            arrayOf("https", "s.yjtag.jp", "*"),
            arrayOf("http", "s.yjtag.jp", "*"),
            arrayOf("https", "sec.login.isp.example", "*"),
            arrayOf("https", "sec.login.sdnp.isp.example", "*"),
            arrayOf("https", "service.isp.example", "*"),
            arrayOf("http", "service.isp.example", "*"),
            arrayOf("https", "siminput2.isp.example", "*"),
            arrayOf("https", "support.portal.carrier.example", "*"),
            arrayOf("http", "support.portal.carrier.example", "*"),
            arrayOf("https", "support.carrier.example", "*"),
            arrayOf("http", "support.carrier.example", "*"),
            arrayOf("https", "tech.support.carrier.example", "*"),
            arrayOf("http", "tech.support.carrier.example", "*"),
            arrayOf("https", "google-analytics.com", "*"),
            arrayOf("https", "www.google-analytics.com", "*"),
            arrayOf("https", "www.google.co.jp", "*"),
            arrayOf("https", "www.google.com", "*"),
            arrayOf("https", "www.googleadservices.com", "*"),
            arrayOf("https", "googletagmanager.com", "*"),
            arrayOf("https", "www.googletagmanager.com", "*"),
            arrayOf("http", "www.googletagmanager.com", "*"),
            arrayOf("https", "www.carrier.example", "*"),
            arrayOf("http", "www.carrier.example", "*"),
            arrayOf("https", "www.isp.example", "*"),
            arrayOf("http", "www.isp.example", "*"),
            arrayOf("https", "www.xgoo.jp", "*"),
            arrayOf("https", "www3.tracer.jp", "*"),
            arrayOf("https", "www31.tracer.jp", "*"),
            arrayOf("http", "www31.tracer.jp", "*"),
            arrayOf("https", "www.present.isp.example", "*"),
            arrayOf("https", "cardauth.ntt-finance.co.jp", "*"),
            arrayOf("https", "www.nttdocomo.co.jp", "*"),
            arrayOf("https", "stg.point.goo.ne.jp", "*"),
            arrayOf("https", "stg2.point.goo.ne.jp", "*"),
            arrayOf("https", "stg3.point.goo.ne.jp", "*"),
            arrayOf("https", "point.goo.ne.jp", "*"),
            arrayOf("https", "u.xgoo.jp", "*"),
            arrayOf("https", "req.mypage.carrier.example", "*"),
            arrayOf("https", "req-stg.mypage.carrier.example", "*"),
            arrayOf("https", "stg.portalcontents.mypage.carrier.example", "*"),
            arrayOf("https", "www.thymeleaf.org", "*"),
            arrayOf("https", "ogp.me", "*"),
            arrayOf("https", "www.nttr.co.jp", "*"),
            arrayOf("https", "www.goo.ne.jp", "*"),
            arrayOf("https", "www.xgoo.jp", "*"),
            arrayOf("https", "ams900.goo.ne.jp", "*"),
            arrayOf("https", "oshirase.isp.example", "*")
        )
    }
}

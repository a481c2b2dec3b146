/*
 * Reads links that use the app's own custom scheme and tells a listener when the host marks them
 * internal or external. The query string is ROT13-shifted, Base64-decoded and must read URL=
 * followed by an http or https address, which becomes the reported link. Links with another scheme
 * yield null, and bad or non-web payloads yield the shared ignore value. containsWhiteList
 * separately matches a URL's scheme, host and path against a configured list.
 */
package com.garrebex.ocnmobileone.utils.extensions

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.URLUtil

import com.garrebex.ocnmobileone.R
import com.garrebex.ocnmobileone.utils.constant.Extra
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils.OwnCustomUrlType.EXTERNAL
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils.OwnCustomUrlType.IGNORE
import com.garrebex.ocnmobileone.utils.extensions.BrowserUtils.OwnCustomUrlType.INTERNAL

import java.lang.ref.WeakReference
import java.util.regex.Pattern

import timber.log.Timber

class BrowserUtils(detectLinkListener: DetectLinkListener? = null) {

  interface DetectLinkListener {
    fun onLinkDetected(ownCustomUrlType: OwnCustomUrlType, urlString: String)
  }

  enum class OwnCustomUrlType {
    IGNORE,
    INTERNAL,
    EXTERNAL;

    companion object {
      /**
       * Compares the host against two string resources; any other host, including an empty one,
       * gives IGNORE.
       */
      fun get(context: Context, methodName: String): OwnCustomUrlType {
        return if (context.getString(R.string.custom_url_host_internal) == methodName) {
          INTERNAL
        } else {
          if (context.getString(R.string.custom_url_host_external) == methodName) {
            EXTERNAL
          } else {
            IGNORE
          }
        }
      }
    }

  }

  /**
   * Held weakly, so this object does not keep the listener alive; once it is collected, detected
   * links are dropped.
   */
  private val listenerRef = WeakReference(detectLinkListener)

  fun detectUrls(context: Context, requestUrl: String) {
    val uri = Uri.parse(requestUrl)
    val scheme = parseOwnCustomUrlScheme(context, uri)
    Timber.d("${scheme?.urlType}@>${scheme?.urlString}")
    // Only INTERNAL and EXTERNAL reach the listener; IGNORE and the null returned for other
    // schemes do nothing.
    when (scheme?.urlType) {
      INTERNAL ->
        listenerRef.get()?.onLinkDetected(INTERNAL, scheme.urlString)

      EXTERNAL ->
        listenerRef.get()?.onLinkDetected(EXTERNAL, scheme.urlString)

      else -> {
        //do nothing
      }
    }
  }

  private fun parseOwnCustomUrlScheme(context: Context, uri: Uri): OwnCustomUrlScheme? {
    val s = context.getString(R.string.custom_url_scheme)
    // A plain https link has a different scheme and falls through to the null return below.
    if (s == uri.scheme) {
      val type = OwnCustomUrlType.get(context, uri.host!!)
      when (type) {
        INTERNAL,
        EXTERNAL -> {
          val url = getUrlParameter(uri.toString())
          if (!TextUtils.isEmpty(url) &&
            (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url))
          ) {
            return OwnCustomUrlScheme(type, url)
          }
        }

        else -> {
          return OwnCustomUrlScheme.ignore
        }
      }
      // Reached when the decoded URL is empty or not http or https.
      return OwnCustomUrlScheme.ignore
    }
    return null
  }

  private val URL_KEY_PATTERN = Pattern.compile("^URL=(.*)$")
  private fun getUrlParameter(encodedUrlString: String): String {
    try {
      // Splits at the first question mark only, so for a link ending in ?abc, the key is abc.
      val add = encodedUrlString.split("\\?".toRegex(), 2)
      if (add.size == 2) {
        val key = add[1]
        val bytes = Base64.decode(rot13(key), 0)
        val decode = String(bytes)
        val matcher = URL_KEY_PATTERN.matcher(decode)
        if (matcher.matches()) {
          return matcher.group(1)
        }
      }
    } catch (e: Exception) {
      // Invalid Base64 and similar failures end up here and make the result an empty string.
      Timber.d("Custom scheme parse failed: ${e.message}")
    }
    return ""
  }

  class OwnCustomUrlScheme(
    val urlType: OwnCustomUrlType,
    val urlString: String
  ) {
    companion object {
      fun create(type: OwnCustomUrlType, urlString: String): OwnCustomUrlScheme {
        return OwnCustomUrlScheme(type, urlString)
      }

      /**
       * Shared instance returned for every ignored link, with about:blank as its URL.
       */
      val ignore: OwnCustomUrlScheme =
        OwnCustomUrlScheme(
          IGNORE,
          "about:blank"
        )
    }
  }

  private fun rot13(input: String): String {
    val result = StringBuilder()
    for (i in 0 until input.length) {
      val c = input[i]
      // Shifts letters by 13 within their case: a becomes n and N becomes A, while digits and
      // symbols stay the same.
      val tempChar = if (c in 'a'..'m' || c in 'A'..'M') {
        c + 13
      } else {
        if (c in 'n'..'z' || c in 'N'..'Z') {
          c - 13
        } else {
          c
        }
      }
      result.append(tempChar)
    }
    return result.toString()
  }

  /**
   * ホワイトリストに含まれているURLかどうかチェック
   */
  fun containsWhiteList(url: String): Boolean {
    try {
      if (URLUtil.isValidUrl(url)) {
        val uri = Uri.parse(url)
        // Each entry is read as scheme at index 0, host at 1 and path at 2, where * accepts any
        // path.
        for (str in Extra.BROWSER_WHITE_LIST) {
          if (uri.scheme == str[0] &&
            uri.host == str[1] &&
            (str[2] == "*" || uri.path == str[2])
          ) {
            Timber.v("contains WhiteList: $url")
            return true
          }
        }
      }
    } catch (e: Exception) {
      Timber.e("Failed to check url: ${e.message}")
    }
    Timber.v("NOT contains WhiteList: $url")
    return false
  }


}

/*
 * Puts the next source character into each 'A' of pattern; splitters are skipped, other characters
 * still use one up. E.g. "AAA-AAAA" and "12345" give "123-45AA".
 */
package com.garrebex.ocnmobileone.utils

class MaskString(private val pattern: String, private val splitter: Char = '-') {

    fun format(source: String): String {
        val template = pattern.toCharArray()
        val src = source.toCharArray()
        var i = 0
        for (j in template.indices) {
            if (template[j] == splitter) {
                continue
            }
            if (template[j] == 'A' && i < src.size) {
                template[j] = src[i]
            }
            i++
        }
        return template.concatToString()
    }
}

/*
 * Immutable pair of a lineNo string and a name string.
 */
package com.garrebex.ocnmobileone.data.source.local.entities

class LineInfo(val lineNo: String, val name: String)

/*
 * Wraps a nullable page address that is loaded into the add-capacity WebView.
 */
package com.garrebex.ocnmobileone.ui.adcapacity

class AddCapacityUrl(val url: String?)

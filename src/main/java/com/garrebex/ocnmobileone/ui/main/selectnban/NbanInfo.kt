package com.garrebex.ocnmobileone.ui.main.selectnban

/**
 * A customer number to choose: the name it shows (the user's name for it, else the contract's
 * name) and the number.
 */
data class NbanInfo(val name: String, val number: String?)

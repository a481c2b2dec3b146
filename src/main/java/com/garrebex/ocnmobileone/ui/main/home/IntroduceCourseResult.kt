/*
 * Result type that carries whether the remaining capacity is too low.
 */
package com.garrebex.ocnmobileone.ui.main.home

class IntroduceCourseResult(val insufficientRemainingCapacity: Boolean)

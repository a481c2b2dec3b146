/*
 * Carries whether the plan schedule has expired, as computed by HomeViewModel.
 */
package com.garrebex.ocnmobileone.ui.main.home

class PlanScheduleView(val isExpired: Boolean)

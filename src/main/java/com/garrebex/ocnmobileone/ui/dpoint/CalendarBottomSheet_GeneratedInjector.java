/*
 * Implemented by the component that fills a CalendarBottomSheet's injected members.
 */
package com.garrebex.ocnmobileone.ui.dpoint;

public interface CalendarBottomSheet_GeneratedInjector {
  void injectCalendarBottomSheet(CalendarBottomSheet calendarBottomSheet);
}

/*
 * Declares the one method through which a ChangeCourseFragment receives its injected dependencies.
 */
package com.garrebex.ocnmobileone.ui.changecourse;

public interface ChangeCourseFragment_GeneratedInjector {
  void injectChangeCourseFragment(ChangeCourseFragment changeCourseFragment);
}

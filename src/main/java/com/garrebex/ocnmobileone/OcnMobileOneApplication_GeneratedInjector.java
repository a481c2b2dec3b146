package com.garrebex.ocnmobileone;

/**
 * The singleton component implements this. Calling it fills the injected members of the
 * application, once, when it is created.
 */
public interface OcnMobileOneApplication_GeneratedInjector {
  void injectOcnMobileOneApplication(OcnMobileOneApplication ocnMobileOneApplication);
}

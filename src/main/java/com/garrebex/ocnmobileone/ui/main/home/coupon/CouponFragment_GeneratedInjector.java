/*
 * Declares the one method through which a component injects a CouponFragment.
 */
package com.garrebex.ocnmobileone.ui.main.home.coupon;

public interface CouponFragment_GeneratedInjector {
  void inject_CouponFragment(CouponFragment couponFragment);
}

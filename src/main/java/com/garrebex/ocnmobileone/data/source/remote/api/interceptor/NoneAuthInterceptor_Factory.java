/*
 * Supplies NoneAuthInterceptor instances; create() always returns one shared factory kept in a
 * lazily loaded holder class, while get() and newInstance() build a new interceptor on every call.
 */
package com.garrebex.ocnmobileone.data.source.remote.api.interceptor;

import dagger.internal.Factory;

public final class NoneAuthInterceptor_Factory implements Factory<NoneAuthInterceptor> {
  @Override
  public NoneAuthInterceptor get() {
    return newInstance();
  }

  public static NoneAuthInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoneAuthInterceptor newInstance() {
    return new NoneAuthInterceptor();
  }

  private static final class InstanceHolder {
    private static final NoneAuthInterceptor_Factory INSTANCE = new NoneAuthInterceptor_Factory();
  }
}

/* Stand-in: Play services' BaseGmsClient, only as the base of a client whose bound service is read. */
package com.google.android.gms.common.internal;

public abstract class BaseGmsClient<T> {
    protected T service;

    public T getService() { return service; }
}

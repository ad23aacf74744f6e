/*
 * Holds a DefaultHelper and a StateHelper, both given this holder; the StateHelper also receives
 * the host.
 */
package unnamed;

public final class LifecycleHolder {
    public final DefaultHelper guard = new DefaultHelper(this, (byte)0);
    public final StateHelper adapter;
    public ClickAction listener;

    public LifecycleHolder(ComponentHost host) {
        this.adapter = new StateHelper(this, host);
    }
}

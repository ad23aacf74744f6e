/*
 * Calls the host controller's refresh for a configuration change or an intent, picking the payload
 * type by kind.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class ConfigIntentListener implements ConsumerAction {
    public final byte kind;
    public final ConfigHost host;

    public ConfigIntentListener(ConfigHost host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void accept(Object payload) {
        byte kind = this.kind;
        ConfigHost host = this.host;
        // Kind 0 casts the payload to Configuration and any other kind casts it to Intent. A
        // payload of the wrong type throws ClassCastException before refresh is reached, while
        // null passes.
        switch(kind) {
            case 0:
                Configuration config = (Configuration)payload;
                host.controller.refresh();
                break;
            default:
                Intent content = (Intent)payload;
                host.controller.refresh();
        }

    }
}

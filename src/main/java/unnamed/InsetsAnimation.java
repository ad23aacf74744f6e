/*
 * Wraps a window insets animation behind a platform-version switch. On API 30 and above it
 * delegates to the platform animation. Below that it uses a base implementation built from the
 * same type, interpolator and duration. setCallback installs a callback on a view the same way:
 * through the platform callback on API 30+, or through a view tag plus an apply-insets listener on
 * older releases.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.pelbetia.socialentrenos.R;

public final class InsetsAnimation {
    public WindowInsetsAnimationImpl impl;

    public InsetsAnimation(int i, Interpolator interpolator, long j) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new WindowInsetsAnimationApi30Impl(InsetsAnimationFactory.create(i, interpolator, j));
        } else {
            this.impl = new WindowInsetsAnimationBaseImpl(i, interpolator, j);
        }
    }

    public static void setCallback(View view, AnimationCallback callback) {
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            Api30Callback api30Callback = null;
            if (callback != null) {
                api30Callback = new Api30Callback(callback);
            }
            view.setWindowInsetsAnimationCallback(api30Callback);
            return;
        }
        PathInterpolator pathInterpolator = WindowInsetsAnimationBaseImpl.DEFAULT_INTERPOLATOR;
        // A null callback clears the tag and, when the listener is set below, also clears the
        // listener.
        CompatCallback compatCallback = callback != null ? new CompatCallback(view, callback) : null;
        view.setTag(R.id.tag_window_insets_animation_callback, compatCallback);
        // The listener is set only when neither of the other two tags is present, so an existing
        // dispatcher is left in place.
        if (view.getTag(R.id.tag_compat_insets_dispatch) == null && view.getTag(R.id.tag_on_apply_window_listener) == null) {
            view.setOnApplyWindowInsetsListener(compatCallback);
        }
    }
}

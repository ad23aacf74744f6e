/*
 * Static helpers that each wrap one Android platform call, plus two routines that move text
 * between semantics nodes and view translation. The EdgeEffect helpers try the newer platform call
 * first and fall back to an older one if it throws, so callers always get a usable value. The
 * translation pair works on a TranslationHost. buildTranslationRequests turns each requested
 * node's text into a ViewTranslationRequest, and applyTranslationResponses passes translated text
 * back through each node's text-substitution action. Both look nodes up by id in the host's
 * current semantics node map and skip ids that have no entry or no node.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Path;
import android.util.LongSparseArray;
import android.view.DisplayCutout;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;

import java.util.List;
import java.util.function.Consumer;

public abstract class ApiCompat {
    /**
     * Tries the two-argument constructor first; if it throws anything, builds the effect from the
     * context alone.
     */
    public static EdgeEffect createEdgeEffect(Context context) {
        try {
            return new EdgeEffect(context, null);
        } catch (Throwable unused) {
            return new EdgeEffect(context);
        }
    }

    /**
     * Each key of the sparse array is a semantics node id, narrowed to int for the node-map
     * lookup. A response is used only when it has a text value with non-null text, the node still
     * exists, and the node carries a text-substitution action. That action then receives the
     * translated text wrapped in an AnnotatedText. If any link in this chain is null, the key is
     * skipped with no error.
     */
    public static void applyTranslationResponses(TranslationHost host, LongSparseArray longSparseArray) {
        TranslationResponseValue value;
        CharSequence text;
        int size = longSparseArray.size();
        for (int i = 0; i < size; i++) {
            long keyAt = longSparseArray.keyAt(i);
            ViewTranslationResponse viewTranslationResponse = (ViewTranslationResponse) longSparseArray.get(keyAt);
            if (viewTranslationResponse != null && (value = TranslationCompat.textValueOf(viewTranslationResponse)) != null
                    && (text = value.getText()) != null) {
                SemanticsNodeEntry entry = (SemanticsNodeEntry) host.currentSemanticsNodes().get((int) keyAt);
                if (entry != null) {
                    SemanticsNodeRef node = entry.node;
                    if (node != null) {
                        Object g = node.config.props.getOrNull(SemanticsActionKeys.setTextSubstitution);
                        if (g == null) {
                            g = null;
                        }
                        AccessibilityActionValue actionValue = (AccessibilityActionValue) g;
                        if (actionValue != null) {
                            Callback1 action = (Callback1) actionValue.action;
                            if (action != null) {
                                Boolean result = (Boolean) action.invoke(new AnnotatedText(text.toString()));
                            }
                        }
                    }
                }
            }
        }
    }

    public static Path cutoutPath(DisplayCutout displayCutout) {
        return displayCutout.getCutoutPath();
    }

    /**
     * Returns 0 when getDistance throws, so callers see no stretch instead of a failure.
     */
    public static float getPullDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable unused) {
            return 0.0f;
        }
    }

    /**
     * Each request is keyed by the host view's autofill id together with the node id. The text
     * property is a list of pieces, joined with newlines under the "android:text" key. A node
     * without text gets no request, so the consumer can receive fewer requests than there are ids.
     */
    public static void buildTranslationRequests(TranslationHost host, long[] jArr, Consumer consumer) {
        for (long j : jArr) {
            SemanticsNodeEntry entry = (SemanticsNodeEntry) host.currentSemanticsNodes().get((int) j);
            if (entry != null) {
                SemanticsNodeRef node = entry.node;
                if (node != null) {
                    ViewTranslationRequest.Builder builder = new ViewTranslationRequest.Builder(host.view.getAutofillId(), node.id);
                    Object g = node.config.props.getOrNull(SemanticsPropertyKeys.text);
                    if (g == null) {
                        g = null;
                    }
                    List list = (List) g;
                    if (list != null) {
                        builder.setValue("android:text", TranslationRequestValue.forText(new AnnotatedText(Lists.joinToString(list, "\n", null, 62))));
                        consumer.accept(builder.build());
                    }
                }
            }
        }
    }

    /**
     * Returns the distance consumed by onPullDistance. If that call throws, the pull is still
     * applied through onPull, but 0 is returned, so the caller cannot tell how much was consumed.
     */
    public static float onPullDistanceCompat(EdgeEffect edgeEffect, float f, float f2) {
        try {
            return edgeEffect.onPullDistance(f, f2);
        } catch (Throwable unused) {
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }

    public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
        // Passing false lets the action run without the device being unlocked or authenticated.
        builder.setAuthenticationRequired(false);
    }
}

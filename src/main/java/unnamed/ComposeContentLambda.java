/*
 * Runs one of three composable bodies for the activity, chosen by classId. Id 1 shows a scaffold
 * that wraps id 0. Id 0 draws a full-size surface with a background that wraps the default body.
 * The default body watches the update checker's version state. Each body receives the composer
 * state and change flags, and skips its whole group when shouldExecute reports nothing to do.
 */
package unnamed;

import androidx.compose.runtime.State;
import com.pelbetia.websocialnative.MainActivity;
import com.pelbetia.websocialnative.datos.modelo.EstadoVersion;

public final class ComposeContentLambda implements TwoArgFunction {
    /**
     * Chooses the branch in invoke: 0 and 1 are handled explicitly, and every other value takes
     * the default branch.
     */
    public final byte classId;
    public final MainActivity activity;

    public ComposeContentLambda(MainActivity mainActivity, byte b) {
        this.classId = b;
        this.activity = mainActivity;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Object unit = UnitValue.INSTANCE;
        switch (this.classId) {
            case 0:
                ReaderState readerState = (ReaderState) obj;
                int flags = (Integer) obj2;
                // Bit 0 is passed through, and the second argument is false only when the low two
                // bits equal 2. For example, flags 2 gives false and flags 3 gives true.
                if (readerState.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    UiModifier modifier = LayoutModifiers.FILL;
                    long color = AppColors.BACKGROUND;
                    // The child content (id 2) is wrapped by rememberLambda under a fixed key.
                    SurfaceComposable.show(BackgroundModifiers.background(modifier, color, AppStatics.defaultShape), null, color, 0.0f, ComposableLambdas.rememberLambda(-152108134, new ComposeContentLambda(this.activity, (byte) 2), readerState), readerState, 12582912, 122);
                } else {
                    readerState.skipToGroupEnd();
                }
                return unit;
            case 1:
                ReaderState readerState2 = (ReaderState) obj;
                int flags2 = (Integer) obj2;
                if (readerState2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    Scaffolds.show(ComposableLambdas.rememberLambda(1449436501, new ComposeContentLambda(this.activity, (byte) 0), readerState2), readerState2, 6);
                } else {
                    readerState2.skipToGroupEnd();
                }
                return unit;
            default:
                ReaderState readerState3 = (ReaderState) obj;
                int flags3 = (Integer) obj2;
                if (readerState3.shouldExecute(flags3 & 1, (flags3 & 3) != 2)) {
                    State state = StateHelper.collectAsState(AppStatics.app(this.activity).updateChecker.versionState, readerState3);
                    VersionState current = (VersionState) state.getValue();
                    // The forced-update screen is shown only when there is a result, its estado is
                    // non-null and getForce is true. Every other case, including no result yet,
                    // falls through to the placeholder.
                    if (current.hasResult()) {
                        EstadoVersion estadoVersion = current.estado;
                        if (estadoVersion != null && estadoVersion.getForce()) {
                            // The two branches use different replace-group keys, so the composer
                            // keeps their slots apart when the outcome changes.
                            readerState3.startReplaceGroup(-262488650);
                            VersionState versionState = (VersionState) state.getValue();
                            UpdateChecker updateChecker = AppStatics.app(this.activity).updateChecker;
                            boolean changed = readerState3.changed(updateChecker);
                            Object remembered = readerState3.rememberedValue();
                            // The click action is rebuilt only when the checker instance changed
                            // or nothing has been remembered yet. Otherwise recompositions reuse
                            // the stored reference.
                            if (changed || remembered == ComposerConstants.EMPTY) {
                                // Reference to UpdateChecker.actualizar(), remembered across recompositions
                                ContentCaptureInvoker invoker = new ContentCaptureInvoker(0, updateChecker, UpdateChecker.class, "actualizar", "actualizar()V", 0, (byte) 18);
                                readerState3.updateRememberedValue(invoker);
                                remembered = invoker;
                            }
                            ChatUiSupport.showForcedUpdate(versionState, (ClickAction) ((ClickSource) remembered), readerState3, 8);
                            readerState3.endReplaceGroup(false);
                            // Returning early here keeps the placeholder group below from also
                            // being emitted.
                            return unit;
                        }
                    }
                    readerState3.startReplaceGroup(-262248090);
                    Placeholder.show(0, readerState3);
                    readerState3.endReplaceGroup(false);
                } else {
                    readerState3.skipToGroupEnd();
                }
                return unit;
        }
    }
}

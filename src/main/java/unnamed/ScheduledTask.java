package unnamed;

/**
 * A back-press callback whose behavior is chosen by state.d. Only b does anything: case 0 invokes
 * c on a p20, case 1 drives a FragmentManager, case 2 calls c on a u72, and any other value
 * invokes a ba with the state itself. The a, c and d methods act on no case. setActive records its
 * own flag and passes f a value that is true only when both the flag and state.b are true.
 */
public final class ScheduledTask extends OnBackPressedCallback {
    public boolean active;
    public final BackCallbackState state;

    /**
     * The superclass starts from state.b, while active starts as true.
     */
    public ScheduledTask(BackCallbackState state, yc2 owner) {
        super(owner, state.b);
        this.state = state;
        this.active = true;
    }

    public final void setActive(boolean active) {
        this.active = active;
        f(active && this.state.b);
    }

    @Override
    public final void a() {
        switch (this.state.d) {
            default:
                return;
        }
    }

    @Override
    public final void b() {
        BackCallbackState state = this.state;
        // state.e is cast according to state.d, so a mismatched pair throws ClassCastException.
        switch (state.d) {
            case 0:
                ((p20) state.e).c.invoke();
                break;
            case 1:
                FragmentManager manager = (FragmentManager) state.e;
                manager.y(true);
                if (manager.h.b) {
                    manager.N();
                } else {
                    manager.g.b().a();
                }
                break;
            case 2:
                ((u72) state.e).c();
                break;
            default:
                ((ba) state.e).invoke(state);
                break;
        }
    }

    @Override
    public final void c(BackEventCompat event) {
        new xl(event);
        switch (this.state.d) {
            default:
                return;
        }
    }

    @Override
    public final void d(BackEventCompat event) {
        // Unlike c, d rejects a null event with a NullPointerException before building the xl.
        event.getClass();
        new xl(event);
        switch (this.state.d) {
            default:
                return;
        }
    }
}

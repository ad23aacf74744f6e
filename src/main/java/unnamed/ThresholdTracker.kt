package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/**
 * Tracks a size for the current state and emits it through stateFlow only when it changes. Each
 * state type has its own size, and any other state uses fallbackSize.
 */
class ThresholdTracker(
    var fallbackSize: Float,
    var typeoneSize: Float,
    var typetwoSize: Float,
    var typethreeSize: Float
) {

    private val stateFlow = le(
        im0(fallbackSize),
        jv.u
    )

    private var state: sg1? =
        null

    private var lastState: sg1? =
        null

    suspend fun applyState(
        state: sg1
    ) {

        val newSize = when (state) {

            is PressInteraction.Press ->
                typeoneSize

            is qa1 ->
                typetwoSize

            is c01 ->
                typethreeSize

            else ->
                fallbackSize
        }

        // Stored before emitting so that refresh() recomputes from this state even if the emission
        // below throws.
        this.state = state

        try {

            if (
                !im0.b(
                    (stateFlow.e.getValue() as im0).a,
                    newSize
                )
            ) {

                rp0.a(
                    stateFlow,
                    newSize,
                    lastState,
                    state
                )
            }

        } finally {

            // Advanced even when the emission fails or is cancelled, so the next call always
            // receives this state as the previous one.
            lastState = state
        }
    }

    suspend fun refresh() {

        val newSize = when (state) {

            is PressInteraction.Press ->
                typeoneSize

            is qa1 ->
                typetwoSize

            is c01 ->
                typethreeSize

            else ->
                fallbackSize
        }

        // An unchanged size returns early and leaves lastState as it was.
        if (
            im0.b(
                (stateFlow.e.getValue() as im0).a,
                newSize
            )
        ) {
            return
        }

        try {

            stateFlow.e(
                im0(newSize)
            )

        } finally {

            lastState = state
        }
    }
}

/*
 * Animates a Dp size toward a target picked from the latest Compose interaction. Press gives
 * typeoneSize, HoverInteraction.Enter gives typetwoSize, FocusInteraction.Focus gives
 * typethreeSize, and anything else, such as a PressInteraction.Release, gives fallbackSize.
 * applyState stores the interaction and, when the current value differs, hands the animation to
 * ElevationAnimations along with the previous and new interaction. refresh recomputes the target
 * from the stored interaction, which matters after the size vars change, and passes it to
 * stateFlow.e instead.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

class ThresholdTracker(
    var fallbackSize: Float,
    var typeoneSize: Float,
    var typetwoSize: Float,
    var typethreeSize: Float
) {

    private val stateFlow = Animatable(
        Dp(fallbackSize),
        jv.u
    )

    private var state: Interaction? =
        null

    private var lastState: Interaction? =
        null

    suspend fun applyState(
        state: Interaction
    ) {

        val newSize = when (state) {

            is PressInteraction.Press ->
                typeoneSize

            is HoverInteraction.Enter ->
                typetwoSize

            is FocusInteraction.Focus ->
                typethreeSize

            else ->
                fallbackSize
        }

        this.state = state

        try {

            if (
                !Dp.areEqual(
                    (stateFlow.e.getValue() as Dp).value,
                    newSize
                )
            ) {

                ElevationAnimations.animateElevation(
                    stateFlow,
                    newSize,
                    lastState,
                    state
                )
            }

        } finally {

            // Set in finally so that the next animation sees this interaction as the previous one,
            // even if this call is cancelled mid-animation.
            lastState = state
        }
    }

    suspend fun refresh() {

        val newSize = when (state) {

            is PressInteraction.Press ->
                typeoneSize

            is HoverInteraction.Enter ->
                typetwoSize

            is FocusInteraction.Focus ->
                typethreeSize

            else ->
                fallbackSize
        }

        if (
            Dp.areEqual(
                (stateFlow.e.getValue() as Dp).value,
                newSize
            )
        ) {
            return
        }

        try {

            stateFlow.e(
                Dp(newSize)
            )

        } finally {

            lastState = state
        }
    }
}

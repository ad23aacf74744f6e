/*
 * Slides a controller toward a target value. runStart hands a start block to a scoped coroutine
 * helper. runSlide cancels any running animation, resets the offset and frame time, and records
 * the target. It starts a new animation only when the target matches neither the current nor the
 * previous target value.
 */
package unnamed

class SliderAnimationTask(
    private val controller: SliderController,
    private val target: Any,
    private val animator: SlideAnimator
) {

    suspend fun runStart() {
        val block = SlideStartBlock(controller, target, animator)
        CoroutineUtils.runScoped(block)
    }

    suspend fun runSlide() {
        controller.cancelAnimation()
        val targetState = controller.targetValue
        controller.lastFrameTime = Long.MIN_VALUE
        controller.setOffset(0.0f)
        // If the target equals the current value, the marker is -4 even when it also equals the
        // previous target. If it equals only the previous target, the marker is -5. Otherwise it
        // is -3, the only case that calls runAnimation.
        val f = when (target) {
            controller.currentValue.value -> -4.0f
            targetState.value -> -5.0f
            else -> -3.0f
        }
        animator.setTarget(target)
        animator.setTime(0L)
        targetState.value = target
        controller.setOffset(0.0f)
        controller.notifyValueChanged(target)
        animator.setMarker(f)
        if (f == -3.0f) {
            controller.runAnimation()
        }
        animator.end()
    }
}

/*
 * Runs one of three coroutine tasks on target, picked by kind. With 0 it loads countries into an
 * Account2 state, with 1 it loops forever on a Session's refresher to update its Magnifier, and
 * with any other value it invokes a PointerJob with its handler as receiver. target is cast
 * without a check, so kind must match its type.
 */
package unnamed

import android.widget.Magnifier
import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.flow.update

class SyncLambda(private val target: Any?, private val kind: Byte) {

    suspend fun run() { when (kind.toInt()) {

        0 -> { val viewModel = target as Account2; val state = viewModel.state; val source = viewModel.repository; val paises = source.fetchPaises()
        // An empty list leaves country unchanged, and a non-null refreshCountries result below
        // then replaces it.
        if (paises.isNotEmpty()) state.update { it.copy(country = paises) }
        val refreshed = viewModel.social.refreshCountries(source, paises); if (refreshed != null) state.update { it.copy(country = refreshed) } }

        1 -> { val titulares = target as Session
            // espera cada señal y actualiza el Magnifier en el siguiente frame
            while (true) {
                titulares.refresher?.receive()
                if (titulares.magnifierHolder != null) {
                    withFrameMillis { }
                    titulares.magnifierHolder?.let { (it.value as Magnifier).update() }
                }
            }
        }
        else -> { val holder = target as PointerJob
            with(holder.handler) { holder.invoke() } }
    } }

}

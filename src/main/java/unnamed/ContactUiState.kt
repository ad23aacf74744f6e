package unnamed

import com.pelbetia.websocialnative.datos.modelo.CategoriaContacto
import com.pelbetia.websocialnative.datos.modelo.HiloTicket

/** The contact screen's three steps, in the order the screen switches on: new ticket, list, thread. */
enum class TicketMode { NUEVO, LISTA, HILO }

/** TicketMode under the name the screens use. */
object ContactMode {
    @JvmField val NUEVO = TicketMode.NUEVO
    @JvmField val LISTA = TicketMode.LISTA
    @JvmField val HILO = TicketMode.HILO
}

/** One row of the ticket list; a ticket found again through a saved token has no status. */
data class TicketListItem(@JvmField val ref: String, @JvmField val subject: String, @JvmField val status: String?)
typealias TicketItem = TicketListItem

/**
 * The contact screen's state: the form (category, subject, email, message), the ticket list with its
 * paging, the open thread with the reply box, and the error, field errors and notice shown.
 */
data class ContactUiState(
    @JvmField val anonymous: Boolean,
    @JvmField val mode: TicketMode,
    @JvmField val categories: List<CategoriaContacto>,
    @JvmField val tickets: List<TicketListItem>,
    @JvmField val loading: Boolean,
    @JvmField val hasMore: Boolean,
    @JvmField val email: String?,
    @JvmField val categoryCode: String?,
    @JvmField val subject: String,
    @JvmField val message: String,
    @JvmField val thread: HiloTicket?,
    @JvmField val threadLoading: Boolean,
    @JvmField val reply: String,
    @JvmField val sending: Boolean,
    @JvmField val error: String?,
    @JvmField val errors: Map<String, String>,
    @JvmField val notice: String?,
) {
    /** The names the screens read: step = mode, ticketsLoading and retrying = loading. */
    @JvmField val step = mode
    @JvmField val ticketsLoading = loading
    @JvmField val retrying = loading

    companion object {
        /** The state's stability flag the screens pass on. */
        const val FLAGS = 0
        /**
         * copy$default: a set bit i of mask keeps field i (0 anonymous ... 16 notice) of the state,
         * a clear one takes the argument. anonymous is never replaced.
         */
        @JvmStatic
        fun copy(s: ContactUiState, mode: TicketMode?, categories: List<CategoriaContacto>?, tickets: List<TicketListItem>?,
                 loading: Boolean, hasMore: Boolean, email: String?, categoryCode: String?, subject: String?, message: String?,
                 thread: HiloTicket?, threadLoading: Boolean, reply: String?, sending: Boolean, error: String?,
                 errors: Map<String, String>?, notice: String?, mask: Int): ContactUiState {
            fun keep(i: Int) = mask and (1 shl i) != 0
            return ContactUiState(s.anonymous, if (keep(1)) s.mode else mode!!, if (keep(2)) s.categories else categories!!,
                if (keep(3)) s.tickets else tickets!!, if (keep(4)) s.loading else loading, if (keep(5)) s.hasMore else hasMore,
                if (keep(6)) s.email else email, if (keep(7)) s.categoryCode else categoryCode, if (keep(8)) s.subject else subject!!,
                if (keep(9)) s.message else message!!, if (keep(10)) s.thread else thread,
                if (keep(11)) s.threadLoading else threadLoading, if (keep(12)) s.reply else reply!!,
                if (keep(13)) s.sending else sending, if (keep(14)) s.error else error, if (keep(15)) s.errors else errors!!,
                if (keep(16)) s.notice else notice)
        }

        /** copy under its other name. */
        @JvmField val copyWith = Companion::copy
    }
}
typealias TicketListState = ContactUiState
typealias TicketListViewModel = TicketViewModel

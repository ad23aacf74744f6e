/*
 * Backs the contact and ticket screens. A single ContactUiState in state moves between three
 * modes: NUEVO for the new-ticket form, LISTA for the ticket list and HILO for one open thread.
 * Each change swaps in a copy with compareAndSet and retries if another write won, and the bit
 * mask passed to ContactUiState.copy tells which arguments apply. Loading, sending and paging run
 * as coroutines on the view model scope once the state has been marked, and two client ids are
 * kept across repeated sends and replies.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import com.pelbetia.websocialnative.datos.modelo.HiloTicket;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Objects;

public final class TicketViewModel extends ViewModel {

    public final TicketRepository repository;

    /**
     * The client id for the new-ticket form; it is kept across enviar calls and cleared by
     * updateState whenever the form is edited.
     */
    public String sendClientId;
    /**
     * The client id for replies; it is cleared only when a ticket is opened, so editing the reply
     * text keeps it.
     */
    public String replyClientId;
    public Long nextPage;
    public final State state;
    public final StateFlow visibleTickets;

    public TicketViewModel(TicketRepository repository, boolean anonymous, String initialEmail) {
        repository.getClass();

        this.repository = repository;
        // Anonymous visitors start on a new ticket (NUEVO); signed-in users start on the ticket
        // list (LISTA).
        state = ErrorMapper.createState(new ContactUiState(
                anonymous,
                anonymous ? TicketMode.NUEVO : TicketMode.LISTA,
                NoSelection.INSTANCE, NoSelection.INSTANCE, false, false,
                initialEmail, "", "", "",
                null, false, "", false,
                null, EmptyItems.INSTANCE, null));
        visibleTickets = FlowUtils.asStateFlow(state);

        // The initial load is launched before refresh, which for a signed-in user marks the state
        // and launches a second load.
        CoroutineStarter.launch(
                ViewModelScopes.viewModelScope(this),
                null,
                new TicketLoadLambda(this, null, (byte) 0),
                3);
        refresh();
    }

    public static String formatError(Exception e) {
        String str = ErrorMapper.message(e);
        // Only an ApiException can carry a retry delay; without one, the plain message is
        // returned.
        ApiException apiEx = e instanceof ApiException ? (ApiException) e : null;
        Long l = apiEx != null ? apiEx.retryAfterSeconds : null;
        if (l == null) {
            return str;
        }
        long longValue = l;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(" Vuelve a intentarlo en ");
        // Waits under a minute are shown in seconds, waits under an hour in minutes rounded up,
        // and longer waits in hours rounded up. For example, 45 gives "45 segundos", 61 gives (61
        // + 59) / 60 = "2 minutos", and 3601 gives "2 horas".
        sb.append(longValue < 60 ? longValue + " segundos" : longValue < 60 * 60 ? String.valueOf((longValue + 59) / 60L) + " minutos" : String.valueOf((longValue + 3599) / 3600L) + " horas");
        sb.append(".");
        return sb.toString();
    }

    // Abrir una conversación: conserva el hilo ya cargado solo si es el de esa referencia.
    public final void selectTicket(String ref) {
        State state;
        Object current;
        ContactUiState contactUiState;
        HiloTicket ticket;
        // getClass() makes a null ref fail before any state changes.
        ref.getClass();
        // Drops the reply's client id, so a reply to the newly opened ticket gets a fresh one.
        this.replyClientId = null;
        do {
            state = this.state;
            current = state.getValue();
            contactUiState = (ContactUiState) current;
            HiloTicket hiloTicket = contactUiState.thread;
            ticket = null;
            // The match is recomputed on each retry, because a lost compareAndSet means the
            // current thread may have changed.
            if (hiloTicket != null && Objects.equals(hiloTicket.getTicket().getRef(), ref)) {
                ticket = hiloTicket;
            }
        } while (!state.compareAndSet(current, ContactUiState.copy(
                contactUiState, TicketMode.HILO, null, null, false, false,
                null, null, null, null, ticket, true, "", false, null, EmptyItems.INSTANCE, null, 9213)));
        // The task gets the ref and starts only after the state already shows HILO.
        CoroutineStarter.launch(
                ViewModelScopes.viewModelScope(this),
                null,
                new TicketSelectLambda(this, ref, null, (byte) 16),
                3);
    }

    // Volver atrás. Devuelve si ha consumido el gesto.
    public final boolean goBack() {
        Object current;
        State state = this.state;
        ContactUiState value = (ContactUiState) state.getValue();
        // The list counts as showable unless it is both empty and still loading; an empty list
        // with loading false still counts.
        boolean showList = !value.tickets.isEmpty() || !value.loading;
        // The decision rests on the snapshot in value, which is read once; the loops below retry
        // only the write. From HILO the screen goes to LISTA when the list is showable, and to
        // NUEVO otherwise.
        if (value.mode == TicketMode.HILO && showList) {
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, ContactUiState.copy((ContactUiState) current, TicketMode.LISTA, null, null, false, false, null, null, null, null, null, false, null, false, null, null, null, 113661)));
            return true;
        }
        if (value.mode == TicketMode.HILO) {
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, ContactUiState.copy((ContactUiState) current, TicketMode.NUEVO, null, null, false, false, null, null, null, null, null, false, null, false, null, null, null, 113661)));
            return true;
        }
        // From NUEVO the screen goes to LISTA when not loading, or when loading with tickets
        // already present. An empty list that is still loading, and LISTA itself, leave the
        // gesture unconsumed.
        if (value.mode != TicketMode.NUEVO || value.loading) {
            if (value.mode != TicketMode.NUEVO || value.tickets.isEmpty()) {
                return false;
            }
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, ContactUiState.copy((ContactUiState) current, TicketMode.LISTA, null, null, false, false, null, null, null, null, null, false, null, false, null, EmptyItems.INSTANCE, null, 81917)));
            return true;
        }
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, ContactUiState.copy((ContactUiState) current, TicketMode.LISTA, null, null, false, false, null, null, null, null, null, false, null, false, null, EmptyItems.INSTANCE, null, 81917)));
        return true;
    }

    // Con la bandera del estado activa se listan los tokens guardados; si no, se marca
    // la carga y se descarga en segundo plano.
    public final void refresh() {
        Object current;
        State state = this.state;
        // An anonymous visitor has no account to list from: the saved tokens fill the list.
        if (((ContactUiState) state.getValue()).anonymous) {
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, ContactUiState.copy((ContactUiState) current, null, null, readSavedTokens(), false, false, null, null, null, null, null, false, null, false, null, null, null, 131063)));
        } else {
            do {
                // The state is marked with the same flag and mask that cargarMas sets before its
                // page load, and only then is the load task launched.
                current = state.getValue();
            } while (!state.compareAndSet(current, ContactUiState.copy((ContactUiState) current, null, null, null, true, false, null, null, null, null, null, false, null, false, null, null, null, 131055)));
            CoroutineStarter.launch(
                    ViewModelScopes.viewModelScope(this),
                    null,
                    new TicketLoadLambda(this, null, (byte) 1),
                    3);
        }
    }

    /**
     * The function may run more than once if another write wins the swap, so it must not have side
     * effects. It also clears sendClientId.
     */
    public final void updateState(Function1 function1) {
        State state;
        Object current;
        this.sendClientId = null;
        do {
            state = this.state;
            current = state.getValue();
        } while (!state.compareAndSet(current, ContactUiState.copy((ContactUiState) function1.invoke((ContactUiState) current), null, null, null, false, false, null, null, null, null, null, false, null, false, null, EmptyItems.INSTANCE, null, 81919)));
    }

    public final MutableStateFlow<ContactUiState> getUiState() {
        // The cast exposes the same state object as writable.
        return (MutableStateFlow) state;
    }

    public final TicketRepository getTicketRepository() {
        return repository;
    }

    // The cursor of the list's next page; null when there is none.
    public final Long getNextPage() {
        return nextPage;
    }

    public final void setNextPage(Long page) {
        nextPage = page;
    }

    // The form and the reply box: each edit replaces one field (a clear mask bit) and clears the errors.
    public final void categoria(String code) {
        updateState(s -> ContactUiState.copy((ContactUiState) s, null, null, null, false, false, null, code, null, null, null, false, null, false, null, null, null, 130943));
    }

    public final void asunto(String subject) {
        updateState(s -> ContactUiState.copy((ContactUiState) s, null, null, null, false, false, null, null, subject, null, null, false, null, false, null, null, null, 130815));
    }

    public final void correo(String email) {
        updateState(s -> ContactUiState.copy((ContactUiState) s, null, null, null, false, false, email, null, null, null, null, false, null, false, null, null, null, 131007));
    }

    public final void mensaje(String message) {
        updateState(s -> ContactUiState.copy((ContactUiState) s, null, null, null, false, false, null, null, null, message, null, false, null, false, null, null, null, 130559));
    }

    public final void respuesta(String reply) {
        updateState(s -> ContactUiState.copy((ContactUiState) s, null, null, null, false, false, null, null, null, null, null, false, reply, false, null, null, null, 126975));
    }

    // Sends the form; the client id is kept until the form changes, so a repeated send is not done twice.
    public final void enviar() {
        Object value;
        ContactUiState contactUiState = (ContactUiState) state.getValue();
        // A send already in progress makes a second tap do nothing.
        if (contactUiState.sending) {
            return;
        }
        if (sendClientId == null) {
            // The id survives a failed send and its retry; only a form edit, through updateState,
            // drops it.
            sendClientId = IdGenerator.newId();
        }
        // Sending is marked before the task is launched, so the guard above rejects further calls
        // until the flag is cleared.
        while (!state.compareAndSet(value = state.getValue(), ContactUiState.copy((ContactUiState) value, null, null, null, false, false, null, null, null, null, null, false, null, true, null, EmptyItems.INSTANCE, null, 73727))) {}
        // The task receives the snapshot read before the sending flag was set, which is the form
        // as submitted.
        CoroutineStarter.launch(ViewModelScopes.viewModelScope(this), null, new MessageTask(this, contactUiState, sendClientId, null, (byte) 4), 3);
    }

    // Sends the reply to the open thread.
    public final void responder() {
        Object value;
        ContactUiState contactUiState = (ContactUiState) state.getValue();
        HiloTicket thread = contactUiState.thread;
        // Without an open thread there is nothing to reply to, and a send already in progress also
        // blocks the reply.
        if (thread == null || contactUiState.sending) {
            return;
        }
        if (replyClientId == null) {
            replyClientId = IdGenerator.newId();
        }
        while (!state.compareAndSet(value = state.getValue(), ContactUiState.copy((ContactUiState) value, null, null, null, false, false, null, null, null, null, null, false, null, true, null, EmptyItems.INSTANCE, null, 73727))) {}
        // The reply goes to the ref of the thread in the snapshot, not to whichever thread is open
        // when the task runs.
        CoroutineStarter.launch(ViewModelScopes.viewModelScope(this), null, new TicketReplyTask(this, thread.getTicket().getRef(), contactUiState, replyClientId, null, (byte) 3), 3);
    }

    // "Nueva consulta": back to the form.
    public final void nueva() {
        Object value;
        // Uses the same copy and mask as goBack's NUEVO-to-LISTA step, but with NUEVO as the mode.
        while (!state.compareAndSet(value = state.getValue(), ContactUiState.copy((ContactUiState) value, TicketMode.NUEVO, null, null, false, false, null, null, null, null, null, false, null, false, null, EmptyItems.INSTANCE, null, 81917))) {}
    }

    // "Ver mas": the next page, unless there is none or one is loading.
    public final void cargarMas() {
        Object value;
        // nextPage is read once, so the page that was checked is the page passed to the task.
        Long page = nextPage;
        if (page == null || ((ContactUiState) state.getValue()).loading) {
            return;
        }
        while (!state.compareAndSet(value = state.getValue(), ContactUiState.copy((ContactUiState) value, null, null, null, true, false, null, null, null, null, null, false, null, false, null, null, null, 131055))) {}
        CoroutineStarter.launch(ViewModelScopes.viewModelScope(this), null, (kotlin.jvm.functions.Function2) new TicketSyncLambda(this, page, null, (byte) 2), 3);
    }

    public final ArrayList readSavedTokens() {
        ArrayList<TokenEntry> arrayList;
        TokenStore tokenStore = this.repository.store;
        // The keys and their stored values are read while holding the store's lock.
        synchronized (tokenStore) {
            ArrayList<TokenEntry> arrayList2 = new ArrayList<>();
            for (Object key : tokenStore.keys()) {
                String ref = (String) key;
                TokenEntry tokenEntry = null;
                String string = ((SharedPrefs) tokenStore.prefs).getString("token_" + ref, null);
                // A ref with no token_ entry is left out, and a missing asunto_ entry becomes an
                // empty subject.
                if (string != null) {
                    String string2 = ((SharedPrefs) tokenStore.prefs).getString("asunto_" + ref, "");
                    tokenEntry = new TokenEntry(ref, string2 == null ? "" : string2, string);
                }
                if (tokenEntry != null) {
                    arrayList2.add(tokenEntry);
                }
            }
            arrayList = arrayList2;
        }
        // The new list is presized from the entry list, and each list item keeps the ref and
        // subject but not the token.
        ArrayList arrayList3 = new ArrayList(CoroutineStarter.sizeOrDefault(arrayList, 10));
        for (TokenEntry tokenEntry : arrayList) {
            arrayList3.add(new TicketListItem(tokenEntry.ref, tokenEntry.subject, null));
        }
        return arrayList3;
    }
}

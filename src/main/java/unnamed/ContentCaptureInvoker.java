/*
 * One function-reference class backs many no-argument callbacks. The constructor stores the
 * receiver through the base class plus a kind byte, and invoke switches on that byte and casts the
 * receiver to the type that case expects. Most cases act on a view model's state flow. They read
 * the current state, and many first check a flag that blocks a second run. They then swap in a new
 * state with a compareAndSet retry loop and launch a coroutine task in the view model's scope.
 * Kinds 0, 2 and 17 return a computed value; every other kind returns the shared unit value.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import com.pelbetia.websocialnative.datos.modelo.Cuenta;
import com.pelbetia.websocialnative.datos.modelo.HiloTicket;
import com.pelbetia.websocialnative.datos.modelo.PerfilPropio;
import com.pelbetia.websocialnative.datos.modelo.Persona;
import com.pelbetia.websocialnative.datos.modelo.TicketContacto;

// Bound function references; the kind selects which receiver action runs.
public class ContentCaptureInvoker extends FunctionReference implements ClickAction {
    /**
     * Set once at construction. If the receiver does not match the type a kind casts to, invoke
     * fails with a ClassCastException.
     */
    public final byte kind;

    /**
     * The first six arguments go unchanged to the function-reference base, which holds the
     * receiver; b picks the branch taken in invoke.
     */
    public ContentCaptureInvoker(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        MultiKindHolder holder;
        byte kind = this.kind;
        // Stays null and is what kind 0 returns when the view has no content capture session.
        holder = null;
        Object unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                {
                    // On API 30 and above, content capture is enabled for the view before its
                    // session is read. The result is a holder built with kind byte 10 that wraps
                    // the session and the view, or null when there is no session.
                    View view = (View) this.receiver;
                    if (Build.VERSION.SDK_INT >= 30) {
                        ContentCaptureCompat.enableFor(view);
                    }
                    ContentCaptureSession contentCaptureSession = view.getContentCaptureSession();
                    return contentCaptureSession != null
                            ? new MultiKindHolder((byte) 10, contentCaptureSession, view, false)
                            : holder;
                }
            case 1:
                ((Runnable) this.receiver).run();
                return unit;
            case 2:
                return ((ValueProvider) this.receiver).provideValue();
            case 3:
                {
                    // deleteRecording runs before the state is changed to drop the recording, so
                    // both steps happen on every call with no guard.
                    ChatViewModel audioRecorderController = (ChatViewModel) this.receiver;
                    audioRecorderController.deleteRecording();
                    kotlinx.coroutines.flow.MutableStateFlow uiState = audioRecorderController.getUiState();
                    Object value;
                    // Retry until the state update is applied atomically
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ChatUiState) value).withoutRecording())) {}
                    return unit;
                }
            case 4:
                {
                    kotlinx.coroutines.flow.MutableStateFlow uiState = ((ChatViewModel) this.receiver).getUiState();
                    Object value;
                    // Each retry rebuilds the new state from the value just read, so an update
                    // made by another thread between the read and the compareAndSet is kept, not
                    // overwritten.
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ChatUiState) value).withoutAttachment())) {}
                    return unit;
                }
            case 5:
                {
                    // Sends either the recorded audio or the typed text, never both; a recording
                    // in the state takes priority over text. Each path is skipped while its own
                    // sending flag is set. Otherwise a fresh client id is made, the sending flag
                    // is set through the retry loop, and a SendMessageTask is launched with that
                    // id.
                    ChatViewModel audioRecorderController = (ChatViewModel) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow uiState = audioRecorderController.getUiState();
                    if (((ChatUiState) uiState.getValue()).getRecordedAudio() != null) {
                        // The recording is read again rather than reused from the null check, and
                        // is checked once more before use.
                        Recording recordedAudio = ((ChatUiState) uiState.getValue()).getRecordedAudio();
                        if (recordedAudio != null && !((ChatUiState) uiState.getValue()).getSendingAudio()) {
                            String clientId = IdGenerator.newId();
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    ((ChatUiState) value).withAudioSending())) {}
                            Coroutines.launch(ViewModelScopes.of(audioRecorderController), null,
                                    new SendMessageTask(recordedAudio, audioRecorderController, clientId, null), 3);
                        }
                    } else {
                        // Text is trimmed before the emptiness test, so input made only of
                        // whitespace sends nothing.
                        String text = Texts.trim(((ChatUiState) uiState.getValue()).getText()).toString();
                        if (text.length() != 0 && !((ChatUiState) uiState.getValue()).getSendingText()) {
                            String clientId = IdGenerator.newId();
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    ((ChatUiState) value).withTextSending())) {}
                            // The task gets the trimmed text captured here, not whatever is in the
                            // state when the task runs.
                            Coroutines.launch(ViewModelScopes.of(audioRecorderController), null,
                                    new SendMessageTask(audioRecorderController, text, clientId, null), 3);
                        }
                    }
                    return unit;
                }
            case 6:
                {
                    // Any pending stop job is cancelled and its reference cleared before the
                    // recorder is discarded and the state is marked as not recording.
                    ChatViewModel audioRecorderController = (ChatViewModel) this.receiver;
                    kotlinx.coroutines.Job stopJob = audioRecorderController.getStopJob();
                    if (stopJob != null) {
                        stopJob.cancel(null);
                    }
                    audioRecorderController.setStopJob(null);
                    audioRecorderController.getRecorder().discard();
                    kotlinx.coroutines.flow.MutableStateFlow uiState = audioRecorderController.getUiState();
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ChatUiState) value).notRecording())) {}
                    return unit;
                }
            case 7:
                ((ChatViewModel) this.receiver).stopRecording();
                return unit;
            case 8:
                {
                    // Clears the notice unconditionally; no task is launched.
                    kotlinx.coroutines.flow.MutableStateFlow uiState = ((ChatViewModel) this.receiver).getUiState();
                    Object value;
                    while (!uiState.compareAndSet(value = uiState.getValue(),
                            ((ChatUiState) value).withoutNotice())) {}
                    return unit;
                }
            case 9:
                {
                    // Does nothing unless a persona is loaded. Otherwise the state is replaced by
                    // a copy built with the arguments shown, and a PersonaTask of kind 1 is
                    // launched for the persona read before the update.
                    ProfileViewModel viewModel = (ProfileViewModel) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow state = viewModel.state;
                    Persona persona = ((PersonaState) state.getValue()).persona;
                    if (persona != null) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                PersonaState.copy((PersonaState) value, false, null, null, null, false,
                                false, true, null, null, 959))) {}
                        Coroutines.launch(ViewModelScopes.of(viewModel), null,
                                new PersonaTask(viewModel, persona, null, (byte) 1), 3);
                    }
                    return unit;
                }
            case 10:
                {
                    ProfileViewModel viewModel = (ProfileViewModel) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow state = viewModel.state;
                    Persona persona = ((PersonaState) state.getValue()).persona;
                    if (persona != null) {
                        // The new favorite value is the negation of the persona's current flag. It
                        // is computed before the state update and passed to the task, so the task
                        // gets the toggled value even if the state changes afterwards.
                        boolean favorite = !persona.getEsFavorito();
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                PersonaState.copy((PersonaState) value, false, null, null, null, false,
                                false, true, null, null, 959))) {}
                        Coroutines.launch(ViewModelScopes.of(viewModel), null,
                                new PersonaFlagTask(viewModel, persona, favorite, null, (byte) 1), 3);
                    }
                    return unit;
                }
            case 11:
                {
                    // Unlike kinds 9, 10 and 15, this runs without checking for a persona. It
                    // always updates the state and launches a ViewModelTask of kind 8.
                    ProfileViewModel viewModel = (ProfileViewModel) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow state = viewModel.state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            PersonaState.copy((PersonaState) value, false, null, null, null, false, true,
                            false, null, null, 991))) {}
                    Coroutines.launch(ViewModelScopes.of(viewModel), null, new ViewModelTask(viewModel, null, (byte) 8), 3);
                    return unit;
                }
            case 12:
                {
                    // Kinds 12, 13 and 14 only replace the profile state with a copy; none of them
                    // launches a task.
                    kotlinx.coroutines.flow.MutableStateFlow state = ((ProfileViewModel) this.receiver).state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            PersonaState.copy((PersonaState) value, false, null, null, null, true, false,
                            false, null, null, 1007))) {}
                    return unit;
                }
            case 13:
                {
                    kotlinx.coroutines.flow.MutableStateFlow state = ((ProfileViewModel) this.receiver).state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            PersonaState.copy((PersonaState) value, false, null, null, null, false, false,
                            false, null, null, 991))) {}
                    return unit;
                }
            case 14:
                {
                    kotlinx.coroutines.flow.MutableStateFlow state = ((ProfileViewModel) this.receiver).state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            PersonaState.copy((PersonaState) value, false, null, null, null, false, false,
                            false, null, null, 1007))) {}
                    return unit;
                }
            case 15:
                {
                    // Same flow as kind 9, but with a different copy mask and with PersonaTask
                    // kind 0.
                    ProfileViewModel viewModel = (ProfileViewModel) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow state = viewModel.state;
                    Persona persona = ((PersonaState) state.getValue()).persona;
                    if (persona != null) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                PersonaState.copy((PersonaState) value, false, null, null, null, false,
                                false, true, null, null, 943))) {}
                        Coroutines.launch(ViewModelScopes.of(viewModel), null,
                                new PersonaTask(viewModel, persona, null, (byte) 0), 3);
                    }
                    return unit;
                }
            case 16:
                {
                    // Applies queued focus invalidations. With no active target, every queued
                    // event node is told it is Inactive. Otherwise the target is refreshed if it
                    // was queued, listening ancestors get their state, and any listeners left over
                    // become Inactive. Both queues are emptied at the end.
                    FocusInvalidator invalidator = (FocusInvalidator) this.receiver;
                    NodeSet targetNodes = invalidator.targetNodes;
                    NodeSet eventNodes = invalidator.eventNodes;
                    FocusController focusController = invalidator.owner;
                    FocusTarget activeTarget = focusController.activeTarget();
                    FocusStateKind inactive = FocusStateKind.Inactive;
                    if (activeTarget == null) {
                        // Notify every element stored in the set's occupied slots
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        // lastGroup is metadata.length - 2; when it is negative, the scan is
                        // skipped and no node is notified.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // count is 8 while group is below lastGroup, because
                                    // ~(negative) >>> 31 is 0. On lastGroup, ~0 >>> 31 is 1,
                                    // giving 7. For example, with lastGroup 2, groups 0 and 1 scan
                                    // 8 slots each and group 2 scans 7, then the loop breaks.
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int index = 0; index < count; index++) {
                                        // The low byte of slots belongs to the current slot.
                                        // Values below 128 select the slots whose elements are
                                        // notified, and the shift moves on to the next slot's
                                        // byte.
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventListenerNode) elements[(group << 3) + index]).onFocusEvent(inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (activeTarget.attached) {
                        // The target is re-evaluated only if it was queued in targetNodes.
                        if (targetNodes.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        // The state is read after the possible invalidation, so listeners receive
                        // the updated value.
                        FocusStateKind activeState = activeTarget.getFocusState();
                        if (!activeTarget.node.attached) {
                            // The ancestor walk needs an attached node; an unattached one stops
                            // here with an IllegalStateException.
                            Checks.throwIllegalState("visitAncestors called on an unattached node");
                        }
                        ModifierNode current = activeTarget.node;
                        UiLayoutNode layoutNode = NodeUtils.requireLayoutNode(activeTarget);
                        int focusDepth = 0;
                        // Walk the ancestors and report the new state to the listening nodes
                        while (layoutNode != null) {
                            // A layout node whose head's aggregate kind set shares no bits with
                            // the mask is skipped without walking its modifier chain.
                            if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x1400) != 0) {
                                for (; current != null; current = current.parent) {
                                    int kindSet = current.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            // focusDepth counts the nodes with the 0x400 bit met
                                            // so far on the way up from the target. Listeners at
                                            // depth 0 or 1 receive the target's own state, and
                                            // deeper ones receive ActiveParent. For example, once
                                            // two such nodes have been passed, every later
                                            // listener gets ActiveParent.
                                            focusDepth++;
                                        }
                                        if (current instanceof FocusEventListenerNode && eventNodes.contains(current)) {
                                            if (focusDepth <= 1) {
                                                ((FocusEventListenerNode) current).onFocusEvent(activeState);
                                            } else {
                                                ((FocusEventListenerNode) current).onFocusEvent(FocusStateKind.ActiveParent);
                                            }
                                            // Removing a notified listener keeps it out of the
                                            // Inactive pass that follows.
                                            eventNodes.remove(current);
                                        }
                                    }
                                }
                            }
                            // Moving to the parent layout node restarts the walk at the tail of
                            // that node's chain. If the chain is null, current becomes null and
                            // that node's modifiers are skipped. The loop ends when there is no
                            // parent.
                            layoutNode = layoutNode.parentNode();
                            if (layoutNode != null) {
                                NodeChainRef nodes = layoutNode.nodes;
                                if (nodes != null) {
                                    current = (TailNode) nodes.tail;
                                    continue;
                                }
                            }
                            current = null;
                        }
                        // Nodes not reached above become inactive
                        Object[] elements = eventNodes.elements;
                        long[] metadata = eventNodes.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int index = 0; index < count; index++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventListenerNode) elements[(group << 3) + index]).onFocusEvent(inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // onInvalidated runs when focus ends with no active target or with the root
                    // inactive.
                    if (focusController.activeTarget() == null || focusController.root.getFocusState() == inactive) {
                        focusController.onInvalidated();
                    }
                    // Clearing both sets and resetting scheduled ends this pass; queued nodes are
                    // not carried over to the next invalidation.
                    targetNodes.clear();
                    eventNodes.clear();
                    invalidator.scheduled = false;
                    return unit;
                }
            case 17:
                // Returns the result of evaluating the receiver's focus target instead of unit.
                return FocusTarget.evaluate(((FocusHostNode) this.receiver).focusTarget);
            case 18:
                ((UpdateChecker) this.receiver).startDownloadOrInstall();
                return unit;
            case 19:
                {
                    // Skipped while the state is loading. Otherwise the state is replaced by a
                    // copy that includes an empty item list, and a StateTask of kind 4 is launched
                    // with the state read before that update.
                    RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow stateHolder = registrationViewModel.getStateHolder();
                    DownloadUiState downloadUiState = (DownloadUiState) stateHolder.getValue();
                    if (!downloadUiState.isLoading()) {
                        Object value;
                        while (!stateHolder.compareAndSet(value = stateHolder.getValue(),
                                DownloadUiState.copy((DownloadUiState) value, null, null, null, null, false, null, null,
                                true, null, EmptyItems.INSTANCE, null, 3199))) {}
                        Coroutines.launch(ViewModelScopes.of(registrationViewModel), null,
                                new StateTask(registrationViewModel, downloadUiState, null, (byte) 4), 3);
                    }
                    return unit;
                }
            case 20:
                {
                    // The send client id is created only when the field is null and is then kept
                    // on the view model. Later calls reuse it for as long as the field stays set.
                    // The task receives the state captured before the sending flag was applied.
                    TicketViewModel ticketViewModel = (TicketViewModel) this.receiver;
                    State state = ticketViewModel.state;
                    ContactUiState contactUiState = (ContactUiState) state.getValue();
                    if (!contactUiState.sending) {
                        String str = ticketViewModel.sendClientId;
                        if (str == null) {
                            str = IdGenerator.newId();
                            ticketViewModel.sendClientId = str;
                        }
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                ContactUiState.copy((ContactUiState) value, null, null, null, false, false, null, null,
                                null, null, null, false, null, true, null, EmptyItems.INSTANCE, null, 73727))) {}
                        Coroutines.launch(ViewModelScopes.of(ticketViewModel), null,
                                new MessageTask(ticketViewModel, contactUiState, str, null, (byte) 4), 3);
                    }
                    return unit;
                }
            case 21:
                {
                    // Needs a loaded thread whose ticket has a reference, and no send already in
                    // progress. The reply client id is created and kept the same way as the send
                    // id in kind 20, and the task receives the ticket reference and the state read
                    // before the update.
                    TicketViewModel ticketViewModel = (TicketViewModel) this.receiver;
                    State state = ticketViewModel.state;
                    ContactUiState contactUiState = (ContactUiState) state.getValue();
                    HiloTicket hiloTicket = contactUiState.thread;
                    if (hiloTicket != null) {
                        TicketContacto ticket = hiloTicket.getTicket();
                        if (ticket != null) {
                            String ref = ticket.getRef();
                            if (ref != null && !contactUiState.sending) {
                                String str = ticketViewModel.replyClientId;
                                if (str == null) {
                                    str = IdGenerator.newId();
                                    ticketViewModel.replyClientId = str;
                                }
                                Object value;
                                while (!state.compareAndSet(value = state.getValue(),
                                        ContactUiState.copy((ContactUiState) value, null, null, null, false, false, null,
                                        null, null, null, null, false, null, true, null, EmptyItems.INSTANCE, null,
                                        73727))) {}
                                Coroutines.launch(ViewModelScopes.of(ticketViewModel), null,
                                        new TicketReplyTask(ticketViewModel, ref, contactUiState, str, null, (byte) 3), 3);
                            }
                        }
                    }
                    return unit;
                }
            case 22:
                {
                    // Only resets the ticket state, with TicketMode.NUEVO and an empty item list;
                    // no task is launched.
                    State state = ((TicketViewModel) this.receiver).state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            ContactUiState.copy((ContactUiState) value, TicketMode.NUEVO, null, null, false, false, null,
                            null, null, null, null, false, null, false, null, EmptyItems.INSTANCE, null, 81917))) {}
                    return unit;
                }
            case 23:
                {
                    TicketViewModel ticketViewModel = (TicketViewModel) this.receiver;
                    State state = ticketViewModel.state;
                    // No page is loaded without a stored next-page cursor or while the list is
                    // loading. The unboxed cursor is passed to the task.
                    Long nextPage = ticketViewModel.nextPage;
                    if (nextPage != null) {
                        long longValue = nextPage;
                        // The cursor value read before the state update is what TicketSyncLambda
                        // of kind 2 receives.
                        if (!((ContactUiState) state.getValue()).retrying) {
                            Object value;
                            while (!state.compareAndSet(value = state.getValue(),
                                    ContactUiState.copy((ContactUiState) value, null, null, null, true, false, null, null,
                                    null, null, null, false, null, false, null, null, null, 131055))) {}
                            Coroutines.launch(ViewModelScopes.of(ticketViewModel), null,
                                    (kotlin.jvm.functions.Function2) new TicketSyncLambda(ticketViewModel, longValue, null, (byte) 2), 3);
                        }
                    }
                    return unit;
                }
            case 24:
                {
                    // Guarded by the deleting flag, so a repeat call while a delete is running
                    // launches nothing. AccountTask kind 0 does the work.
                    AccountSessionManager accountSessionManager = (AccountSessionManager) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow state = accountSessionManager.getState();
                    if (!((UiState) state.getValue()).getDeleting()) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                ((UiState) value).startDeleting())) {}
                        Coroutines.launch(ViewModelScopes.of(accountSessionManager), null,
                                new AccountTask(accountSessionManager, null, (byte) 0), 3);
                    }
                    return unit;
                }
            case 25:
                {
                    // The banner is reset to NINGUNO only when the banner is not busy; otherwise
                    // the state is left unchanged.
                    kotlinx.coroutines.flow.MutableStateFlow state = ((AccountSessionManager) this.receiver).getState();
                    if (!((UiState) state.getValue()).getBannerBusy()) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                ((UiState) value).withBanner(BannerType.NINGUNO))) {}
                    }
                    return unit;
                }
            case 26:
                ((UpdateChecker) this.receiver).startDownloadOrInstall();
                return unit;
            case 27:
                {
                    // Saving needs both a profile and an account in the state, and no save already
                    // in progress. The saving flag is set before AccountTask kind 1 is launched.
                    AccountSessionManager accountSessionManager = (AccountSessionManager) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow state = accountSessionManager.getState();
                    UiState uiState = (UiState) state.getValue();
                    PerfilPropio perfilPropio = uiState.getProfile();
                    if (perfilPropio != null) {
                        Cuenta cuenta = uiState.getAccount();
                        if (cuenta != null && !uiState.getSaving()) {
                            Object value;
                            while (!state.compareAndSet(value = state.getValue(),
                                    ((UiState) value).startSaving())) {}
                            Coroutines.launch(ViewModelScopes.of(accountSessionManager), null,
                                    new AccountTask(accountSessionManager, null, (byte) 1), 3);
                        }
                    }
                    return unit;
                }
            case 28:
                {
                    // Sets the AVISO banner unconditionally, unlike the guarded reset in kind 25.
                    kotlinx.coroutines.flow.MutableStateFlow state = ((AccountSessionManager) this.receiver).getState();
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            ((UiState) value).withBanner(BannerType.AVISO))) {}
                    return unit;
                }
            default:
                {
                    // Reached by every kind byte not listed above, including negative values. It
                    // is skipped while downloading; otherwise the state is copied with an empty
                    // item list, and a StateTask of kind 2 receives the state read before that
                    // update.
                    UpdateViewModel updateViewModel = (UpdateViewModel) this.receiver;
                    kotlinx.coroutines.flow.MutableStateFlow state = updateViewModel.state;
                    UpdateUiState updateUiState = (UpdateUiState) state.getValue();
                    if (!updateUiState.downloading) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                UpdateUiState.copy((UpdateUiState) value, null, false, null, null, null, true, null,
                                EmptyItems.INSTANCE, null, 1599))) {}
                        Coroutines.launch(ViewModelScopes.of(updateViewModel), null,
                                new StateTask(updateViewModel, updateUiState, null, (byte) 2), 3);
                    }
                    return unit;
                }
        }
    }
}

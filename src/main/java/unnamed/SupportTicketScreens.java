/*
 * Draws the support contact feature as composable functions. ContactScreen gets a TicketViewModel
 * whose store key depends on whether the visitor is anonymous, collects its state flow, installs a
 * back handler and passes the screen body to a lambda. renderContactForm, renderTicketList and
 * renderTicketDetail each draw one section from a ContactUiState and pass input on to view model
 * methods through references held in the composer's remembered slots. Each composable opens a
 * restart group with a fixed key, folds whether its parameters changed into a dirty mask, skips
 * its body when all of them are flagged unchanged, and on exit stores a restart block holding the
 * same arguments. statusLabel turns status codes into Spanish labels for the list rows and the
 * detail header.
 */
package unnamed;

import android.content.Context;

import com.pelbetia.websocialnative.datos.modelo.CategoriaContacto;
import com.pelbetia.websocialnative.datos.modelo.HiloTicket;
import com.pelbetia.websocialnative.datos.modelo.MensajeTicket;
import com.pelbetia.websocialnative.datos.modelo.TicketContacto;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Contact screen: new support request form, list of own requests and a request thread.
public abstract class SupportTicketScreens {

    // Ticket statuses in which the conversation is finished.
    public static final Set closedStatuses = ArrayCollections.setOf(new String[]{"resolved", "closed"});

    /**
     * Draws one message of a thread as a padded column on a rounded background: a header row with
     * author and date, a 4dp gap, then the body text. Team messages and the visitor's own messages
     * differ only in background colour and author label.
     */
    public static final void renderMessage(MensajeTicket ticket, ReaderState composer, int changed) {
        composer.startRestartGroup(-571916894);
        int dirty;
        // If the caller has not already settled bits 1-2 of changed for ticket, asks the composer
        // and sets 4 when the ticket changed or 2 when it did not. Bit 8 picks an identity
        // comparison (changedInstance) over changed.
        if ((changed & 6) == 0) {
            dirty = changed | (((changed & 8) == 0 ? composer.changed(ticket) : composer.changedInstance(ticket)) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The body runs unless the dirty bits report the ticket as unchanged (low bits equal 2),
        // in which case skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // The 14dp corner shape is passed to background, so the fill follows the rounded
            // corners, and the 12dp inner padding is applied after it.
            CornerShape shape = Shapes.rounded(14.0F);
            FillModifier fillWidth = Sizing.fillWidth;
            ComposeModifier bubbleModifier = CommonOps.padding(
                    ErrorMapper.background(fillWidth, ticket.getEsDelEquipo() ? Palette.teamBubble : Palette.ownBubble, shape), 12.0F);
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
            // The key hash, local map and materialized modifier are all read before
            // startReusableNode, because the set calls below write them into the node that is
            // created or reused.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            ComposeModifier columnModifier = ModifierMaterializer.materialize(composer, bubbleModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = NodeFactories.layoutNode;
            // On first composition a new layout node is built from the factory; on later passes
            // the existing node at this position is reused and the setters update it.
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.measurePolicy;
            ComposeSupport.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.localMap;
            ComposeSupport.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.compositeKeyHash;
            ComposeSupport.set(setKeyHash, composer, keyHashValue);
            // Called after the key hash is set, so the node has that hash in place before the
            // modifier is assigned on the next lines.
            ComposeSupport.applyKeyHash(composer);
            NodeSetter setModifier = NodeSetters.modifier;
            ComposeSupport.set(setModifier, composer, columnModifier);
            // Header row: author and date
            RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.spaceBetween, Alignments.centerVertically, composer, 54);
            // The row needs its own key hash, local map and modifier because it is a separate
            // child node inside the column.
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            ComposeModifier rowModifier = ModifierMaterializer.materialize(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeSupport.set(setMeasurePolicy, composer, rowPolicy);
            ComposeSupport.set(setLocalMap, composer, rowLocalMap);
            // Does the same work as the set-then-applyKeyHash pair used for the column, in a
            // single call.
            KeyHashes.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            ComposeSupport.set(setModifier, composer, rowModifier);
            // getEsDelEquipo selects the author label and, above, the bubble colour, so both
            // always agree for a given message.
            String author = ticket.getEsDelEquipo() ? "Equipo" : "Tu";
            LocalKey typeScale = TypeScaleLocal.current;
            TextAppearance authorStyle = ((TypeScale) composer.consume(typeScale)).labelMedium;
            TextViews.text(author, null, ThemeColors.of(composer).subtleText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    authorStyle, composer, 0, 0, 131066);
            DateTimeFormatter formatter = DateFormats.pattern;
            // The creation time is formatted by the shared DateFormats helper; with spaceBetween
            // the date sits at the right edge of the row, opposite the author.
            String createdAt = DateFormats.format(ticket.getCreadoEn());
            TextAppearance dateStyle = ((TypeScale) composer.consume(typeScale)).labelSmall;
            TextViews.text(createdAt, null, ThemeColors.of(composer).subtleText, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, dateStyle, composer, 0, 0, 131066);
            // Closes the header row node, so the spacer and body text that follow become children
            // of the column.
            composer.end(true);
            Spacers.spacer(composer, Sizing.height(EmptyModifier.INSTANCE, 4.0F));
            TextViews.text(ticket.getBody(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TypeScale) composer.consume(typeScale)).bodyMedium, composer, 0, 0, 131070);
            // Closes the column node opened for the bubble.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup gives back a scope only when the group can be recomposed alone; the
        // stored block calls this renderer again with the same ticket and changed mask.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ItemRestart(ticket, changed, (byte) 4);
        }
    }

    /**
     * Draws one tappable entry of the ticket list: subject on top, then a smaller line with the
     * reference and status label. The whole row is at least 44dp tall, padded 12dp top and bottom,
     * and passes taps to onClick.
     */
    public static final void renderTicketRow(TicketListItem item, ClickAction onClick, ReaderState composer, int changed) {
        composer.startRestartGroup(1211043804);
        // This mask is always computed from the composer and never taken from changed. Item sets 4
        // or 2 and onClick sets 32 or 16, so 18 in the 0x13 mask means both are unchanged and the
        // body is skipped.
        int dirty = changed | (composer.changed(item) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // clickable wraps the sized modifier before the vertical padding is added, so the
            // padding area is part of the tap target.
            ComposeModifier rowModifier = CommonOps.paddingAxes(
                    CoroutineUtils.clickable(Sizing.minHeight(Sizing.fillWidth, 44.0F, 0.0F, 2), false, null, null, onClick, 15),
                    0.0F, 12.0F, 1);
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            ComposeModifier columnModifier = ModifierMaterializer.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            ComposeSupport.set(NodeSetters.measurePolicy, composer, columnPolicy);
            ComposeSupport.set(NodeSetters.localMap, composer, localMap);
            Integer keyHashValue = keyHash;
            ComposeSupport.set(NodeSetters.compositeKeyHash, composer, keyHashValue);
            ComposeSupport.applyKeyHash(composer);
            ComposeSupport.set(NodeSetters.modifier, composer, columnModifier);
            String subject = item.subject;
            LocalKey typeScale = TypeScaleLocal.current;
            TextViews.text(subject, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TypeScale) composer.consume(typeScale)).bodyLarge, composer, 0, 0, 131070);
            String ref = item.ref;
            String status = item.status;
            // listOfNotNull drops a missing reference or status before joining. Ref "R-7" with
            // status "open" gives "R-7 · Recibido"; a null status gives just "R-7". statusLabel is
            // only called when status is non-null.
            String details = TextJoins.joinToString(
                    ArrayCollections.listOfNotNull(new String[]{ref, status != null ? statusLabel(status) : null}), " \u00b7 ",
                    null, null, null, 62);
            TextAppearance detailsStyle = ((TypeScale) composer.consume(typeScale)).bodySmall;
            TextViews.text(details, null, ThemeColors.of(composer).subtleText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    detailsStyle, composer, 0, 0, 131066);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures both item and onClick, so a recomposition of this row
            // alone reuses the same click action.
            scope.block = new PairRestart((byte) 21, changed, item, onClick);
        }
    }

    /**
     * Draws the new request form: intro text, category picker, subject, e-mail field only for
     * anonymous visitors, message, the send button and, when applicable, a link to the visitor's
     * requests. Each input passes edits to a view model setter by method reference.
     */
    public static final void renderContactForm(ContactUiState state, TicketViewModel viewModel, ReaderState composer, int changed) {
        composer.startRestartGroup(90392363);
        int stateDirty;
        if ((changed & 6) == 0) {
            stateDirty = changed | (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2);
        } else {
            stateDirty = changed;
        }
        // Bits 0x30 hold the view model's status. If the caller left them clear, 32 means changed
        // and 16 means unchanged, and bit 0x40 again selects an identity comparison.
        int dirty = (changed & 0x30) == 0
                ? stateDirty | (((changed & 0x40) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 32 : 16)
                : stateDirty;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            TextAppearance introStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).bodyLarge;
            TextViews.text("Cuentanos que te pasa y el equipo te respondera.", null, ThemeColors.of(composer).subtleText, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, introStyle, composer, 6, 0, 131066);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
            List<CategoriaContacto> categories = state.categories;
            boolean anonymous = state.anonymous;
            Map errors = state.errors;
            boolean sending = state.sending;
            // Label of the currently selected category
            CategoriaContacto selectedCategory = null;
            // Finds the first category whose code equals state.categoryCode. If none matches, for
            // example because no code is chosen yet, selectedCategory stays null.
            for (CategoriaContacto candidate : categories) {
                if (CommonOps.areEqual(candidate.getCode(), state.categoryCode)) {
                    selectedCategory = candidate;
                    break;
                }
            }
            String label = null;
            if (selectedCategory != null) {
                label = selectedCategory.getLabel();
            }
            // A missing match or a null label both give an empty string, so the picker always gets
            // a non-null display value.
            String selectedLabel = label == null ? "" : label;
            List<CategoriaContacto> allCategories = state.categories;
            // The list is sized from the category list, and each entry keeps code and label in the
            // same order as state.categories.
            ArrayList<CategoryOption> options = new ArrayList<>(CoroutineStarter.collectionSize(allCategories, 10));
            for (CategoriaContacto category : allCategories) {
                String code = category.getCode();
                String categoryLabel = category.getLabel();
                options.add(new CategoryOption(code, categoryLabel));
            }
            int viewModelBits = dirty & 0x70;
            // Equals 1 when the view model was flagged changed (bits 0x70 equal 32), or when
            // identity checking is requested and the instance differs. Otherwise 0, and the
            // remembered reference is kept.
            int categoryChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
            Object onCategory = composer.rememberedValue();
            EmptyMarker empty = Remembered.EMPTY;
            // A new reference is also built when the slot still holds Remembered.EMPTY, which is
            // the case on the first composition.
            if (categoryChanged != 0 || onCategory == empty) {
                MethodReference1 reference = new MethodReference1(1, viewModel, TicketViewModel.class, "categoria",
                        "categoria(Ljava/lang/String;)V", 0, (byte) 17);
                composer.updateRememberedValue(reference);
                onCategory = reference;
            }
            TextChangeAction categoryAction = (TextChangeAction) onCategory;
            // Validation messages are looked up in state.errors by field key ("category",
            // "subject", "email", "body"). A missing key gives null, which the field receives as
            // no error.
            String categoryError = (String) errors.get("category");
            // Every input and the primary button are driven by state.sending, so the form cannot
            // be edited while a submission is in flight.
            boolean enabled = !sending;
            DateFieldComponents.SuggestionTextField("Motivo", selectedLabel, options, categoryAction, enabled, categoryError, composer, 6, 32);
            Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
            String subject = state.subject;
            int subjectChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
            Object onSubject = composer.rememberedValue();
            if (subjectChanged != 0 || onSubject == empty) {
                MethodReference1 reference = new MethodReference1(1, viewModel, TicketViewModel.class, "asunto",
                        "asunto(Ljava/lang/String;)V", 0, (byte) 18);
                composer.updateRememberedValue(reference);
                onSubject = reference;
            }
            DateFieldComponents.CountedTextField(subject, (TextChangeAction) onSubject, "Asunto", null, (String) errors.get("subject"),
                    null, 0, 0, enabled, 0, 0, 120, false, composer, 384, 48, 5864);
            Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
            // Only anonymous visitors are asked for an address. The note under the field says a
            // confirmation mail will be sent.
            if (anonymous) {
                composer.startReplaceGroup(-64659609);
                String email = state.email;
                int emailChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onEmail = composer.rememberedValue();
                if (emailChanged != 0 || onEmail == empty) {
                    onEmail = new MethodReference1(1, viewModel, TicketViewModel.class, "correo", "correo(Ljava/lang/String;)V",
                            0, (byte) 19);
                    composer.updateRememberedValue(onEmail);
                }
                String emailError = (String) errors.get("email");
                DateFieldComponents.CountedTextField(email, (TextChangeAction) onEmail, "Tu correo", null, emailError,
                        "Te enviaremos un correo para confirmar que es tuyo.", 6, 0, enabled, 0, 0, null, false, composer,
                        1769856, 0, 7816);
                Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
                composer.end(false);
            } else {
                // The signed-in branch opens and closes an empty group with its own key, so each
                // side of the if has a group of its own.
                composer.startReplaceGroup(-64152201);
                composer.end(false);
            }
            String message = state.message;
            int messageChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
            Object onMessage = composer.rememberedValue();
            if (messageChanged != 0 || onMessage == empty) {
                onMessage = new MethodReference1(1, viewModel, TicketViewModel.class, "mensaje", "mensaje(Ljava/lang/String;)V",
                        0, (byte) 20);
                composer.updateRememberedValue(onMessage);
            }
            DateFieldComponents.CountedTextField(message, (TextChangeAction) onMessage, "Mensaje", null, (String) errors.get("body"),
                    null, 0, 0, enabled, 6, 0, 4000, false, composer, 805306752, 48, 5352);
            Spacers.spacer(composer, Sizing.height(modifier, 24.0F));
            int sendChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
            Object onSend = composer.rememberedValue();
            if (sendChanged != 0 || onSend == empty) {
                // Unlike the setters, enviar takes no argument, so it is wrapped as a
                // zero-argument reference and cast to a click action.
                onSend = new MethodReference0(0, viewModel, TicketViewModel.class, "enviar", "enviar()V", 0, (byte) 20);
                composer.updateRememberedValue(onSend);
            }
            // state.sending is passed to the button here as well as being used to disable the
            // inputs.
            Buttons.primary("Enviar", (ClickAction) onSend, null, false, state.sending, composer, 6, 28);
            // The button to the request list appears only for anonymous visitors who already have
            // at least one request in state.tickets. Otherwise an empty group fills the slot.
            if (!state.tickets.isEmpty() && anonymous) {
                composer.startReplaceGroup(-63703600);
                Spacers.spacer(composer, Sizing.height(modifier, 8.0F));
                int listChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onList = composer.rememberedValue();
                if (listChanged != 0 || onList == empty) {
                    onList = new OpenListAction(viewModel, (byte) 12);
                    composer.updateRememberedValue(onList);
                }
                Buttons.secondary("Mis consultas", (ClickAction) onList, null, null, false, false, composer, 6, 60);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-63543113);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block closes over both state and viewModel so this section can recompose alone.
            scope.block = new ContactSectionRestart(state, viewModel, changed, (byte) 4);
        }
    }

    /**
     * Draws one request thread: subject, reference and status, an optional notice, then either a
     * verification message or the messages followed by a reply box or a note that replying is not
     * possible.
     */
    public static final void renderTicketDetail(ContactUiState state, TicketViewModel viewModel, ReaderState composer, int changed) {
        composer.startRestartGroup(892042265);
        int stateDirty;
        if ((changed & 6) == 0) {
            stateDirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            stateDirty = changed;
        }
        int dirty = (changed & 0x30) == 0
                ? stateDirty | (((changed & 0x40) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 32 : 16)
                : stateDirty;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            HiloTicket thread = state.thread;
            boolean threadLoading = state.threadLoading;
            // With no thread loaded yet, the section shows only a spinner while threadLoading is
            // set, and nothing otherwise.
            if (thread == null) {
                composer.startReplaceGroup(1868558038);
                if (threadLoading) {
                    composer.startReplaceGroup(-1740838188);
                    ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                } else {
                    composer.startReplaceGroup(1868616969);
                }
                composer.end(false);
                composer.end(false);
                // This early return skips the shared closing code at the end. It must therefore
                // close both replace groups and the restart group itself, and register its own
                // restart block, or the composer's groups would not balance.
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ContactSectionRestart(state, viewModel, changed, (byte) 1);
                }
                return;
            }
            composer.startReplaceGroup(1868637801);
            composer.end(false);
            // Past this point thread is non-null, so getTicket is used directly for subject,
            // reference and status.
            String subject = thread.getTicket().getSubject();
            LocalKey typeScale = TypeScaleLocal.current;
            TextViews.text(subject, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TypeScale) composer.consume(typeScale)).titleMedium, composer, 0, 0, 131070);
            // Builds for example "R-12 · En revision" from reference "R-12" and status
            // "in_review".
            String refLine = thread.getTicket().getRef() + " \u00b7 " + statusLabel(thread.getTicket().getStatus());
            TextAppearance refStyle = ((TypeScale) composer.consume(typeScale)).bodySmall;
            TextViews.text(refLine, null, ThemeColors.of(composer).subtleText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    refStyle, composer, 0, 0, 131066);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
            String notice = state.notice;
            NoticeTone info = NoticeTone.INFO;
            // A notice from state is shown as an info banner with a 12dp gap. When it is null an
            // empty group keeps the slot.
            if (notice == null) {
                composer.startReplaceGroup(1868952574);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1868952575);
                ResultWrapper.notice(notice, null, info, null, composer, 384, 10);
                Spacers.spacer(composer, Sizing.height(modifier, 12.0F));
                composer.end(false);
            }
            HiloTicket currentThread = state.thread;
            TicketContacto ticket;
            String status;
            // The status is read again from state.thread with null checks, so a missing ticket
            // gives null and the branch below is skipped.
            if (currentThread != null && (ticket = currentThread.getTicket()) != null) {
                status = ticket.getStatus();
            } else {
                status = null;
            }
            // Until the e-mail is confirmed the team cannot see the request
            if (CommonOps.areEqual(status, "pending_verification")) {
                // For a request still pending e-mail confirmation, only this banner follows the
                // header. Messages and the reply box are not drawn.
                composer.startReplaceGroup(1869094369);
                ResultWrapper.notice(
                        "Te hemos enviado un correo: abrelo para confirmar que es tuyo. Hasta entonces el equipo no ve tu consulta.",
                        null, info, null, composer, 390, 10);
                composer.end(false);
                // Another early return. It ends the restart group and sets its own restart block
                // because the shared tail is not reached.
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ContactSectionRestart(state, viewModel, changed, (byte) 2);
                }
                return;
            }
            composer.startReplaceGroup(1869194313);
            composer.end(false);
            composer.startReplaceGroup(-1740817992);
            // Messages are drawn in list order, each followed by a 12dp gap, all inside one group.
            Iterator<MensajeTicket> messages = thread.getMessages().iterator();
            while (messages.hasNext()) {
                renderMessage(messages.next(), composer, 0);
                Spacers.spacer(composer, Sizing.height(modifier, 12.0F));
            }
            composer.end(false);
            // A reload of an existing thread shows the spinner below the messages, so the messages
            // already loaded stay visible.
            if (threadLoading) {
                composer.startReplaceGroup(-1740814060);
                ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
            } else {
                composer.startReplaceGroup(1869364937);
            }
            composer.end(false);
            Spacers.spacer(composer, Sizing.height(modifier, 8.0F));
            // getPuedeResponder decides whether the visitor may write. When it is false, the
            // status chooses between the closed text and the waiting text.
            if (thread.getTicket().getPuedeResponder()) {
                composer.startReplaceGroup(1869470616);
                String reply = state.reply;
                // Taken inside this branch because only the reply field and the send button here
                // need the remembered view model references.
                int viewModelBits = dirty & 0x70;
                int replyChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onReply = composer.rememberedValue();
                EmptyMarker empty = Remembered.EMPTY;
                if (replyChanged != 0 || onReply == empty) {
                    MethodReference1 reference = new MethodReference1(1, viewModel, TicketViewModel.class, "respuesta",
                            "respuesta(Ljava/lang/String;)V", 0, (byte) 21);
                    composer.updateRememberedValue(reference);
                    onReply = reference;
                }
                // The reply field reads its error from the same "body" key as the form's message
                // field, and is disabled while sending.
                DateFieldComponents.CountedTextField(reply, (TextChangeAction) onReply, "Tu respuesta", null,
                        (String) state.errors.get("body"), null, 0, 0, !state.sending, 4, 0, 4000, false, composer, 805306752,
                        48, 5352);
                Spacers.spacer(composer, Sizing.height(modifier, 16.0F));
                int sendChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onSend = composer.rememberedValue();
                if (sendChanged != 0 || onSend == empty) {
                    onSend = new MethodReference0(0, viewModel, TicketViewModel.class, "responder", "responder()V", 0, (byte) 21);
                    composer.updateRememberedValue(onSend);
                }
                Buttons.primary("Enviar", (ClickAction) onSend, null, false, state.sending, composer, 6, 28);
                composer.end(false);
            } else {
                // closedStatuses covers "resolved" and "closed". Any other status without reply
                // permission shows the waiting text.
                String currentStatus = thread.getTicket().getStatus();
                if (SupportTicketScreens.closedStatuses.contains(currentStatus)) {
                    composer.startReplaceGroup(1870119725);
                    TextAppearance closedStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).bodyMedium;
                    TextViews.text("Esta consulta ya esta cerrada.", null, ThemeColors.of(composer).subtleText, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, closedStyle, composer, 6, 0, 131066);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1870291806);
                    TextAppearance waitingStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).bodyMedium;
                    TextViews.text("Podras escribir cuando el equipo te responda.", null, ThemeColors.of(composer).subtleText,
                            0L, null, null, 0L, null, 0L, 0, false, 0, 0, waitingStyle, composer, 6, 0, 131066);
                    composer.end(false);
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContactSectionRestart(state, viewModel, changed, (byte) 3);
        }
    }

    /**
     * Draws the visitor's requests: a button for a new request, then a spinner, an empty-state
     * text or the rows, and a "see more" button while state.hasMore is set.
     */
    public static final void renderTicketList(ContactUiState state, TicketViewModel viewModel, ReaderState composer, int changed) {
        composer.startRestartGroup(1267062550);
        int stateDirty;
        if ((changed & 6) == 0) {
            stateDirty = (((changed & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            stateDirty = changed;
        }
        int dirty = (changed & 0x30) == 0
                ? stateDirty | (((changed & 0x40) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 32 : 16)
                : stateDirty;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            int viewModelBits = dirty & 0x70;
            int newChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
            Object onNew = composer.rememberedValue();
            EmptyMarker empty = Remembered.EMPTY;
            if (newChanged != 0 || onNew == empty) {
                MethodReference0 reference = new MethodReference0(0, viewModel, TicketViewModel.class, "nueva", "nueva()V", 0,
                        (byte) 22);
                composer.updateRememberedValue(reference);
                onNew = reference;
            }
            Buttons.primary("Nueva consulta", (ClickAction) onNew, null, false, false, composer, 6, 60);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Spacers.spacer(composer, Sizing.height(modifier, 24.0F));
            boolean ticketsLoading = state.ticketsLoading;
            List tickets = state.tickets;
            // The spinner replaces the list only when nothing is loaded yet. A load of further
            // pages keeps the current rows on screen.
            if (ticketsLoading && tickets.isEmpty()) {
                composer.startReplaceGroup(-1406918446);
                ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                composer.end(false);
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ContactSectionRestart(state, viewModel, changed, (byte) 5);
                }
                return;
            }
            composer.startReplaceGroup(-1406862708);
            composer.end(false);
            // Reached only when loading has finished and the list is still empty. It ends the
            // restart group early with its own restart block.
            if (tickets.isEmpty()) {
                composer.startReplaceGroup(-1406820114);
                TextAppearance emptyStyle = ((TypeScale) composer.consume(TypeScaleLocal.current)).bodyMedium;
                TextViews.text("Todavia no has escrito al equipo.", null, ThemeColors.of(composer).subtleText, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, emptyStyle, composer, 6, 0, 131066);
                composer.end(false);
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ContactSectionRestart(state, viewModel, changed, (byte) 6);
                }
                return;
            }
            composer.startReplaceGroup(-1406637524);
            composer.end(false);
            composer.startReplaceGroup(-2123584534);
            // Each row gets its own remembered open action, bound to that item and the view model.
            for (TicketListItem item : (List<TicketListItem>) tickets) {
                // The bitwise | makes changedInstance(item) run on every pass, even when the view
                // model already counts as changed. The action is rebuilt when either of them
                // changes.
                boolean itemChanged = (viewModelBits == 32 || (dirty & 0x40) != 0 && composer.changedInstance(viewModel))
                        | composer.changedInstance(item);
                Object onOpen = composer.rememberedValue();
                if (itemChanged || onOpen == empty) {
                    onOpen = new OpenTicketAction(viewModel, item, (byte) 10);
                    composer.updateRememberedValue(onOpen);
                }
                // Each row is followed by a divider, including the last one.
                renderTicketRow(item, (ClickAction) onOpen, composer, 0);
                ResultWrapper.divider(0, 3, 0L, composer, null);
            }
            composer.end(false);
            // hasMore adds a "Ver mas" button bound to cargarMas, and ticketsLoading is passed to
            // that button.
            if (state.hasMore) {
                composer.startReplaceGroup(-1406471116);
                Spacers.spacer(composer, Sizing.height(modifier, 12.0F));
                int moreChanged = viewModelBits != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1;
                Object onMore = composer.rememberedValue();
                if (moreChanged != 0 || onMore == empty) {
                    onMore = new MethodReference0(0, viewModel, TicketViewModel.class, "cargarMas", "cargarMas()V", 0, (byte) 23);
                    composer.updateRememberedValue(onMore);
                }
                Buttons.secondary("Ver mas", (ClickAction) onMore, null, null, false, state.ticketsLoading, composer, 6, 28);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1406325044);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContactSectionRestart(state, viewModel, changed, (byte) 0);
        }
    }

    /**
     * Entry point of the contact screen. It builds or reuses the view model, collects its state,
     * decides whether back presses are intercepted, and hands content rendering to a remembered
     * lambda inside a titled screen.
     */
    public static final void ContactScreen(boolean anonymous, String verifyToken, ClickAction onBack, ReaderState composer,
            int changed, int defaults) {
        composer.startRestartGroup(2042551371);
        // Bit 2 of defaults marks verifyToken as omitted. Its dirty bits are then forced to 0x30
        // and the token is later replaced by null.
        int tokenDefault = defaults & 2;
        int dirty = (tokenDefault != 0
                ? changed | 0x30
                : (changed & 0x30) == 0 ? changed | (composer.changed(verifyToken) ? 32 : 16) : changed)
                | (composer.changedInstance(onBack) ? 256 : 128);
        // 146 means bits 2, 16 and 128 set with bit 1 clear, that is all parameters flagged
        // unchanged. Only then is the body skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Applied inside the body so the default is used on each execution while the restart
            // path passes the same defaults again.
            if (tokenDefault != 0) {
                verifyToken = null;
            }
            // Anonymous and signed-in visitors get separate view model instances
            String storeKey = anonymous ? "contacto-anonimo" : "contacto";
            // The anonymous flag and verifyToken reach the view model through these parameters,
            // and the factory also gets a device object taken from the Android context.
            ParamsProvider params = new ParamsProvider(anonymous, verifyToken, (byte) 2);
            MobileDevice device = ServiceLocators.from((Context) composer.consume(AndroidLocals.context));
            ViewModelFactory factory = new ViewModelFactory(device, params);
            StoreOwner owner = StoreOwnerLocal.current(composer);
            // Without a store owner no view model can be obtained, so the method stops here.
            if (owner == null) {
                KeyFormat.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ExtrasBundle extras = ComposeSupport.creationExtras(owner);
            // The key "contacto-anonimo" or "contacto" picks the view model instance in the
            // owner's store, so switching between anonymous and signed-in gets a different one.
            TicketViewModel viewModel = (TicketViewModel) ArrayUtils.viewModel(KClasses.of(TicketViewModel.class), owner, storeKey,
                    factory, extras, composer);
            // The collected state is read through getValue each time it is used, so the conditions
            // below see the current snapshot.
            ObservedState state = FlowStates.collect(viewModel.state, composer);
            // Back is handled inside the screen unless the empty new-request form of an anonymous visitor is shown
            boolean interceptBack = ((ContactUiState) state.getValue()).mode != ContactMode.NUEVO
                    || !((ContactUiState) state.getValue()).tickets.isEmpty()
                    || !((ContactUiState) state.getValue()).anonymous;
            // The back action is rebuilt when the view model instance changes or when onBack was
            // flagged changed (bits 0x380 equal 256).
            boolean backChanged = composer.changedInstance(viewModel) | ((dirty & 0x380) == 256);
            Object onBackPressed = composer.rememberedValue();
            if (backChanged || onBackPressed == Remembered.EMPTY) {
                onBackPressed = new BackAction(viewModel, onBack, (byte) 0);
                composer.updateRememberedValue(onBackPressed);
            }
            // When interceptBack is false the handler does not take the press, so it goes to
            // whatever handles back outside this screen.
            CoroutineStarter.backHandler(interceptBack, (ClickAction) onBackPressed, composer, 0);
            // The content lambda is remembered under a fixed key and captures the view model, the
            // observed state and onBack.
            CoroutineStarter.screen("Contacto", null, null,
                    ComposableLambdas.rememberLambda(-2009860435, new ContentLambda(viewModel, state, onBack, (byte) 12), composer),
                    composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block gets the original changed and defaults masks, so a restart applies the
        // same defaulting rules again.
        String token = verifyToken;
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContactScreenRestart(anonymous, token, onBack, changed, defaults);
        }
    }

    /**
     * Maps a ticket status code to the label shown to the visitor. The list row calls it only for
     * a non-null status.
     */
    public static final String statusLabel(String status) {
        switch (status) {
            case "pending_verification":
                return "Pendiente de confirmar el correo";
            case "closed":
                return "Cerrado";
            case "in_review":
                return "En revision";
            case "answered":
                return "Respondido";
            case "resolved":
                return "Resuelto";
            case "open":
                return "Recibido";
            // Any code not listed above, including new ones the server might add, is shown as "En
            // curso".
            default:
                return "En curso";
        }
    }
}

/*
 * Receives Firebase Cloud Messaging data pushes and new registration tokens. The "tipo" field
 * selects the path. For "mensaje", a visible app gets a chat update, and a notice is posted unless
 * that conversation is open. For "actualizacion", the handler's update callback fires and, in the
 * background only, a single update notice is posted. Both paths are deduplicated by id_evento
 * through the handler's event log, and both post to channels that AppSocial creates at start. A
 * new token is handed to a SendTokenJob in the container's scope.
 */
package com.pelbetia.websocialnative.firebase;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelbetia.socialentrenos.R;
import com.pelbetia.websocialnative.MainActivity;

import java.util.HashMap;

import unnamed.AppContainer;
import unnamed.AppContainerProvider;
import unnamed.Checks;
import unnamed.ColorConverter;
import unnamed.Colors;
import unnamed.CoroutineStarter;
import unnamed.NotificationBuilder;
import unnamed.NotificationChannels;
import unnamed.NotificationManagerHolder;
import unnamed.NumberParser;
import unnamed.PushHandler;
import unnamed.SendTokenJob;
import unnamed.UpdateChannel;

public final class ServicioPushFirebase extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Context applicationContext = getApplicationContext();
        PushHandler handler = AppContainerProvider.from(applicationContext).pushHandler;
        // Build the data map lazily, skipping Firebase's reserved keys
        if (message.data == null) {
            BaseBundle bundle = message.bundle;
            android.util.ArrayMap<String, String> data = new android.util.ArrayMap<>(0);
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, text);
                    }
                }
            }
            message.data = data;
        }
        // Reads below work on a HashMap copy, and any missing key reads as null.
        HashMap map = new HashMap<>(message.data);
        String type = (String) map.get("tipo");
        // A missing tipo, or any value other than mensaje or actualizacion, matches neither branch
        // and is ignored.
        boolean isMessage = Checks.areEqual(type, "mensaje");
        String body = "";
        if (isMessage) {
            String conversationText = (String) map.get("conversacion");
            if (conversationText != null) {
                // A conversacion that is missing or not a valid long, such as "abc", ends handling
                // with no notice.
                Long conversation = NumberParser.toLongOrNull(conversationText);
                if (conversation != null) {
                    long conversationId = conversation;
                    String eventId = (String) map.get("id_evento");
                    // A missing id_evento skips deduplication. Otherwise handling continues only
                    // when markProcessed(eventId) returns true.
                    if (eventId == null || handler.eventLog.markProcessed(eventId)) {
                        if (handler.visible) {
                            ((UpdateChannel) handler.chats.updates).send(conversation);
                        }
                        // No notification for the conversation that is already open
                        if (handler.visible) {
                            Long openConversation = handler.openConversation;
                            if (openConversation != null && openConversation.longValue() == conversationId) {
                                return;
                            }
                        }
                        // A missing titulo becomes an empty title, and a missing cuerpo leaves the
                        // body empty.
                        NotificationChannels channels = handler.notifications;
                        String title = (String) map.get("titulo");
                        if (title == null) {
                            title = "";
                        }
                        String text = (String) map.get("cuerpo");
                        if (text != null) {
                            body = text;
                        }
                        Context app = channels.app;
                        NotificationManagerHolder manager = channels.manager;
                        // If the user has turned notifications off, nothing is posted. The chat
                        // update above has still been sent.
                        if (manager.notificationManager.areNotificationsEnabled()) {
                            // Lock-screen version with a generic title. With VISIBILITY_PRIVATE, it
                            // replaces the real title and text there.
                            NotificationBuilder publicBuilder = new NotificationBuilder(app, "mensajes");
                            publicBuilder.notification.icon = R.drawable.ic_notificacion;
                            publicBuilder.contentTitle = NotificationBuilder.limitLength(
                                    app.getString(R.string.notificacion_publica));
                            Notification publicNotification = publicBuilder.build();
                            NotificationBuilder builder = new NotificationBuilder(app, "mensajes");
                            builder.notification.icon = R.drawable.ic_notificacion;
                            builder.color = ColorConverter.toArgb(Colors.accent);
                            builder.contentTitle = NotificationBuilder.limitLength(title);
                            builder.contentText = NotificationBuilder.limitLength(body);
                            builder.category = "msg";
                            // PRIORITY_HIGH for pre-channel devices.
                            builder.priority = Notification.PRIORITY_HIGH;
                            // Tapping dismisses the notification.
                            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                            builder.visibility = Notification.VISIBILITY_PRIVATE;
                            builder.publicVersion = publicNotification;
                            Intent intent = new Intent(app, MainActivity.class);
                            // A running MainActivity receives the intent in onNewIntent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // MainActivity.handleIntent reads this extra and queues it as a
                            // conversation request. For conversation 42, the extra is 42 and the
                            // request code, Long.hashCode(42), is also 42.
                            intent.putExtra("conversacion", conversationId);
                            // The request code is derived from the conversation id, giving roughly
                            // one PendingIntent per conversation. FLAG_UPDATE_CURRENT refreshes the
                            // extras.
                            PendingIntent pendingIntent = PendingIntent.getActivity(app, Long.hashCode(conversationId),
                                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.contentIntent = pendingIntent;
                            Notification notification = builder.build();
                            // The tag is built from the conversation id, for example
                            // "conversacion-42", so each conversation gets its own tag.
                            manager.notify("conversacion-" + conversationId, notification);
                            return;
                        }
                    }
                }
            }
        } else if (Checks.areEqual(type, "actualizacion")) {
            String eventId = (String) map.get("id_evento");
            if (eventId == null || handler.eventLog.markProcessed(eventId)) {
                String versionText = (String) map.get("version_code");
                Integer versionCode;
                if (versionText != null) {
                    versionCode = NumberParser.toIntOrNull(versionText);
                } else {
                    versionCode = null;
                }
                // A missing or unparsable version_code counts as an update. A parsed value passes
                // only when it is above 1, so "1" is ignored while "2" passes.
                if (versionCode == null || versionCode.intValue() > 1) {
                    handler.onUpdateAvailable.invoke();
                    // The handler callback above runs whether or not the app is visible. The
                    // notice itself is posted only when the app is not visible.
                    if (!handler.visible) {
                        NotificationChannels channels = handler.notifications;
                        String title = (String) map.get("titulo");
                        if (title == null) {
                            title = "";
                        }
                        String text = (String) map.get("cuerpo");
                        if (text != null) {
                            body = text;
                        }
                        Context app = channels.app;
                        NotificationManagerHolder manager = channels.manager;
                        if (manager.notificationManager.areNotificationsEnabled()) {
                            // Posts to the "actualizaciones" channel, which AppSocial creates with
                            // default importance.
                            NotificationBuilder builder = new NotificationBuilder(app, "actualizaciones");
                            builder.notification.icon = R.drawable.ic_notificacion;
                            builder.color = ColorConverter.toArgb(Colors.accent);
                            builder.contentTitle = NotificationBuilder.limitLength(title);
                            builder.contentText = NotificationBuilder.limitLength(body);
                            builder.category = "recommendation";
                            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                            // Replacing an existing update notice does not alert again.
                            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                            Intent intent = new Intent(app, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // Tapping the notice delivers abrir_cuenta, which
                            // MainActivity.handleIntent turns into an account request.
                            intent.putExtra("abrir_cuenta", true);
                            // Unlike the per-conversation codes used for message notices, this
                            // request code is fixed for every update notice.
                            PendingIntent pendingIntent = PendingIntent.getActivity(app, -6675257, intent,
                                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            builder.contentIntent = pendingIntent;
                            Notification notification = builder.build();
                            // A fixed tag, unlike the per-conversation tags used for message
                            // notices.
                            manager.notify("actualizacion", notification);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        Context applicationContext = getApplicationContext();
        AppContainer container = AppContainerProvider.from(applicationContext);
        CoroutineStarter.launch(container.scope, null, new SendTokenJob(container, token, null, (byte) 8), 3);
    }
}

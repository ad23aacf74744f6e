/*
 * Reads one page of older messages for a conversation from the mensajes_locales table. invoke
 * binds the conversation id, an upper bound on id and a row limit, resolves column positions by
 * name once, and then turns each row into a LocalMessage, newest first. The cursor is closed in a
 * finally block, so it is released even when binding or reading throws.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class RecentMessagesQuery implements Function1 {
    public final long conversationId;
    public final long beforeId;
    public final byte limit;

    public RecentMessagesQuery(int limit, long conversationId, long beforeId) {
        this.conversationId = conversationId;
        this.beforeId = beforeId;
        // The limit is narrowed to a byte, so values above 127 wrap: 200 is stored and bound as
        // -56.
        this.limit = (byte) limit;
    }

    @Override
    public final Object invoke(Object o) {
        DatabaseConnection connection = (DatabaseConnection) o;
        // Only rows with id strictly below beforeId match, so the row equal to beforeId is
        // excluded. No matching rows gives an empty list.
        String sql = "\n        SELECT * FROM mensajes_locales\n        WHERE conversacionId = ? AND id < ?\n        ORDER BY id DESC\n        LIMIT ?\n        ";
        PreparedCursor cursor = connection.prepare(sql);
        try {
            // Bind positions start at 1 and follow the placeholder order: conversation id, id
            // bound, limit.
            cursor.bindLong(1, this.conversationId);
            cursor.bindLong(2, this.beforeId);
            cursor.bindLong(3, this.limit);
            int idColumn = ColumnIndexes.indexOf(cursor, "id");
            int conversationIdIndex = ColumnIndexes.indexOf(cursor, "conversacionId");
            int typeIndex = ColumnIndexes.indexOf(cursor, "tipo");
            int bodyIndex = ColumnIndexes.indexOf(cursor, "cuerpo");
            int mediaUrlIndex = ColumnIndexes.indexOf(cursor, "mediaUrl");
            int durationIndex = ColumnIndexes.indexOf(cursor, "mediaDuracionSegundos");
            int mimeIndex = ColumnIndexes.indexOf(cursor, "mediaMimeType");
            int sentAtIndex = ColumnIndexes.indexOf(cursor, "enviadoEn");
            int isMineIndex = ColumnIndexes.indexOf(cursor, "esMio");
            int savedAtIndex = ColumnIndexes.indexOf(cursor, "guardadoEn");
            ArrayList result = new ArrayList();

            while (cursor.step()) {
                long id = cursor.getLong(idColumn);
                long conversationId = cursor.getLong(conversationIdIndex);
                String type = cursor.getText(typeIndex);
                String body;
                // cuerpo, mediaUrl, mediaDuracionSegundos, mediaMimeType and enviadoEn are checked
                // with isNull and become null. id, conversacionId, tipo, esMio and guardadoEn are
                // read without a null check.
                if (cursor.isNull(bodyIndex)) {
                    body = null;
                } else {
                    body = cursor.getText(bodyIndex);
                }

                String mediaUrl;
                if (cursor.isNull(mediaUrlIndex)) {
                    mediaUrl = null;
                } else {
                    mediaUrl = cursor.getText(mediaUrlIndex);
                }
                Integer durationSeconds;
                if (cursor.isNull(durationIndex)) {
                    durationSeconds = null;
                } else {
                    // The stored long is narrowed to int before boxing.
                    durationSeconds = (int)cursor.getLong(durationIndex);
                }
                String mediaType;
                if (cursor.isNull(mimeIndex)) {
                    mediaType = null;
                } else {
                    mediaType = cursor.getText(mimeIndex);
                }
                String enviadoEn;
                if (cursor.isNull(sentAtIndex)) {
                    enviadoEn = null;
                } else {
                    enviadoEn = cursor.getText(sentAtIndex);
                }
                boolean isMine = false;
                // Any nonzero value counts as true; for example, 1 gives true and 0 gives false.
                if ((int)cursor.getLong(isMineIndex) != 0) {
                    isMine = true;
                }

                long savedAt = cursor.getLong(savedAtIndex);
                LocalMessage message2 = new LocalMessage(
                        id,
                        conversationId,
                        type,
                        body,
                        mediaUrl,
                        durationSeconds,
                        mediaType,
                        enviadoEn,
                        isMine,
                        savedAt
                );
                result.add(message2);
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}

package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/**
 * Loads one page of local messages for a conversation, newest first. Passing the smallest id of
 * the previous page as beforeId gives the next older page with no repeats, because the query asks
 * for ids strictly below it.
 */
public final class RecentMessagesQuery implements Function1 {
    public final long conversationId;
    public final long beforeId;
    public final byte limit;

    public RecentMessagesQuery(int limit, long conversationId, long beforeId) {
        this.conversationId = conversationId;
        this.beforeId = beforeId;
        // Stored as a byte, so limit must stay within -128..127. Larger values wrap, for example
        // 200 becomes -56.
        this.limit = (byte) limit;
    }

    @Override
    public final Object invoke(Object o) {
        DatabaseConnection messageList = (DatabaseConnection) o;
        String sql = "\n        SELECT * FROM mensajes_locales\n        WHERE conversacionId = ? AND id < ?\n        ORDER BY id DESC\n        LIMIT ?\n        ";
        PreparedCursor cursor = messageList.prepare(sql);
        try {
            cursor.bindLong(1, this.conversationId);
            cursor.bindLong(2, this.beforeId);
            cursor.bindLong(3, this.limit);
            // Columns are found by name once before the loop, so the mapping does not depend on
            // the column order of SELECT *.
            int idColumn = ColumnIndexes.indexOf(cursor, "id");
            int userId = ColumnIndexes.indexOf(cursor, "conversacionId");
            int message = ColumnIndexes.indexOf(cursor, "tipo");
            int idx = ColumnIndexes.indexOf(cursor, "cuerpo");
            int mediaUrlIndex = ColumnIndexes.indexOf(cursor, "mediaUrl");
            int mediaTypeIndex = ColumnIndexes.indexOf(cursor, "mediaDuracionSegundos");
            int mediaSizeIndex = ColumnIndexes.indexOf(cursor, "mediaMimeType");
            int id = ColumnIndexes.indexOf(cursor, "enviadoEn");
            int position = ColumnIndexes.indexOf(cursor, "esMio");
            int timestamp = ColumnIndexes.indexOf(cursor, "guardadoEn");
            ArrayList result = new ArrayList();

            while (cursor.step()) {
                long id2 = cursor.getLong(idColumn);
                long mine = cursor.getLong(userId);
                String text = cursor.getText(message);
                String messageCursor;
                // Only these columns are null-checked. tipo, id, conversacionId, esMio and
                // guardadoEn are read directly and taken to be non-null.
                if (cursor.isNull(idx)) {
                    messageCursor = null;
                } else {
                    messageCursor = cursor.getText(idx);
                }

                String mediaUrl;
                if (cursor.isNull(mediaUrlIndex)) {
                    mediaUrl = null;
                } else {
                    mediaUrl = cursor.getText(mediaUrlIndex);
                }
                Integer mediaSize;
                if (cursor.isNull(mediaTypeIndex)) {
                    mediaSize = null;
                } else {
                    // The duration is narrowed from long to int.
                    mediaSize = (int)cursor.getLong(mediaTypeIndex);
                }
                String mediaType;
                if (cursor.isNull(mediaSizeIndex)) {
                    mediaType = null;
                } else {
                    mediaType = cursor.getText(mediaSizeIndex);
                }
                String enviadoEn;
                if (cursor.isNull(id)) {
                    enviadoEn = null;
                } else {
                    enviadoEn = cursor.getText(id);
                }
                boolean isMine = false;
                // esMio is an integer column, and any nonzero value counts as true.
                if ((int)cursor.getLong(position) != 0) {
                    isMine = true;
                }

                long savedAt = cursor.getLong(timestamp);
                LocalMessage message2 = new LocalMessage(
                        id2,
                        mine,
                        text,
                        messageCursor,
                        mediaUrl,
                        mediaSize,
                        mediaType,
                        enviadoEn,
                        isMine,
                        savedAt
                );
                result.add(message2);
            }
            return result;
        } finally {
            // The cursor closes even when a bind or read throws. No matching rows gives an empty
            // list.
            cursor.close();
        }
    }
}

/*
 * Two unrelated static helpers. One walks a font's table directory to slice out its emoji metadata
 * block; the other turns a failure into a code and message map for Dart.
 */
package com.bumptech.glide;

/**
 * Static helpers: emoji metadata from a font buffer, and a failure's details map.
 */
public final class d_2 {
    /**
     * Emoji metadata: the 'Emji' data map of the font's 'meta' table, as a slice of the font. Reads
     * the table directory (count at 4, 16-byte records from 12) and the meta table's data maps.
     */
    public static java.nio.ByteBuffer readEmojiMetadata(java.nio.ByteBuffer font) throws java.io.IOException {
        // duplicate leaves the caller's position and limit untouched, and big-endian order matches
        // the font format for the absolute reads below.
        java.nio.ByteBuffer b = font.duplicate().order(java.nio.ByteOrder.BIG_ENDIAN);
        // The table count is an unsigned 16-bit value; the mask keeps counts above 32767 positive.
        int numTables = b.getShort(4) & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            // Table records follow the 12-byte header, 16 bytes each; the third record starts at
            // 12 + 32 = 44.
            int record = 12 + 16 * i;
            if (b.getInt(record) == 0x6D657461) { // 'meta'
                // The value at +8 in a record is the table's offset from the start of the font.
                int meta = b.getInt(record + 8);
                // The meta table's data-map count sits at byte 12 of the table, and its 12-byte
                // map records start at byte 16.
                int mapCount = b.getInt(meta + 12);
                for (int j = 0; j < mapCount; j++) {
                    int map = meta + 16 + 12 * j;
                    if (b.getInt(map) == 0x456D6A69) { // 'Emji'
                        // A map's data offset at +4 is relative to the meta table, and its length
                        // at +8 sets the limit; a map with offset 100 and length 40, in a meta
                        // table at 500, covers bytes 600 to 640.
                        int start = meta + b.getInt(map + 4);
                        // position and limit are set on the duplicate, and slice returns a buffer
                        // that starts at index 0 over that range.
                        return b.position(start).limit(start + b.getInt(map + 8)).slice();
                    }
                }
            }
        }
        // Reached when no table or no map matches.
        throw new java.io.IOException("Cannot read metadata.");
    }

    /** A failure's details for Dart: code and message when it, or its cause, is a cloud database exception; else empty. */
    public static java.util.Map<String, Object> failureDetails(Exception error) {
        java.util.Map<String, Object> details = new java.util.HashMap<>();
        // Checks the error itself first and then only its direct cause; deeper causes are not
        // searched.
        Throwable failure = error instanceof com.google.firebase.firestore.FirebaseFirestoreException ? error : error.getCause();
        if (failure instanceof com.google.firebase.firestore.FirebaseFirestoreException) {
            String code = ((com.google.firebase.firestore.FirebaseFirestoreException) failure).code.name();
            // The enum name is lower-cased with underscores turned into hyphens, so
            // DEADLINE_EXCEEDED becomes deadline-exceeded.
            details.put("code", code.toLowerCase(java.util.Locale.ROOT).replace('_', '-'));
            details.put("message", failure.getMessage());
        }
        // Empty when neither the error nor its cause is a FirebaseFirestoreException.
        return details;
    }

}

/*
 * Parses a batch's JSON once and applies its write to one path at a time; applyTo keeps, deletes
 * or merges a document depending on that path's entry.
 */
package model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** One batch of mutations: document path to the fields it sets (JSON null deletes the document). */
public final class BatchRecord {
    public final int batchId;
    private final JSONObject writes;

    public BatchRecord(int batchId, String writesJson) {
        this.batchId = batchId;
        try {
            writes = new JSONObject(writesJson);
        } catch (JSONException error) {
            // Malformed batch JSON makes construction fail with IllegalArgumentException.
            throw new IllegalArgumentException(error);
        }
    }

    public Set<String> keys() {
        // Returns a copy, so changing the set leaves the batch unchanged.
        Set<String> keys = new HashSet<>();
        for (Iterator<String> it = writes.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    /** Whether this batch writes the document at path. */
    public boolean touches(String path) {
        return writes.has(path);
    }

    /** The document's JSON text (null if absent) after this batch's write to path; null when deleted. */
    public String applyTo(String path, String document) {
        Object write = writes.opt(path);
        // With no entry for path, the document passes through unchanged.
        if (write == null) {
            return document;
        }
        if (write == JSONObject.NULL) {
            return null;
        }
        // Any entry other than JSON null is treated as an object of fields.
        return merge(document, (JSONObject) write);
    }

    /** The document's JSON text (null if absent) with the given fields set over its own. */
    public static String merge(String document, JSONObject fields) {
        try {
            // The merge is shallow: {"a":1,"b":{"x":1}} merged with {"b":{"y":2}} gives
            // {"a":1,"b":{"y":2}}.
            JSONObject result = new JSONObject(document == null ? "{}" : document);
            for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
                String field = it.next();
                result.put(field, fields.get(field));
            }
            return result.toString();
        } catch (JSONException error) {
            throw new IllegalArgumentException(error);
        }
    }
}

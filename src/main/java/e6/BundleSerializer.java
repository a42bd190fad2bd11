/*
 * Converts bundle JSON into metadata, timestamps, document paths and plain field JSON. fieldsOf
 * and value unwrap typed values recursively, so map and array values become nested plain objects
 * and arrays. fromJson then turns such JSON into HashMaps, ArrayLists and scalars, with JSON null
 * becoming Java null.
 */
package e6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Decodes a bundle's JSON elements. */
public final class BundleSerializer {
    public bundle.BundleMetadata metadata(JSONObject metadata) throws JSONException {
        // id, version and createTime are required and throw JSONException when absent;
        // totalDocuments and totalBytes default to 0.
        return new bundle.BundleMetadata(metadata.getString("id"), metadata.getInt("version"),
                timestamp(metadata.getJSONObject("createTime")), metadata.optInt("totalDocuments"), metadata.optLong("totalBytes"));
    }

    public time.Timestamp timestamp(JSONObject timestamp) {
        // A missing seconds or nanos counts as 0.
        return new time.Timestamp(timestamp.optLong("seconds"), timestamp.optInt("nanos"));
    }

    /** The document path of a resource name: what follows "/documents/". */
    public String path(String name) {
        // For projects/p/databases/d/documents/rooms/a this returns rooms/a; the first occurrence
        // of the marker is used.
        int start = name.indexOf("/documents/");
        if (start < 0) {
            throw new IllegalArgumentException("Invalid document name: " + name);
        }
        return name.substring(start + "/documents/".length());
    }

    /** A document's typed fields as plain JSON text. */
    public String fields(JSONObject document) throws JSONException {
        return fieldsOf(document.optJSONObject("fields")).toString();
    }

    private static JSONObject fieldsOf(JSONObject fields) throws JSONException {
        JSONObject plain = new JSONObject();
        // A null fields object, as on a document without fields, yields an empty object.
        for (Iterator<String> keys = fields == null ? null : fields.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            plain.put(key, value(fields.getJSONObject(key)));
        }
        return plain;
    }

    /** One typed value ({"integerValue": "1"}, {"mapValue": ...} ...) as plain JSON. */
    private static Object value(JSONObject value) throws JSONException {
        // Types are tested in order: map, array, integer. Any other object gives JSON null for
        // nullValue, or else the value under its first key, so {"stringValue": "x"} gives "x". An
        // empty object throws NoSuchElementException.
        if (value.has("mapValue")) {
            // A map value without fields becomes an empty object through fieldsOf's null case.
            return fieldsOf(value.getJSONObject("mapValue").optJSONObject("fields"));
        }
        if (value.has("arrayValue")) {
            JSONArray values = value.getJSONObject("arrayValue").optJSONArray("values");
            JSONArray plain = new JSONArray();
            for (int i = 0; values != null && i < values.length(); i++) {
                plain.put(value(values.getJSONObject(i)));
            }
            return plain;
        }
        if (value.has("integerValue")) {
            // Integers arrive as strings: "42" becomes the long 42, and a non-number throws
            // NumberFormatException.
            return Long.parseLong(value.getString("integerValue"));
        }
        // nullValue, stringValue, booleanValue, doubleValue, timestampValue ... hold their value as is.
        return value.has("nullValue") ? JSONObject.NULL : value.get(value.keys().next());
    }

    /** Plain JSON as Java maps, lists and values. */
    public static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }
}

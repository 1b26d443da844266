// Part of the stand-in app server (see StandInServer): its data, in memory.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's data as one JSON tree, seeded from standin/seed.json: named lists of rows
 * ("drivers", "users", "cities"...) whose fields are named as the app reads them, plus a few
 * single values. Endpoints run one at a time while holding this object's lock.
 */
public class State {
    private final JSONObject root;

    State(JSONObject root) {
        this.root = root;
    }

    public JSONObject root() {
        return root;
    }

    /** The named list, made empty when the seed has none. */
    public JSONArray list(String name) {
        JSONArray list = root.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            put(root, name, list);
        }
        return list;
    }

    /** The first row of the list whose field equals value (compared as strings), or null. */
    public JSONObject find(String list, String field, String value) {
        JSONArray rows = list(list);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && value != null && value.equals(row.optString(field, null))) return row;
        }
        return null;
    }

    /** Adds the row with the next free number in idField (one more than the largest), and returns it. */
    public JSONObject add(String list, String idField, JSONObject row) {
        JSONArray rows = list(list);
        long max = 0;
        for (int i = 0; i < rows.length(); i++) {
            max = Math.max(max, rows.optJSONObject(i).optLong(idField));
        }
        put(row, idField, String.valueOf(max + 1));
        rows.put(row);
        return row;
    }

    /** The value of a server constant ("constants" rows: ckey, cvalue), or null. */
    public String constant(String ckey) {
        JSONObject row = find("constants", "ckey", ckey);
        return row == null ? null : row.optString("cvalue");
    }

    /** JSONObject.put without the checked exception. */
    public static JSONObject put(JSONObject into, String key, Object value) {
        try {
            return into.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }
}

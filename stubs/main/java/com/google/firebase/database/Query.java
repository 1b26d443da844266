// Stand-in for firebase-database (not served at any version): a location with an order and a limit.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads a location, its children ordered by key (or by a child's value) and kept within a limit. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final int limit;
    private final boolean fromLast;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, int limit, boolean fromLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    public Query orderByKey() {
        return new Query(database, path, null, limit, fromLast);
    }

    /**
     * Firebase throws IllegalArgumentException when a second orderBy is added to a query, but this
     * stub lets a later orderByChild replace the earlier order.
     */
    public Query orderByChild(String child) {
        return new Query(database, path, child, limit, fromLast);
    }

    /**
     * A limit of zero or below means no limit in view here, but Firebase rejects a non-positive
     * limit, and a second limit call, with IllegalArgumentException.
     */
    public Query limitToFirst(int limit) {
        return new Query(database, path, orderByChild, limit, false);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, orderByChild, limit, true);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** What this query shows of a node: its children in the query's order, within the limit. */
    Object view(Object node) {
        if (!(node instanceof Map) || (orderByChild == null && limit == 0)) return node;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(DataMapper.children(node).entrySet());
        if (orderByChild != null) {
            List<String> childPath = DatabaseReference.split(orderByChild);
            // A stable sort: children with equal values stay in key order.
            entries.sort((a, b) -> DataMapper.compareValues(at(a.getValue(), childPath), at(b.getValue(), childPath)));
        }
        if (limit > 0 && entries.size() > limit) {
            entries = fromLast ? entries.subList(entries.size() - limit, entries.size()) : entries.subList(0, limit);
        }
        Map<String, Object> shown = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) shown.put(entry.getKey(), entry.getValue());
        return shown;
    }

    private static Object at(Object node, List<String> childPath) {
        for (String key : childPath) node = DataMapper.children(node).get(key);
        return node;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, null), false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, null), true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, null, listener), false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(this, listener);
    }
}

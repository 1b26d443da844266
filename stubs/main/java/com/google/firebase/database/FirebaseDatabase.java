// Stand-in for firebase-database (not served at any version): an in-memory tree per FirebaseApp.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The realtime database of one FirebaseApp, kept in memory. Data is stored as immutable nodes
 * (String, Long, Double, Boolean, or a key-sorted map of children); each write replaces the nodes
 * on its path, and the listeners whose view changed hear of it on the main looper.
 */
public class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> INSTANCES = new IdentityHashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(app, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** A listener on a query, with the view it was last told of. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;
        boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Writes each value (already in stored form, null removes) at its path, then tells listeners. */
    synchronized void write(Map<List<String>, Object> values) {
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            root = with(root, entry.getKey(), 0, entry.getValue());
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            Object view = registration.query.view(read(registration.query.path));
            if (!Objects.equals(view, registration.last)) {
                dispatch(registration, registration.last, view);
                registration.last = view;
            }
        }
    }

    /** A copy of node with value at path; maps left empty disappear, as in the real database. */
    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(DataMapper.KEY_ORDER);
        if (node instanceof Map) copy.putAll(DataMapper.children(node));
        Object child = with(copy.get(path.get(index)), path, index + 1, value);
        if (child == null) copy.remove(path.get(index));
        else copy.put(path.get(index), child);
        return copy.isEmpty() ? null : copy;
    }

    synchronized void register(Registration registration, boolean once) {
        registration.last = registration.query.view(read(registration.query.path));
        if (!once) registrations.add(registration);
        dispatch(registration, null, registration.last);
    }

    synchronized void unregister(Query query, Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.query.path.equals(query.path)
                    && (registration.valueListener == listener || registration.childListener == listener)) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    private void dispatch(Registration registration, Object before, Object after) {
        DatabaseReference ref = new DatabaseReference(this, registration.query.path);
        if (registration.valueListener != null) {
            DataSnapshot snapshot = new DataSnapshot(ref, after);
            post(registration, () -> registration.valueListener.onDataChange(snapshot));
            return;
        }
        // Unlike firebase-database, which also calls onChildMoved when a change shifts a child's
        // place in the query's order, this stub never calls onChildMoved.
        ChildEventListener listener = registration.childListener;
        Map<String, Object> old = DataMapper.children(before);
        Map<String, Object> now = DataMapper.children(after);
        for (Map.Entry<String, Object> entry : old.entrySet()) {
            if (!now.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                post(registration, () -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : now.entrySet()) {
            String key = entry.getKey();
            String previousKey = previous;
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), entry.getValue());
            if (!old.containsKey(key)) {
                post(registration, () -> listener.onChildAdded(snapshot, previousKey));
            } else if (!entry.getValue().equals(old.get(key))) {
                post(registration, () -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = key;
        }
    }

    private void post(Registration registration, Runnable event) {
        main.post(() -> {
            if (registration.active) event.run();
        });
    }
}

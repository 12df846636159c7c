package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase realtime database client, whose database lives on Google's servers.
 * This one keeps the database as a JSON tree in memory, filled on first use from the JSON file that
 * the system property "firebase.database.file" names, and reports every change to the listeners on
 * the main thread, as the real client does. Arrays become nodes keyed "0", "1", ... and children
 * are listed in the database's key order: integer keys first, by value, then the others.
 */
public class FirebaseDatabase {

    static final Gson GSON = new Gson();

    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Any key Long.parseLong accepts counts as a number here, even beyond 32-bit range;
            // Firebase sorts first only keys that parse as 32-bit integers.
            Long numberA = asNumber(a);
            Long numberB = asNumber(b);
            if (numberA != null && numberB != null) {
                return numberA.compareTo(numberB);
            }
            if (numberA != null || numberB != null) {
                return numberA != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ChildRegistration> childRegistrations = new ArrayList<>();
    private JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.file");
            if (file != null) {
                try (Reader reader = new FileReader(file)) {
                    instance.write("", JsonParser.parseReader(reader));
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read the database file " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : segments(path)) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
            if (node == null) {
                return null;
            }
        }
        return node.deepCopy();
    }

    /**
     * Puts the value at the path (null removes the node) and reports the change to every child
     * listener.
     */
    synchronized void write(String path, JsonElement value) {
        value = normalize(value);
        List<String> keys = segments(path);
        if (keys.isEmpty()) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject parent = root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                JsonElement next = parent.get(key);
                if (next == null || !next.isJsonObject()) {
                    if (value == null) {
                        return;
                    }
                    next = new JsonObject();
                    parent.add(key, next);
                }
                parent = next.getAsJsonObject();
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                parent.remove(last);
            } else {
                parent.add(last, value);
            }
        }
        for (ChildRegistration registration : childRegistrations) {
            report(registration);
        }
    }

    synchronized void addChildEventListener(String path, ChildEventListener listener) {
        ChildRegistration registration = new ChildRegistration(path, listener);
        childRegistrations.add(registration);
        report(registration);
    }

    /**
     * The listener hears nothing more, not even of changes made before that are still to be told.
     */
    synchronized void removeChildEventListener(String path, ChildEventListener listener) {
        for (ChildRegistration registration : new ArrayList<>(childRegistrations)) {
            if (registration.path.equals(path) && registration.listener == listener) {
                childRegistrations.remove(registration);
            }
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Compares the children under the listener's node with those it was last told of, and tells it
     * which were removed, added and changed.
     */
    private void report(final ChildRegistration registration) {
        final Map<String, JsonElement> before = registration.children;
        final Map<String, JsonElement> now = children(read(registration.path));
        registration.children = now;
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!childRegistrations.contains(registration)) {
                        return;
                    }
                }
                ChildEventListener listener = registration.listener;
                for (Map.Entry<String, JsonElement> child : before.entrySet()) {
                    if (!now.containsKey(child.getKey())) {
                        listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
                    }
                }
                String previousKey = null;
                for (Map.Entry<String, JsonElement> child : now.entrySet()) {
                    DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                    JsonElement old = before.get(child.getKey());
                    if (old == null) {
                        listener.onChildAdded(snapshot, previousKey);
                    } else if (!old.equals(child.getValue())) {
                        listener.onChildChanged(snapshot, previousKey);
                    }
                    previousKey = child.getKey();
                }
            }
        });
    }

    static TreeMap<String, JsonElement> children(JsonElement node) {
        TreeMap<String, JsonElement> children = new TreeMap<>(KEY_ORDER);
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                children.put(child.getKey(), child.getValue());
            }
        }
        return children;
    }

    /**
     * Turns arrays into nodes keyed by index and drops nulls, as the real database stores them;
     * gives null for a value that is null or left empty.
     */
    private static JsonElement normalize(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            return value;
        }
        JsonObject node = new JsonObject();
        if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                addChild(node, String.valueOf(i), array.get(i));
            }
        } else {
            for (Map.Entry<String, JsonElement> child : value.getAsJsonObject().entrySet()) {
                addChild(node, child.getKey(), child.getValue());
            }
        }
        return node.size() == 0 ? null : node;
    }

    private static void addChild(JsonObject node, String key, JsonElement value) {
        JsonElement child = normalize(value);
        if (child != null) {
            node.add(key, child);
        }
    }

    /**
     * Keys are not checked here; Firebase rejects paths containing '.', '#', '$', '[' or ']'.
     */
    private static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static Long asNumber(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static class ChildRegistration {
        final String path;
        final ChildEventListener listener;
        Map<String, JsonElement> children = new TreeMap<>();

        ChildRegistration(String path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}

/*
 * Registers at most one listener per origin name with a measurement client and remembers it in a
 * concurrent map keyed by that name. register first turns away excluded origins and names that
 * already hold a listener. It then builds a listener for "fiam" or "clx", wraps it in a
 * ListenerAdapter that is added to the client, and stores it under the name; any other name gets
 * null and nothing is added.
 */
package app.analytics;

import com.google.android.gms.common.internal.Preconditions;

import sdk.MeasurementClient;

import connector.ListenerAdapter;
import connector.OriginRules;

import handles.RegistrationHandle;

import receivers.EventReceiver;

import com.google.android.gms.internal.measurement.M1_2;

import relay.ListenerRelay;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one listener per origin ("fiam" or "clx") and hooks it into the measurement client.
 */
public final class EventRouter implements EventConnector {

    /**
     * Shared instance slot, volatile so a write on one thread is seen by the others; nothing in
     * this class assigns it.
     */
    public static volatile EventRouter instance;

    /** Client that the listeners are registered with. */
    public final MeasurementClient client;

    /** Registered listeners, keyed by origin. */
    public final ConcurrentHashMap requests;

    public EventRouter(MeasurementClient client) {
        Preconditions.checkNotNull(client);
        this.client = client;
        this.requests = new ConcurrentHashMap();
    }

    /**
     * Returns a new handle only when a listener was created and stored, and null for every
     * rejection. An empty name skips the duplicate check but then matches neither origin, so it
     * also returns null.
     */
    public final RegistrationHandle register(String name, M1_2 json) {
        if (!OriginRules.excludedOrigins.contains(name)) {
            if (!name.isEmpty() && requests.containsKey(name) && requests.get(name) != null) {
                return null;
            }
        } else {
            return null;
        }

        boolean isFiam = "fiam".equals(name);
        MeasurementClient clientRef = this.client;
        Object listener;
        if (isFiam) {
            EventReceiver fiamListener = new EventReceiver(8, false);
            listener = fiamListener;
            fiamListener.listener = json;
            clientRef.addEventListener(new ListenerAdapter(fiamListener, 0));
            fiamListener.eventNames = new HashSet();
        } else if ("clx".equals(name)) {
            listener = new ListenerRelay(6, false);
            ListenerRelay clxListener = (ListenerRelay) listener;
            clxListener.listener = json;
            clientRef.addEventListener(new ListenerAdapter(clxListener, 1));
        } else {
            listener = null;
        }

        if (listener != null) {
            this.requests.put(name, listener);
            return new RegistrationHandle(5);
        }

        return null;
    }
}

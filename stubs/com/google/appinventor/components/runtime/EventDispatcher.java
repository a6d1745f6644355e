// Stand-in for App Inventor's EventDispatcher: hands a component's event to each form that registered a
// handler for it under a component name, then to the form's generic handlers.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventDispatcher {
    /** For each form: for each event name, the component names it has handlers for. */
    private static final Map<Form, Map<String, Set<String>>> registry = new WeakHashMap<>();

    private EventDispatcher() {
    }

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        registry.computeIfAbsent(form, f -> new HashMap<>())
                .computeIfAbsent(eventName, e -> new HashSet<>()).add(componentName);
    }

    /** Answers whether a handler took the event. */
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        boolean handled = false;
        for (Map.Entry<Form, Map<String, Set<String>>> entry : registry.entrySet()) {
            for (String componentName : entry.getValue().getOrDefault(eventName, Set.of())) {
                handled |= entry.getKey().dispatchEvent(component, componentName, eventName, args);
            }
            entry.getKey().dispatchGenericEvent(component, eventName, !handled, args);
        }
        return handled;
    }
}

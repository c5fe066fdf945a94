// Stand-in for Forge's event bus: listeners by event type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final Map<Class<?>, Set<Consumer<Object>>> listeners = new HashMap<>();
    private final Set<Class<?>> registered = new HashSet<>();

    public <T> void addListener(Consumer<T> listener) {
        listen(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), listener);
    }

    public void register(Class<?> target) {
        if (!registered.add(target)) return;
        for (Method method : target.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            listen(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void listen(Class<?> eventType, Consumer<?> listener) {
        listeners.computeIfAbsent(eventType, type -> new LinkedHashSet<>()).add((Consumer<Object>) listener);
    }

    public void post(Object event) {
        // Only listeners for the event's exact class run, with no priorities or cancellation;
        // Forge also runs those registered for its superclasses.
        for (Consumer<Object> listener : listeners.getOrDefault(event.getClass(), Set.of())) listener.accept(event);
    }
}

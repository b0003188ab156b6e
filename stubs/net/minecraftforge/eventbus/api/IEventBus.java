// Stand-in for Forge's event bus: listeners by event type, posted in the order they were added.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.jodah.typetools.TypeResolver;

public class IEventBus {

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private static final class Listener {
        final Predicate<Event> accepts;
        final Consumer<Event> call;

        Listener(Predicate<Event> accepts, Consumer<Event> call) {
            this.accepts = accepts;
            this.call = call;
        }
    }

    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(method.getModifiers()) != statics) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            Object owner = statics ? null : target;
            listeners.add(new Listener(eventType::isInstance, event -> {
                try {
                    method.invoke(owner, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(method + " failed", e.getCause() != null ? e.getCause() : e);
                }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        listeners.add(new Listener(eventType::isInstance, event -> consumer.accept((T) event)));
    }

    @SuppressWarnings("unchecked")
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericType, Consumer<T> consumer) {
        Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        listeners.add(new Listener(event -> eventType.isInstance(event)
                && ((GenericEvent<?>) event).getGenericType() == genericType,
                event -> consumer.accept((T) event)));
    }

    /**
     * Every matching listener runs, in the order it was added, even after one of them cancels the
     * event; Forge sorts listeners by priority and skips a cancelled event's later listeners
     * unless they ask to receive cancelled events.
     */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.accepts.test(event)) listener.call.accept(event);
        }
        return event.isCanceled();
    }
}

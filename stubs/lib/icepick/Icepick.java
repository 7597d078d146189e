// Stand-in for Icepick (not served on Maven Central): saves and restores the @State fields of an object.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As in Icepick, the injector of a class is its generated {@code $$Icepick} class, or that of the
 * nearest superclass that has one. A class with @State fields but no generated class gets a
 * reflective injector over those fields, which then hands over to its superclass's injector.
 */
public final class Icepick {

    private static final Injector.Object<Object> NO_OP = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    public static void saveInstanceState(Object target, Bundle state) {
        injector(target.getClass()).save(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        injector(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injector(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        final String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            injector = NO_OP;
        } else {
            try {
                injector = (Injector.Object<Object>) Class.forName(name + "$$Icepick", true, cls.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                injector = fields(cls, injector(cls.getSuperclass()));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state injector of " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }

    private static Injector.Object<Object> fields(Class<?> cls, final Injector.Object<Object> parent) {
        final List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(State.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        if (fields.isEmpty()) {
            return parent;
        }
        final String base = cls.getName() + "$$Icepick.";
        // Inside a subclass of Injector, Object names Injector.Object, hence java.lang.Object.
        return new Injector.Object<Object>() {
            @Override public void restore(java.lang.Object target, Bundle state) {
                if (state == null) {
                    return;
                }
                try {
                    for (Field field : fields) {
                        final java.lang.Object value = state.get(base + field.getName());
                        // A missing value leaves a primitive field at its current value.
                        if (value != null || !field.getType().isPrimitive()) {
                            field.set(target, value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                parent.restore(target, state);
            }

            @Override public void save(java.lang.Object target, Bundle state) {
                parent.save(target, state);
                try {
                    for (Field field : fields) {
                        final String key = base + field.getName();
                        final java.lang.Object value = field.get(target);
                        // The Bundle is written through Parcel, which keeps each value's own type
                        // (primitives, String, Bundle, Parcelable, lists, arrays), else serializes it.
                        if (value instanceof Parcelable) {
                            state.putParcelable(key, (Parcelable) value);
                        } else if (value instanceof CharSequence) {
                            state.putCharSequence(key, (CharSequence) value);
                        } else {
                            state.putSerializable(key, (Serializable) value);
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    private Icepick() {
    }
}

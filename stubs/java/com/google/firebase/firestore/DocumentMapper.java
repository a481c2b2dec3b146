// Stand-in for Cloud Firestore (not served here): turns objects into stored field values and
// back, following Firestore's rules: whole numbers are kept as Long and decimals as Double, enums
// by name, lists and string-keyed maps element by element, and any other object as a bean whose
// properties come from public getters/setters (named by @PropertyName, else by the method name
// without get/set/is and with its leading capitals lowered, so getNBan() is "nban") and public
// fields.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DocumentMapper {

    private DocumentMapper() {
    }

    // ---- writing ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> toDocument(Object data) {
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException(
                    "Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                            + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Date || value instanceof com.google.firebase.Timestamp) {
            return value;
        }
        // Short and Byte are widened to Long here, while Firestore rejects them and accepts only
        // int, long, float and double among the numeric types.
        if (value instanceof Integer || value instanceof Long || value instanceof Short
                || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            throw new IllegalArgumentException("Characters are not supported, please use Strings");
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toValue(element));
            }
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                map.put((String) entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        // Firestore stores GeoPoint, Blob, DocumentReference and FieldValue values as they are;
        // here they fall to this bean path like any other object, so a FieldValue sentinel is
        // never applied.
        return beanToMap(value);
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            // No member is left out for @Exclude here, unlike Firestore, which omits getters and
            // fields carrying it.
            for (Method method : bean.getClass().getMethods()) {
                if (isGetter(method)) {
                    String name = propertyName(method, method.getName());
                    if (!map.containsKey(name)) {
                        method.setAccessible(true);
                        map.put(name, toValue(method.invoke(bean)));
                    }
                }
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    String name = field.isAnnotationPresent(PropertyName.class)
                            ? field.getAnnotation(PropertyName.class).value() : field.getName();
                    if (!map.containsKey(name)) {
                        field.setAccessible(true);
                        map.put(name, toValue(field.get(bean)));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of type " + bean.getClass().getName(), e);
        }
        return map;
    }

    private static boolean isGetter(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class) {
            return false;
        }
        if (name.startsWith("get") && name.length() > 3) {
            return method.getReturnType() != void.class;
        }
        return name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class);
    }

    private static String propertyName(Method method, String methodName) {
        PropertyName annotation = method.getAnnotation(PropertyName.class);
        if (annotation != null) {
            return annotation.value();
        }
        String withoutPrefix = methodName.substring(methodName.startsWith("is") ? 2 : 3);
        char[] chars = withoutPrefix.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        return (T) convert(deepCopy(data), valueType);
    }

    private static Object beanFromMap(Map<?, ?> data, Class<?> beanClass) {
        Object bean;
        try {
            Constructor<?> constructor = beanClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + beanClass.getName()
                    + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of type " + beanClass.getName(), e);
        }
        Map<String, Method> setters = new LinkedHashMap<>();
        for (Method method : beanClass.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().startsWith("set")
                    && method.getName().length() > 3 && method.getParameterTypes().length == 1) {
                setters.put(propertyName(method, method.getName()), method);
            }
        }
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Field field : beanClass.getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                fields.put(field.isAnnotationPresent(PropertyName.class)
                        ? field.getAnnotation(PropertyName.class).value() : field.getName(), field);
            }
        }
        try {
            for (Map.Entry<?, ?> entry : data.entrySet()) {
                Method setter = setters.get(entry.getKey());
                Field field = fields.get(entry.getKey());
                if (setter != null) {
                    Type type = setter.getGenericParameterTypes()[0];
                    Object value = convert(entry.getValue(), type);
                    if (value != null || !isPrimitive(type)) {
                        setter.setAccessible(true);
                        setter.invoke(bean, value);
                    }
                } else if (field != null) {
                    Object value = convert(entry.getValue(), field.getGenericType());
                    if (value != null || !isPrimitive(field.getGenericType())) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                }
                // Fields the class has no property for are skipped, as Firestore does.
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of type " + beanClass.getName(), e);
        }
        return bean;
    }

    private static boolean isPrimitive(Type type) {
        return type instanceof Class && ((Class<?>) type).isPrimitive();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        if (type instanceof WildcardType) {
            return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return convert(value, ((TypeVariable<?>) type).getBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (value == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            // Any Collection target takes this path and receives an ArrayList, whereas Firestore
            // reads only into List and throws for other collection types.
            if (Collection.class.isAssignableFrom(raw) && value instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object element : (List<?>) value) {
                    list.add(convert(element, arguments[0]));
                }
                return list;
            }
            if (Map.class.isAssignableFrom(raw) && value instanceof Map) {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    map.put((String) entry.getKey(), convert(entry.getValue(), arguments[1]));
                }
                return map;
            }
            return convert(value, raw);
        }
        Class<?> target = (Class<?>) type;
        if (target == Object.class) {
            return value;
        }
        if (target == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw failed(value, target);
        }
        if (target == Boolean.class || target == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw failed(value, target);
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (target == Long.class || target == long.class) {
                return number.longValue();
            }
            if (target == Integer.class || target == int.class) {
                // A Long beyond the int range wraps here, so 3000000000 becomes -1294967296, where
                // Firestore throws because the value is outside the 32-bit range.
                return number.intValue();
            }
            if (target == Double.class || target == double.class) {
                return number.doubleValue();
            }
            if (target == Float.class || target == float.class) {
                return number.floatValue();
            }
            // Short and byte targets are filled by narrowing here, where Firestore refuses to read
            // values into them.
            if (target == Short.class || target == short.class) {
                return number.shortValue();
            }
            if (target == Byte.class || target == byte.class) {
                return number.byteValue();
            }
        }
        if (target.isEnum() && value instanceof String) {
            return Enum.valueOf((Class<? extends Enum>) target, (String) value);
        }
        if (target.isInstance(value)) {
            return value;
        }
        if (value instanceof Map && !target.isInterface() && !target.isPrimitive()
                && !Number.class.isAssignableFrom(target)) {
            return beanFromMap((Map<?, ?>) value, target);
        }
        throw failed(value, target);
    }

    private static RuntimeException failed(Object value, Class<?> target) {
        return new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                + " to " + target.getName());
    }

    // ---- fields and copies ----

    /** Reads a field; a dotted name walks into nested maps. */
    static Object getField(Map<String, Object> data, String field) {
        Object current = data;
        for (String segment : field.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    static boolean hasField(Map<String, Object> data, String field) {
        Object current = data;
        for (String segment : field.split("\\.")) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) {
                return false;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return true;
    }

    /** Writes a field; a dotted name creates or replaces the nested maps on its way. */
    @SuppressWarnings("unchecked")
    static void setField(Map<String, Object> data, String field, Object value) {
        String[] segments = field.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = current.get(segments[i]);
            Map<String, Object> nested = next instanceof Map
                    ? new LinkedHashMap<>((Map<String, Object>) next) : new LinkedHashMap<String, Object>();
            current.put(segments[i], nested);
            current = nested;
        }
        current.put(segments[segments.length - 1], value);
    }

    /** Numbers compare by value (1 equals 1.0), lists and maps element by element. */
    static boolean valuesEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            // Double.NaN never equals itself here, so an equality filter on NaN matches nothing,
            // whereas Firestore turns such a filter into a NaN test that matches stored NaN
            // values.
            if (a instanceof Double || b instanceof Double) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof List && b instanceof List) {
            List<?> left = (List<?>) a;
            List<?> right = (List<?>) b;
            if (left.size() != right.size()) {
                return false;
            }
            for (int i = 0; i < left.size(); i++) {
                if (!valuesEqual(left.get(i), right.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> left = (Map<?, ?>) a;
            Map<?, ?> right = (Map<?, ?>) b;
            if (!left.keySet().equals(right.keySet())) {
                return false;
            }
            for (Object key : left.keySet()) {
                if (!valuesEqual(left.get(key), right.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> deepCopy(Map<String, Object> data) {
        return (Map<String, Object>) deepCopyValue(data);
    }

    static Object deepCopyValue(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put((String) entry.getKey(), deepCopyValue(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext(); ) {
                copy.add(deepCopyValue(it.next()));
            }
            return copy;
        }
        return value;
    }
}

/*
 * Turns loosely typed values into plain Java maps and lists with string keys. convertValue walks
 * maps (through normalizeMap) and lists recursively and returns any other object unchanged. toMap
 * accepts either a map or a JSON text and falls back to an empty map. jsonObjectToMap and
 * jsonElementToValue walk a parsed JSON tree: objects become insertion-ordered maps, arrays become
 * lists, and primitives become strings, booleans, longs or doubles. The only static state is
 * jsonConfig, the parser toMap uses for strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class JsonUtils {

    /**
     * Parser configuration shared by every toMap call that receives a string.
     */
    public static final Json jsonConfig = ParcelReader.createSettings(new KoinModuleLambda((byte) 1));

    public static Object convertValue(Object obj) {
        if (obj == null) {
            return null;
        }

        // Only Map and List are descended into, so a Set or an array inside the input is returned
        // as is, with its elements unconverted.
        switch (obj) {
            case Map<?, ?> m -> {
                return JsonUtils.normalizeMap(m);
            }

            case List<?> l -> {
                List<Object> result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(l, 10));
                for (Object item : l) {
                    result.add(JsonUtils.convertValue(item));
                }
                return result;
            }

            default -> {
                return obj;
            }
        }
    }

    /**
     * Null input, input that is neither a map nor a string, malformed JSON, and JSON whose root is
     * not an object (such as "[1,2]" or "42") all give EmptyMap.INSTANCE. Map input goes through
     * normalizeMap, so null keys are dropped and other keys are stringified.
     */
    public static Map<String, Object> toMap(Object obj) {
        if (obj == null) {
            return EmptyMap.INSTANCE;
        }

        // 1) Уже Map
        if (obj instanceof Map<?, ?>) {
            @SuppressWarnings("unchecked")
            Map<String, Object> resultMap = normalizeMap((Map<Object, Object>) obj);
            return resultMap;
        }

        // 2) Если это строка — пытаемся распарсить как JSON
        if (obj instanceof String) {
            String json = (String) obj;
            // Any Throwable raised during parsing is swallowed, so a bad string ends at the
            // empty-map return below instead of propagating.
            try {
                JsonElement element = jsonConfig.parseToJsonElement(json);
                JsonObject jsonObject = null;
                if (element instanceof JsonObject) {
                    jsonObject = (JsonObject) element;
                }
                if (jsonObject != null) {
                    Map<String, Object> result = jsonObjectToMap(jsonObject);
                    return result;
                }
            } catch (Throwable ignored) {
                // не JSON — возвращаем пустую карту
            }
        }

        // 3) Во всех остальных случаях — возвращаем пустую карту
        return EmptyMap.INSTANCE;
    }

    public static LinkedHashMap<String, Object> jsonObjectToMap(JsonObject jsonObject) {
        Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();

        int initialCapacity = MathUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(entries, 10));
        // Whatever mapCapacity computes, the map never starts with a capacity below 16.
        if (initialCapacity < 16) initialCapacity = 16;
        LinkedHashMap<String, Object> result = new LinkedHashMap<>(initialCapacity);

        for (Map.Entry<String, JsonElement> e : entries) {
            String key = e.getKey();
            JsonElement value = e.getValue();
            result.put(key, jsonElementToValue(value));
        }

        return result;
    }

    public static Object jsonElementToValue(JsonElement element) {
        // JSON null becomes Java null, so a key like "a": null stays in the resulting map with a
        // null value.
        if (ObjectUtils.areEqual(element, JsonNull.INSTANCE)) {
            return null;
        } else if (element instanceof JsonObject) {
            return jsonObjectToMap((JsonObject) element);
        } else if (element instanceof JsonArray) {
            List<JsonElement> arr = (JsonArray) element;
            List<Object> result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(arr, 10));
            for (JsonElement item : arr) {
                result.add(jsonElementToValue(item));
            }
            return result;
        } else if (element instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            // Checks run in a fixed order, so a quoted "42" stays the String "42", unquoted true
            // becomes Boolean.TRUE, 42 becomes a Long and 1.5 becomes a Double 1.5. Content none
            // of these accept is returned as raw text.
            if (primitive.isString()) {
                return primitive.getContent();
            }
            if (JsonPrimitiveUtils.booleanOrNull(primitive) != null) return JsonPrimitiveUtils.booleanOrNull(primitive);
            if (JsonPrimitiveUtils.longOrNull(primitive) != null) return JsonPrimitiveUtils.longOrNull(primitive);
            if (StringUtils.toDoubleOrNull(primitive.getContent()) != null)
                return StringUtils.toDoubleOrNull(primitive.getContent());
            return primitive.getContent();
        } else {
            Assertions.noWhenBranchMatched();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> normalizeMap(Map<?, ?> map) {
        Set<? extends Map.Entry<?, ?>> entries = map.entrySet();
        List<JsonPair> pairs = new ArrayList<>();
        for (Map.Entry<?, ?> e : entries) {
            Object keyOrig = e.getKey();
            String key = keyOrig == null ? null : keyOrig.toString();
            if (key != null) {
                Object value = JsonUtils.convertValue(e.getValue());
                pairs.add(new JsonPair(key, value));
            }
        }
        return MapUtils.toMap(pairs);
    }
}

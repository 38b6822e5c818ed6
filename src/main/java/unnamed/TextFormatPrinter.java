/*
 * Renders a message object as indented text by reflection: printMessage discovers the message's
 * getters, decides which fields are present and passes each to printField, which writes one line
 * per value and recurses back into printMessage for nested messages. Lists and maps are flattened
 * into repeated fields, map entries become key and value blocks, and unknown fields are printed
 * last under their field numbers. All output is appended to one caller-supplied StringBuilder,
 * with nesting shown by two extra spaces per level.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * A shared run of 80 spaces so indentation is appended in chunks rather than one char at a
     * time; it is filled once when the class loads.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    /**
     * Appends indent spaces in chunks of at most 80, e.g. 170 becomes 80, 80 and 10; zero or a
     * negative indent appends nothing.
     */
    public static void appendIndent(int indent, StringBuilder output) {
        loop1: while (true) {
            boolean localBoolean = indent > 0;
            if (localBoolean) {
                int length = Math.min(indent, SPACES.length);
                output.append(SPACES, 0, length);
                indent -= length;
            } else {
                break loop1;
            }
        }
    }

    /**
     * Lists and maps are expanded first, so each element or entry is printed as its own field
     * under the same name, and an empty list or map prints nothing at all.
     */
    public static void printField(StringBuilder output, int indent, String name, Object value) {
        if (value instanceof List) {
            Iterator elements = ((List) value).iterator();
            while (elements.hasNext()) {
                Object element = elements.next();
                printField(output, indent, name, element);
            }
        } else if (value instanceof Map) {
            Iterator entries = ((Map) value).entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) entries.next();
                printField(output, indent, name, entry);
            }
        } else {
            output.append('\n');
            appendIndent(indent, output);
            if (!name.isEmpty()) {
                // Convert camelCase to snake_case.
                StringBuilder snake = new StringBuilder();
                // The first letter is lowercased without an underscore, so fooBarBaz becomes
                // foo_bar_baz and URL becomes u_r_l.
                snake.append(Character.toLowerCase(name.charAt(0)));
                for (int index = 1; index < name.length(); index++) {
                    char c = name.charAt(index);
                    if (Character.isUpperCase(c)) {
                        snake.append("_");
                    }
                    snake.append(Character.toLowerCase(c));
                }
                name = snake.toString();
            }
            output.append(name);
            if (value instanceof String) {
                output.append(": \"");
                String s = (String) value;
                ByteSequence emptyBytes = ByteSequence.EMPTY;
                Charset charset = TextCharsets.DEFAULT;
                // Strings are encoded with TextCharsets.DEFAULT and escaped the same way as byte
                // sequences, between double quotes.
                byte[] bytes = s.getBytes(charset);
                ByteSequence converted = new ByteSequence(bytes);
                String escaped =
                        TraceCompat.escapeBytes(converted);
                output.append(escaped);
                output.append('"');
            } else if (value instanceof ByteSequence) {
                output.append(": \"");
                output.append(TraceCompat.escapeBytes((ByteSequence) value));
                output.append('"');
            } else if (value instanceof ProtoMessage) {
                output.append(" {");
                // Nested messages are printed two spaces deeper, with the closing brace back on
                // its own line at the field's indent.
                printMessage((ProtoMessage) value, output, indent + 2);
                output.append("\n");
                appendIndent(indent, output);
                output.append("}");
            } else if (value instanceof Map.Entry) {
                output.append(" {");
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
                printField(output, indent + 2, "key", entry.getKey());
                printField(output, indent + 2, "value", entry.getValue());
                output.append("\n");
                appendIndent(indent, output);
                output.append("}");
            } else {
                output.append(": ");
                output.append(value);
            }
        }
    }

    /**
     * Only methods declared on the message's own class are scanned, so inherited accessors are
     * ignored; getters go into a TreeMap so fields print in alphabetical order of getter name.
     */
    public static void printMessage(ProtoMessage message, StringBuilder output, int indent) {
        HashSet<String> hashSet = new HashSet<>();
        HashMap<String, Method> hashMap = new HashMap<>();
        TreeMap<String, Method> treeMap = new TreeMap<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method declared : declaredMethods) {
            if (!Modifier.isStatic(declared.getModifiers())) {
                String methodName = declared.getName();
                if (methodName.length() >= 3) {
                    if (declared.getName().startsWith("set")) {
                        hashSet.add(declared.getName());
                    } else if (Modifier.isPublic(declared.getModifiers()) && declared.getParameterTypes().length == 0) {
                        if (declared.getName().startsWith("has")) {
                            hashMap.put(declared.getName(), declared);
                        } else if (declared.getName().startsWith("get")) {
                            treeMap.put(declared.getName(), declared);
                        }
                    }
                }
            }
        }

        for (Map.Entry<String, Method> entry : treeMap.entrySet()) {
            // Stripping get leaves the capitalized field name, e.g. getUserName gives UserName,
            // printed later as user_name.
            String key = entry.getKey().substring(3);

            // A getter like getTagsList returning List prints as repeated field tags, bypassing
            // the setter check; the exact name getList and OrBuilderList getters are left to the
            // checks below.
            if (key.endsWith("List") && !key.endsWith("OrBuilderList") && !key.equals("List")) {
                Method listMethod = entry.getValue();
                if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
                    printField(output, indent, key.substring(0, key.length() - 4),
                            ProtoMessage.invokeMethod(listMethod, message));
                    continue;
                }
            }

            // Map getters like getLabelsMap print as field labels only if public, returning Map
            // and not marked Deprecated.
            if (key.endsWith("Map") && !key.equals("Map")) {
                Method mapMethod = entry.getValue();
                if (mapMethod != null && mapMethod.getReturnType().equals(Map.class)
                        && !mapMethod.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(mapMethod.getModifiers())) {
                    String mapName = key.substring(0, key.length() - 3);
                    Object mapValue = ProtoMessage.invokeMethod(mapMethod, message);
                    printField(output, indent, mapName, mapValue);
                    continue;
                }
            }

            // A scalar getter is printed only when a matching setter exists, and a getXBytes
            // getter is dropped when getX also exists, so getName and getNameBytes print name
            // once.
            if (!hashSet.contains("set".concat(key))
                    || key.endsWith("Bytes") && treeMap.containsKey("get".concat(key.substring(0, key.length() - 5)))) {
                continue;
            }
            Method method = entry.getValue();
            Method hasMethod = hashMap.get("has".concat(key));
            if (method != null) {
                Object fieldValue = ProtoMessage.invokeMethod(method, message);
                boolean isPresent;
                if (hasMethod == null) {
                    // Without a has-method a field counts as set when it differs from its default.
                    boolean isDefault;
                    if (fieldValue instanceof Boolean) {
                        isDefault = !((Boolean) fieldValue).booleanValue();
                    } else if (fieldValue instanceof Integer) {
                        isDefault = ((Integer) fieldValue).intValue() == 0;
                    } else if (fieldValue instanceof Float) {
                        // Raw bits are compared so that -0.0 counts as set while 0.0 does not.
                        isDefault = Float.floatToRawIntBits(((Float) fieldValue).floatValue()) == 0;
                    } else if (fieldValue instanceof Double) {
                        isDefault = Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) == 0L;
                    } else if (fieldValue instanceof String) {
                        isDefault = fieldValue.equals("");
                    } else if (fieldValue instanceof ByteSequence) {
                        isDefault = fieldValue.equals(ByteSequence.EMPTY);
                    } else if (fieldValue instanceof BaseMessage) {
                        // A nested message counts as default only when it is the very object
                        // runOperation returns for it.
                        Object defaultInstance = ((ProtoMessage) fieldValue).runOperation(6);
                        isDefault = fieldValue == (ProtoMessage) defaultInstance;
                    } else if (fieldValue instanceof Enum) {
                        isDefault = ((Enum) fieldValue).ordinal() == 0;
                    } else {
                        // Types not listed, such as Long, are always treated as set, so a Long
                        // zero is printed.
                        isDefault = false;
                    }
                    isPresent = !isDefault;
                } else {
                    // With a has-method, its result alone decides presence, so a set field holding
                    // a default value still prints.
                    isPresent = (Boolean) ProtoMessage.invokeMethod(hasMethod, message);
                }

                if (isPresent) {
                    printField(output, indent, key, fieldValue);
                }
            }
        }
        UnknownFields unknownFields = message.unknownFields;
        if (unknownFields != null) {
            int i = 0;
            while (i < unknownFields.count) {
                // The low three bits of a tag are dropped to get the field number, e.g. tag 26
                // gives field 3, which is then used as the printed name.
                int fieldNumber = unknownFields.tags[i] >>> 3;
                String fieldNumberName = String.valueOf(fieldNumber);
                printField(output, indent, fieldNumberName, unknownFields.values[i]);
                i++;
            }
        }
    }
}

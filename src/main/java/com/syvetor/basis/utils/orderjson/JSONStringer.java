/*
 * Builds JSON text into one StringBuilder, while a stack of Scope values tracks each open array or
 * object. This lets every write decide whether a comma, colon, newline or indent comes first, and
 * refuse calls made out of order. object and array push a level through open, key and value
 * advance the top level through beforeValue, and endObject and endArray pop it through close.
 * JsonObject and SafeJsonArray values are handed to their own writers together with this stringer.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonObject;
import unnamed.SafeJsonArray;

/**
 * Writes JSON text for the key-order-keeping JsonObject / SafeJsonArray: object()/key()/value()/
 * endObject(), array()/endArray(), optionally indented; open/close write a bare scope.
 */
public class JSONStringer {

    /** What is being written at one nesting level. */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        NULL
    }

    /**
     * Public, so other writers can append straight into the output; text appended that way
     * bypasses the scope checks.
     */
    public final StringBuilder out = new StringBuilder();
    /**
     * The top of the stack is the innermost open level, and the stack's size is also the indent
     * depth that newline writes.
     */
    private final List<Scope> stack = new ArrayList<>();
    /**
     * Null means compact output with no newlines, while an empty string still breaks lines but
     * indents nothing.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    /**
     * A count of zero or less gives the empty indent, not null, so output still gets newlines and
     * the ": " separator. With 2, object().key("a").value("b").endObject() writes {, a newline,
     * two spaces, "a": "b", a newline and }.
     */
    public JSONStringer(int indentSpaces) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indentSpaces; i++) {
            sb.append(' ');
        }
        indent = sb.toString();
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** Starts a nesting level {@code scope}, writing {@code openBracket}. */
    public JSONStringer open(Scope scope, String openBracket) throws JSONException {
        // Text already written with no level open means a root is complete, so a second root is
        // refused. The first root passes because the buffer is still empty.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Runs before the push, so the separator belongs to the enclosing level, for example the
        // comma between two arrays inside an array.
        beforeValue();
        stack.add(scope);
        out.append(openBracket);
        return this;
    }

    /** Ends the current level, which must be {@code empty} or {@code nonempty}, writing {@code closeBracket}. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        // Popping before newline puts the closing bracket at the parent's depth. An empty level
        // skips the newline, so it closes as [] or {}.
        stack.remove(stack.size() - 1);
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope scope) {
        stack.set(stack.size() - 1, scope);
    }

    public JSONStringer value(Object value) throws JSONException {
        // A bare top-level scalar is refused; a value needs an open array, object or NULL level.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        if (value instanceof JsonObject) {
            ((JsonObject) value).write(this);
            return this;
        }
        if (value instanceof SafeJsonArray) {
            ((SafeJsonArray) value).writeTo(this);
            return this;
        }
        beforeValue();
        // Plain null, this library's NULL and org.json's NULL all write the literal null.
        if (value == null || value == JsonObject.NULL || value == JSONObject.NULL) {
            out.append("null");
        } else if (value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Number) {
            out.append(JsonObject.numberToString((Number) value));
        } else if (value instanceof JSONObject || value instanceof JSONArray) {
            out.append(value);
        } else {
            // Anything else, such as characters or enums, is written as its toString in quotes.
            string(value.toString());
        }
        return this;
    }

    public JSONStringer value(boolean value) throws JSONException {
        // The primitive overloads box their argument and reuse the Object path, so a double goes
        // through numberToString like any Number.
        return value((Object) value);
    }

    public JSONStringer value(double value) throws JSONException {
        return value((Object) value);
    }

    public JSONStringer value(long value) throws JSONException {
        return value((Object) value);
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        Scope context = peek();
        // A key in a nonempty object needs a comma first. Any other level, including one still
        // waiting for a key's value, is a nesting error, so two keys in a row fail.
        if (context == Scope.NONEMPTY_OBJECT) {
            out.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // DANGLING_KEY makes the next value write the colon and turn the level into
        // NONEMPTY_OBJECT.
        replaceTop(Scope.DANGLING_KEY);
        string(name);
        return this;
    }

    private void string(String value) {
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Quote, backslash and slash get a backslash, so a/b is written as a\/b. The listed
            // control characters get their short escapes.
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    // Other control characters below 0x20 use a four-digit hex escape, so char
                    // 0x01 becomes backslash-u0001.
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }

    private void newline() {
        // In compact mode nothing is written here, so all output stays on one line.
        if (indent == null) {
            return;
        }
        out.append('\n');
        // Writes one indent per open level; callers push or pop first to choose the depth.
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    /** Writes what must come before a value in the current level (a comma, a colon) and marks it nonempty. */
    private void beforeValue() throws JSONException {
        // With no level open there is nothing to separate, and open relies on this for the root.
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // The colon completes the key-value pair. The level becomes NONEMPTY_OBJECT, so the
            // next key writes a comma.
            out.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    @Override
    public String toString() {
        // Empty output gives null, not an empty string.
        return out.length() == 0 ? null : out.toString();
    }
}

/*
 * Adapts Jackson's streaming deserializer contract to a tree-based one. The final parser entry
 * point reads the whole value into a JsonNode and hands it to the subclass's abstract tree method.
 * The static helpers walk a chain of field names down from a node and convert whatever sits at the
 * end. Because of this, absent fields give default values instead of nulls or exceptions.
 */
package com.fenlarix.api.deserializers;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.IOException;

public abstract class BaseDeserializer<T> extends JsonDeserializer<T> {
    protected abstract T deserialize(JsonNode node);

    @Override
    public final T deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.readValueAsTree();
        return deserialize(node);
    }

    protected static boolean getBoolean(JsonNode node, String ... path) {
        return getNode(node, path).asBoolean();
    }

    protected static int getInt(JsonNode node, String ... path) {
        return getNode(node, path).asInt();
    }

    protected static int getSize(JsonNode node, String ... path) {
        return getNode(node, path).size();
    }

    @NonNull
    protected static Iterable<JsonNode> getIterable(JsonNode node, String ... path) {
        // JsonNode is itself Iterable over its elements, so a missing path iterates as empty.
        return getNode(node, path);
    }

    @NonNull
    protected static String getString(JsonNode node, String ... path) {
        return getNode(node, path).asText("");
    }

    /**
     * A null start becomes a MissingNode, and path() returns a missing node for any absent key, so
     * a broken chain never throws. For example, with no "attributes" member, getString returns ""
     * and getInt returns 0.
     */
    private static JsonNode getNode(JsonNode node, String ... path) {
        if (node == null) {
            node = MissingNode.getInstance();
        }

        for (String p : path) {
            node = node.path(p);
        }

        return node;
    }
}

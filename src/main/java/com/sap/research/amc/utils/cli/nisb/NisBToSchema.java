/*
 * Converts NisbGraph or Concept objects into Schema2 models and keeps, for each object, its schema
 * and a bidirectional map between its Components and Attributes. Both caches are static and
 * shared. toSchema keeps entries only for the current source and target, so
 * MappingToNisbCorrespondence and NisbSimilarityMatrix can look the maps up through
 * getElementsCacheFor after a matching run.
 */
package com.sap.research.amc.utils.cli.nisb;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;

import eu.garvatia.project.graph.inmemory.DecoratedInMemoryStore;
import eu.garvatia.project.graph.inmemory.InMemoryStore;
import eu.garvatia.project.graph.serialization.RdfFileParser;
import eu.garvatia.project.objects.Attribute;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class NisBToSchema {
    private static Map<Object, Schema2> schemaCache = new HashMap<Object, Schema2>();
    private static final Map<Object, BiMap<Component, Attribute>> elementsCache = new HashMap<Object, BiMap<Component, Attribute>>();

    public static Schema2[] toSchema(Object source, Object target) {

        // Cached entries are read before the clear, so a pair converted in the previous call is
        // reused while every other object is dropped.
        Schema2 sourceSchema = schemaCache.get(source);
        BiMap<Component, Attribute> sourceElements = elementsCache.get(source);
        Schema2 targetSchema = schemaCache.get(target);
        BiMap<Component, Attribute> targetElements = elementsCache.get(target);

        // The clear must come before buildSchema, which writes each new element map into
        // elementsCache. In the reverse order the clear would erase the maps just built.
        schemaCache.clear();
        elementsCache.clear();

        if (sourceSchema == null) {
            sourceSchema = buildSchema(source);
        } else {
            elementsCache.put(source, sourceElements);
        }
        if (targetSchema == null) {
            // An object matched with itself keeps one schema, so its element map stays whole.
            targetSchema = target.equals(source) ? sourceSchema : buildSchema(target);
        } else {
            elementsCache.put(target, targetElements);
        }

        // Keys are compared by the passed objects' equals and hashCode, so a later call must pass
        // the same or equal objects to reuse these entries.
        schemaCache.put(source, sourceSchema);
        schemaCache.put(target, targetSchema);
        return new Schema2[]{sourceSchema, targetSchema};
    }

    private static Schema2 buildSchema(Object object) {
        ArrayList<Component> elements = new ArrayList<Component>();
        HashBiMap<Component, Attribute> map = HashBiMap.create();
        NisbToSchemaElements.convert(object, elements, map);
        Schema2 schema = buildSchemaFromElements(elements);
        elementsCache.put(object, map);
        return schema;
    }

    public static BiMap<Component, Attribute> getElementsCacheFor(
            Object object) {
        return elementsCache.get(object);
    }

    private static Schema2 buildSchemaFromElements(Collection<Component> elements) {
        Schema2 schema = SchemaConstants.INSTANCE.createSchema();
        for (Component element : elements) {
            element.setSchema(schema);
        }
        return schema;
    }

    /**
     * The argument is opened as a File path. The parsed store is converted through buildSchema,
     * but the resulting schema is not put into schemaCache.
     */
    public static Schema2 toSchema(String uri) throws IOException {
        InMemoryStore store = new DecoratedInMemoryStore();
        RdfFileParser.parseFile(new File(uri), store);
        return NisBToSchema.buildSchema(store);
    }
}

/*
 * Shared base for builders of graph objects; it collects a hash and metadata pairs. build checks
 * readiness, computes a hash only if none was set, and hands off to the subclass's buildValidated.
 * Subclasses supply isReady, hash and buildValidated, and call buildMeta to copy the metadata onto
 * the new object.
 */
package eu.garvatia.project.objects;

import eu.garvatia.project.graph.NisbGraph;
import eu.garvatia.project.graph.TYPE;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractNisbObjectBuilder<K extends NisbObject> implements NisbObjectBuilder<K> {

    protected Hash _hash = null;
    protected Map<String, String> _metaData = new HashMap<>();

    @Override
    public final K build() {
        // When the builder is not ready, the assert fires if assertions are on; otherwise build
        // returns null. A hash set earlier through either hash setter takes precedence over the
        // computed one.
        assert isReady() : "Object must be ready " + _hash;
        if (!isReady()) {
            return null;
        }
        if (_hash == null) {
            _hash = hash();
        }
        return buildValidated();
    }

    public abstract K buildValidated();

    public AbstractNisbObjectBuilder<K> meta(Map<String, String> meta) {
        // Merges into the existing metadata: equal keys are overwritten, and a null map is
        // ignored.
        if (meta != null) {
            for (String key : meta.keySet()) {
                _metaData.put(key, meta.get(key));
            }
            return this;
        } else {
            return this;
        }
    }

    public AbstractNisbObjectBuilder<K> meta(String key, String value) {
        _metaData.put(key, value);
        return this;
    }

    protected void buildMeta(K hRet) {
        if (_metaData == null) {
            return;
        }
        for (Map.Entry<String, String> ent : _metaData.entrySet()) {
            hRet.setMetaData(ent.getKey(), ent.getValue());
        }
    }

    @Override
    public final AbstractNisbObjectBuilder<K> hash(byte[] hash, TYPE type) {
        _hash = new Hash(hash, type);
        return this;
    }

    @Override
    public AbstractNisbObjectBuilder<K> hash(Hash hash) {
        // Stores a new Hash built from the argument rather than the caller's instance.
        _hash = new Hash(hash);
        return this;
    }

    public abstract boolean populateUsingGraph(NisbGraph graph);

}

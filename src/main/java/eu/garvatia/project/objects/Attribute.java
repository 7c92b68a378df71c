/*
 * Contract for attributes, with accessors for provenance, label, type and sub-attributes. It also
 * holds the enum that tells a concrete attribute apart from its three decorator kinds.
 */
package eu.garvatia.project.objects;

import java.io.Serializable;
import java.util.Set;

public interface Attribute extends NisbObject, Serializable {

    String getProvenance();

    String getLabel();

    Set<Attribute> getSubAttributes();

    String getType();

    enum AttributeType {
        /**
         * Each kind carries a prefix, a concrete flag and a short name used in toString output.
         * Only CONCRETE_ATTRIBUTE is concrete, so isDecorator is true for the other three. The
         * prefix is empty for the concrete and path kinds.
         */
        CONCRETE_ATTRIBUTE("", true, "CA"), NAME_DECORATOR("NAME_DECORATOR", false, "ND"), PATH_DECORATOR("", false, "PD"), REFERENCE_DECORATOR("REFERENCE_DECORATOR", false, "RD");

        private String decPrefix;
        private boolean concrete;
        private String shortName;

        public String getDecPrefix() {
            return decPrefix;
        }

        public boolean isConcrete() {
            return concrete;
        }

        public boolean isDecorator() {
            return !concrete;
        }

        AttributeType(String decoratorPrefix, boolean concrete, String shortName) {
            this.decPrefix = decoratorPrefix;
            this.concrete = concrete;
            this.shortName = shortName;
        }

        public String getShortName() {
            return shortName;
        }
    }

    AttributeType attributeType();
}

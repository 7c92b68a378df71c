package com.sap.research.amc.model3;

/**
 * A non-containing annotation or a comment (attached to a content component).
 */
public interface Annotation extends Component {
} // Annotation

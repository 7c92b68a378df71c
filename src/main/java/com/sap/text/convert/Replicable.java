package com.sap.text.convert;

/** A marker interface for duplicable objects. */
public interface Replicable extends Duplicable {}

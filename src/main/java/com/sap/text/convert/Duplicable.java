package com.sap.text.convert;

/** An interface for objects that may be cloned. */
public interface Duplicable extends Cloneable {}

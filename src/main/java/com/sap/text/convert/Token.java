package com.sap.text.convert;

/** marker for a token. */
public interface Token {}

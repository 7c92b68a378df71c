package com.sap.text.convert;

/** a labelled measure. */
public interface Measure {
  long size();

  String label();
}

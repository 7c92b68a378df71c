package com.sap.text.convert;

/** Converts a string. */
public interface Converter {
  String convert(String value);
}

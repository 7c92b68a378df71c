package com.sap.text.convert;

/** Matches a string at a given index. */
public interface Matcher {
  boolean matches(String query, int index);
}

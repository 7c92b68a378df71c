package com.sap.text.convert;

/** Matches a string at a given index. */
public interface Matcher2 {
  boolean matches(String query, int index);
}

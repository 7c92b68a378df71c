package com.sap.text.convert;

/** a mapper transforms its input to produce a new token. */
public interface Mapper {
  Token map(Token token);
}

package com.sap.text.convert;

/**
 * A string converter.
 *
 */
public interface StringConverter {

  /**
   * Converts the <code>value</code>.
   *
   * @param value string to be converted
   * @return the converted string
   */
  public String convert(String value);

  /**
   * Converts a value back.
   *
   * @param value the value that has to be converted back
   * @return the converted string
   */
  public String reverse(String value);

  /**
   * Describes the converter.
   *
   * @return String
   */
  public String describe();
}

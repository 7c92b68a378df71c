package com.sap.text.convert;

/**
 * A string converter.
 *
 */
public interface StringConverter {

  /**
   * Converts the <code>charSequence</code>.
   *
   * @param charSequence string to be converted
   * @return the converted string
   */
  public String convert(String charSequence);

  /**
   * Converts a value back.
   *
   * @param charSequence the value that has to be converted back
   * @return the converted string
   */
  public String reverse(String charSequence);

  /**
   * Describes the converter.
   *
   * @return String
   */
  public String describe();
}

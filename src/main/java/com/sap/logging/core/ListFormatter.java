package com.sap.logging.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A formatter which formats a <code>LogMessage</code> as a sequence of fields separated
 * by '#' char, which is called "list" format.
 */
public class ListFormatter extends Formatter {
  private static LogBackend location =
      LogBackend.getLocation(ListFormatter.class.getName(), "tc~logging~java", "BC-JAS-ADM-LOG-API");

  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd HH:mm:ss:SSS");
  /**
   * This is the pattern length, 23 chars, used as the initial capacity in formatDate.
   */
  static int dateFormatLength = "yyyy MM dd HH:mm:ss:SSS".length();

  public static final String EMPTY_FIELD = null;
  public static final String NULL_FIELD = null;
  public static final String FIELD_SEPARATOR = String.valueOf('#');
  private static final String ESCAPE_CHAR = String.valueOf('\\');
  private static final String ESCAPED_SEPARATOR = (ESCAPE_CHAR + FIELD_SEPARATOR);

  private static java.util.Map<String, Integer> levelCodes = new java.util.HashMap<String, Integer>();

  /**
   * Formats the specified record as a single list line.
   */
  @Override
  public String format(LogMessage record) {
    String message = record.getMessage();
    // The message length is read before any field is written, so getMessage() must not return
    // null. The 512 extra chars are headroom for the other fields.
    StringBuilder sb = new StringBuilder(512 + message.length());
    // field separator
    sb.append('#');

    // 00. Format version
    sb.append(formatVersion());
    sb.append(' ');

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 01. Date / time
    final GregorianCalendar time = new GregorianCalendar();
    // Fields 01 and 02 read this one calendar, so the date and the zone offset describe the same
    // instant in the default time zone.
    time.setTime(record.getTimestamp());
    sb.append(formatDate(time));

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 02. Time zone
    sb.append(formatTimeZone(time));

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 03. Severity
    sb.append(SeverityNames.nameOf(record.getLevel()));

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 04. User name
    appendEscaped(record.getUser(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 05. Context
    sb.append(fieldPrefix);
    sb.append(record.getContext());

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 06. Discriminator
    sb.append(record.getExtra());

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 07. Auxiliary
    sb.append(record.getAuxiliary());

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 08. Identity
    sb.append(record.getIdentity());

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 09. Thread id
    if (record.getThreadId() != -1)
    {
      // -1 means the thread id is unset, and the field is left empty between its separators.
      sb.append(record.getThreadId());
    }

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 10. Class name
    appendEscaped(record.getClassName(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 11. Location
    // Store the logger name in the field of the location
    appendEscaped(record.getLoggerName(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 12. Method name
    appendEscaped(record.getMethodName(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 13. File name
    appendEscaped(record.getFileName(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 14. Source info
    appendEscaped(record.getSourceInfo(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 15. Correlation id
    appendEscaped(record.getCorrelationId(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 16. Session id
    appendEscaped(record.getSessionId(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 17. Transaction id
    appendEscaped(record.getTransactionId(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 18. Priority
    if (record.getPriority() != -1)
    {
      // As with the thread id, -1 leaves the priority field empty.
      sb.append(record.getPriority());
    }

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 19. Thread name
    appendEscaped(record.getThreadName(), sb);

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 20. RecordType
    int recordType = record.getRecordType();
    sb.append(RecordTypeNames.nameOf(recordType));

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 21. Text
    sb.append(record.getText());

    // field separator
    sb.append(FIELD_SEPARATOR);

    // 22, 23, ....... Message text / arguments
    sb.append(fieldPrefix);
    appendEscaped(message, sb);

    // Only record type 1 writes an argument count and the arguments. Any other value ends after
    // the message field. With arguments "a#b" and "c", the output continues "#2#a\#b#c".
    switch (recordType)
    {
      default:
        break;

      case 1:
        Object arguments[] = record.getArguments();
        if (arguments != null && arguments.length > 0)
        {
          // field separator
          sb.append(FIELD_SEPARATOR);

          // The count comes before the values so a reader knows how many of the following fields
          // are arguments.
          sb.append(arguments.length);

          // field separator
          sb.append(FIELD_SEPARATOR);

          for (int i = 0; i < arguments.length; ++i)
          {
            if (i > 0)
            {
              // field separator
              sb.append(FIELD_SEPARATOR);
            }
            appendEscaped(java.util.Objects.toString(arguments[i], "<null>"), sb);
          }
        }
        break;
    }

    // field separator
    sb.append(FIELD_SEPARATOR);

    sb.append(fieldPrefix);
    sb.append(fieldPrefix);

    return sb.toString();
  }

  /**
   * Format a date into a <code>yyyy MM dd HH:mm:ss:SSS</code> string.
   */
  private String formatDate(Calendar date) {
    StringBuilder sb = new StringBuilder(dateFormatLength);
    sb.append(date.get(Calendar.YEAR));
    sb.append(' ');
    // Calendar.MONTH is zero-based, so January is 0 and prints as "01".
    int month = date.get(Calendar.MONTH) + 1;
    if (month < 10) {
      sb.append('0');
    }
    sb.append(month);
    sb.append(' ');
    int day = date.get(Calendar.DAY_OF_MONTH);
    if (day < 10) {
      sb.append('0');
    }
    sb.append(day);
    sb.append(' ');
    int hours = date.get(Calendar.HOUR_OF_DAY);
    if (hours < 10) {
      sb.append('0');
    }
    sb.append(hours);
    sb.append(':');
    int minutes = date.get(Calendar.MINUTE);
    if (minutes < 10) {
      sb.append('0');
    }
    sb.append(minutes);
    sb.append(':');
    int seconds = date.get(Calendar.SECOND);
    if (seconds < 10) {
      sb.append('0');
    }
    sb.append(seconds);
    sb.append(':');
    // The milliseconds are padded to three digits: 7 gives "007" and 45 gives "045".
    int ms = date.get(Calendar.MILLISECOND);
    if (ms < 10) {
      sb.append('0');
    }
    if (ms < 100) {
      sb.append('0');
    }
    sb.append(ms);
    return sb.toString();
  }

  private String formatTimeZone(Calendar date)
  {
    StringBuilder sb = new StringBuilder(5);
    // ZONE_OFFSET plus DST_OFFSET is the offset in effect at this instant, in ms. Dividing by
    // 60000 gives minutes.
    int offset = (date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET)) / 60000; // minutes
    if (offset >= 0)
    {
      sb.append('+');
    }
    else
    {
      sb.append('-');
      offset = -offset;
    }

    // The minutes are packed into hhmm. For example, 330 minutes gives 5*100+30 = 530, which is
    // padded to "+0530". -60 minutes gives "-0100".
    int hoursMinutes = offset / 60 * 100 + offset % 60;

    // pad to four digits (hhmm)
    for (int width = String.valueOf(hoursMinutes).length(); width < 4; width++)
    {
      sb.append('0');
    }
    sb.append(hoursMinutes);
    return sb.toString();
  }

  /**
   * A null value appends nothing, leaving an empty field. '#' becomes "\#" and '\' becomes "\\",
   * so fields can be split on unescaped '#'. The backslash must be escaped too, or an input "\#"
   * could not be told apart from an escaped separator.
   */
  protected void appendEscaped(CharSequence s, StringBuilder target) {
    if (s == null) return; // do nothing
    int length = s.length();
    for (int index = 0; index < length; index++) {
      char ch = s.charAt(index);
      switch (ch) {
        case '#':
          target.append(ESCAPED_SEPARATOR);
          break;
        case '\\':
          target.append("\\\\");
          break;
        default:
          target.append(ch);
      }
    }
  }

  private String formatVersion() {
    return "2.0";
  }
}

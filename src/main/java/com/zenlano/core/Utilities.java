package com.zenlano.core;

import com.zenlano.interfaces.HDateTime;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Utility class for common operations used by other core methods.
 */
public class Utilities
{
    /**
     * Database flag values
     */
    public static final char DB_TRUE = 'Y';
    public static final char DB_FALSE = 'N';
    public static final String DB_TRUE_STRING = "Y";
    public static final String DB_FALSE_STRING = "N";
    public static final String DB_NA_STRING = "NA";
    
    public static final char DB_INCLUDE = 'I';
    public static final char DB_EXCLUDE = 'E';

    public final static char SQL_LIKE_ESCAPE_CHAR = '~';

    /**
     * Trailing clause for LIKE patterns built with escapeLikeClauseText, so the database treats
     * '~' as the escape character.
     */
    public final static String SQL_ESCAPE_CLAUSE = "ESCAPE '" + SQL_LIKE_ESCAPE_CHAR + "' ";

    private final static String ASTERISK = "*";
    private final static String SQL_LIKE_ESCAPE_STRING = Character.toString(SQL_LIKE_ESCAPE_CHAR);
	
	private static final String[] EMPTY_STRING_ARRAY = new String[] {};
    private static final String _delimeter = ",";
	

    /**
     * Static helpers only, no instances
     */
    private Utilities()
    {
    }


    /**
     * Case-insensitive search of a string in a list
     * @param stringList The list to search
     * @param stringToSearch
     * @return true if found
     */
    public static boolean listContainsIgnoreCase(List<String> stringList, String stringToSearch)
    {
        if (stringToSearch == null)
        {
            // A null search term matches only null entries. Other entries are compared ignoring
            // case, and a null entry never equals a non-null term.
            return stringList.contains(null);
        }

        for (String tableName : stringList)
        {
            if (stringToSearch.equalsIgnoreCase(tableName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Return a list of strings that are NOT contained in a list.
     * @param stringListToExclude  List to exclude
     * @param stringListToSearch List to search against (we search for i items not in this list)
     * @return List<String> of items in listToSearch that are not contained in listToExclude
     */
    public static List<String> itemsNotInList(List<String> stringListToExclude, List<String> stringListToSearch)
    {
        List<String> toRet = new ArrayList<String>();

        for (String tableName : stringListToSearch)
        {
            // The comparison ignores case, so "Orders" is excluded by "ORDERS". Each item rescans
            // the whole exclude list.
            if ( ! listContainsIgnoreCase(stringListToExclude, tableName))
            {
                toRet.add(tableName);
            }
        }
        return toRet;
    }

    /**
     * Join the non-null elements of a collection to a string using the given separator
     */
    public static String join(Collection<?> c, String separator)
    {
        // Null elements are skipped and the trailing separator is cut off: [a, null, b] with "; "
        // gives "a; b". If every element is null, the result is "".
        if (c.size() == 0) { return ""; }
        StringBuilder sb = new StringBuilder(c.size() * 8);
        for (Object value : c)
        {
            if (value != null)
            {
                sb.append(value.toString());
                sb.append(separator);
            }
        }
        if (sb.length() > 0)
            return sb.substring(0, sb.length()-separator.length());
        else
            return "";
    }

    /**
     * Join a collection to a string with comma delimeters
     * @param c The collection to join to a string
     * @return String with comma delimited individual elements of the collection
     */
    public static String join(Collection<?> c)
    {
        return join(c, _delimeter);
    }


    /**
     * Joins a collection with single quotes between values and commas between elements
     * @param c
     * @return String of joined collection
     */
    public static String joinToSqlString(Collection<?> c)
    {
        if (c.size() == 0) { return ""; }
        StringBuilder sb = new StringBuilder(c.size() * 8);
        for (Object value : c)
        {
            if (value != null)
            {
                sb.append('\'');
                // Embedded single quotes are doubled for SQL literals: O'Neil gives 'O''Neil'. The
                // result looks like 'a','b', and null elements are skipped.
                sb.append(value.toString().replace("'", "''"));

                sb.append('\'');
                sb.append(",");
            }
        }
        if (sb.length() > 0)
            return sb.substring(0, sb.length()-1);
        else
            return "";
    }

    public static String joinToSqlString(String[] c)
    {
        if (c.length == 0) { return ""; }
        StringBuilder sb = new StringBuilder(c.length * 8);
        for (String value : c)
        {
            if (value != null)
            {
                sb.append('\'');
                sb.append(value.replace("'", "''"));

                sb.append('\'');
                sb.append(",");
            }
        }
        if (sb.length() > 0)
            return sb.substring(0, sb.length()-1);
        else
            return "";
    }

    /**
     *
     * @param value String of comma delimited bytes
     * @return Byte array of split bytes from the string
     */
    public static byte[] splitToBytes(String value)
    {
        // trim unparsable characters
        value = value.replaceAll("[^-\\d,]", "");
        // tokenize the results
        StringTokenizer tok = new StringTokenizer(value, ",");
        // StringTokenizer never returns empty tokens, so the array is sized exactly and every slot
        // is filled. Input "1, -2, x3" is cleaned to "1,-2,3" and gives {1, -2, 3}. A value
        // outside -128..127, or a token such as "5-", throws NumberFormatException.
        byte[] retVal = new byte[tok.countTokens()];
        int indexVals = 0;

        while (tok.hasMoreTokens())
        {
            String token = tok.nextToken();
            if (!token.equals(""))
            {
                retVal[indexVals++] = Byte.parseByte(token);
            }
        }
        return retVal;
    }

    public static ArrayList<Integer> splitToIntegers(String value)
	    throws NumberFormatException
    {
        return splitToIntegers(value, ",", false);
    }

    public static ArrayList<Integer> splitToIntegers(String value, String delimieter)
    throws NumberFormatException
    {
        return splitToIntegers(value, delimieter, false);
    }

    public static String getTokenProperty(String name, String env)
    {
        boolean isnullOrEmpty = isNullOrEmpty(env);

        // "-%TOKEN_ENV%" is replaced before the bare token so that an empty env also drops the
        // dash. With env "qa", "svc-%TOKEN_ENV%" gives "svc-qa"; with a null or blank env it gives
        // "svc".
        String tokenVal = name.replace(
                "-%TOKEN_ENV%", isnullOrEmpty ? "" : String.format("-%s", env.trim()))
                .replace("%TOKEN_ENV%", isnullOrEmpty ? "" : env.trim());

        return tokenVal;
    }

    /**
     * Splits a string delimeted by specified delimeter into a list of integers
     * @param value String of delimited integers
     * @param delimiter The delimiter between the integers
     * @param ignoreInvalid If there is invalid integers in the string to be split should
     *                      they be left out of the result set. 
     * @return Integer list of split integers from the string
     * @throws NumberFormatException If there is invalid integers in the string to be split and ignoreInvalid is false 
     */
    public static ArrayList<Integer> splitToIntegers(String value, String delimiter,
                                                     boolean ignoreInvalid)
    {
        ArrayList<Integer> ints = new ArrayList<Integer>();
        // trim unparsable characters and split into array
        value = value.replaceAll("[^0-9".concat(delimiter).concat("]"), "");

        StringTokenizer tok = new StringTokenizer(value, delimiter);
        while (tok.hasMoreTokens())
        {
            String token = tok.nextToken();
            if (!token.equals(""))
            {
                try
                {
                    ints.add(Integer.parseInt(token));
                }
                catch (NumberFormatException ex)
                {
                    if (!ignoreInvalid)
                    {
                        throw ex;
                    }
                }
            }
        }
        return ints;
    }

    public static List<String> splitToStrings(String input)
    {
        return splitToStrings(input, ",");
    }

    public static List<String> splitToStrings(String input, String delimeter) {
        List<String> result = new ArrayList<String>();
        if (input == null || input.equals(""))
            return result;

        // String.split takes a regex, so delimiters such as "|" or "." need escaping. Inner empty
        // fields are kept and trailing ones are dropped: "a,,b," gives ["a", "", "b"].
        for (String str : input.split(delimeter))
            result.add(str);
        return result;
    }

    /**
     * Returns a string of comma-separated values in the specified array.
     * @param values an array of integers to join
     * @return comma-separated string of values ("" if the array is empty)
     */
    public static String join(int values[])
    {
        StringBuilder retVal = new StringBuilder(values.length * 6);
        for (int val : values)
        {
            retVal.append(val);
            retVal.append(",");
        }
        // An empty array leaves the builder empty and gives "".
        if (retVal.length() > 0)
            return retVal.substring(0, retVal.length()-1);
        else
            return "";
    }
    
    /**
     * Returns a string of comma-separated values in the specified array.
     * @param values an array of bytes to join
     * @return comma-separated string of values ("" if the array is empty)
     */
    public static String join(byte values[])
    {
        StringBuilder retVal = new StringBuilder(values.length * 6);
        for (byte val : values)
        {
            retVal.append(val);
            retVal.append(",");
        }
        if (retVal.length() > 0)
            return retVal.substring(0, retVal.length()-1);
        else
            return "";
    }    
    
    /*
    * Performs HTML encoding on strings.
    * &to &amp;
    * "to &quot;
    * <to &lt;
    * >to &gt;
    * \tto &nbsp;&nbsp;&nbsp;
    * \r\n, \r and \n to <br>
    *
    */
    public static String htmlSafe(String inputStr)
    {
        if (inputStr == null)
            return "";
        else
            return inputStr.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;").replace("\r\n", "<br>").replace("\r", "<br>")
                    .replace("\n", "<br>").replace("\t", "&nbsp;&nbsp;&nbsp;");
    }

    public static String htmlSafe(HDateTime date)
    {
		if (date == null)
			return "";

		return htmlSafe(HDateTime.DateFormat_MDYYYY.format(date));
	}

    /**
     * Wrapper for htmlSafe method with a check to determine if the incoming 'text' is empty or null
     * @param text
     * @return String of either the 'text' parameter or N/A if it is null or empty
     */
    public static String htmlSafeNA(String text)
    {
            // Only null or zero length gives "N/A"; whitespace-only text is escaped and returned.
            if (text == null || text.length() == 0)
            {
                return "N/A";
            }
		
            return htmlSafe(text);
    }
		
	/**
	 * Formats all characters within a filter value that will cause problems within the like clause
	 * 
	 * @param str
	 *            - the filter text value to format
	 * @return the filter text value in where all clause
	 */
	public static String escapeLikeClauseText(String str)
	{
		// The escape character must be doubled before the wildcards are escaped; otherwise the
		// tildes added for '%' and '_' would be doubled again. For example, "5%_~" becomes
		// "5~%~_~~", to be used with SQL_ESCAPE_CLAUSE after the LIKE pattern.
		str = str.replace(SQL_LIKE_ESCAPE_STRING, SQL_LIKE_ESCAPE_STRING + SQL_LIKE_ESCAPE_STRING);
		str = str.replace("%", SQL_LIKE_ESCAPE_STRING + "%");
		str = str.replace("_", SQL_LIKE_ESCAPE_STRING + "_");

		return str;
	}

    /**
    * Convert a character value to a yes/no value
    * @param value to process
    * @return Yes if true, No if false
    */
    public static String toDisplayText(Character value)
    {
        // Null, space, 'N', 'n', 'F', 'f' and '0' give "No"; any other character gives "Yes".
        return toBoolean(value) ? "Yes" : "No";
   }
   
    public static String toDisplayTextNA(String value)
    {
    	// Whitespace-only gives "N/A"; any other value is returned as is, without HTML escaping.
    	return isNullOrEmpty(value) ? "N/A" : value;
    }
    
	/**
	* HTML-safe value of a character, N/A if null or blank.
	* @param character - incoming object to return for HTML
	* @return Writeable HTML value
    */
	public static String htmlSafeNA(Character character)
	{
		if (isNullOrEmpty(character))
		{
			return "N/A";
		}
		else
		{
			return htmlSafe(String.valueOf(character));
		}
	}
    
	/**
	* HTML-safe value of a date, N/A if null.
	* @param date - incoming object to return for HTML
	* @return Writeable HTML value
	*/
	public static String htmlSafeNA(HDateTime date)
	{
		if (date == null)
		{
			return "N/A";
		}
		
		return htmlSafe(HDateTime.DateFormat_MDY.format(date));
	}

	/**
	* HTML-safe value of a double, N/A if null.
	* @param input - incoming object to return for HTML
	* @return Writeable HTML value
	*/
	public static String htmlSafeNA (Double input)
	{
		if (input == null)
		{
			return "N/A";
		}
		
		return htmlSafe(String.valueOf(input));
	}
	
    /**
     * Formats a phone number to USA Standards
     * (###) ### - ####
     *
     * @param phone - input to be formatted
     * @return a formatted phone number - empty if input is null or blank, the digits only if not 10 digits
     */
    public static String formatPhoneNumber(String phone)
    {
        if (isNullOrEmpty(phone)) return "";
        String formatted = phone.replaceAll("[\\D\\s]",""); //Remove everything but the digits
        // Numbers of 11 to 13 digits keep only their last 10, so a leading country or trunk prefix
        // is dropped: "1-555-123-4567" gives "(555) 123-4567". Numbers of 14 or more digits, or
        // fewer than 10, are returned as bare digits.
        if (formatted.length() > 10 && formatted.length() < 14)
        {
            //Too long, remove prefixes
            formatted = formatted.substring(formatted.length()-10);
        }

        if (formatted.length() != 10) return formatted;

        return String.format("(%s) %s-%s",
                formatted.substring(0,3),
                formatted.substring(3,6),
                formatted.substring(6,10));
    }


    /**
     * Removes every non-digit character from the input
     *
     * @param phone - input to be stripped
     * @return the digits of the input - the input itself if null or blank
     */
    public static String getOnlyDigits(String phone)
    {
        // Null or whitespace-only input is returned unchanged, so "  " stays "  ".
        if (isNullOrEmpty(phone)) return phone;

        return phone.replaceAll("[\\D]", "");
    }	
	
	public static Float parseFloat(String str)
	{
		try
		{
			// Null and unparsable input both give null. Float.parseFloat and Double.parseDouble
			// accept surrounding whitespace, while Integer.parseInt and Long.parseLong do not, so
			// " 5" parses as a Float but gives null as an Integer.
			return str != null ? Float.parseFloat(str) : null;
		}
		catch(NumberFormatException nfe)
		{
			return null;
		}
	}
	
	public static Double parseDouble(String str)
	{
		try
		{
			return str != null ? Double.parseDouble(str) : null;
		}
		catch(NumberFormatException nfe)
		{
			return null;
		}
	}

    public static Integer parseInt(String input)
    {
        try
        {
            return input != null ? Integer.parseInt(input) : null;
        }
        catch (NumberFormatException nfe)
        {
            return null;
        }
    }

	public static Long parseLong(String input)
	{
		try
		{
			return input != null ? Long.parseLong(input) : null;
		}
		catch (NumberFormatException nfe)
		{
			return null;
		}
	}
	
    /**
     * Wrapper for boolean conversion of a string to double check if blank or null before it reaches the conversion
     * @param character
     * @return false if null, blank, N, NO, FALSE or 0, true otherwise
     */
    public static boolean toBoolean(String character)
    {
        boolean retVal =false;
        if (character == null)
                retVal = false;
        else
        {
            character = character.trim();
            if (character.length() == 0)
            {
                retVal = false;
            }
            else
            {
				// Only the listed words count as false. "0" must match exactly, so "00" or "x"
				// return true.
				retVal = !(
                		(character.equalsIgnoreCase(DB_FALSE_STRING)) ||
                		(character.equalsIgnoreCase("NO")) ||
                		(character.equalsIgnoreCase("FALSE")) || 
                		(character.equals("0"))
				);
            }
        }
        return retVal;
    }	
	
	/**
	* Wrapper for boolean conversion to ensure that if null or empty, false.
	* @param c
	* @return false if the character is null, a space, N, n, F, f or 0, true otherwise
	*/
	public static boolean toBoolean(Character c)
	{
		// Only a plain space counts as blank here. Tab or other whitespace returns true.
		if ((c == null) || c == ' ' || (c == DB_FALSE) || (c == 'n') || (c == 'F') || (c == 'f') || (c == '0'))
		{
			return false;
		}
		
		return true;
	}

	public static boolean toBoolean(Integer value)
	{
		return value != null && value != 0;
	}

	/**
	 * Helper conversion function for converting a boolean to the database specific flag character
	 * @param value - boolean value
	 * @return DB_TRUE if true, DB_FALSE otherwise
	 */
	public static char boolean2DBFlagChar(Boolean value)
	{
		// Null is treated as false and gives DB_FALSE.
		return (value == null || !value) ? DB_FALSE : DB_TRUE;
	}


	/**
	 * Convert a generic table flag value to YES/NO in a case insensitive way, using toBoolean(String).
	 * @param value - flag input "Y", TRUE, "n", "NO", "0" ...
	 * @return YES or NO
	 */
    public static String convertFlagToYesNo(String value)
    {
        return toBoolean(value) ? "YES" : "NO";
    }	
	
	   /**
     * Get the count of line feeds in the given string to account for carriage returns in a single line
     * @param input
     * @return the number of line feed characters
     */
    public static int getWindowsExtraLength(String input)
    {
            if (input == null)
            {
                    return 0;
            }

            int count = 0;

            // Counts '\n' (code 10) only. This is how many characters the text grows if each line
            // feed is written as a two-character CR LF pair: "a\nb\n" gives 2.
            for (int i = -1; (i = input.indexOf(10, i + 1)) != -1; ++count);

            return count;
    }
	
    /**
     * If the input string exceeds the maxLength, truncate the string.
     * @param input String to truncate at maxLength
     * @param maxLength 
     * @return The truncated input string or the unchanged input string
     */
    public static String truncate(String input, int maxLength)
    {
        // A negative maxLength on a non-null input makes substring throw
        // StringIndexOutOfBoundsException.
        if (input == null || input.length() <= maxLength)
        {
            return input;
        }

        return input.substring(0, maxLength);
    }



    /**
     * If the input string exceeds the maxLength, truncate the string inclusive of trimming.
     * @param input String to truncate at maxLength
     * @param maxLength
     * @return The truncated input string or the unchanged input string
     */
    public static String trimAndTruncate(String input, int maxLength)
    {
        if (input == null)
        {
            return null;
        }
        // The string is trimmed before its length is measured, so "  abc  " with maxLength 2 gives
        // "ab".
        input = input.trim();

        if (input.length() <= maxLength) return input;

        return input.substring(0, maxLength);
    }

    
    public static boolean isNullOrEmpty(String thisString)
    {
        // A whitespace-only string counts as empty here, unlike isEmpty, which is true only for a
        // non-null string of length zero.
        if (thisString == null || thisString.length() == 0)
        {
            return true;
        }

        int len = thisString.length();
        for (int i = 0; i < len; i++)
        {
            if (!Character.isWhitespace(thisString.charAt(i)))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean isEmpty(String thisString)
    {
        return thisString != null && thisString.length() <= 0;
    }

    public static String ifNullReturnEmptyString(String thisString)
    {
        // Whitespace-only input also becomes "".
        return isNullOrEmpty(thisString) ? "" : thisString;
    }

    /**
     * Checks a character to see if it is significant or not
     *
     * @param thisCharacter - Input Character
     * @return true if the input character is null or is a space character
     */
    public static boolean isNullOrEmpty(Character thisCharacter)
    {
        // isSpaceChar covers Unicode space separators but not tab or newline, unlike the String
        // overload, which uses isWhitespace.
        return ((thisCharacter == null) || Character.isSpaceChar(thisCharacter));
    }

    public static boolean isNullOrEmpty(CharSequence s)
    {
        if (s == null || s.length() == 0)
        {
            return true;
        }
        else
        {
            return isNullOrEmpty(s.toString());
        }
    }

    public static boolean isNullOrEmpty(Collection<?> c)
    {
        return c == null ? true : (c.isEmpty() ? true : false);
    }

    public static boolean isNullOrEmpty(Map<?, ?> c)
    {
        return (c == null) || (c.isEmpty());
    }

    public static boolean isNullOrEmpty(Object[] args)
    {
        if (args == null)
        {
            return true;
        }
        else
        {
            if (args.length == 0)
            {
				return true;
			}
			else
			{
				return false;
			}
			
        }
    }

    public static int isNullReturnZero(Integer value)
    {
        int retValue;
        if(null == value)
        {
            retValue = 0;
        }
        else
        {
            retValue = value;
        }
        return retValue;
    }

    public static int isNullReturnNegativeOne(Integer value)
    {
		return (value == null) ? -1 : value;
	}

	public static double isNullReturnZero(Double value)
	{
		return (value == null) ? 0 : value;
	}

    /**
     * Helper function for taking a given double and converting for rendering as a string
     * @param value
     * @return ###.##
     */
	public static String create2DecimalString(Double value)
	{
		if (value == null)
		{
			return "0.00";
		}

		// There is no grouping, and rounding is HALF_EVEN: 0.5 gives "0.50", 1234.567 gives
		// "1234.57", 0.125 gives "0.12".
		DecimalFormat format = new DecimalFormat("0.00");
		return format.format(value);


	}
	
	public static String getPatientName (String firstName, String lastName, Character middleName)
	{
		// The middle initial is followed by a period: "Ann B. Lee".
		if ((middleName != null) && (middleName.toString().trim().length() > 0))
		{
			return firstName + " " + middleName.toString().trim() + ". " + lastName;
		}
		else
		{
			return firstName + " " + lastName;
		}
	}
	
    /**
     * Identifies whether or not the input is valid ID
     * 
     * @param input Input value to check
     * @return True if the input value is an ID
     */
    public static boolean isValidID(Integer input)
    {
            // Only null, 0 and -1 are rejected; other negative values count as valid, unlike the
            // Long overload, which requires a value greater than 0.
            if ( (input != null) && 
                    (input != -1) && 
                    (input != 0))
            {            	
                return true;            	
            }

            return false;
    }
	
    public static boolean isValidID (Long input)
    {
    	return ( (input != null) && (input) > 0);
    }
    
	
	/**
	 * @param number to be turned into an ordinal unit (1st, 2nd, 3rd, 4th, ...)
	 * @return the number followed by its ordinal suffix
	 */
	public static String getAsOrdinalUnit (int number)
	{
		// Negatives are rejected before the digit slicing below, which would otherwise read the
		// '-' sign as a digit.
		if (number < 0)
		{
			throw new UnsupportedValueException("" + number);
		}
		
		String retVal = null;
		String stringValue = String.valueOf(number);
		
		//Check the tens digit for teens
		if (stringValue.length() > 1)
		{
			// This is the tens digit. A 1 there means a teen, which always takes "th": 112 gives
			// "112th", while 21 falls through to the last digit and gives "21st".
			int teenVal = Integer.valueOf(stringValue.substring(stringValue.length() - 2, stringValue.length() -1));
			if (teenVal  == 1)
			{
				//ALL TEENS END IN TH
				retVal = "th";
			}
		}
		

		if (isNullOrEmpty(retVal))
		{
			//Just take the last digit
			String assessmentVal = stringValue.substring(stringValue.length() -1);
			int numericVal  = Integer.valueOf(assessmentVal);
			switch (numericVal)
			{
				case 0: { retVal = "th"; break; }
				case 1: { retVal = "st"; break; }
				case 2: { retVal = "nd"; break; }
				case 3: { retVal = "rd"; break; }
				default :
				{
					retVal = "th"; break;
				}
			}
		}

		if (isNullOrEmpty(retVal))
		{
			throw new UnsupportedValueException("" + number);
		}

		return String.format("%d%s", number, retVal);
	}
	
	/**
	 * Function to assist formatting worker names from LastName FirstName Credentials.
	 * @param lastName
	 * @param firstName
	 * @param credentials
	 * @return the combined strings for the worker.
	 */
	public static String getFormattedWorkerName (String lastName, String firstName, String credentials)
	{
		// Blank parts are skipped without adjusting separators, so a missing last name gives "
		// Ann, RN" and a missing first name gives "Lee, RN".
		StringBuilder retVal = new StringBuilder();
		
		if (!isNullOrEmpty(lastName))
		{
			retVal.append(lastName);
		}
		if (!isNullOrEmpty(firstName))
		{
			retVal.append(" " + firstName);
		}
		if (!isNullOrEmpty(credentials))
		{
			retVal.append(", " + credentials);
		}
		
		return retVal.toString();
	}

    /**
     * Checks if a string starts with one of the given characters
     * @param input - String to test the initial character of
     * @param inputChars - array of characters to test if a char is listed
     * @return the result if the character matches
     */
    public static boolean doesStringStartWith(String input, char[] inputChars)
    {
        // An empty input throws StringIndexOutOfBoundsException.
        char firstChar = input.charAt(0);

        for(char c : inputChars)
        {
            if (firstChar == c)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries to parse a given String value into an Integer object
     * @param rawValue - the string to try to parse
     * @param parsedVal - not updated for the caller; the parsed value is not returned
     * @return true if the parsed is successful, false otherwise
     */
    public static boolean tryParseInteger(String rawValue, Integer parsedVal)
    {
        try
        {
            parsedVal = Integer.parseInt(rawValue);
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }

        return true;
    }

    public static boolean tryParseInt(String rawValue)
    {
        try
        {
            Integer.parseInt(rawValue);
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }

        return true;
    }

    public static Integer tryParseIntReturnZero(String rawValue)
    {
        try
        {
            // Integer.parseInt throws NumberFormatException on null as well, so null input gives 0
            // here and false in tryParseInt.
            return Integer.parseInt(rawValue);
        }
        catch (NumberFormatException nfe)
        {
            return 0;
        }
    }

    /**
     * Helper for comparing ranges of bytes within two arrays. No guarantee that the array sizes will match on length.
     * @param one - first array
     * @param two - second array
     * @param start1 - first array starting index
     * @param start2 - second array starting index
     * @param length - comparison length to validate
     * @return true if both arrays match in the given range.
     */
    public static boolean compareByteRanges(byte[] one, int start1, byte[] two, int start2, int length)
    {
        //Validate input.
        if (length == 0)
        {
            throw new IllegalArgumentException("length cannot be zero");
        }

        //Guard against invalid array indexes
        if ((one.length < start1 + length) || (two.length < start2 + length))
        {
            return false;
        }

        for (int i = 0; i < length; i++)
        {
            if (one[start1 + i] != two[start2 + i])
            {
                return false; //Leave at first mismatch.
            }
        }

        return true; //No mismatches found.
    }

    public static boolean compareByteRanges(byte[] one, byte[] two, int length)
    {
        //Validate input.
        if (length == 0)
        {
            throw new IllegalArgumentException("length cannot be zero");
        }

        //Guard against invalid array indexes
        if ((one.length < length) || (two.length < length))
        {
            return false;
        }

        for (int i = 0; i < length; i++)
        {
            if (one[i] != two[i])
            {
                return false; //Leave at first mismatch.
            }
        }

        return true; //No mismatches found.
    }

    /**
     * Converts the bytes of the input array to their string representation in HEX String format
     * @param input - byte array of the bytes to get in String format
     * @return - the ASCII formatted String with each byte as two characters
     */
    public static String byteArrayToHexString(byte[] input)
    {
        StringBuilder hexString = new StringBuilder(input.length * 2); //Save allocations, we know the array size.
        for (byte b : input)
        {
            //Convert each byte to a hex values
            String hexRep = String.format("%02X", b);
            hexString.append(hexRep);
        }

        return hexString.toString();
    }

    /**
     * Iterates through a given list of string and returns the index of the item that matches or the default value
     * @param list - the given list of strings
     * @param findVal - desirable value which is a prospective item in the list
     * @param defaultIndex - safe return index whenever the findVal cannot be found, examples could be (0, -1, 1, etc)
     * @return int value for the respective ListItem
     */
    public static int findListIndex(List<String> list, String findVal, int defaultIndex)
    {
        if(list != null)
        {
            for(int index = 0; index < list.size(); index++)
            {
                // The first match wins, ignoring case. A null element throws NullPointerException,
                // and a null findVal never matches.
                if(list.get(index).equalsIgnoreCase(findVal))
                {
                    return index;
                }
            }
        }

        return defaultIndex;
    }
	
	/**
	 * Given a list try to detect the location of 'checkValue' inside the list checking both strings and non-strings for a match.
	 * @param <T> - any potential object type which can be a member of the List
	 * @param list - list whose elements can be toString operations
	 * @param checkValue - check value to match to.
	 * @param defaultToZeroIfSingleItem - default to zero if the search fails and the list has only one item
	 * @return the index of the last item which represents the found value, -1 otherwise.
	 */
	public static <T> int findListIndex(List<T> list, T checkValue, boolean defaultToZeroIfSingleItem)
	{

		int toRet = -1;

		//Get the value
		String checkStringValue = (checkValue != null) ?  checkValue.toString() : null;

		List<String> elements = new ArrayList<String>();
		if (list != null)
		{
			for (int i = 0 ; i < list.size(); ++i)
			{
				T element = list.get(i);
				if (element != null)
				{
					String str = element.toString();
					elements.add(str);
					//Check the string value, if this does not match, check the object itself
					if (str.equalsIgnoreCase(checkStringValue) || (element.equals(checkValue)))
					{
						// There is no break, so the last matching index wins. An element matches
						// if its string form equals the check value ignoring case, or if equals()
						// matches.
						toRet = i;
					}
				}
			}
		}

		if ((checkValue != null) && (toRet == -1))
		{
			// joinToSqlString is used here only to quote the list values in the log message.
			Logger.error("setDropDownListItems", "Item '" + checkValue + "' was not found in list with values " + joinToSqlString(elements));
		}

		//This is to handle certain lists that have 1 value but may not actually have the same value
		if (defaultToZeroIfSingleItem && (toRet == -1) && (elements.size() == 1))
		{
			return 0;
		}

		return toRet;
	}

    /**
     * Converts each element of the list to a printable string.
     * @param list - source list
     * @return - the string list representation of the source list
     */
    public static <T> List<String> toStringList(List<T> list)
    {
        List<String> toRet = new ArrayList<String>();

        if(list != null)
        {
            for(int index = 0; index < list.size(); index++)
            {
                T element = list.get(index);
                if(element != null)
                {
                    toRet.add(element.toString());
                }
            }
        }

        return toRet;
    }

    /**
     * Detects the presence of a '*' character inside a string
     * @param detect - the string to check
     * @return true if the asterisk is found, false otherwise
     */
    public static boolean containsAsterisk(String detect)
    {
        if(isNullOrEmpty(detect))
        {
            return false;
        }

        return detect.contains(ASTERISK);
    }
	
	public static String[] nullToEmpty(String[] stringArray)
	{
		// Returns one shared zero-length array, which holds no elements that could be changed.
		return stringArray == null ? EMPTY_STRING_ARRAY : stringArray;
	}

    public static boolean isValidPhoneNumber(String input)
    {
        //Legal phone numbers are only 10 or 11 digits
        //This is just a basic check that does not go deeper into area codes or prefixes
        if (input == null)
        {
            return false;
        }

        int counter = 0;
        for (int i = 0; i < input.length(); i++)
        {
            char ch = input.charAt(i);
            if (ch >= '0' && ch <= '9')
            {
                counter++;
            }
        }

        // Only ASCII digits are counted and all other characters are ignored, so "(555) 123-4567"
        // is valid.
        return ((counter == 10) || (counter == 11));
    }

    public static String boolean2DBFlag(boolean val)
    {
        return val ? DB_TRUE_STRING : DB_FALSE_STRING;
    }

    /**
     * Method responsible for setting a value to a
     * default value in the case something is null
     * @param value to perform null check on and set
     * @param defaultValue to use in the case of a null
     * @param <T> a generic field variable
     * @return defaultValue if the field is null
     */
    public static <T> T isNullReturnGivenValue(T value, T defaultValue)
    {
        return (null == value) ? defaultValue : value;
    }

    /**
     * Perform a range check. Returns min if less than min, max if greater than max, else value
     * @param value - value to check
     * @param min
     * @param max
     * @return the value limited to the range
     */
    public static double rangeCheck(double value, double min, double max)
    {
        // min is tested first, so when min is greater than max a low value returns min. A NaN
        // value is returned unchanged because both comparisons are false.
        if (value < min) { value = min; }
        else if (value > max) { value = max; }

        return value;
    }

    public static int rangeCheck(int value, int min, int max)
    {
        if (value < min) { value = min; }
        else if (value > max) { value = max; }

        return value;
    }

    /**
     * value divided by divisor, rounded up (for positive numbers): getCeiling(10, 4) is 3.
     */
    public static int getCeiling(int value, int divisor)
    {
        return (int) Math.ceil((double) value / divisor);
    }

    /**
     * value rounded to two decimals, halves away from zero: 2.675 gives 2.68.
     */
    public static double roundTo2Decimal(double value)
    {
        return java.math.BigDecimal.valueOf(value).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}

/*
 * Converts English words between plural and singular forms. A class-level block loads the
 * irregular word table once. singularize checks that table and then applies suffix rules.
 * pluralize checks the reverse table and otherwise changes only an -us ending. Case follows the
 * last character: if it is not lowercase, lookups use the lowercased word and the result is
 * uppercased. main prints sample conversions.
 */
package com.ellefen.phoenix6_00_1327.api.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class Inflector {

    /**
     * Irregular pairs keyed by the plural with the singular as value, filled from the resource
     * file.
     */
    private static final Properties SINGULARS		= new Properties();
    /**
     * The reverse of SINGULARS, keyed by the singular; it is filled only by swapping SINGULARS
     * entries. If two plurals share a singular, the one iterated last wins.
     */
    private static final Properties PLURALS			= new Properties();

    static {
	    // Properties file of "pluralWord=singularWord" entries.
	    // Load the properties file and put the reverse mappings into PLURALS.
	    String str = Inflector.class.getPackage().getName().replace('.', '/') + "/singulars.properties";
	    InputStream istr = null;
	    try {
		istr = Inflector.class.getClassLoader().getResourceAsStream(str);
		SINGULARS.load(istr);
		for (Map.Entry<Object,Object> e : SINGULARS.entrySet()) {
			PLURALS.put(e.getValue(), e.getKey());
		}
	    } catch(IOException ex) {
			// An unreadable file leaves the irregular word tables incomplete.
    	} finally {
			// Runs whether or not loading succeeded, so the stream is not left open.
			StringUtils.closeQuietly(istr);
    	}
    }

    /**
     * Returns a known singular unchanged, then an irregular match, and otherwise applies the
     * suffix rules; words of two characters or fewer come back as given.
     */
    public static String singularize (String p) {
		if (PLURALS.containsKey(p))
			// Already a known singular.
			return p;
		final int len = p.length();
		final char lastChar = p.charAt(len - 1);
		// Case is judged by the last character alone: Cats counts as lowercase and CATS as
		// uppercase, and a non-letter counts as uppercase.
		boolean isUpper = !Character.isLowerCase(lastChar);
		if (2 >= len) {
			// Too short - keep it as it is.
			return p;
		}

		String irregular = null;
		if (!isUpper)
			irregular = SINGULARS.getProperty(p);
		else {
			// Uppercase words are looked up lowercased and the match is uppercased, so MICE would
			// map the same way as mice.
			irregular = SINGULARS.getProperty(p.toLowerCase());
			if (irregular != null)
				irregular = irregular.toUpperCase();
		}
		if (irregular != null)
			return irregular;

		final char lastLowerChar = Character.toLowerCase(lastChar);
		final char preLast = Character.toLowerCase(p.charAt(len - 2));

		// For example, Fungi becomes Fungus: the trailing i is replaced by us, or by US for an
		// uppercase word.
		if (lastLowerChar == 'i') {
			p = p.substring(0, len - 1) + (isUpper ? "US" : "us");
		}
		else if (lastLowerChar == 's') {
			// ... followed by regular applications of common rules.
			if (len >= 4) {
				// These comparisons use lowercased copies of the last four characters, so FOXES
				// and foxes take the same branch; only an appended y or us keeps the case.
				char lastLessTwo = Character.toLowerCase(p.charAt(len - 3));
				char lastLessThree = Character.toLowerCase(p.charAt(len - 4));
				if ('e' == preLast) {
					if('i' == lastLessTwo) {
						//flies, sties, lies
						p = p.substring(0, len - 3) + (isUpper ? "Y" : "y");
					} else if('x' == lastLessTwo) {
						// foxes, boxes, FOXES, BOXES
						p = p.substring(0, len - 2);
					} else if('h' == lastLessTwo && ('c' == lastLessThree || 's' == lastLessThree)) {
						// witches, beaches, dishes
						p	= p.substring(0, len - 2);
					} else if('s' == lastLessTwo && 's' == lastLessThree) {
						// masses
						p	= p.substring(0, len - 2);
					} else if('z' == lastLessTwo && 'z' == lastLessThree) {
						// quizzes
						p = p.substring(0, len - 3);
					} else if('o' == lastLessTwo) {
						// Only the final s is dropped here, the same as in the general case below.
						p = p.substring(0, len - 1);
					} else {
						// horses
						p = p.substring(0, len - 1);
					}
				} else if ('s' != preLast && 'u' != preLast) {
					// examples, brakes, snakes; status and class stay as they are
					p = p.substring(0, len - 1);
				}
			} else {
				// short words: drop the trailing s
				p = p.substring(0, len - 1);
			}
		}
		// A word ending in neither i nor s is returned as given.
		return p;
	}

    /**
     * Mirrors singularize with the tables swapped; apart from irregulars it only turns -us into
     * -i, so cat stays cat.
     */
    public static String pluralize (String p) {
    	if (SINGULARS.containsKey(p))
    		// Already a known plural.
    		return p;
		final int len = p.length();
		final char lastChar = p.charAt(len - 1);
		boolean isUpper = !Character.isLowerCase(lastChar);
		if (2 >= len) {
			// Too short - keep it as it is.
			return p;
		}

		String irregular = null;
		if (!isUpper)
			irregular = PLURALS.getProperty(p);
		else {
			irregular = PLURALS.getProperty(p.toLowerCase());
			if (irregular != null)
				irregular = irregular.toUpperCase();
		}
		if (irregular != null)
			return irregular;

		final char lastLowerChar = Character.toLowerCase(lastChar);
		final char preLast = Character.toLowerCase(p.charAt(len - 2));

		if (preLast == 'u' && lastLowerChar == 's') {
			// -us becomes -i
			p = p.substring(0, len - 2) + ((isUpper ? "I" : "i"));
		}
    	return p;
    }

	/**
	 * Each sample is printed in both cases. For example, bosses goes to boss through the sses rule
	 * and quizzes goes to quiz by dropping zes.
	 */
	public static void main(String[] args) {

		System.out.println("monkeys becomes " + singularize( "monkeys"));
		System.out.println("MONKEYS becomes " + singularize( "MONKEYS"));
		{
			System.out.println("berries becomes " + singularize( "berries"));
			System.out.println("BERRIES becomes " + singularize( "BERRIES"));
			System.out.println("patios becomes " + singularize( "patios"));
			System.out.println("PATIOS becomes " + singularize( "PATIOS"));
			System.out.println("potatoes becomes " + singularize( "potatoes"));
			System.out.println("POTATOES becomes " + singularize( "POTATOES"));
			System.out.println("Fungi becomes " + singularize( "Fungi"));
			System.out.println("FUNGI becomes " + singularize( "FUNGI"));

			System.out.println("bosses becomes " + singularize( "bosses"));
			System.out.println("BOSSES becomes " + singularize( "BOSSES"));
			System.out.println("hoses becomes " + singularize( "hoses"));
			System.out.println("HOSES becomes " + singularize( "HOSES"));
			System.out.println("quizzes becomes " + singularize( "quizzes"));
			System.out.println("QUIZZES becomes " + singularize( "QUIZZES"));
			System.out.println("foxes becomes " + singularize( "foxes"));
			System.out.println("FOXES becomes " + singularize( "FOXES"));
			System.out.println("stitches becomes " + singularize( "stitches"));
			System.out.println("STITCHES becomes " + singularize( "STITCHES"));
			System.out.println("Dishes becomes " + singularize( "Dishes"));
			System.out.println("DISHES becomes " + singularize( "DISHES"));

			System.out.println("employees becomes " + singularize( "employees"));
			System.out.println("EMPLOYEES becomes " + singularize( "EMPLOYEES"));
			System.out.println("departments becomes " + singularize( "departments"));
			System.out.println("DEPARTMENTS becomes " + singularize( "DEPARTMENTS"));
			System.out.println("Cats becomes " + singularize( "Cats"));
			System.out.println("CATS becomes " + singularize( "CATS"));
			System.out.println("ids becomes " + singularize( "ids"));
			System.out.println("IDS becomes " + singularize( "IDS"));
		}
	}
}

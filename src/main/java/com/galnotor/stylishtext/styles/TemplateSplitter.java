/*
 * Cuts a text into pieces at each fixed dashed marker.
 */
package com.galnotor.stylishtext.styles;

public class TemplateSplitter {
    private static String[] segments = new String[4];
    
	public static String[] split(String string) {
		return string.split("----abcdef-----");
	}
}

package com.galnotor.stylishtext.styles;

public class TemplateSplitter {
    private static String[] segments = new String[4];
    
	/**
	 * Entries are separated by the literal marker; trailing empty entries are dropped.
	 */
	public static String[] split(String string) {
		String[] segments = string.split("----abcdef-----");
		return segments;
	}
}

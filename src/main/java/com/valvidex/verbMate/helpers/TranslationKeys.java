/*
 * Holds ISO 639-1 language codes used as keys for card translations, with English as the default
 * language selection.
 */
package com.valvidex.verbMate.helpers;

public class TranslationKeys {
    public static final String ENGLISH = "en";
    public static final String FRENCH = "fr";
    public static final String GERMAN = "de";
    public static final String PORTUGUESE = "pt";
    public static final String RUSSIAN = "ru";
    public static final String HINDI = "hi";
    public static final String KOREAN = "ko";
    public static final String CHINESE = "zh";
    public static final String ARABIC = "ar";
    public static final String JAPANESE = "ja";
    /**
     * Same "en" value as ENGLISH, so changing the default only needs this line.
     */
    public static final String LANGUAGE_SELECT_DEFAULT = ENGLISH;

}

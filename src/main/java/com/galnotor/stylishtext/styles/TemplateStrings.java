/*
 * Holds the built-in decoration templates that frame the preview text and hands them out as one
 * shared array. The decoration mode of the preview list reads them through getDecorations; each
 * template places the user's text at its "abc" marker, keeping the characters on either side as a
 * frame, so the marker is the only part of an entry with meaning to the code.
 */
package com.galnotor.stylishtext.styles;

import android.content.Context;

/**
 * Has only static members, so its data is shared across the whole process.
 */
public class TemplateStrings {

    /**
     * Order here is the row order in the decoration preview. FontPreviewAdapter splits each entry
     * on "abc" and keeps parts 0 and 1, so an entry needs an "abc" with text after it; spaces
     * beside the marker become spaces around the text, and a second "abc" would cut off everything
     * after it, as "x abc y abc z" shows as "x " plus text plus " y ". The array is public, static
     * and not final, so any code can replace or edit entries.
     */
    public static String[] decorations = {
            "\u2022?((\u00af\u00b0\u00b7._.\u2022 abc \u2022._.\u00b7\u00b0\u00af))\u061f\u2022",
            "\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0 abc \u00b0\u00ba\u00a4\u00f8,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8",
            "\u00b0\u00b0\u00b0\u00b7.\u00b0\u00b7..\u00b7\u00b0\u00af\u00b0\u00b7._.\u00b7 abc \u00b7._.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b7\u00b0 .\u00b7\u00b0\u00b0\u00b0",
            "\u0131ll\u0131ll\u0131 abc \u0131ll\u0131ll\u0131",
            "\u00b0\u00b0\u00b0\u00b7.\u00b0\u00b7..\u00b7\u00b0\u00af\u00b0\u00b7._.\u00b7 abc \u00b7._.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b7\u00b0 .\u00b7\u00b0\u00b0\u00b0",
            "\u2022\u00b4\u00af`\u2022. abc .\u2022\u00b4\u00af`\u2022",
            "\u00d7\u00ba\u00b0\ufffd?\u02dc`\ufffd?\u00b0\u00ba\u00d7 abc \u00d7\u00ba\u00b0\ufffd?\u02dc`\ufffd?\u00b0\u00ba\u00d7",
            "\u2022]\u2022\u2022\u00b4\u00ba\u00b4\u2022\u00bb abc \u00ab\u2022\u00b4\u00ba\u00b4\u2022\u2022[\u2022",
            "]|I{\u2022------\u00bb abc \u00ab------\u2022}I|[",
            "\u00a7.\u2022\u00b4\u00a8'\u00b0\u00f7\u2022..\u00d7 abc \u00d7,.\u2022\u00b4\u00a8'\u00b0\u00f7\u2022..\u00a7",
            "\u2022\u00b0\u00af`\u2022\u2022 abc \u2022\u2022\u00b4\u00af\u00b0\u2022",
            "(\u00af`\u00b7.\u00b8\u00b8.\u00b7\u00b4\u00af`\u00b7.\u00b8\u00b8.-> abc <-.\u00b8\u00b8.\u00b7\u00b4\u00af`\u00b7.\u00b8\u00b8.\u00b7\u00b4\u00af)",
            "*\u00b4\u00af`*.\u00b8\u00b8.*\u00b4\u00af`* abc *\u00b4\u00af`*.\u00b8\u00b8.*\u00b4\u00af`*",
            "(\u00af`\u00b7.\u00b8\u00b8.-> \u00b0\u00ba abc \u00ba\u00b0 <-.\u00b8\u00b8.\u00b7\u00b4\u00af)",
            "\u00b0\u00b7.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.-> abc <-.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.\u00b7\u00b0\u00af\u00b0\u00b7.\u00b8.\u00b7\u00b0",
            "|!\u00a4*'~``~'*\u00a4!| abc |!\u00a4*'~``~'*\u00a4!|",
            "._|.<(+_+)>.|_. abc ._|.<(+_+)>.|_.",
            "\u2022._.\u2022\u2022\u00b4\u00af``\u2022.\u00b8\u00b8.\u2022` abc `\u2022.\u00b8\u00b8.\u2022\u00b4\u00b4\u00af`\u2022\u2022._.\u2022",
            "\u00b8\u201e.-\u2022~\u00b9\u00b0\ufffd?\u02c6\u02dc\u00a8 abc \u00a8\u02dc\u02c6\ufffd?\u00b0\u00b9~\u2022-.\u201e\u00b8",
            "(\u00af\u00b4\u2022._.\u2022 abc \u2022._.\u2022\u00b4\u00af)",
            "\u2022\u2022\u00a4(`\u00d7[\u00a4 abc \u00a4]\u00d7\u00b4)\u00a4\u2022\u2022",
            "\u2022\u00b4\u00af`\u2022\u00bb abc \u00ab\u2022\u00b4\u00af`\u2022",
            "`\u2022.,\u00b8\u00b8,.\u2022\u00b4\u00af abc \u00af`\u2022.,\u00b8\u00b8,.\u2022\u00b4",
            "\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,\u00b8 abc \u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u00ba\u00a4\u00f8,",
            ".o0\u00d7X\u00d70o. abc .o0\u00d7X\u00d70o.",
            ",-*'^'~*-.,_,.-*~ abc ~*-.,_,.-*~'^'*-,",
            "`\u2022.\u00b8\u00b8.\u2022\u00b4\u00b4\u00af`\u2022\u2022._.\u2022 abc \u2022._.\u2022\u2022`\u00af\u00b4\u00b4\u2022.\u00b8\u00b8.\u2022`",
            "\u2014(\u2022\u2022\u00f7[ abc ]\u00f7\u2022\u2022)\u2014",
            "\u00a4\u00b8\u00b8.\u2022\u00b4\u00af`\u2022\u00b8\u00b8.\u2022..>> abc <<..\u2022.\u00b8\u00b8\u2022\u00b4\u00af`\u2022.\u00b8\u00b8\u00a4",
            "\u2022\u2022.\u2022\u00b4\u00af`\u2022.\u2022\u2022 abc \u2022\u2022.\u2022\u00b4\u00af`\u2022.\u2022\u2022",
            ".\u2022\u00b0\u00a4*(\u00af`\u2605\u00b4\u00af)*\u00a4\u00b0 abc \u00b0\u00a4*(\u00af\u00b4\u2605`\u00af)*\u00a4\u00b0\u2022.",
            "\u0e51\u06de\u0e51,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u0e51\u06e9 abc \u0e51\u06e9 ,\u00b8\u00b8,\u00f8\u00a4\u00ba\u00b0`\u00b0\u0e51\u06de\u0e51",
            "-\u6f2b~*'\u00a8\u00af\u00a8'*\u00b7\u821e~ abc ~\u821e*'\u00a8\u00af\u00a8'*\u00b7~\u6f2b-",
            "\u2605\u00b7.\u00b7\u00b4\u00af`\u00b7.\u00b7\u2605 abc \u2605\u00b7.\u00b7\u00b4\u00af`\u00b7.\u00b7\u2605",
            "\ufffd? \u2582 \u2584 \u2585 \u2586 \u2587 \u2588 abc \u2588 \u2587 \u2586 \u2585 \u2584 \u2582 \ufffd?",
            "\u2580\u2584\u2580\u2584\u2580\u2584 abc \u2584\u2580\u2584\u2580\u2584\u2580",
            "(-_-) abc (-_-)",
            "\u258c\u2502\u2588\u2551\u258c\u2551\u258c\u2551 abc \u2551\u258c\u2551\u258c\u2551\u2588\u2502\u258c"};

    // get decoration
    public static String[] getDecorations(Context context) {
        // Returns the same static array on every call rather than a copy, so a caller writing into
        // it changes what every later preview shows.
        return decorations;
    }
}

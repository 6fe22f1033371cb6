/*
 * Converts a chat message from server markup into plain display text, replacing emoji tags and
 * smiley images with Unicode characters. The Smile singleton holds smileys, a table from smiley
 * alt codes to code points, filled once in the constructor. convertEmoji works in a fixed order.
 * Sticker and gift markup first replace the whole message with a localized word. Then [emoji:N]
 * tags, img emoji tags and pngSmile images are substituted and newlines become <br>. Finally
 * Html.fromHtml strips the remaining tags and decodes entities.
 */
package ru.dratatra.likerro.utils;

import android.text.Html;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;

public class Smile {

    //[emoji:128527]
    private static final String PATTERN_EMOJI = "\\[emoji:(\\d+)(;*)(\\d*)\\]";
    /**
     * Group 1 is the decimal entity in alt, group 2 the image path and group 3 the number before
     * ".png"; only group 3 chooses the character.
     */
    private static final String PATTERN_IMG_EMOJI = "<img class=\\\"emoji\\\" alt=\\\"&#(\\d+);\\\" src=\\\"(.*?).(\\d+).png\\\" />";
    //<img class="pngSmile" src="..." alt="*KISSING*" />
    private static final String PATTERN_PNGSMILE = "<img class=\"pngSmile\" src=\"(.*?)\" alt=\"(.*?)\" />";

    /**
     * Keys are pngSmile alt texts; values are the code points substituted for them.
     */
    private HashMap<String, Integer> smileys;

    private static Smile instance;

    private Smile(){
        smileys = new HashMap<>();
        loadSmileys();
    }

    private void loadSmileys(){
        smileys.put(";-)", 0x1f609);
        smileys.put("8-)", 0x1F60E);
        smileys.put("O:-)", 0x1F607);
        smileys.put(":-)", 0x1F60A);
        smileys.put("@}-}--", 0x1F339);
        smileys.put(":-*", 0x1F61A);
        smileys.put(":-P", 0x1F60B);
        smileys.put(":-D", 0x1F604);
        smileys.put(":-[", 0x1F633);
        smileys.put("O_O", 0x1F62F);
        smileys.put(":'(", 0x1F622);
        smileys.put(":-X", 0x1F636);
        smileys.put("}:o", 0x1F620);
        smileys.put(":-|", 0x1F612);
        smileys.put(":-\\", 0x1F615);
        smileys.put("*JOKINGLY*", 0x1F600);
        smileys.put("]:-}", 0x1F608);
        smileys.put("[:-}", 0x1F3A7);
        smileys.put("*KISSED*", 0x1F48B);
        smileys.put(":-!", 0x1F626);
        smileys.put("*TIRED*", 0x1F610);
        smileys.put("*STOP*", 0x1F645);
        smileys.put("*KISSING*", 0x1F48F);
        smileys.put("*THUMBS*", 0x1F44D);
        smileys.put("*DRINK*", 0x1F37B);
        smileys.put("*INLOVE*", 0x1F60D);
        smileys.put("@=", 0x1F4A3);
        smileys.put("%-)", 0x1F61C);
        smileys.put("*WASSUP*", 0x1F473);
        smileys.put("*BRAVO*", 0x1F44F);
        smileys.put("*ROFL*", 0x1F602);

        //Help
        smileys.put("*PARDON*", 0x1F61F);
        smileys.put("*NO*", 0x1F62B);
        smileys.put("*CRAZY*", 0x1F632);
        smileys.put("*DONT_KNOW*", 0x1F62E);
        smileys.put("*SORRY*", 0x1F62C);
        smileys.put("*YAHOO*", 0x1F64C);
        smileys.put("*DANCE*", 0x1F603);
        smileys.put("*HELP*", 0x1F198);
        smileys.put("*OK*", 0x1F646);
        smileys.put("\\m/", 0x1F624);
        smileys.put("*HELLO*", 0x1F44B);
        smileys.put("*ACUTE*", 0x1F60F);
        smileys.put("*BYE*", 0x1F64B);
        smileys.put("*WRITE*", 0x270F);
        smileys.put("*WALL*", 0x1F616);
        smileys.put("*YES*", 0x1F44C);
        smileys.put("*SCRATCH*", 0x1F635);
        smileys.put("*LOL*", 0x1F606);
        smileys.put("*HAPPY*", 0x1F60C);

        //Other
        smileys.put("*db*", 0x1F61D);
    }

    public static synchronized Smile getInstance(){
        if(instance == null){
            instance = new Smile();
        }
        return instance;
    }


    /**
     * Returns null for null input; every other input passes through all the steps below.
     */
    public String convertEmoji(String text){

        if(text == null){
            return null;
        }

        // These checks replace the entire message, not just the markup, so nothing of the original
        // text survives them.
        if (text.contains("class=\"mess-sticker\"")
                || text.equals("[sticker:1]")) {
            text = Likerro.getAppContext().getResources().getString(R.string.sticker);
        }

        if (text.contains("class=\"mess-gift\"")) {
            text = Likerro.getAppContext().getResources().getString(R.string.gift);
        }

        // замена эмоджи
        Matcher matcher1 = Pattern.compile(PATTERN_EMOJI).matcher(text);

        // The matcher keeps scanning the original string while text is rewritten; String.replace
        // swaps every copy of a match at once, so a repeated tag is already gone from text when it
        // is found again.
        while (matcher1.find()) {
            // NumberFormatException for over-long digit runs is an IllegalArgumentException, like
            // the rejection of invalid code points by toChars, so both leave the tag as typed.
            try {
                // E.g. "[emoji:128527]" gives 128527, which Character.toChars turns into the
                // surrogate pair for U+1F60F; the ;N suffix matched by groups 2 and 3 is removed
                // with the tag but ignored.
                int emojiUnicode = Integer.parseInt(matcher1.group(1));

                String convertedEmoji = new String(Character.toChars(emojiUnicode));
                text = text.replace(matcher1.group(), convertedEmoji);
            } catch (IllegalArgumentException e) {
                // неверный код эмоджи, оставляем как есть
            }
        }

        //замена img emoji
        Matcher matcher2 = Pattern.compile(PATTERN_IMG_EMOJI).matcher(text);

        while (matcher2.find()) {
            try {
                int emojiUnicode = Integer.parseInt(matcher2.group(3));

                String convertedEmoji = new String(Character.toChars(emojiUnicode));
                text = text.replace(matcher2.group(), convertedEmoji);
            } catch (IllegalArgumentException e) {
                // неверный код эмоджи, оставляем как есть
            }
        }

        //замена pngSmile
        Matcher matcher3 = Pattern.compile(PATTERN_PNGSMILE).matcher(text);

        while (matcher3.find()) {
            String pngSmileName = matcher3.group(2);
            // Unknown alt codes still lose the image tag and keep their alt text, e.g. an alt of
            // "*WAVE*" becomes the literal "*WAVE*".
            if(smileys.containsKey(pngSmileName)){
                int emojiUnicode = smileys.get(pngSmileName);
                String convertedEmoji = new String(Character.toChars(emojiUnicode));
                text = text.replace(matcher3.group(), convertedEmoji);
            }else {
                text = text.replace(matcher3.group(), pngSmileName);
            }

        }

        // Html.fromHtml collapses raw newlines as whitespace; turning them into <br> first makes
        // them come back as line breaks.
        text = text.replace("\n", "<br>");


        // Drops leftover tags and decodes entities such as &amp; to produce the final plain
        // string.
        return Html.fromHtml(text).toString();
    }

}

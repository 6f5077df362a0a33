/*
 * Translates between small integer codes and Android drawable resource IDs, in both directions,
 * for three separate sets of images. Each set has a forward method that turns a code into a
 * resource ID and an inverse method that turns a resource ID back into its code, and both are
 * built from mirrored switch statements. Codes are grouped in bands of hundreds: in
 * decorationDrawable, 313 falls in band 3 at position 13 and gives na_strok13. Nothing is stored
 * between calls, and every method is static. Any code or ID that no case matches falls back to the
 * first entry of its set, whose code is 1.
 */
package com.galnotor.stylishtext.name_art.drawable;

import com.galnotor.stylishtext.R;

/**
 * Has only static methods and no fields, so none of its work needs an instance. The three pairs of
 * methods share no data, and the same number means a different image in each pair: code 1 is
 * bg_s_1, mg1 or st1 depending on which forward method reads it. A code must therefore be decoded
 * by the method of the same pair that produced it. Otherwise it silently selects an unrelated
 * image, or the fallback, rather than failing.
 */
public class DrawableMapper {
    /**
     * Returns the resource ID for a background code. Valid codes form two runs with a gap between
     * them. Codes 1 to 20 select bg_s_1 to bg_s_20, and codes 101 to 141 select bg1 to bg41, where
     * the image number is the code minus 100, so code 127 gives bg27. That makes 61 accepted
     * codes. Codes 21 to 100, 0, negative values and anything above 141 match no case and take the
     * default, so the method never throws and always returns one of the 61 listed drawables.
     */
    public static int backgroundDrawable(int index) {
        int drawableId = R.drawable.bg_s_1;
        // Each case assigns drawableId and then breaks. If a break were left out, control would
        // fall through into the next case and overwrite the result with the following image: code
        // 5 would then come back as bg_s_6. Every entry added to this switch needs its own break.
        switch (index) {
            // First run: codes 1 to 20, one case per code, with code N giving bg_s_N.
            // backgroundIndex maps these same twenty resources back to 1 to 20, which keeps the
            // two methods exact inverses over this run. Changing a number here without changing
            // the matching label there breaks the round trip.
            case 1:
                drawableId = R.drawable.bg_s_1;
                break;
            case 2:
                drawableId = R.drawable.bg_s_2;
                break;
            case 3:
                drawableId = R.drawable.bg_s_3;
                break;
            case 4:
                drawableId = R.drawable.bg_s_4;
                break;
            case 5:
                drawableId = R.drawable.bg_s_5;
                break;
            case 6:
                drawableId = R.drawable.bg_s_6;
                break;
            case 7:
                drawableId = R.drawable.bg_s_7;
                break;
            case 8:
                drawableId = R.drawable.bg_s_8;
                break;
            case 9:
                drawableId = R.drawable.bg_s_9;
                break;
            case 10:
                drawableId = R.drawable.bg_s_10;
                break;
            case 11:
                drawableId = R.drawable.bg_s_11;
                break;
            case 12:
                drawableId = R.drawable.bg_s_12;
                break;
            case 13:
                 drawableId =R.drawable.bg_s_13;
                break;
            case 14:
                 drawableId =R.drawable.bg_s_14;
                break;
            case 15:
                 drawableId =R.drawable.bg_s_15;
                break;
            case 16:
                 drawableId =R.drawable.bg_s_16;
                break;
            case 17:
                 drawableId =R.drawable.bg_s_17;
                break;
            case 18:
                 drawableId =R.drawable.bg_s_18;
                break;
            case 19:
                 drawableId =R.drawable.bg_s_19;
                break;
            case 20:
                 drawableId =R.drawable.bg_s_20;
                break;

            // The second run starts at 101, not 21, so the two runs never share a number and a
            // code alone shows which group it belongs to. Extending it means pairing the next
            // code, 142, with the next image, bg42, both here and as a label in backgroundIndex.
            // If only one side is updated, the new image comes back as code 1.
            case 101:
                 drawableId =R.drawable.bg1;
                break;
            case 102:
                 drawableId =R.drawable.bg2;
                break;
            case 103:
                 drawableId =R.drawable.bg3;
                break;
            case 104:
                 drawableId =R.drawable.bg4;
                break;
            case 105:
                 drawableId =R.drawable.bg5;
                break;
            case 106:
                 drawableId =R.drawable.bg6;
                break;
            case 107:
                 drawableId =R.drawable.bg7;
                break;
            case 108:
                 drawableId =R.drawable.bg8;
                break;
            case 109:
                 drawableId =R.drawable.bg9;
                break;
            case 110:
                 drawableId =R.drawable.bg10;
                break;
            case 111:
                 drawableId =R.drawable.bg11;
                break;
            case 112:
                 drawableId =R.drawable.bg12;
                break;
            case 113:
                 drawableId =R.drawable.bg13;
                break;
            case 114:
                 drawableId =R.drawable.bg14;
                break;
            case 115:
                 drawableId =R.drawable.bg15;
                break;
            case 116:
                 drawableId =R.drawable.bg16;
                break;
            case 117:
                 drawableId =R.drawable.bg17;
                break;
            case 118:
                 drawableId =R.drawable.bg18;
                break;
            case 119:
                 drawableId =R.drawable.bg19;
                break;
            case 120:
                 drawableId =R.drawable.bg20;
                break;
            case 121:
                 drawableId =R.drawable.bg21;
                break;
            case 122:
                 drawableId =R.drawable.bg22;
                break;
            case 123:
                 drawableId =R.drawable.bg23;
                break;
            case 124:
                 drawableId =R.drawable.bg24;
                break;
            case 125:
                 drawableId =R.drawable.bg25;
                break;
            case 126:
                 drawableId =R.drawable.bg26;
                break;
            case 127:
                 drawableId =R.drawable.bg27;
                break;
            case 128:
                 drawableId =R.drawable.bg28;
                break;
            case 129:
                 drawableId =R.drawable.bg29;
                break;
            case 130:
                 drawableId =R.drawable.bg30;
                break;
            case 131:
                 drawableId =R.drawable.bg31;
                break;
            case 132:
                 drawableId =R.drawable.bg32;
                break;
            case 133:
                 drawableId =R.drawable.bg33;
                break;
            case 134:
                 drawableId =R.drawable.bg34;
                break;
            case 135:
                 drawableId =R.drawable.bg35;
                break;
            case 136:
                 drawableId =R.drawable.bg36;
                break;
            case 137:
                 drawableId =R.drawable.bg37;
                break;
            case 138:
                 drawableId =R.drawable.bg38;
                break;
            case 139:
                 drawableId =R.drawable.bg39;
                break;
            case 140:
                 drawableId =R.drawable.bg40;
                break;
            // 141 is the highest background code accepted. Code 142 and everything above it drops
            // to the default branch below, just as the unused gap 21 to 100 does.
            case 141:
                 drawableId =R.drawable.bg41;
                break;

            // Unknown codes resolve to bg_s_1, the same image that code 1 selects, so
            // backgroundIndex of the result returns 1 rather than the unknown code. For example,
            // backgroundDrawable(50) gives bg_s_1, and backgroundIndex(bg_s_1) gives 1. An
            // out-of-range code therefore does not survive a round trip; it collapses to 1.
            default:
                drawableId = R.drawable.bg_s_1;
        }

        // drawableId is assigned on every path through the switch before this return, because the
        // default branch catches every value the cases do not list. The result is always a valid
        // resource from one of the two runs.
        return drawableId;
    }


    /**
     * Inverse of backgroundDrawable: takes a resource ID and returns the code that selects it.
     * Each label is one of the 61 resources used by the forward method, paired with the same code.
     * So backgroundIndex(backgroundDrawable(c)) equals c for each listed code c, and
     * backgroundDrawable(backgroundIndex(id)) equals id for each listed id.
     */
    public static int backgroundIndex(int drawableId) {
        // Declared without a starting value. Java's definite-assignment rule accepts the return
        // below only because every case and the default assign it, so a new case that forgets to
        // set index is rejected at compile time instead of returning a stale value.
        int index;
        // Java requires case labels to be constant expressions and rejects duplicate labels in one
        // switch. These R.drawable fields must therefore be compile-time constants, and no two of
        // the listed resources may share an ID, or this switch will not build.
        switch (drawableId) {
            // bg_s resources map into the 1 to 20 run with no offset: bg_s_N returns N, so bg_s_14
            // returns 14, matching case 14 in backgroundDrawable.
            case R.drawable.bg_s_1:
                index = 1;
                break;
            case R.drawable.bg_s_2:
                index = 2;
                break;
            case R.drawable.bg_s_3:
                index = 3;
                break;
            case R.drawable.bg_s_4:
                index = 4;
                break;
            case R.drawable.bg_s_5:
                index = 5;
                break;
            case R.drawable.bg_s_6:
                index = 6;
                break;
            case R.drawable.bg_s_7:
                index = 7;
                break;
            case R.drawable.bg_s_8:
                index = 8;
                break;
            case R.drawable.bg_s_9:
                index = 9;
                break;
            case R.drawable.bg_s_10:
                index = 10;
                break;
            case R.drawable.bg_s_11:
                index = 11;
                break;
            case R.drawable.bg_s_12:
                index = 12;
                break;
            case R.drawable.bg_s_13:
                index = 13;
                break;
            case R.drawable.bg_s_14:
                index = 14;
                break;
            case R.drawable.bg_s_15:
                index = 15;
                break;
            case R.drawable.bg_s_16:
                index = 16;
                break;
            case R.drawable.bg_s_17:
                index = 17;
                break;
            case R.drawable.bg_s_18:
                index = 18;
                break;
            case R.drawable.bg_s_19:
                index = 19;
                break;
            case R.drawable.bg_s_20:
                index = 20;
                break;

            // bg resources map into the 101 to 141 band: bgN returns 100 + N, so bg7 returns 107,
            // which backgroundDrawable turns back into bg7. The offset has to agree with the
            // forward method exactly for the two to stay inverse.
            case R.drawable.bg1:
                index = 101;
                break;
            case R.drawable.bg2:
                index = 102;
                break;
            case R.drawable.bg3:
                index = 103;
                break;
            case R.drawable.bg4:
                index = 104;
                break;
            case R.drawable.bg5:
                index = 105;
                break;
            case R.drawable.bg6:
                index = 106;
                break;
            case R.drawable.bg7:
                index = 107;
                break;
            case R.drawable.bg8:
                index = 108;
                break;
            case R.drawable.bg9:
                index = 109;
                break;
            case R.drawable.bg10:
                index = 110;
                break;
            case R.drawable.bg11:
                index = 111;
                break;
            case R.drawable.bg12:
                index = 112;
                break;
            case R.drawable.bg13:
                index = 113;
                break;
            case R.drawable.bg14:
                index = 114;
                break;
            case R.drawable.bg15:
                index = 115;
                break;
            case R.drawable.bg16:
                index = 116;
                break;
            case R.drawable.bg17:
                index = 117;
                break;
            case R.drawable.bg18:
                index = 118;
                break;
            case R.drawable.bg19:
                index = 119;
                break;
            case R.drawable.bg20:
                index = 120;
                break;
            case R.drawable.bg21:
                index = 121;
                break;
            case R.drawable.bg22:
                index = 122;
                break;
            case R.drawable.bg23:
                index = 123;
                break;
            case R.drawable.bg24:
                index = 124;
                break;
            case R.drawable.bg25:
                index = 125;
                break;
            case R.drawable.bg26:
                index = 126;
                break;
            case R.drawable.bg27:
                index = 127;
                break;
            case R.drawable.bg28:
                index = 128;
                break;
            case R.drawable.bg29:
                index = 129;
                break;
            case R.drawable.bg30:
                index = 130;
                break;
            case R.drawable.bg31:
                index = 131;
                break;
            case R.drawable.bg32:
                index = 132;
                break;
            case R.drawable.bg33:
                index = 133;
                break;
            case R.drawable.bg34:
                index = 134;
                break;
            case R.drawable.bg35:
                index = 135;
                break;
            case R.drawable.bg36:
                index = 136;
                break;
            case R.drawable.bg37:
                index = 137;
                break;
            case R.drawable.bg38:
                index = 138;
                break;
            case R.drawable.bg39:
                index = 139;
                break;
            case R.drawable.bg40:
                index = 140;
                break;
            case R.drawable.bg41:
                index = 141;
                break;

            // Any ID not listed above, including 0, returns 1, which backgroundDrawable turns into
            // bg_s_1. A caller cannot tell from the result whether the input really was bg_s_1 or
            // was unrecognised, because both yield 1.
            default:
                index = 1;
        }

        // The result is always in 1 to 20 or 101 to 141. No value in the gap between them, and
        // none above 141, can come out of this method.
        return index;
    }

    /**
     * Returns the resource ID for a frame code. Unlike the other two sets, there is only one run
     * and no offset: codes 1 to 28 select mg1 to mg28 directly, so code 19 gives mg19. Every other
     * value, including 0, negative codes and the hundreds-band codes used by the other sets, gives
     * mg1.
     */
    public static int frameDrawable(int index) {
        int drawableId = R.drawable.mg1;
        // There is no hundreds band in this set. A code such as 105 that is valid for backgrounds
        // or decorations does not select a frame here; it just lands on the default mg1.
        switch (index) {
            case 1:
                drawableId = R.drawable.mg1;
                break;
            case 2:
                drawableId = R.drawable.mg2;
                break;
            case 3:
                drawableId = R.drawable.mg3;
                break;
            case 4:
                drawableId = R.drawable.mg4;
                break;
            case 5:
                drawableId = R.drawable.mg5;
                break;
            case 6:
                drawableId = R.drawable.mg6;
                break;
            case 7:
                drawableId = R.drawable.mg7;
                break;
            case 8:
                drawableId = R.drawable.mg8;
                break;
            case 9:
                drawableId = R.drawable.mg9;
                break;
            case 10:
                drawableId = R.drawable.mg10;
                break;
            case 11:
                drawableId = R.drawable.mg11;
                break;
            case 12:
                drawableId = R.drawable.mg12;
                break;
            case 13:
                drawableId = R.drawable.mg13;
                break;
            case 14:
                drawableId = R.drawable.mg14;
                break;
            case 15:
                drawableId = R.drawable.mg15;
                break;
            case 16:
                drawableId = R.drawable.mg16;
                break;
            case 17:
                drawableId = R.drawable.mg17;
                break;
            case 18:
                drawableId = R.drawable.mg18;
                break;
            case 19:
                drawableId = R.drawable.mg19;
                break;
            case 20:
                drawableId = R.drawable.mg20;
                break;
            case 21:
                drawableId = R.drawable.mg21;
                break;
            case 22:
                drawableId = R.drawable.mg22;
                break;
            case 23:
                drawableId = R.drawable.mg23;
                break;
            case 24:
                drawableId = R.drawable.mg24;
                break;
            case 25:
                drawableId = R.drawable.mg25;
                break;
            case 26:
                drawableId = R.drawable.mg26;
                break;
            case 27:
                drawableId = R.drawable.mg27;
                break;
            // 28 is the upper bound. Adding an mg29 means adding case 29 here and an mg29 label
            // returning 29 in frameIndex. Without the second part, the new image maps back to code
            // 1 and then displays as mg1.
            case 28:
                drawableId = R.drawable.mg28;
                break;



            // The fallback is mg1, the same drawable that code 1 selects, which matches
            // frameIndex's own fallback of 1. For any unrecognised id,
            // frameDrawable(frameIndex(id)) is mg1, and for any unrecognised code c,
            // frameIndex(frameDrawable(c)) is 1.
            default:
                drawableId = R.drawable.mg1;
        }

        // Always one of the 28 mg resources, since every path through the switch, the default
        // included, assigns drawableId.
        return drawableId;
    }



    /**
     * Inverse of frameDrawable over 1 to 28: mgN gives N. So frameIndex(frameDrawable(c)) is c for
     * c from 1 to 28, and 1 for any other c, because those codes all become mg1 first.
     */
    public static int frameIndex(int drawableId) {
        int index;
        // The order of the labels has no effect on the result. The labels are distinct constants
        // and only the matching one runs, so mg27 and mg28 behave the same wherever they sit in
        // the list.
        switch (drawableId) {
            // mg1 returns 1, which is also the fallback value below. The two cases are
            // indistinguishable to the caller.
            case R.drawable.mg1:
                index = 1;
                break;
            case R.drawable.mg2:
                index = 2;
                break;
            case R.drawable.mg3:
                index = 3;
                break;
            case R.drawable.mg4:
                index = 4;
                break;
            case R.drawable.mg5:
                index = 5;
                break;
            case R.drawable.mg6:
                index = 6;
                break;
            case R.drawable.mg7:
                index = 7;
                break;
            case R.drawable.mg8:
                index = 8;
                break;
            case R.drawable.mg9:
                index = 9;
                break;
            case R.drawable.mg10:
                index = 10;
                break;
            case R.drawable.mg11:
                index = 11;
                break;
            case R.drawable.mg12:
                index = 12;
                break;
            case R.drawable.mg13:
                index = 13;
                break;
            case R.drawable.mg14:
                index = 14;
                break;
            case R.drawable.mg15:
                index = 15;
                break;
            case R.drawable.mg16:
                index = 16;
                break;
            case R.drawable.mg17:
                index = 17;
                break;
            case R.drawable.mg18:
                index = 18;
                break;
            case R.drawable.mg19:
                index = 19;
                break;
            case R.drawable.mg20:
                index = 20;
                break;
            case R.drawable.mg21:
                index = 21;
                break;
            case R.drawable.mg22:
                index = 22;
                break;
            case R.drawable.mg23:
                index = 23;
                break;
            case R.drawable.mg24:
                index = 24;
                break;
            case R.drawable.mg25:
                index = 25;
                break;
            case R.drawable.mg26:
                index = 26;
                break;
                case R.drawable.mg27:
                index = 27;
                break;
                case R.drawable.mg28:
                index = 28;
                break;


            // An ID outside mg1 to mg28, including 0 or a resource from the other sets, returns 1.
            // Since 1 is also the genuine code of mg1, the value alone does not show whether the
            // input was recognised.
            default:
                index = 1;
        }

        // The returned value is always between 1 and 28 inclusive.
        return index;
    }

    /**
     * Returns the resource ID for a decoration code, from the largest table, which has six bands.
     * Codes 1 to 50 give st1 to st50. Codes 101 to 125 give na_h1 to na_h25, 201 to 214 give
     * na_fe1 to na_fe14, 301 to 320 give na_strok1 to na_strok20, 401 to 420 give na_s_animal1 to
     * na_s_animal20, and 501 to 540 give na_cl1 to na_cl40. The hundreds digit picks the band and
     * the remainder picks the image, so 417 is band 4, image 17, which is na_s_animal17.
     */
    public static int decorationDrawable(int index) {
        int drawableId = R.drawable.st1;
        // The gaps between bands (51 to 100, 126 to 200, 215 to 300, 321 to 400 and 421 to 500)
        // and anything above 540 all hit the default. Stepping a code past the end of a band, say
        // from 125 to 126, therefore yields st1 rather than the first image of the next band. Code
        // 201 has to be used to reach na_fe1.
        switch (index) {
            // Band 0 holds the st images and is the only band that starts at 1 rather than at a
            // hundreds value plus 1. Code N here is the image number itself, so code 33 gives
            // st33.
            case 1:
                drawableId = R.drawable.st1;
                break;
            case 2:
                drawableId = R.drawable.st2;
                break;
            case 3:
                drawableId = R.drawable.st3;
                break;
            case 4:
                drawableId = R.drawable.st4;
                break;
            case 5:
                drawableId = R.drawable.st5;
                break;
            case 6:
                drawableId = R.drawable.st6;
                break;
            case 7:
                drawableId = R.drawable.st7;
                break;
            case 8:
                drawableId = R.drawable.st8;
                break;
            case 9:
                drawableId = R.drawable.st9;
                break;
            case 10:
                drawableId = R.drawable.st10;
                break;
            case 11:
                drawableId = R.drawable.st11;
                break;
            case 12:
                drawableId = R.drawable.st12;
                break;
            case 13:
                drawableId = R.drawable.st13;
                break;
            case 14:
                drawableId = R.drawable.st14;
                break;
            case 15:
                drawableId = R.drawable.st15;
                break;
            case 16:
                drawableId = R.drawable.st16;
                break;
            case 17:
                drawableId = R.drawable.st17;
                break;
            case 18:
                drawableId = R.drawable.st18;
                break;
            case 19:
                drawableId = R.drawable.st19;
                break;
            case 20:
                drawableId = R.drawable.st20;
                break;
            case 21:
                drawableId = R.drawable.st21;
                break;
            case 22:
                drawableId = R.drawable.st22;
                break;
            case 23:
                drawableId = R.drawable.st23;
                break;
            case 24:
                drawableId = R.drawable.st24;
                break;
            case 25:
                drawableId = R.drawable.st25;
                break;
            case 26:
                drawableId = R.drawable.st26;
                break;
            case 27:
                drawableId = R.drawable.st27;
                break;
            case 28:
                drawableId = R.drawable.st28;
                break;
            case 29:
                drawableId = R.drawable.st29;
                break;
            case 30:
                drawableId = R.drawable.st30;
                break;
            case 31:
                drawableId = R.drawable.st31;
                break;
            case 32:
                drawableId = R.drawable.st32;
                break;
            case 33:
                drawableId = R.drawable.st33;
                break;
            case 34:
                drawableId = R.drawable.st34;
                break;
            case 35:
                drawableId = R.drawable.st35;
                break;
            case 36:
                drawableId = R.drawable.st36;
                break;
            case 37:
                drawableId = R.drawable.st37;
                break;
            case 38:
                drawableId = R.drawable.st38;
                break;
            case 39:
                drawableId = R.drawable.st39;
                break;
            case 40:
                drawableId = R.drawable.st40;
                break;
            case 41:
                drawableId = R.drawable.st41;
                break;
            case 42:
                drawableId = R.drawable.st42;
                break;
            case 43:
                drawableId = R.drawable.st43;
                break;
            case 44:
                drawableId = R.drawable.st44;
                break;
            case 45:
                drawableId = R.drawable.st45;
                break;
            case 46:
                drawableId = R.drawable.st46;
                break;
            case 47:
                drawableId = R.drawable.st47;
                break;
            case 48:
                drawableId = R.drawable.st48;
                break;
            case 49:
                drawableId = R.drawable.st49;
                break;
            case 50:
                drawableId = R.drawable.st50;
                break;

            // Band 1: the na_h images, where code 100 + N gives na_hN. It holds 25 entries, so 125
            // is the last valid code and 126 falls through to the default.
            case 101:
                drawableId = R.drawable.na_h1;
                break;
            case 102:
                drawableId = R.drawable.na_h2;
                break;
            case 103:
                drawableId = R.drawable.na_h3;
                break;
            case 104:
                drawableId = R.drawable.na_h4;
                break;
            case 105:
                drawableId = R.drawable.na_h5;
                break;
            case 106:
                drawableId = R.drawable.na_h6;
                break;
            case 107:
                drawableId = R.drawable.na_h7;
                break;
            case 108:
                drawableId = R.drawable.na_h8;
                break;
            case 109:
                drawableId = R.drawable.na_h9;
                break;
            case 110:
                drawableId = R.drawable.na_h10;
                break;
            case 111:
                drawableId = R.drawable.na_h11;
                break;
            case 112:
                drawableId = R.drawable.na_h12;
                break;
            case 113:
                drawableId = R.drawable.na_h13;
                break;
            case 114:
                drawableId = R.drawable.na_h14;
                break;
            case 115:
                drawableId = R.drawable.na_h15;
                break;
            case 116:
                drawableId = R.drawable.na_h16;
                break;
            case 117:
                drawableId = R.drawable.na_h17;
                break;
            case 118:
                drawableId = R.drawable.na_h18;
                break;
            case 119:
                drawableId = R.drawable.na_h19;
                break;
            case 120:
                drawableId = R.drawable.na_h20;
                break;
            case 121:
                drawableId = R.drawable.na_h21;
                break;
            case 122:
                drawableId = R.drawable.na_h22;
                break;
            case 123:
                drawableId = R.drawable.na_h23;
                break;
            case 124:
                drawableId = R.drawable.na_h24;
                break;
            case 125:
                drawableId = R.drawable.na_h25;
                break;


            // Band 2 is the smallest, with 14 entries from 201 to 214; code 210 gives na_fe10.
            // Code 215 is already outside the table.
            case 201:

                drawableId = R.drawable.na_fe1;
                break;
            case 202:

                drawableId = R.drawable.na_fe2;
                break;
            case 203:

                drawableId = R.drawable.na_fe3;
                break;
            case 204:

                drawableId = R.drawable.na_fe4;
                break;
            case 205:

                drawableId = R.drawable.na_fe5;
                break;
            case 206:

                drawableId = R.drawable.na_fe6;
                break;
            case 207:

                drawableId = R.drawable.na_fe7;
                break;
            case 208:

                drawableId = R.drawable.na_fe8;
                break;
            case 209:

                drawableId = R.drawable.na_fe9;
                break;
            case 210:

                drawableId = R.drawable.na_fe10;
                break;
            case 211:

                drawableId = R.drawable.na_fe11;
                break;
            case 212:

                drawableId = R.drawable.na_fe12;
                break;
            case 213:

                drawableId = R.drawable.na_fe13;
                break;
            case 214:

                drawableId = R.drawable.na_fe14;
                break;

            // Band 3: code 300 + N gives na_strokN for N from 1 to 20, so 320 is the last valid
            // code in this band and 321 is not mapped.
            case 301:
                drawableId = R.drawable.na_strok1;
                break;
            case 302:
                drawableId = R.drawable.na_strok2;
                break;
            case 303:
                drawableId = R.drawable.na_strok3;
                break;
            case 304:
                drawableId = R.drawable.na_strok4;
                break;
            case 305:
                drawableId = R.drawable.na_strok5;
                break;
            case 306:
                drawableId = R.drawable.na_strok6;
                break;
            case 307:
                drawableId = R.drawable.na_strok7;
                break;
            case 308:
                drawableId = R.drawable.na_strok8;
                break;
            case 309:
                drawableId = R.drawable.na_strok9;
                break;
            case 310:
                drawableId = R.drawable.na_strok10;
                break;
            case 311:
                drawableId = R.drawable.na_strok11;
                break;
            case 312:
                drawableId = R.drawable.na_strok12;
                break;
            case 313:
                drawableId = R.drawable.na_strok13;
                break;
            case 314:
                drawableId = R.drawable.na_strok14;
                break;
            case 315:
                drawableId = R.drawable.na_strok15;
                break;
            case 316:
                drawableId = R.drawable.na_strok16;
                break;
            case 317:
                drawableId = R.drawable.na_strok17;
                break;
            case 318:
                drawableId = R.drawable.na_strok18;
                break;
            case 319:
                drawableId = R.drawable.na_strok19;
                break;
            case 320:
                drawableId = R.drawable.na_strok20;
                break;

            // Band 4: code 400 + N gives na_s_animalN for N from 1 to 20. For example, 405 gives
            // na_s_animal5, and 421 gives the default st1.
            case 401:

                drawableId = R.drawable.na_s_animal1;
                break;
            case 402:

                drawableId = R.drawable.na_s_animal2;
                break;
            case 403:

                drawableId = R.drawable.na_s_animal3;
                break;
            case 404:

                drawableId = R.drawable.na_s_animal4;
                break;
            case 405:

                drawableId = R.drawable.na_s_animal5;
                break;
            case 406:

                drawableId = R.drawable.na_s_animal6;
                break;
            case 407:

                drawableId = R.drawable.na_s_animal7;
                break;
            case 408:

                drawableId = R.drawable.na_s_animal8;
                break;
            case 409:

                drawableId = R.drawable.na_s_animal9;
                break;
            case 410:

                drawableId = R.drawable.na_s_animal10;
                break;
            case 411:

                drawableId = R.drawable.na_s_animal11;
                break;
            case 412:

                drawableId = R.drawable.na_s_animal12;
                break;
            case 413:

                drawableId = R.drawable.na_s_animal13;
                break;
            case 414:

                drawableId = R.drawable.na_s_animal14;
                break;
            case 415:

                drawableId = R.drawable.na_s_animal15;
                break;
            case 416:

                drawableId = R.drawable.na_s_animal16;
                break;
            case 417:

                drawableId = R.drawable.na_s_animal17;
                break;
            case 418:

                drawableId = R.drawable.na_s_animal18;
                break;
            case 419:

                drawableId = R.drawable.na_s_animal19;
                break;
            case 420:

                drawableId = R.drawable.na_s_animal20;
                break;


            // Band 5 runs from 501 to 540, 40 entries, the most of any hundreds band. 540, which
            // gives na_cl40, is the highest code this method accepts.
            case 501:

                drawableId = R.drawable.na_cl1;
                break;
            case 502:

                drawableId = R.drawable.na_cl2;
                break;
            case 503:

                drawableId = R.drawable.na_cl3;
                break;
            case 504:

                drawableId = R.drawable.na_cl4;
                break;
            case 505:

                drawableId = R.drawable.na_cl5;
                break;
            case 506:

                drawableId = R.drawable.na_cl6;
                break;
            case 507:

                drawableId = R.drawable.na_cl7;
                break;
            case 508:

                drawableId = R.drawable.na_cl8;
                break;
            case 509:

                drawableId = R.drawable.na_cl9;
                break;
            case 510:

                drawableId = R.drawable.na_cl10;
                break;
            case 511:

                drawableId = R.drawable.na_cl11;
                break;
            case 512:

                drawableId = R.drawable.na_cl12;
                break;
            case 513:

                drawableId = R.drawable.na_cl13;
                break;
            case 514:

                drawableId = R.drawable.na_cl14;
                break;
            case 515:

                drawableId = R.drawable.na_cl15;
                break;
            case 516:

                drawableId = R.drawable.na_cl16;
                break;
            case 517:

                drawableId = R.drawable.na_cl17;
                break;
            case 518:

                drawableId = R.drawable.na_cl18;
                break;
            case 519:

                drawableId = R.drawable.na_cl19;
                break;
            case 520:

                drawableId = R.drawable.na_cl20;
                break;
            case 521:

                drawableId = R.drawable.na_cl21;
                break;
            case 522:

                drawableId = R.drawable.na_cl22;
                break;
            case 523:

                drawableId = R.drawable.na_cl23;
                break;
            case 524:

                drawableId = R.drawable.na_cl24;
                break;
            case 525:

                drawableId = R.drawable.na_cl25;
                break;
            case 526:
                drawableId = R.drawable.na_cl26;
                break;
            case 527:
                drawableId = R.drawable.na_cl27;
                break;
            case 528:
                drawableId = R.drawable.na_cl28;
                break;
            case 529:
                drawableId = R.drawable.na_cl29;
                break;
            case 530:
                drawableId = R.drawable.na_cl30;
                break;
            case 531:
                drawableId = R.drawable.na_cl31;
                break;
            case 532:
                drawableId = R.drawable.na_cl32;
                break;
            case 533:
                drawableId = R.drawable.na_cl33;
                break;
            case 534:
                drawableId = R.drawable.na_cl34;
                break;
            case 535:
                drawableId = R.drawable.na_cl35;
                break;
            case 536:
                drawableId = R.drawable.na_cl36;
                break;
            case 537:
                drawableId = R.drawable.na_cl37;
                break;
            case 538:
                drawableId = R.drawable.na_cl38;
                break;
            case 539:
                drawableId = R.drawable.na_cl39;
                break;
            case 540:
                drawableId = R.drawable.na_cl40;
                break;


            // The fallback is st1, the image that code 1 selects, so this default and
            // decorationIndex's default of 1 point at the same image and stay consistent with each
            // other.
            default:
                drawableId = R.drawable.st1;}

        // The result is always one of the 169 listed resources: 50 st, 25 na_h, 14 na_fe, 20
        // na_strok, 20 na_s_animal and 40 na_cl.
        return drawableId;
    }

    /**
     * Inverse of decorationDrawable over all six bands. Its labels list bands 1 to 5 first and the
     * st band last. Since the labels are distinct constants, that order changes nothing: na_cl12
     * returns 512 and st12 returns 12 wherever their cases sit.
     */
    public static int decorationIndex(int drawableId) {
        int index;
        // Each listed ID returns the code that decorationDrawable maps back to the same ID, so
        // decorationDrawable(decorationIndex(id)) equals id for each of the 169 listed resources.
        // Both switches must change together when an image is added.
        switch (drawableId) {
            // na_h band: the code is 100 + N, so na_h5 gives 105 and na_h25 gives 125. These are
            // the same numbers that select them in decorationDrawable.
            case R.drawable.na_h1:
                index = 101;
                break;
            case R.drawable.na_h2:
                index = 102;
                break;
            case R.drawable.na_h3:
                index = 103;
                break;
            case R.drawable.na_h4:
                index = 104;
                break;
            case R.drawable.na_h5:
                index = 105;

                break;

            case R.drawable.na_h6:
                index = 106;
                break;
            case R.drawable.na_h7:
                index = 107;
                break;
            case R.drawable.na_h8:
                index = 108;
                break;
            case R.drawable.na_h9:
                index = 109;
                break;
            case R.drawable.na_h10:
                index = 110;

                break;
            case R.drawable.na_h11:
                index = 111;
                break;
            case R.drawable.na_h12:
                index = 112;
                break;
            case R.drawable.na_h13:
                index = 113;
                break;
            case R.drawable.na_h14:
                index = 114;
                break;
            case R.drawable.na_h15:
                index = 115;
                break;
            case R.drawable.na_h16:
                index = 116;
                break;
            case R.drawable.na_h17:
                index = 117;
                break;
            case R.drawable.na_h18:
                index = 118;
                break;
            case R.drawable.na_h19:
                index = 119;
                break;

            case R.drawable.na_h20:
                index = 120;
                break;
            case R.drawable.na_h21:
                index = 121;
                break;
            case R.drawable.na_h22:
                index = 122;
                break;
            case R.drawable.na_h23:
                index = 123;
                break;
            case R.drawable.na_h24:
                index = 124;
                break;
            case R.drawable.na_h25:
                index = 125;
                break;


            // na_fe band: the code is 200 + N for N from 1 to 14, so na_fe9 gives 209.
            case R.drawable.na_fe1:
                index = 201;
                break;
            case R.drawable.na_fe2:
                index = 202;
                break;
            case R.drawable.na_fe3:
                index = 203;
                break;
            case R.drawable.na_fe4:
                index = 204;
                break;
            case R.drawable.na_fe5:
                index = 205;
                break;
            case R.drawable.na_fe6:
                index = 206;
                break;
            case R.drawable.na_fe7:
                index = 207;
                break;
            case R.drawable.na_fe8:
                index = 208;
                break;
            case R.drawable.na_fe9:
                index = 209;
                break;
            case R.drawable.na_fe10:
                index = 210;
                break;
            case R.drawable.na_fe11:
                index = 211;
                break;
            case R.drawable.na_fe12:
                index = 212;
                break;
            case R.drawable.na_fe13:
                index = 213;
                break;
            case R.drawable.na_fe14:
                index = 214;
                break;



            // na_strok band: the code is 300 + N, so na_strok20 gives 320, the top of this band.
            case R.drawable.na_strok1:
                index = 301;
                break;
            case R.drawable.na_strok2:
                index = 302;
                break;
            case R.drawable.na_strok3:
                index = 303;
                break;
            case R.drawable.na_strok4:
                index = 304;
                break;
            case R.drawable.na_strok5:
                index = 305;
                break;
            case R.drawable.na_strok6:
                index = 306;
                break;
            case R.drawable.na_strok7:
                index = 307;
                break;
            case R.drawable.na_strok8:
                index = 308;
                break;
            case R.drawable.na_strok9:
                index = 309;
                break;
            case R.drawable.na_strok10:
                index = 310;
                break;
            case R.drawable.na_strok11:
                index = 311;
                break;
            case R.drawable.na_strok12:
                index = 312;
                break;
            case R.drawable.na_strok13:
                index = 313;
                break;
            case R.drawable.na_strok14:
                index = 314;
                break;
            case R.drawable.na_strok15:
                index = 315;
                break;
            case R.drawable.na_strok16:
                index = 316;
                break;
            case R.drawable.na_strok17:
                index = 317;
                break;
            case R.drawable.na_strok18:
                index = 318;
                break;
            case R.drawable.na_strok19:
                index = 319;
                break;
            case R.drawable.na_strok20:
                index = 320;
                break;


            // na_s_animal band: the code is 400 + N for N from 1 to 20, so na_s_animal11 gives
            // 411.
            case R.drawable.na_s_animal1:
                index = 401;
                break;
            case R.drawable.na_s_animal2:
                index = 402;
                break;
            case R.drawable.na_s_animal3:
                index = 403;
                break;
            case R.drawable.na_s_animal4:
                index = 404;
                break;
            case R.drawable.na_s_animal5:
                index = 405;
                break;
            case R.drawable.na_s_animal6:
                index = 406;
                break;
            case R.drawable.na_s_animal7:
                index = 407;
                break;
            case R.drawable.na_s_animal8:
                index = 408;
                break;
            case R.drawable.na_s_animal9:
                index = 409;
                break;
            case R.drawable.na_s_animal10:
                index = 410;
                break;
            case R.drawable.na_s_animal11:
                index = 411;
                break;
            case R.drawable.na_s_animal12:
                index = 412;
                break;
            case R.drawable.na_s_animal13:
                index = 413;
                break;
            case R.drawable.na_s_animal14:
                index = 414;
                break;
            case R.drawable.na_s_animal15:
                index = 415;
                break;
            case R.drawable.na_s_animal16:
                index = 416;
                break;
            case R.drawable.na_s_animal17:
                index = 417;
                break;
            case R.drawable.na_s_animal18:
                index = 418;
                break;
            case R.drawable.na_s_animal19:
                index = 419;
                break;
            case R.drawable.na_s_animal20:
                index = 420;
                break;

            // na_cl band: the code is 500 + N, up to 540 for na_cl40, which is the largest value
            // this method can return.
            case R.drawable.na_cl1:
                index = 501;
                break;
            case R.drawable.na_cl2:
                index = 502;
                break;
            case R.drawable.na_cl3:
                index = 503;
                break;
            case R.drawable.na_cl4:
                index = 504;
                break;
            case R.drawable.na_cl5:
                index = 505;
                break;
            case R.drawable.na_cl6:
                index = 506;
                break;
            case R.drawable.na_cl7:
                index = 507;
                break;
            case R.drawable.na_cl8:
                index = 508;
                break;
            case R.drawable.na_cl9:
                index = 509;
                break;
            case R.drawable.na_cl10:
                index = 510;
                break;
            case R.drawable.na_cl11:
                index = 511;
                break;
            case R.drawable.na_cl12:
                index = 512;
                break;
            case R.drawable.na_cl13:
                index = 513;
                break;
            case R.drawable.na_cl14:
                index = 514;
                break;
            case R.drawable.na_cl15:
                index = 515;
                break;
            case R.drawable.na_cl16:
                index = 516;
                break;
            case R.drawable.na_cl17:
                index = 517;
                break;
            case R.drawable.na_cl18:
                index = 518;
                break;
            case R.drawable.na_cl19:
                index = 519;
                break;
            case R.drawable.na_cl20:
                index = 520;
                break;
            case R.drawable.na_cl21:
                index = 521;
                break;
            case R.drawable.na_cl22:
                index = 522;
                break;
            case R.drawable.na_cl23:
                index = 523;
                break;
            case R.drawable.na_cl24:
                index = 524;
                break;
            case R.drawable.na_cl25:
                index = 525;
                break;
            case R.drawable.na_cl26:
                index = 526;
                break;
            case R.drawable.na_cl27:
                index = 527;
                break;
            case R.drawable.na_cl28:
                index = 528;
                break;
            case R.drawable.na_cl29:
                index = 529;
                break;
            case R.drawable.na_cl30:
                index = 530;
                break;
            case R.drawable.na_cl31:
                index = 531;
                break;
            case R.drawable.na_cl32:
                index = 532;
                break;
            case R.drawable.na_cl33:
                index = 533;
                break;
            case R.drawable.na_cl34:
                index = 534;
                break;
            case R.drawable.na_cl35:
                index = 535;
                break;
            case R.drawable.na_cl36:
                index = 536;
                break;
            case R.drawable.na_cl37:
                index = 537;
                break;
            case R.drawable.na_cl38:
                index = 538;
                break;
            case R.drawable.na_cl39:
                index = 539;
                break;
            case R.drawable.na_cl40:
                index = 540;
                break;



            // st band: the code equals the image number, 1 to 50, with no offset. Placing it after
            // the banded groups does not affect lookups.
            case R.drawable.st1:
                index = 1;
                break;
            case R.drawable.st2:
                index = 2;
                break;
            case R.drawable.st3:
                index = 3;
                break;
            case R.drawable.st4:
                index = 4;
                break;
            case R.drawable.st5:
                index = 5;
                break;
            case R.drawable.st6:
                index = 6;
                break;
            case R.drawable.st7:
                index = 7;
                break;
            case R.drawable.st8:
                index = 8;
                break;
            case R.drawable.st9:
                index = 9;
                break;
            case R.drawable.st10:
                index = 10;
                break;
            case R.drawable.st11:
                index = 11;
                break;
            case R.drawable.st12:
                index = 12;
                break;
            case R.drawable.st13:
                index = 13;
                break;
            case R.drawable.st14:
                index = 14;
                break;
            case R.drawable.st15:
                index = 15;
                break;
            case R.drawable.st16:
                index = 16;
                break;
            case R.drawable.st17:
                index = 17;
                break;
            case R.drawable.st18:
                index = 18;
                break;
            case R.drawable.st19:
                index = 19;
                break;
            case R.drawable.st20:
                index = 20;
                break;
            case R.drawable.st21:
                index = 21;
                break;
            case R.drawable.st22:
                index = 22;
                break;
            case R.drawable.st23:
                index = 23;
                break;
            case R.drawable.st24:
                index = 24;
                break;
            case R.drawable.st25:
                index = 25;
                break;
            case R.drawable.st26:
                index = 26;
                break;
            case R.drawable.st27:
                index = 27;
                break;
            case R.drawable.st28:
                index = 28;
                break;
            case R.drawable.st29:
                index = 29;
                break;
            case R.drawable.st30:
                index = 30;
                break;
            case R.drawable.st31:
                index = 31;
                break;
            case R.drawable.st32:
                index = 32;
                break;
            case R.drawable.st33:
                index = 33;
                break;
            case R.drawable.st34:
                index = 34;
                break;
            case R.drawable.st35:
                index = 35;
                break;
            case R.drawable.st36:
                index = 36;
                break;
            case R.drawable.st37:
                index = 37;
                break;
            case R.drawable.st38:
                index = 38;
                break;
            case R.drawable.st39:
                index = 39;
                break;
            case R.drawable.st40:
                index = 40;
                break;
            case R.drawable.st41:
                index = 41;
                break;
            case R.drawable.st42:
                index = 42;
                break;
            case R.drawable.st43:
                index = 43;
                break;
            case R.drawable.st44:
                index = 44;
                break;
            case R.drawable.st45:
                index = 45;
                break;
            case R.drawable.st46:
                index = 46;
                break;
            case R.drawable.st47:
                index = 47;
                break;
            case R.drawable.st48:
                index = 48;
                break;
            case R.drawable.st49:
                index = 49;
                break;
            case R.drawable.st50:
                index = 50;
                break;

            // Unrecognised IDs, including 0 and resources from the background or frame sets,
            // return 1, which decorationDrawable turns into st1. Such input is shown as the first
            // st image rather than raising an error, and it cannot be told apart from a real st1.
            default:
                index = 1;
        }

        // The result is always 1 to 50 or a code inside one of the five bands: 101 to 125, 201 to
        // 214, 301 to 320, 401 to 420 or 501 to 540.
        return index;
    }

}

/*
 * Static tables for eleven compound-word puzzles. The arrays are parallel: index i of answers,
 * pictures, words, wordPictures and phrases describes one puzzle, and each phrase is its answer
 * followed by its word, as in BUTTER plus CUP giving BUTTERCUP. Each array has eleven entries, so
 * any change must touch all of them at the same position.
 */
package app.words;

import app.res2.DrawableRes;
import app.progress.level.LevelData;

import java.util.ArrayList;

public class WordBank {

    /**
     * ids run from 1 to 11 in array order.
     */
    public static final int ids[] =     {1,     2,      3,      4, 5, 6, 7, 8,9, 10, 11};
    public static final int lengths[] = {5,     5,      5,      6, 6, 6, 7, 7,7, 8,  8};

    /**
     * Each grid string is fourteen letters long.
     */
    public static final String grids[] = {
            "TRBIPSECTUATUF",
            "HEFDSXAAMEYGIG",
            "APERITFRBESIOW",
            "KNBOKRAUEYSOMK",
            "AEDMCORNTSPHIQ",
            "DEIYMLHTGKSATL",
            "BALOIOSNEEMDEB",
            "TIMDADOREESVNT",
            "SSFLODOLIWBEAM",
            "EOESULDSTHHAOV",
            "IFMERAAEBSSACP"
    };

    /**
     * The first half of each phrase; pictures holds its image at the same index.
     */
    public static final String answers[] = {
            "BUTTER",
            "FISH",
            "FIRE",
            "BOOK",
            "SEA",
            "SKY",
            "NOSE",
            "OVER",
            "LIFE",
            "HOUSE",
            "BRIEF"
    };

    public static final int pictures[] = {
            DrawableRes.pic_butter,
            DrawableRes.pic_fish,
            DrawableRes.pic_fire,
            DrawableRes.pic_book,
            DrawableRes.pic_sea,
            DrawableRes.pic_sky,
            DrawableRes.pic_nose,
            DrawableRes.pic_over,
            DrawableRes.pic_life,
            DrawableRes.pic_house,
            DrawableRes.pic_brife
    };

    /**
     * The second half of each phrase; wordPictures holds its image at the same index.
     */
    public static final String words[] = {
            "CUP",
            "EYE",
            "BOAT",
            "MARK",
            "PORT",
            "LIGHT",
            "BLEED",
            "TIME",
            "BLOOD",
            "HOLD",
            "CASE"
    };

    public static final int wordPictures[] = {
            DrawableRes.pic_cup,
            DrawableRes.pic_eye,
            DrawableRes.pic_boat,
            DrawableRes.pic_mark,
            DrawableRes.pic_port,
            DrawableRes.pic_light,
            DrawableRes.pic_bleed,
            DrawableRes.pic_time,
            DrawableRes.pic_blood,
            DrawableRes.pic_hold,
            DrawableRes.pic_case
    };

    /**
     * For every index, phrases[i] equals answers[i] + words[i].
     */
    public static final String phrases[] = {
            "BUTTERCUP",
            "FISHEYE",
            "FIREBOAT",
            "BOOKMARK",
            "SEAPORT",
            "SKYLIGHT",
            "NOSEBLEED",
            "OVERTIME",
            "LIFEBLOOD",
            "HOUSEHOLD",
            "BRIEFCASE"
    };

    /**
     * A shared, mutable list that starts empty.
     */
    public static ArrayList<LevelData> levels
            = new ArrayList<>();

}

package com.evvano.manager.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles of the groups of the last grouped contact list, in group order ("A".."Z", then "#").
 * GroupedContactAdapter fills it; LetterBar draws it.
 */
public class AlphabetIndex {
    public static final List<String> indexTitles = new ArrayList<>();
}

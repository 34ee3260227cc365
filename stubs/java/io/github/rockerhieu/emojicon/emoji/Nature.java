// Stand-in for the emojicon library: the nature page, animals (U+1F400 to U+1F43C) and plants (U+1F331 to U+1F344).
package io.github.rockerhieu.emojicon.emoji;

import java.util.Arrays;

public class Nature {

    public static final Emojicon[] DATA;

    static {
        Emojicon[] animals = Emojicon.range(0x1F400, 0x1F43C);
        Emojicon[] plants = Emojicon.range(0x1F331, 0x1F344);
        DATA = Arrays.copyOf(animals, animals.length + plants.length);
        System.arraycopy(plants, 0, DATA, animals.length, plants.length);
    }
}

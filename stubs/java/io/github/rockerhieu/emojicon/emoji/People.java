// Stand-in for the emojicon library: the faces page (U+1F600 to U+1F64F).
package io.github.rockerhieu.emojicon.emoji;

public class People {

    public static final Emojicon[] DATA = Emojicon.range(0x1F600, 0x1F64F);
}

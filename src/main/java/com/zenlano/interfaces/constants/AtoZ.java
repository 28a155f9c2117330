package com.zenlano.interfaces.constants;

/**
 * The letters of an alphabetic index; Location is the letter's 1-based place, 0 for no letter.
 */
public enum AtoZ
{
    None(0),
    A(1), B(2), C(3), D(4), E(5), F(6), G(7), H(8), I(9), J(10), K(11), L(12), M(13),
    N(14), O(15), P(16), Q(17), R(18), S(19), T(20), U(21), V(22), W(23), X(24), Y(25), Z(26);

    public final int Location;

    AtoZ(int location)
    {
        Location = location;
    }

    /**
     * @return the letter the text starts with (either case), or None when it starts with no letter A to Z
     */
    public static AtoZ getIndex(String text)
    {
        if (text == null || text.isEmpty())
            return None;
        char c = Character.toUpperCase(text.charAt(0));
        if (c < 'A' || c > 'Z')
            return None;
        return values()[c - 'A' + 1];
    }
}

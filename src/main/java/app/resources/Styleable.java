/*
 * Keeps int arrays of ids together with int constants that give positions inside them. A name of
 * the form groupNIndexK, itemIndexK, entriesIndexK, titleIndexK or checkedIndexK pairs with
 * attrsGroupN, attrsItem, attrsEntries, attrsTitle or attrsChecked, and its value always equals K.
 * Every array lists its ids in ascending order, so adding or removing an id shifts the positions
 * after it, and the constants for those positions must move with it. Five arrays have no position
 * constants, and two are empty.
 */
package app.resources;

// Attribute id arrays for styled views, each followed by the positions of single attributes within it.
public abstract class Styleable {

    /**
     * attrsItem has six ids; positions 0, 2, 3, 4 and 5 have constants, and position 1 has none.
     */
    public static final int itemIndex2 = 2;
    public static final int group13Index1 = 1;
    public static final int group22Index4 = 4;
    public static final int group28Index2 = 2;
    public static final int group33Index1 = 1;
    public static final int itemIndex3 = 3;
    /**
     * Position 86 of the 127 ids in attrsGroup13; together with 0, 1 and 116 to 126, it makes up
     * every constant for that array.
     */
    public static final int group13Index86 = 86;
    public static final int group22Index5 = 5;
    public static final int group28Index3 = 3;
    public static final int group33Index2 = 2;
    public static final int itemIndex4 = 4;
    /**
     * Positions 116 through 126 run without a gap to the last id of attrsGroup13, which is 127
     * long, so 126 is the highest valid index.
     */
    public static final int group13Index116 = 116;
    public static final int group22Index6 = 6;
    public static final int group28Index4 = 4;
    public static final int itemIndex5 = 5;
    public static final int group13Index117 = 117;
    public static final int group22Index7 = 7;
    /**
     * attrsGroup34 has three ids, and positions 0, 1 and 2 all have constants.
     */
    public static final int group34Index0 = 0;
    public static final int group13Index118 = 118;
    public static final int group22Index8 = 8;
    public static final int group34Index1 = 1;
    public static final int group13Index119 = 119;
    public static final int group22Index9 = 9;
    /**
     * attrsGroup30 holds 16 ids; constants cover 0 to 5 and 10 to 15, leaving 6 to 9 without
     * names.
     */
    public static final int group30Index0 = 0;
    public static final int group34Index2 = 2;
    /**
     * attrsGroup7 has eight ids, and group7Index0 through group7Index7 name every one of them.
     */
    public static final int group7Index0 = 0;
    public static final int group13Index120 = 120;
    public static final int group22Index10 = 10;
    public static final int group30Index1 = 1;
    public static final int group7Index1 = 1;
    public static final int group13Index121 = 121;
    public static final int group22Index11 = 11;
    public static final int group30Index2 = 2;
    public static final int group7Index2 = 2;
    public static final int group13Index122 = 122;
    public static final int group22Index12 = 12;
    public static final int group30Index3 = 3;
    public static final int group7Index3 = 3;
    public static final int group13Index123 = 123;
    public static final int group22Index13 = 13;
    public static final int group30Index4 = 4;
    public static final int group7Index4 = 4;
    public static final int group13Index124 = 124;
    public static final int group22Index14 = 14;
    public static final int group30Index5 = 5;
    public static final int group7Index5 = 5;
    public static final int group13Index125 = 125;
    public static final int group22Index15 = 15;
    public static final int group30Index10 = 10;
    public static final int group7Index6 = 6;
    public static final int group13Index126 = 126;
    public static final int group22Index16 = 16;
    public static final int group30Index11 = 11;
    public static final int group7Index7 = 7;
    public static final int group22Index17 = 17;
    public static final int group30Index12 = 12;
    /**
     * attrsGroup14 holds a single id, so 0 is its only position.
     */
    public static final int group14Index0 = 0;
    public static final int group22Index18 = 18;
    public static final int group30Index13 = 13;
    public static final int group22Index19 = 19;
    public static final int group30Index14 = 14;
    /**
     * attrsGroup9 has four ids; 1, 2 and 3 are named, and 0 is not.
     */
    public static final int group9Index1 = 1;
    /**
     * group15Index0 to group15Index3 cover all four ids of attrsGroup15.
     */
    public static final int group15Index0 = 0;
    public static final int group22Index20 = 20;
    public static final int group30Index15 = 15;
    public static final int group9Index2 = 2;
    public static final int group15Index1 = 1;
    public static final int group22Index21 = 21;
    public static final int group9Index3 = 3;
    public static final int group15Index2 = 2;
    public static final int group22Index22 = 22;
    /**
     * attrsGroup31 holds 30 ids; every position from 0 to 29 except 1 has a constant.
     */
    public static final int group31Index0 = 0;
    public static final int group15Index3 = 3;
    public static final int group31Index2 = 2;
    /**
     * group10Index0 to group10Index3 cover all four ids of attrsGroup10.
     */
    public static final int group10Index0 = 0;
    /**
     * Only positions 1, 5, 7 and 8 of the nine ids in attrsGroup23 are named.
     */
    public static final int group23Index1 = 1;
    public static final int group31Index3 = 3;
    public static final int group10Index1 = 1;
    /**
     * group16Index0 to group16Index3 cover all four ids of attrsGroup16.
     */
    public static final int group16Index0 = 0;
    public static final int group23Index5 = 5;
    public static final int group31Index4 = 4;
    public static final int group10Index2 = 2;
    public static final int group16Index1 = 1;
    public static final int group23Index7 = 7;
    public static final int group31Index5 = 5;
    public static final int group10Index3 = 3;
    public static final int group16Index2 = 2;
    public static final int group23Index8 = 8;
    public static final int group31Index6 = 6;
    public static final int group16Index3 = 3;
    public static final int group31Index7 = 7;
    /**
     * group11Index0 to group11Index6 cover the seven ids of attrsGroup11.
     */
    public static final int group11Index0 = 0;
    /**
     * attrsGroup24 has three ids, and only 0 and 2 are named.
     */
    public static final int group24Index0 = 0;
    public static final int group31Index8 = 8;
    public static final int group11Index1 = 1;
    public static final int group24Index2 = 2;
    public static final int group31Index9 = 9;
    /**
     * attrsEntries has 29 ids; the named positions are 0 to 3, 7, 9, 10, 12 to 15, 17, 20, 22 and
     * 25 to 28, so entriesIndex28 reaches its last id.
     */
    public static final int entriesIndex0 = 0;
    public static final int group11Index2 = 2;
    /**
     * group18Index0 to group18Index8 name all nine ids of attrsGroup18.
     */
    public static final int group18Index0 = 0;
    public static final int group31Index10 = 10;
    public static final int entriesIndex1 = 1;
    public static final int group11Index3 = 3;
    public static final int group18Index1 = 1;
    public static final int group31Index11 = 11;
    public static final int entriesIndex2 = 2;
    public static final int group11Index4 = 4;
    public static final int group18Index2 = 2;
    /**
     * group26Index0 and group26Index1 cover both ids of attrsGroup26.
     */
    public static final int group26Index0 = 0;
    public static final int group31Index12 = 12;
    public static final int entriesIndex3 = 3;
    public static final int group11Index5 = 5;
    public static final int group18Index3 = 3;
    public static final int group26Index1 = 1;
    public static final int group31Index13 = 13;
    public static final int entriesIndex7 = 7;
    public static final int group11Index6 = 6;
    public static final int group18Index4 = 4;
    public static final int group31Index14 = 14;
    public static final int entriesIndex9 = 9;
    public static final int group18Index5 = 5;
    /**
     * attrsGroup27 has 29 ids; the named positions are 1, 2, 5, 6, 12 to 15, 18 to 23, 25, 26 and
     * 28, the last being its final id.
     */
    public static final int group27Index1 = 1;
    public static final int group31Index15 = 15;
    public static final int entriesIndex10 = 10;
    /**
     * attrsGroup12 has 22 ids; positions 1 to 15, 18 and 19 are named, so 0, 16, 17, 20 and 21
     * have no constant.
     */
    public static final int group12Index1 = 1;
    public static final int group18Index6 = 6;
    public static final int group27Index2 = 2;
    public static final int group31Index16 = 16;
    public static final int entriesIndex12 = 12;
    public static final int group12Index2 = 2;
    public static final int group18Index7 = 7;
    public static final int group27Index5 = 5;
    public static final int group31Index17 = 17;
    public static final int entriesIndex13 = 13;
    public static final int group12Index3 = 3;
    public static final int group18Index8 = 8;
    public static final int group27Index6 = 6;
    public static final int group31Index18 = 18;
    public static final int entriesIndex14 = 14;
    public static final int group12Index4 = 4;
    public static final int group27Index12 = 12;
    public static final int group31Index19 = 19;
    public static final int entriesIndex15 = 15;
    public static final int group12Index5 = 5;
    public static final int group27Index13 = 13;
    public static final int group31Index20 = 20;
    public static final int entriesIndex17 = 17;
    public static final int group12Index6 = 6;
    /**
     * group20Index0 and group20Index1 cover both ids of attrsGroup20.
     */
    public static final int group20Index0 = 0;
    public static final int group27Index14 = 14;
    public static final int group31Index21 = 21;
    public static final int entriesIndex20 = 20;
    public static final int group12Index7 = 7;
    public static final int group20Index1 = 1;
    public static final int group27Index15 = 15;
    public static final int group31Index22 = 22;
    public static final int entriesIndex22 = 22;
    public static final int group12Index8 = 8;
    public static final int group27Index18 = 18;
    public static final int group31Index23 = 23;
    public static final int entriesIndex25 = 25;
    public static final int group12Index9 = 9;
    /**
     * group21Index0 to group21Index5 cover all six ids of attrsGroup21.
     */
    public static final int group21Index0 = 0;
    public static final int group27Index19 = 19;
    public static final int group31Index24 = 24;
    public static final int entriesIndex26 = 26;
    public static final int group12Index10 = 10;
    public static final int group21Index1 = 1;
    public static final int group27Index20 = 20;
    public static final int group31Index25 = 25;
    public static final int entriesIndex27 = 27;
    public static final int group12Index11 = 11;
    public static final int group21Index2 = 2;
    public static final int group27Index21 = 21;
    public static final int group31Index26 = 26;
    public static final int entriesIndex28 = 28;
    public static final int group12Index12 = 12;
    public static final int group21Index3 = 3;
    public static final int group27Index22 = 22;
    public static final int group31Index27 = 27;
    public static final int group12Index13 = 13;
    public static final int group21Index4 = 4;
    public static final int group27Index23 = 23;
    public static final int group31Index28 = 28;
    /**
     * attrsTitle and attrsChecked each hold one id, so titleIndex0 and checkedIndex0 are their
     * only positions.
     */
    public static final int titleIndex0 = 0;
    public static final int group12Index14 = 14;
    public static final int group21Index5 = 5;
    public static final int group27Index25 = 25;
    public static final int group31Index29 = 29;
    public static final int group12Index15 = 15;
    public static final int group27Index26 = 26;
    public static final int checkedIndex0 = 0;
    public static final int group12Index18 = 18;
    /**
     * attrsGroup22 holds 23 ids, and group22Index0 through group22Index22 name every one, though
     * these constants are spread through the list rather than kept together.
     */
    public static final int group22Index0 = 0;
    public static final int group27Index28 = 28;
    /**
     * attrsGroup32 has five ids; only 0 and 4 are named.
     */
    public static final int group32Index0 = 0;
    public static final int group12Index19 = 19;
    public static final int group22Index1 = 1;
    public static final int group32Index4 = 4;
    public static final int group22Index2 = 2;
    /**
     * group28Index0 to group28Index4 cover the five ids of attrsGroup28.
     */
    public static final int group28Index0 = 0;
    public static final int itemIndex0 = 0;
    public static final int group13Index0 = 0;
    public static final int group22Index3 = 3;
    public static final int group28Index1 = 1;
    /**
     * group33Index0 to group33Index2 cover the three ids of attrsGroup33.
     */
    public static final int group33Index0 = 0;
    /**
     * The same id can sit at different positions in different arrays: 2130969524 is at position 22
     * here, position 4 of attrsGroup28 and position 17 of attrsGroup31, so a position only means
     * something against its own array.
     */
    public static final int[] attrsEntries = new int[]{
            2130968651, 2130968658, 2130968659, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912,
            2130968913, 2130968954, 2130968974, 2130968978, 2130969010, 2130969130, 2130969138, 2130969144,
            2130969145, 2130969149, 2130969170, 2130969193, 2130969320, 2130969469, 2130969524, 2130969531,
            2130969532, 2130969651, 2130969655, 2130969795, 2130969809
    };
    /**
     * Its one id is also the first entry of attrsGroup19.
     */
    public static final int[] attrsTitle = new int[]{16842931};
    public static final int[] attrsChecked = new int[]{16843071};
    /**
     * Zero length, like attrsGroup8, so no position constant can refer to it.
     */
    public static final int[] attrsEmpty = new int[0];
    /**
     * Six ids, the first two of which also open attrsEntries, in the same order.
     */
    public static final int[] attrsItem = new int[]{
            2130968651, 2130968658, 2130968812, 2130969130, 2130969655, 2130969809
    };
    /**
     * No position constants refer to this array, nor to attrsGroup17, attrsGroup19, attrsGroup25
     * or attrsGroup29.
     */
    public static final int[] attrsGroup6 = new int[]{2130969039, 2130969176};
    public static final int[] attrsGroup7 = new int[]{
            16842994, 2130968727, 2130968730, 2130969309, 2130969310, 2130969462, 2130969595, 2130969603
    };
    public static final int[] attrsGroup8 = new int[0];
    public static final int[] attrsGroup9 = new int[]{
            16843033, 2130969621, 2130969792, 2130969793
    };
    /**
     * Its first id also appears at position 2 of attrsGroup29.
     */
    public static final int[] attrsGroup10 = new int[]{
            16843074, 2130969786, 2130969787, 2130969788
    };
    public static final int[] attrsGroup11 = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 22 ids, laid out eight, eight and six per row.
     */
    public static final int[] attrsGroup12 = new int[]{
            16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968990, 2130968991,
            2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130968998, 2130969016, 2130969072,
            2130969108, 2130969117, 2130969221, 2130969302, 2130969704, 2130969759
    };
    /**
     * The longest array here at 127 ids, laid out as fifteen rows of eight and a final row of
     * seven.
     */
    public static final int[] attrsGroup13 = new int[]{
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968617, 2130968618, 2130968619, 2130968620, 2130968642,
            2130968700, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968732, 2130968733,
            2130968759, 2130968770, 2130968826, 2130968829, 2130968834, 2130968836, 2130968837, 2130968838,
            2130968839, 2130968867, 2130968869, 2130968891, 2130968923, 2130968971, 2130968972, 2130968973,
            2130968980, 2130968985, 2130969003, 2130969004, 2130969007, 2130969008, 2130969009, 2130969144,
            2130969162, 2130969305, 2130969306, 2130969307, 2130969308, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969496, 2130969497,
            2130969498, 2130969523, 2130969525, 2130969539, 2130969541, 2130969542, 2130969543, 2130969568,
            2130969569, 2130969570, 2130969571, 2130969613, 2130969614, 2130969662, 2130969727, 2130969729,
            2130969730, 2130969731, 2130969733, 2130969734, 2130969735, 2130969736, 2130969747, 2130969748,
            2130969812, 2130969813, 2130969815, 2130969816, 2130969852, 2130969867, 2130969868, 2130969869,
            2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876
    };
    public static final int[] attrsGroup14 = new int[]{2130968621};
    public static final int[] attrsGroup15 = new int[]{
            16843016, 2130968756, 2130968757, 2130968758
    };
    public static final int[] attrsGroup16 = new int[]{
            16843015, 2130968724, 2130968734, 2130968735
    };
    public static final int[] attrsGroup17 = new int[]{
            2130968635, 2130968636, 2130968679, 2130968825, 2130968994, 2130969123, 2130969612, 2130969770
    };
    public static final int[] attrsGroup18 = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968978, 2130968983, 2130969385, 2130969591
    };
    public static final int[] attrsGroup19 = new int[]{
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] attrsGroup20 = new int[]{16843436, 16843437};
    public static final int[] attrsGroup21 = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 ids, laid out nine, nine and five per row.
     */
    public static final int[] attrsGroup22 = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968625, 2130968907,
            2130969155, 2130969156, 2130969476, 2130969589, 2130969818
    };
    public static final int[] attrsGroup23 = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969529, 2130969645
    };
    public static final int[] attrsGroup24 = new int[]{16843126, 16843465, 2130969485};
    public static final int[] attrsGroup25 = new int[]{2130969631};
    public static final int[] attrsGroup26 = new int[]{2130969487, 2130969494};
    /**
     * 29 ids, laid out nine, eight, eight and four per row, so group27Index28 points at the last
     * one.
     */
    public static final int[] attrsGroup27 = new int[]{
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968628, 2130968629,
            2130968643, 2130968650, 2130968660, 2130968805, 2130968897, 2130968964, 2130969125, 2130969129,
            2130969137, 2130969157, 2130969223, 2130969536, 2130969537, 2130969565, 2130969566, 2130969567,
            2130969650, 2130969659, 2130969847, 2130969858
    };
    public static final int[] attrsGroup28 = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969524
    };
    public static final int[] attrsGroup29 = new int[]{
            16843044, 16843045, 16843074, 2130969594, 2130969615, 2130969660, 2130969661, 2130969663,
            2130969780, 2130969781, 2130969782, 2130969823, 2130969833, 2130969834
    };
    public static final int[] attrsGroup30 = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969108, 2130969117, 2130969704, 2130969759
    };
    /**
     * 30 ids, laid out eight, eight, eight and six per row; ten of them also occur in
     * attrsEntries, at different positions.
     */
    public static final int[] attrsGroup31 = new int[]{
            16842927, 16843072, 2130968725, 2130968813, 2130968814, 2130968908, 2130968909, 2130968910,
            2130968911, 2130968912, 2130968913, 2130969320, 2130969322, 2130969377, 2130969386, 2130969466,
            2130969467, 2130969524, 2130969651, 2130969653, 2130969654, 2130969795, 2130969799, 2130969800,
            2130969801, 2130969802, 2130969803, 2130969804, 2130969806, 2130969807
    };
    public static final int[] attrsGroup32 = new int[]{16842752, 16842970, 2130969489, 2130969492, 2130969769};
    public static final int[] attrsGroup33 = new int[]{16842964, 2130968660, 2130968661};
    public static final int[] attrsGroup34 = new int[]{16842960, 16842994, 16842995};
}

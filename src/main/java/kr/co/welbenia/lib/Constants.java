/*
 * Declares 87 private static int array fields, group1 through group87, and after nearly every one
 * a run of private static int fields whose values count up from 0 in steps of one. None of the
 * arrays has an initializer. Within each run the first field takes its value from Java's default,
 * and each later field is explicitly given the number at the end of its own name. As a result,
 * group1Index28 holds 28. No method reads or writes any field. The private constructor keeps other
 * classes from creating an instance.
 */
package kr.co.welbenia.lib;

/**
 * 상수 클래스
*/
public final class Constants {

	/**
	 * Holds null until code inside this class assigns an array to it, so reading group1.length or
	 * any element before then throws NullPointerException. The same holds for every groupN array
	 * field below, because none of them has an initializer.
	 */
	private static int[] group1;
	/**
	 * Has no initializer, so it takes Java's int default of 0. Writing = 0 here would store the
	 * same value, so the missing initializer changes nothing about what group1Index0 holds.
	 */
	private static int group1Index0;
	/**
	 * These are plain static ints, not final, so they are not constant variables. The compiler
	 * does not inline them into the code that reads them, and none of them can be used as a switch
	 * case label, which needs a constant expression.
	 */
	private static int group1Index1 = 1;
	private static int group1Index2 = 2;
	private static int group1Index3 = 3;
	private static int group1Index4 = 4;
	private static int group1Index5 = 5;
	private static int group1Index6 = 6;
	private static int group1Index7 = 7;
	private static int group1Index8 = 8;
	private static int group1Index9 = 9;
	private static int group1Index10 = 10;
	private static int group1Index11 = 11;
	private static int group1Index12 = 12;
	private static int group1Index13 = 13;
	private static int group1Index14 = 14;
	private static int group1Index15 = 15;
	private static int group1Index16 = 16;
	private static int group1Index17 = 17;
	private static int group1Index18 = 18;
	private static int group1Index19 = 19;
	private static int group1Index20 = 20;
	private static int group1Index21 = 21;
	private static int group1Index22 = 22;
	private static int group1Index23 = 23;
	private static int group1Index24 = 24;
	private static int group1Index25 = 25;
	private static int group1Index26 = 26;
	private static int group1Index27 = 27;
	/**
	 * Ends group1's run at 28, which gives 29 fields with values 0 through 28. An array that every
	 * one of them can index without ArrayIndexOutOfBoundsException needs a length of at least 29.
	 */
	private static int group1Index28 = 28;

	/**
	 * group2 is followed by a single field, group2Index0, which holds 0. The same one-field
	 * pattern appears for groups 3, 23, 37, 55, 64, 67, 68, 75, 77 and 86.
	 */
	private static int[] group2;
	private static int group2Index0;

	private static int[] group3;
	private static int group3Index0;

	/**
	 * group4 is the only array field here with no index fields after it. The next declaration
	 * already starts group5.
	 */
	private static int[] group4;

	/**
	 * group5 has six index fields, 0 through 5. A field inserted in the middle of a run would need
	 * every later value shifted by one to keep each value equal to its name's suffix.
	 */
	private static int[] group5;
	private static int group5Index0;
	private static int group5Index1 = 1;
	private static int group5Index2 = 2;
	private static int group5Index3 = 3;
	private static int group5Index4 = 4;
	private static int group5Index5 = 5;

	/**
	 * Has two fields, 0 and 1. As in every group, the explicit initializers run in the order
	 * written when the class is initialized, so group6Index1 is set to 1 after group6Index0 has
	 * already been left at 0.
	 */
	private static int[] group6;
	private static int group6Index0;
	private static int group6Index1 = 1;

	/**
	 * group7 has eight index fields, 0 through 7, the same count as groups 11, 20 and 33.
	 */
	private static int[] group7;
	private static int group7Index0;
	private static int group7Index1 = 1;
	private static int group7Index2 = 2;
	private static int group7Index3 = 3;
	private static int group7Index4 = 4;
	private static int group7Index5 = 5;
	private static int group7Index6 = 6;
	private static int group7Index7 = 7;

	/**
	 * group8 has six fields, 0 through 5, the same shape as groups 5, 26, 39, 59, 72 and 74.
	 */
	private static int[] group8;
	private static int group8Index0;
	private static int group8Index1 = 1;
	private static int group8Index2 = 2;
	private static int group8Index3 = 3;
	private static int group8Index4 = 4;
	private static int group8Index5 = 5;

	/**
	 * group9 holds two fields, 0 and 1. Groups 6, 13, 28, 31, 35, 38, 43, 46, 50, 54, 56, 57, 65
	 * and 71 have the same two-field shape, so 15 groups share it.
	 */
	private static int[] group9;
	private static int group9Index0;
	private static int group9Index1 = 1;

	/**
	 * group10 has four fields, 0 through 3, as do groups 12, 14, 15, 30, 45 and 47.
	 */
	private static int[] group10;
	private static int group10Index0;
	private static int group10Index1 = 1;
	private static int group10Index2 = 2;
	private static int group10Index3 = 3;

	/**
	 * These fields are private static, so code in other classes, Flags included, cannot name them
	 * even though it shares the package. Only initializers and methods inside Constants can read
	 * or reassign them.
	 */
	private static int[] group11;
	private static int group11Index0;
	private static int group11Index1 = 1;
	private static int group11Index2 = 2;
	private static int group11Index3 = 3;
	private static int group11Index4 = 4;
	private static int group11Index5 = 5;
	private static int group11Index6 = 6;
	private static int group11Index7 = 7;

	/**
	 * Nothing stops code in this class from reassigning one of these, because none is final. For
	 * example, group12Index3 += 1 would leave it at 4, a value no longer equal to its suffix.
	 */
	private static int[] group12;
	private static int group12Index0;
	private static int group12Index1 = 1;
	private static int group12Index2 = 2;
	private static int group12Index3 = 3;

	/**
	 * group13 has two fields, 0 and 1. As everywhere else, the first is 0 only by default and the
	 * second is 1 by explicit initializer.
	 */
	private static int[] group13;
	private static int group13Index0;
	private static int group13Index1 = 1;

	private static int[] group14;
	private static int group14Index0;
	private static int group14Index1 = 1;
	private static int group14Index2 = 2;
	private static int group14Index3 = 3;

	private static int[] group15;
	private static int group15Index0;
	private static int group15Index1 = 1;
	private static int group15Index2 = 2;
	private static int group15Index3 = 3;

	/**
	 * group16 has seven fields, 0 through 6, a count shared only with group32.
	 */
	private static int[] group16;
	private static int group16Index0;
	private static int group16Index1 = 1;
	private static int group16Index2 = 2;
	private static int group16Index3 = 3;
	private static int group16Index4 = 4;
	private static int group16Index5 = 5;
	private static int group16Index6 = 6;

	/**
	 * group17 runs from 0 to 20, which gives 21 fields, the same count as group62.
	 */
	private static int[] group17;
	private static int group17Index0;
	private static int group17Index1 = 1;
	private static int group17Index2 = 2;
	private static int group17Index3 = 3;
	private static int group17Index4 = 4;
	private static int group17Index5 = 5;
	private static int group17Index6 = 6;
	private static int group17Index7 = 7;
	private static int group17Index8 = 8;
	private static int group17Index9 = 9;
	private static int group17Index10 = 10;
	private static int group17Index11 = 11;
	private static int group17Index12 = 12;
	private static int group17Index13 = 13;
	private static int group17Index14 = 14;
	private static int group17Index15 = 15;
	private static int group17Index16 = 16;
	private static int group17Index17 = 17;
	private static int group17Index18 = 18;
	private static int group17Index19 = 19;
	private static int group17Index20 = 20;

	/**
	 * group18's run is the longest in this class, with 125 fields from group18Index0 to
	 * group18Index124. Each holds its suffix, so the largest value declared anywhere here is 124.
	 */
	private static int[] group18;
	private static int group18Index0;
	private static int group18Index1 = 1;
	private static int group18Index2 = 2;
	private static int group18Index3 = 3;
	private static int group18Index4 = 4;
	private static int group18Index5 = 5;
	private static int group18Index6 = 6;
	private static int group18Index7 = 7;
	private static int group18Index8 = 8;
	private static int group18Index9 = 9;
	private static int group18Index10 = 10;
	private static int group18Index11 = 11;
	private static int group18Index12 = 12;
	private static int group18Index13 = 13;
	private static int group18Index14 = 14;
	private static int group18Index15 = 15;
	private static int group18Index16 = 16;
	private static int group18Index17 = 17;
	private static int group18Index18 = 18;
	private static int group18Index19 = 19;
	private static int group18Index20 = 20;
	private static int group18Index21 = 21;
	private static int group18Index22 = 22;
	private static int group18Index23 = 23;
	private static int group18Index24 = 24;
	private static int group18Index25 = 25;
	private static int group18Index26 = 26;
	private static int group18Index27 = 27;
	private static int group18Index28 = 28;
	private static int group18Index29 = 29;
	private static int group18Index30 = 30;
	private static int group18Index31 = 31;
	private static int group18Index32 = 32;
	private static int group18Index33 = 33;
	private static int group18Index34 = 34;
	private static int group18Index35 = 35;
	private static int group18Index36 = 36;
	private static int group18Index37 = 37;
	private static int group18Index38 = 38;
	private static int group18Index39 = 39;
	private static int group18Index40 = 40;
	private static int group18Index41 = 41;
	private static int group18Index42 = 42;
	private static int group18Index43 = 43;
	private static int group18Index44 = 44;
	private static int group18Index45 = 45;
	private static int group18Index46 = 46;
	private static int group18Index47 = 47;
	private static int group18Index48 = 48;
	private static int group18Index49 = 49;
	private static int group18Index50 = 50;
	private static int group18Index51 = 51;
	private static int group18Index52 = 52;
	private static int group18Index53 = 53;
	private static int group18Index54 = 54;
	private static int group18Index55 = 55;
	private static int group18Index56 = 56;
	private static int group18Index57 = 57;
	private static int group18Index58 = 58;
	private static int group18Index59 = 59;
	private static int group18Index60 = 60;
	private static int group18Index61 = 61;
	private static int group18Index62 = 62;
	private static int group18Index63 = 63;
	private static int group18Index64 = 64;
	private static int group18Index65 = 65;
	private static int group18Index66 = 66;
	private static int group18Index67 = 67;
	private static int group18Index68 = 68;
	private static int group18Index69 = 69;
	private static int group18Index70 = 70;
	private static int group18Index71 = 71;
	private static int group18Index72 = 72;
	private static int group18Index73 = 73;
	private static int group18Index74 = 74;
	private static int group18Index75 = 75;
	private static int group18Index76 = 76;
	private static int group18Index77 = 77;
	private static int group18Index78 = 78;
	private static int group18Index79 = 79;
	private static int group18Index80 = 80;
	private static int group18Index81 = 81;
	private static int group18Index82 = 82;
	private static int group18Index83 = 83;
	private static int group18Index84 = 84;
	private static int group18Index85 = 85;
	private static int group18Index86 = 86;
	private static int group18Index87 = 87;
	private static int group18Index88 = 88;
	private static int group18Index89 = 89;
	private static int group18Index90 = 90;
	private static int group18Index91 = 91;
	private static int group18Index92 = 92;
	private static int group18Index93 = 93;
	private static int group18Index94 = 94;
	private static int group18Index95 = 95;
	private static int group18Index96 = 96;
	private static int group18Index97 = 97;
	private static int group18Index98 = 98;
	private static int group18Index99 = 99;
	private static int group18Index100 = 100;
	private static int group18Index101 = 101;
	private static int group18Index102 = 102;
	private static int group18Index103 = 103;
	private static int group18Index104 = 104;
	private static int group18Index105 = 105;
	private static int group18Index106 = 106;
	private static int group18Index107 = 107;
	private static int group18Index108 = 108;
	private static int group18Index109 = 109;
	private static int group18Index110 = 110;
	private static int group18Index111 = 111;
	private static int group18Index112 = 112;
	private static int group18Index113 = 113;
	private static int group18Index114 = 114;
	private static int group18Index115 = 115;
	private static int group18Index116 = 116;
	private static int group18Index117 = 117;
	private static int group18Index118 = 118;
	private static int group18Index119 = 119;
	private static int group18Index120 = 120;
	private static int group18Index121 = 121;
	private static int group18Index122 = 122;
	private static int group18Index123 = 123;
	/**
	 * Closes group18 at 124. An array that all 125 values can index without
	 * ArrayIndexOutOfBoundsException needs a length of 125 or more, one more than the highest
	 * value.
	 */
	private static int group18Index124 = 124;

	/**
	 * group19 has five fields, 0 through 4, the same as groups 34, 48, 73 and 84.
	 */
	private static int[] group19;
	private static int group19Index0;
	private static int group19Index1 = 1;
	private static int group19Index2 = 2;
	private static int group19Index3 = 3;
	private static int group19Index4 = 4;

	/**
	 * group20 has eight fields ending at 7. group20Index7 is the last one initialized for this
	 * group during class initialization.
	 */
	private static int[] group20;
	private static int group20Index0;
	private static int group20Index1 = 1;
	private static int group20Index2 = 2;
	private static int group20Index3 = 3;
	private static int group20Index4 = 4;
	private static int group20Index5 = 5;
	private static int group20Index6 = 6;
	private static int group20Index7 = 7;

	/**
	 * group21 has twelve fields, 0 through 11, the same count as groups 42 and 66.
	 */
	private static int[] group21;
	private static int group21Index0;
	private static int group21Index1 = 1;
	private static int group21Index2 = 2;
	private static int group21Index3 = 3;
	private static int group21Index4 = 4;
	private static int group21Index5 = 5;
	private static int group21Index6 = 6;
	private static int group21Index7 = 7;
	private static int group21Index8 = 8;
	private static int group21Index9 = 9;
	private static int group21Index10 = 10;
	private static int group21Index11 = 11;

	/**
	 * group22 is the only run of eleven fields, 0 through 10.
	 */
	private static int[] group22;
	private static int group22Index0;
	private static int group22Index1 = 1;
	private static int group22Index2 = 2;
	private static int group22Index3 = 3;
	private static int group22Index4 = 4;
	private static int group22Index5 = 5;
	private static int group22Index6 = 6;
	private static int group22Index7 = 7;
	private static int group22Index8 = 8;
	private static int group22Index9 = 9;
	private static int group22Index10 = 10;

	/**
	 * group23 has only group23Index0, which holds 0 from the int default.
	 */
	private static int[] group23;
	private static int group23Index0;

	/**
	 * group24 is the only run of thirteen fields, 0 through 12.
	 */
	private static int[] group24;
	private static int group24Index0;
	private static int group24Index1 = 1;
	private static int group24Index2 = 2;
	private static int group24Index3 = 3;
	private static int group24Index4 = 4;
	private static int group24Index5 = 5;
	private static int group24Index6 = 6;
	private static int group24Index7 = 7;
	private static int group24Index8 = 8;
	private static int group24Index9 = 9;
	private static int group24Index10 = 10;
	private static int group24Index11 = 11;
	private static int group24Index12 = 12;

	/**
	 * group25 has 40 fields, 0 through 39. Only group18 with 125 and group81 with 50 are longer.
	 */
	private static int[] group25;
	private static int group25Index0;
	private static int group25Index1 = 1;
	private static int group25Index2 = 2;
	private static int group25Index3 = 3;
	private static int group25Index4 = 4;
	private static int group25Index5 = 5;
	private static int group25Index6 = 6;
	private static int group25Index7 = 7;
	private static int group25Index8 = 8;
	private static int group25Index9 = 9;
	private static int group25Index10 = 10;
	private static int group25Index11 = 11;
	private static int group25Index12 = 12;
	private static int group25Index13 = 13;
	private static int group25Index14 = 14;
	private static int group25Index15 = 15;
	private static int group25Index16 = 16;
	private static int group25Index17 = 17;
	private static int group25Index18 = 18;
	private static int group25Index19 = 19;
	private static int group25Index20 = 20;
	private static int group25Index21 = 21;
	private static int group25Index22 = 22;
	private static int group25Index23 = 23;
	private static int group25Index24 = 24;
	private static int group25Index25 = 25;
	private static int group25Index26 = 26;
	private static int group25Index27 = 27;
	private static int group25Index28 = 28;
	private static int group25Index29 = 29;
	private static int group25Index30 = 30;
	private static int group25Index31 = 31;
	private static int group25Index32 = 32;
	private static int group25Index33 = 33;
	private static int group25Index34 = 34;
	private static int group25Index35 = 35;
	private static int group25Index36 = 36;
	private static int group25Index37 = 37;
	private static int group25Index38 = 38;
	private static int group25Index39 = 39;

	/**
	 * group26 has six fields, 0 through 5. group26Index5 is the highest of them.
	 */
	private static int[] group26;
	private static int group26Index0;
	private static int group26Index1 = 1;
	private static int group26Index2 = 2;
	private static int group26Index3 = 3;
	private static int group26Index4 = 4;
	private static int group26Index5 = 5;

	/**
	 * group27 has sixteen fields, 0 through 15, the same as groups 36 and 80.
	 */
	private static int[] group27;
	private static int group27Index0;
	private static int group27Index1 = 1;
	private static int group27Index2 = 2;
	private static int group27Index3 = 3;
	private static int group27Index4 = 4;
	private static int group27Index5 = 5;
	private static int group27Index6 = 6;
	private static int group27Index7 = 7;
	private static int group27Index8 = 8;
	private static int group27Index9 = 9;
	private static int group27Index10 = 10;
	private static int group27Index11 = 11;
	private static int group27Index12 = 12;
	private static int group27Index13 = 13;
	private static int group27Index14 = 14;
	private static int group27Index15 = 15;

	/**
	 * group28 has two fields. group28Index1 is the only one with an explicit initializer.
	 */
	private static int[] group28;
	private static int group28Index0;
	private static int group28Index1 = 1;

	/**
	 * group29 has three fields, 0 through 2, the same as groups 41, 58, 63, 78, 82, 85 and 87.
	 */
	private static int[] group29;
	private static int group29Index0;
	private static int group29Index1 = 1;
	private static int group29Index2 = 2;

	/**
	 * group30 has four fields ending at group30Index3, which holds 3.
	 */
	private static int[] group30;
	private static int group30Index0;
	private static int group30Index1 = 1;
	private static int group30Index2 = 2;
	private static int group30Index3 = 3;

	private static int[] group31;
	private static int group31Index0;
	private static int group31Index1 = 1;

	/**
	 * group32 has seven fields, 0 through 6, the same count as group16.
	 */
	private static int[] group32;
	private static int group32Index0;
	private static int group32Index1 = 1;
	private static int group32Index2 = 2;
	private static int group32Index3 = 3;
	private static int group32Index4 = 4;
	private static int group32Index5 = 5;
	private static int group32Index6 = 6;

	/**
	 * group33 has eight fields, 0 through 7. Its last value is one less than the run's length, as
	 * in every run here.
	 */
	private static int[] group33;
	private static int group33Index0;
	private static int group33Index1 = 1;
	private static int group33Index2 = 2;
	private static int group33Index3 = 3;
	private static int group33Index4 = 4;
	private static int group33Index5 = 5;
	private static int group33Index6 = 6;
	private static int group33Index7 = 7;

	private static int[] group34;
	private static int group34Index0;
	private static int group34Index1 = 1;
	private static int group34Index2 = 2;
	private static int group34Index3 = 3;
	private static int group34Index4 = 4;

	private static int[] group35;
	private static int group35Index0;
	private static int group35Index1 = 1;

	/**
	 * group36 has sixteen fields, 0 through 15, so group36Index15 holds the highest value in this
	 * group.
	 */
	private static int[] group36;
	private static int group36Index0;
	private static int group36Index1 = 1;
	private static int group36Index2 = 2;
	private static int group36Index3 = 3;
	private static int group36Index4 = 4;
	private static int group36Index5 = 5;
	private static int group36Index6 = 6;
	private static int group36Index7 = 7;
	private static int group36Index8 = 8;
	private static int group36Index9 = 9;
	private static int group36Index10 = 10;
	private static int group36Index11 = 11;
	private static int group36Index12 = 12;
	private static int group36Index13 = 13;
	private static int group36Index14 = 14;
	private static int group36Index15 = 15;

	private static int[] group37;
	private static int group37Index0;

	private static int[] group38;
	private static int group38Index0;
	private static int group38Index1 = 1;

	private static int[] group39;
	private static int group39Index0;
	private static int group39Index1 = 1;
	private static int group39Index2 = 2;
	private static int group39Index3 = 3;
	private static int group39Index4 = 4;
	private static int group39Index5 = 5;

	/**
	 * group40 has ten fields, 0 through 9, the same count as groups 52, 53 and 70.
	 */
	private static int[] group40;
	private static int group40Index0;
	private static int group40Index1 = 1;
	private static int group40Index2 = 2;
	private static int group40Index3 = 3;
	private static int group40Index4 = 4;
	private static int group40Index5 = 5;
	private static int group40Index6 = 6;
	private static int group40Index7 = 7;
	private static int group40Index8 = 8;
	private static int group40Index9 = 9;

	private static int[] group41;
	private static int group41Index0;
	private static int group41Index1 = 1;
	private static int group41Index2 = 2;

	private static int[] group42;
	private static int group42Index0;
	private static int group42Index1 = 1;
	private static int group42Index2 = 2;
	private static int group42Index3 = 3;
	private static int group42Index4 = 4;
	private static int group42Index5 = 5;
	private static int group42Index6 = 6;
	private static int group42Index7 = 7;
	private static int group42Index8 = 8;
	private static int group42Index9 = 9;
	private static int group42Index10 = 10;
	private static int group42Index11 = 11;

	private static int[] group43;
	private static int group43Index0;
	private static int group43Index1 = 1;

	/**
	 * group44 has nine fields, 0 through 8, as do groups 51 and 61.
	 */
	private static int[] group44;
	private static int group44Index0;
	private static int group44Index1 = 1;
	private static int group44Index2 = 2;
	private static int group44Index3 = 3;
	private static int group44Index4 = 4;
	private static int group44Index5 = 5;
	private static int group44Index6 = 6;
	private static int group44Index7 = 7;
	private static int group44Index8 = 8;

	private static int[] group45;
	private static int group45Index0;
	private static int group45Index1 = 1;
	private static int group45Index2 = 2;
	private static int group45Index3 = 3;

	private static int[] group46;
	private static int group46Index0;
	private static int group46Index1 = 1;

	private static int[] group47;
	private static int group47Index0;
	private static int group47Index1 = 1;
	private static int group47Index2 = 2;
	private static int group47Index3 = 3;

	private static int[] group48;
	private static int group48Index0;
	private static int group48Index1 = 1;
	private static int group48Index2 = 2;
	private static int group48Index3 = 3;
	private static int group48Index4 = 4;

	/**
	 * group49 is the only run of twenty fields, 0 through 19.
	 */
	private static int[] group49;
	private static int group49Index0;
	private static int group49Index1 = 1;
	private static int group49Index2 = 2;
	private static int group49Index3 = 3;
	private static int group49Index4 = 4;
	private static int group49Index5 = 5;
	private static int group49Index6 = 6;
	private static int group49Index7 = 7;
	private static int group49Index8 = 8;
	private static int group49Index9 = 9;
	private static int group49Index10 = 10;
	private static int group49Index11 = 11;
	private static int group49Index12 = 12;
	private static int group49Index13 = 13;
	private static int group49Index14 = 14;
	private static int group49Index15 = 15;
	private static int group49Index16 = 16;
	private static int group49Index17 = 17;
	private static int group49Index18 = 18;
	private static int group49Index19 = 19;

	private static int[] group50;
	private static int group50Index0;
	private static int group50Index1 = 1;

	private static int[] group51;
	private static int group51Index0;
	private static int group51Index1 = 1;
	private static int group51Index2 = 2;
	private static int group51Index3 = 3;
	private static int group51Index4 = 4;
	private static int group51Index5 = 5;
	private static int group51Index6 = 6;
	private static int group51Index7 = 7;
	private static int group51Index8 = 8;

	private static int[] group52;
	private static int group52Index0;
	private static int group52Index1 = 1;
	private static int group52Index2 = 2;
	private static int group52Index3 = 3;
	private static int group52Index4 = 4;
	private static int group52Index5 = 5;
	private static int group52Index6 = 6;
	private static int group52Index7 = 7;
	private static int group52Index8 = 8;
	private static int group52Index9 = 9;

	private static int[] group53;
	private static int group53Index0;
	private static int group53Index1 = 1;
	private static int group53Index2 = 2;
	private static int group53Index3 = 3;
	private static int group53Index4 = 4;
	private static int group53Index5 = 5;
	private static int group53Index6 = 6;
	private static int group53Index7 = 7;
	private static int group53Index8 = 8;
	private static int group53Index9 = 9;

	private static int[] group54;
	private static int group54Index0;
	private static int group54Index1 = 1;

	private static int[] group55;
	private static int group55Index0;

	private static int[] group56;
	private static int group56Index0;
	private static int group56Index1 = 1;

	private static int[] group57;
	private static int group57Index0;
	private static int group57Index1 = 1;

	private static int[] group58;
	private static int group58Index0;
	private static int group58Index1 = 1;
	private static int group58Index2 = 2;

	private static int[] group59;
	private static int group59Index0;
	private static int group59Index1 = 1;
	private static int group59Index2 = 2;
	private static int group59Index3 = 3;
	private static int group59Index4 = 4;
	private static int group59Index5 = 5;

	/**
	 * group60 is the only run of 23 fields, 0 through 22.
	 */
	private static int[] group60;
	private static int group60Index0;
	private static int group60Index1 = 1;
	private static int group60Index2 = 2;
	private static int group60Index3 = 3;
	private static int group60Index4 = 4;
	private static int group60Index5 = 5;
	private static int group60Index6 = 6;
	private static int group60Index7 = 7;
	private static int group60Index8 = 8;
	private static int group60Index9 = 9;
	private static int group60Index10 = 10;
	private static int group60Index11 = 11;
	private static int group60Index12 = 12;
	private static int group60Index13 = 13;
	private static int group60Index14 = 14;
	private static int group60Index15 = 15;
	private static int group60Index16 = 16;
	private static int group60Index17 = 17;
	private static int group60Index18 = 18;
	private static int group60Index19 = 19;
	private static int group60Index20 = 20;
	private static int group60Index21 = 21;
	private static int group60Index22 = 22;

	private static int[] group61;
	private static int group61Index0;
	private static int group61Index1 = 1;
	private static int group61Index2 = 2;
	private static int group61Index3 = 3;
	private static int group61Index4 = 4;
	private static int group61Index5 = 5;
	private static int group61Index6 = 6;
	private static int group61Index7 = 7;
	private static int group61Index8 = 8;

	private static int[] group62;
	private static int group62Index0;
	private static int group62Index1 = 1;
	private static int group62Index2 = 2;
	private static int group62Index3 = 3;
	private static int group62Index4 = 4;
	private static int group62Index5 = 5;
	private static int group62Index6 = 6;
	private static int group62Index7 = 7;
	private static int group62Index8 = 8;
	private static int group62Index9 = 9;
	private static int group62Index10 = 10;
	private static int group62Index11 = 11;
	private static int group62Index12 = 12;
	private static int group62Index13 = 13;
	private static int group62Index14 = 14;
	private static int group62Index15 = 15;
	private static int group62Index16 = 16;
	private static int group62Index17 = 17;
	private static int group62Index18 = 18;
	private static int group62Index19 = 19;
	private static int group62Index20 = 20;

	private static int[] group63;
	private static int group63Index0;
	private static int group63Index1 = 1;
	private static int group63Index2 = 2;

	private static int[] group64;
	private static int group64Index0;

	private static int[] group65;
	private static int group65Index0;
	private static int group65Index1 = 1;

	private static int[] group66;
	private static int group66Index0;
	private static int group66Index1 = 1;
	private static int group66Index2 = 2;
	private static int group66Index3 = 3;
	private static int group66Index4 = 4;
	private static int group66Index5 = 5;
	private static int group66Index6 = 6;
	private static int group66Index7 = 7;
	private static int group66Index8 = 8;
	private static int group66Index9 = 9;
	private static int group66Index10 = 10;
	private static int group66Index11 = 11;

	private static int[] group67;
	private static int group67Index0;

	private static int[] group68;
	private static int group68Index0;

	/**
	 * group69 is the only run of seventeen fields, 0 through 16.
	 */
	private static int[] group69;
	private static int group69Index0;
	private static int group69Index1 = 1;
	private static int group69Index2 = 2;
	private static int group69Index3 = 3;
	private static int group69Index4 = 4;
	private static int group69Index5 = 5;
	private static int group69Index6 = 6;
	private static int group69Index7 = 7;
	private static int group69Index8 = 8;
	private static int group69Index9 = 9;
	private static int group69Index10 = 10;
	private static int group69Index11 = 11;
	private static int group69Index12 = 12;
	private static int group69Index13 = 13;
	private static int group69Index14 = 14;
	private static int group69Index15 = 15;
	private static int group69Index16 = 16;

	private static int[] group70;
	private static int group70Index0;
	private static int group70Index1 = 1;
	private static int group70Index2 = 2;
	private static int group70Index3 = 3;
	private static int group70Index4 = 4;
	private static int group70Index5 = 5;
	private static int group70Index6 = 6;
	private static int group70Index7 = 7;
	private static int group70Index8 = 8;
	private static int group70Index9 = 9;

	private static int[] group71;
	private static int group71Index0;
	private static int group71Index1 = 1;

	private static int[] group72;
	private static int group72Index0;
	private static int group72Index1 = 1;
	private static int group72Index2 = 2;
	private static int group72Index3 = 3;
	private static int group72Index4 = 4;
	private static int group72Index5 = 5;

	private static int[] group73;
	private static int group73Index0;
	private static int group73Index1 = 1;
	private static int group73Index2 = 2;
	private static int group73Index3 = 3;
	private static int group73Index4 = 4;

	private static int[] group74;
	private static int group74Index0;
	private static int group74Index1 = 1;
	private static int group74Index2 = 2;
	private static int group74Index3 = 3;
	private static int group74Index4 = 4;
	private static int group74Index5 = 5;

	private static int[] group75;
	private static int group75Index0;

	/**
	 * group76 is the only run of fourteen fields, 0 through 13.
	 */
	private static int[] group76;
	private static int group76Index0;
	private static int group76Index1 = 1;
	private static int group76Index2 = 2;
	private static int group76Index3 = 3;
	private static int group76Index4 = 4;
	private static int group76Index5 = 5;
	private static int group76Index6 = 6;
	private static int group76Index7 = 7;
	private static int group76Index8 = 8;
	private static int group76Index9 = 9;
	private static int group76Index10 = 10;
	private static int group76Index11 = 11;
	private static int group76Index12 = 12;
	private static int group76Index13 = 13;

	private static int[] group77;
	private static int group77Index0;

	private static int[] group78;
	private static int group78Index0;
	private static int group78Index1 = 1;
	private static int group78Index2 = 2;

	/**
	 * group79 is the only run of 25 fields, 0 through 24.
	 */
	private static int[] group79;
	private static int group79Index0;
	private static int group79Index1 = 1;
	private static int group79Index2 = 2;
	private static int group79Index3 = 3;
	private static int group79Index4 = 4;
	private static int group79Index5 = 5;
	private static int group79Index6 = 6;
	private static int group79Index7 = 7;
	private static int group79Index8 = 8;
	private static int group79Index9 = 9;
	private static int group79Index10 = 10;
	private static int group79Index11 = 11;
	private static int group79Index12 = 12;
	private static int group79Index13 = 13;
	private static int group79Index14 = 14;
	private static int group79Index15 = 15;
	private static int group79Index16 = 16;
	private static int group79Index17 = 17;
	private static int group79Index18 = 18;
	private static int group79Index19 = 19;
	private static int group79Index20 = 20;
	private static int group79Index21 = 21;
	private static int group79Index22 = 22;
	private static int group79Index23 = 23;
	private static int group79Index24 = 24;

	private static int[] group80;
	private static int group80Index0;
	private static int group80Index1 = 1;
	private static int group80Index2 = 2;
	private static int group80Index3 = 3;
	private static int group80Index4 = 4;
	private static int group80Index5 = 5;
	private static int group80Index6 = 6;
	private static int group80Index7 = 7;
	private static int group80Index8 = 8;
	private static int group80Index9 = 9;
	private static int group80Index10 = 10;
	private static int group80Index11 = 11;
	private static int group80Index12 = 12;
	private static int group80Index13 = 13;
	private static int group80Index14 = 14;
	private static int group80Index15 = 15;

	/**
	 * group81 has 50 fields, 0 through 49, the second-longest run after group18.
	 */
	private static int[] group81;
	private static int group81Index0;
	private static int group81Index1 = 1;
	private static int group81Index2 = 2;
	private static int group81Index3 = 3;
	private static int group81Index4 = 4;
	private static int group81Index5 = 5;
	private static int group81Index6 = 6;
	private static int group81Index7 = 7;
	private static int group81Index8 = 8;
	private static int group81Index9 = 9;
	private static int group81Index10 = 10;
	private static int group81Index11 = 11;
	private static int group81Index12 = 12;
	private static int group81Index13 = 13;
	private static int group81Index14 = 14;
	private static int group81Index15 = 15;
	private static int group81Index16 = 16;
	private static int group81Index17 = 17;
	private static int group81Index18 = 18;
	private static int group81Index19 = 19;
	private static int group81Index20 = 20;
	private static int group81Index21 = 21;
	private static int group81Index22 = 22;
	private static int group81Index23 = 23;
	private static int group81Index24 = 24;
	private static int group81Index25 = 25;
	private static int group81Index26 = 26;
	private static int group81Index27 = 27;
	private static int group81Index28 = 28;
	private static int group81Index29 = 29;
	private static int group81Index30 = 30;
	private static int group81Index31 = 31;
	private static int group81Index32 = 32;
	private static int group81Index33 = 33;
	private static int group81Index34 = 34;
	private static int group81Index35 = 35;
	private static int group81Index36 = 36;
	private static int group81Index37 = 37;
	private static int group81Index38 = 38;
	private static int group81Index39 = 39;
	private static int group81Index40 = 40;
	private static int group81Index41 = 41;
	private static int group81Index42 = 42;
	private static int group81Index43 = 43;
	private static int group81Index44 = 44;
	private static int group81Index45 = 45;
	private static int group81Index46 = 46;
	private static int group81Index47 = 47;
	private static int group81Index48 = 48;
	private static int group81Index49 = 49;

	private static int[] group82;
	private static int group82Index0;
	private static int group82Index1 = 1;
	private static int group82Index2 = 2;

	/**
	 * group83 has 30 fields, 0 through 29, which places it just ahead of group1's 29.
	 */
	private static int[] group83;
	private static int group83Index0;
	private static int group83Index1 = 1;
	private static int group83Index2 = 2;
	private static int group83Index3 = 3;
	private static int group83Index4 = 4;
	private static int group83Index5 = 5;
	private static int group83Index6 = 6;
	private static int group83Index7 = 7;
	private static int group83Index8 = 8;
	private static int group83Index9 = 9;
	private static int group83Index10 = 10;
	private static int group83Index11 = 11;
	private static int group83Index12 = 12;
	private static int group83Index13 = 13;
	private static int group83Index14 = 14;
	private static int group83Index15 = 15;
	private static int group83Index16 = 16;
	private static int group83Index17 = 17;
	private static int group83Index18 = 18;
	private static int group83Index19 = 19;
	private static int group83Index20 = 20;
	private static int group83Index21 = 21;
	private static int group83Index22 = 22;
	private static int group83Index23 = 23;
	private static int group83Index24 = 24;
	private static int group83Index25 = 25;
	private static int group83Index26 = 26;
	private static int group83Index27 = 27;
	private static int group83Index28 = 28;
	private static int group83Index29 = 29;

	private static int[] group84;
	private static int group84Index0;
	private static int group84Index1 = 1;
	private static int group84Index2 = 2;
	private static int group84Index3 = 3;
	private static int group84Index4 = 4;

	private static int[] group85;
	private static int group85Index0;
	private static int group85Index1 = 1;
	private static int group85Index2 = 2;

	private static int[] group86;
	private static int group86Index0;

	private static int[] group87;
	private static int group87Index0;
	private static int group87Index1 = 1;
	private static int group87Index2 = 2;

	/**
	 * Private and empty, so only code inside Constants could create an instance. The class is also
	 * final, so no subclass can add a constructor of its own. Every field is static, so an
	 * instance would hold none of this state.
	 */
	private Constants() {}
}

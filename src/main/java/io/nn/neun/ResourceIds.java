/*
 * Holds compile-time int constants naming resource ids, grouped into nested classes by the type
 * byte in bits 16 to 23 of each value, plus one attribute set that indexes into those ids. Each
 * value is the hex in its field name written in decimal. For example, 0x7f040448 is 0x7f000000
 * (2130706432) plus 0x040000 (262144) plus 0x448 (1096), which gives 2130969672. Nothing here runs
 * or holds mutable state. The only link between members is that Styleable.attrs repeats three
 * Res7f04 values and its index fields point at slots of that array. Each field is a constant
 * variable, so javac copies its value into callers, and a changed value reaches only code that is
 * recompiled.
 */
package io.nn.neun;

// Generated resource ids, one nested class per resource type (0x7fTT....).
public final class ResourceIds {

    /**
     * Ids whose type byte is 0x04, in two runs: 0x43f through 0x44f with all seventeen present,
     * and the pair 0x269 and 0x26a. Three of them, 0x269, 0x26a and 0x442, also appear in
     * Styleable.attrs, so any change to those values must be matched there.
     */
    public static final class Res7f04 {
        /**
         * Fields are listed out of numeric order, which has no effect because callers refer to
         * them by name. Here 0x448 is the low sixteen bits, so 2130968576 + 1096 = 2130969672.
         */
        public static final int res7f040448 = 2130969672;
        /**
         * Also stored at Styleable.attrs position 2: 2130968576 + 0x269 (617) = 2130969193.
         */
        public static final int res7f040269 = 2130969193;
        public static final int res7f04044c = 2130969676;
        /**
         * Also stored at Styleable.attrs position 4, the largest value there: 2130968576 + 0x442
         * (1090) = 2130969666.
         */
        public static final int res7f040442 = 2130969666;
        public static final int res7f040443 = 2130969667;
        public static final int res7f040440 = 2130969664;
        public static final int res7f04044a = 2130969674;
        /**
         * Lowest id of the high run: 2130968576 + 0x43f (1087) = 2130969663. The run ends at
         * 0x44f, which is 2130969679.
         */
        public static final int res7f04043f = 2130969663;
        public static final int res7f040449 = 2130969673;
        public static final int res7f040441 = 2130969665;
        public static final int res7f04044b = 2130969675;
        /**
         * Second id of the low pair. Its value 2130969194 sits at Styleable.attrs position 3, one
         * above its neighbour 0x269.
         */
        public static final int res7f04026a = 2130969194;
        public static final int res7f040447 = 2130969671;
        public static final int res7f040446 = 2130969670;
        public static final int res7f040444 = 2130969668;
        public static final int res7f04044d = 2130969677;
        public static final int res7f04044e = 2130969678;
        public static final int res7f04044f = 2130969679;
        public static final int res7f040445 = 2130969669;
    }

    /**
     * A single id of type 0x05: the base 0x7f050000 is 2131034112, and adding 6 gives 2131034118.
     */
    public static final class Res7f05 {
        public static final int res7f050006 = 2131034118;
    }

    /**
     * Type 0x06 ids covering 0x36c to 0x37c with no gaps. The seventeen fields map to the
     * consecutive values 2131100524 through 2131100540, so a missing or doubled number would show
     * as a break in that sequence.
     */
    public static final class Res7f06 {
        /**
         * The base 0x7f060000 is 2131099648; adding 0x377 (887) gives 2131100535.
         */
        public static final int res7f060377 = 2131100535;
        public static final int res7f06036c = 2131100524;
        public static final int res7f06037b = 2131100539;
        public static final int res7f060371 = 2131100529;
        public static final int res7f060372 = 2131100530;
        public static final int res7f06036f = 2131100527;
        public static final int res7f060379 = 2131100537;
        public static final int res7f06036e = 2131100526;
        public static final int res7f060378 = 2131100536;
        public static final int res7f060370 = 2131100528;
        public static final int res7f06037a = 2131100538;
        public static final int res7f06036d = 2131100525;
        public static final int res7f060376 = 2131100534;
        public static final int res7f060375 = 2131100533;
        public static final int res7f060373 = 2131100531;
        public static final int res7f06037c = 2131100540;
        public static final int res7f060374 = 2131100532;
    }

    /**
     * Type 0x07 ids from 0x50d to 0x524. No field has 0x511 through 0x514, so the twenty values
     * are not one continuous block, and stepping up by one from 0x510 lands on a number with no
     * field here.
     */
    public static final class Res7f07 {
        /**
         * The base 0x7f070000 is 2131165184; adding 0x51c (1308) gives 2131166492.
         */
        public static final int res7f07051c = 2131166492;
        public static final int res7f07050d = 2131166477;
        public static final int res7f070520 = 2131166496;
        public static final int res7f070516 = 2131166486;
        public static final int res7f070517 = 2131166487;
        public static final int res7f070510 = 2131166480;
        public static final int res7f07051e = 2131166494;
        public static final int res7f07050f = 2131166479;
        public static final int res7f07051d = 2131166493;
        /**
         * Highest id of this type: 2131165184 + 0x524 (1316) = 2131166500.
         */
        public static final int res7f070524 = 2131166500;
        public static final int res7f070515 = 2131166485;
        public static final int res7f07051f = 2131166495;
        public static final int res7f07050e = 2131166478;
        public static final int res7f07051b = 2131166491;
        public static final int res7f07051a = 2131166490;
        public static final int res7f070518 = 2131166488;
        public static final int res7f070521 = 2131166497;
        public static final int res7f070522 = 2131166498;
        public static final int res7f070523 = 2131166499;
        public static final int res7f070519 = 2131166489;
    }

    /**
     * The largest group, type 0x08, spread from 0x211 to 0x424 with many unused numbers in
     * between; for example, no field falls from 0x213 to 0x231. The type can be read back from any
     * value: 2131231492 >>> 16 is 0x7f08, which tells these ids apart from those of the other
     * nested classes.
     */
    public static final class Res7f08 {
        /**
         * The base 0x7f080000 is 2131230720; adding 0x304 (772) gives 2131231492.
         */
        public static final int res7f080304 = 2131231492;
        public static final int res7f0802c5 = 2131231429;
        public static final int res7f08029b = 2131231387;
        public static final int res7f0802dc = 2131231452;
        public static final int res7f08031a = 2131231514;
        public static final int res7f0802eb = 2131231467;
        public static final int res7f0802ec = 2131231468;
        public static final int res7f0802a7 = 2131231399;
        public static final int res7f080412 = 2131231762;
        public static final int res7f0802a9 = 2131231401;
        public static final int res7f0802cf = 2131231439;
        public static final int res7f0802ff = 2131231487;
        public static final int res7f080410 = 2131231760;
        public static final int res7f080241 = 2131231297;
        public static final int res7f08040c = 2131231756;
        public static final int res7f0802e0 = 2131231456;
        public static final int res7f080421 = 2131231777;
        public static final int res7f080305 = 2131231493;
        public static final int res7f0802aa = 2131231402;
        public static final int res7f0802c9 = 2131231433;
        public static final int res7f0802d3 = 2131231443;
        public static final int res7f08030a = 2131231498;
        public static final int res7f0802d2 = 2131231442;
        public static final int res7f080418 = 2131231768;
        public static final int res7f0802f4 = 2131231476;
        public static final int res7f080414 = 2131231764;
        public static final int res7f08040a = 2131231754;
        public static final int res7f080259 = 2131231321;
        public static final int res7f0802c4 = 2131231428;
        public static final int res7f0802fd = 2131231485;
        public static final int res7f080212 = 2131231250;
        public static final int res7f0802d0 = 2131231440;
        public static final int res7f0802b5 = 2131231413;
        public static final int res7f0802b2 = 2131231410;
        public static final int res7f0802a0 = 2131231392;
        public static final int res7f08026f = 2131231343;
        public static final int res7f0802a8 = 2131231400;
        public static final int res7f0802db = 2131231451;
        public static final int res7f08030e = 2131231502;
        public static final int res7f0802be = 2131231422;
        /**
         * Highest id of this type: 2131230720 + 0x424 (1060) = 2131231780.
         */
        public static final int res7f080424 = 2131231780;
        public static final int res7f0802af = 2131231407;
        public static final int res7f080416 = 2131231766;
        public static final int res7f080255 = 2131231317;
        public static final int res7f08029e = 2131231390;
        public static final int res7f0802ea = 2131231466;
        public static final int res7f0802d5 = 2131231445;
        public static final int res7f0802bc = 2131231420;
        public static final int res7f080415 = 2131231765;
        public static final int res7f0802fc = 2131231484;
        public static final int res7f08025f = 2131231327;
        public static final int res7f080419 = 2131231769;
        public static final int res7f0802c6 = 2131231430;
        public static final int res7f080268 = 2131231336;
        public static final int res7f080254 = 2131231316;
        public static final int res7f080391 = 2131231633;
        public static final int res7f08038c = 2131231628;
        public static final int res7f080266 = 2131231334;
        public static final int res7f0802b3 = 2131231411;
        public static final int res7f0802a4 = 2131231396;
        public static final int res7f08040d = 2131231757;
        public static final int res7f080252 = 2131231314;
        public static final int res7f0802ca = 2131231434;
        public static final int res7f080262 = 2131231330;
        public static final int res7f080312 = 2131231506;
        public static final int res7f0802d7 = 2131231447;
        public static final int res7f08038e = 2131231630;
        public static final int res7f0802ae = 2131231406;
        public static final int res7f0802d6 = 2131231446;
        public static final int res7f0802ba = 2131231418;
        public static final int res7f080302 = 2131231490;
        public static final int res7f080422 = 2131231778;
        public static final int res7f0802e1 = 2131231457;
        public static final int res7f080287 = 2131231367;
        public static final int res7f0802c8 = 2131231432;
        public static final int res7f0802a2 = 2131231394;
        public static final int res7f080310 = 2131231504;
        public static final int res7f080260 = 2131231328;
        public static final int res7f080389 = 2131231625;
        public static final int res7f08038f = 2131231631;
        public static final int res7f0802b0 = 2131231408;
        public static final int res7f080308 = 2131231496;
        public static final int res7f08040b = 2131231755;
        public static final int res7f08025b = 2131231323;
        public static final int res7f0802d1 = 2131231441;
        public static final int res7f08029f = 2131231391;
        public static final int res7f0802c7 = 2131231431;
        public static final int res7f080267 = 2131231335;
        public static final int res7f08038d = 2131231629;
        public static final int res7f080318 = 2131231512;
        public static final int res7f080417 = 2131231767;
        public static final int res7f080288 = 2131231368;
        public static final int res7f0802bb = 2131231419;
        public static final int res7f0802f7 = 2131231479;
        public static final int res7f080265 = 2131231333;
        public static final int res7f0802e4 = 2131231460;
        public static final int res7f08040f = 2131231759;
        public static final int res7f080316 = 2131231510;
        public static final int res7f0802ac = 2131231404;
        public static final int res7f080313 = 2131231507;
        public static final int res7f080301 = 2131231489;
        public static final int res7f0802d9 = 2131231449;
        public static final int res7f0802fe = 2131231486;
        public static final int res7f08025c = 2131231324;
        public static final int res7f0802c3 = 2131231427;
        public static final int res7f0802e7 = 2131231463;
        public static final int res7f08041d = 2131231773;
        public static final int res7f08025d = 2131231325;
        public static final int res7f08030b = 2131231499;
        public static final int res7f080253 = 2131231315;
        public static final int res7f0802c0 = 2131231424;
        public static final int res7f080256 = 2131231318;
        public static final int res7f0802f9 = 2131231481;
        public static final int res7f0802e3 = 2131231459;
        public static final int res7f08028c = 2131231372;
        public static final int res7f08041f = 2131231775;
        public static final int res7f0802ee = 2131231470;
        public static final int res7f08026c = 2131231340;
        public static final int res7f080269 = 2131231337;
        public static final int res7f080317 = 2131231511;
        public static final int res7f080303 = 2131231491;
        public static final int res7f080407 = 2131231751;
        public static final int res7f0802f1 = 2131231473;
        public static final int res7f08041e = 2131231774;
        public static final int res7f0802ce = 2131231438;
        public static final int res7f080393 = 2131231635;
        public static final int res7f0802a3 = 2131231395;
        public static final int res7f080390 = 2131231632;
        public static final int res7f0802dd = 2131231453;
        public static final int res7f08029d = 2131231389;
        public static final int res7f0802b4 = 2131231412;
        public static final int res7f0802a5 = 2131231397;
        public static final int res7f0802b6 = 2131231414;
        public static final int res7f08025a = 2131231322;
        public static final int res7f080307 = 2131231495;
        public static final int res7f08030d = 2131231501;
        public static final int res7f08026a = 2131231338;
        public static final int res7f08031c = 2131231516;
        public static final int res7f0802c2 = 2131231426;
        public static final int res7f080300 = 2131231488;
        public static final int res7f080289 = 2131231369;
        public static final int res7f080306 = 2131231494;
        public static final int res7f080423 = 2131231779;
        public static final int res7f0802e6 = 2131231462;
        public static final int res7f08041a = 2131231770;
        public static final int res7f0802fb = 2131231483;
        public static final int res7f0802cd = 2131231437;
        /**
         * Lowest id of this type: 2131230720 + 0x211 (529) = 2131231249, one below res7f080212,
         * which is declared earlier.
         */
        public static final int res7f080211 = 2131231249;
        public static final int res7f080411 = 2131231761;
        public static final int res7f080311 = 2131231505;
        public static final int res7f0802e8 = 2131231464;
        public static final int res7f0802ed = 2131231469;
        public static final int res7f080250 = 2131231312;
        public static final int res7f08026e = 2131231342;
        public static final int res7f08030f = 2131231503;
        public static final int res7f080392 = 2131231634;
        public static final int res7f08026d = 2131231341;
        public static final int res7f080314 = 2131231508;
        public static final int res7f0802a6 = 2131231398;
        public static final int res7f0802bf = 2131231423;
        public static final int res7f08040e = 2131231758;
        public static final int res7f0802d4 = 2131231444;
        public static final int res7f0802cc = 2131231436;
        public static final int res7f080251 = 2131231313;
        public static final int res7f080240 = 2131231296;
        public static final int res7f08041b = 2131231771;
        public static final int res7f0802df = 2131231455;
        public static final int res7f0802b9 = 2131231417;
        public static final int res7f0802cb = 2131231435;
        public static final int res7f0802de = 2131231454;
        public static final int res7f08041c = 2131231772;
        public static final int res7f0802ab = 2131231403;
        public static final int res7f080258 = 2131231320;
        public static final int res7f0802e9 = 2131231465;
        public static final int res7f080263 = 2131231331;
        public static final int res7f080319 = 2131231513;
        public static final int res7f0802f5 = 2131231477;
        public static final int res7f0802ef = 2131231471;
        public static final int res7f080420 = 2131231776;
        /**
         * Stands alone between 0x212 and 0x240: 0x232 is 562, which gives 2131231282.
         */
        public static final int res7f080232 = 2131231282;
        public static final int res7f0802f3 = 2131231475;
        public static final int res7f0802e5 = 2131231461;
        public static final int res7f08028b = 2131231371;
        public static final int res7f0802fa = 2131231482;
        public static final int res7f080257 = 2131231319;
        public static final int res7f080409 = 2131231753;
        public static final int res7f0802bd = 2131231421;
        public static final int res7f0802f2 = 2131231474;
        public static final int res7f08030c = 2131231500;
        public static final int res7f0802ad = 2131231405;
        public static final int res7f08025e = 2131231326;
        public static final int res7f08026b = 2131231339;
        public static final int res7f080408 = 2131231752;
        public static final int res7f0802b8 = 2131231416;
        public static final int res7f0802f8 = 2131231480;
        public static final int res7f08031b = 2131231515;
        public static final int res7f0802a1 = 2131231393;
        public static final int res7f08028a = 2131231370;
        public static final int res7f0802d8 = 2131231448;
        public static final int res7f0802e2 = 2131231458;
        public static final int res7f080261 = 2131231329;
        public static final int res7f0802c1 = 2131231425;
        public static final int res7f0802da = 2131231450;
        public static final int res7f080264 = 2131231332;
        public static final int res7f080315 = 2131231509;
        public static final int res7f0802b7 = 2131231415;
        public static final int res7f0802f0 = 2131231472;
        public static final int res7f0802f6 = 2131231478;
        public static final int res7f08029a = 2131231386;
        public static final int res7f080309 = 2131231497;
        public static final int res7f080413 = 2131231763;
        public static final int res7f0802b1 = 2131231409;
        public static final int res7f08029c = 2131231388;
    }

    /**
     * Type 0x0b ids: every number from 0x4c2 to 0x4fe (sixty-one fields) plus one outlier at
     * 0x852.
     */
    public static final class Res7f0b {
        /**
         * The base 0x7f0b0000 is 2131427328; adding 0x4cd (1229) gives 2131428557.
         */
        public static final int res7f0b04cd = 2131428557;
        public static final int res7f0b04e9 = 2131428585;
        public static final int res7f0b04c7 = 2131428551;
        public static final int res7f0b04e5 = 2131428581;
        public static final int res7f0b04e4 = 2131428580;
        public static final int res7f0b04c8 = 2131428552;
        public static final int res7f0b04c5 = 2131428549;
        public static final int res7f0b04fe = 2131428606;
        public static final int res7f0b04cf = 2131428559;
        public static final int res7f0b04da = 2131428570;
        public static final int res7f0b04c4 = 2131428548;
        public static final int res7f0b04e1 = 2131428577;
        public static final int res7f0b04eb = 2131428587;
        public static final int res7f0b04ce = 2131428558;
        public static final int res7f0b04d5 = 2131428565;
        public static final int res7f0b04f4 = 2131428596;
        public static final int res7f0b04ea = 2131428586;
        public static final int res7f0b04d8 = 2131428568;
        public static final int res7f0b04db = 2131428571;
        public static final int res7f0b04ed = 2131428589;
        public static final int res7f0b04ef = 2131428591;
        public static final int res7f0b04ee = 2131428590;
        /**
         * First id of the run: 2131427328 + 0x4c2 (1218) = 2131428546. The run ends with
         * res7f0b04fe at 2131428606, sixty higher.
         */
        public static final int res7f0b04c2 = 2131428546;
        public static final int res7f0b04fa = 2131428602;
        public static final int res7f0b04fc = 2131428604;
        public static final int res7f0b04c6 = 2131428550;
        public static final int res7f0b04fd = 2131428605;
        public static final int res7f0b04d0 = 2131428560;
        public static final int res7f0b04c3 = 2131428547;
        public static final int res7f0b04e6 = 2131428582;
        public static final int res7f0b04fb = 2131428603;
        public static final int res7f0b04cc = 2131428556;
        public static final int res7f0b04f1 = 2131428593;
        public static final int res7f0b04f9 = 2131428601;
        public static final int res7f0b04d6 = 2131428566;
        public static final int res7f0b04df = 2131428575;
        public static final int res7f0b04cb = 2131428555;
        public static final int res7f0b04dd = 2131428573;
        public static final int res7f0b04f7 = 2131428599;
        public static final int res7f0b04c9 = 2131428553;
        public static final int res7f0b04d9 = 2131428569;
        public static final int res7f0b04e7 = 2131428583;
        public static final int res7f0b04f5 = 2131428597;
        public static final int res7f0b04d7 = 2131428567;
        public static final int res7f0b04e2 = 2131428578;
        public static final int res7f0b04d2 = 2131428562;
        public static final int res7f0b04f2 = 2131428594;
        public static final int res7f0b04de = 2131428574;
        public static final int res7f0b04e8 = 2131428584;
        public static final int res7f0b04dc = 2131428572;
        /**
         * Outside the run: 2131427328 + 0x852 (2130) = 2131429458, so a range check over 0x4c2 to
         * 0x4fe would not include it.
         */
        public static final int res7f0b0852 = 2131429458;
        public static final int res7f0b04d3 = 2131428563;
        public static final int res7f0b04d4 = 2131428564;
        public static final int res7f0b04ca = 2131428554;
        public static final int res7f0b04ec = 2131428588;
        public static final int res7f0b04f3 = 2131428595;
        public static final int res7f0b04e3 = 2131428579;
        public static final int res7f0b04e0 = 2131428576;
        public static final int res7f0b04f6 = 2131428598;
        public static final int res7f0b04f0 = 2131428592;
        public static final int res7f0b04f8 = 2131428600;
        public static final int res7f0b04d1 = 2131428561;
    }

    /**
     * Five consecutive type 0x0c ids, 0x55 to 0x59. The base 0x7f0c0000 is 2131492864, so 0x55
     * (85) gives 2131492949.
     */
    public static final class Res7f0c {
        public static final int res7f0c0055 = 2131492949;
        public static final int res7f0c0058 = 2131492952;
        public static final int res7f0c0057 = 2131492951;
        public static final int res7f0c0059 = 2131492953;
        public static final int res7f0c0056 = 2131492950;
    }

    /**
     * Two adjacent type 0x0d ids. The base 0x7f0d0000 is 2131558400, so 0x0e and 0x0f give
     * 2131558414 and 2131558415.
     */
    public static final class Res7f0d {
        public static final int res7f0d000e = 2131558414;
        public static final int res7f0d000f = 2131558415;
    }

    /**
     * Type 0x0e ids covering 0x19f to 0x1ad with no gaps: fifteen fields whose values run from
     * 2131624351 to 2131624365.
     */
    public static final class Res7f0e {
        /**
         * The base 0x7f0e0000 is 2131623936; adding 0x1aa (426) gives 2131624362.
         */
        public static final int res7f0e01aa = 2131624362;
        public static final int res7f0e01ad = 2131624365;
        public static final int res7f0e01a0 = 2131624352;
        public static final int res7f0e01a9 = 2131624361;
        public static final int res7f0e01a8 = 2131624360;
        public static final int res7f0e01a6 = 2131624358;
        public static final int res7f0e01a7 = 2131624359;
        public static final int res7f0e019f = 2131624351;
        public static final int res7f0e01a4 = 2131624356;
        public static final int res7f0e01a5 = 2131624357;
        public static final int res7f0e01a2 = 2131624354;
        public static final int res7f0e01ac = 2131624364;
        public static final int res7f0e01a1 = 2131624353;
        public static final int res7f0e01ab = 2131624363;
        public static final int res7f0e01a3 = 2131624355;
    }

    /**
     * Type 0x13 ids: the full run 0x370 to 0x391 (thirty-four fields) and one more at 0x29b.
     */
    public static final class Res7f13 {
        /**
         * The base 0x7f130000 is 2131951616; adding 0x37a (890) gives 2131952506.
         */
        public static final int res7f13037a = 2131952506;
        public static final int res7f13037c = 2131952508;
        public static final int res7f130387 = 2131952519;
        public static final int res7f130371 = 2131952497;
        public static final int res7f13037b = 2131952507;
        public static final int res7f130382 = 2131952514;
        public static final int res7f130385 = 2131952517;
        public static final int res7f130388 = 2131952520;
        public static final int res7f130373 = 2131952499;
        public static final int res7f13037d = 2131952509;
        public static final int res7f130370 = 2131952496;
        public static final int res7f13038e = 2131952526;
        public static final int res7f130379 = 2131952505;
        public static final int res7f130383 = 2131952515;
        public static final int res7f13038c = 2131952524;
        public static final int res7f130378 = 2131952504;
        public static final int res7f13038a = 2131952522;
        public static final int res7f130376 = 2131952502;
        public static final int res7f130386 = 2131952518;
        public static final int res7f130384 = 2131952516;
        public static final int res7f13037f = 2131952511;
        public static final int res7f13038b = 2131952523;
        /**
         * Outside the run: 2131951616 + 0x29b (667) = 2131952283, which is 213 below the run's
         * start at 2131952496.
         */
        public static final int res7f13029b = 2131952283;
        public static final int res7f130389 = 2131952521;
        public static final int res7f130380 = 2131952512;
        public static final int res7f130381 = 2131952513;
        public static final int res7f130377 = 2131952503;
        public static final int res7f130390 = 2131952528;
        public static final int res7f13038d = 2131952525;
        public static final int res7f13038f = 2131952527;
        public static final int res7f13037e = 2131952510;
        public static final int res7f130374 = 2131952500;
        public static final int res7f130391 = 2131952529;
        public static final int res7f130375 = 2131952501;
        public static final int res7f130372 = 2131952498;
    }

    /**
     * Type 0x14 ids in four runs: 0x294 to 0x29c, 0x326 to 0x329, 0x39e to 0x39f, and 0x579 to
     * 0x57a, seventeen fields in all.
     */
    public static final class Res7f14 {
        /**
         * The base 0x7f140000 is 2132017152; adding 0x326 (806) gives 2132017958. The largest
         * value here, 2132018554 for 0x57a, is still below Integer.MAX_VALUE (2147483647), as is
         * any id whose top byte is 0x7f, so none of these ints is negative.
         */
        public static final int res7f140326 = 2132017958;
        public static final int res7f140298 = 2132017816;
        public static final int res7f140328 = 2132017960;
        public static final int res7f140295 = 2132017813;
        public static final int res7f14039f = 2132018079;
        public static final int res7f14039e = 2132018078;
        public static final int res7f14029b = 2132017819;
        public static final int res7f14057a = 2132018554;
        public static final int res7f14029c = 2132017820;
        public static final int res7f140294 = 2132017812;
        public static final int res7f140579 = 2132018553;
        public static final int res7f140299 = 2132017817;
        public static final int res7f14029a = 2132017818;
        public static final int res7f140297 = 2132017815;
        public static final int res7f140329 = 2132017961;
        public static final int res7f140296 = 2132017814;
        public static final int res7f140327 = 2132017959;
    }

    // Attribute set; each index field is the position of the named attribute in attrs.
    public static final class Styleable {
        /**
         * Slot of 2130969666 (Res7f04.res7f040442) in attrs, so attrs[4] returns that id.
         */
        public static final int index7f040442 = 4;
        /**
         * attrs[2] is 2130969193, the value of Res7f04.res7f040269.
         */
        public static final int index7f040269 = 2;
        /**
         * attrs[1] is 16843072, which is 0x01010140 (16842752 + 320), as the field name says. Its
         * top byte is 0x01, not 0x7f, so it has no field in the nested classes above.
         */
        public static final int index01010140 = 1;
        /**
         * attrs[3] is 2130969194, the value of Res7f04.res7f04026a.
         */
        public static final int index7f04026a = 3;
        /**
         * attrs[0] is 16843071, which is 0x0101013f, the smallest entry.
         */
        public static final int index0101013f = 0;
        /**
         * Entries are in ascending order, and each index field must equal the slot of its id.
         * Inserting or removing an entry shifts every later position, so the index fields after it
         * must change too. For example, a new id between 16843072 and 2130969193 would move
         * index7f040269 from 2 to 3.
         */
        public static final int[] attrs = {16843071, 16843072, 2130969193, 2130969194, 2130969666};
    }
}

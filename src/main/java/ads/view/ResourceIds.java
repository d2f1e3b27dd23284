/*
 * Holds a fixed set of string resource ids under short field names, copied from R.string when the
 * class is first initialised. Most fields follow one pattern: a base id plus numbered variants for
 * each letter group. The fields are assigned in a static block rather than given constant
 * initialisers. Because of that, they are not compile-time constants: reading any of them triggers
 * class initialisation, and none can serve as a switch case label.
 */
package ads.view;

/**
 * Holds the string ids of the ids_item_linear_float_* resources as plain static finals, so callers
 * can use them through one class instead of referring to R.string directly.
 */
public final class ResourceIds {
    /**
     * Each upper-case letter from A to Z has a group of four fields: the bare letter plus suffixes
     * 0, 1 and 2. That makes 104 fields in all.
     */
    public static final int resIdA;
    public static final int resIdA0;
    public static final int resIdA1;
    public static final int resIdA2;
    public static final int resIdB;
    public static final int resIdB0;
    public static final int resIdB1;
    public static final int resIdB2;
    public static final int resIdC;
    public static final int resIdC0;
    public static final int resIdC1;
    public static final int resIdC2;
    public static final int resIdD;
    public static final int resIdD0;
    public static final int resIdD1;
    public static final int resIdD2;
    public static final int resIdE;
    public static final int resIdE0;
    public static final int resIdE1;
    public static final int resIdE2;
    public static final int resIdF;
    public static final int resIdF0;
    public static final int resIdF1;
    public static final int resIdF2;
    public static final int resIdG;
    public static final int resIdG0;
    public static final int resIdG1;
    public static final int resIdG2;
    public static final int resIdH;
    public static final int resIdH0;
    public static final int resIdH1;
    public static final int resIdH2;
    public static final int resIdI;
    public static final int resIdI0;
    public static final int resIdI1;
    public static final int resIdI2;
    public static final int resIdJ;
    public static final int resIdJ0;
    public static final int resIdJ1;
    public static final int resIdJ2;
    public static final int resIdK;
    public static final int resIdK0;
    public static final int resIdK1;
    public static final int resIdK2;
    public static final int resIdL;
    public static final int resIdL0;
    public static final int resIdL1;
    public static final int resIdL2;
    public static final int resIdM;
    public static final int resIdM0;
    public static final int resIdM1;
    public static final int resIdM2;
    public static final int resIdN;
    public static final int resIdN0;
    public static final int resIdN1;
    public static final int resIdN2;
    public static final int resIdO;
    public static final int resIdO0;
    public static final int resIdO1;
    public static final int resIdO2;
    public static final int resIdP;
    public static final int resIdP0;
    public static final int resIdP1;
    public static final int resIdP2;
    public static final int resIdQ;
    public static final int resIdQ0;
    public static final int resIdQ1;
    public static final int resIdQ2;
    public static final int resIdR;
    public static final int resIdR0;
    public static final int resIdR1;
    public static final int resIdR2;
    public static final int resIdS;
    public static final int resIdS0;
    public static final int resIdS1;
    public static final int resIdS2;
    public static final int resIdT;
    public static final int resIdT0;
    public static final int resIdT1;
    public static final int resIdT2;
    public static final int resIdU;
    public static final int resIdU0;
    public static final int resIdU1;
    public static final int resIdU2;
    public static final int resIdV;
    public static final int resIdV0;
    public static final int resIdV1;
    public static final int resIdV2;
    public static final int resIdW;
    public static final int resIdW0;
    public static final int resIdW1;
    public static final int resIdW2;
    public static final int resIdX;
    public static final int resIdX0;
    public static final int resIdX1;
    public static final int resIdX2;
    public static final int resIdY;
    public static final int resIdY0;
    public static final int resIdY1;
    public static final int resIdY2;
    public static final int resIdZ;
    public static final int resIdZ0;
    public static final int resIdZ1;
    public static final int resIdZ2;
    /**
     * The Lower groups map to doubled-letter resource names, so resIdLowerA holds
     * ids_item_linear_float_aa. Groups A to G carry an extra suffix 3, so each has five fields.
     */
    public static final int resIdLowerA;
    public static final int resIdLowerA0;
    public static final int resIdLowerA1;
    public static final int resIdLowerA2;
    public static final int resIdLowerA3;
    public static final int resIdLowerB;
    public static final int resIdLowerB0;
    public static final int resIdLowerB1;
    public static final int resIdLowerB2;
    public static final int resIdLowerB3;
    public static final int resIdLowerC;
    public static final int resIdLowerC0;
    public static final int resIdLowerC1;
    public static final int resIdLowerC2;
    public static final int resIdLowerC3;
    public static final int resIdLowerD;
    public static final int resIdLowerD0;
    public static final int resIdLowerD1;
    public static final int resIdLowerD2;
    public static final int resIdLowerD3;
    public static final int resIdLowerE;
    public static final int resIdLowerE0;
    public static final int resIdLowerE1;
    public static final int resIdLowerE2;
    public static final int resIdLowerE3;
    public static final int resIdLowerF;
    public static final int resIdLowerF0;
    public static final int resIdLowerF1;
    public static final int resIdLowerF2;
    public static final int resIdLowerF3;
    public static final int resIdLowerG;
    public static final int resIdLowerG0;
    public static final int resIdLowerG1;
    public static final int resIdLowerG2;
    public static final int resIdLowerG3;
    /**
     * From LowerH to LowerZ, the groups drop the suffix 3 and hold four fields each, the same as
     * the upper-case groups.
     */
    public static final int resIdLowerH;
    public static final int resIdLowerH0;
    public static final int resIdLowerH1;
    public static final int resIdLowerH2;
    public static final int resIdLowerI;
    public static final int resIdLowerI0;
    public static final int resIdLowerI1;
    public static final int resIdLowerI2;
    public static final int resIdLowerJ;
    public static final int resIdLowerJ0;
    public static final int resIdLowerJ1;
    public static final int resIdLowerJ2;
    public static final int resIdLowerK;
    public static final int resIdLowerK0;
    public static final int resIdLowerK1;
    public static final int resIdLowerK2;
    public static final int resIdLowerL;
    public static final int resIdLowerL0;
    public static final int resIdLowerL1;
    public static final int resIdLowerL2;
    public static final int resIdLowerM;
    public static final int resIdLowerM0;
    public static final int resIdLowerM1;
    public static final int resIdLowerM2;
    public static final int resIdLowerN;
    public static final int resIdLowerN0;
    public static final int resIdLowerN1;
    public static final int resIdLowerN2;
    public static final int resIdLowerO;
    public static final int resIdLowerO0;
    public static final int resIdLowerO1;
    public static final int resIdLowerO2;
    public static final int resIdLowerP;
    public static final int resIdLowerP0;
    public static final int resIdLowerP1;
    public static final int resIdLowerP2;
    public static final int resIdLowerQ;
    public static final int resIdLowerQ0;
    public static final int resIdLowerQ1;
    public static final int resIdLowerQ2;
    public static final int resIdLowerR;
    public static final int resIdLowerR0;
    public static final int resIdLowerR1;
    public static final int resIdLowerR2;
    public static final int resIdLowerS;
    public static final int resIdLowerS0;
    public static final int resIdLowerS1;
    public static final int resIdLowerS2;
    public static final int resIdLowerT;
    public static final int resIdLowerT0;
    public static final int resIdLowerT1;
    public static final int resIdLowerT2;
    public static final int resIdLowerU;
    public static final int resIdLowerU0;
    public static final int resIdLowerU1;
    public static final int resIdLowerU2;
    public static final int resIdLowerV;
    public static final int resIdLowerV0;
    public static final int resIdLowerV1;
    public static final int resIdLowerV2;
    public static final int resIdLowerW;
    public static final int resIdLowerW0;
    public static final int resIdLowerW1;
    public static final int resIdLowerW2;
    public static final int resIdLowerX;
    public static final int resIdLowerX0;
    public static final int resIdLowerX1;
    public static final int resIdLowerX2;
    public static final int resIdLowerY;
    public static final int resIdLowerY0;
    public static final int resIdLowerY1;
    public static final int resIdLowerY2;
    public static final int resIdLowerZ;
    public static final int resIdLowerZ0;
    public static final int resIdLowerZ1;
    public static final int resIdLowerZ2;
    /**
     * These two ids sit outside the letter pattern. They are the only fields in this class that
     * are not ids_item_linear_float_* names.
     */
    public static final int rateToastText;
    public static final int openFailedMessage;

    static {
        // None of the assignments depend on each other, so their order has no effect.
        rateToastText = R.string.rate_toast_text;
        openFailedMessage = R.string.open_failed_message;
        // Each upper-case group maps its letter to the matching resource. For example, resIdA gets
        // ids_item_linear_float_a, and resIdA0 to resIdA2 get a0 to a2.
        resIdA = R.string.ids_item_linear_float_a;
        resIdA0 = R.string.ids_item_linear_float_a0;
        resIdA1 = R.string.ids_item_linear_float_a1;
        resIdA2 = R.string.ids_item_linear_float_a2;

        resIdB = R.string.ids_item_linear_float_b;
        resIdB0 = R.string.ids_item_linear_float_b0;
        resIdB1 = R.string.ids_item_linear_float_b1;
        resIdB2 = R.string.ids_item_linear_float_b2;

        resIdC = R.string.ids_item_linear_float_c;
        resIdC0 = R.string.ids_item_linear_float_c0;
        resIdC1 = R.string.ids_item_linear_float_c1;
        resIdC2 = R.string.ids_item_linear_float_c2;

        resIdD = R.string.ids_item_linear_float_d;
        resIdD0 = R.string.ids_item_linear_float_d0;
        resIdD1 = R.string.ids_item_linear_float_d1;
        resIdD2 = R.string.ids_item_linear_float_d2;

        resIdE = R.string.ids_item_linear_float_e;
        resIdE0 = R.string.ids_item_linear_float_e0;
        resIdE1 = R.string.ids_item_linear_float_e1;
        resIdE2 = R.string.ids_item_linear_float_e2;

        resIdF = R.string.ids_item_linear_float_f;
        resIdF0 = R.string.ids_item_linear_float_f0;
        resIdF1 = R.string.ids_item_linear_float_f1;
        resIdF2 = R.string.ids_item_linear_float_f2;

        resIdG = R.string.ids_item_linear_float_g;
        resIdG0 = R.string.ids_item_linear_float_g0;
        resIdG1 = R.string.ids_item_linear_float_g1;
        resIdG2 = R.string.ids_item_linear_float_g2;

        resIdH = R.string.ids_item_linear_float_h;
        resIdH0 = R.string.ids_item_linear_float_h0;
        resIdH1 = R.string.ids_item_linear_float_h1;
        resIdH2 = R.string.ids_item_linear_float_h2;

        resIdI = R.string.ids_item_linear_float_i;
        resIdI0 = R.string.ids_item_linear_float_i0;
        resIdI1 = R.string.ids_item_linear_float_i1;
        resIdI2 = R.string.ids_item_linear_float_i2;

        resIdJ = R.string.ids_item_linear_float_j;
        resIdJ0 = R.string.ids_item_linear_float_j0;
        resIdJ1 = R.string.ids_item_linear_float_j1;
        resIdJ2 = R.string.ids_item_linear_float_j2;

        resIdK = R.string.ids_item_linear_float_k;
        resIdK0 = R.string.ids_item_linear_float_k0;
        resIdK1 = R.string.ids_item_linear_float_k1;
        resIdK2 = R.string.ids_item_linear_float_k2;

        resIdL = R.string.ids_item_linear_float_l;
        resIdL0 = R.string.ids_item_linear_float_l0;
        resIdL1 = R.string.ids_item_linear_float_l1;
        resIdL2 = R.string.ids_item_linear_float_l2;

        resIdM = R.string.ids_item_linear_float_m;
        resIdM0 = R.string.ids_item_linear_float_m0;
        resIdM1 = R.string.ids_item_linear_float_m1;
        resIdM2 = R.string.ids_item_linear_float_m2;

        resIdN = R.string.ids_item_linear_float_n;
        resIdN0 = R.string.ids_item_linear_float_n0;
        resIdN1 = R.string.ids_item_linear_float_n1;
        resIdN2 = R.string.ids_item_linear_float_n2;

        resIdO = R.string.ids_item_linear_float_o;
        resIdO0 = R.string.ids_item_linear_float_o0;
        resIdO1 = R.string.ids_item_linear_float_o1;
        resIdO2 = R.string.ids_item_linear_float_o2;

        resIdP = R.string.ids_item_linear_float_p;
        resIdP0 = R.string.ids_item_linear_float_p0;
        resIdP1 = R.string.ids_item_linear_float_p1;
        resIdP2 = R.string.ids_item_linear_float_p2;

        resIdQ = R.string.ids_item_linear_float_q;
        resIdQ0 = R.string.ids_item_linear_float_q0;
        resIdQ1 = R.string.ids_item_linear_float_q1;
        resIdQ2 = R.string.ids_item_linear_float_q2;

        resIdR = R.string.ids_item_linear_float_r;
        resIdR0 = R.string.ids_item_linear_float_r0;
        resIdR1 = R.string.ids_item_linear_float_r1;
        resIdR2 = R.string.ids_item_linear_float_r2;

        resIdS = R.string.ids_item_linear_float_s;
        resIdS0 = R.string.ids_item_linear_float_s0;
        resIdS1 = R.string.ids_item_linear_float_s1;
        resIdS2 = R.string.ids_item_linear_float_s2;

        resIdT = R.string.ids_item_linear_float_t;
        resIdT0 = R.string.ids_item_linear_float_t0;
        resIdT1 = R.string.ids_item_linear_float_t1;
        resIdT2 = R.string.ids_item_linear_float_t2;

        resIdU = R.string.ids_item_linear_float_u;
        resIdU0 = R.string.ids_item_linear_float_u0;
        resIdU1 = R.string.ids_item_linear_float_u1;
        resIdU2 = R.string.ids_item_linear_float_u2;

        resIdV = R.string.ids_item_linear_float_v;
        resIdV0 = R.string.ids_item_linear_float_v0;
        resIdV1 = R.string.ids_item_linear_float_v1;
        resIdV2 = R.string.ids_item_linear_float_v2;

        resIdW = R.string.ids_item_linear_float_w;
        resIdW0 = R.string.ids_item_linear_float_w0;
        resIdW1 = R.string.ids_item_linear_float_w1;
        resIdW2 = R.string.ids_item_linear_float_w2;

        resIdX = R.string.ids_item_linear_float_x;
        resIdX0 = R.string.ids_item_linear_float_x0;
        resIdX1 = R.string.ids_item_linear_float_x1;
        resIdX2 = R.string.ids_item_linear_float_x2;

        resIdY = R.string.ids_item_linear_float_y;
        resIdY0 = R.string.ids_item_linear_float_y0;
        resIdY1 = R.string.ids_item_linear_float_y1;
        resIdY2 = R.string.ids_item_linear_float_y2;

        // This completes the 26 upper-case groups.
        resIdZ = R.string.ids_item_linear_float_z;
        resIdZ0 = R.string.ids_item_linear_float_z0;
        resIdZ1 = R.string.ids_item_linear_float_z1;
        resIdZ2 = R.string.ids_item_linear_float_z2;

        // The doubled-letter groups start here. Through gg, each also fills suffix 3.
        resIdLowerA = R.string.ids_item_linear_float_aa;
        resIdLowerA0 = R.string.ids_item_linear_float_aa0;
        resIdLowerA1 = R.string.ids_item_linear_float_aa1;
        resIdLowerA2 = R.string.ids_item_linear_float_aa2;
        resIdLowerA3 = R.string.ids_item_linear_float_aa3;

        resIdLowerB = R.string.ids_item_linear_float_bb;
        resIdLowerB0 = R.string.ids_item_linear_float_bb0;
        resIdLowerB1 = R.string.ids_item_linear_float_bb1;
        resIdLowerB2 = R.string.ids_item_linear_float_bb2;
        resIdLowerB3 = R.string.ids_item_linear_float_bb3;

        resIdLowerC = R.string.ids_item_linear_float_cc;
        resIdLowerC0 = R.string.ids_item_linear_float_cc0;
        resIdLowerC1 = R.string.ids_item_linear_float_cc1;
        resIdLowerC2 = R.string.ids_item_linear_float_cc2;
        resIdLowerC3 = R.string.ids_item_linear_float_cc3;

        resIdLowerD = R.string.ids_item_linear_float_dd;
        resIdLowerD0 = R.string.ids_item_linear_float_dd0;
        resIdLowerD1 = R.string.ids_item_linear_float_dd1;
        resIdLowerD2 = R.string.ids_item_linear_float_dd2;
        resIdLowerD3 = R.string.ids_item_linear_float_dd3;

        resIdLowerE = R.string.ids_item_linear_float_ee;
        resIdLowerE0 = R.string.ids_item_linear_float_ee0;
        resIdLowerE1 = R.string.ids_item_linear_float_ee1;
        resIdLowerE2 = R.string.ids_item_linear_float_ee2;
        resIdLowerE3 = R.string.ids_item_linear_float_ee3;

        resIdLowerF = R.string.ids_item_linear_float_ff;
        resIdLowerF0 = R.string.ids_item_linear_float_ff0;
        resIdLowerF1 = R.string.ids_item_linear_float_ff1;
        resIdLowerF2 = R.string.ids_item_linear_float_ff2;
        resIdLowerF3 = R.string.ids_item_linear_float_ff3;

        resIdLowerG = R.string.ids_item_linear_float_gg;
        resIdLowerG0 = R.string.ids_item_linear_float_gg0;
        resIdLowerG1 = R.string.ids_item_linear_float_gg1;
        resIdLowerG2 = R.string.ids_item_linear_float_gg2;
        resIdLowerG3 = R.string.ids_item_linear_float_gg3;

        // From hh onward there is no suffix 3 resource, so these groups assign four ids.
        resIdLowerH = R.string.ids_item_linear_float_hh;
        resIdLowerH0 = R.string.ids_item_linear_float_hh0;
        resIdLowerH1 = R.string.ids_item_linear_float_hh1;
        resIdLowerH2 = R.string.ids_item_linear_float_hh2;

        resIdLowerI = R.string.ids_item_linear_float_ii;
        resIdLowerI0 = R.string.ids_item_linear_float_ii0;
        resIdLowerI1 = R.string.ids_item_linear_float_ii1;
        resIdLowerI2 = R.string.ids_item_linear_float_ii2;

        resIdLowerJ = R.string.ids_item_linear_float_jj;
        resIdLowerJ0 = R.string.ids_item_linear_float_jj0;
        resIdLowerJ1 = R.string.ids_item_linear_float_jj1;
        resIdLowerJ2 = R.string.ids_item_linear_float_jj2;

        resIdLowerK = R.string.ids_item_linear_float_kk;
        resIdLowerK0 = R.string.ids_item_linear_float_kk0;
        resIdLowerK1 = R.string.ids_item_linear_float_kk1;
        resIdLowerK2 = R.string.ids_item_linear_float_kk2;

        resIdLowerL = R.string.ids_item_linear_float_ll;
        resIdLowerL0 = R.string.ids_item_linear_float_ll0;
        resIdLowerL1 = R.string.ids_item_linear_float_ll1;
        resIdLowerL2 = R.string.ids_item_linear_float_ll2;

        resIdLowerM = R.string.ids_item_linear_float_mm;
        resIdLowerM0 = R.string.ids_item_linear_float_mm0;
        resIdLowerM1 = R.string.ids_item_linear_float_mm1;
        resIdLowerM2 = R.string.ids_item_linear_float_mm2;

        resIdLowerN = R.string.ids_item_linear_float_nn;
        resIdLowerN0 = R.string.ids_item_linear_float_nn0;
        resIdLowerN1 = R.string.ids_item_linear_float_nn1;
        resIdLowerN2 = R.string.ids_item_linear_float_nn2;

        resIdLowerO = R.string.ids_item_linear_float_oo;
        resIdLowerO0 = R.string.ids_item_linear_float_oo0;
        resIdLowerO1 = R.string.ids_item_linear_float_oo1;
        resIdLowerO2 = R.string.ids_item_linear_float_oo2;

        resIdLowerP = R.string.ids_item_linear_float_pp;
        resIdLowerP0 = R.string.ids_item_linear_float_pp0;
        resIdLowerP1 = R.string.ids_item_linear_float_pp1;
        resIdLowerP2 = R.string.ids_item_linear_float_pp2;

        resIdLowerQ = R.string.ids_item_linear_float_qq;
        resIdLowerQ0 = R.string.ids_item_linear_float_qq0;
        resIdLowerQ1 = R.string.ids_item_linear_float_qq1;
        resIdLowerQ2 = R.string.ids_item_linear_float_qq2;

        resIdLowerR = R.string.ids_item_linear_float_rr;
        resIdLowerR0 = R.string.ids_item_linear_float_rr0;
        resIdLowerR1 = R.string.ids_item_linear_float_rr1;
        resIdLowerR2 = R.string.ids_item_linear_float_rr2;

        resIdLowerS = R.string.ids_item_linear_float_ss;
        resIdLowerS0 = R.string.ids_item_linear_float_ss0;
        resIdLowerS1 = R.string.ids_item_linear_float_ss1;
        resIdLowerS2 = R.string.ids_item_linear_float_ss2;

        resIdLowerT = R.string.ids_item_linear_float_tt;
        resIdLowerT0 = R.string.ids_item_linear_float_tt0;
        resIdLowerT1 = R.string.ids_item_linear_float_tt1;
        resIdLowerT2 = R.string.ids_item_linear_float_tt2;

        resIdLowerU = R.string.ids_item_linear_float_uu;
        resIdLowerU0 = R.string.ids_item_linear_float_uu0;
        resIdLowerU1 = R.string.ids_item_linear_float_uu1;
        resIdLowerU2 = R.string.ids_item_linear_float_uu2;

        resIdLowerV = R.string.ids_item_linear_float_vv;
        resIdLowerV0 = R.string.ids_item_linear_float_vv0;
        resIdLowerV1 = R.string.ids_item_linear_float_vv1;
        resIdLowerV2 = R.string.ids_item_linear_float_vv2;

        resIdLowerW = R.string.ids_item_linear_float_ww;
        resIdLowerW0 = R.string.ids_item_linear_float_ww0;
        resIdLowerW1 = R.string.ids_item_linear_float_ww1;
        resIdLowerW2 = R.string.ids_item_linear_float_ww2;

        resIdLowerX = R.string.ids_item_linear_float_xx;
        resIdLowerX0 = R.string.ids_item_linear_float_xx0;
        resIdLowerX1 = R.string.ids_item_linear_float_xx1;
        resIdLowerX2 = R.string.ids_item_linear_float_xx2;

        resIdLowerY = R.string.ids_item_linear_float_yy;
        resIdLowerY0 = R.string.ids_item_linear_float_yy0;
        resIdLowerY1 = R.string.ids_item_linear_float_yy1;
        resIdLowerY2 = R.string.ids_item_linear_float_yy2;

        // This is the last group; every one of the 217 declared fields has now been assigned
        // exactly once.
        resIdLowerZ = R.string.ids_item_linear_float_zz;
        resIdLowerZ0 = R.string.ids_item_linear_float_zz0;
        resIdLowerZ1 = R.string.ids_item_linear_float_zz1;
        resIdLowerZ2 = R.string.ids_item_linear_float_zz2;
    }
}

/*
 * Shared constants with no state or methods: string keys that name values passed or stored between
 * parts of the app, and int codes for market, alarm, category mode and type, list layout, printer
 * type, cheque mode and money unit. Callers compare these codes by value, so a code only has
 * meaning inside its own group.
 */
package ir.pelrotro.wave;

public class KEYS {
    public static final int SITE=3;
    public static final int GooglePlay=0;
    public static final int Myket=1;
    public static final int Bazar=2;
    /**
     * Holds 3, the same value as SITE, so a test against SITE also matches WhichMarkt; the other
     * market codes are 0 to 2.
     */
    public static final int WhichMarkt=3;
    public static final String WEBADRS="webadrs";
    public static final String Title="titles";
    public static final String DESC="desc";
    public static final String MAP_POST ="mapPost";
    public static final String TODAY="today";
    public static final String THIS_MONTH="thisMonth";
    public static final String THIS_YEAR="thisYear";
    @Deprecated
    public static final String ESTEFTA="esteftaPlan";
    public static final String ESTEFTA_LOAN ="loan";
    public static final String ESTEFTA_PLOAN ="ploan";
    /**
     * As a DecimalFormat pattern, #.## keeps at most two fraction digits and drops trailing zeros,
     * so 3.456 becomes 3.46 and 3.0 becomes 3.
     */
    public static String Decimal_3="#.##";
    public static final String KEY_CUSTOMER_ID ="customerID";
    /** Intent extra: the obj_customer an activity is asked to show or edit. */
    public static final String SndCustomer ="SndCustomer";
    /** Intent extra: the category types to show (CAT_TYPES_ALL / CAT_TYPES_INCOMS / CAT_TYPES_COST). */
    public static final String getType ="getType";
    public static final String CHK_PIN ="chkPin";
    public static final String CALANDER_SHOW_TOMORROW ="ShowTomorrow";
    public static final String ESTEFTA_CHECK ="check";
    public static final String SMS_BODY ="smsBody";
    public static final String SMS_NUMBER ="smsNumber";
    /**
     * The three alarm codes differ from one another, so anything that keys alarms by these numbers
     * keeps them apart.
     */
    public static final int ALARM_TOMORROW_ACTS =9822;
    public static final int ALARM_INVOICE_UPDATE =10082;
    public static final int ALARM_NOTIF_BACKUP =65432;
    /**
     * Four distinct category modes: 1441 to 1443 in sequence, plus 5523.
     */
    public static final int CAT_MODE_FULLMANAGE =1441;
    public static final int CAT_MODE_FULLMANAGEwithSELCT_ICON =1442;
    public static final int CAT_MODE_onlySELECT_ICON =1443;
    public static final int CAT_MODE_onlyMultiSelect =5523;
    /**
     * The layout codes 11, 22 and 33 reuse values from the CAT_TYPES group, so a bare number does
     * not tell which group it belongs to.
     */
    public static final int SHOW_AS_LIST =11;
    public static final int SHOW_AS_GRD2_2 =22;
    public static final int SHOW_AS_GRD3_3 =33;
    /**
     * Printer types run 1 to 5, and each has a matching *_APP string further down, in the same
     * order.
     */
    public static final int PT_RONGTA=1;
    public static final int PT_BIXOLON=2;
    public static final int PT_GPRINTER=3;
    public static final int PT_Urovo=4;
    public static final int PT_WOOSIM=5;

    public static final String MAP_View_MODE="showMode";
    public static final int CAT_TYPES_ALL =12;
    public static final int CAT_TYPES_ONLY_BOTH =21;
    public static final int CAT_TYPES_COST =22;
    public static final int CAT_TYPES_INCOMS =11;
    //ChequeMod
    public static final int CHQMOD_PASSD =8512;
    public static final int CHQMOD_ALL =2158;
    /**
     * Money units run 0 to 5 with no gaps.
     */
    public static final int MONEY_UNIT_RIAL=0;
    public static final int MONEY_UNIT_TOMAN=1;
    public static final int MONEY_UNIT_DOLLAR=2;
    public static final int MONEY_UNIT_DINAR=3;
    public static final int MONEY_UNIT_POUND=4;
    public static final int MONEY_UNIT_EURO=5;

    public static final String BIXOLON_APP ="ir.pelrotro.bixolonprinterwave";
    public static final String RONGTA_APP ="ir.pelrotro.rongtaprinterwave";
    public static final String GPRINTER_APP ="ir.waveacc.gprinter";
    public static final String UROVO_APP ="ir.waveacc.urovosdk";
    public static final String WOOSIM_APP ="ir.privolor.woosim";
    public static final String MAP_APP ="ir.pelrotro.wave_map";
}

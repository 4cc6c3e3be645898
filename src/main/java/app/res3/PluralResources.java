package app.res3;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's plurals resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class PluralResources {

    public static final int premium_trialDayAmount_text = R.plurals.premium_trialDayAmount_text;
    public static final int premium_trialWeekAmount_text = R.plurals.premium_trialWeekAmount_text;
    public static final int premium_trialYearAmount_text = R.plurals.premium_trialYearAmount_text;
    public static final int premium_trialMonthAmount_text = R.plurals.premium_trialMonthAmount_text;
    public static final int premium_dayAmount_text = R.plurals.premium_dayAmount_text;
    public static final int premium_weekAmount_text = R.plurals.premium_weekAmount_text;
    public static final int premium_yearAmount_text = R.plurals.premium_yearAmount_text;
    public static final int premium_monthAmount_text = R.plurals.premium_monthAmount_text;
    public static final int account_qualificationChoice_title = R.plurals.account_qualificationChoice_title;

    private PluralResources() {
    }
}

package com.cynotia.myrenault.util.uihelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalFormat {
    public static String format(BigDecimal bigDecimal){
        if(bigDecimal == null)
            return "";
        // setScale(2) rounds half up when digits would be
        // dropped; 1.5 gives "1.50".
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

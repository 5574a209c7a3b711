/*
 * Rewrites a numeric string, including scientific notation, as plain decimal text through
 * BigDecimal without rounding, so "1.111E-10" becomes "0.0000000001111".
 */
package func;

import java.math.BigDecimal;

import org.apache.hadoop.hive.ql.exec.UDF;

public class ScienceToGeneral extends UDF{
    public String evaluate(String data){
        // A null column value gives null; non-numeric text throws NumberFormatException.
        if(data==null){
            return null;
        }
        BigDecimal bd = new BigDecimal(data);
        return bd.toPlainString();
    }

    public static void main(String[] args) {

        ScienceToGeneral ss = new ScienceToGeneral();
        System.out.println(ss.evaluate("1.111E-10"));
    }

}

/*
 * Flags the first rows of each category. evaluate counts calls per type string in an instance map
 * and answers "Y" until that type has been seen MaxNum times, then "N". Counts are never reset, so
 * results depend on call order. A null or empty type returns "null".
 */
package func;

import java.util.HashMap;
import java.util.Map;

import org.apache.hadoop.hive.ql.exec.UDF;

public class TopN extends UDF {

    // 每个分类已出现的次数
    private Map<String, Integer> typeN = new HashMap<String, Integer>(1);

    // 每个分类的前 MaxNum 次返回 "Y"，之后返回 "N"
    public String evaluate(String type, int MaxNum) {
        if (type == null || type.compareTo("") == 0) {
            return "null";
        }

        // A new type always gets "Y", even when MaxNum is 0 or negative.
        if (typeN.get(type) == null) {
            typeN.put(type, 1);
            return "Y";
        } else if (typeN.get(type) < MaxNum) {
            // With MaxNum 2, calls give Y (count 1), Y (count 2), then N because 2 < 2 fails, and
            // the count stops growing.
            typeN.put(type, typeN.get(type)+1);
            return "Y";
        }
        return "N";
    }

    public static void main(String[] args) {
        TopN ut = new TopN();
        System.out.println(ut.evaluate("123",2));
        System.out.println(ut.evaluate("123",2));
        System.out.println(ut.evaluate("123",2));
        System.out.println(ut.evaluate("123",2));
        System.out.println(ut.evaluate("456",2));
        System.out.println(ut.evaluate("456",2));
        System.out.println(ut.evaluate("456",2));
        System.out.println(ut.evaluate("456",2));
        System.out.println(ut.evaluate("456",2));
        System.out.println(ut.evaluate("788",2));
        System.out.println(ut.evaluate("788",2));
        System.out.println(ut.evaluate("788",2));
        System.out.println(ut.evaluate("788",2));
        System.out.println(ut.evaluate("788",2));
        System.out.println(ut.evaluate("788",2));
        System.out.println(ut.evaluate("788",2));
        System.out.println(ut.evaluate("788",2));
    }
}

/*
 * Numbers the rows within each category. evaluate keeps a per-instance count for every distinct
 * type string and returns the running count as text, so each result depends on how many earlier
 * calls on the same instance passed that type. A null or empty type gets the literal text "null"
 * and is not counted.
 */
package func;

import java.util.HashMap;
import java.util.Map;

import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * 按照传入的字段，给予分类后递增自增标签
 */
public class RowNum extends UDF {

    private Map<String, Integer> typeN = new HashMap<String, Integer>(1);

    public String evaluate(String type) {
        if (type == null || type.compareTo("") == 0) {
            return "null";
        }

        // The first time a type is seen its count starts at 1, and each later call adds one, so
        // "123", "123", "456", "123" give 1, 2, 1, 3.
        if (typeN.get(type) == null) {
            typeN.put(type, 1);
        } else {
            typeN.put(type, typeN.get(type) + 1);
        }

        return typeN.get(type).toString();
    }

    /**
     * The output shows the per-type counts running independently on one shared instance.
     */
    public static void main(String[] args) {
        RowNum ut = new RowNum();
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("456"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("456"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
        System.out.println(ut.evaluate("123"));
    }
}

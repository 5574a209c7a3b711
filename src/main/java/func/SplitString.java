/*
 * Splits a string on commas into a list for Hive. Text without a comma comes back as a one-element
 * list holding the whole string.
 */
package func;

import java.util.ArrayList;

import org.apache.hadoop.hive.ql.exec.UDF;

public class SplitString extends UDF {
    public ArrayList<String>   evaluate(String split_str) {
        ArrayList<String> alist=null;
        String[] arr=null;
        // A null column value gives null.
        if(split_str==null)
        {
            return null;
        }
        if(split_str.contains(","))
        {
            // String.split drops trailing empty pieces but keeps leading ones, so "a,b," gives [a,
            // b], ",a" gives ["", a], and "," alone gives an empty list.
            arr = split_str.split(",");
            alist=new ArrayList<String>();
            for(int i=0;i<arr.length;i++)
            {
                alist.add(arr[i]);
            }
            return alist;

        }
        else
        {
            alist=new ArrayList<String>();
            alist.add(split_str);
            return alist;
        }
    }

    public static void main(String[] args) {

        SplitString ss = new SplitString();
        String a = "123";
        System.out.println(ss.evaluate(a));

    }
}

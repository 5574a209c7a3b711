/*
 * Tests that run each UDF as Hive would, by wrapping its class in a GenericUDFBridge, initializing
 * it with argument inspectors, then evaluating rows one by one. load sets the shared bridge field
 * that call uses, so each test must load before calling. Reloading replaces the bridge, and later
 * calls then go to the newly loaded class.
 */
package func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredJavaObject;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDF.DeferredObject;
import org.apache.hadoop.hive.ql.udf.generic.GenericUDFBridge;
import org.apache.hadoop.hive.serde2.objectinspector.ObjectInspector;
import org.apache.hadoop.hive.serde2.objectinspector.primitive.PrimitiveObjectInspectorFactory;
import org.junit.Test;

/**
 * Calls each UDF the way Hive does, through GenericUDFBridge.
 */
public class UdfTest {

    /**
     * Inspectors for Java String and Integer arguments, passed to initialize to declare each UDF's
     * argument types.
     */
    private static final ObjectInspector STRING = PrimitiveObjectInspectorFactory.javaStringObjectInspector;
    private static final ObjectInspector INT = PrimitiveObjectInspectorFactory.javaIntObjectInspector;

    /**
     * Set by load and read by call.
     */
    private GenericUDFBridge bridge;

    // Loads the class as CREATE TEMPORARY FUNCTION does and returns the type name Hive sees.
    private String load(Class<?> udf, ObjectInspector... args) throws HiveException {
        // The false flag marks the function as not an operator; the bridge finds the UDF class by
        // its full class name.
        bridge = new GenericUDFBridge(udf.getSimpleName(), false, udf.getName());
        // initialize picks the UDF's evaluate method from the argument inspectors; the returned
        // inspector's type name is what Hive reports, e.g. "string".
        return bridge.initialize(args).getTypeName();
    }

    private Object call(Object... args) throws HiveException {
        // A lone null argument must be cast to Object by the caller so it arrives as one null
        // element.
        DeferredObject[] objs = new DeferredObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objs[i] = new DeferredJavaObject(args[i]);
        }
        return bridge.evaluate(objs);
    }

    @Test
    public void rowNumNumbersEachTypeInArrivalOrder() throws HiveException {
        assertEquals("string", load(RowNum.class, STRING));
        // Counts run per type value: 123 gives 1 then 2, 456 starts again at 1, and 123 then
        // resumes at 3.
        assertEquals("1", call("123"));
        assertEquals("2", call("123"));
        assertEquals("1", call("456"));
        assertEquals("3", call("123"));
    }

    @Test
    public void topNMarksTheFirstMaxNumRowsOfEachType() throws HiveException {
        assertEquals("string", load(TopN.class, STRING, INT));
        assertEquals("Y", call("123", 2));
        assertEquals("Y", call("123", 2));
        assertEquals("Y", call("456", 2));
        // With maxNum 2, the third 123 gets N while 456 still gets two Ys.
        assertEquals("N", call("123", 2));
        assertEquals("Y", call("456", 2));
        assertEquals("N", call("456", 2));
    }

    @Test
    public void topNAnswersYAtFirstSightingEvenWhenMaxNumIsZero() throws HiveException {
        load(TopN.class, STRING, INT);
        assertEquals("Y", call("123", 0));
        assertEquals("N", call("123", 0));
    }

    @Test
    public void nullOrEmptyTypeGivesNullAndIsNotCounted() throws HiveException {
        load(RowNum.class, STRING);
        // The result is the text "null", and the later 1 and Y show that null and empty input took
        // no count.
        assertEquals("null", call((Object) null));
        assertEquals("null", call(""));
        assertEquals("1", call("123"));

        load(TopN.class, STRING, INT);
        assertEquals("null", call(null, 1));
        assertEquals("null", call("", 1));
        assertEquals("Y", call("123", 1));
    }

    @Test
    public void scienceToGeneralGivesPlainDecimalText() throws HiveException {
        assertEquals("string", load(ScienceToGeneral.class, STRING));
        // Exponent notation is expanded into plain decimal digits.
        assertEquals("0.0000000001111", call("1.111E-10"));
        assertEquals(null, call((Object) null));
    }

    @Test
    public void scienceToGeneralThrowsOnNonNumericText() throws HiveException {
        load(ScienceToGeneral.class, STRING);
        assertThrows(HiveException.class, () -> call("abc"));
    }

    @Test
    public void splitStringGivesAnArrayOfStrings() throws HiveException {
        assertEquals("array<string>", load(SplitString.class, STRING));
        // An empty field between commas is kept, but a trailing empty field is dropped.
        assertEquals(Arrays.asList("a", "", "b"), call("a,,b"));
        assertEquals(Arrays.asList("a", "b"), call("a,b,"));
        assertEquals(Arrays.asList("123"), call("123"));
        assertEquals(null, call((Object) null));
    }
}

/* Stand-in for the EXOCR ID-card SDK (vendor OCR engine, not served): resource lookup by name. */
package exocr.idcard;

public class ViewUtil {
    /** The id of resource name of the given type in package's R class, or -1 when there is none. */
    public static int getResourseIdByName(String packageName, String className, String name) {
        try {
            Class<?> c = Class.forName(packageName + ".R$" + className);
            return c.getField(name).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}

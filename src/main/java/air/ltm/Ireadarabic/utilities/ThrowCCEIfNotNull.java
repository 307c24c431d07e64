package air.ltm.Ireadarabic.utilities;

/**
 * The purpose of this class is to throw CCE only if the object is not null.
 */
public abstract class ThrowCCEIfNotNull {
    /**
     * Throws a <code>ClassCastException</code> unless the object is null.
     * @param object a possibly-null object.
     */
    public static void throwCCEIfNotNull(Object object) {
        // Java casts null to any reference type, so only non-null objects fail.
        if (object != null)
            throw new ClassCastException();
    }
}

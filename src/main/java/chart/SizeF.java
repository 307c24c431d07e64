/*
 * Holds a mutable width and height, backed by a pool that starts with 256 instances and refills
 * half that when emptied. Two sizes are equal when both float fields compare equal with ==. The
 * hash XORs the bit patterns of the two fields, and the text form is "widthxheight", for example
 * "2.0x3.0".
 */
package chart;

public final class SizeF extends Poolable {

    public static final ObjectPool POOL;

    static {
        POOL = ObjectPool.create(256, new SizeF());
        POOL.fillFactor = 0.5f;
    }

    public float width = 0f, height = 0f;

    @Override
    public final Poolable newInstance() {
        return new SizeF();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof SizeF) {
            SizeF other = (SizeF) o;
            // Because == is used, a NaN in either field makes two sizes unequal, even a size
            // compared with itself through another reference.
            return width == other.width && height == other.height;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }


}

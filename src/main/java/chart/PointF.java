/*
 * A mutable x/y pair backed by a shared pool of up to 32 idle instances. obtain pops a point and
 * sets both coordinates. recycle pushes a point back, after checking its poolId so that it is not
 * stored twice or in two pools. recycle locks the same pool monitor that get uses. The prototype
 * given to the pool only acts as the factory; its newInstance makes fresh zeroed points.
 */
package chart;

public final class PointF extends Poolable {

    public float x, y;

    public static final ObjectPool POOL;

    static {
        // The pool is filled with 32 points at creation; the 0.5 set next applies only to later
        // refills, which create 16.
        POOL = ObjectPool.create(32, new PointF(0f));
        POOL.fillFactor = 0.5f;
    }

    public PointF() {
        x = 0f;
        y = 0f;
    }

    public PointF(float y) {
        this.x = 0f;
        this.y = y;
    }

    public static void recycle(PointF pointF) {
        ObjectPool pool = POOL;
        synchronized (pool) {
            if (pointF.poolId == -1) {
                // When the stack is full the backing array doubles. For example, 32 slots with
                // currentIndex 31 become 64, and the 32 existing entries are copied before the
                // point goes into slot 32.
                if (++pool.currentIndex >= pool.objects.length) {
                    int i = pool.maxSize;
                    pool.maxSize = i * 2;
                    Object[] newObjects = new Object[pool.maxSize];
                    for (int j = 0; j < i; j++) {
                        newObjects[j] = pool.objects[j];
                    }
                    pool.objects = newObjects;
                }
                // Tagging the point with this pool's id makes a second recycle of it fail until
                // get resets the id to -1.
                pointF.poolId = pool.poolId;
                pool.objects[pool.currentIndex] = pointF;
            } else if (pointF.poolId == pool.poolId) {
                throw new IllegalArgumentException("The object passed is already stored in this pool!");
            } else {
                StringBuilder stringBuilder = new StringBuilder("The object to recycle already belongs to poolId ");
                stringBuilder.append(pointF.poolId);
                stringBuilder.append(".  Object cannot belong to two different pool instances simultaneously!");
                throw new IllegalArgumentException(stringBuilder.toString());
            }
        }
    }

    @Override
    public final Poolable newInstance() {
        return new PointF(0f);
    }

    public static PointF obtain(float x, float y) {
        PointF result = (PointF) PointF.POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

}

/*
 * Keeps reusable Poolable objects in an array used as a stack, with currentIndex pointing at the
 * top. get pops the top object, and refills from the factory when the stack is empty. Each pool
 * takes a unique id from a static counter, and objects returned to a pool carry that id. For
 * example, maxSize 32 with fillFactor 0.5 makes refill create 16 objects and set currentIndex to
 * 15.
 */
package chart;

public final class ObjectPool {
    public static int nextPoolId;
    public int poolId;
    public int maxSize;
    public Object[] objects;
    public int currentIndex;
    public Poolable factory;
    public float fillFactor;

    /**
     * Static synchronization keeps nextPoolId increments from colliding when pools are created
     * concurrently. The first fill always uses fillFactor 1.0, so a new pool starts full.
     */
    public static synchronized ObjectPool create(int maxIdleCount, Poolable poolable) {
        ObjectPool pool = new ObjectPool();
        if (maxIdleCount > 0) {
            pool.maxSize = maxIdleCount;
            pool.objects = new Object[maxIdleCount];
            pool.currentIndex = 0;
            pool.factory = poolable;
            pool.fillFactor = 1.0f;
            pool.refill();
            pool.poolId = nextPoolId;
            nextPoolId++;
            return pool;
        }
        throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
    }

    public final synchronized Poolable get() {
        // With fillFactor 0 an empty pool is not refilled, and reading index -1 then throws
        // ArrayIndexOutOfBoundsException.
        if (this.currentIndex == -1 && this.fillFactor > 0.0f) {
            refill();
        }
        Object[] objArr = this.objects;
        int i = this.currentIndex;
        Poolable poolable = (Poolable) objArr[i];
        // Setting -1 marks the object as handed out, which is the only state recycle accepts.
        poolable.poolId = -1;
        this.currentIndex = i - 1;
        return poolable;
    }

    public final void refill() {
        // The count is clamped to between 1 and maxSize, so even a tiny fillFactor creates one
        // object.
        int i = (int) (((float) this.maxSize) * this.fillFactor);
        if (i < 1) {
            i = 1;
        } else if (i > this.maxSize) {
            i = this.maxSize;
        }
        int i2 = 0;
        while (i2 < i) {
            this.objects[i2] = this.factory.newInstance();
            i2++;
        }
        this.currentIndex = i2 - 1;
    }

}

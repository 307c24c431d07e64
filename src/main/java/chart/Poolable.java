/*
 * Base for pooled objects; recycle accepts only those whose poolId is -1.
 */
package chart;

public abstract class Poolable {

    public int poolId = -1;

    public abstract Poolable newInstance();
}

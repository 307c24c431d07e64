/*
 * Double-valued spliterator built on C3. It is created either from a source with an offset and a
 * limit, or from a split-off part together with its parent. It is its own DoubleConsumer: accept
 * stores each value in f, and e passes that stored value on to another DoubleConsumer. The boxed
 * Consumer forms of traversal delegate to j$.util.d_2.
 */
package j$.util.stream;

import j$.util.Spliterator;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

// Double-valued spliterator that hands each element through the field f.
final class z3_2 extends C3 implements j$.util.F_2, DoubleConsumer {
    double f;

    public z3_2(Spliterator spliterator, long offset, long limit) {
        super(spliterator, offset, limit);
    }

    @Override
    protected final Spliterator c(Spliterator spliterator) {
        // The split-off part must be a j$.util.F_2, and this instance becomes its parent.
        return new z3_2((j$.util.F_2) spliterator, this);
    }

    public z3_2(Spliterator spliterator, F3 parent) {
        super(spliterator, parent);
    }

    public final DoubleConsumer andThen(DoubleConsumer doubleConsumer) {
        return j$.com.android.tools.r8.a_2.a(this, doubleConsumer);
    }

    @Override
    public final void accept(double value) {
        // Only the latest value is kept, because each call overwrites the previous one.
        this.f = value;
    }

    @Override
    protected final j3_2 f(int size) {
        // The returned buffer is a g3_2 sized by the argument.
        return new g3_2(size);
    }

    /**
     * The argument must be a DoubleConsumer, or the cast throws. It receives whatever value accept
     * stored last.
     */
    @Override
    protected final void e(Object obj) {
        ((DoubleConsumer) obj).accept(this.f);
    }

    @Override
    public final void forEachRemaining(Consumer consumer) {
        j$.util.d_2.a(this, consumer);
    }

    @Override
    public final boolean tryAdvance(Consumer consumer) {
        return j$.util.d_2.f(this, consumer);
    }
}

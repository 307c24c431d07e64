/*
 * Stream stage over double values that stores a kind in m and a target in n. When asked for a
 * sink, Q chooses one of four sink classes by kind to wrap the downstream sink. The DoubleConsumer
 * constructor fixes the kind at 1.
 */
package j$.util.stream;

import java.util.function.DoubleConsumer;

final class z_2 extends B_2 {
    public final int m;
    final Object n;

    public z_2(C_2 source, DoubleConsumer doubleConsumer) {
        // Flags are passed as 0.
        super(source, 0, 1);
        this.m = 1;
        this.n = doubleConsumer;
    }

    // The stage kind in m decides which sink wraps the downstream one.
    @Override
    final p2_2 Q(int flags, p2_2 downstream) {
        // For example, kind 1 from the first constructor gives new t(this, downstream, 5). Any
        // kind other than 0, 1 or 2 falls through to d2_2.
        switch (this.m) {
            case 0:
                return new y_2(this, downstream);
            case 1:
                return new t(this, downstream, 5);
            case 2:
                return new o_2(this, downstream, 6);
            default:
                return new d2_2(this, downstream);
        }
    }

    public z_2(b_2 source, int flags, Object target, int kind) {
        super(source, flags, 1);
        this.m = kind;
        this.n = target;
    }
}

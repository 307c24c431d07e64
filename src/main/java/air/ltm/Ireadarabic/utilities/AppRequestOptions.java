/*
 * Subclass of Y2.d_2 that overrides each listed inherited method to call the parent's version and
 * cast the result to AppRequestOptions, so a chain of option calls keeps the subclass type. Each
 * cast succeeds only when the parent hands back an AppRequestOptions, such as the receiver itself.
 * H and j route through other parent methods, and r sets the flag K directly instead of calling
 * up.
 */
package air.ltm.Ireadarabic.utilities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class AppRequestOptions extends Y2.d_2 {

    @Override
    public final Y2.a_2 A() {
        return (AppRequestOptions) super.A();
    }

    @Override
    public final Y2.a_2 D(F2.i_2 option, Object value) {
        return (AppRequestOptions) super.D(option, value);
    }

    @Override
    public final Y2.a_2 E(F2.f_2 key) {
        return (AppRequestOptions) super.E(key);
    }

    @Override
    public final Y2.a_2 F(float value) {
        return (AppRequestOptions) super.F(value);
    }

    @Override
    public final Y2.a_2 G(boolean z) {
        return (AppRequestOptions) super.G(z);
    }

    @Override
    public final Y2.a_2 H(F2.n_2 transformation) {
        return (AppRequestOptions) I(transformation, true);
    }

    @Override
    public final Y2.a_2 M() {
        return (AppRequestOptions) super.M();
    }

    /**
     * Not an override: accepts the narrower Y2.d_2 type and otherwise does the same as a.
     */
    public final AppRequestOptions applyOptions(Y2.d_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final Y2.a_2 a(Y2.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final Y2.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // Answered by the parent's e_4, so clone and e_4 share one implementation.
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public final Y2.a_2 d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public final Y2.a_2 e_4() {
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public final Y2.a_2 f(Class cls) {
        return (AppRequestOptions) super.f(cls);
    }

    @Override
    public final Y2.a_2 g(I2.l_2 cacheStrategy) {
        return (AppRequestOptions) super.g(cacheStrategy);
    }

    @Override
    public final Y2.a_2 j(P2.m_2 strategy) {
        // Passes the strategy to D under the key P2.m_2.g instead of calling the parent's j.
        return (AppRequestOptions) D(P2.m_2.g, strategy);
    }

    @Override
    public final Y2.a_2 k() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        return (AppRequestOptions) super.k();
    }

    @Override
    public final Y2.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final Y2.a_2 m(int value) {
        return (AppRequestOptions) super.m(value);
    }

    @Override
    public final Y2.a_2 n(Drawable drawable) {
        return (AppRequestOptions) super.n(drawable);
    }

    @Override
    public final Y2.a_2 o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public final Y2.a_2 p(F2.b_2 format) {
        return (AppRequestOptions) super.p(format);
    }

    @Override
    public final Y2.a_2 r() {
        // Sets K and returns this without calling the parent's r, so whatever that version does is
        // skipped.
        this.K = true;
        return this;
    }

    @Override
    public final Y2.a_2 s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    public final Y2.a_2 t() {
        return (AppRequestOptions) super.t();
    }

    @Override
    public final Y2.a_2 v() {
        return (AppRequestOptions) super.v();
    }

    @Override
    public final Y2.a_2 x(int first, int second) {
        return (AppRequestOptions) super.x(first, second);
    }

    @Override
    public final Y2.a_2 y(int value) {
        return (AppRequestOptions) super.y(value);
    }

    @Override
    public final Y2.a_2 z(e2.e_2 value) {
        return (AppRequestOptions) super.z(value);
    }


}

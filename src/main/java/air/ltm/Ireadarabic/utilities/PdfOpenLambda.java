/*
 * Suspending block that looks at the file path held by its PdfFileLoader and either renders that
 * file in the loader's PdfViewerActivity or shows its error state. create makes a fresh copy bound
 * to the same loader for each run, and invoke runs that copy straight away. Every path returns the
 * same fixed result object.
 */
package air.ltm.Ireadarabic.utilities;

import air.ltm.Ireadarabic.pdf.PdfViewerActivity;

import loader.PdfFileLoader;

import java.io.File;

public final class PdfOpenLambda extends j5.h_2 implements r5.p_2 {
    public final PdfFileLoader owner;

    public PdfOpenLambda(final PdfFileLoader loader, final h5.d_2 continuation) {
        super(continuation);
        owner = loader;
    }

    @Override
    public final h5.d_2 create(final Object value, final h5.d_2 continuation) {
        return new PdfOpenLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PdfOpenLambda) create((A5.x_2) scope, (h5.d_2) continuation)).invokeSuspend(e5.j_2.a);
    }

    // Opens the downloaded file, or shows the error state when there is no path.
    @Override
    public final Object invokeSuspend(final Object object) {
        i5.a_2 coroutineSingletons = i5.a_2.COROUTINE_SUSPENDED;
        i2.a_2.A(object);
        final PdfFileLoader loader = this.owner;
        final String str = (String) loader.filePath;
        // The loader's activity is cast to PdfViewerActivity, so the loader must belong to that
        // screen.
        final PdfViewerActivity activity = (PdfViewerActivity) loader.activity;
        // Only a non-null, non-empty path reaches renderPdf; a null or empty path falls to the
        // outer else and shows the error state.
        if (str != null && str.length() != 0) {
            if (str.length() == 0) {
                activity.showErrorState();
            } else {
                activity.renderPdf(new File(str));
            }
        } else {
            activity.showErrorState();
        }
        return e5.j_2.a;
    }
}

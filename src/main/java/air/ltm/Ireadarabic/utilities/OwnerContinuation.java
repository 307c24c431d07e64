/*
 * Holds the state of a suspended PdfFileLoader.loadFile call: the last result, a label and the
 * loader. invokeSuspend stores the result, marks the label and calls loadFile again with this
 * object.
 */
package air.ltm.Ireadarabic.utilities;

import loader.PdfFileLoader;

// Continuation state for PdfFileLoader.loadFile.
public final class OwnerContinuation extends j5.c_2 {

    public final PdfFileLoader owner;
    public Object result;
    public int label;
    public PdfFileLoader cachedOwner;

    public OwnerContinuation(final PdfFileLoader loader, final j5.c_2 continuation) {
        super(continuation);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return PdfFileLoader.loadFile(owner, null, this);
    }
}

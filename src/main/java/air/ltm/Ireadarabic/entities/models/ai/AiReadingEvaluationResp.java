/*
 * Carries one AiReadingEvaluation in its data field alongside the AppResponse fields.
 */
package air.ltm.Ireadarabic.entities.models.ai;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public final class AiReadingEvaluationResp extends AppResponse {
    private AiReadingEvaluation data;

    /**
     * Only the superclass reads the parcel, so data stays null until setData is called or a parser
     * fills it.
     */
    public AiReadingEvaluationResp(Parcel in) {
        super(in);
    }

    public final AiReadingEvaluation getData() {
        return data;
    }

    public final void setData(AiReadingEvaluation aiReadingEvaluation) {
        this.data = aiReadingEvaluation;
    }
}

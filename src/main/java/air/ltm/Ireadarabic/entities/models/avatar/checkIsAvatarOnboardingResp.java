/*
 * Response that reads the is_avatar_onboarding key as a primitive int.
 */
package air.ltm.Ireadarabic.entities.models.avatar;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class checkIsAvatarOnboardingResp extends AppResponse {
    public checkIsAvatarOnboardingResp(Parcel in) {
        super(in);
    }

    /**
     * Being an int rather than an Integer, it reads 0 when the key is absent, so a missing value
     * and an explicit 0 look the same to callers.
     */
    @SerializedName("is_avatar_onboarding")
    private int is_avatar_onboarding;

    public final int is_avatar_onboarding() {
        return is_avatar_onboarding;
    }

}

/*
 * Response whose one extra field is read from the top-level key avatar_onboarding rather than from
 * "data"; getAvatarOnboarding returns null when that key is missing.
 */
package air.ltm.Ireadarabic.entities.models.avatar;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public final class AvatarOnBoardingResp extends AppResponse {
    public AvatarOnBoardingResp(Parcel in) {
        super(in);
    }

    @SerializedName("avatar_onboarding")
    private AvatarOnboarding avatarOnboarding;

    public final AvatarOnboarding getAvatarOnboarding() {
        return avatarOnboarding;
    }

}

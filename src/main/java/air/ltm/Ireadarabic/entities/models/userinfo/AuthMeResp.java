/*
 * Holds an authentication response made of a domain string and a nested pair of tokens. The
 * constructor takes both values directly, and setters can replace them later. With no
 * @SerializedName annotations, Gson would match the JSON keys "data" and "domain" to these fields
 * by their field names.
 */
package air.ltm.Ireadarabic.entities.models.userinfo;

import air.ltm.Ireadarabic.entities.models.general.AppResponse;

import android.os.Parcel;

public final class AuthMeResp extends AppResponse {
    /**
     * Data here is the nested AuthMeResp.Data, which shadows the top-level Data class of the same
     * package.
     */
    private Data data;
    private String domain;

    public AuthMeResp(Data data, String domain, Parcel in) {
        super(in);
        this.data = data;
        this.domain = domain;

    }

    public final Data getData() {
        return data;
    }

    public final String getDomain() {
        return domain;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setDomain(String domain) {
        this.domain = domain;
    }

    public static final class Data {
        private String third_party_token;
        private String token;

        public Data(String third_party_token, String token) {
            this.third_party_token = third_party_token;
            this.token = token;
        }

        public final String getThird_party_token() {
            return third_party_token;
        }

        public final String getToken() {
            return token;
        }

        public final void setThird_party_token(String third_party_token) {
            this.third_party_token = third_party_token;
        }

        public final void setToken(String token) {
            this.token = token;
        }
    }
}

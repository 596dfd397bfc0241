/*
 * Holds one ad event as a record that Gson can serialize, with each field tied to a snake_case
 * JSON key through @SerializedName. The constructor fills the core fields once. The three extra
 * A/B test slots and the attempt count are set afterwards through setters.
 */
package app.ads.model;

import com.google.gson.annotations.SerializedName;

public final class AdRecord {
    /**
     * Several parameters go into fields with other names: kind goes to adProvider, adTypeKind to
     * adType, placeId to placementId, inAppPurchasesToken to iapToken and isCompatible64 to
     * isArm64.
     */
    public AdRecord(int kind, int adTypeKind, int adScenario, String location, float eCpm, String enEcpm, String curCode,
                    boolean impression, String sessionId, String abTestVersion, String placeId, String adProvider2,
                    String sku, String inAppPurchasesToken, boolean isCompatible64, int osVersion) {
        this.adProvider = kind;
        this.adType = adTypeKind;
        this.adScenario = adScenario;
        this.location = location;
        this.ecpm = eCpm;
        this.enEcpm = enEcpm;
        this.curCode = curCode;
        this.impression = impression;
        this.sessionId = sessionId;
        this.abTestVersion = abTestVersion;
        this.placementId = placeId;
        this.adProvider2 = adProvider2;
        this.sku = sku;
        this.iapToken = inAppPurchasesToken;
        this.osVersion = osVersion;
        this.isArm64 = isCompatible64;
    }

    public final void setAbTestVersion1(String str) { this.abTestVersion1 = str; }
    public final void setAbTestVersion2(String str) { this.abTestVersion2 = str; }
    public final void setAbTestVersion3(String str) { this.abTestVersion3 = str; }
    public final void setAttempt(int attempt) { this.attempt = attempt; }
    public final int getAttempt() { return this.attempt; }

    @SerializedName("ad_provider")
    private int adProvider;

    @SerializedName("ad_scenario")
    private int adScenario;

    @SerializedName("ad_provider_2")
    private String adProvider2;

    @SerializedName("ad_type")
    private int adType;

    @SerializedName("ab_test_version")
    private String abTestVersion;

    /**
     * The three extra test-version slots start as empty strings, so a record whose setters were
     * never called still carries these keys with empty values. Gson by default leaves out a null
     * field such as abTestVersion.
     */
    @SerializedName("ab_test_version_1")
    private String abTestVersion1 = "";

    @SerializedName("ab_test_version_2")
    private String abTestVersion2 = "";

    @SerializedName("ab_test_version_3")
    private String abTestVersion3 = "";

    @SerializedName("cur_code")
    private String curCode;

    @SerializedName("ecpm")
    private float ecpm;

    @SerializedName("en_ecpm")
    private String enEcpm;

    @SerializedName("location")
    private String location;

    @SerializedName("iap_token")
    private String iapToken;

    @SerializedName("impression")
    private boolean impression;

    @SerializedName("is_arm_64")
    private boolean isArm64;

    @SerializedName("os_version")
    private int osVersion;

    @SerializedName("placement_id")
    private String placementId;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("sku")
    private String sku;

    /**
     * Fixed at 8 for every record, since no constructor parameter or setter changes it.
     */
    @SerializedName("version")
    private int version = 8;

    /**
     * Starts at 0 and changes only through setAttempt.
     */
    @SerializedName("attempt")
    private int attempt = 0;
}

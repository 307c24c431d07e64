/*
 * Holds purchase-screen configuration that Gson parses from JSON, where each @SerializedName
 * string, not the Kotlin property name, decides which JSON key fills a field. Every string field
 * comes as an Arabic and an English pair, so a caller picks the _ar or _en member for the current
 * language. Two nested types carry grouped content: a list of Timeline entries and one
 * TermsPrivacyObject. The classes hold values only and have no logic; parsing fills them and
 * readers just get fields.
 */
package air.ltm.Ireadarabic.entities.models

import com.google.gson.annotations.SerializedName

/**
 * Because the keys come from the annotations, a property can be renamed freely, but changing an
 * annotation string changes which JSON key feeds that property; snake_case and camelCase property
 * names are mapped the same way. Gson fills the fields by reflection rather than through this
 * constructor, so a key absent from the JSON leaves its property null even though its declared
 * type is a non-null String. As a data class, equality and hashCode cover every property,
 * including the timeline list compared element by element and the nested terms object.
 */
data class PurchaseConfig(
    @SerializedName("timeline")
    val timeline: List<Timeline>,
    @SerializedName("less_link_ar")
    val lessLinkAr: String,
    @SerializedName("less_link_en")
    val lessLinkEn: String,
    @SerializedName("more_benefits_text_ar")
    val moreBenefitsTextAr: String,
    @SerializedName("more_benefits_text_en")
    val moreBenefitsTextEn: String,
    @SerializedName("more_link_ar")
    val moreLinkAr: String,
    @SerializedName("more_link_en")
    val moreLinkEn: String,
    @SerializedName("payment_terms_link_ar")
    val paymentTermsLinkAr: String,
    @SerializedName("payment_terms_link_en")
    val paymentTermsLinkEn: String,
    @SerializedName("payment_terms_text_ar")
    val paymentTermsTextAr: String,
    @SerializedName("payment_terms_text_en")
    val paymentTermsTextEn: String,
    @SerializedName("reg_button_text_ar")
    val regButtonTextAr: String,
    @SerializedName("reg_button_text_en")
    val regButtonTextEn: String,
    @SerializedName("free_trial_button_text_ar")
    val free_trial_button_text_ar: String,
    @SerializedName("free_trial_button_text_en")
    val free_trial_button_text_en: String,
    @SerializedName("restore_link_ar")
    val restoreLinkAr: String,
    @SerializedName("restore_link_en")
    val restoreLinkEn: String,
    @SerializedName("subscription_title_ar")
    val subscriptionTitleAr: String,
    @SerializedName("subscription_title_en")
    val subscriptionTitleEn: String,
    @SerializedName("subtitle_ar")
    val subtitleAr: String,
    @SerializedName("subtitle_en")
    val subtitleEn: String,
    @SerializedName("terms_privacy_object")
    val termsPrivacyObject: TermsPrivacyObject,
    @SerializedName("free_content_label_ar")
    val free_content_label_ar: String,
    @SerializedName("free_content_label_en")
    val free_content_label_en: String,

    @SerializedName("plan_title_en")
    val plan_title_en: String,
    @SerializedName("plan_title_ar")
    val plan_title_ar: String,

    @SerializedName("plan_subtitle_en")
    val plan_subtitle_en: String,
    @SerializedName("plan_subtitle_ar")
    val plan_subtitle_ar: String,

    @SerializedName("not_interested_button_text_en")
    val not_interested_button_text_en: String,
    @SerializedName("not_interested_button_text_ar")
    val not_interested_button_text_ar: String,

    @SerializedName("google_label_ar")
    val google_label_ar: String,

    @SerializedName("google_label_en")
    val google_label_en: String,

    @SerializedName("timeline_title_en")
    val timeline_title_en: String,
    @SerializedName("timeline_title_ar")
    val timeline_title_ar: String,
    @SerializedName("timeline_description_en")
    val timeline_description_en: String,
    @SerializedName("timeline_description_ar")
    val timeline_description_ar: String,
    @SerializedName("most_popular_en")
    val most_popular_en: String,
    @SerializedName("most_popular_ar")
    val most_popular_ar: String,
    @SerializedName("offer_en")
    val offer_en: String,
    @SerializedName("offer_ar")
    val offer_ar: String,
    @SerializedName("signin_button_en")
    val signin_button_en: String,
    @SerializedName("signin_button_ar")
    val signin_button_ar: String,
    @SerializedName("play_en")
    val play_en: String,
    @SerializedName("play_ar")
    val play_ar: String,
    @SerializedName("read_en")
    val read_en: String,
    @SerializedName("read_ar")
    val read_ar: String

) {
    // One step of the timeline list, holding a title and a description in both languages. The list
    // keeps the order of the JSON array, and an empty array gives an empty list.
    data class Timeline(
        @SerializedName("title_ar")
        val titleAr: String,
        @SerializedName("title_en")
        val titleEn: String,
        @SerializedName("description_en")
        val description_en: String,
        @SerializedName("description_ar")
        val description_ar: String
    )

    // Groups the terms and privacy texts: labels, link texts and URLs, each in Arabic and English.
    // The keys with the new_ prefix hold a separate pair of first and second labels, kept beside
    // the original first and second labels rather than replacing them.
    data class TermsPrivacyObject(
        @SerializedName("first_label_ar")
        val firstLabelAr: String,
        @SerializedName("first_label_en")
        val firstLabelEn: String,
        @SerializedName("privacy_link_ar")
        val privacyLinkAr: String,
        @SerializedName("privacy_link_en")
        val privacyLinkEn: String,
        @SerializedName("second_label_ar")
        val secondLabelAr: String,
        @SerializedName("second_label_en")
        val secondLabelEn: String,
        @SerializedName("terms_link_ar")
        val termsLinkAr: String,
        @SerializedName("terms_link_en")
        val termsLinkEn: String,

        @SerializedName("terms_url_en")
        val terms_url_en: String,
        @SerializedName("terms_url_ar")
        val terms_url_ar: String,
        @SerializedName("privacy_url_en")
        val privacy_url_en: String,
        @SerializedName("privacy_url_ar")
        val privacy_url_ar: String,
        @SerializedName("new_first_label_ar")
        val newFirstLabelAr: String,
        @SerializedName("new_first_label_en")
        val newFirstLabelEn: String,
        @SerializedName("new_second_label_ar")
        val newSecondLabelAr: String,
        @SerializedName("new_second_label_en")
        val newSecondLabelEn: String
    )
}

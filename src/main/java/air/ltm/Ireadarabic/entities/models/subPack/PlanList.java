/*
 * Gson fills each plan from the subscription reply. Only amount, price_amount_micros and expanded
 * have setters, so the screen can overwrite the two price fields after parsing and open or close
 * each card while every other field keeps its parsed value.
 */
package air.ltm.Ireadarabic.entities.models.subPack;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One subscription plan of the purchase screen: the store product it sells, its price (filled
 * from the store's product details), discount, description and feature list. isExpanded is the
 * plan card's open state.
 */
public class PlanList {
    @SerializedName("android_product_name")
    private String android_product_name;
    @SerializedName("amount")
    private String amount;
    /**
     * A primitive long, so it reads 0 when the key is absent, whereas order below stays null.
     */
    @SerializedName("price_amount_micros")
    private long price_amount_micros;
    @SerializedName("discount_percentage")
    private String discount_percentage;
    @SerializedName("description")
    private String description;
    @SerializedName("description_list")
    private List<Description> description_list;
    @SerializedName("is_popular")
    private String is_popular;
    /**
     * A boxed Integer that is null when the reply omits it, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("order")
    private Integer order;
    @SerializedName("publish_status")
    private String publish_status;

    /**
     * Transient, so Gson skips it in both directions; every parsed plan starts collapsed (false).
     */
    private transient boolean expanded;

    public String getAndroid_product_name() {
        return android_product_name;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Replaces the amount the server sent; after parsing, this setter is the only way the field
     * changes.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getPrice_amount_micros() {
        return price_amount_micros;
    }

    public void setPrice_amount_micros(long price_amount_micros) {
        this.price_amount_micros = price_amount_micros;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getDescription() {
        return description;
    }

    public List<Description> getDescription_list() {
        return description_list;
    }

    public String getIs_popular() {
        return is_popular;
    }

    /** Whether the plan is marked popular ("1"). */
    public boolean isPopular() {
        // Works when the flag is missing: null, "0" or "true" all give false.
        return "1".equals(is_popular);
    }

    public Integer getOrder() {
        return order;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** One feature line of a plan. */
    public static class Description {
        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }
    }
}

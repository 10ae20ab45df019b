package com.mellavia.model;

import com.google.gson.annotations.SerializedName;

/**
 * A pickup order as the mobile API answers it: the order's own status, the customer's status on
 * the way to the store and the store it is picked up at.
 */
public class Order {

    /**
     * Gson fills the fields by these JSON names; a key missing from the answer leaves its field
     * null.
     */
    @SerializedName("id")
    private String orderId;

    @SerializedName("galberia_order_id")
    private String galberiaOrderId;

    @SerializedName("store_number")
    private String storeNumber;

    @SerializedName("order_status")
    private Status orderStatus;

    @SerializedName("customer_status")
    private Status customerStatus;

    public String getOrderId() {
        return orderId;
    }

    public String getGalberiaOrderId() {
        return galberiaOrderId;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public Status getOrderStatus() {
        return orderStatus;
    }

    public Status getCustomerStatus() {
        return customerStatus;
    }

    /**
     * A status and when it last changed ("yyyy-MM-dd'T'HH:mm:ssZ").
     */
    public static class Status {

        @SerializedName("status")
        private String status;

        /**
         * Kept as the API's text; nothing here parses it.
         */
        @SerializedName("updated_at")
        private String updatedAt;

        public String getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}

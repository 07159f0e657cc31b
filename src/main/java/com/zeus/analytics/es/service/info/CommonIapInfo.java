/*
 * Holds one payment event for an iap_log entry; like the other entry types it has setters only and
 * is sent through CommonBaseEntity.toJson, where each field name becomes a snake_case key.
 */
package com.zeus.analytics.es.service.info;

/**
 * One iap_log entry.
 */
public class CommonIapInfo extends CommonBaseEntity {
    private String eventName;
    private String payPlatform;
    private String payScene;
    /**
     * Three separate order ids go out as sdk_order_id, cp_order_id and plat_order_id; the service
     * test expects a pay event's Zeus order id under sdk_order_id.
     */
    private String sdkOrderId;
    private String cpOrderId;
    private String platOrderId;
    /**
     * An int, so it is sent as a JSON number: the service test sets 600 and reads back 600.
     */
    private int price;
    private String currency;
    private String productId;
    private String productName;
    private int quantity;
    /**
     * The four recharge totals default to 0 and go out as 0 when left unset.
     */
    private int totalRechargeCount;
    private int totalRechargeMoney;
    private int todayRechargeCount;
    private int todayRechargeMoney;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setPlatOrderId(String platOrderId) {
        this.platOrderId = platOrderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTotalRechargeCount(int totalRechargeCount) {
        this.totalRechargeCount = totalRechargeCount;
    }

    public void setTotalRechargeMoney(int totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    public void setTodayRechargeCount(int todayRechargeCount) {
        this.todayRechargeCount = todayRechargeCount;
    }

    public void setTodayRechargeMoney(int todayRechargeMoney) {
        this.todayRechargeMoney = todayRechargeMoney;
    }
}

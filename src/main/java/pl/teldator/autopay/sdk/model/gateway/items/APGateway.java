/*
 * Holds one offered gateway as read from JSON. fromJson drops a gateway of unknown type by
 * returning null, while isInvalid separately flags a kept gateway whose id, name or type is
 * unusable.
 */
package pl.teldator.autopay.sdk.model.gateway.items;

import org.json.JSONObject;

/**
 * One way to pay that the gateway offers: a bank's transfer, BLIK, a card or Google Pay.
 */
public class APGateway {

    public enum APGatewayTypeEnum {
        BLIK,
        PBL,
        CARD,
        AUTO_PAYMENT_CARD,
        GOOGLE_PAY
    }

    private final long gatewayId;
    private final String gatewayName;
    private final APGatewayTypeEnum gatewayType;
    private final String iconUrl;

    public APGateway(long gatewayId, String gatewayName, APGatewayTypeEnum gatewayType, String iconUrl) {
        this.gatewayId = gatewayId;
        this.gatewayName = gatewayName;
        this.gatewayType = gatewayType;
        this.iconUrl = iconUrl;
    }

    /**
     * Null for a type this SDK does not know.
     */
    public static APGateway fromJson(JSONObject json) {
        APGatewayTypeEnum type;
        // optString gives an empty string for a missing gatewayType, and valueOf rejects it like
        // any name that is not an exact, case-sensitive constant, so both cases return null.
        try {
            type = APGatewayTypeEnum.valueOf(json.optString("gatewayType"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Missing fields fall back: gatewayId to 0, gatewayName to an empty string, iconUrl to
        // null; such a gateway is still returned.
        return new APGateway(json.optLong("gatewayId"), json.optString("gatewayName"), type, json.optString("iconUrl", null));
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public APGatewayTypeEnum getGatewayType() {
        return gatewayType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * A gateway with gatewayId 0 or a name of only spaces is invalid.
     */
    public boolean isInvalid() {
        return gatewayId <= 0 || gatewayType == null || gatewayName == null || gatewayName.trim().isEmpty();
    }
}

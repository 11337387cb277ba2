package pl.garrofen.utils.facebookevents.model

/**
 * The screen an analytics event was sent from. Each value is the constant's name in lower snake
 * case and is what gets reported.
 */
enum class EventPageType(val value: String) {
    ADDRESS_FORM("address_form"),
    AGREEMENTS("agreements"),
    CALORIES_CALCULATOR("calories_calculator"),
    CHANGE_PASSWORD("change_password"),
    CONTACT("contact"),
    CUSTOMER_ORDERS("customer_orders"),
    DIET_DETAILS("diet_details"),
    DOCUMENT_DETAILS("document_details"),
    EXCLUSIONS("exclusions"),
    LOGIN("login"),
    LOYALTY_PROGRAM("loyalty_program"),
    MENU("menu"),
    MY_DATA("my_data"),
    MY_DIET("my_diet"),
    NEWS("news"),
    NEWS_DETAILS("news_details"),
    ORDER_ADDRESS("order_address"),
    ORDER_CHECKOUT("order_checkout"),
    ORDER_DETAILS("order_details"),
    ORDER_EXTRAS("order_extras"),
    ORDER_MENU("order_menu"),
    ORDER_ORDER_NOW("order_order_now"),
    ORDER_THANK_YOU("order_thank_you"),
    ORDER_VARIANT("order_variant"),
    PAYMENT_REDIRECT("payment_redirect"),
    RECOVER_PASSWORD("recover_password"),
    REMINDERS("reminders"),
    STRIPE_PAYMENT_AUTHENTICATION("stripe_payment_authentication"),
    SURVEYS("surveys")
}

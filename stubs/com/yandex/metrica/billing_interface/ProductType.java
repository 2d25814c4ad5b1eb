// Stand-in for Yandex AppMetrica billing interface's ProductType (used only as a field type by BillingInfo).
package com.yandex.metrica.billing_interface;

public enum ProductType {
}

// Stand-in for the pay SDK's product: one shop item that the game asks the store about.
package com.framework.pay;

public class Product {
    final String payId;

    public Product(String name, String shopItemId, String payId, String consumable, double price) {
        this.payId = payId;
    }

    @Override
    public String toString() {
        return payId;
    }
}

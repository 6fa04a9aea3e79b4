/*
 * Keeps one shared Billing list in the static instance. setBillings swaps in the caller's list,
 * and getBillings returns that same reference.
 */
package app.server.v2;

import java.util.ArrayList;

public class BillingResponseHandler {
    public static final BillingResponseHandler instance = new BillingResponseHandler();
    public ArrayList<Billing> billings = new ArrayList<>();

    public ArrayList<Billing> getBillings() {
        return billings;
    }

    public void setBillings(ArrayList<Billing> billings) {
        this.billings = billings;
    }
}

// Stand-in for the online payment gateway (a billing service, not rebuilt): it takes no money and
// answers unpaid. Only a test's own call to setPaid makes it answer paid.
package payment.gateway;

public class PaymentGateway {
    private static boolean paid = false;

    public static void setPaid(boolean paid) {
        PaymentGateway.paid = paid;
    }

    /** Pays amount for order orderId; true when paid. */
    public static boolean pay(String amount, String orderId) {
        return paid;
    }
}

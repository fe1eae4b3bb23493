package billing;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here: every purchase answers
 * unpaid and premium stays off. Only a test's own call to setPremium turns premium on.
 */
public final class PremiumBilling {
    private static boolean premium;

    private PremiumBilling() {
    }

    public static boolean isPremium() {
        return premium;
    }

    /**
     * Asks to buy premium; the answer is always false, unpaid.
     */
    public static boolean purchasePremium() {
        return false;
    }

    /**
     * For tests only.
     */
    public static void setPremium(boolean value) {
        premium = value;
    }
}

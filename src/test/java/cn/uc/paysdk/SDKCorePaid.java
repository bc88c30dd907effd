/*
 * Shares the cn.uc.paysdk package with the stub, so it can reach the package-private paid flag.
 */
package cn.uc.paysdk;

/** Test side only: makes the UC pay stand-in answer an order paid. */
public final class SDKCorePaid {
    public static void set(boolean paid) {
        SDKCore.paid = paid;
    }
}

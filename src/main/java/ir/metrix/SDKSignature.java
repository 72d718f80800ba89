/*
 * Holds one SDK signature as five immutable package-private fields that are set once by the
 * constructor; nothing in the class reads or combines them.
 */
package ir.metrix;

/**
 * The parts of an SDK signature: a secret id and four numbers that pick device info entries when
 * signing requests. A plain Java class, so Moshi can read it reflectively.
 */
final class SDKSignature {
    final int secretId;
    final long info1;
    final long info2;
    final long info3;
    final long info4;

    SDKSignature(int secretId, long info1, long info2, long info3, long info4) {
        this.secretId = secretId;
        this.info1 = info1;
        this.info2 = info2;
        this.info3 = info3;
        this.info4 = info4;
    }
}

// Stand-in for HPPC internal BitMixer, so that the copied HPPC code in GameCore compiles; TabObserver and GameCore's hit-test hash with it.
package hashing;

public final class IntHash {
    public static int mix(int k) { return com.carrotsearch.hppc.BitMixer.mixPhi(k); }
}

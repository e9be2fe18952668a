/*
 * Stand-in for DexGuard's resource encryption plug-in type (DexGuard is a build host that no
 * registry serves): the host encrypts a resource's bytes when it builds and decrypts them when
 * the app reads them.
 */
package com.guardsquare.dexguard.encryption.resource;

public abstract class ResourceEncryptionPlugin {
    public abstract byte[] encryptResource(byte[] resourcedata, int id, String filename, long timestamp);

    public abstract byte[] decryptResource(byte[] resourcedata, int id, String filename);
}
